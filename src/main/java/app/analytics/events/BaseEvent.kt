/*
 * Turns a categorized analytics event into an EventBundleBuilder: createEvent starts the bundle
 * with the category label and the caller's tracking ID, and toEvent then appends the three
 * attribute key/value pairs.
 */
package app.analytics.events

import analytics.constants.ScreenName

sealed class BaseEvent(
    private val category: ScreenName,
    override val eventName: String,
    private val attribute: EventAttributes = EventAttributes()
) : TrackableEvent {

    /**
     * Always writes all six attribute params, even when the default EventAttributes() is used;
     * each key comes from the pair's first.value and each value from its second.
     */
    override fun toEvent(
        trackingID: String
    ): EventBundleBuilder {
        val firebaseEvent = createEvent(trackingID)
        firebaseEvent.addParam(
            "EVENT_ATTRIB_1",
            attribute.attributeOne.first.value
        )
        firebaseEvent.addParam("EVENT_ATTRIB_VAL_1", attribute.attributeOne.second)
        firebaseEvent.addParam(
            "EVENT_ATTRIB_2",
            attribute.attributeTwo.first.value
        )
        firebaseEvent.addParam("EVENT_ATTRIB_VAL_2", attribute.attributeTwo.second)
        firebaseEvent.addParam(
            "EVENT_ATTRIB_3",
            attribute.attributeThree.first.value
        )
        firebaseEvent.addParam("EVENT_ATTRIB_VAL_3", attribute.attributeThree.second)
        return firebaseEvent
    }

    fun createEvent(trackingID: String): EventBundleBuilder {
        val firebaseEvent = EventBundleBuilder()
        firebaseEvent.addParam("EVENT_CATEGORY", category.label)
        firebaseEvent.addParam("Actor", trackingID)
        return firebaseEvent
    }

    companion object
}
