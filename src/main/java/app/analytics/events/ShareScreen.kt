package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * All share screens log under the SHARE_DATA screen name and are told apart only by their
 * ScreenName2 value.
 */
sealed class ShareScreen private constructor(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.SHARE_DATA, screenName) {

    data object ShareDataScreen : ShareScreen(ScreenName2.SHARE_DATA_SCREEN)

    data object ShareHealthDataPDFScreen : ShareScreen(ScreenName2.SHARE_HEALTH_DATA_PDF_SCREEN)

    data object ShareHealthDataCSVScreen : ShareScreen(ScreenName2.SHARE_HEALTH_DATA_CSV_SCREEN)

    data object ShareHealthDataAGPScreen : ShareScreen(ScreenName2.SHARE_HEALTH_DATA_AGP_REPORT_SCREEN)

}
