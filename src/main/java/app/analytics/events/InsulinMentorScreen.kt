package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Event to track the Insulin Mentor screen views
 * */
sealed class InsulinMentorScreen(screenName: ScreenName2) : ScreenViewEvent(ScreenName.INSULIN_MENTOR, screenName) {
    //Insulin mentor screen view
    object Instance : InsulinMentorScreen(ScreenName2.INSULIN_MENTOR_SCREEN)
}
