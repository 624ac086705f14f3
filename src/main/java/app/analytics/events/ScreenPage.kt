/*
 * Maps each screen constant to a fixed page string through the read-only screenName property, so
 * callers pass the enum and the analytics code reads the string from it. The strings do not follow
 * the constant names mechanically, so the emitted text has to be looked up here rather than
 * inferred from the constant.
 */
package app.analytics.events

/**
 * Screen page names sent to activity trackers.
 *
 * @property screenName the name of the screen, used as a label on analytics events
 *
 */
enum class ScreenPage(val screenName: String) {
    SCREEN_HOME("HomePage"),
    SCREEN_LOGBOOK("LogbookPage"),
    SCREEN_SHARE_EXPORT("ShareExportPage"),
    SCREEN_CALIFORNIA_PRIVACY_POLICY("CaliforniaPrivacyPolicyPage"),
    SCREEN_CLINIC_CODE_INFORMATION("ClinicCodeInfoPage"),
    /**
     * The emitted label is DisplayOfStepsInfoPage, not a form of the constant name;
     * SCREEN_SELECT_FOOD likewise gives FoodDatabasePage, so searching collected analytics for a
     * constant name won't find its string.
     */
    SCREEN_STEPS_GOAL_INFO("DisplayOfStepsInfoPage"),
    SCREEN_SELECT_FOOD("FoodDatabasePage"),
    SCREEN_CHAT("ChatPage"),
    SCREEN_VERIFY_ACCOUNT("VerifyAccountPage"),
    SCREEN_A1C_GRAPH("A1cGraphPage"),
    SCREEN_A1C_HISTORY("A1cHistoryPage"),
    SCREEN_A1C_MORE_INFORMATION("A1cMoreInfoPage"),
    SCREEN_A1C_NO_DATA("A1cNoDataPage"),
    SCREEN_ADD_A1C("AddA1cPage"),
    SCREEN_DAILY_LOGBOOK("DailyLogbookPage"),
    SCREEN_WEEKLY_LOGBOOK("WeeklyLogbookPage"),
    SCREEN_LOGBOOK_CLASSIC("LogbookClassicPage"),
    SCREEN_LOGBOOK_DAY("LogbookDayPage"),
    SCREEN_EVENT_TAGS_INFORMATION("EventTagsInfoPage"),
    SCREEN_LAST_TRANSFER_RESULT("ResultsLastTransferPage"),
    SCREEN_METER_WIZARD_DISCOVER_METER("MeterWizardDiscoverMeterPage"),
    SCREEN_METER_WIZARD_PAIRING("MeterWizardPairingPage"),
    SCREEN_METER_WIZARD_SELECT_METER("MeterWizardSelectMeterPage"),
    SCREEN_METER_WIZARD_SYNC("MeterWizardSyncPage"),
    SCREEN_METER_WIZARD_TURN_ON_BLUETOOTH("MeterWizardTurnOnBluetoothPage"),
    SCREEN_METER_WIZARD_TURN_ON_METER("MeterWizardTurnOnMeterPage"),
    SCREEN_OPT_IN("OptInPage"),
    SCREEN_PATTERN("PatternsPage"),
    SCREEN_UOM("UOMSelectionPage")
}
