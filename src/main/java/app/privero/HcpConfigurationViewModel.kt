package app.privero

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenvevik.reveal.entities.BolusSettings
import com.fenvevik.reveal.services.HcpConfigurationService
import preferences.StringPreference
import javax.inject.Inject

/**
 * Loads and saves the bolus calculator settings a health-care professional enters. Result data
 * pairs an operation code with whether it is still running; a finished save (65537) closes the
 * screen, while a failed one (65538) only hides the loading dialog.
 */
class HcpConfigurationViewModel @Inject constructor(
    private val hcpConfigurationService: HcpConfigurationService,
    private val clientPreference: StringPreference
) : ViewModel() {

    private val resultData = MutableLiveData<Pair<Int, Boolean>>()
    private val configurationData = MutableLiveData<BolusSettings>()

    fun getResultData(): LiveData<Pair<Int, Boolean>> = resultData

    fun getConfigurationData(): LiveData<BolusSettings> = configurationData

    /** The last configuration loaded, or null before loading finished. */
    fun getConfiguration(): BolusSettings? = configurationData.value

    fun getUserId(): String? = clientPreference.get()

    fun loadConfiguration() {
        resultData.value = Pair(OPERATION_LOAD, true)
        hcpConfigurationService.loadConfigurationAsync(0L, true)
            .done { configurationData.postValue(it) }
            .always { _, _, _ -> resultData.postValue(Pair(OPERATION_LOAD, false)) }
    }

    fun saveConfiguration(configuration: BolusSettings) {
        resultData.value = Pair(OPERATION_SAVE, true)
        hcpConfigurationService.saveConfigurationAsync(configuration)
            .done { resultData.postValue(Pair(OPERATION_SAVE, false)) }
            // The screen stays open to save again.
            .fail { resultData.postValue(Pair(OPERATION_SAVE_FAILED, false)) }
    }

    companion object {
        private const val OPERATION_LOAD = 65536
        private const val OPERATION_SAVE = 65537
        private const val OPERATION_SAVE_FAILED = 65538
    }
}
