/*
 * Defines the fixed set of analytics events for app-upgrade prompts, each reported under the
 * APP_UPGRADE screen name with its event name taken from an AnalyticsEvent constant. Every object
 * carries a single STATUS attribute whose value is a ResponseOption label. A success and a cancel
 * of the same prompt therefore share an event name and differ only in that label.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Passes the enum's eventName string, not the enum itself, up to BaseEvent. Subclasses are
 * singleton objects, so each attribute set is built once.
 */
sealed class AppUpgradeEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes) :
    BaseEvent(ScreenName.APP_UPGRADE, eventNames.eventName, eventAttribute) {

    object AppUpdateMandatoryOneSuccessEvent
        : AppUpgradeEvent(AnalyticsEvent.APP_UPDATE_MANDATORY_NOTIFICATION_ONE, EventAttributes(PreferenceKey.STATUS to ResponseOption.SUCCESS.label))

    object AppUpdateMandatoryOneCancelEvent
        : AppUpgradeEvent(AnalyticsEvent.APP_UPDATE_MANDATORY_NOTIFICATION_ONE, EventAttributes(PreferenceKey.STATUS to ResponseOption.CANCEL.label))

    object AppUpdateMandatoryTwoSuccessEvent
        : AppUpgradeEvent(AnalyticsEvent.APP_UPDATE_MANDATORY_NOTIFICATION_TWO, EventAttributes(PreferenceKey.STATUS to ResponseOption.SUCCESS.label))


    object AppUpdateMandatoryTwoCancelEvent
        : AppUpgradeEvent(AnalyticsEvent.APP_UPDATE_MANDATORY_NOTIFICATION_TWO, EventAttributes(PreferenceKey.STATUS to ResponseOption.CANCEL.label))


    object AppUpdateMandatoryThreeSuccessEvent
        : AppUpgradeEvent(AnalyticsEvent.APP_UPDATE_MANDATORY_NOTIFICATION_THREE, EventAttributes(PreferenceKey.STATUS to ResponseOption.SUCCESS.label))


    object OptionalAppUpdateSuccessEvent
        : AppUpgradeEvent(AnalyticsEvent.OPTIONAL_APP_UPDATE_NOTIFICATION, EventAttributes(PreferenceKey.STATUS to ResponseOption.SUCCESS.label))

    object OptionalAppUpdateCancelEvent
        : AppUpgradeEvent(AnalyticsEvent.OPTIONAL_APP_UPDATE_NOTIFICATION, EventAttributes(PreferenceKey.STATUS to ResponseOption.CANCEL.label))

}
