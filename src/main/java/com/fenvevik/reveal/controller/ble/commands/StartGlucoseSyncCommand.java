/*
 * Starts reading glucose results when the meter reports more tests than were last synced. If the
 * record access characteristic was found, it queues notification, indication, request and read
 * steps and writes the indication descriptor. Otherwise it queues a single record read from a
 * computed starting test number. In both cases it marks itself done and passes the characteristic
 * to the listener to advance.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

public class StartGlucoseSyncCommand extends Command {
    
    private static final String TAG = StartGlucoseSyncCommand.class.getSimpleName();
    
    private boolean mIsExecuted = false;
    
    private CommandExecutor.GlucoseMeasurementListener mListener;
    
    public StartGlucoseSyncCommand(final CommandExecutor.GlucoseMeasurementListener listener, final Command next) {
        super(next);
        
        mListener = listener;
    }
    
    @Override
    public void execute(final BluetoothGatt gatt, final Object newValueObject, final int currentImplementationType, final SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted) {
            RLog.d(TAG, "Executing StartGlucoseSyncCommand");
            final int meterTestCnt = mListener.getTestCounter();
            final int lastTestCnt = workingCharacteristics.lastTestCnt;
            // Nothing is queued when the meter count is zero or below, or when the stored count
            // already reaches it; for example, 40 stored with 40 on the meter skips the sync.
            if (meterTestCnt > 0 && lastTestCnt < meterTestCnt) {
                if(workingCharacteristics.writeGlucoseCharacteristic != null) {
                    // The four commands are nested so each one is the next of the one before it.
                    // Enabling notifications comes first and reading comes last.
                    insertCommand(new EnableGlucoseNotificationCommand(new EnableRecordAccessIndicationCommand(
                                    new RequestGlucoseCharacteristicCommand(
                                            new ReadGlucoseCharacteristicCommand(mListener, null)))));
                    startGlucoseSync(gatt, workingCharacteristics);
                } else {                
                    final int meterRecCnt = mListener.getRecordCount();
                    if (lastTestCnt < meterTestCnt) {
                        // The start is the larger of the next unsynced test and a window ending at
                        // the meter's count. With lastTestCnt 100, meterTestCnt 150 and
                        // meterRecCnt 0 it is max(101, 120) = 120. With meterRecCnt 100 it is
                        // max(101, 20) = 101.
                        insertCommand(new ReadGlucoseRecordCommand(mListener, Math.max(lastTestCnt + 1, 
                                meterTestCnt - meterRecCnt - 30), null));
                    }
                }
            }
            
            mIsExecuted = true;
            // newValueObject must be a characteristic or null, or the cast throws
            // ClassCastException.
            mListener.moveToNextCommand((BluetoothGattCharacteristic) newValueObject);
        }
    }
    
    private void startGlucoseSync(final BluetoothGatt gatt, final SyncCommon.WorkingCharacteristics workingCharacteristics) {        
        // Enable indications on the record access control point
        RLog.d(TAG, "start glucose sync");
        if(workingCharacteristics.writeGlucoseCharacteristic != null) {
            RLog.d(TAG, "BLE Glucose Profile Sync");
            gatt.setCharacteristicNotification(workingCharacteristics.writeGlucoseCharacteristic, true);
            final BluetoothGattDescriptor descriptor = workingCharacteristics.writeGlucoseCharacteristic.getDescriptor(SyncCommon.UUID_CLIENT_CHARACTERISTIC_CONFIGURATION);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            gatt.writeDescriptor(descriptor);
            RLog.d(TAG, "StartGlucoseSyncCommand- CHARACTERISTIC (UUID_RECORD_ACCESS_CONTROL_POINT)- " + descriptor.getCharacteristic().getUuid());
            RLog.d(TAG, "StartGlucoseSyncCommand- DECRIPTOR (UUID_RECORD_ACCESS_CONTROL_POINT)- " + descriptor.getUuid());
        }
    }

    @Override
    public boolean shouldMoveToNext(final Object newValueObject, final int status,
            final int currentImplementationType) {
        // Advances on type 1 or 7; status is ignored.
        return currentImplementationType == 1 || 
               currentImplementationType == 7;
    }
    
}
