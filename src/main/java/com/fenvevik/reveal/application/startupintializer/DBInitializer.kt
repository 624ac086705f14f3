/*
 * Opens the database helper at app startup and encrypts its data when needed. create gets the
 * AppComponent from AppInitializer, which runs ComponentInitializer once and then reuses the
 * result, and injects securePreferences before calling encryptIfNeeded. An IOException from
 * encryption is logged and sent to Crashlytics, and the helper is still returned.
 */
package com.fenvevik.reveal.application.startupintializer

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevik.reveal.database.RevealDatabaseHelper
import com.fenvevik.reveal.utils.SecurePreferences
import java.io.IOException
import javax.inject.Inject
import logging.Logger

class DBInitializer : Initializer<RevealDatabaseHelper> {

    @Inject
    lateinit var securePreferences: SecurePreferences

    override fun create(context: Context): RevealDatabaseHelper {
        // Must run before encryptIfNeeded, because reading the lateinit securePreferences earlier
        // throws UninitializedPropertyAccessException.
        AppInitializer.getInstance(context).initializeComponent(
            ComponentInitializer::class.java
        ).injectDBInitializer(this)
        return RevealDatabaseHelper.getInstance(context).apply {
            try {
                encryptIfNeeded(securePreferences)
            } catch (e: IOException) {
                Logger.LogInstance.d(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf(ComponentInitializer::class.java)
    }

}
