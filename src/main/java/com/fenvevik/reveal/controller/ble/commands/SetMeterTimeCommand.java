/*
 * Sets the meter clock by sending a six-byte message that holds two fixed command bytes and a
 * four-byte seconds count. For callback types 6 and 7 the command is skipped and the listener
 * simply advances. Otherwise the message is split into packets, each queued with a transmit and a
 * receive step, before advancing.
 */
package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;

/**
 * Set the time in the Bluetooth Meter
 */
public class SetMeterTimeCommand extends Command {
    
    private static final String TAG = SetMeterTimeCommand.class.getSimpleName();
    
    /**
     * Set after either branch, so a later execute never resends the time.
     */
    private boolean mIsExecuted = false;
    
    private CommandExecutor.GlucoseMeasurementListener mListener;
    
    private final static byte[] COMMAND_PORTION_SET_METER_TIME = {(byte) 0x20, 0x01};
    
    public SetMeterTimeCommand(final CommandExecutor.GlucoseMeasurementListener listener, final Command next) {
        super(next);
        
        mListener = listener;
    }
    
    @Override
    public void execute(final BluetoothGatt gatt, final Object newValueObject, final int currentImplementationType, final SyncCommon.WorkingCharacteristics workingCharacteristics) {
        if (!mIsExecuted) {
            RLog.d(TAG, "Executing SetMeterTimeCommand");
            final BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) newValueObject;

            if (currentImplementationType == 7
                    || currentImplementationType == 6) {
                RLog.i(TAG, "Move or Ignore the command");
                mListener.moveToNextCommand(characteristic);
            } else {
                RLog.i(TAG, "Set meter time!");
                final byte[] newTime = getLocalTime(); 
                RLog.i(TAG, "Local time: " + BleMeterSerialData.byteArrayToHexaStr(newTime));
                final byte[] data = new byte[6];
                data[0] = COMMAND_PORTION_SET_METER_TIME[0];
                data[1] = COMMAND_PORTION_SET_METER_TIME[1];
                // Bytes 0 and 1 are the fixed command portion. Bytes 2 to 5 take the first four
                // bytes of the encoded seconds, so the encoding must be at least four bytes long.
                System.arraycopy(newTime, 0, data, 2, 4);
                
                final ICDMessage timeCommandAck = new ICDMessage();
                final ICDMessage timeCommand = new ICDMessage(data);
                
                insertCommand(new ReceiveICDPacket(mListener, 7, timeCommandAck, null));
                final int packetCount = timeCommand.getRequiredPacketCount();
                // Packets are inserted from the last index down to 0. The highest-index packet's
                // receiver expects type 3 and the rest expect type 7; for example, three packets
                // give 7, 7, 3 for indices 0, 1, 2.
                for (int i = packetCount - 1; i >= 0; --i) {
                    insertCommand(new TransmitICDPacket(timeCommand.createPacketByteArray(i), 3,
                            new ReceiveICDPacket(mListener, i == packetCount - 1 ? 3 : 7, timeCommandAck, null)));
                }

                mListener.moveToNextCommand(characteristic);
            }
            mIsExecuted = true;
        }
    }
    
    /**
     * Get the number of seconds since GMT 1/1/2000
     * @return the number of seconds as a byte array
     */
    private byte[] getLocalTime() {
        final UtcCalendar now = new UtcCalendar();
        // Subtracts the fixed millisecond offset, then integer-divides by 1000, dropping any
        // partial second. For example, 1,500,999 ms past the offset gives 1500. The long result is
        // narrowed to int.
        final int seconds = (int) ((now.getTimeInMillis() - 946684800000L) / 1000L);
        final byte[] result = BleMeterSerialData.intToByteArray(seconds);
        return result;
    }

    @Override
    public boolean shouldMoveToNext(final Object newValueObject, final int status,
            final int currentImplementationType) {
        // Advances on type 3, 8 or 7, with status ignored.
        return currentImplementationType == 3 
                || currentImplementationType == 8
                || currentImplementationType == 7;
    }
    
}
