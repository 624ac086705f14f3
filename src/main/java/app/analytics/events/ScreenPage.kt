package app.analytics.events

/**
 * Screen page names sent to activity trackers.
 *
 * @property screenName the name of the screen, used as a label on analytics events
 *
 */
enum class ScreenPage(val screenName: String) {
    /**
     * Every value ends in "Page" and differs from the constant name. Renaming a constant leaves
     * the reported screen name unchanged.
     */
    SCREEN_HOME("HomePage"),
    SCREEN_LOGBOOK("LogbookPage"),
    SCREEN_SHARE_EXPORT("ShareExportPage"),
    SCREEN_CALIFORNIA_PRIVACY_POLICY("CaliforniaPrivacyPolicyPage"),
    SCREEN_CLINIC_CODE_INFORMATION("ClinicCodeInfoPage"),
    SCREEN_STEPS_GOAL_INFO("DisplayOfStepsInfoPage"),
    SCREEN_SELECT_FOOD("FoodDatabasePage"),
    SCREEN_CHAT("ChatPage"),
    SCREEN_VERIFY_ACCOUNT("VerifyAccountPage")
}
