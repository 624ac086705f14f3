package protocol;

import com.fenvevik.reveal.crc.CRCManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A command for the meter, framed as a TPDU (start 0x02, length, 0x00 0x03, data, stop 0x03, CRC
 * low and high) and cut into frames of 19 data bytes: the first frame's header holds the frame
 * count, each following one its index. The meter acknowledges each frame with one byte.
 */
public final class Packet {
    private final byte[] data;
    private final List<Frame> frames = new ArrayList<>();
    private int next;

    public Packet(byte[] data) {
        this.data = data;
        byte[] tpdu = encode(data, (byte) 0x03);
        int count = (tpdu.length + Frame.MAX_DATA - 1) / Frame.MAX_DATA;
        for (int i = 0; i < count; i++) {
            int header = i == 0 ? Frame.BEGIN | count : Frame.TRANSFER | i;
            frames.add(Frame.of(header, Arrays.copyOfRange(tpdu, i * Frame.MAX_DATA, Math.min(tpdu.length, (i + 1) * Frame.MAX_DATA))));
        }
    }

    /** A TPDU around data: 0x02, length, 0x00, idByte, data, 0x03, then the CRC of all of it. */
    static byte[] encode(byte[] data, byte idByte) {
        byte[] tpdu = new byte[data.length + 7];
        tpdu[0] = 0x02;
        tpdu[1] = (byte) tpdu.length;
        tpdu[2] = 0x00;
        tpdu[3] = idByte;
        System.arraycopy(data, 0, tpdu, 4, data.length);
        tpdu[tpdu.length - 3] = 0x03;
        byte[] crc = new CRCManager().crc16ccitt(tpdu);
        tpdu[tpdu.length - 2] = crc[0];
        tpdu[tpdu.length - 1] = crc[1];
        return tpdu;
    }

    public byte[] getPayloadBytes() {
        return data;
    }

    /** The next frame to send, or null once all were sent. */
    public Frame nextFrame() {
        return next < frames.size() ? frames.get(next++) : null;
    }

    /** What the meter answers to each frame of this packet. */
    public Frame getAckFrame() {
        return Frame.of(Frame.ACK | frames.size(), new byte[0]);
    }
}
