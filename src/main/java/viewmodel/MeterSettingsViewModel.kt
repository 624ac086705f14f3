/*
 * Holds state for a meter settings screen: the device type read from the selected-meter
 * preference, meter links from remote config, and a Chrome Custom Tabs connection. The screen
 * binds with serviceConnection. Once bound, the client is stored, warmed up and used to open a
 * session, and on disconnect the client reference is cleared. The three notNull flags must be
 * assigned before they are read, or reading them throws IllegalStateException.
 */
package viewmodel

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.ViewModel
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.RemoteConfigService
import preferences.StringPreference
import kotlin.properties.Delegates

class MeterSettingsViewModel(
    mSelectedMeterPreference: StringPreference,
    mGlobalSettingsService: GlucoseUnitFormatter,
    localizationService: RemoteConfigService
) : ViewModel() {
    private val selectedMeterPreference: StringPreference = mSelectedMeterPreference
    private var localizationService: RemoteConfigService = localizationService
    val globalSettingsService: GlucoseUnitFormatter = mGlobalSettingsService
    var customTabsClient: CustomTabsClient? = null
    var customTabsSession: CustomTabsSession? = null
    var mIsOnBoarding: Boolean by Delegates.notNull()
    var mIsReflectMeter: Boolean by Delegates.notNull()
    var mIsManualSyncTriggered: Boolean by Delegates.notNull()
    /**
     * Computed once at construction, so later changes to the preference are not seen.
     */
    val deviceType = OneTouchDeviceType.fromJsonKey(mSelectedMeterPreference.get())
    /**
     * Keys and values are copied into lists when the ViewModel is built.
     */
    val keys :ArrayList<String> = ArrayList(localizationService.getMeterLinks().keys)
    val values = ArrayList(localizationService.getMeterLinks().values)

    val serviceConnection: CustomTabsServiceConnection = object : CustomTabsServiceConnection() {
        // Warms up the browser and opens a session once the Custom Tabs service is bound
        override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
            this@MeterSettingsViewModel.customTabsClient = customTabsClient
            this@MeterSettingsViewModel.customTabsClient?.warmup(0)
            customTabsSession = this@MeterSettingsViewModel.customTabsClient?.newSession(null)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            customTabsClient = null
        }
    }

}
