package presenter

import androidx.lifecycle.ViewModel
import app.analytics.events.AnalyticsTracker
import app.analytics.events.OnboardingEvent
import viewmodel.SingleEventLiveData

/**
 * The log-in-or-sign-up screen: the first button signs up, the second logs in, the icon goes
 * back. The activity turns each command into navigation.
 */
class SectionPresenter(private val analyticsService: AnalyticsTracker) : ViewModel() {

    enum class Command { LOG_IN, SIGN_UP, BACK }

    val commands = SingleEventLiveData<Command>()

    fun onFirstButtonClick() {
        analyticsService.trackAnalyticEvent(OnboardingEvent.SignUpDecisionEvent)
        commands.value = Command.SIGN_UP
    }

    fun onSecondButtonClick() {
        analyticsService.trackAnalyticEvent(OnboardingEvent.LogMeInDecisionEvent)
        commands.value = Command.LOG_IN
    }

    fun onIconClick() {
        commands.value = Command.BACK
    }
}
