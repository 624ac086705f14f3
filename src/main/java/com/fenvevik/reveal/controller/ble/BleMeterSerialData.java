package com.fenvevik.reveal.controller.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.crc.CRCManager;
import com.fenvevik.reveal.test.ble.MockMeterNotifier;

/**
 * Holds the GATT characteristics used for reading and writing data from and
 * to the meter, plus helpers for framing and converting byte data.
 */
public class BleMeterSerialData {
	private static final String TAG = BleMeterSerialData.class.getSimpleName();

	/**
	 * Static hook. When set, every write is also reported to it, even when no GATT is present.
	 */
	public static MockMeterNotifier mNotifier = null;
	
	private BluetoothGattCharacteristic writeCharacteristic;
	private BluetoothGatt mBluetoothGatt;
	private BluetoothGattCharacteristic readCharacteristic;

	/**
	 * Constructor
	 * 
	 * @param bluetoothGatt
	 * @param writeCharacteristic
	 * @param readCharacteristic
	 */
	public BleMeterSerialData(BluetoothGatt bluetoothGatt,
			BluetoothGattCharacteristic writeCharacteristic,
			BluetoothGattCharacteristic readCharacteristic) {
		mBluetoothGatt = bluetoothGatt;
		this.writeCharacteristic = writeCharacteristic;
		this.readCharacteristic = readCharacteristic;
	}

	public void writeData(byte[] byteArray) {
		// The payload is stored on the characteristic first, so the notifier and the GATT write
		// both see it. With a null GATT only the value and the notifier are updated.
		writeCharacteristic.setValue(byteArray);
		if (mNotifier != null) {
			mNotifier.setRequest(byteArray);
			mNotifier.notifyObservers(mNotifier);

		}
		if(mBluetoothGatt != null){
			mBluetoothGatt.writeCharacteristic(writeCharacteristic);
		}
	}
	
	public byte[] createByteArray(byte[] DATA){
        int DATALength = DATA.length;
        
        byte[] TPDU;

        int TPDULength;

        // Frame layout is start, length, two id bytes, data, stop and two CRC bytes, which gives 7
        // bytes of overhead. For example, 3 data bytes give a 10-byte frame whose length byte is
        // 0x0A.
        TPDULength = DATALength + 7;
        TPDU = new byte[TPDULength];

        // Build the TPDU frame
        int position = 0;

        TPDU[position++] = 0x02;    // start sequence
        // The cast keeps only the low 8 bits, so data longer than 248 bytes wraps the length
        // field.
        TPDU[position++] = (byte) TPDULength;

        CRCManager crc = new CRCManager();

        TPDU[position++] = (byte) 0x00; // diarioId
        TPDU[position++] = (byte) 0x03; // registroId

        for (byte element : DATA) {
            TPDU[position++] = element;
        }
        TPDU[position++] = (byte) 0x03; // stop
        
        // The CRC call receives the whole frame while its last two slots are still zero. Filling
        // them first would change its input.
        byte[] send = crc.crc16ccitt(TPDU);
        
        TPDU[position++] = send[0];
        TPDU[position++] = send[1];
        
        return TPDU;
	}
	
	/**
	 * Converts a byte array object ito an hexadecimal string object.
	 * 
	 * @param byteArray The byte array object that will be converted to hexa string.
	 * 
	 * @return The string respective to the byte array.
	 */
	public static String byteArrayToHexaStr(byte[] byteArray) {
		
		StringBuilder binStr = new StringBuilder();
		
		for (int i = 0; i < byteArray.length; i ++) {
			// %02X adds 256 to a negative Byte, so (byte) 0xFF prints "FF". Every byte, including
			// the last, gets a trailing space: {0x0A, 0xFF} gives "0A FF ".
			binStr.append(String.format("%02X", byteArray[i]));
			binStr.append(" ");
		}
		
		return binStr.toString();
	}

    /**
     * Returns a reverse order of a byte array. It'll calculate all necessary operations by itself.
     *
     * @param byteArray The byte array to be reversed
     */
    public static byte[] reverseByteArray(byte[] byteArray){
        // Null input returns null. Otherwise a new array is returned and the input is left as is.
        byte[]  result = null;

        if(byteArray != null){
            int      tempLen = byteArray.length;
            result = new byte[tempLen];
            int revIntIdx;
            for(int intIdx = 0; intIdx < tempLen; intIdx++){
                revIntIdx = tempLen - intIdx - 1;
                result[revIntIdx] = byteArray[intIdx];
            }
        }

        return result;
    }

	/**
	 * Returns a hexadecimal string object as the correspondent byte array object.
	 * 
	 * @param str The string object that must be a sequence of hexa values
	 *            that will be converted to a byte array.
	 *            Spaces are NOT allowed sequence, i.e., 374256439A
	 * 
	 * @return The byte array respective to the string object.
	 */
	public static byte[] hexaStrToByteArray(String str) {

        int strLen = str.length();
        // An empty string throws here. A trailing NUL character is left out of the length.
        int iNextChar = str.codePointBefore(strLen);

        if (iNextChar == 0) {
            strLen--;
        }

        // An odd digit count is padded with a leading zero, so "ABC" becomes {0x0A, 0xBC}.
        if ((strLen % 2) == 1) {
            str = "0" + str;
            strLen++;
        }

		byte[] interpretedByteArray = new byte[strLen/2];
		
		for (int i = 0; i < strLen / 2; i++) {
			interpretedByteArray[i] = (byte) (( (Character.digit(str.charAt(i * 2), 16) << 4)
                                                | Character.digit(str.charAt(i * 2 + 1), 16)) 
						                        & 0xFF);	
		}
		
		return interpretedByteArray;
	}

	/**
	 * The following methods are overloads for a more transparent usage
	 * 
	 * @see <b>byteArrayToInt(byte[] b, boolean bigEndian)</b>
	 */
	public static int byteArrayToInt(byte[] b) { return byteArrayToInt(b, true); }

	/**
	 * Converts a byte array object ito an integer object.
	 * 
	 * @param b The byte array object that will be converted to be an integer.
	 * @param isBigEndian Selects the order in which the bytes are visited; the
	 *                    first byte is always taken as the least significant one.
	 * 
	 * @return The integer respective to the byte array.
	 */
	public static int byteArrayToInt(byte[] b, boolean isBigEndian){

        int value = 0;
        int iStep = 0;

        if(isBigEndian){
            iStep = b.length - 1;
        }

        for (int iByte = 0; iByte < b.length; iByte++) {

            int index = Math.abs(iStep - iByte);

            // Byte i is always shifted by i*8, so {0x01, 0x02} gives 0x0201 = 513. Java takes int
            // shift distances mod 32, so a fifth byte would OR into the lowest byte.
            value |= (b[index] & 0x000000FF) << index * 8;
        }

        return value;
	}

	public static byte[] intToByteArray(int anInt) { return intToByteArray(anInt, true, 4); }

	public static byte[] intToByteArray(int anInt, boolean fBigEndian) { return intToByteArray(anInt, true, 4); }

	public static byte[] intToByteArray(int anInt, boolean fBigEndian, int iBytes) {
		// A negative iBytes passes this check, and the allocation below then throws
		// NegativeArraySizeException.
		if (iBytes > 4 || iBytes == 0) {
			iBytes = 4;
		}
		
		byte[] returnAr = new byte[iBytes];

		int iStep = 0;

		if(fBigEndian){
			iStep = returnAr.length - 1;
		}

		for (int iByte = 0; iByte < returnAr.length; iByte++) {
			int shift;
		    if(fBigEndian){
				shift = (iStep - iByte) * 8;
			}
			else{
				shift = (iByte - iStep) * 8;
			}
			
			// In both branches index k gets bits k*8 to k*8+7, so index 0 is the least
			// significant. For example, 0x0102 with 2 bytes gives {0x02, 0x01}.
			returnAr[(Math.abs(iStep - iByte))] = (byte) (anInt >> shift & 0xff);
		}

		return returnAr;
	}
}
