/*
 * Relays the five meter-setup verification actions to a listener passed in with each call. It
 * keeps no listener itself, so the caller decides where each action goes. The services and
 * preference are stored in init and exposed or kept for other code.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.RemoteConfigService
import preferences.StringPreference

class MeterVerificationViewModel(
    mLocalizationService: RemoteConfigService,
    mSelectedMeterPreference: StringPreference,
    mGlobalSettingsService: GlucoseUnitFormatter
) : ViewModel() {
    private val localizationService: RemoteConfigService
    val selectedMeterPreference: StringPreference
    val globalSettingsService: GlucoseUnitFormatter
    fun retry(mVerifyMeterSetupListener: VerifyMeterSetupListener) {
        mVerifyMeterSetupListener.onRetry()
    }

    fun goBack(mVerifyMeterSetupListener: VerifyMeterSetupListener) {
        mVerifyMeterSetupListener.onBack()
    }

    fun skip(mVerifyMeterSetupListener: VerifyMeterSetupListener) {
        mVerifyMeterSetupListener.onSkip()
    }

    fun next(mVerifyMeterSetupListener: VerifyMeterSetupListener) {
        mVerifyMeterSetupListener.onNext()
    }

    fun cancel(mVerifyMeterSetupListener: VerifyMeterSetupListener) {
        mVerifyMeterSetupListener.onCancel()
    }

    /**
     * Implemented by the screen that handles verification; each method above calls exactly one of
     * these callbacks.
     */
    interface VerifyMeterSetupListener {
        abstract fun onCancel()
        abstract fun onRetry()
        abstract fun onBack()
        abstract fun onNext()
        abstract fun onSkip()
    }

    /**
     * Assigns the vals declared above without initializers, which Kotlin requires before
     * construction ends.
     */
    init {
        this.localizationService = mLocalizationService
        this.selectedMeterPreference = mSelectedMeterPreference
        this.globalSettingsService = mGlobalSettingsService
    }
}
