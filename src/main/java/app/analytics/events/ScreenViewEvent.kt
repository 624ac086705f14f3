/*
 * Base for screen view events: it keeps the ScreenViewName and sends category, actor, screen_name
 * and screen_class instead of the attribute params BaseEvent would add.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

sealed class ScreenViewEvent(
    eventCategory: ScreenName,
    private val screenName: ScreenViewName
) : BaseEvent(
    eventCategory
    ,
    screenName.label,
) {
    /**
     * Every screen view reports "screen_view" as its name; this getter never returns the label
     * passed to BaseEvent's eventName.
     */
    override val eventName: String
        get() = "screen_view"

    /**
     * Replaces the attribute pairs with screen_name and screen_class, both taken from ScreenViewName.
     */
    override fun toEvent(trackingID: String): EventBundleBuilder {
        return createEvent(trackingID).apply {
            addParam(
                "screen_name",
                screenName.label
            )
            addParam(
                "screen_class",
                screenName.screenClass
            )
        }
    }
}
