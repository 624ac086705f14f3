/*
 * Finds the characteristics the sync needs by walking every service the gatt reports and storing
 * matches in the shared working characteristics. On its one execution it clears the stored
 * characteristics, scans the services, and turns on UART TX notifications through the client
 * configuration descriptor. If the UART TX characteristic was found, the listener advances with
 * it; otherwise the sync is reported as failed. StartGlucoseSyncCommand and TransmitICDPacket
 * later read the fields this command fills in.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WriteAccessControlPointCommand extends Command {
    protected static final String TAG = "WriteAccessControlPointCommand";
    
    /**
     * Kept from execute because setupCharacteristic uses it to enable notifications, so it must be
     * set before parsing.
     */
    private BluetoothGatt mBluetoothGatt;    
    private SyncCommon.WorkingCharacteristics mWorkingCharacteristics;
    
    /**
     * One list per service, in service order, holding that service's characteristics; it is
     * rebuilt on each parse.
     */
    private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics=new ArrayList<ArrayList<BluetoothGattCharacteristic>>();
    private final String LIST_UUID = "UUID";
    
    private boolean mIsExecuted = false;
    private CommandExecutor.GlucoseMeasurementListener mListener;
    
    public WriteAccessControlPointCommand(final CommandExecutor.GlucoseMeasurementListener listener, final Command next) {
        super(next);
        mListener = listener;
    }
    
    @Override
    public void execute(final BluetoothGatt gatt, final Object newValueObject, final int currentImplementationType, final SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted) {
            RLog.d(TAG, "execute");
            mBluetoothGatt = gatt;
            mWorkingCharacteristics = workingCharacteristics;
            // Clearing first means a characteristic missing from this gatt stays null instead of
            // keeping a value from an earlier scan.
            mWorkingCharacteristics.writeGlucoseCharacteristic = null;
            mWorkingCharacteristics.readGlucoseCharacteristic = null;
            mWorkingCharacteristics.writeGeralCharacteristic = null;
            mWorkingCharacteristics.readGeralCharacteristic = null;
            mWorkingCharacteristics.byteArrayMessage = null;
            final List<BluetoothGattService> gattServices = gatt.getServices();
            // Fills the working fields through setupCharacteristic; a null service list leaves
            // them all null.
            parseGattServices(gattServices);
            mIsExecuted = true;

            // Only the UART TX characteristic decides success; the glucose characteristics may be
            // absent.
            if(workingCharacteristics.readGeralCharacteristic != null) {
                RLog.w(TAG, "WriteAccessControlPointCommand: ICD");
                mListener.moveToNextCommand(workingCharacteristics.readGeralCharacteristic);
            } 
            else {
                RLog.w(TAG, "WriteAccessControlPointCommand: NO SERVICES FOUND!");
                mListener.onSyncFailed();
            }
            
        }
    }

    @Override
    public boolean shouldMoveToNext(final Object newValueObject, final int status, final int currentImplementationType) {
        boolean shouldMove = false;
        // Type 1 needs GATT_SUCCESS; type 7 advances whatever the status.
        if ( (currentImplementationType == 1 && status == BluetoothGatt.GATT_SUCCESS)
             ||
             (currentImplementationType == 7)){   
            RLog.d(TAG, "Moving on.");
            shouldMove = true;
        }
        return shouldMove;
    }
    
    private void parseGattServices(final List<BluetoothGattService> gattServices) {
        // With a null list nothing is recorded, and mGattCharacteristics keeps its previous
        // contents.
        if (gattServices != null) {
            ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<HashMap<String, String>>();
            ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData
                    = new ArrayList<ArrayList<HashMap<String, String>>>();
            mGattCharacteristics = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();

            String uuid;
            for (BluetoothGattService gattService : gattServices) {
                // Each service and characteristic UUID is also recorded as a string map keyed by
                // LIST_UUID in these local lists.
                HashMap<String, String> currentServiceData = new HashMap<String, String>();
                uuid = gattService.getUuid().toString();
                currentServiceData.put(LIST_UUID, uuid);
                gattServiceData.add(currentServiceData);

                ArrayList<HashMap<String, String>> gattCharacteristicGroupData =
                        new ArrayList<HashMap<String, String>>();
                
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                ArrayList<BluetoothGattCharacteristic> charas=new ArrayList<BluetoothGattCharacteristic>();

                // Loops through available Characteristics.
                for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    // Called for every characteristic in order, so if two share a UUID the later
                    // one overwrites the earlier in the working fields.
                    setupCharacteristic(gattCharacteristic);
                    charas.add(gattCharacteristic);
                    HashMap<String, String> currentCharaData = new HashMap<String, String>();
                    uuid = gattCharacteristic.getUuid().toString();
                    currentCharaData.put(LIST_UUID, uuid);
                    gattCharacteristicGroupData.add(currentCharaData);
                }
                mGattCharacteristics.add(charas);
                gattCharacteristicData.add(gattCharacteristicGroupData);
            }
        }
    }
    /**
     * Matches by UUID equality through compareTo; a characteristic matching none of the four UUIDs
     * is left untouched. Requires mBluetoothGatt and mWorkingCharacteristics to be set.
     */
    private void setupCharacteristic(final BluetoothGattCharacteristic characteristic) {
        // Keep the characteristics used by the sync and enable notifications on the UART TX one
        RLog.d(TAG, "setupCharacteristic " + characteristic.getUuid().toString());
        if (SyncCommon.UUID_RECORD_ACCESS_CONTROL_POINT.compareTo(characteristic.getUuid()) == 0) {
            mWorkingCharacteristics.writeGlucoseCharacteristic = characteristic;
        } else if (SyncCommon.UUID_GLUCOSE_MEASUREMENT.compareTo(characteristic.getUuid()) == 0) {
            mWorkingCharacteristics.readGlucoseCharacteristic = characteristic;
        } else if (SyncCommon.UUID_OT_BTLEMETER_GENERAL_UART_TX_NOTIFY_CHARACTERISTIC_UUID.compareTo(characteristic.getUuid()) == 0) {
            mWorkingCharacteristics.readGeralCharacteristic = characteristic;
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
            // The descriptor write enables notifications on the device, while
            // setCharacteristicNotification above only enables local delivery of them.
            final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(SyncCommon.UUID_CLIENT_CHARACTERISTIC_CONFIGURATION);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }else if (SyncCommon.UUID_OT_BTLEMETER_GENERAL_UART_RX_WRITE_CHARACTERISTIC.compareTo(characteristic.getUuid()) == 0) {
            RLog.d(TAG, "UUID_OT_BTLEMETER_GENERAL_UART_RX_WRITE_CHARACTERISTIC");
            mWorkingCharacteristics.writeGeralCharacteristic = characteristic;
        }
    }
}
