/*
 * Holds the fixed vocabulary of label strings that analytics code attaches to events, one enum
 * constant per label, grouped by the screen or feature named in the section comments. Callers
 * refer to a constant and read labelName to get the text; nothing here builds or sends events.
 * Only labelName supplies the text, so two constants can carry identical text, and a constant's
 * name and its text often differ in wording and case. Because labelName is a var, the text read
 * for a constant is whatever was last assigned to it anywhere in the process.
 */
package app.analytics.events

/**
 * Each enum constant is a single shared instance and labelName is mutable, so an assignment
 * changes the value every later reader sees, not a private copy; valueOf and values() still work
 * from the declared constant names. values() returns constants in declaration order, so inserting
 * one mid-list shifts the ordinal of every constant after it.
 */
enum class UiLabel(var labelName: String) {
    LABEL_EMPTY(""),

    // Member details labels
    LABEL_MALE("Male"),
    LABEL_FEMALE("Female"),

    //Settings labels
    LABEL_ON("On"),
    /**
     * LABEL_OFF and LABEL_SETTINGS_OFF both carry Off, so a reverse lookup such as values().first
     * { it.labelName == "Off" } returns LABEL_OFF, the one declared first.
     */
    LABEL_OFF("Off"),
    LABEL_MANUAL("Manual"),
    LABEL_BEFORE_MEAL("Before Meal"),
    LABEL_AFTER_MEAL("After Meal"),
    LABEL_NO_TAG("No Tag"),

    LABEL_LIGHT("Light"),
    LABEL_MODERATE("Moderate"),
    LABEL_INTENSE("Intense"),
    LABEL_RAPID("Rapid"),
    LABEL_LONG("Long"),
    LABEL_MIX("Mix"),
    LABEL_NPH("NPH"),
    LABEL_OTHER("Other"),

    LABEL_EMAIL("Email"),
    LABEL_PHONE("Phone"),
    LABEL_WEB("Web"),

    //Share and Export labels
    LABEL_14_DAYS("14 Days"),
    LABEL_30_DAYS("30 Days"),
    LABEL_90_DAYS("90 Days"),

    //Alert Labels
    LABEL_HIGH_RECURRING_PATTERN("High Recurring Pattern"),
    LABEL_LOW_RECURRING_PATTERN("Low Recurring Pattern"),
    LABEL_NO_PATTERN("No Pattern"),

    //Meal Labels
    LABEL_OVER_NIGHT("Over-Night"),
    LABEL_BREAKFAST("Breakfast"),
    LABEL_LUNCH("Lunch"),
    LABEL_DINNER("Dinner"),
    LABEL_BED_TIME("Bed-Time"),


    LABEL_NO_NEW_RESULT("No new results"),

    /*Onboarding Login Labels*/
    LABEL_OPEN_IN("Open In"),
    LABEL_LOGIN_LINK("LoginLink"),
    LABEL_NEW_REMINDER("New Reminder"),

    /* Grant Access for Healthcare Professional labels */
    LABEL_NEVER("Never"),
    LABEL_DAILY("Daily"),
    LABEL_WEEKLY("Weekly"),
    LABEL_MONTHLY("Monthly"),
    LABEL_ANNUAL("Annual"),
    LABEL_FOUND("Found"),
    LABEL_NOT_FOUND("Not Found"),
    LABEL_EXISTING("Existing"),
    /**
     * These three carry upper-case text unlike most labels here, and String equality is
     * case-sensitive, so checking labelName against Pending would not match
     * LABEL_CLINIC_STATUS_PENDING.
     */
    LABEL_CLINIC_STATUS_PENDING("PENDING"),
    LABEL_CLINIC_STATUS_DECLINED("DECLINED"),
    LABEL_CLINIC_STATUS_APPROVED("APPROVED"),
    LABEL_ERROR("Error"),

    /* Office-Clinic Code Search labels */
    LABEL_OFFICE_REENTER_CODE_BUTTON("OfficeReenterCodeButton"),
    LABEL_OFFICE_SEARCH_BUTTON("OfficeSearchButton"),
    LABEL_OFFICE_CONSENT_BUTTON_DONE("OfficeConsentButtonDone"),
    LABEL_OFFICE_SEARCH_BUTTON_KEYBOARD("OfficeSearchButtonKeyboard"),

    /* Meter Sync Labels*/
    LABEL_METER_SYNC("Meter Sync"),
    LABEL_NO_METER_SYNC("No Meter Sync"),
    /**
     * This constant and the others declared with the same text as LABEL_EMPTY share one labelName,
     * so they can only be told apart by name or ordinal unless their var is assigned.
     */
    LABEL_METER_SYNC_DURATION(""),
    LABEL_VERIO_FLEX("VerioFlex"),
    LABEL_SELECT_PLUS_FLEX("SelectPlusFlex"),
    LABEL_YES("Yes"),
    LABEL_NO("No"),
    LABEL_RECORD_COUNT(""),
    LABEL_MEAL_TIMESLOT(""),

    /* Alert screen Labels*/
    LABEL_RANGE_VALUE(""),
    LABEL_RESPONSE_ERROR(""),
    LABEL_REMINDER_VALUE(""),

    /* Patterns screen*/
    LABEL_UNSUPPORTED_METER_UOM_MGDL("Unsupported Meter UoM - mgdl"),
    LABEL_UNSUPPORTED_METER_UOM_MMOL("Unsupported Meter UoM - mmol"),
    LABEL_OVERALL_HIGH("Overall High"),
    LABEL_OVERALL_LOW("Overall Low"),

    /* Average / Readings Screen */
    LABEL_NUMBER_OF_METERS_PAIRED(""),
    LABEL_EVENT_TYPE(""),
    LABEL_EVENT_ADD_COUNT(""),
    LABEL_METER_SKIP("Skip"),

    /* Logbook Screen */
    LABEL_LOGBOOK_CELL_EMPTY("Empty"),
    LABEL_LOGBOOK_CELL_NOT_EMPTY("Non-Empty"),

    /* Patterns Screen */
    LABEL_SHOW_RESULT("Show Result"),

    /* Onboarding Screens */
    LABEL_OPT_IN_LINK("OptInLink"),
    LABEL_EMAIL_IN_USE("Email in use"),
    LABEL_SHARE_REPORT_ERROR(""),
    LABEL_UNSUPPORTED_COUNTRY("Unsupported Country"),
    LABEL_DIABETES_TYPE_1("DIABETES_TYPE_1"),
    LABEL_DIABETES_TYPE_2("DIABETES_TYPE_2"),
    LABEL_DIABETES_GESTATIONAL("DIABETES_GESTATIONAL"),

    /* Generic labels*/
    LABEL_SAVE("Save"),
    LABEL_DELETE("Delete"),
    LABEL_A1C("A1C"),

    /* Settings labels*/
    LABEL_SETTINGS_APP("App"),
    LABEL_SETTINGS_METER("Meter"),
    LABEL_SETTINGS_BOTH("Both"),
    LABEL_SETTINGS_OFF("Off"),

    /* Settings Daily Goal Labels */
    LABEL_BG_TESTS_GOAL("BG Tests Goal"),
    LABEL_STEPS_GOAL("Steps Goal"),
    LABEL_CARBS_ENTRIES_GOAL("Carb Entries Goal"),
    LABEL_ACTIVITIES_GOAL("Activity Goal"),

    LABEL_HIGH("High"),
    LABEL_LOW("Low"),
    LABEL_AVERAGES("Averages"),
    LABEL_REMINDERS("Reminders"),
    /* Reminders Snooze Labels*/
    LABEL_15_MINUTES("15 Min"),
    LABEL_60_MINUTES("60 Min"),
    LABEL_120_MINUTES("120 Min"),

    /*Settings Font Label */
    LABEL_ACCESSIBILITY_SMALL("Small"),
    LABEL_ACCESSIBILITY_NORMAL("Normal"),
    LABEL_ACCESSIBILITY_LARGE("Large"),
    LABEL_ACCESSIBILITY_XLARGE("XLarge"),

    /*Add Insulin/Carbs Screen Labels */
    LABEL_FOOD("Food"),
    LABEL_GRAPH("Graph"),
    LABEL_LIST("List"),
    LABEL_FOOD_DB("FoodDB"),

    /* Last Reading Screen Labels */
    LABEL_INSULIN("Insulin"),
    LABEL_CARBS("Carbs"),

    /* Edit Event Labels*/
    LABEL_MANUAL_CARBS("ManualCarbs"),

    LABEL_FDB_CARBS("FdbCarbs"),
    LABEL_INSULIN_MANUAL_CARBS("InsulinManualCarbs"),
    LABEL_INSULIN_FDB_CARBS("InsulinFdbCarbs"),
    LABEL_INSULIN_CARBS("InsulinCarbs"),
    LABEL_EDIT("Edit"),

    /* Enter Account Credentials Labels */
    LABEL_ON_ACTIVATION("OnActivation"),
    LABEL_VERIFY_ACCOUNT("VerifyAccount"),
    LABEL_ADD_LEGACY_ACCOUNT_DETAIL("AddLegacyAccountDetail"),

    /*Update labels*/
    LABEL_UNSUPPORTED_OS_MANDATORY_UPDATE_POPUP1_NOT_NOW("UnsupportedOsMandatoryUpdatePopup1_NotNow"),
    LABEL_UNSUPPORTED_OS_MANDATORY_UPDATE_POPUP1_UPDATE("UnsupportedOsMandatoryUpdatePopup1_Update"),
    LABEL_UNSUPPORTED_OS_MANDATORY_UPDATE_POPUP2_NOT_NOW("UnsupportedOsMandatoryUpdatePopup2_NotNow"),
    LABEL_UNSUPPORTED_OS_MANDATORY_UPDATE_POPUP2_UPDATE("UnsupportedOsMandatoryUpdatePopup2_Update"),
    LABEL_UNSUPPORTED_OS_MANDATORY_UPDATE_POPUP3_UPDATE_NOW("UnsupportedOsMandatoryUpdatePopup3_UpdateNow"),
    LABEL_UNSUPPORTED_OS_NONMANDATORY_UPDATE_POPUP_OK("UnsupportedOsNonMandatoryUpdatePopup_OK"),

    /*Meter Pairing Info labels*/
    LABEL_METER_PAIRING_CODE_INFO_OK("MeterPairingCodeInfo_OK"),

    /*Store card*/
    LABEL_STORE_CARD_SUPPLIES("SuppliesCard"),

    /*Add event*/
    LABEL_DUPLICATE_EVENT("DuplicateEvent"),
    LABEL_BLOCKED_INSULIN_MENTOR_TIMESTAMP("blockedInsulinMentor_timestamp"),

    /*Deeplinks Labels*/
    LABEL_DEEPLINK_CHOOSE_YOUR_METER("ChooseYourMeterDeeplinkClick"),
    LABEL_DEEPLINK_ADD_EVENT("AddEventMenuDeeplinkClick"),
    LABEL_DEEPLINK_CONNECTIONS("ConnectionsDeeplinkClick"),
    LABEL_DEEPLINK_A1C_GRAPH("A1CComparatorGraphDeeplinkClick"),
    LABEL_DEEPLINK_PATTERNS("PatternsListingDeeplinkClick"),
    LABEL_DEEPLINK_7_DAY_AVERAGES("7DaysAverageDeeplinkClick"),
    LABEL_DEEPLINK_14_DAY_AVERAGES("14DaysAverageDeeplinkClick"),
    LABEL_DEEPLINK_14_DAY_READINGS("14DaysReadingListDeeplinkClick"),
    LABEL_DEEPLINK_30_DAY_AVERAGES("30DaysAverageDeeplinkClick"),
    LABEL_DEEPLINK_30_DAY_READINGS("30DaysReadingListDeeplinkClick"),
    LABEL_DEEPLINK_90_DAY_AVERAGES("90DaysAverageDeeplinkClick"),
    LABEL_DEEPLINK_90_DAY_READINGS("90DaysReadingListDeeplinkClick"),
    LABEL_DEEPLINK_LOGBOOK_CLASSIC_VIEW("LogbookClassicViewDeeplinkClick"),
    LABEL_DEEPLINK_LOGBOOK_WEEKLY("WeeklyLogbookDeeplinkClick"),
    LABEL_DEEPLINK_LOGBOOK_DAILY("DailyLogbookDeeplinkClick"),

    // last sync labels
    LABEL_CONNECTIONS("Connections"),
    LABEL_DEEPLINK_LAST_SYNC_WITH_METER("LastSyncWithMeterDeeplinkClick"),

    /* mentor labels */
    LABEL_MENTOR_TIP_NONE("none"),
    LABEL_MENTOR_TIP_LOW_PATTERN("lowPattern"),
    LABEL_MENTOR_TIP_HIGH_PATTERN("highPattern"),
    LABEL_MENTOR_TIP_LOWER_THAN_USUAL("lowerThanUsual"),
    LABEL_MENTOR_TIP_FASTING_LOW("fastingLow"),
    LABEL_MENTOR_TIP_TREAT_LOW("treatLow"),
    LABEL_MENTOR_TIP_HIGHER_THAN_USUAL("higherThanUsual"),
    LABEL_MENTOR_TIP_FASTING_HIGH("fastingHigh"),
    LABEL_MENTOR_TIP_BEDTIME_HIGH("bedtimeHigh"),
    LABEL_MENTOR_TIP_CLOSE_TO_LOW("closeToLow"),
    LABEL_MENTOR_TIP_CLOSE_TO_HIGH("closeToHigh"),
    LABEL_MENTOR_TIP_CLOSE_TO_HIGH_BEFORE_MEAL("closeToHighBeforeMeal"),
    LABEL_MENTOR_TIP_CLOSE_TO_HIGH_AFTER_MEAL("closeToHighAfterMeal"),
    LABEL_MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH("backInRangeAfterHigh"),
    LABEL_MENTOR_TIP_BACK_IN_RANGE_AFTER_LOW("backInRangeAfterLow"),
    LABEL_MENTOR_TIP_CONSISTENCE("consistence"),
    LABEL_MENTOR_TIP_WEEKLY_AVERAGE("weeklyAverage"),
    LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_EXERCISE("lowEventTagPatternExercise"),
    LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_INSULIN("lowEventTagPatternInsulin"),
    LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_GLUCOSE("lowEventTagPatternGlucose"),
    LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_MEDICINE("lowEventTagPatternMedicine"),
    LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_CARBS("lowEventTagPatternCarbs"),
    LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_ILLNESS("lowEventTagPatternIllness"),
    LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_MOOD("lowEventTagPatternMood"),
    LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_STRESS("lowEventTagPatternStress"),
    LABEL_MENTOR_TIP_LOW_EXERCISE_EVENT_TAG("lowExerciseEventTag"),
    LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_EXERCISE("highEventTagPatternExercise"),
    LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_INSULIN("highEventTagPatternInsulin"),
    LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_GLUCOSE("highEventTagPatternGlucose"),
    LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_MEDICINE("highEventTagPatternMedicine"),
    LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_CARBS("highEventTagPatternCarbs"),
    LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_ILLNESS("highEventTagPatternIllness"),
    LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_MOOD("highEventTagPatternMood"),
    LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_STRESS("highEventTagPatternStress"),
    LABEL_MENTOR_TIP_HIGH_STRESS_EVENT_TAG("highStressEventTag"),
    /**
     * The constant says RECURRING but its text says Repeat:
     * LABEL_MENTOR_TIP_HIGH_RECURRING_PATTERN yields highRepeatPattern, while
     * LABEL_HIGH_RECURRING_PATTERN yields High Recurring Pattern, so the two are distinct strings
     * despite their similar names.
     */
    LABEL_MENTOR_TIP_HIGH_RECURRING_PATTERN("highRepeatPattern"),
    LABEL_MENTOR_TIP_LOW_RECURRING_PATTERN("lowRepeatPattern"),
    LABEL_MENTOR_TIP_HIGH_RECURRING_PATTERN_MESSAGE("highRepeatPatternMessage"),
    LABEL_MENTOR_TIP_LOW_RECURRING_PATTERN_MESSAGE("lowRepeatPatternMessage"),

    /**
     * The constants from here to the end sit outside any section comment, and their text is plain
     * title case, e.g. LABEL_USE_MMOL gives Use mmol/L including the slash.
     */
    LABEL_CANCEL("Cancel"),
    LABEL_METER_COUNT("Meter Count"),
    LABEL_PAIR_METER_NOW("Pair Meter Now"),
    LABEL_PATTERNS("Patterns"),
    LABEL_POSSIBLE_CAUSES("Possible Causes"),
    LABEL_TRY_AGAIN("Try Again"),
    LABEL_UNKNOWN("Unknown"),
    LABEL_USE_MGDL("Use mg/dL"),
    /**
     * The list ends without a semicolon because the enum declares no members after its constants;
     * adding a function or a companion object needs a semicolon after this entry.
     */
    LABEL_USE_MMOL("Use mmol/L")
}
