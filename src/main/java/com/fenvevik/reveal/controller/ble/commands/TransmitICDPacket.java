/*
 * Writes one prepared packet to the meter's general write characteristic, then waits for a
 * specific callback type before the executor moves on.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;

import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

public class TransmitICDPacket extends Command {
    
    private static final String TAG = TransmitICDPacket.class.getSimpleName();
    
    private boolean mIsExecuted = false;
    
    private byte[] mCommandBytes;
    /**
     * The callback type that shouldMoveToNext must match exactly; it is always within 0 to 10
     * after construction.
     */
    private int mCallbackType;
    
    public TransmitICDPacket(final byte[] commandBytes, final int callbackType, final Command next) {
        super(next);
        mCommandBytes = commandBytes;
        // Fall back to callback type 3 when the given one is out of range
        if (callbackType >= 0 && callbackType <= 10)
            mCallbackType = callbackType;
        else 
            mCallbackType = 3;
    }
    
    @Override
    public void execute(final BluetoothGatt gatt, final Object newValueObject, final int currentImplementationType, final SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted) {
            // Set before the write, so only the first execute ever sends the bytes.
            mIsExecuted = true;
            // Built on each call from the gatt and the two general characteristics held in
            // workingCharacteristics, which must already be filled in.
            final BleMeterSerialData bleWriteDataOnMeter = new BleMeterSerialData(gatt, workingCharacteristics.writeGeralCharacteristic, workingCharacteristics.readGeralCharacteristic);
            RLog.i(TAG, "TransmitICDPacket: " + BleMeterSerialData.byteArrayToHexaStr(mCommandBytes));
            bleWriteDataOnMeter.writeData(mCommandBytes);
        }
    }

    @Override
    public boolean shouldMoveToNext(final Object newValueObject, final int status, final int currentImplementationType) {
        RLog.i(TAG, "TransmitICDCommand: Received callbackType " + currentImplementationType);
        RLog.i(TAG, "TransmitICDCommand: Expecting callbackType " + mCallbackType);
        // Status and value are ignored; only an exact type match advances.
        return currentImplementationType == mCallbackType; 
    }
    
}
