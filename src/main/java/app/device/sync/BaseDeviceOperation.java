package app.device.sync;

import android.content.Context;

import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.listener.OperationCompletionListener;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * One device operation: its commands run as one session on the meter, each response goes to the
 * subclass, and when the session is over the result (or the error) goes to the listener and the
 * completion listener, if any, is told. Subclasses write their steps under either of two sets of
 * names (getCommands/getResult/parseResponse/onCommandStatus or
 * createCommands/buildResult/onResponse/onCommandSent/onAcknowledge); each name hands on to its
 * twin.
 */
public abstract class BaseDeviceOperation<T> implements BleConnectionManager.ConnectionCallback {
    final Context context;
    final OneTouchDevice device;
    private final HiddenCompletionListener<T> listener;
    private OperationCompletionListener completionListener;

    BaseDeviceOperation(Context context, HiddenCompletionListener<T> listener, OneTouchDevice device) {
        this.context = context;
        this.listener = listener;
        this.device = device;
    }

    public void execute(OperationCompletionListener completionListener) {
        this.completionListener = completionListener;
        BleCommand[] commands = getCommands();
        for (BleCommand command : commands) {
            command.setDeviceType(device.getType());
        }
        BleConnectionManager.getInstance(context).startConnect(device.getIdentifier(), new EventAttribute(commands), this);
    }

    BleCommand[] getCommands() {
        return createCommands();
    }

    BleCommand[] createCommands() {
        return new BleCommand[0];
    }

    T getResult() {
        return buildResult();
    }

    T buildResult() {
        return null;
    }

    void parseResponse(byte[] response, BleCommand command) {
        onResponse(response, command);
    }

    void onResponse(byte[] response, BleCommand command) {
    }

    void onCommandStatus(String command, BleCommandType commandType) {
        onCommandSent(command, commandType);
    }

    void onCommandSent(String message, BleCommandType commandType) {
        onAcknowledge(message, commandType);
    }

    void onAcknowledge(String response, BleCommandType commandType) {
    }

    @Override
    public void onCancelled() {
        listener.onSuccess(device, getResult());
        complete();
    }

    @Override
    public void onValueUpdated(byte[] data, BleCommand command) {
        parseResponse(data, command);
    }

    @Override
    public void onStringRead(String value, BleCommandType commandType) {
        onCommandStatus(value, commandType);
    }

    @Override
    public void onFailure(OneTouchError error) {
        listener.onFailure(error);
        complete();
    }

    private void complete() {
        if (completionListener != null) {
            completionListener.onComplete();
        }
    }
}
