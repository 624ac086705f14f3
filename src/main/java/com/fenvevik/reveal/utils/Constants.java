/*
 * Holds keys and codes shared across the app: preference and intent-extra key strings, integer
 * codes for screens, statuses, insulin and activity types, date patterns, validation regexes and
 * chart colors. Fields set from literals are compile-time constants, so callers inline them and
 * must be recompiled when one changes. The two int arrays map type codes to string resource ids
 * and rely on array position matching the code.
 */
package com.fenvevik.reveal.utils;

import android.graphics.Color;

import com.fenvevik.reveal.R;

public class Constants {
    public final static int TYPE_HCP = 0;
    public final static int TYPE_CREATE = 1;
    public final static int TYPE_LANDING = 2;
    /**
     * Patterns for SimpleDateFormat: DATE_FORMAT uses slashes and no time, DATE_FORMATT_MINUTES
     * uses hyphens and stops at minutes, unlike CommonUtil.SIMPLE_DATE_FORMAT, which adds seconds.
     */
    public static final String DATE_FORMAT = "yyyy/MM/dd";
    public static final String DATE_FORMATT_MINUTES = "yyyy-MM-dd HH:mm";
    public static final String COLON = ":";
    public static final String HYPHEN = "-";
    /**
     * Time zone ID that CommonUtil's date helpers pass to TimeZone.getTimeZone when isLocalTime is
     * false.
     */
    public static final String UTC = "UTC";
    public static final String EXTRA_LASTTRANSFERED = "last_transfered";
    public static final String EXTRA_LAST_READING_GLUCOSE = "glucose";
    public static final String EXTRA_LAST_READING_DEVICE_SERIAL_NUMBER = "device_serial_number";
    public final static String HCP_MODEL = "hcp_model";
    public static final String EXTRA_LASTREADING_ISFUTURE = "isFuture";
    public static final String EXTRA_LASTREADING_ENABLE = "enable";
    public static final String FIRST_SYNC_WEB = "FIRST_SYNC_WEB";
    public static final String HCP_USER_NAME_EXTRA = "hcp_user_name_extra";
    public static final String HCP_PASSWORD_EXTRA = "hcp_password_extra";
    public static final String METER_SYNCED = "METER_SYNCED";
    public static final String PULL_DOWN_NO_INTERNET = "PULL_DOWN_NO_INTERNET";
    public static final String ABOUT_ME_UPDATED_DATE = "lastaccountsync";
    public static final String PREF_CLIENT_ID = "pref_client_id";
    public static final String HAD_SHOWN_DO_NOT_TREAT_POPUP_KEY = "HAD_SHOWN_DO_NOT_TREAT_POPUP_KEY";

    public static final String IS_FIRST = "IS_FIRST";
    public static final String IS_FIRST_USE = "firstUse";
    public static final String LAST_RATE = "LAST_RATE";
    public static final String RATE_US =  "RATE_US";
    public static final String RATE_US_REMINDER = "CONTACT_REMINDER_AFTER";
    public static final String RATE_US_ALREADY_RATED = "ALREADY_RATED";
    public static final String REDIRECT_GOOGLE_PLAY = "market://details?id=com.fenvevik.reveal";

    /**
     * Requires a letter, then at least one letter, digit, underscore, plus, star or dot, so a
     * one-letter local part fails; the domain is an alphanumeric run, optional repeats of dots or
     * hyphens plus alphanumerics, then a dot and two or more letters.
     */
    public static final String REGEX_EMAIL = "^[a-zA-Z]{1}[a-zA-Z0-9_+*.]+@[a-zA-Z0-9]+([\\.\\-]*[a-zA-Z0-9]+)*[\\.][a-zA-Z]{2}[A-Za-z]*";
    /**
     * Allows 2 to 16 letters, digits, underscores, dots or hyphens; with no anchors,
     * String.matches checks the whole input but Matcher.find accepts any input containing such a
     * run.
     */
    public static final String REGEX_USERNAME = "([a-zA-Z_0-9\\.\\-]{2,16})";

    public static final String PATTERN_RELOAD = "PATTERN_RELOAD";
    public static final String NO_NORMAL_GLUCOSE = "NO_NORMAL_GLUCOSE";
    public static final String AFTER_BEFORE_ON = "AFTER_BEFORE_ON";
    public static final String MANUAL_FONT = "Goobascript.ttf";
    public static final int LOGBOOK_NEED_RELOAD = 101;
    public static final int LOGBOOK_OPEN_REQUEST = 102;
    public static final String LEGAL_NOTICE_CHECKED = "LEGAL_NOTICE_CHECKED";
    public static final String TARGET_SETTINGS_UOM_TYPE = "target_settings_uom_type";
    public static final String TARGET_GERMANY_USER_FLOW = "target_germany_user_flow";
    public static final String SHARED_PREFERENCES_TARGET_SETTINGS = "shared_preferences_target_settings";
    public static final int GLUCOSE_NOT_MANUAL = 0;
    /**
     * CommonUtil.getDaysWhereClause writes this value into its ACTIVE= condition, so only rows
     * stored with ACTIVE 1 fall inside the day range.
     */
    public static final int GLUCOSE_ACTIVE = 1;

    /**
     * OFFICE_STATUS fields hold the user's office connection status
     */
    public static final int OFFICE_STATUS_PENDING = 1;
    public static final int OFFICE_STATUS_CONNECTED = 2;
    public static final int OFFICE_STATUS_DECLINED = 3;
    /**
     * NO_USER reuses 0, which lies outside the office status codes 1 to 3.
     */
    public static final int NO_USER = 0;

    /**
     * ABOUT_ME gender preference
     */
    public static final String ABOUT_ME_PREFERENCE_PACKAGE = "com.fenvevik.reveal.adapter";
    public static final String ABOUT_ME_RADIO_BUTTON_MALE = "RADIOBUTTON_MALE";
    public static final String ABOUT_ME_RADIO_BUTTON_FEMALE = "RADIOBUTTON_FEMALE";
    public static final String ABOUT_ME_RADIO_BUTTON_NONE = "RADIOBUTTON_NONE";
    public static final String ABOUT_ME_RADIO_BUTTON_INJECTION = "RADIOBUTTON_INJECTION";
    public static final String ABOUT_ME_RADIO_BUTTON_PUMP = "RADIOBUTTON_PUMP";
    public static final String ABOUT_ME_GENDER_LAST_UPDATED = "ABOUT_ME_GENDER_LAST_UPDATED";
    public static final String ABOUT_ME_TARGET_RANGES_LAST_UPDATED =
            "ABOUT_ME_TARGET_RANGES_LAST_UPDATED";

    /**
     * FIRST_PREFERENCE package
     */
    public static final String FIRST_PREFERENCE_PACKAGE = "com.fenvevik.reveal.activity";


    public static final boolean GRAPHIC_PATTERNS_DRAW_TEXT = false;
    /**
     * Color.rgb packs the channels into an opaque ARGB int at class initialization, so these
     * colors are not compile-time constants.
     */
    public static final int GRAPHIC_GRAY_STANTARD = Color.rgb(155, 155, 155);
    public static final int GRAPHIC_PATTERN_TITLE_SELETED = Color.rgb(255, 255, 255);
    public static final int GRAPHIC_GRAY_PATTERN_SELECTED_BACKGROUND = Color.rgb(83, 83, 83);
    public static final int GRAPHIC_GRAY_PATTERN_UNSELECTED_BACKGROUND = Color.rgb(211, 211, 211);
    public static final int GRAPHIC_PATTERN_TITLE_UNSELECTED = Color.rgb(67, 67, 67);
    public static final int GRAPHIC_BORDER = Color.rgb(223, 223, 223);
    /**
     * Alpha 100 of 255 makes the grid lines about 39 percent opaque.
     */
    public static final int GRAPHIC_GRID = Color.argb(100, 223, 223, 223);
    public static final float GRAPHIC_PATTERNS_RADIUS = 20;

    // Screen extras
    public static final String EXTRA_SCREEN_TYPE = "screen_type";
    public static final String EXTRA_PERIOD_START = "period_start";
    public static final String EXTRA_PERIOD_END = "period_end";
    public static final String EXTRA_PERIOD_DATE_SELECTED = "date_selected";
    public static final String EXTRA_PATTERN_DETAILS = "pattern";
    public static final String EXTRA_MEAL_TAG = "meal_tag";

    public static final String EXTRA_NUMBER_OF_DAYS = "number_of_days";

    public static final int SCREEN_TYPE_RESULTS = 1;
    public static final int SCREEN_TYPE_LOGBOOK = 2;
    public static final int SCREEN_TYPE_LASTTRANSFERED = 3;
    public static final String EXTRA_HAS_USER = "has_user";

    public static final String EXTRA_DATE_TITLE = "date_title";
    public static final String EXTRA_DATE = "date_cell";

    public static final String OFFICE_ID_BUNDLE_KEY = "office_id_bundle_key";

    // Insulin types
    public static final int INSULIN_TYPE_LONG = 1;
    public static final int INSULIN_TYPE_RAPID = 0;
    public static final int INSULIN_TYPE_MIX = 2;
    public static final int INSULIN_TYPE_NPH = 3;
    public static final int INSULIN_TYPE_OTHER = 4;
    /**
     * Ordered by code value, not declaration order: RAPID (0) comes first and LONG (1) second, so
     * indexing with INSULIN_TYPE_MIX (2) gives the mix label; a new type must take a code equal to
     * its position here.
     */
    public static final int[] INSULIN_TYPE_STRINGS =
            {R.string.event_detail_insulin_controller_rapid,
                    R.string.event_detail_insulin_controller_long,
                    R.string.event_detail_insulin_controller_mix,
                    R.string.event_detail_insulin_controller_nph,
                    R.string.event_detail_insulin_controller_other};

    // Activity types
    public static final int ACTIVITY_TYPE_LIGHT = 1;
    public static final int ACTIVITY_TYPE_MODERATE = 2;
    public static final int ACTIVITY_TYPE_INTENSE = 3;
    /**
     * Codes start at 1 but the array starts at 0, so each label sits at its code minus one, e.g.
     * MODERATE (2) at index 1.
     */
    public static final int[] ACTIVITY_TYPE_STRINGS = {R.string.activity_type_light,
            R.string.activity_type_moderate, R.string.activity_type_intense};

    // Legal notice status values
    public static final int LEGAL_NOTICE_DISABLE_STATUS = 0;
    public static final int LEGAL_NOTICE_ENABLE_STATUS = 1;
    public static final int LEGAL_NOTICE_IDLE_STATUS = 2;

    public static final String REMINDER_ID = "reminder_id";

    // Constants for Reminders
    public static final String ACTION_REMINDER_EXECUTOR_CHOOSE_REMINDER = "com.fenvevik.reveal.ChooseReminder";
    public static final String ACTION_REMINDER_EXECUTOR_ALARM_MANAGER = "com.fenvevik.reveal.AlarmManager";
    public static final String EXTRA_REMINDER_ID_NOTIFICATION = "reminder_id_notification";
    public static final String EXTRA_REMINDERS = "reminder_reminders";
    /**
     * Shares the key string with REMINDER_ID, so an extra stored under one is read by the other.
     */
    public static final String EXTRA_REMINDER_ID_ALARM_MANAGER = "reminder_id";
    public static final String EXTRA_TYPE_SCREEN = "extra_type_screen";
}
