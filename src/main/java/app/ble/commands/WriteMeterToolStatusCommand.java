/*
 * Writes one user parameter and decodes the reply as an int. The packet is 03 0A 01, then the
 * parameter's address, then its 32-bit value.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.OneTouchUserParam;

public class WriteMeterToolStatusCommand extends BleCommand {

    private final OneTouchUserParam userParam;

    public WriteMeterToolStatusCommand(OneTouchUserParam userParam) {
        this.userParam = userParam;

        byte[] data = new byte[8];

        data[0] = 3;
        data[1] = 10;
        data[2] = 1;
        data[3] = userParam.getAddress(); // address

        // The value is stored least significant byte first, so 0x01020304 is sent as 04 03 02 01.
        data[4] = (byte) (userParam.getValue() & 0x000000FF); // param data
        data[5] = (byte) (userParam.getValue() >> 8 & 0x000000FF);
        data[6] = (byte) (userParam.getValue() >> 16 & 0x000000FF);
        data[7] = (byte) (userParam.getValue() >> 24 & 0x000000FF);

        parse(data, true);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_METER_TOOL_STATUS;
    }

    public int decodeInt(byte[] encoded) {
        return ByteUtils.bytesToInt(encoded);
    }

    public OneTouchUserParam getUserParam() {
        return userParam;
    }

}
