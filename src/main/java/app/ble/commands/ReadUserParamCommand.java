package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.OneTouchUserParam;

/**
 * ReadUserParamCommand
 */
public class ReadUserParamCommand extends BleCommand {
    private OneTouchUserParam userParam;

    /**
     * Constructor
     * @param userParam The requested user parameter
     */
    public ReadUserParamCommand(OneTouchUserParam userParam) {
        this.userParam = userParam;
        super.parse(
                new byte[]{
                        0x4, 0xa, 0x2, userParam.getAddress()
                }, false
        );
    }

    /**
     * Gets the {@link BleCommandType} associated with this command object.
     *
     * @return The {@link BleCommandType}
     */
    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_METER_TOOL_STATUS;
    }

    public int parseResponse(byte[] response) {
        return ByteUtils.bytesToInt(response);
    }

    public OneTouchUserParam getUserParam() {
        return userParam;
    }
}
