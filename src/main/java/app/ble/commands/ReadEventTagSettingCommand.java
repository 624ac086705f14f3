/*
 * Builds the read request 04 0A 02 followed by the position's byte value, and maps the integer
 * reply to an EventTag through EventTag.fromValue.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.enumeration.EventTagPosition;

/**
 * Read Event Tag Setting <br/><br/>
 *
 * Read the event tag configured at the given position.
 */
public class ReadEventTagSettingCommand extends BleCommand {

    /**
     * Public and mutable, but changing it after construction does not alter the packet already
     * built.
     */
    public EventTagPosition eventTagPosition;

    public ReadEventTagSettingCommand(EventTagPosition eventTagPosition) {

        this.eventTagPosition = eventTagPosition;

        byte[] data = {
                (byte) 0x04,
                (byte) 0x0A,
                (byte) 0x02,
                eventTagPosition.mByteValue
        };

        parse(data, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_EVENT_TAG_SETTING;
    }

    public EventTag decodeEventTag(byte[] encoded) {
        return EventTag.fromValue(ByteUtils.bytesToInt(encoded));
    }

}
