/*
 * Declares the cloud synchronization events as singleton objects. Each one passes the
 * CLOUD_SYNCHRONIZATION channel and its AnalyticsEvent's eventName up to BaseEvent.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

/**
 * CloudSynchronizationEvent is used to produce analytics events reported under the cloud synchronization channel.
 */
sealed class CloudSynchronizationEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.CLOUD_SYNCHRONIZATION,
    eventNames.eventName,
    eventAttribute
) {
    /**
     * None of these three passes attributes, so each is reported with the default
     * EventAttributes().
     */
    object AuthenticationErrorLogoutEvent : CloudSynchronizationEvent(AnalyticsEvent.AUTHENTICATION_ERROR_LOGOUT)
    object CloudSyncErrorEvent : CloudSynchronizationEvent(AnalyticsEvent.CLOUD_SYNC_ERROR)
    object CloudSyncSuccessEvent : CloudSynchronizationEvent(AnalyticsEvent.CLOUD_SYNC_SUCCESS)
}
