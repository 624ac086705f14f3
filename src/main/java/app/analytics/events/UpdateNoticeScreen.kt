package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * Events associated with the UPDATE_NOTICE screen
 * @param screenName this will reflect the name of the Update Notice screen.
 */
sealed class UpdateNoticeScreen(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.UPDATE_NOTICE, screenName) {

    /**
     * Event to track the update notice screen views
     * */
    object Instance : UpdateNoticeScreen(ScreenViewName.UPDATE_NOTICE_SCREEN)
}
