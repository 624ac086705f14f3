/*
 * Lists the analytics events raised from account screens: password actions, account deletion,
 * summary-email and marketing preferences, login options and popups. Most are singleton objects
 * with fixed attributes; SummaryEmailFrequency is the one data class, built per value.
 * Toggle-style settings come as paired objects that share an event name and differ only in the
 * attribute label.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Every subclass reports under the MY_ACCOUNT screen name. Events built without an attribute send
 * an empty EventAttributes.
 */
sealed class MyAccountEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes = EventAttributes()) :
    BaseEvent(ScreenName.MY_ACCOUNT, eventNames.eventName, eventAttribute){

    object TapOnSaveChangePasswordEvent : MyAccountEvent(AnalyticsEvent.TAP_ON_SAVE_CHANGE_PASSWORD)
    object TapOnForgotPasswordEvent : MyAccountEvent(AnalyticsEvent.TAP_ON_FORGOT_PASSWORD)

    /**
     * Marketing choices use a CONSENT key rather than STATUS. MarketingOptinAgreeEvent below is
     * the matching agree case under the same event name.
     */
    object MarketingOptinCancelEvent: MyAccountEvent(AnalyticsEvent.MARKETING_OPTIN_PREFERENCE_MY_ACCOUNT,
    EventAttributes(PreferenceKey.CONSENT to ResponseOption.CANCEL.label))


    object DeleteAccountTapEvent : MyAccountEvent(AnalyticsEvent.DELETE_ACCOUNT_TAP)

    /**
     * Success and failure share DELETE_ACCOUNT and are told apart only by the STATUS label.
     * DeleteAccountTapEvent is a separate event with no attributes.
     */
    object DeleteAccountSuccessEvent : MyAccountEvent(AnalyticsEvent.DELETE_ACCOUNT,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.SUCCESS.label))

    object DeleteAccountFailureEvent : MyAccountEvent(AnalyticsEvent.DELETE_ACCOUNT,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.FAILURE.label))


    /**
     * The count is sent as text, so a count of 3 becomes COUNT "3". As a data class, two instances
     * with the same count are equal.
     */
    data class SummaryEmailFrequency(val count: Int) : MyAccountEvent(
        AnalyticsEvent.SUMMARY_EMAIL_FREQUENCY,
        EventAttributes(PreferenceKey.COUNT to count.toString())
    )

    /**
     * On and off share ENABLE_SUMMARY_EMAILS. The touch ID and keep-me-logged-in settings below
     * follow the same ON/OFF pattern.
     */
    object SummaryEmailsOnEvent: MyAccountEvent(AnalyticsEvent.ENABLE_SUMMARY_EMAILS,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.ON.label))

    object SummaryEmailsOffEvent: MyAccountEvent(AnalyticsEvent.ENABLE_SUMMARY_EMAILS,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.OFF.label))


    object MarketingOptinAgreeEvent: MyAccountEvent(AnalyticsEvent.MARKETING_OPTIN_PREFERENCE_MY_ACCOUNT,
        EventAttributes(PreferenceKey.CONSENT to ResponseOption.AGREE.label))

    object OpenNhiHelpFileEvent : MyAccountEvent(AnalyticsEvent.OPEN_NHI_HELP_FILE)
    object AccountLockedPopupEvent : MyAccountEvent(AnalyticsEvent.ACCOUNT_LOCKED_POPUP)

    object SaveEditedAccountDetailsEvent : MyAccountEvent(AnalyticsEvent.SAVE_EDITED_ACCOUNT_DETAILS)
    object SyncAccountFromMyAccountEvent : MyAccountEvent(AnalyticsEvent.SYNC_ACCOUNT_FROM_MY_ACCOUNT)
    object MyAccountLogoutEvent : MyAccountEvent(AnalyticsEvent.MY_ACCOUNT_LOGOUT)

    object TouchIdMyAccountOnEvent : MyAccountEvent(AnalyticsEvent.ENABLE_TOUCH_ID_MY_ACCOUNT,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.ON.label))

    object TouchIdMyAccountOffEvent : MyAccountEvent(AnalyticsEvent.ENABLE_TOUCH_ID_MY_ACCOUNT,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.OFF.label))

    object KeepMeLoggedInOnEvent : MyAccountEvent(AnalyticsEvent.KEEP_ME_LOGGED_IN_MY_ACCOUNT,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.ON.label))

    object KeepMeLoggedInOffEvent : MyAccountEvent(AnalyticsEvent.KEEP_ME_LOGGED_IN_MY_ACCOUNT,
        EventAttributes(PreferenceKey.STATUS to ResponseOption.OFF.label))

    /**
     * Popup events carry no attributes, so they send the empty default.
     */
    object ErrorPopupDeleteAccountEvent: MyAccountEvent(AnalyticsEvent.ERROR_POPUP_DELETE_ACCOUNT)

    object IncorrectPasswordPopupEvent: MyAccountEvent(AnalyticsEvent.INCORRECT_PASSWORD_POPUP)

}
