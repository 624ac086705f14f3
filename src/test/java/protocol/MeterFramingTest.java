/*
 * Pins the meter codec's byte rules against hand-built input. A frames helper splits an encoded
 * packet the way a reply arrives, so Payload can be fed frame by frame. Packet.encode supplies
 * well-formed packets that tests then corrupt to reach each error. ByteUtils and TimeUtils are
 * checked with worked values.
 */
package protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ble.codec.ByteUtils;
import app.ble.codec.TimeUtils;

import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.reveal.crc.CRCManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The codec rules a meter session rests on: frames, CRC, replies, little-endian numbers and
 * timestamps in seconds since 2000.
 */
public class MeterFramingTest {

    /**
     * Ceiling division into 19-byte chunks: a 27-byte packet gives (27 + 18) / 19 = 2 frames. The
     * first frame's header holds the frame count and each later one holds 0x40 plus its index.
     */
    private static Frame[] frames(byte[] tpdu) {
        int count = (tpdu.length + 18) / 19;
        Frame[] frames = new Frame[count];
        for (int i = 0; i < count; i++) {
            frames[i] = Frame.of(i == 0 ? count : 0x40 | i, Arrays.copyOfRange(tpdu, i * 19, Math.min(tpdu.length, i * 19 + 19)));
        }
        return frames;
    }

    @Test
    public void crcIsCcittOverTheFrameWithZeroCrcBytes() {
        // The check string fixes the CRC variant and shows that its bytes come low byte first.
        assertArrayEquals(new byte[]{(byte) 0xB1, 0x29}, new CRCManager().crc16ccitt("123456789".getBytes(StandardCharsets.US_ASCII)));
        // A 2-byte body encodes to 9 bytes: the seven bytes asserted below, then the CRC at
        // indexes 7 and 8, which matches the length byte 0x09.
        byte[] tpdu = Packet.encode(new byte[]{0x20, 0x02}, (byte) 0x03);
        byte[] zeroed = Arrays.copyOf(tpdu, tpdu.length);
        zeroed[7] = 0;
        zeroed[8] = 0;
        assertArrayEquals(new byte[]{0x02, 0x09, 0x00, 0x03, 0x20, 0x02, 0x03}, Arrays.copyOf(tpdu, 7));
        assertArrayEquals(new CRCManager().crc16ccitt(zeroed), Arrays.copyOfRange(tpdu, 7, 9));
    }

    @Test
    public void aLongCommandIsSentInFramesOfNineteenBytes() {
        // Thirty data bytes plus seven of packet overhead make 37: one full 19-byte frame, then an
        // 18-byte second one, after which nextFrame returns null.
        Packet packet = new Packet(new byte[30]);
        Frame first = packet.nextFrame();
        Frame second = packet.nextFrame();
        assertNull(packet.nextFrame());
        assertEquals(20, first.getEncodedBytes().length);
        assertEquals(0x02, first.getEncodedBytes()[0]);
        assertEquals(0x41, second.getEncodedBytes()[0]);
        assertEquals(37 - 19, second.getData().length);
        assertArrayEquals(new byte[]{(byte) 0x82}, packet.getAckFrame().getRawBytes());
        assertArrayEquals(new byte[]{(byte) 0x81}, second.getRawBytes());
    }

    @Test
    public void aReplyIsGatheredAcrossFramesThenChecked() {
        // A 20-byte reply encodes to 27 bytes, which is two frames. Only the first frame announces
        // the count, so the payload stays incomplete until the second arrives.
        byte[] value = new byte[20];
        value[0] = 0x06;
        value[19] = 0x2A;
        Payload payload = new Payload(new byte[0]);
        Frame[] reply = frames(Packet.encode(value, (byte) 0x03));
        payload.addFrame(reply[0]);
        assertFalse(payload.isComplete());
        payload.addFrame(reply[1]);
        assertTrue(payload.isComplete());
        // Extraction drops the reply's first byte, so 19 bytes remain and the last one, 0x2A, sits
        // at index 18.
        byte[] data = payload.extractData(payload.getBuffer());
        assertEquals(19, data.length);
        assertEquals(0x2A, data[18]);
    }

    @Test
    public void aDamagedOrRefusedReplyGivesItsError() {
        Payload payload = new Payload(new byte[0]);
        byte[] damaged = Packet.encode(new byte[]{0x06, 0x01}, (byte) 0x03);
        damaged[5] = 0x02;
        assertNull(payload.extractData(damaged));
        assertEquals(OneTouchError.OPERATION_FAILED, payload.getError());
        // Only three bytes arrive, although the length byte says five.
        assertNull(payload.extractData(new byte[]{0x02, 0x05, 0x00}));
        assertEquals(OneTouchError.OPERATION_FAILED, payload.getError());
        assertNull(payload.extractData(Packet.encode(new byte[]{0x15}, (byte) 0x03)));
        assertEquals(OneTouchError.INVALID_PARAMETER, payload.getError());
        assertFalse(new Frame(new byte[]{(byte) 0x81}).isValid());
    }

    @Test
    public void numbersAreLittleEndianAndTimesCountSecondsFrom2000() {
        assertEquals(0x0201, ByteUtils.bytesToInt(new byte[]{0x01, 0x02}));
        // One day of seconds gives the 2000 epoch plus 86,400,000 ms, in UTC.
        long millis = TimeUtils.secondsSince2000ToEpochMillis(24L * 3600);
        assertEquals(946771200000L, millis);
        // The way back adds the default zone's offset, so it is an exact inverse only when that
        // zone is UTC.
        int localOffset = TimeZone.getDefault().getOffset(millis) / 1000;
        assertEquals(24L * 3600 + localOffset, TimeUtils.toSecondsSince2000(millis));
        assertTrue(TimeUtils.isWithinSupportedRange(millis));
        assertFalse(TimeUtils.isWithinSupportedRange(2524608000000L));
    }
}
