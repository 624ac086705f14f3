package protocol;

/**
 * One BLE write or notification of at most 20 bytes: a header byte, then up to 19 data bytes.
 * The header's top two bits say what it is (0x00 first frame, whose low six bits give the frame
 * count; 0x40 a following frame, low six bits its index; 0x80 an acknowledgement, 0xC0 a refusal).
 */
public final class Frame {
    static final int BEGIN = 0x00;
    static final int TRANSFER = 0x40;
    static final int ACK = 0x80;
    static final int MAX_DATA = 19;

    private final byte[] encoded;

    public Frame(byte[] encoded) {
        this.encoded = encoded;
    }

    static Frame of(int header, byte[] data) {
        byte[] bytes = new byte[data.length + 1];
        bytes[0] = (byte) header;
        System.arraycopy(data, 0, bytes, 1, data.length);
        return new Frame(bytes);
    }

    int getHeader() {
        return encoded[0] & 0xFF;
    }

    /** Begin or transfer frames that carry data are valid replies; anything else is not. */
    public boolean isValid() {
        int type = getHeader() & 0xC0;
        return encoded.length > 1 && (type == BEGIN || type == TRANSFER);
    }

    /** The data after the header, or null for a frame that is only a header. */
    public byte[] getData() {
        if (encoded.length < 2) {
            return null;
        }
        byte[] data = new byte[encoded.length - 1];
        System.arraycopy(encoded, 1, data, 0, data.length);
        return data;
    }

    /** The bytes on the wire. */
    public byte[] getEncodedBytes() {
        return encoded;
    }

    /** The one-byte acknowledgement of this frame: 0x80 with the frame's low six header bits. */
    public byte[] getRawBytes() {
        return new byte[]{(byte) (ACK | (getHeader() & 0x3F))};
    }
}
