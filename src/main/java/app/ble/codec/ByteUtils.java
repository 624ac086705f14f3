/*
 * Converts byte arrays to floats, ints, hex text and strings, and hex text back to bytes; every
 * method is static and works only on its arguments.
 */
package app.ble.codec;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteUtils {

    public static float readFloatLittleEndian(byte[] bytes, int valueCount, int valueStartIndex) {
        // ByteBuffer.wrap takes the offset before the length, so the float is read from index
        // valueCount, and valueStartIndex bounds how many bytes follow; below 4, getFloat throws
        // BufferUnderflowException.
        return ByteBuffer.wrap(bytes, valueCount, valueStartIndex).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    public static int bytesToIntOrdered(byte[] bytes, boolean shouldReverse) {
        int total = 0;
        int start = shouldReverse ? bytes.length - 1 : 0;
        // Byte k always lands in bits 8k to 8k+7, so {0x01, 0x02} gives 0x0201 = 513 and an empty
        // array gives 0. Past four bytes, Java masks the shift to five bits, so byte 4 is ORed
        // into the low byte.
        for (int i = 0; i < bytes.length; i++) {
            final int shifter = Math.abs(start - i);
            total |= (bytes[shifter] & 0xFF) << (8 * shifter);
        }
        return total;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(String.format("%02X", b));
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        // An odd trailing character is ignored and non-hex digits throw NumberFormatException;
        // "0AFF" gives {0x0A, (byte) 0xFF}.
        int len = hex.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    public static int bytesToInt(byte[] bytes) {
        return ByteUtils.bytesToIntOrdered(bytes, true);
    }

    public static String bytesToString(byte[] bytes) {
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String bytesToTrimmedString(byte[] bytes) {
        try {
            // trim drops edge characters up to U+0020, including edge NULs, and the replace then
            // removes NULs inside the text; "AB\0C\0\0" gives "ABC".
            return new String(bytes,"UTF-8").trim().replace("\0", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static byte[] reverseBytes(byte[] array) {
        byte[] reverseArray = null;
        // A null input returns null; otherwise a new array is filled in reverse, leaving the input
        // unchanged.
        if (array != null) {
            int i = 0;
            int length = array.length;
            int k = length - 1;
            reverseArray = new byte[length];
            while (i < length) {
                reverseArray[k - i] = array[i];
                i++;
            }
        }
        return reverseArray;
    }
}
