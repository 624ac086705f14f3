/*
 * Picks how to set the meter range from the current callback type. For type 8 it queues the
 * low-range command chained to the high-range one. For type 10 it copies the meter's range values
 * into the listener's range. Any other type only advances.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

public class SetMeterRangeCommand extends Command {
    
    private static final String TAG = SetMeterRangeCommand.class.getSimpleName();
    
    /**
     * Makes the branch run once; execute calls after the first are ignored.
     */
    private boolean mIsExecuted = false;
    private CommandExecutor.GlucoseMeasurementListener mListener;
    private byte[] mCommandLow = null;
    private byte[] mCommandHigh = null;
    
    public SetMeterRangeCommand(final byte[] command1, final byte[] command2, final CommandExecutor.GlucoseMeasurementListener listener, final Command next) {
        super(next);
        
        mListener = listener;
        mCommandLow = command1;
        mCommandHigh = command2;
    }
    
    @Override
    public void execute(final BluetoothGatt gatt, final Object newValueObject, final int currentImplementationType, final SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted) {
            RLog.d(TAG, "Executing SetMeterRangeCommand");
            final BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) newValueObject;
            
            if (currentImplementationType == 8) {
                // The high-range command is the next of the low one, so the low range is set
                // before the high range.
                insertCommand(new SetMeterLowRangeCommand(mCommandLow, mListener, new SetMeterHighRangeCommand(mCommandHigh, mListener, null)));
            } else if (currentImplementationType == 10) {
                mListener.setRangeValues(mListener.getMeterRangeValues());
            }
            
            mIsExecuted = true;
            mListener.moveToNextCommand(characteristic);
        }
    }
    

    @Override
    public boolean shouldMoveToNext(final Object newValueObject, final int status,
            final int currentImplementationType) {
        // Advances on type 3 or 7, whatever the status.
        return (currentImplementationType == 3 || 
                currentImplementationType == 7);
    }
    
}
