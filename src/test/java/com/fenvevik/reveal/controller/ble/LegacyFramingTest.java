/*
 * Checks the legacy ICD framing without a meter. ICDMessage splits a command into packets, and
 * BleDataParser unwraps replies built by BleMeterSerialData.createByteArray. BleController's scan
 * runs on its own looper thread under Robolectric's Bluetooth shadow. Parser failures are compared
 * by the code their BleParseException carries.
 */
package com.fenvevik.reveal.controller.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.fenvevik.reveal.controller.ble.commands.ICDMessage;
import com.fenvevik.reveal.controller.ble.exceptions.BleParseException;
import com.fenvevik.reveal.entity.BleScanResult;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The legacy sync's ICD framing (packet headers, TPDU around the command, reply checks) and its scan. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFramingTest {

    /**
     * Frames the given status and value bytes as a reply. A two-byte body comes out as nine bytes,
     * so the framing adds seven, the same seven that turn a 30-byte command into 37.
     */
    private static byte[] reply(byte... statusAndValue) {
        return new BleMeterSerialData(null, null, null).createByteArray(statusAndValue);
    }

    /**
     * Returns the code of the BleParseException that the parse throws. fail throws when parsing
     * succeeds, so the final return is never reached.
     */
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
        // 37 bytes at 19 payload bytes per packet (20 minus the one-byte header) need two packets.
        // The second packet carries the remaining 18 bytes plus its header.
        assertEquals(2, message.getRequiredPacketCount());
        byte[] first = message.createPacketByteArray(0);
        byte[] second = message.createPacketByteArray(1);
        assertEquals(20, first.length);
        assertEquals(0x02, first[0]);
        assertEquals(0x41, second[0]);
        // Dropping each packet's header byte and joining the rest must give back the whole
        // message. The message starts with 0x02 and has 0x03 at index 34, with two bytes after it.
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
        // The two-byte reply is nine bytes long; copied into a zeroed 19-byte buffer, it must
        // still parse to its one value byte.
        byte[] padded = new byte[19];
        System.arraycopy(reply((byte) 0x06, (byte) 0x01), 0, padded, 0, 9);
        assertArrayEquals(new byte[]{0x01}, new BleDataParser().parse(padded));

        // Changing one framed byte after building makes the parser report ERROR_CRC instead of a
        // value. A reply holding only status 0x15 counts as an invalid parameter, and the
        // four-byte array counts as malformed.
        byte[] corrupt = reply((byte) 0x06, (byte) 0x10);
        corrupt[5] = 0x11;
        assertEquals(BleDataParser.ERROR_CRC, parseError(corrupt));
        assertEquals(BleDataParser.ERROR_INVALID_PARAMETER, parseError(reply((byte) 0x15)));
        assertEquals(BleDataParser.ERROR_MALFORMED, parseError(new byte[]{0x02, 0x09, 0x00, 0x03}));
    }

    @Test
    public void aStopWithNoArgumentEndsTheScanCycle() {
        BleController controller = new BleController(new BleScanResult(), RuntimeEnvironment.getApplication());
        BluetoothAdapter adapter = controller.getBluetoothAdapter();
        shadowOf(adapter).setEnabled(true);
        // Only a looper whose thread is still alive and named BLE SCAN THREAD is taken, so loopers
        // of ended threads are skipped.
        Looper worker = ShadowLooper.getAllLoopers().stream().filter(l -> l.getThread().isAlive()
                && l.getThread().getName().equals("BLE SCAN THREAD")).findFirst().get();
        try {
            controller.handleMessage(BleController.MESSAGE_SCAN, true);
            shadowOf(worker).idle();
            assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
            shadowOf(worker).idleFor(Duration.ofSeconds(12)); // paused, the restart pending

            // The scan was paused with a restart pending. Idling fifteen seconds after the stop
            // gives that restart time to run, so the empty callback list shows that the stop ended
            // the cycle.
            controller.handleMessage(BleController.MESSAGE_STOP_SCAN);
            shadowOf(worker).idleFor(Duration.ofSeconds(15));
            assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        } finally {
            controller.dispose();
        }
    }
}
