package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Events associated with the UPDATE_NOTICE screen
 * @param screenName this will reflect the name of the Update Notice screen.
 */
sealed class UpdateNoticeScreen(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.UPDATE_NOTICE, screenName) {

    /**
     * Event to track the update notice screen views
     * */
    object Instance : UpdateNoticeScreen(ScreenName2.UPDATE_NOTICE_SCREEN)
}
