/*
 * Encrypts a string with AES in CBC mode, using a key string and IV that stay fixed for the life
 * of the class, and returns the ciphertext as Base64 text.
 */
package app.ble.codec;

import android.util.Base64;

import com.fenvevik.devicesync.b.StringType;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {

    private final static byte[] IV = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00};
    /**
     * Read once when the class loads; its UTF-8 bytes become the AES key, so their count must be
     * 16, 24 or 32, or init throws InvalidKeyException.
     */
    private final static String KEY = StringType.ENCRYPTION_SYMMETRIC_KEY.get();

    public static String encrypt(String data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(IV));
        // PKCS5 padding rounds up to whole 16-byte blocks, so a 5-byte input gives 16 bytes and 24
        // Base64 characters. Base64.DEFAULT also wraps long output and ends it with a newline.
        return Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.DEFAULT);
    }
}
