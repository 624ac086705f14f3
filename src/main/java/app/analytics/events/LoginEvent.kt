/*
 * Defines forgot-password analytics events. Every one logs under LOGIN_FORGOT_PASSWORD, so the
 * event name string alone tells them apart.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

/**
 * Only the nested objects can call the private constructor, and none of them passes attributes.
 */
sealed class LoginEvent private constructor(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes(),
) : BaseEvent(
    ScreenName.LOGIN_FORGOT_PASSWORD,
    eventNames.eventName,
    eventAttribute
) {
    object ForgotPassword : LoginEvent(eventNames = AnalyticsEvent.FORGOT_PWD)

    object ForgotPasswordEmailSent : LoginEvent(eventNames = AnalyticsEvent.FORGOT_PWD_EMAIL_SENT)

}
