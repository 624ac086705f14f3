/*
 * Sets up an AES/CBC/PKCS7 cipher backed by an Android Keystore key that needs user
 * authentication, and hands it to a BiometricPrompt as a CryptoObject. Construction calls
 * showPromptIfReady(null). When biometrics are available, that loads or creates the key,
 * initialises the cipher for encryption and wraps it, without showing anything. authenticate then
 * reuses that CryptoObject, or first retries the preparation if it is missing. prepareLoginCipher
 * is synchronized, and it recovers from a permanently invalidated key by deleting and regenerating
 * it.
 */
package com.fenvevik.reveal.services

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevik.reveal.R
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import logging.Logger

class FingerprintCipherHelper(private val context: Context) {

    /**
     * Set only by initCipher; callers check ::cipher.isInitialized because preparation can fail or
     * be skipped.
     */
    private lateinit var cipher: Cipher
    /**
     * Stays null until canUseBiometricCrypto succeeds; authenticate treats null as not yet
     * prepared.
     */
    private var cryptoObject: BiometricPrompt.CryptoObject? = null
    /**
     * Assigned in loadKey, which runs before cipher.init, so the invalidation handler can use it
     * to delete the entry.
     */
    private lateinit var keyStore: KeyStore

    companion object {
        private const val KEY_NAME = "fingerprint_key"
    }

    init {
        // Prepares the cipher and crypto object without showing a prompt.
        showPromptIfReady(null)
    }

    /**
     * No explicit confirmation is asked after a passive biometric; the negative button text is
     * needed because device credentials are not offered as a fallback.
     */
    private fun buildPromptInfo() = BiometricPrompt.PromptInfo.Builder()
        .setTitle(context.getString(R.string.app_title))
        .setDescription(context.getString(R.string.text_biometric_description))
        .setConfirmationRequired(false)
        .setNegativeButtonText(context.getString(R.string.dialog_cancel_button))
        .build()

    /**
     * Requiring user authentication ties use of this key to a successful biometric check; its
     * block mode and padding must match the transformation built in initCipher.
     */
    private fun createKey(): SecretKey {
        val builder = KeyGenParameterSpec.Builder(
            KEY_NAME,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
        with(builder) {
            setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            setUserAuthenticationRequired(true)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        }
        val keyGen = KeyGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGen.init(builder.build())
        return keyGen.generateKey()
    }

    /**
     * Returns null when no entry exists under KEY_NAME or the entry is not a SecretKey, so
     * initCipher will generate one.
     */
    private fun loadKey(): SecretKey? {
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore.getKey(KEY_NAME, null) as? SecretKey
    }

    private fun initCipher(savedKey: SecretKey?) {
        val secretKey = savedKey ?: createKey()
        // Builds the transformation string "AES/CBC/PKCS7Padding".
        cipher = Cipher.getInstance(
            KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/" +
                KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
        // For a key invalidated by enrolment changes, this throws
        // KeyPermanentlyInvalidatedException, which prepareLoginCipher handles.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
    }

    private fun showPromptIfReady(biometricPrompt: BiometricPrompt?) {
        if (canUseBiometricCrypto()) {
            cryptoObject = BiometricPrompt.CryptoObject(cipher)
        }
        val crypto = cryptoObject
        // The prompt is shown only when a caller passed one and the cipher is ready; the null call
        // from init only prepares.
        if (biometricPrompt != null && crypto != null && ::cipher.isInitialized) {
            biometricPrompt.authenticate(buildPromptInfo(), crypto)
        }
    }

    /**
     * Short-circuits, so prepareLoginCipher runs only when biometrics are available; otherwise the
     * cipher stays uninitialised.
     */
    private fun canUseBiometricCrypto(): Boolean = isBiometricAvailable()
        && prepareLoginCipher()
        && ::cipher.isInitialized

    /**
     * The fast path reuses the CryptoObject from construction; otherwise preparation is retried,
     * and no prompt appears if it fails again.
     */
    fun authenticate(biometricPrompt: BiometricPrompt) {
        if (cryptoObject == null || !::cipher.isInitialized) {
            showPromptIfReady(biometricPrompt)
        } else {
            biometricPrompt.authenticate(buildPromptInfo(), cryptoObject as BiometricPrompt.CryptoObject)
        }
    }

    /**
     * Succeeds when either a strong or a weak biometric can be used.
     */
    fun isBiometricAvailable() =
        BiometricManager.from(context).canAuthenticate(
            BIOMETRIC_STRONG or BIOMETRIC_WEAK
        ) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Synchronized so that concurrent calls cannot interleave key deletion and recreation. An
     * invalidated key is deleted, a fresh one is created, and the method reports true. Any other
     * exception is logged, recorded in Crashlytics and reported as false.
     */
    @Synchronized
    fun prepareLoginCipher(): Boolean {
        try {
            initCipher(loadKey())
            return true
        } catch (e: KeyPermanentlyInvalidatedException) {
            Logger.e(e, "Key has been invalidated.")
            keyStore.deleteEntry(KEY_NAME)
            initCipher(null)
            return true
        } catch (e: Exception) {
            Logger.e(e, "Error initiating cipher for biometric login.")
            FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
    }
}
