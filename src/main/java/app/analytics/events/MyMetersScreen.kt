package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Each view reports under MY_METERS with its own view name.
 */
sealed class MyMetersScreen(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.MY_METERS, screenName) {

    object MyMetersMainScreen : MyMetersScreen(ScreenName2.MY_METERS_SCREEN)

    object RemoveMeterScreen : MyMetersScreen(ScreenName2.REMOVE_METER_SCREEN)

}
