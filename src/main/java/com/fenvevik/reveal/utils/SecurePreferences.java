/*
 * Implements SharedPreferences over a backing store from LegacyPrefs. Every entry name and value
 * is encrypted with AES-CBC and Base64-encoded before it is stored. The constructor must run
 * first: it fills the static prefs, key and iv that all instances, the static encrypt helpers and
 * EncryptedEditor share. It also stores a generated key and IV under names derived from the
 * package name and the device ANDROID_ID. Because the IV is fixed, a given name always encrypts to
 * the same text, which is how reads find entries. Reads also try the older ECB format and rewrite
 * single values found that way in CBC form.
 */
package com.fenvevik.reveal.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.NotNull;

import com.fenvevik.reveal.database.RevealDatabaseHelper;
import logging.Logger;
import app.prefs.LegacyPrefs;

public final class SecurePreferences implements SharedPreferences {

    /**
     * These fields are static, so they are shared by every instance and editor in the process.
     * prefs is set only by the first constructor, while key and iv are reloaded on each
     * construction.
     */
    private static SharedPreferences prefs;
    private static byte[] iv;
    private static byte[] key;

    public SecurePreferences(Context context) {
        if (prefs == null) {
            prefs = LegacyPrefs.getInstance(context);
        }

        // Any failure while deriving or loading the key or IV is rethrown as
        // IllegalStateException, so construction never finishes without both.
        try {
            initKey(context);
            initIv(context);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static SharedPreferences getPrefs() {
        return prefs;
    }

    static String encrypt(String value) {
        return encryptSafe(value);
    }

    /**
     * Unlike encrypt, these throw on failure. remove uses both to reach an entry under either name
     * format.
     */
    static String encryptEcb(String value) throws Exception {
        return aesEcbEncrypt(value);
    }

    static String encryptCbc(String value) throws Exception {
        return aesCbcEncrypt(value);
    }

    /**
     * Encoding must use the same flags, or stored names stop matching.
     */
    private static byte[] base64Decode(String value) {
        return Base64.decode(value, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Null or empty input is returned unchanged. A value that fails CBC decryption is retried as
     * ECB; if that works and keyName is given, the entry is rewritten in CBC form. If both fail,
     * the result is null and the failure goes to Crashlytics.
     */
    private String decrypt(String value, String keyName) {
        if (value != null && value.length() != 0) {
            try {
                value = aesCbcDecrypt(value);
            } catch (Exception e) {
                Logger.logException(e, SecurePreferences.class.getName(), "decrypt");
                // The ciphertext is kept aside because value is reset to null, which is what the
                // caller gets if the ECB attempt also throws.
                String cipherText = value;
                value = null;

                // fall back to the legacy ECB format and store the entry again
                try {
                    value = aesEcbDecrypt(cipherText);
                    if (keyName != null) {
                        replaceEntry(keyName, value);
                    }
                } catch (Exception ecbException) {
                    FirebaseCrashlytics.getInstance().log("Error decrypting key: " + keyName);
                    FirebaseCrashlytics.getInstance().recordException(ecbException);
                }
            }

            return value;
        } else {
            return value;
        }
    }

    @NotNull
    private static String aesEcbDecrypt(String value) throws Exception {

        Cipher cipher = Cipher.getInstance("AES");
        // Plain "AES" uses the provider's default mode and padding, which matches what
        // aesEcbEncrypt writes.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(base64Decode(value)), StandardCharsets.UTF_8);
    }

    private static String aesCbcDecrypt(String value) throws Exception {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(base64Decode(value)), StandardCharsets.UTF_8);
    }

    private static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Null or empty input is returned unchanged, so an empty string is stored as empty and read
     * back as empty. An encryption failure is logged and yields null.
     */
    private static String encryptSafe(String value) {
        String result = null;
        if (value != null && value.length() != 0) {

            try {
                result = aesCbcEncrypt(value);
            } catch (Exception e) {
                Logger.logException(e, SecurePreferences.class.getName(), "encrypt");
            }
        } else {
            result = value;
        }

        return result;
    }

    /**
     * Used to compute the name an entry had in the older ECB format, for lookups and removal.
     */
    private static String aesEcbEncrypt(String value) throws Exception {

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return base64Encode(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    private static String aesCbcEncrypt(String value) throws Exception {

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return base64Encode(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    private static String derivePackageKeyName(Context context)
            throws InvalidKeySpecException, NoSuchAlgorithmException {
        return deriveKey(context.getPackageName().toCharArray(), context);
    }

    /**
     * Asks for a 256-bit key and falls back to 192, then 128 bits, if init throws. A 32-byte key
     * encodes to 43 unpadded Base64 characters, since 256 bits at 6 bits per character rounds up
     * to 43.
     */
    private static String generateAesKey() throws NoSuchAlgorithmException {
        int outputKeyLength = 256;
        SecureRandom secureRandom = new SecureRandom();
        // Do *not* seed secureRandom! Automatically seeded from system entropy.
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");

        try {
            keyGenerator.init(outputKeyLength, secureRandom);
        } catch (Exception e) {
            try {
                keyGenerator.init(192, secureRandom);
            } catch (Exception x) {
                keyGenerator.init(128, secureRandom);
            }
        }
        byte[] key = keyGenerator.generateKey().getEncoded();
        return base64Encode(key);
    }

    /**
     * Uses the same derivation as the key's name but from a fixed character array, so the IV and
     * the key are stored under different names.
     */
    private static String deriveIvKeyName(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
        return deriveKey("IV_T6vDtXPrJsG0Jyx".toCharArray(), context);
    }

    /**
     * 16 bytes is one AES block and encodes to 22 unpadded Base64 characters.
     */
    private static String generateIv() {
        byte[] key = randomBytes();
        return base64Encode(key);
    }

    /**
     * PBKDF2 with HMAC-SHA1, 1000 iterations and the ANDROID_ID bytes as salt gives the same
     * 256-bit result for the same input and ANDROID_ID. That is how initKey and initIv find their
     * stored entries on later runs; a different ANDROID_ID gives new names, and new values are
     * generated. A null ANDROID_ID makes getBytes throw, which the constructor rethrows.
     */
    private static String deriveKey(char[] input, Context context)
            throws InvalidKeySpecException, NoSuchAlgorithmException {
        int outputKeyLength = 256;
        byte[] deviceSerialNumber = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes();
        int iterations = 1000;
        PBEKeySpec keySpec = new PBEKeySpec(input, deviceSerialNumber, iterations, outputKeyLength);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] key = keyFactory.generateSecret(keySpec).getEncoded();
        return base64Encode(key);
    }

    private static byte[] randomBytes() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * Tries the CBC form of the name, then the ECB form. The set elements are returned still
     * encrypted, and any failure gives null, which getStringSet treats as absent.
     */
    private Set<String> getEncryptedSet(String keyName) {
        Set<String> output = null;

        try {
            Set<String> input = prefs.getStringSet(aesCbcEncrypt(keyName), null);
            if (input == null) {
                input = prefs.getStringSet(aesEcbEncrypt(keyName), null);
            }

            output = input;
        } catch (Exception e) {
            Logger.logException(e, SecurePreferences.class.getName(), "getEncryptedSet");
        }
        return output;
    }

    private String getEncryptedString(String key) {
        String output = null;
        if (key != null) {
            try {
                output = prefs.getString(aesCbcEncrypt(key), null);
                if (output == null) {
                    output = prefs.getString(aesEcbEncrypt(key), null);
                }
            } catch (Exception e) {
                Logger.logException(e, SecurePreferences.class.getName(), "encrypt");
            }
        }

        return output;
    }

    /**
     * Reuses the stored IV if there is one; otherwise it generates and stores one. apply writes
     * asynchronously, but the backing preferences show the new value in memory at once.
     */
    private void initIv(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
        String ivKeyName = deriveIvKeyName(context);
        String ivValue = null;
        ivValue = prefs.getString(ivKeyName, null);
        if (ivValue == null) {
            ivValue = generateIv();
            prefs.edit()
                    .putString(ivKeyName, ivValue)
                    .apply();
        }

        iv = base64Decode(ivValue);
    }

    /**
     * Same load-or-create step for the key. The Base64 key string is also passed to the database
     * helper, so the helper receives whichever key this method settles on.
     */
    private void initKey(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
        String passwordKeyName = derivePackageKeyName(context);
        String encryptionKey = null;
        encryptionKey = prefs.getString(passwordKeyName, null);

        if (encryptionKey == null) {
            encryptionKey = generateAesKey();
            prefs.edit()
                    .putString(passwordKeyName, encryptionKey)
                    .apply();
        }

        key = base64Decode(encryptionKey);
        RevealDatabaseHelper database = RevealDatabaseHelper.getInstance(context);
        database.setCipherKey(encryptionKey);

    }

    /**
     * Removal must come first. remove clears both the ECB and CBC names, so running it after the
     * put would delete the CBC entry just written.
     */
    private void replaceEntry(String key, String value) {
        edit().remove(key).apply();
        edit().putString(key, value).apply();
    }

    @Override
    public boolean contains(String key) {
        boolean result = false;

        try {
            // Any exception, including the one a null key causes, is swallowed and reported as
            // absent.
            result = prefs.contains(aesCbcEncrypt(key)) || prefs.contains(aesEcbEncrypt(key));
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public Map<String, String> getAll() {
        // Every stored name and value goes through decrypt with no key name, so ECB entries are
        // not rewritten here. The key and IV entries are stored without AES and pass through as
        // well; anything that fails both modes maps to null.
        Map<String, ?> encryptedMap = prefs.getAll();
        Map<String, String> result = new HashMap<>(encryptedMap.size());

        for (Map.Entry<String, ?> entry : encryptedMap.entrySet()) {
            try {
                result.put(this.decrypt(entry.getKey(), null),
                        this.decrypt(entry.getValue().toString(), null));
            } catch (Exception e) {
            }
        }

        return result;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String encryptedValue = getEncryptedString(key);
        if (encryptedValue == null) {
            return defaultValue;
        } else {
            try {
                // Boolean.parseBoolean never throws, so a value that fails decryption reads as
                // false rather than defaultValue.
                return Boolean.parseBoolean(this.decrypt(encryptedValue, key));
            } catch (NumberFormatException nfe) {
                throw new ClassCastException(nfe.getMessage());
            }
        }
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        String encryptedValue = getEncryptedString(key);
        if (encryptedValue == null) {
            return defaultValue;
        } else {
            try {
                // Float.parseFloat throws NullPointerException on null, while Integer.parseInt and
                // Long.parseLong throw NumberFormatException. So a failed decryption surfaces as
                // ClassCastException in all three getters.
                return Float.parseFloat(this.decrypt(encryptedValue, key));
            } catch (NumberFormatException | NullPointerException nfe) {
                throw new ClassCastException(nfe.getMessage());
            }
        }
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String encryptedValue = getEncryptedString(key);
        if (encryptedValue == null) {
            return defaultValue;
        } else {
            try {
                return Integer.parseInt(this.decrypt(encryptedValue, key));
            } catch (NumberFormatException nfe) {
                throw new ClassCastException(nfe.getMessage());
            }
        }
    }

    @Override
    public long getLong(String key, long defaultValue) {
        String encryptedValue = getEncryptedString(key);
        if (encryptedValue == null) {
            return defaultValue;
        } else {
            try {
                return Long.parseLong(this.decrypt(encryptedValue, key));
            } catch (NumberFormatException nfe) {
                throw new ClassCastException(nfe.getMessage());
            }
        }
    }

    @Override
    public String getString(String key, String defaultValue) {
        String e = getEncryptedString(key);
        // A stored value that fails decryption returns null, not defaultValue.
        return e != null ? this.decrypt(e, key) : defaultValue;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        Set<String> encryptedSet = getEncryptedSet(key);
        if (encryptedSet == null) {
            return defaultValues;
        } else {
            Set<String> result = new HashSet<>(encryptedSet.size());

            for (String encryptedValue : encryptedSet) {
                // Elements are decrypted with no key name, so ECB-format elements are read but not
                // rewritten. Elements that decrypt to the same text merge in the HashSet.
                result.add(this.decrypt(encryptedValue, null));
            }

            return result;
        }
    }

    @Override
    public EncryptedEditor edit() {
        // Each call wraps a fresh backing editor, and nothing is stored until apply or commit is
        // called on that editor.
        return new EncryptedEditor();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners are registered on the backing store, so the key they receive is the encrypted
        // name.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public Boolean hasValue(String key) {
        // Checks both name formats without decrypting, so an entry whose value cannot be decrypted
        // still counts.
        return getEncryptedString(key) != null;
    }

    /**
     * Each put encrypts the name and value and stores the pair as a string, which is why the
     * getters parse strings back into numbers and booleans. It depends on the static state that a
     * SecurePreferences constructor sets up.
     */
    public static class EncryptedEditor implements Editor {
        private final Editor delegate;

        @SuppressLint("CommitPrefEdits")
        private EncryptedEditor() {
            this.delegate = SecurePreferences.getPrefs().edit();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        public void apply() {
            this.delegate.apply();
        }

        @Override
        public Editor clear() {
            // Clears the whole backing store, including the stored key and IV entries, so the next
            // constructor generates a new key and IV.
            this.delegate.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return this.delegate.commit();
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            String encryptedKey = SecurePreferences.encrypt(key);
            String encryptedValue = SecurePreferences.encrypt(Boolean.toString(value));
            this.delegate.putString(encryptedKey, encryptedValue);
            return this;
        }

        @Override
        public Editor putFloat(String key, float value) {
            String encryptedKey = SecurePreferences.encrypt(key);
            // Float.toString(1.5f) stores "1.5", which getFloat parses back.
            String encryptedValue = SecurePreferences.encrypt(Float.toString(value));
            this.delegate.putString(encryptedKey, encryptedValue);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            String encryptedKey = SecurePreferences.encrypt(key);
            String encryptedValue = SecurePreferences.encrypt(Integer.toString(value));
            this.delegate.putString(encryptedKey, encryptedValue);
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            String encryptedKey = SecurePreferences.encrypt(key);
            String encryptedValue = SecurePreferences.encrypt(Long.toString(value));
            this.delegate.putString(encryptedKey, encryptedValue);
            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            String encryptedKey = SecurePreferences.encrypt(key);
            // A null value comes back from encrypt as null, and putString with null removes the
            // entry from the backing store.
            String encryptedValue = SecurePreferences.encrypt(value);
            this.delegate.putString(encryptedKey, encryptedValue);
            return this;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public Editor putStringSet(String key, Set<String> values) {
            // values must be non-null. Each element is encrypted separately, and null or empty
            // elements are stored as they are.
            Set<String> encryptedValues = new HashSet<>(values.size());

            for (String value : values) {
                encryptedValues.add(SecurePreferences.encrypt(value));
            }

            String encryptedKey = SecurePreferences.encrypt(key);
            this.delegate.putStringSet(encryptedKey, encryptedValues);

            return this;
        }

        @Override
        public Editor remove(String key) {
            // Removes both name formats. Both share one try block, so if computing the ECB name
            // throws, the CBC removal is skipped as well.
            try {
                this.delegate.remove(SecurePreferences.encryptEcb(key));
                this.delegate.remove(SecurePreferences.encryptCbc(key));
            } catch (Exception e) {
                Logger.logException(e, SecurePreferences.class.getName(), "remove");
            }
            return this;
        }
    }
}
