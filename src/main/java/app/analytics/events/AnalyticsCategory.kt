package app.analytics.events

/**
 * Every category carries two names: categoryName in display form with spaces or capitals, and
 * eventName in lowercase snake_case. A new entry needs both. The constant name does not always
 * match them, for example CATEGORY_CLINIC_CODE is "Add Office".
 */
enum class AnalyticsCategory(val categoryName: String, val eventName: String) {
    // User profile change
    CATEGORY_USER_PREFERENCE_CHANGE("User Preference Change", "user_preference_change"),
    CATEGORY_TARGET_RANGE_CHANGE("Target Range Change", "target_range_change"),
    CATEGORY_TIMESLOTS_CHANGE("Timeslots Change", "timeslots_change"),

    // LogOut
    CATEGORY_LOG_OUT("LogOut", "logout"),

    // Sync
    CATEGORY_SERVER_SYNC("ServerSync", "server_sync"),

    // LogIn
    CATEGORY_LOG_IN("LogIn", "login"),

    // Results
    CATEGORY_RESULT_MANUAL("ResultManual", "result_manual"),

    // Entries
    CATEGORY_INSULIN("Insulin", "insulin"), CATEGORY_CARBS("Carbs", "carbs"),
    /**
     * CATEGORY_INSULIN and CATEGORY_CARBS sit on the previous line; all three entries belong to
     * one group.
     */
    CATEGORY_NOTE("Note", "note"),

    // Generic UI action
    CATEGORY_UI_ACTION("UI Action", "ui_action"),

    // Contact Us
    CATEGORY_CONTACT_US("ContactUs", "contact_us"),

    // Long Term History
    CATEGORY_LOGBOOK("Logbook", "logbook"),

    // Transfer data
    CATEGORY_METER_TRANSFER("MeterTransfer", "meter_transfer"),
    CATEGORY_MY_METERS("MyMeters", "my_meters"),

    // Create Account
    CATEGORY_CREATE_ACCOUNT("Create Account", "create_account"),

    // Sharing
    CATEGORY_SHARING("Sharing", "sharing"),

    // Smart Reminder
    CATEGORY_REMINDER("Reminder", "reminder"),

    // Add Office
    CATEGORY_CLINIC_CODE("Add Office", "add_office"),

    // Login Preference
    CATEGORY_LOG_IN_PREFERNCE("Login Preference", "login_preference"),

    // Meter Discovered
    CATEGORY_METER_DISCOVERED("Meter Discovered", "meter_discovered"),

    // Meter Pairing
    CATEGORY_METER_PAIRING("Meter Pairing", "meter_pairing"),

    // Diabetes Management
    CATEGORY_DIABETES_MANAGEMENT("Diabetes Management", "diabetes_management"),

    // Add Multiple Events
    CATEGORY_ADD_MULTIPLE_EVENTS("Add Multiple Events", "add_multiple_events"),

    //NO Data Message
    CATEGORY_NO_DATA_MESSAGE("No Data Message", "no_data_message"),

    // Rate Us
    CATEGORY_RATE_US("Rate Us", "rate_us"),

    // Edit Profile
    CATEGORY_EDIT_PROFILE("EditProfile", "edit_profile"),

    // Delete Account
    CATEGORY_DELETE_ACCOUNT("DeleteAccount", "delete_account"),

    /**
     * The A1C entry has no spaces, so its two names differ only in case.
     */
    CATEGORY_A1C("A1C", "a1c"),

    CATEGORY_MENTOR_TIP("MentorTip", "mentor_tip"),
    CATEGORY_RECURRING_PATTERN("Recurring Pattern", "recurring_pattern"),

    // Accessibility
    CATEGORY_ACCESSIBILITY("Accessibility", "accessibility"),

    /**
     * A food-event category is kept apart from CATEGORY_CARBS and CATEGORY_ADD_MULTIPLE_EVENTS.
     */
    CATEGORY_ADD_FOOD_EVENTS("Add Food Events", "add_food_events"),

    // Insulin Mentor events
    CATEGORY_INSULIN_MENTOR("InsulinMentor", "insulin_mentor"),

    // Fitbit Config update
    CATEGORY_FITBIT("Fitbit", "fitbit"),

    // Validation errors
    CATEGORY_ERROR("Error", "error"),

    // Deeplink Click
    CATEGORY_DEEPLINK("Deeplinks", "deeplinks"),

    CATEGORY_EXERCISE("Exercise", "exercise"),
    CATEGORY_NO_METER_FOUND("No Meter Found", "no_meter_found"),
    CATEGORY_OPT_IN("OptIn", "opt_in")
}
