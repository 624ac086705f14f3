/*
 * Defines the NHI analytics events under ScreenName.NHI. The required-to-share outcome is one
 * AnalyticsEvent, split into success and cancel objects by the STATUS attribute, while the two
 * continue actions carry no attributes.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

sealed class NhiEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(ScreenName.NHI, eventNames.eventName, eventAttribute) {

    object RequiredToShareNhiSuccessEvent : NhiEvent(
        AnalyticsEvent.REQUIRED_TO_SHARE_NHI,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.SUCCESS.label
            )
        )
    )

    object RequiredToShareNhiCancelEvent : NhiEvent(
        AnalyticsEvent.REQUIRED_TO_SHARE_NHI,
        EventAttributes(
            Pair(
                PreferenceKey.STATUS,
                ResponseOption.CANCEL.label
            )
        )
    )

    /**
     * Each continue action has its own AnalyticsEvent, so it needs no STATUS value to tell it
     * apart.
     */
    object ShareNhiFoundContinueEvent :
        NhiEvent(AnalyticsEvent.SHARE_NHI_FOUND_CONTINUE)

    object NhiMoreInfoNeededContinueEvent :
        NhiEvent(AnalyticsEvent.NHI_MORE_INFO_NEEDED_CONTINUE)
}
