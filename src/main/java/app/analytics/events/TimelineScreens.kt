package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Timeline screen views log under the TIMELINE screen name.
 */
sealed class TimelineScreens private constructor(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.TIMELINE, screenName) {

    object TimelineScreenShown : TimelineScreens(ScreenName2.TIMELINE_SCREEN)

}
