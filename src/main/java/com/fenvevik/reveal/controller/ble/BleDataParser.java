package com.fenvevik.reveal.controller.ble;

import com.fenvevik.reveal.controller.ble.exceptions.BleParseException;
import com.fenvevik.reveal.crc.CRCManager;

import java.util.Arrays;

/**
 * Reads the meter's reply out of a received TPDU: start 0x02, length, two id bytes, a status byte,
 * the value, stop 0x03, then the CRC of the frame taken with its two CRC bytes at zero.
 */
public class BleDataParser {

    public static final int ERROR_MALFORMED = 1;
    public static final int ERROR_CRC = 2;
    /** The meter answered, but refused the request (no such record, bad parameter). */
    public static final int ERROR_INVALID_PARAMETER = 9;

    private static final byte STATUS_OK = 0x06;

    /** @return the value the reply carries, after its status byte */
    public byte[] parse(byte[] message) throws BleParseException {
        if (message == null || message.length < 8 || message[0] != 0x02) {
            throw new BleParseException("MALFORMED FRAME", ERROR_MALFORMED);
        }
        int length = message[1] & 0xFF;
        if (length < 8 || length > message.length || message[length - 3] != 0x03) {
            throw new BleParseException("MALFORMED FRAME", ERROR_MALFORMED);
        }
        byte[] frame = Arrays.copyOf(message, length);
        frame[length - 2] = 0;
        frame[length - 1] = 0;
        byte[] crc = new CRCManager().crc16ccitt(frame);
        if (crc[0] != message[length - 2] || crc[1] != message[length - 1]) {
            throw new BleParseException("CRC MISMATCH", ERROR_CRC);
        }
        if (message[4] != STATUS_OK) {
            throw new BleParseException("INVALID PARAMETER", ERROR_INVALID_PARAMETER);
        }
        return Arrays.copyOfRange(message, 5, length - 3);
    }
}
