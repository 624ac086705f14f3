package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * All share screens log under the SHARE_DATA screen name and are told apart only by their
 * ScreenViewName value.
 */
sealed class ShareScreen private constructor(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.SHARE_DATA, screenName) {

    data object ShareDataScreen : ShareScreen(ScreenViewName.SHARE_DATA_SCREEN)

    data object ShareHealthDataPDFScreen : ShareScreen(ScreenViewName.SHARE_HEALTH_DATA_PDF_SCREEN)

    data object ShareHealthDataCSVScreen : ShareScreen(ScreenViewName.SHARE_HEALTH_DATA_CSV_SCREEN)

    data object ShareHealthDataAGPScreen : ShareScreen(ScreenViewName.SHARE_HEALTH_DATA_AGP_REPORT_SCREEN)

}
