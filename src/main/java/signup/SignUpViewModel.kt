/*
 * Turns the three sign-up screen choices into one-shot SignUpOption events for an observer and
 * logs a matching onboarding analytics event for each.
 */
package signup

import androidx.lifecycle.ViewModel
import app.analytics.events.AnalyticsTracker
import app.analytics.events.OnboardingEvent
import viewmodel.SingleEventLiveData

class SignUpViewModel(private val analyticsService: AnalyticsTracker) : ViewModel() {
    val signUpEvent = SingleEventLiveData<SignUpOption>()

    fun onSignUpMyself() {
        signUpEvent.postValue(SignUpOption.SIGN_UP_MYSELF)
        analyticsService.trackAnalyticEvent(OnboardingEvent.SignUpMyselfDecisionEvent)
    }

    fun onSignUpDependent() {
        signUpEvent.postValue(SignUpOption.SIGN_UP_DEPENDENT)
        analyticsService.trackAnalyticEvent(OnboardingEvent.SignUpDependentDecisionEvent)
    }

    /**
     * Unlike the two sign-up handlers, this one logs the analytics event before posting.
     */
    fun onBack() {
        analyticsService.trackAnalyticEvent(OnboardingEvent.SignUpBackNavigationEvent)
        signUpEvent.postValue(SignUpOption.BACK)
    }

    /**
     * BACK goes through the same event stream, so the observer handles going back alongside the
     * two sign-up choices.
     */
    enum class SignUpOption {
        SIGN_UP_MYSELF,
        SIGN_UP_DEPENDENT,
        BACK
    }
}
