package app.analytics.events

import analytics.constants.ScreenViewName

/**
 * Screen view for ScreenViewName.DEPENDENT_EMANCIPATION. It extends MeterWizardScreen, not
 * RegistrationScreenEvent.
 */
object DependentEmancipationScreen : MeterWizardScreen(ScreenViewName.DEPENDENT_EMANCIPATION)
