package app.analytics.events

import analytics.constants.ScreenName2

/**
 * Single shared instance that reports ScreenName2.NHI_NEED_MORE_INFO through MeterWizardScreen.
 */
object NhiNeedMoreInfoScreen: MeterWizardScreen(ScreenName2.NHI_NEED_MORE_INFO)
