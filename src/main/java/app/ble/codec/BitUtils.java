/*
 * Masks a byte to its low six or high two bits, or widens it to 0 to 255: 0xC5 gives 0x05, 0xC0
 * (bits kept in place, not shifted) and 197.
 */
package app.ble.codec;

public final class BitUtils {

    public static byte getLower6Bits(final byte inputByte) {
        return (byte) (inputByte & 0x3F);
    }

    public static byte getUpper2Bits(final byte inputByte) {
        return (byte) (inputByte & 0xC0);
    }

    public static int unsignedValue(final byte inputByte) {
        return inputByte & 0xFF;
    }

}
