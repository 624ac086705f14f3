package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * Event to track the Insulin Mentor screen views
 * */
sealed class InsulinMentorScreen(screenName: ScreenViewName) : ScreenViewEvent(ScreenName.INSULIN_MENTOR, screenName) {
    //Insulin mentor screen view
    object Instance : InsulinMentorScreen(ScreenViewName.INSULIN_MENTOR_SCREEN)
}
