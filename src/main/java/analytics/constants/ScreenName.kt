/*
 * Names app screens as enum constants whose label holds the screen title as free text. Labels are
 * not written to one pattern, so casing, spacing and punctuation vary between entries.
 */
package analytics.constants

enum class ScreenName(val label: String) {
    ONBOARD("Onboarding"),
    REGISTRATION("Registration"),
    METER_PAIRING("Meter Pairing"),
    METER_SYNC("Meter Sync"),
    TIME_VARIATION_SAFETY_ON_BOARDING("Time Variation Safety Onboarding"),
    /**
     * METER_SYNCING is distinct from METER_SYNC and carries its own label.
     */
    METER_SYNCING("Meter Syncing"),
    EMANCIPATION("Emancipation"),
    APP_UPGRADE("App Upgrade"),
    NHI("NHI"),
    LOGIN("Login"),
    /**
     * This label is written as "Log In - ...", while LOGIN_MISSING_DOB_INFORMATION below uses
     * "Login ..." with no dash.
     */
    LOGIN_MISSING_INFORMATION("Log In - Missing Information"),
    LOGIN_FORGOT_PASSWORD("Log In - Forgot Password"),
    FIRST_USE_INTRO("First Use Intro"),
    /**
     * The constant name is plural but its label is the singular "Last Reading".
     */
    LAST_READINGS("Last Reading"),
    AVERAGES("Averages"),
    A1C("A1C"),
    PATTERNS("Patterns"),
    MORE_MENU("More Menu"),
    SETTINGS("Settings"),
    MY_METERS("My Meters"),
    REMINDERS("Reminders"),
    MY_ACCOUNT("My Account"),
    CONNECTIONS("Connections"),
    CONTACT_US("Contact Us"),
    UPDATE_NOTICE("Update Notice"),
    SHARE_DATA("Share Data"),
    TIMELINE("Timeline"),
    EVENT_LOGGING("Event Logging"),
    BLOOD_SUGAR_MENTOR_MESSAGES("Blood Sugar Mentor Messages"),
    COACHING_CHAT("Coaching Chat"),
    ECOMMERCE("Ecommerce"),
    INSULIN_MENTOR("Insulin Mentor"),
    GOALS_HISTORY("Goals History"),
    FOOD_DATABASE("Food Database"),
    LOGBOOK("Logbook"),
    MARKETING("Marketing"),
    PUSH_NOTIFICATION("Push Notification"),
    ERRORS("Errors"),
    CLOUD_SYNCHRONIZATION("Cloud Synchronization"),
    LOGIN_MISSING_DOB_INFORMATION("Login Missing DOB information"),
    /**
     * The label uses a lowercase "settings", unlike SETTINGS.
     */
    MY_SETTINGS("My settings"),
    ALARM_REMINDER_PERMISSION("Alarms and Reminder Permission"),
    /**
     * Unlike NONE in the other enums, this label is the word "None".
     */
    NONE("None");

}
