package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Every subclass reports under the BLOOD_SUGAR_MENTOR_MESSAGES channel and only picks the screen.
 */
sealed class BloodSugarMentorScreen(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.BLOOD_SUGAR_MENTOR_MESSAGES, screenName) {

    object PossibleCausesScreen :
        BloodSugarMentorScreen(ScreenName2.BSM_POSSIBLE_CAUSES_SCREEN)
}
