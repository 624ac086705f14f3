/*
 * Builds the meter low-range write and queues it as packet steps. On the first execute it joins
 * three caller bytes with the listener's low range value into a seven-byte message, inserts the
 * transmit and receive commands, and asks the listener to move on.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

public class SetMeterLowRangeCommand extends Command {
    
    private static final String TAG = SetMeterLowRangeCommand.class.getSimpleName();
    
    /**
     * Only the first execute builds and queues the packets; later calls do nothing.
     */
    private boolean mIsExecuted = false;
    private CommandExecutor.GlucoseMeasurementListener mListener;
    private byte[] mCommand = null;
    
    public SetMeterLowRangeCommand(final byte[] command, final CommandExecutor.GlucoseMeasurementListener listener, final Command next) {
        super(next);
        
        mListener = listener;
        mCommand = command;
    }
    
    @Override
    public void execute(final BluetoothGatt gatt, final Object newValueObject, final int currentImplementationType, final SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted) {
            final BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) newValueObject;
            // The low range is narrowed to int. Bytes 0 to 2 come from mCommand and bytes 3 to 6
            // from this value, so mCommand needs three entries and the encoding needs four bytes.
            final byte[] codeValue = BleMeterSerialData.intToByteArray((int) mListener.getRangeValues().rangeLow);
            final byte[] data = new byte[7];
            data[0] = mCommand[0];
            data[1] = mCommand[1];
            data[2] = mCommand[2];
            System.arraycopy(codeValue, 0, data, 3, 4);
            
            final ICDMessage lowRangeCommandAck = new ICDMessage();
            final ICDMessage lowRangeCommand = new ICDMessage(data);
            
            // This receiver is added before the loop. One ack message gathers every reply.
            insertCommand(new ReceiveICDPacket(mListener, 7, lowRangeCommandAck, null));
            final int packetCount = lowRangeCommand.getRequiredPacketCount();
            // Indices run from last to first. With two packets, index 1's receiver expects type 3
            // and index 0's expects type 7, while each transmit waits for type 3.
            for (int i = packetCount - 1; i >= 0; --i) {
                insertCommand(new TransmitICDPacket(lowRangeCommand.createPacketByteArray(i), 3,
                        new ReceiveICDPacket(mListener, i == packetCount-1 ? 3 : 7, lowRangeCommandAck, null)));
            }
            RLog.d(TAG, "Low range data portion: " + BleMeterSerialData.byteArrayToHexaStr(data));
            RLog.d(TAG, "Low range set command: " + BleMeterSerialData.byteArrayToHexaStr(lowRangeCommand.getMessageBytes()));

            mIsExecuted = true;
            mListener.moveToNextCommand(characteristic);
        }
    }
    

    @Override
    public boolean shouldMoveToNext(final Object newValueObject, final int status,
            final int currentImplementationType) {
        // status is ignored; only types 3 and 7 advance.
        return (currentImplementationType == 3 || 
                currentImplementationType == 7);
    }
    
}
