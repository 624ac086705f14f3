/*
 * Drives one Bluetooth LE session with a meter. startConnect stores the address, session and
 * callback, and initConnection checks Bluetooth and the license before posting connect onto the
 * main looper. The GATT callback then walks through connection, service discovery, notification
 * setup and command exchange. Each command is sent frame by frame through writeBytes, which queues
 * writes while one is in flight; meter replies arrive in onCharacteristicChanged, are assembled by
 * handleResponse and acknowledged through dispatchState. A TimeoutTimer is restarted on each GATT
 * event, so a silent link ends in a failure reported by TimeoutListener, and static accessors give
 * the callback and the listener access to private state.
 */
package app.device.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.ble.codec.ByteUtils;
import app.ble.commands.EnablePremiumModeCommand;
import app.ble.commands.ReadDieIdCommand;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BleOperationSequenceState;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.licensecheck.NativeLicenseChecker;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.model.BluetoothCharacteristics;

import protocol.Frame;
import protocol.Packet;
import protocol.Payload;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class BleConnectionManager {
    /**
     * Pause in milliseconds used by sleepBriefly; it blocks the calling thread, so on a GATT
     * callback it delays the next GATT request by this amount.
     */
    private static final long BRIEF_PAUSE_MS = 300L;

    /**
     * Receives the outcome of a session: cancellation once the session is done, each assembled
     * command value, string reads of two device-information commands, and failures.
     */
    interface ConnectionCallback {
        void onCancelled();
        void onValueUpdated(byte[] data, BleCommand command);
        void onStringRead(String value, BleCommandType commandType);
        void onFailure(OneTouchError error);
    }

    /**
     * Lazily created shared instance; the context passed on the first getInstance call is kept for
     * its whole lifetime.
     */
    private static BleConnectionManager instance;
    /**
     * Frames waiting while writePending is true; onCharacteristicWrite pops one per completed
     * write, so they go out in the order they were added.
     */
    private final LinkedList<byte[]> pendingWrites = new LinkedList<>();
    private final Context context;
    /**
     * Open GATT connections keyed by device address, so connect can reuse one and disconnect and
     * handleError can close and drop it.
     */
    private Map<String, BluetoothGatt> gattByAddress;
    private String deviceAddress;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private BluetoothCharacteristics characteristics;
    private ConnectionCallback callback;
    private EventAttribute session;
    /**
     * Exchange step last set by dispatchState or sendCommand; onCharacteristicWrite reads it to
     * decide whether a finished write completes the command or sends the next frame.
     */
    private BleOperationSequenceState sequenceState;
    private TimeoutTimer timer;
    /**
     * Set true just before connectGatt and cleared by the first onConnectionStateChange that sees
     * it, so that callback acts once per new connection; volatile so the write in connect is
     * visible to the GATT callback, which may run on another thread.
     */
    private volatile boolean connected;
    /**
     * Read by TimeoutListener to choose between a connection timeout and an operation timeout.
     */
    private boolean servicesDiscovered;
    /**
     * True while a write accepted by writeCharacteristic awaits onCharacteristicWrite.
     */
    private boolean writePending;
    /**
     * Die id decoded from a READ_DIE_ID response; sendCommand puts it into a later
     * ENABLE_PREMIUM_MODE command as its key, so the read must come first in the session.
     */
    private String dieId;

    /**
     * Each callback restarts the timeout when the link makes progress and routes failures to
     * handleError with a reason naming the callback and the status code.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only the first state change after connect set the flag is handled; the flag is
            // cleared at once, so later changes on the same gatt are ignored.
            if (isConnected(BleConnectionManager.this)) {
                setConnected(BleConnectionManager.this, false);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Setting the flag here, before discovery finishes, makes TimeoutListener
                    // report any later timeout as OPERATION_TIMED_OUT rather than
                    // FAILED_TO_CONNECT.
                    setServicesDiscovered(BleConnectionManager.this, true);
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        LoggingService.getInstance().log(getContext(BleConnectionManager.this), 
                                String.format(StringType.CONNECTED_TO.get(), gatt.getDevice().getName()));
                        // Sleeps BRIEF_PAUSE_MS before asking for discovery, then restarts the
                        // timer so discovery gets a full timeout window.
                        pauseBriefly(BleConnectionManager.this);
                        gatt.discoverServices();
                        getTimer(BleConnectionManager.this).restart();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        getTimer(BleConnectionManager.this).cancel();
                        // A disconnect closes and forgets the gatt for the stored address, then
                        // initConnection starts over with the same session and callback.
                        BleConnectionManager.this.disconnect(BleConnectionManager.this.deviceAddress);
                        retryConnection(BleConnectionManager.this);
                    }
                } else {
                    // A non-success status closes the gatt, since closeGatt is true, and reports
                    // FAILED_TO_CONNECT.
                    failGatt(BleConnectionManager.this, gatt, true, 
                            OneTouchError.FAILED_TO_CONNECT.setReason(
                                    BleConnectionManager.class.getSimpleName() + 
                                            " Gatt failure on onConnectionStateChange with status code " + status + "."));
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                setServicesDiscovered(BleConnectionManager.this, true);
                pauseBriefly(BleConnectionManager.this);
                // Maps the discovered characteristics; enabling notifications for bridgeTx there
                // leads to onDescriptorWrite, which sends the first command.
                handleServices(BleConnectionManager.this, gatt.getServices());
                getTimer(BleConnectionManager.this).restart();
            } else {
                // closeGatt is false here, so the gatt stays open and in gattByAddress; only the
                // failure is reported.
                failGatt(BleConnectionManager.this, gatt, false, 
                        OneTouchError.OPERATION_FAILED.setReason(
                                BleConnectionManager.class.getSimpleName() + 
                                        " Gatt failure on onServicesDiscovered with status code " + status + "."));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            getTimer(BleConnectionManager.this).restart();
            byte[] resp = characteristic.getValue();
            // Notifications longer than one byte are response frames and go to handleResponse.
            if (resp.length > 1) {
                handleCharacteristicValue(BleConnectionManager.this, resp);
            } else {
                // A single byte is the meter acknowledging the last sent frame
                byte[] ack = getSession(BleConnectionManager.this).getCurrentCommand().getPacket().getAckFrame().getRawBytes();
                // Only the first byte of the current packet's ack frame is compared; a match sends
                // the next frame of the command, and any other single byte is ignored while the
                // timer keeps running.
                if (resp[0] == ack[0]) {
                    advanceSequence(BleConnectionManager.this, null, BleOperationSequenceState.SEND_ICD_COMMAND);
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only a successful write of the client characteristic configuration descriptor starts
            // the exchange; any other descriptor or status counts as a failure and closes the
            // gatt.
            if (GattUuids.clientCharacteristicConfig.compareTo(descriptor.getUuid()) == 0
                    && status == BluetoothGatt.GATT_SUCCESS) {
                getTimer(BleConnectionManager.this).restart();
                // Notifications are now on, so the session's current command is sent.
                advanceSequence(BleConnectionManager.this, null, BleOperationSequenceState.SEND_ICD_COMMAND);
            } else {
                failGatt(BleConnectionManager.this, getGatt(BleConnectionManager.this), true, 
                        OneTouchError.OPERATION_FAILED.setReason(
                                BleConnectionManager.class.getSimpleName() + 
                                        " Gatt failure on onDescriptorWrite with status code " + status + "."));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Clears the in-flight flag and writes the oldest queued frame before the status is
            // looked at, whatever that status is.
            setWritePending(BleConnectionManager.this, false);
            if (!getPendingWrites(BleConnectionManager.this).isEmpty()) {
                writeBytesStatic(BleConnectionManager.this, (byte[]) getPendingWrites(BleConnectionManager.this).pop());
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // After the failing acknowledgement the timer is left as it is rather than
                // restarted.
                if (getSequenceState(BleConnectionManager.this) != BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_FAIL) {
                    getTimer(BleConnectionManager.this).restart();
                }
                BleOperationSequenceState currentSequenceState = getSequenceState(BleConnectionManager.this);
                // After the success acknowledgement the command is complete and the session moves
                // on; other states, such as WAITING_FOR_ACKNOWLEDGEMENT set by sendCommand, leave
                // the next step to a notification from the meter.
                if (currentSequenceState == BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_SUCCEED) {
                    commandCompleted(BleConnectionManager.this);
                } else if (currentSequenceState == BleOperationSequenceState.SEND_ICD_COMMAND) {
                    advanceSequence(BleConnectionManager.this, null, BleOperationSequenceState.SEND_ICD_COMMAND);
                }
            } else {
                failGatt(BleConnectionManager.this, getGatt(BleConnectionManager.this), true, 
                        OneTouchError.OPERATION_FAILED.setReason(
                                BleConnectionManager.class.getSimpleName() + 
                                        " Gatt failure on onCharacteristicWrite with status code " + status));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The current command is read before the status check; only the software revision and
            // manufacturer name reads report a string and complete, while other successful reads
            // only restart the timer.
            BleCommandType commandType = getSession(BleConnectionManager.this).getCurrentCommand().getCommandType();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                getTimer(BleConnectionManager.this).restart();
                if (commandType == BleCommandType.READ_SOFTWARE_REVISION || commandType == BleCommandType.READ_MANUFACTURER_NAME) {
                    getCallback(BleConnectionManager.this).onStringRead(characteristic.getStringValue(0), commandType);
                    commandCompleted(BleConnectionManager.this);
                }
            } else {
                failGatt(BleConnectionManager.this, gatt, true, 
                        OneTouchError.OPERATION_FAILED.setReason(
                                BleConnectionManager.class.getSimpleName() + 
                                        " Gatt failure on onCharacteristicRead with status code " + status + "."));
            }
        }
    };

    /**
     * Only getInstance creates the manager; the address map starts empty.
     */
    private BleConnectionManager(Context context) {
        this.context = context;
        gattByAddress = new HashMap<>();
    }

    /**
     * Not synchronized; the first call fixes the context, and contexts passed later are ignored.
     */
    public static BleConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new BleConnectionManager(context);
        }
        return instance;
    }

    /**
     * Records the new state, then acts on it: a finished session cancels the timer and discovery
     * and reports onCancelled, SEND_ICD_COMMAND sends the current command, and each
     * acknowledgement state logs and writes the raw bytes of the given frame.
     */
    private void dispatchState(Frame frame, @NonNull BleOperationSequenceState state) {
        sequenceState = state;
        // isDone is checked before the state, so once the session ends not even an acknowledgement
        // frame is written.
        if (session.isDone()) {
            callback.onCancelled();
            timer.cancel();
            sleepBriefly();
            bluetoothAdapter.cancelDiscovery();
        } else {
            switch (state) {
                case SEND_ICD_COMMAND:
                    sendCommand();
                    break;
                case SEND_ACKNOWLEDGEMENT_AND_FAIL:
                case SEND_ACKNOWLEDGEMENT_AND_WAIT:
                case SEND_ACKNOWLEDGEMENT_AND_SUCCEED:
                    // With a null frame, as passed for an invalid response, only the state changes
                    // and nothing is written.
                    if (frame != null) {
                        // Picks the log template by state: FAIL, WAIT, or otherwise SUCCEED.
                        String message = state == BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_FAIL 
                                ? StringType.SENT_ACK_AND_FAILED.get() 
                                : state == BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_WAIT 
                                ? StringType.SENT_ACK_AND_WAITING.get() 
                                : StringType.SENT_ACK_AND_SUCCEEDED.get();
                        LoggingService.getInstance().log(context, 
                                String.format(message, ByteUtils.bytesToHex(frame.getEncodedBytes())));
                        // The log shows the encoded bytes, but the raw bytes are written, whereas
                        // sendCommand writes command frames encoded.
                        writeBytes(frame.getRawBytes());
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing for an address with no open gatt; otherwise disconnects, closes and removes it,
     * so a later connect creates a new one.
     */
    public void disconnect(String address) {
        BluetoothGatt gatt = gattByAddress.get(address);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gattByAddress.remove(address);
        }
    }

    /**
     * An existing gatt for the address is reused by asking for discovery again, without setting
     * connected, so the connection-state path is skipped; a new one uses autoConnect true and is
     * stored under the address. A still-running timer is cancelled before a new one bound to a
     * TimeoutListener for this manager replaces it.
     */
    private void connect(BluetoothDevice device, Looper looper) {
        if (gattByAddress.get(deviceAddress) != null) {
            bluetoothGatt = gattByAddress.get(deviceAddress);
            bluetoothGatt.discoverServices();
        } else {
            connected = true;
            bluetoothGatt = device.connectGatt(context, true, gattCallback);
            gattByAddress.put(deviceAddress, bluetoothGatt);
        }
        if (timer != null && !timer.isTimedOut()) {
            timer.cancel();
        }
        timer = new TimeoutTimer(looper, new TimeoutListener(this));
    }

    /**
     * Closing removes the gatt from the map by value, since the caller may pass any gatt. The
     * failure is reported only if there is no timer or it has not timed out, so a timeout already
     * reported through TimeoutListener is not reported again.
     */
    private void handleError(BluetoothGatt gatt, boolean closeGatt, OneTouchError error) {
        if (closeGatt && gatt != null) {
            gatt.disconnect();
            gatt.close();
            gattByAddress.values().remove(gatt);
        }
        if (timer == null || !timer.isTimedOut()) {
            notifyFailure(error);
        }
    }

    /**
     * Sorts a characteristic by UUID: the record access control point and glucose measurement are
     * only stored, bridgeTx also gets notifications enabled, and bridgeRx becomes the write target
     * used by writeBytes; other UUIDs are skipped.
     */
    private void assignCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (GattUuids.recordAccessControlPoint.compareTo(characteristic.getUuid()) == 0) {
            characteristics.setSendGlucoseCharacteristicUuid(characteristic);
        } else if (GattUuids.glucoseMeasurement.compareTo(characteristic.getUuid()) == 0) {
            characteristics.setResponseGlucoseCharacteristicUuid(characteristic);
        } else if (GattUuids.bridgeTx.compareTo(characteristic.getUuid()) == 0) {
            characteristics.setResponseGeneralCharacteristicUuid(characteristic);
            enableNotification(characteristic);
        } else if (GattUuids.bridgeRx.compareTo(characteristic.getUuid()) == 0) {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            characteristics.setSendGeneralCharacteristicUuid(characteristic);
        }
    }

    private void logError(OneTouchError error) {
        LoggingService.getInstance().log(context, 
                String.format(StringType.BLUETOOTH_SERVICE_ERROR.get(), error));
    }

    /**
     * Replaces the holder with a fresh one before scanning, so characteristics from an earlier
     * discovery are dropped; a null list closes the gatt and fails.
     */
    private void saveCharacteristics(List<BluetoothGattService> gattServices) {
        characteristics = new BluetoothCharacteristics();
        if (gattServices != null) {
            LoggingService.getInstance().log(context, 
                    String.format(StringType.DISCOVERED_SERVICES.get(), gattServices.size()));
            for (BluetoothGattService gattService : gattServices) {
                for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                    assignCharacteristic(gattCharacteristic);
                }
                LoggingService.getInstance().log(context, 
                        String.format(StringType.DISCOVERED_CHARACTERISTICS.get(), 
                                gattService.getCharacteristics().size()));
            }
        } else {
            handleError(bluetoothGatt, true, 
                    OneTouchError.OPERATION_FAILED.setReason(
                            BleConnectionManager.class.getSimpleName() + 
                                    " Doesn't found any gattServices while saving BLE characteristics and services. it's null."));
        }
    }

    /**
     * Each valid frame is added to the current command's payload. While the payload is incomplete
     * the frame is acknowledged and the manager waits for more. Once it is complete, extracted
     * data goes to the callback and is acknowledged as success, while null data is acknowledged as
     * failure and then closes the gatt with the payload's error.
     */
    private void handleResponse(byte[] resp) {
        Frame frame = new Frame(resp);
        if (frame.isValid()) {
            Payload payload = session.getCurrentCommand().getPayload();
            payload.addFrame(frame);
            if (!payload.isComplete()) {
                dispatchState(frame, BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_WAIT);
            } else {
                byte[] value = payload.extractData(payload.getBuffer());
                if (value != null) {
                    BleCommand command = session.getCurrentCommand();
                    // Keeps the die id for a later ENABLE_PREMIUM_MODE command.
                    if (command.getCommandType() == BleCommandType.READ_DIE_ID) {
                        dieId = ((ReadDieIdCommand) command).decodeDieId(value);
                    }
                    callback.onValueUpdated(value, command);
                    LoggingService.getInstance().log(context, 
                            String.format(StringType.VALUE_UPDATED.get(), ByteUtils.bytesToHex(value)));
                    dispatchState(frame, BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_SUCCEED);
                } else {
                    OneTouchError error = payload.getError();
                    // The failing acknowledgement is requested before handleError closes the gatt.
                    dispatchState(frame, BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_FAIL);
                    handleError(bluetoothGatt, true, 
                            error.setReason(
                                    BleConnectionManager.class.getSimpleName() + 
                                            " failed to parse response from meter. Error: " + error.name() + "."));
                }
            }
        } else {
            // An invalid frame sets the failing state with a null frame, so nothing is written or
            // reported here.
            dispatchState(null, BleOperationSequenceState.SEND_ACKNOWLEDGEMENT_AND_FAIL);
        }
    }

    /**
     * Resets the write and discovery flags for a new attempt, then posts connect to the main
     * looper, which also drives the new timer.
     */
    private void initConnection() {
        writePending = false;
        servicesDiscovered = false;
        if (checkBluetoothAvailable()) {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);
            if (device == null) {
                // A null device is reported to the callback directly with NO_ERROR and a reason,
                // bypassing notifyFailure and its license check.
                callback.onFailure(OneTouchError.NO_ERROR.setReason(
                        BleConnectionManager.class.getSimpleName() + " device not found. it's null."));
            } else {
                Looper looper = context.getMainLooper();
                new Handler(looper).post(() -> connect(device, looper));
            }
        }
    }

    /**
     * Turns on local notification delivery, then writes ENABLE_NOTIFICATION_VALUE to the client
     * configuration descriptor; the result arrives in onDescriptorWrite.
     */
    private void enableNotification(BluetoothGattCharacteristic characteristic) {
        bluetoothGatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(GattUuids.clientCharacteristicConfig);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        bluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * Cancels a running timer, then replaces the error with OPERATION_FAILED when the native
     * license check fails, so without a license the callback gets that error whatever was passed
     * in.
     */
    private void notifyFailure(@NonNull OneTouchError error) {
        if (timer != null && !timer.isTimedOut()) {
            timer.cancel();
        }
        if (!NativeLicenseChecker.isLicensed(context)) {
            error = OneTouchError.OPERATION_FAILED.setReason(
                    BleConnectionManager.class.getSimpleName() + " Native license is invalid.");
        }
        callback.onFailure(error);
    }

    private void writeBytes(byte[] bytes) {
        // Only one write may be in flight; later ones wait until onCharacteristicWrite
        if (writePending) {
            pendingWrites.add(bytes);
        } else {
            BluetoothGattCharacteristic characteristic = characteristics.getSendGeneralCharacteristicUuid();
            characteristic.setValue(bytes);
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            // writeCharacteristic returns false when the request is not started, which leaves
            // writePending false, so the next frame is written directly rather than queued.
            writePending = bluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * Sends the next frame of the current command's packet or, when the command has no packet,
     * starts a plain characteristic read.
     */
    private void sendCommand() {
        BleCommand command = session.getCurrentCommand();
        LoggingService.getInstance().log(context, 
                String.format(StringType.COMMAND_STARTED.get(), command.getCommandType().name()));
        
        if (command.getCommandType() == BleCommandType.ENABLE_PREMIUM_MODE) {
            EnablePremiumModeCommand enablePremiumModeCommand = (EnablePremiumModeCommand) command;
            // Overwrites the command's key with dieId when the two differ, so the key always
            // matches the die id read earlier.
            if (!enablePremiumModeCommand.getKeyHex().equals(dieId)) {
                enablePremiumModeCommand.setKeyHex(dieId);
            }
        }

        Packet packet = command.getPacket();
        if (packet != null) {
            // A frame sets WAITING_FOR_ACKNOWLEDGEMENT and is written encoded; a null from
            // nextFrame means no frame is left to send, and the manager waits for the meter's
            // response notifications.
            Frame frame = packet.nextFrame();
            if (frame != null) {
                // Frames with null data are still written but not logged.
                if (frame.getData() != null) {
                    LoggingService.getInstance().log(context, 
                            String.format(StringType.SENT_PACKET.get(), ByteUtils.bytesToHex(frame.getRawBytes())));
                }
                sequenceState = BleOperationSequenceState.WAITING_FOR_ACKNOWLEDGEMENT;
                writeBytes(frame.getEncodedBytes());
            } else {
                sequenceState = BleOperationSequenceState.WAITING_FOR_RESPONSE;
            }
        } else {
            // Commands without a packet are plain GATT characteristic reads
            BluetoothGattService gattService = bluetoothGatt.getService(command.getServiceUuid());
            // A missing service gives null from getService, so getCharacteristic throws inside the
            // try; that and any other exception are reported without closing the gatt.
            try {
                BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(command.getCharacteristicUuid());
                bluetoothGatt.readCharacteristic(characteristic);
            } catch (Exception exception) {
                handleError(bluetoothGatt, false, 
                        OneTouchError.OPERATION_FAILED.setReason(
                                BleConnectionManager.class.getSimpleName() + 
                                        " failed to start characteristic read: " + exception + "."));
            }
        }
    }

    /**
     * Returns true only when a BluetoothManager and adapter exist, the adapter is enabled and the
     * native license check passes; each failing case logs and reports its own error through
     * notifyFailure and returns false. It also stores the adapter used later by initConnection and
     * TimeoutListener.
     */
    private boolean checkBluetoothAvailable() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            OneTouchError error = OneTouchError.BLUETOOTH_NOT_SUPPORTED;
            logError(error);
            notifyFailure(error.setReason(
                    BleConnectionManager.class.getSimpleName() + " failed because of bluetooth not supported."));
        } else {
            bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                OneTouchError error = OneTouchError.BLUETOOTH_NOT_SUPPORTED;
                logError(error);
                notifyFailure(error.setReason(
                        BleConnectionManager.class.getSimpleName() + " failed because bluetooth is not supported."));
            } else if (!bluetoothAdapter.isEnabled()) {
                OneTouchError error = OneTouchError.BLUETOOTH_OFF;
                logError(error);
                notifyFailure(error.setReason(
                        BleConnectionManager.class.getSimpleName() + " failed because bluetooth is off."));
            } else {
                if (NativeLicenseChecker.isLicensed(context)) {
                    return true;
                }
                OneTouchError error = OneTouchError.OPERATION_FAILED;
                logError(error);
                notifyFailure(error.setReason(
                        BleConnectionManager.class.getSimpleName() + " native license is invalid."));
            }
        }
        return false;
    }

    /**
     * Moves the session to its next command and sends it; when that leaves the session done,
     * dispatchState reports onCancelled instead.
     */
    private void onCommandSucceeded() {
        LoggingService.getInstance().log(context, 
                StringType.COMMAND_SUCCEEDED.get());
        session.moveToNext();
        dispatchState(null, BleOperationSequenceState.SEND_ICD_COMMAND);
    }

    /**
     * Any interruption is swallowed, so the pause may end early without the caller knowing.
     */
    private void sleepBriefly() {
        try {
            Thread.sleep(BRIEF_PAUSE_MS);
        } catch (Exception exception) {
        }
    }

    /**
     * Stores the target, session and callback, replacing earlier ones on this shared instance,
     * then starts the connection; failures reach the callback rather than being thrown.
     */
    public void startConnect(String deviceAddress, EventAttribute session, ConnectionCallback callback) {
        this.deviceAddress = deviceAddress;
        this.session = session;
        this.callback = callback;
        initConnection();
    }

    /**
     * Drops the address map without disconnecting or closing its gatts.
     */
    public void clearGatts() {
        gattByAddress.clear();
    }

    /**
     * Package-level static accessors give the anonymous GATT callback and TimeoutListener access
     * to private fields and methods; each forwards to a single field or method.
     */
    static Context getContext(BleConnectionManager manager) {
        return manager.context;
    }
    static ConnectionCallback getCallback(BleConnectionManager manager) {
        return manager.callback;
    }
    static EventAttribute getSession(BleConnectionManager manager) {
        return manager.session;
    }
    static BluetoothAdapter getAdapter(BleConnectionManager manager) {
        return manager.bluetoothAdapter;
    }
    static BluetoothGatt getGatt(BleConnectionManager manager) {
        return manager.bluetoothGatt;
    }
    /**
     * Returned as a raw LinkedList, so the caller casts each popped element to byte[].
     */
    static LinkedList getPendingWrites(BleConnectionManager manager) {
        return manager.pendingWrites;
    }
    static BleOperationSequenceState getSequenceState(BleConnectionManager manager) {
        return manager.sequenceState;
    }
    static TimeoutTimer getTimer(BleConnectionManager manager) {
        return manager.timer;
    }
    static boolean isConnected(BleConnectionManager manager) {
        return manager.connected;
    }
    static boolean isServicesDiscovered(BleConnectionManager manager) {
        return manager.servicesDiscovered;
    }
    static void setWritePending(BleConnectionManager manager, boolean value) {
        manager.writePending = value;
    }
    static void setConnected(BleConnectionManager manager, boolean connected) {
        manager.connected = connected;
    }
    static void setServicesDiscovered(BleConnectionManager manager, boolean discovered) {
        manager.servicesDiscovered = discovered;
    }
    static void advanceSequence(BleConnectionManager manager, Frame frame, BleOperationSequenceState state) {
        manager.dispatchState(frame, state);
    }
    static void failGatt(BleConnectionManager manager, BluetoothGatt gatt, boolean closeGatt, OneTouchError error) {
        manager.handleError(gatt, closeGatt, error);
    }
    static void handleServices(BleConnectionManager manager, List services) {
        manager.saveCharacteristics(services);
    }
    static void handleCharacteristicValue(BleConnectionManager manager, byte[] value) {
        manager.handleResponse(value);
    }
    /**
     * Retries by running initConnection again with the stored address, session and callback.
     */
    static void retryConnection(BleConnectionManager manager) {
        manager.initConnection();
    }
    static void failWith(BleConnectionManager manager, OneTouchError error) {
        manager.notifyFailure(error);
    }
    static void writeBytesStatic(BleConnectionManager manager, byte[] bytes) {
        manager.writeBytes(bytes);
    }
    static void commandCompleted(BleConnectionManager manager) {
        manager.onCommandSucceeded();
    }
    static void pauseBriefly(BleConnectionManager manager) {
        manager.sleepBriefly();
    }
}
