package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content.AppSource
import app.model.ExternalMobileAppsUIModel
import com.fenvevik.reveal.services.RemoteConfigService

/**
 * Lists the external apps the remote config names and, when one is picked, launches it if it is
 * installed or else opens its Play Store page.
 */
class AppSelectionViewModel(
    application: Application,
    private val localizationService: RemoteConfigService
) : AndroidViewModel(application) {

    private val externalAppsData = MutableLiveData<List<ExternalMobileAppsUIModel>>()
    val externalApps: LiveData<List<ExternalMobileAppsUIModel>> = externalAppsData
    val launchAppEvent = SingleEventLiveData<String>()
    val openUrlEvent = SingleEventLiveData<String>()

    /** Each entry's app name key names its AppSource; unknown keys become OTHER. */
    fun loadExternalApps() {
        externalAppsData.value = localizationService.externalApps.map { app ->
            val source = AppSource.values().firstOrNull { it.name.equals(app.appNameKey, true) }
            ExternalMobileAppsUIModel(source ?: AppSource.OTHER, app)
        }
    }

    fun selectApp(source: AppSource) {
        val app = externalAppsData.value?.firstOrNull { it.externalApp == source }?.externalMobileApps ?: return
        val packageManager = getApplication<Application>().packageManager
        if (packageManager.getLaunchIntentForPackage(app.appAndroidPackage) != null) {
            launchAppEvent.value = app.appAndroidPackage
        } else {
            openUrlEvent.value = app.appPlayStoreUrl
        }
    }
}
