/*
 * Names the two screen views of the meter area, each reporting under MY_METERS with its own
 * ScreenViewName.
 */
package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

sealed class MyMetersScreen(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.MY_METERS, screenName) {

    object MyMetersMainScreen : MyMetersScreen(ScreenViewName.MY_METERS_SCREEN)

    object RemoveMeterScreen : MyMetersScreen(ScreenViewName.REMOVE_METER_SCREEN)

}
