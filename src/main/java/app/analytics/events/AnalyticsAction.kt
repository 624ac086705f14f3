/*
 * Defines the fixed set of action labels an analytics event can carry, each constant holding its
 * string in actionName. The comments group constants by feature area, but the grouping has no
 * effect in code: only the constant and its string matter.
 */
package app.analytics.events

/**
 * actionName is a var, and each enum constant is one shared instance, so assigning it changes that
 * constant's string everywhere in the process. Apart from ACTION_DIABETES_VALUE, no two constants
 * share a string, so each non-empty string maps back to exactly one constant.
 */
enum class AnalyticsAction(var actionName: String) {
    // Meal Tag
    ACTION_MEAL_TAGGING("Meal Tagging"),

    // Targeting Ranges
    ACTION_RANGE_SELECTION("Range Selection"),
    ACTION_RANGE_LOW_BEFORE_MEAL("Range Low Before Meal"),
    ACTION_RANGE_HIGH_BEFORE_MEAL("Range High Before Meal"),
    ACTION_RANGE_LOW_AFTER_MEAL("Range Low After Meal"),
    ACTION_RANGE_HIGH_AFTER_MEAL("Range High After Meal"),
    /**
     * These two have no before-meal or after-meal qualifier, unlike the four entries above, so
     * their strings stay distinct from those.
     */
    ACTION_RANGE_LOW("Range Low"),
    ACTION_RANGE_HIGH("Range High"),

    // Time slots
    ACTION_OVERNIGHT_END("Overnight End"),
    ACTION_MORNING_END("Morning End"),
    ACTION_AFTERNOON_END("Afternoon End"),
    ACTION_EVENING_END("Evening End"),
    ACTION_NIGHT_END("Night End"),
    /**
     * The grid entries name start points, while the five entries above name end points.
     */
    ACTION_GRID_BREAKFAST_START("Grid Breakfast Start"),
    ACTION_GRID_LUNCH_START("Grid Lunch Start"),
    ACTION_GRID_DINNER_START("Grid Dinner Start"),
    ACTION_GRID_BEDTIME_START("Grid Bedtime Start"),

    // Logbook
    ACTION_SUCCESS("Success"),
    ACTION_ADD("Add"),
    ACTION_BUTTON_CLICK("Button Click"),
    ACTION_DELETE("Delete"),
    ACTION_EDIT("Edit"),
    ACTION_OPEN("Open"),
    ACTION_CLOSE("Close"),
    ACTION_PATTERNS("Patterns"),
    /**
     * The strings follow no single style: some are spaced words and some, like TimeSlot, are
     * joined. The string is the value carried with the event, so renaming a constant alone leaves
     * what is reported unchanged.
     */
    ACTION_TIME_SLOT("TimeSlot"),
    /**
     * AddEvent differs from ACTION_NO_DATA_ADD_EVENT's Add Event only by the space, so the two
     * remain separate strings.
     */
    ACTION_ADD_EVENT("AddEvent"),
    ACTION_ERROR("Error"),

    // Sharing
    ACTION_CSV("CSV"),
    ACTION_PDF("PDF"),
    ACTION_TEXT("Text"),
    ACTION_EMAIL("Email"),

    ACTION_SELECT_PATTERN("Select Pattern"),
    ACTION_FREQUENCY("Frequency"),

    // Create Account
    ACTION_GENDER_SELECTION("Gender Selection"),

    // Sync
    ACTION_PULL_TO_REFRESH("Pull to Refresh"),
    ACTION_LIMIT_REACHED("Limit Reached"),

    // Add Office
    ACTION_OFFICE_SEARCH("Office Search"),
    ACTION_CONFIRM_OFFICE("Confirm Office"),

    // Login
    ACTION_KEEP_ME_LOGGED_IN("KeepMeLoggedIn"),
    ACTION_TOUCH_ID("TouchId"),

    // My meter
    ACTION_PAIR("Pair"),
    ACTION_PAIR_METER("Pair Meter"),
    ACTION_FREQUENT_SYNC_SUCCESS_DURATION("Frequent Sync Success Duration"),

    // Target Range
    ACTION_SELECT_TARGET_RANGE_USE_METER("Select Target Range Use Meter"),
    ACTION_SELECT_TARGET_RANGE_USE_APP("Select Target Range Use App"),
    ACTION_SELECT_TARGET_RANGE_SKIP("Select Target Range Skip"),

    // Diabetes Management
    ACTION_DIABETES_VALUE(""),

    ACTION_SELF_ADJUSTING_INSULIN("Self Adjusting Insulin"), ACTION_INSULIN_LOGGING("Insulin Logging"),

    ACTION_OPT_IN("OptIn"), ACTION_LOAD_OFFICE_LIST("Load Office List"),

    // Add Multiple Events
    ACTION_SAVE("Save"),

    // No Data Message
    ACTION_NO_DATA_ADD_EVENT("Add Event"),
    ACTION_SELECT_EVENT("Select Event"),
    ACTION_SELECT_TABLE_ROW("Select Table Row"),

    // Smart Reminder
    ACTION_BG_SMART_REMINDER("BG Smart Reminder"),

    // Accessibility
    ACTION_REQUESTED("Requested"),

    // Diabetes type
    ACTION_DIABETES_TYPE_SELECTION("Diabetes Type Selection"),

    // Mentor Tips
    ACTION_MENTOR_TIPS("Mentor Tips"),
    ACTION_BG_TESTS_GOAL("BG Tests Goal"),
    ACTION_EVENT_TAGS("Event Tags"),
    ACTION_GOAL_TRACKER("Goal Tracker"),

    // Goals Settings Changed
    ACTION_BG_TESTS_GOAL_CHANGED("BG Tests Goal Value"),
    ACTION_STEPS_GOAL_CHANGED("Steps Goal Value"),
    ACTION_CARBS_ENTRIES_GOAL_CHANGED("Carb Entries Goal Value"),
    ACTION_ACTIVITY_GOAL_CHANGED("Activity Goal Value"),

    // Goals Activity Goal Frequency
    ACTION_ACTIVITY_GOAL_FREQUENCY("Activity Goal Frequency"),

    // Reminder
    ACTION_SET_REMINDER("Set Reminder"),

    // Accessibility
    ACTION_VOICE_OVER("IsVoiceOverOn"),
    ACTION_SCALED_FONT("ScaledFontSize"),

    // Edit Profile
    ACTION_ENABLE("Enable"),
    ACTION_DISABLE("Disable"),

    // View Mode
    ACTION_VIEW_MODE("ViewMode"),

    // Edit Event
    ACTION_REMOVE("Remove"),

    // Insulin Mentor
    ACTION_CALCULATION("Calculation"),
    /**
     * The constant name is singular, but the string is CalculationNoMeters; only the string
     * travels with the event.
     */
    ACTION_CALCULATION_NO_METER("CalculationNoMeters"),

    // Scheduled Insulin
    ACTION_ACTIVATE("Activate"),
    ACTION_DEACTIVATE("Deactivate"),

    // Generic action label
    ACTION_ATTRIBUTE_SELECTED("Attribute Selected"),

    // Internet Connection
    ACTION_INTERNET_CONNECTION("Internet Connection"),

    // Deeplink Click
    ACTION_DEEPLINK_CLICK("Deeplink Click"),

    ACTION_AGREE("Agree"),
    ACTION_BACKGROUND_SYNC("Background Sync"),
    ACTION_COUNT("Count"),
    ACTION_ONETOUCH_STORE_VISITED("OneTouch Store Visited"),
    ACTION_TAP_ON_CHART("Tap on Chart"),
}
