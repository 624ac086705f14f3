package app.ble.codec;

/**
 * Key material for the meter's premium mode. It is not part of this source tree, so it stays
 * empty and premium mode cannot be enabled.
 */
public final class KeyConstants {
    public static final byte[] aesKey = new byte[0];

    private KeyConstants() {
    }
}
