/*
 * Defines the single screen view reported under BLOOD_SUGAR_MENTOR_MESSAGES: the possible-causes
 * screen, as one singleton object.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

sealed class BloodSugarMentorScreen(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.BLOOD_SUGAR_MENTOR_MESSAGES, screenName) {

    object PossibleCausesScreen :
        BloodSugarMentorScreen(ScreenViewName.BSM_POSSIBLE_CAUSES_SCREEN)
}
