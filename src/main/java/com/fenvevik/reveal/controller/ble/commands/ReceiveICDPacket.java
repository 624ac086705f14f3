package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

/**
 * Receives an ICD packet from the meter, appends its payload to the incoming message
 * and queues the acknowledgement for it.
 */
public class ReceiveICDPacket extends Command {

    private static final String TAG = ReceiveICDPacket.class.getSimpleName();

    private int mCallbackType;
    private boolean mIsExecuted = false;
    private ICDMessage mMessageIn;
    private CommandExecutor.GlucoseMeasurementListener mListener;

    /**
     * Creates a command to receive and parse the ICD packet
     *
     * @param callbackType    The type of callback event expected to trigger the next command in the sequence
     * @param messageIn       An empty ICD message data structure to fill with payload data as it is received
     * @param fulfilledMethod The command to move to upon trigger by the expected callback event
     */
    public ReceiveICDPacket(CommandExecutor.GlucoseMeasurementListener listener, int callbackType, ICDMessage messageIn, Command fulfilledMethod) {

        super(fulfilledMethod);
        mMessageIn = messageIn;
        mListener = listener;

        // A callback type outside 0..10 falls back to 3.
        if (callbackType >= 0 && callbackType <= 10)
            mCallbackType = callbackType;
        else
            mCallbackType = 3;
    }

    @Override
    public void execute(BluetoothGatt gatt, Object value, int status, SyncCommon.WorkingCharacteristics message) {
        try {
            if (!mIsExecuted) {

                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) value;
                byte[] ICDPacket = characteristic.getValue();
                // In the header byte, the top two bits are the opcode and the low six bits are the
                // packet ID, 0..63.
                byte opcode = (byte) (ICDPacket[0] & 0xC0);
                int packetID = ICDPacket[0] & 0x3F;
                int messageLen = mMessageIn.length();

                RLog.i(TAG, "ReceiveICDPacket: " + BleMeterSerialData.byteArrayToHexaStr(ICDPacket));

                //If ACK Received
                if (opcode == (byte) 0x80) {
                    RLog.i(TAG, "ReceiveICDPacket: ACK Received - processing...");
                } else if (opcode == (byte) 0xC0) {
                    RLog.i(TAG, "ReceiveICDPacket: NACK Received - not processed!");
                    //If Payload Received
                } else if (opcode == 0x00 || opcode == (byte) 0x40) {

                    if (opcode == 0x00) {
                        RLog.i(TAG, "ReceiveICDPacket: beginSeq Received - processing...");
                    } else {
                        RLog.i(TAG, "ReceiveICDPacket: xfer Received - processing...");
                    }

                    byte[] packetByteArray = {(byte) packetID};

                    // In a beginSeq packet, the six low bits carry the packet count. The packet's
                    // own index is treated as 0.
                    if (opcode == 0x00) {
                        mMessageIn.setPacketCount(packetID);
                        packetID = 0;
                    }

                    // The reply is the packet ID with its top bits set. It gets 0x80 when
                    // getRequiredPacketCount equals the index, and 0xC0 otherwise.
                    if (mMessageIn.getRequiredPacketCount() == packetID) {
                        packetByteArray[0] |= (byte) 0x80;
                    } else {
                        packetByteArray[0] |= (byte) 0xC0;
                    }

                    // Each packet carries 19 payload bytes after its header, placed at index * 19.
                    // For example, a 20-byte packet 2 fills bytes 38..56 and needs a length of at
                    // least 57. The buffer never shrinks.
                    byte[] newMessageByteArray = new byte[Math.max(messageLen, packetID * 19 + ICDPacket.length - 1)];
                    if (messageLen > 0) {
                        System.arraycopy(mMessageIn.getMessageBytes(), 0, newMessageByteArray, 0, messageLen);
                    }

                    System.arraycopy(ICDPacket, 1, newMessageByteArray, packetID * 19, ICDPacket.length - 1);

                    mMessageIn.setMessageBytes(newMessageByteArray);

                    TransmitICDPacket packetResponse;
                    // If more packets are expected, the reply is followed by another receive
                    // waiting for callback 7. Otherwise the reply waits for callback 4 and has no
                    // next command.
                    if (mMessageIn.getRequiredPacketCount() < mMessageIn.getPacketCount())
                        packetResponse = new TransmitICDPacket(packetByteArray, 3,
                                new ReceiveICDPacket(mListener, 7, mMessageIn, null));
                    else
                        packetResponse = new TransmitICDPacket(packetByteArray, 4, null);

                    this.insertCommand(packetResponse);
                }

                mIsExecuted = true;
                mListener.moveToNextCommand(characteristic);
            }
        } catch (Exception e) {
            RLog.e(TAG, "" + e.getLocalizedMessage());
            mListener.onSyncFailed();
        }
    }

    /**
     * Checks if the correct callback type has been triggered
     *
     * @return True if the correct callback type has been triggered, false otherwise
     */
    @Override
    public boolean shouldMoveToNext(Object changedObject, int status, int callbackType) {
        RLog.i(TAG, "ReceiveICDCommand: Received callbackType " + callbackType);
        RLog.i(TAG, "ReceiveICDCommand: Expecting callbackType " + mCallbackType);
        return callbackType == mCallbackType;
    }
}
