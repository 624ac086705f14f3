package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.analytics.events.AnalyticsTracker
import com.fenvevik.reveal.services.RemoteConfigService
import viewmodel.SingleEventLiveData

/**
 * Backs the guardian-without-dependent screen: its button starts dependent signup and its image
 * goes back, each sent once to the screen as a Command.
 */
class ProfileViewModel(
    localizationService: RemoteConfigService,
    analyticsService: AnalyticsTracker
) : ViewModel() {

    enum class Command { BACK, DEPENDENT_SIGNUP }

    private val commands = SingleEventLiveData<Command>()

    fun getCommands(): LiveData<Command> = commands

    fun onButtonClicked() {
        commands.value = Command.DEPENDENT_SIGNUP
    }

    fun onImageClicked() {
        commands.value = Command.BACK
    }
}
