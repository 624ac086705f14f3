/*
 * Declares the connections events as singleton objects. Each one hands BaseEvent the CONNECTIONS
 * channel, the eventName of its AnalyticsEvent and an EventAttributes. Most use the default
 * attributes. The Fitbit enable objects instead add a STATUS pair, so that one event name can
 * carry different outcomes.
 */
package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.PreferenceKey
import analytics.constants.ResponseOption
import analytics.constants.ScreenName

/**
 * ConnectionsEvent is used to produce analytics events reported under the connections channel.
 */
sealed class ConnectionsEvent(
    eventNames: AnalyticsEvent,
    eventAttribute: EventAttributes = EventAttributes()
) : BaseEvent(
    ScreenName.CONNECTIONS,
    eventNames.eventName,
    eventAttribute
) {

    object AddClinicConfirmationEvent : ConnectionsEvent(AnalyticsEvent.ADD_CLINIC_CONFIRMATION)

    object AllowFitbitOauthEvent : ConnectionsEvent(AnalyticsEvent.ALLOW_FITBIT_OAUTH)

    object CallClinicEvent : ConnectionsEvent(AnalyticsEvent.CALL_CLINIC)

    object DenyFitbitOauthEvent : ConnectionsEvent(AnalyticsEvent.DENY_FITBIT_OAUTH)

    /**
     * The Off and On objects share ENABLE_FITBIT and differ only in the STATUS value. That value
     * is ResponseOption.OFF.label here and ResponseOption.ON.label below, so one on/off choice
     * produces one event name with two possible attribute values.
     */
    object EnableFitbitOffEvent :
        ConnectionsEvent(
            AnalyticsEvent.ENABLE_FITBIT,
            eventAttribute = EventAttributes(
                Pair(
                    PreferenceKey.STATUS,
                    ResponseOption.OFF.label
                )
            )
        )

    object EnableFitbitOnEvent :
        ConnectionsEvent(
            AnalyticsEvent.ENABLE_FITBIT,
            eventAttribute = EventAttributes(
                Pair(
                    PreferenceKey.STATUS,
                    ResponseOption.ON.label
                )
            )
        )

    object LocateNhiFranceUsersEvent : ConnectionsEvent(AnalyticsEvent.LOCATE_NHI_FRANCE_USERS)

    object RemoveClinicEvent : ConnectionsEvent(AnalyticsEvent.REMOVE_CLINIC)
}
