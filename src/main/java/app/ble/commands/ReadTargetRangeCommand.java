/*
 * Builds a four-byte read request whose last byte is chosen from the target type given at
 * construction and the device type set afterwards. The constructor parses nothing, so
 * setDeviceType must run before the command is sent. The reply is decoded as an int and wrapped in
 * a BloodGlucoseValue.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BloodGlucoseValue;

/**
 * ReadTargetRangeCommand
 */
public class ReadTargetRangeCommand extends BleCommand {
    /**
     * Fixed at construction; picks which branch of setDeviceType builds the parameter byte.
     */
    private final BloodGlucoseTargetType targetType;
    /**
     * Holds the device type last passed to setDeviceType and is read only inside that method.
     */
    private OneTouchDeviceType deviceType2;

    /**
     * Constructor
     *
     * @param targetType Target type such as for after meal
     */
    public ReadTargetRangeCommand(BloodGlucoseTargetType targetType) {
        this.targetType = targetType;
    }

    /**
     * Sets the device type and builds the command for it.
     */
    @Override
    public void setDeviceType(OneTouchDeviceType deviceType) {
        deviceType2 = deviceType;
        super.setDeviceType(deviceType);
        // If no case matches, for example LOW or HIGH with an unlisted device type, param stays 0
        // and queried stays false.
        byte param = 0;
        boolean queried = false;
        switch (targetType) {
            case LOW:
                // Only the two Flex models are sent with queried true; the Reflect pair and the
                // Select/Vue group differ only in the parameter byte.
                switch(deviceType2) {
                    case ULTRA_PLUS_FLEX:
                    case VERIO_FLEX:
                        param = 0x07;
                        queried = true;
                        break;
                    case ULTRA_PLUS_REFLECT:
                    case VERIO_REFLECT:
                        param = 0x0b;
                        break;
                    case SELECT_PLUS2:
                    case SELECT_PLUS_FLEX:
                    case VERIO_VUE:
                        param = 0x09;
                        break;
                }
                break;
            case HIGH:
                switch (deviceType2) {
                    case ULTRA_PLUS_FLEX:
                    case VERIO_FLEX:
                        param = 0x08;
                        queried = true;
                        break;
                    case ULTRA_PLUS_REFLECT:
                    case VERIO_REFLECT:
                        param = 0x0c;
                        break;
                    case SELECT_PLUS2:
                    case SELECT_PLUS_FLEX:
                    case VERIO_VUE:
                        param = 0x0a;
                        break;
                }
                break;
            // For the meal targets every device type gets a byte: the listed models override a
            // default, so BEFORE_MEAL_HIGH sends 0x0b on VERIO_VUE and 0x0e on any unlisted model.
            // queried stays false.
            case BEFORE_MEAL_LOW:
                if (deviceType2 == OneTouchDeviceType.SELECT_PLUS2
                        || deviceType2 == OneTouchDeviceType.VERIO_VUE) {
                    param = 0x09;
                } else {
                    param = 0x0d;
                }
                break;
            case BEFORE_MEAL_HIGH:
                if (deviceType2 == OneTouchDeviceType.SELECT_PLUS2) {
                    param = 0x0c;
                } else if (deviceType2 == OneTouchDeviceType.VERIO_VUE) {
                    param = 0x0b;
                } else {
                    param = 0x0e;
                }
                break;
            case AFTER_MEAL_LOW:
                if (deviceType2 == OneTouchDeviceType.SELECT_PLUS2) {
                    param = 0x0b;
                } else if (deviceType2 == OneTouchDeviceType.VERIO_VUE) {
                    param = 0x0c;
                } else {
                    param = 0x0f;
                }
                break;
            case AFTER_MEAL_HIGH:
                if (deviceType2 == OneTouchDeviceType.SELECT_PLUS2
                        || deviceType2 == OneTouchDeviceType.VERIO_VUE) {
                    param = 0x0a;
                } else {
                    param = 0x10;
                }
        }

        // For example, HIGH on VERIO_FLEX gives 04 0A 02 08 with queried true, and AFTER_MEAL_LOW
        // on SELECT_PLUS2 gives 04 0A 02 0B with queried false.
        super.parse(new byte[]{0x04, 0x0A, 0x02, param}, queried);
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_TARGET_RANGE;
    }

    public BloodGlucoseValue parseResponse(byte[] bytes) {
        // The whole reply goes through bytesToInt before wrapping; no unit conversion happens
        // here.
        return new BloodGlucoseValue(ByteUtils.bytesToInt(bytes));
    }

    public BloodGlucoseTargetType getTargetType() {
        return targetType;
    }
}
