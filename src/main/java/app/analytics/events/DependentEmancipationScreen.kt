package app.analytics.events

import analytics.constants.ScreenName2

/**
 * Screen view for ScreenName2.DEPENDENT_EMANCIPATION. It extends MeterWizardScreen, not
 * RegistrationScreenEvent.
 */
object DependentEmancipationScreen : MeterWizardScreen(ScreenName2.DEPENDENT_EMANCIPATION)
