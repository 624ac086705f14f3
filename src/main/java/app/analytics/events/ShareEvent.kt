/*
 * Defines share and sync analytics events, all logged under the SHARE_DATA screen. Objects cover
 * events with fixed content. Data classes take a string when created and put it into
 * EventAttributes beside a STATUS label, so one event name can be logged with different outcomes.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * Subclasses pass an AnalyticsEvent, but only its eventName string reaches BaseEvent.
 */
sealed class ShareEvent private constructor(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.SHARE_DATA,
    eventNames.eventName,
    eventAttribute
) {

    data object ShareRetrySync : ShareEvent(eventNames = AnalyticsEvent.SHARE_RETRY_SYNC)

    /**
     * The caller's errorType goes under ERROR_TYPE, and STATUS is always the FAILURE label. The
     * next class builds the same pair of attributes under a different event name.
     */
    data class ShareAutoSyncFailurePopup(private val errorType: String) : ShareEvent(
        eventNames = AnalyticsEvent.SHARE_SYNC_ACCOUNT_FAILED_POPUP, eventAttribute = EventAttributes(
            PreferenceKey.ERROR_TYPE to errorType, PreferenceKey.STATUS to ResponseOption.FAILURE.label
        )
    )

    /**
     * As data classes, two instances built from equal errorType strings are equal and share a hash
     * code, even though the property is private.
     */
    data class ShareRetrySyncFailurePopup(private val errorType: String) : ShareEvent(
        eventNames = AnalyticsEvent.SHARE_RETRY_SYNC_FAILED, eventAttribute = EventAttributes(
            PreferenceKey.ERROR_TYPE to errorType, PreferenceKey.STATUS to ResponseOption.FAILURE.label
        )
    )

    /**
     * ShareDataSuccess and ShareDataFailure send the same SHARE_DATA event name and differ only in
     * STATUS. For example, sharingType goes under SHARING_PREFERENCE together with SUCCESS.label
     * here and FAILURE.label in the failure class.
     */
    data class ShareDataSuccess(private val sharingType: String) : ShareEvent(
        eventNames = AnalyticsEvent.SHARE_DATA, eventAttribute = EventAttributes(
            PreferenceKey.SHARING_PREFERENCE to sharingType, PreferenceKey.STATUS to ResponseOption.SUCCESS.label
        )
    )

    data class ShareDataFailure(private val sharingType: String) : ShareEvent(
        eventNames = AnalyticsEvent.SHARE_DATA, eventAttribute = EventAttributes(
            PreferenceKey.SHARING_PREFERENCE to sharingType, PreferenceKey.STATUS to ResponseOption.FAILURE.label
        )
    )

    /**
     * Same success and failure split as the SHARE_DATA pair, but under the SHARE_AGP_DATA event
     * name.
     */
    data class ShareAGPDataSuccess(private val sharingType: String) : ShareEvent(
        eventNames = AnalyticsEvent.SHARE_AGP_DATA, eventAttribute = EventAttributes(
            PreferenceKey.SHARING_PREFERENCE to sharingType, PreferenceKey.STATUS to ResponseOption.SUCCESS.label
        )
    )

    data class ShareAGPDataFailure(private val sharingType: String) : ShareEvent(
        eventNames = AnalyticsEvent.SHARE_AGP_DATA, eventAttribute = EventAttributes(
            PreferenceKey.SHARING_PREFERENCE to sharingType, PreferenceKey.STATUS to ResponseOption.FAILURE.label
        )
    )

    /**
     * A data object with no attributes, so the event name alone marks the unfinished sync popup.
     */
    data object ShareSyncDidNotComplete : ShareEvent(eventNames = AnalyticsEvent.SHARE_SYNC_DID_NOT_COMPLETE_POPUP)
}
