/*
 * Builds the enable command packet: a fixed two-byte header 04 11, optionally followed by a
 * 16-byte block made from an 8-byte hex key. The constructor builds the header-only packet, and
 * setKeyHex rebuilds it, so the key must be set after construction for the block to be sent. The
 * block is made in two steps: expandKey rearranges the key and doubles it to 16 bytes, then
 * encryptAes encrypts it with the constant AES key. The result is appended after the header and
 * passed to the inherited parse.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.codec.KeyConstants;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class EnablePremiumModeCommand extends BleCommand {

    /**
     * Empty by default, so the packet built in the constructor carries only the header.
     */
    private String keyHex = "";

    public EnablePremiumModeCommand() {
        buildPacket();
    }

    private void buildPacket() {

        byte[] data = new byte[] { (byte) 0x04, (byte) 0x11 };

        if (keyHex.length() > 0) {
            byte[] keyBytes = ByteUtils.hexToBytes(keyHex);
            // Any key that does not decode to exactly 8 bytes leaves the header-only packet in
            // place.
            if (keyBytes.length == 8) {

                byte[] expandedKey = expandKey(keyBytes);

                byte[] encryptedKeyData = encryptAes(expandedKey);

                // With a 16-byte encrypted block the packet is 18 bytes long.
                data = new byte[encryptedKeyData.length + 2];

                data[0] = (byte) 0x04;
                data[1] = (byte) 0x11;

                System.arraycopy(encryptedKeyData, 0, data, 2, encryptedKeyData.length);

            }
        }

        parse(data, false);

    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.ENABLE_PREMIUM_MODE;
    }

    public void setKeyHex(String keyHex) {
        this.keyHex = keyHex;
        buildPacket(); // update the data block for this command whenever the key changes
    }

    public String getKeyHex() {
        return keyHex;
    }

    // Reorders the reversed 8-byte key into an 8-byte block and repeats it to fill 16 bytes
    public byte[] expandKey(byte[] keyData) {

        byte[] newKeyData = new byte[16];

        // Example with key bytes k0..k7: reversed they are k7..k0, so the block becomes k5 k4 k3
        // k2 k1 k0 k7 k6, written twice. If the reversal yields null, the zero-filled 16-byte
        // array is returned.
        keyData = ByteUtils.reverseBytes(keyData);
        if (keyData != null) {
            System.arraycopy(keyData, 2, newKeyData, 0, 2);
            System.arraycopy(keyData, 4, newKeyData, 2, 4);
            System.arraycopy(keyData, 0, newKeyData, 6, 2);
            System.arraycopy(newKeyData, 0, newKeyData, 8, 8);
        }

        return newKeyData;

    }

    public byte[] encryptAes(byte[] data) {

        try {
            // NoPadding needs an input length that is a multiple of 16, which the 16-byte expanded
            // key meets.
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            SecretKeySpec secretKey = new SecretKeySpec(KeyConstants.aesKey, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(data);
        } catch (IllegalBlockSizeException | BadPaddingException | InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }

        // Reached only after a caught exception, in which case the input is returned unencrypted.
        return data;
    }

}
