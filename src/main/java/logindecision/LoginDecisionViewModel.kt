package logindecision

import androidx.lifecycle.ViewModel
import app.analytics.events.AnalyticsTracker
import viewmodel.SingleEventLiveData

/**
 * The login decision screen: back, log in for myself (primary button) or for my dependent
 * (secondary button). The activity turns each decision into navigation.
 */
class LoginDecisionViewModel(private val analyticsService: AnalyticsTracker) : ViewModel() {

    enum class DecisionAction { BACK, LOG_IN_FOR_MY_SELF, LOG_IN_FOR_MY_DEPENDENT }

    val navigationEvent = SingleEventLiveData<DecisionAction>()

    fun onIconClick() {
        navigationEvent.value = DecisionAction.BACK
    }

    fun onPrimaryClick() {
        navigationEvent.value = DecisionAction.LOG_IN_FOR_MY_SELF
    }

    fun onSecondaryClick() {
        navigationEvent.value = DecisionAction.LOG_IN_FOR_MY_DEPENDENT
    }
}
