package com.fenvevik.reveal.crc;

/**
 * CRC-16/CCITT of a meter frame (polynomial 0x1021, start 0xFFFF), taken over the whole frame while
 * its two CRC bytes are still zero, and returned low byte first.
 */
public class CRCManager {
    public byte[] crc16ccitt(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }
}
