/*
 * Defines the timeline screen view, logged through ScreenViewEvent as the TIMELINE screen with the
 * TIMELINE_SCREEN view name.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

sealed class TimelineScreens private constructor(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.TIMELINE, screenName) {

    object TimelineScreenShown : TimelineScreens(ScreenViewName.TIMELINE_SCREEN)

}
