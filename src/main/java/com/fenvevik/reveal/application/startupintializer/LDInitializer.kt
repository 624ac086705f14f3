/*
 * Starts the feature-flag service at app startup with the current country's code and the app's
 * version number. create injects both services from the shared AppComponent before calling
 * configureLdVersion, and always returns true. Listing DBInitializer as a dependency makes the
 * database step, and through it the component, finish first.
 */
package com.fenvevik.reveal.application.startupintializer

import android.content.Context
import androidx.startup.AppInitializer
import androidx.startup.Initializer
import com.fenvevik.reveal.services.CountryService
import com.fenvevik.reveal.services.FeatureFlagService
import javax.inject.Inject

class LDInitializer : Initializer<Boolean> {
    @Inject
    lateinit var mLdConfigService: FeatureFlagService

    @Inject
    lateinit var countryService: CountryService

    override fun create(context: Context): Boolean {
        AppInitializer.getInstance(context).initializeComponent(
            ComponentInitializer::class.java
        ).injectLDInitializer(this)
        configureLdVersion()
        return true
    }

    private fun configureLdVersion() {
        // With "5.15.0" the branch below is skipped; a value like "5.15.0-beta" would become
        // "5.15.0".
        var version = "5.15.0"
        // Drop any suffix after '-' so only the plain version number is sent
        if (version.contains("-")) {
            version = version.substring(0, version.indexOf("-"))
        }
        mLdConfigService.init(countryService.currentCountry.code, version, false)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf(DBInitializer::class.java)
    }
}
