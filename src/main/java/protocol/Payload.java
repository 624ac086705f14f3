package protocol;

import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.reveal.crc.CRCManager;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * The meter's reply to a command, gathered frame by frame. The first frame's header gives the
 * frame count. The reply is a TPDU whose data starts with a status byte: 0x06 means done, and the
 * data after it is the value; any other status means the meter refused the request.
 */
public final class Payload {
    static final byte STATUS_OK = 0x06;

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private int expectedFrames = -1;
    private int receivedFrames;
    private OneTouchError error = OneTouchError.OPERATION_FAILED;

    /** @param request the data of the command this payload answers */
    public Payload(byte[] request) {
    }

    public void addFrame(Frame frame) {
        if ((frame.getHeader() & 0xC0) == Frame.BEGIN) {
            expectedFrames = frame.getHeader() & 0x3F;
            receivedFrames = 0;
            buffer.reset();
        }
        byte[] data = frame.getData();
        buffer.write(data, 0, data.length);
        receivedFrames++;
    }

    public boolean isComplete() {
        return receivedFrames >= expectedFrames && expectedFrames > 0;
    }

    public byte[] getBuffer() {
        return buffer.toByteArray();
    }

    /** The value in a complete reply, or null if the reply is malformed or refused (see getError). */
    public byte[] extractData(byte[] tpdu) {
        error = OneTouchError.OPERATION_FAILED;
        if (tpdu.length < 8 || tpdu[0] != 0x02 || (tpdu[1] & 0xFF) != tpdu.length || tpdu[tpdu.length - 3] != 0x03) {
            return null;
        }
        byte[] check = Arrays.copyOf(tpdu, tpdu.length);
        check[check.length - 2] = 0;
        check[check.length - 1] = 0;
        byte[] crc = new CRCManager().crc16ccitt(check);
        if (crc[0] != tpdu[tpdu.length - 2] || crc[1] != tpdu[tpdu.length - 1]) {
            return null;
        }
        if (tpdu[4] != STATUS_OK) {
            error = OneTouchError.INVALID_PARAMETER;
            return null;
        }
        return Arrays.copyOfRange(tpdu, 5, tpdu.length - 3);
    }

    public OneTouchError getError() {
        return error;
    }
}
