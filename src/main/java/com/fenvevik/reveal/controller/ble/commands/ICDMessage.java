package com.fenvevik.reveal.controller.ble.commands;

import com.fenvevik.reveal.controller.ble.BleMeterSerialData;

/**
 * A message to or from the meter over the UART characteristics: a TPDU cut into packets of
 * PACKET_PAYLOAD bytes, each behind one header byte. The first packet's header holds the packet
 * count (opcode 0x00), each following one its index (opcode 0x40).
 */
public class ICDMessage {

    public static final int PACKET_PAYLOAD = 19;

    private byte[] mMessageBytes = new byte[0];
    private int mPacketCount;

    /** An empty message, filled packet by packet as the meter sends it. */
    public ICDMessage() {
    }

    /** The message that carries the given command bytes, framed as a TPDU. */
    public ICDMessage(byte[] data) {
        mMessageBytes = new BleMeterSerialData(null, null, null).createByteArray(data);
        mPacketCount = getRequiredPacketCount();
    }

    public int length() {
        return mMessageBytes.length;
    }

    public byte[] getMessageBytes() {
        return mMessageBytes;
    }

    public void setMessageBytes(byte[] messageBytes) {
        mMessageBytes = messageBytes;
    }

    public int getPacketCount() {
        return mPacketCount;
    }

    public void setPacketCount(int packetCount) {
        mPacketCount = packetCount;
    }

    /** The packets the bytes held so far fill. */
    public int getRequiredPacketCount() {
        return (mMessageBytes.length + PACKET_PAYLOAD - 1) / PACKET_PAYLOAD;
    }

    /** Packet index: its header byte, then its share of the message. */
    public byte[] createPacketByteArray(int index) {
        int start = index * PACKET_PAYLOAD;
        int size = Math.min(PACKET_PAYLOAD, mMessageBytes.length - start);
        byte[] packet = new byte[size + 1];
        packet[0] = (byte) (index == 0 ? getRequiredPacketCount() & 0x3F : 0x40 | (index & 0x3F));
        System.arraycopy(mMessageBytes, start, packet, 1, size);
        return packet;
    }
}
