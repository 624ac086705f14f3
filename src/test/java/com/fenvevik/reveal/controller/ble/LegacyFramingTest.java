package com.fenvevik.reveal.controller.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fenvevik.reveal.controller.ble.commands.ICDMessage;
import com.fenvevik.reveal.controller.ble.exceptions.BleParseException;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The legacy sync's ICD framing: packet headers, TPDU around the command, reply checks. */
public class LegacyFramingTest {

    private static byte[] reply(byte... statusAndValue) {
        return new BleMeterSerialData(null, null, null).createByteArray(statusAndValue);
    }

    private static int parseError(byte[] message) {
        try {
            new BleDataParser().parse(message);
        } catch (BleParseException e) {
            return e.getCode();
        }
        fail("parsed");
        return 0;
    }

    @Test
    public void aCommandIsCutIntoPacketsWithCountThenIndexHeaders() {
        ICDMessage message = new ICDMessage(new byte[30]);
        assertEquals(37, message.length());
        assertEquals(2, message.getRequiredPacketCount());
        byte[] first = message.createPacketByteArray(0);
        byte[] second = message.createPacketByteArray(1);
        assertEquals(20, first.length);
        assertEquals(0x02, first[0]);
        assertEquals(0x41, second[0]);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        joined.write(first, 1, first.length - 1);
        joined.write(second, 1, second.length - 1);
        assertArrayEquals(message.getMessageBytes(), joined.toByteArray());
        assertEquals(0x02, message.getMessageBytes()[0]);
        assertEquals(0x03, message.getMessageBytes()[34]);
    }

    @Test
    public void aReplyGivesItsValueOnlyWhenFramedCheckedAndAccepted() throws BleParseException {
        assertArrayEquals(new byte[]{0x10, 0x20}, new BleDataParser().parse(reply((byte) 0x06, (byte) 0x10, (byte) 0x20)));
        byte[] padded = new byte[19];
        System.arraycopy(reply((byte) 0x06, (byte) 0x01), 0, padded, 0, 9);
        assertArrayEquals(new byte[]{0x01}, new BleDataParser().parse(padded));

        byte[] corrupt = reply((byte) 0x06, (byte) 0x10);
        corrupt[5] = 0x11;
        assertEquals(BleDataParser.ERROR_CRC, parseError(corrupt));
        assertEquals(BleDataParser.ERROR_INVALID_PARAMETER, parseError(reply((byte) 0x15)));
        assertEquals(BleDataParser.ERROR_MALFORMED, parseError(new byte[]{0x02, 0x09, 0x00, 0x03}));
    }
}
