package app.analytics.events

/**
 * Specification of analytics events
 */
interface TrackableEvent {
    val eventName: String

    /**
     * Every event in this package sends trackingID as the "Actor" param.
     */
    fun toEvent(trackingID: String): EventBundleBuilder
}
