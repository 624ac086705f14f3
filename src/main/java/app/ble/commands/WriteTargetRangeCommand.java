/*
 * Writes a glucose target value whose register address depends on both the target type and the
 * meter model. The constructor only stores the inputs; the eight-byte packet is built in
 * setDeviceType. That method must be called before the command has any data, and calling it again
 * rebuilds the packet for the new model. The packet is 03 0A 01, then an address, then the target
 * value as four little-endian bytes.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;

public class WriteTargetRangeCommand extends BleCommand {

    private final BloodGlucoseTargetType targetType;
    private final int targetValue;

    public WriteTargetRangeCommand(BloodGlucoseTargetType targetType, int targetValue) {
        this.targetType = targetType;
        this.targetValue = targetValue;
    }

    /**
     * Stores the model through the superclass first, since the address switch below reads the
     * inherited deviceType.
     */
    @Override
    public void setDeviceType(OneTouchDeviceType deviceType) {
        super.setDeviceType(deviceType);

        byte[] data = new byte[8];

        data[0] = (byte) 0x03;
        data[1] = (byte) 0x0A;
        data[2] = (byte) 0x01;
        data[3] = (byte) 0x00; // address (determined below)

        // Example: a target of 180 (0xB4) gives B4 00 00 00 in bytes 4 to 7.
        data[4] = (byte) (targetValue & 0x000000FF); // param data
        data[5] = (byte) (targetValue >> 8 & 0x000000FF);
        data[6] = (byte) (targetValue >> 16 & 0x000000FF);
        data[7] = (byte) (targetValue >> 24 & 0x000000FF);

        // Example: HIGH on VERIO_REFLECT yields address 0x0C, on VERIO_VUE 0x0A, and on any other
        // model 0x08. A target type without a case leaves the address at 0x00.
        switch(targetType){

            case HIGH:
                switch(deviceType) {
                    case VERIO_REFLECT:
                    case ULTRA_PLUS_REFLECT:
                        data[3] = (byte) 0x0C;
                        break;
                    case VERIO_VUE:
                    case SELECT_PLUS2:
                    case SELECT_PLUS_FLEX:
                        data[3] = (byte) 0x0A;
                        break;
                    default:
                        data[3] = (byte) 0x08;
                        break;
                }
                break;

            case LOW:
                switch(deviceType) {
                    case VERIO_REFLECT:
                    case ULTRA_PLUS_REFLECT:
                        data[3] = (byte) 0x0B;
                        break;
                    case VERIO_VUE:
                    case SELECT_PLUS2:
                    case SELECT_PLUS_FLEX:
                        data[3] = (byte) 0x09;
                        break;
                    default:
                        data[3] = (byte) 0x07;
                        break;
                }
                break;

            case AFTER_MEAL_HIGH:
                // Only VERIO_VUE and SELECT_PLUS2 get 0x0A here; SELECT_PLUS_FLEX falls to 0x10,
                // unlike in the HIGH and LOW cases.
                if (deviceType == OneTouchDeviceType.VERIO_VUE || deviceType == OneTouchDeviceType.SELECT_PLUS2) {
                    data[3] = (byte) 0x0A;
                } else {
                    data[3] = (byte) 0x10;
                }
                break;

            case BEFORE_MEAL_HIGH:
                if (deviceType == OneTouchDeviceType.VERIO_VUE) {
                    data[3] = (byte) 0x0B;
                } else if (deviceType == OneTouchDeviceType.SELECT_PLUS2) {
                    data[3] = (byte) 0x0C;
                } else {
                    data[3] = (byte) 0x0E;
                }
                break;

            case BEFORE_MEAL_LOW:
                if (deviceType == OneTouchDeviceType.VERIO_VUE || deviceType == OneTouchDeviceType.SELECT_PLUS2) {
                    data[3] = (byte) 0x09;
                } else {
                    data[3] = (byte) 0x0D;
                }
                break;

            case AFTER_MEAL_LOW:
                if (deviceType == OneTouchDeviceType.VERIO_VUE) {
                    data[3] = (byte) 0x0C;
                } else if (deviceType == OneTouchDeviceType.SELECT_PLUS2) {
                    data[3] = (byte) 0x0B;
                } else {
                    data[3] = (byte) 0x0F;
                }
                break;

            default:
                break;
        }

        parse(data, true);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_TARGET_RANGE;
    }

    public int decodeInt(byte[] encoded) {
        return ByteUtils.bytesToInt(encoded);
    }

}
