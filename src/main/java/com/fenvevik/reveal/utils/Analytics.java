/*
 * Sends Google Analytics hits (screen views, events and timings) through the Tracker held by the
 * application object, and holds the string constants that callers pass as screen names,
 * categories, actions, labels and timing variables. The screen-view and event builders are cached
 * in static fields and carry the user's tracking id, gender and therapy as custom dimensions. Each
 * of the three setters clears both caches, so the next hit rebuilds them with the new values. Two
 * static start timestamps let a caller mark the start of an operation and later read the elapsed
 * milliseconds to pass to recordTime. All state is static and shared by every caller in the
 * process.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenvevik.reveal.infrastructure.CedarApplication;

import java.util.Calendar;

/**
 * Every member is static, so the class keeps no per-instance state.
 */
public class Analytics {
    //CUSTOM DIMENSIONS
    public final static int CUSTOM_DIM_ACTOR = 1;
    public final static int CUSTOM_DIM_GENDER = 2;
    public final static int CUSTOM_DIM_THERAPY = 3;
    public final static String DIM_PUMP = "Pumper";
    public final static String DIM_INJECTOR = "Injector";
    /**
     * Sent for gender or therapy when the stored value is empty; the tracking id has no such
     * fallback and is simply left out.
     */
    public final static String DIM_UNKNOWN = "Unknown";

    /**
     * Lazily created builders, reused for every hit of their kind; null means the next hit builds
     * a fresh one. The setters reset only the event and screen-view caches, while mTimeBuilder is
     * kept once created.
     */
    private static HitBuilders.EventBuilder mEventBuilder;
    private static HitBuilders.ScreenViewBuilder mScreenViewBuilder;
    private static HitBuilders.TimingBuilder mTimeBuilder;

    /**
     * Every SCREEN_ constant below ends with this suffix.
     */
    public final static String SCREEN_NAME_SUFFIX = "Page";
    //SCREENS - screen names
    public final static String SCREEN_RESULTS_30_DAY = "Results30DaysPage";
    public final static String SCREEN_RESULTS_14_DAY = "Results14DaysPage";
    public final static String SCREEN_RESULTS_90_DAY = "Results90DaysPage";
    public final static String SCREEN_EDIT_EVENT_CARBS = "EditCarbsEventPage";
    public final static String SCREEN_EDIT_EVENT_INSULIN = "EditInsulinEventPage";
    public final static String SCREEN_EDIT_EVENT_EXERCISE = "EditExerciseEventPage";
    public final static String SCREEN_EDIT_GLUCOSE = "EditResultEventPage";
    public final static String SCREEN_SETTINGS = "GeneralSettingsPage";
    public final static String SCREEN_GRAPH_OVERALL = "OverallGraphPage";
    public final static String SCREEN_GRAPH_TIME_OF_DAY = "TimeOfDayGraphPage";
    public final static String SCREEN_AVERAGE_14 = "Averages14DaysPage";
    public final static String SCREEN_AVERAGE_30 = "Averages30DaysPage";
    public final static String SCREEN_AVERAGE_90 = "Averages90DaysPage";
    public final static String SCREEN_CONTACT = "ContactOneTouchPage";
    public final static String SCREEN_ABOUT_ME = "AboutMePage";
    public final static String SCREEN_EVENT_ADD = "AddEventPage";
    public final static String SCREEN_UOM = "UOMSelectionPage";
    public final static String SCREEN_LOGIN = "LoginPage";
    public final static String SCREEN_CREATE_ACCOUNT = "CreateAccountPage";
    public final static String SCREEN_ADD_AN_OFFICE = "AddAnOfficePage";
    public final static String SCREEN_ADD_AN_OFFICE_CONSENT = "AddAnOfficeConsentPage";
    public final static String SCREEN_ACCOUNT = "AccountPage";
    public final static String SCREEN_CONNECTIONS = "ConnectionsPage";
    public final static String SCREEN_FORGOT_PASSWORD = "ForgotPasswordPage";
    public final static String SCREEN_TERMS_AND_CONDITIONS = "TermsAndConditionsPage";
    public final static String SCREEN_COUNTRY_SELECTION = "CountrySelectionPage";
    public final static String SCREEN_OPT_IN = "OptInPage";
    public final static String SCREEN_MY_METERS = "MyMetersPage";
    public final static String SCREEN_LAST_READING = "LastReadingPage";
    public final static String SCREEN_LAST_TRANSFER_RESULT = "ResultsLastTransferPage";
    public final static String SCREEN_BLE_ANIMATION = "BLEAnimationPage";
    public final static String SCREEN_SUMMARY = "SummaryPage";
    public final static String SCREEN_PATTERN = "PatternsPage";
    public final static String SCREEN_PATTERN_DETAILS = "SinglePatternPage";
    public final static String SCREEN_REMINDER = "RemindersPage";
    public final static String SCREEN_REMINDER_ADD_TITLE = "AddTitleReminderPage";
    public final static String SCREEN_REMINDER_CHOOSE = "ChooseReminderPage";
    public final static String SCREEN_REMINDER_SET = "SetReminderPage";
    public final static String SCREEN_REMINDER_DETAILS = "ReminderDetailsPage";
    public final static String SCREEN_LOGBOOK = "LogbookPage";
    public final static String SCREEN_LOGBOOK_TIME_SLOT = "LogbookTimeSlotPage";
    public final static String SCREEN_LOGBOOK_DAY = "LogbookDayPage";
    public final static String SCREEN_SHARE = "SharePage";
    public final static String SCREEN_SHARE_EXPORT = "ShareExportPage";
    public final static String SCREEN_SHARE_REPORT = "ShareReportPage";
    public final static String SCREEN_HELP = "HelpPage";
    public final static String SCREEN_LEGEND = "GraphLegendPage";
    public static final String SCREEN_FIRST = "FirstPage";
    //CATEGORIES
    public final static String CATEGORY_LOGBOOK = "Logbook";
    public final static String CATEGORY_EXERCISE = "Exercise";
    public final static String CATEGORY_CARBS = "Carbs";
    public final static String CATEGORY_INSULIN = "Insulin";
    public final static String CATEGORY_NOTE = "Note";
    public final static String CATEGORY_MEAL_TAG = "MealTag";
    public final static String CATEGORY_SUMMARY = "Summary";
    public final static String CATEGORY_CONTACT_US = "ContactUs";
    public final static String CATEGORY_CREATE_ACCOUNT = "CreateAccount";
    public final static String CATEGORY_CLINIC_CODE = "Add Office";
    public final static String CATEGORY_ERROR = "Error";
    public final static String CATEGORY_SIDE_MENU = "SideMenu";
    public final static String CATEGORY_LOG_OUT = "LogOut";
    public final static String CATEGORY_LOG_IN = "LogIn";
    public final static String CATEGORY_USER_PREFERENCE_CHANGE = "User Preference Change";
    public final static String CATEGORY_COUNTRY = "Country";
    public final static String CATEGORY_TARGET_RANGE_CHANGE = "Target Range Change";
    public final static String CATEGORY_TIMESLOTS_CHANGE = "Timeslots Change";
    public final static String CATEGORY_OPT_IN = "OptIn";
    public final static String CATEGORY_MY_METERS = "MyMeters";
    public final static String CATEGORY_METER_TRANSFER = "MeterTransfer";
    public final static String CATEGORY_OVERALL_GRAPH = "Overall Graph";
    public final static String CATEGORY_TOD_GRAPH = "TOD Graph";
    public final static String CATEGORY_SHARING = "Sharing";
    public final static String CATEGORY_SERVER_SYNC = "ServerSync";
    public final static String CATEGORY_REMINDER = "Reminder";
    public final static String CATEGORY_UI_ACTION = "UI Action";
    public final static String CATEGORY_RESULT_MANUAL = "ResultManual";

    //ACTIONS
    public final static String ACTION_ADD = "Add";
    public final static String ACTION_BUTTON_CLICK = "Button Click";
    public final static String ACTION_SELECT_TABLE_ROW = "Select Table Row";
    public final static String ACTION_SELECT_READING = "Select Reading";
    public final static String ACTION_INTERNET_CONNECTION = "Internet Connection";
    public final static String ACTION_PULL_TO_REFRESH = "Pull to Refresh";
    public final static String ACTION_RANGE_HIGH = "Range High";
    public final static String ACTION_RANGE_LOW = "Range Low";
    public final static String ACTION_RANGE_SELECTION = "Range Selection";
    public final static String ACTION_THERAPY_SELECTION = "Therapy Selection";
    public final static String ACTION_GENDER_SELECTION = "Gender Selection";
    public final static String ACTION_MEAL_TAGGING = "Meal Tagging";
    public final static String ACTION_NOTES = "Notes";
    public final static String ACTION_ADD_EVENT = "AddEvent";
    public final static String ACTION_LIMIT_REACHED = "Limit Reached";
    public final static String ACTION_EDIT = "Edit";
    public final static String ACTION_TIME_SLOT = "TimeSlot";
    public final static String ACTION_DELETE = "Delete";
    public final static String ACTION_REMOVE_ENTRY = "Remove Entry";
    public final static String ACTION_TIME_PROMPTS = "Time Prompts";
    public final static String ACTION_CONFIRM_OFFICE = "Confirm Office";
    public final static String ACTION_CALL_TO_OFFICE = "Call to Office";
    public final static String ACTION_OFFICE_SEARCH = "Office Search";
    public final static String ACTION_ERROR = "Error";
    public final static String ACTION_OVERNIGHT_END = "Overnight End";
    public final static String ACTION_NIGHT_END = "Night End";
    public final static String ACTION_MORNING_END = "Morning End";
    public final static String ACTION_AFTERNOON_END = "Afternoon End";
    public final static String ACTION_EVENING_END = "Evening End";
    public final static String ACTION_RANGE_LOW_BEFORE_MEAL = "Range Low Before Meal";
    public final static String ACTION_RANGE_LOW_AFTER_MEAL = "Range Low After Meal";
    public final static String ACTION_RANGE_HIGH_BEFORE_MEAL = "Range High Before Meal";
    public final static String ACTION_RANGE_HIGH_AFTER_MEAL = "Range High After Meal";
    public final static String ACTION_ITEM = "Item";
    public final static String ACTION_FREQUENCY = "Frequency";
    public final static String ACTION_OPEN = "Open";
    public final static String ACTION_SUCCESS = "Success";
    public final static String ACTION_PATTERNS = "Patterns";
    public final static String ACTION_PDF = "PDF";
    public final static String ACTION_EMAIL = "Email";
    public final static String ACTION_CSV = "CSV";
    public final static String ACTION_TEXT = "Text";
    public final static String ACTION_AGREE = "Agree";
    public final static String ACTION_CHANGE_ORIENTATION = "Change Orientation";
    public final static String ACTION_SELECT_PATTERN = "Select Pattern";
    public final static String ACTION_EXERCISE = "Exercise";
    public final static String ACTION_CARBS = "Carbs";
    public final static String ACTION_INSULIN = "Insulin";
    //LABELS
    public static final String LABEL_USE_MMOL = "UseMMOLButton";
    public static final String LABEL_USE_MGDL = "UseMGDLButton";
    public static final String LABEL_MALE = "Male";
    public static final String LABEL_FEMALE = "Female";
    public static final String LABEL_CREATE_ACCOUNT_BUTTON = "CreateAccountButton";
    public static final String LABEL_DISCOVER_METERS_BUTTON = "DiscoverMetersButton";
    public static final String LABEL_PAIR_METER_NOW = "PairMeterNowButton";
    public static final String LABEL_OFFICE_SEARCH_BUTTON = "OfficeSearchButton";
    public static final String LABEL_OFFICE_SEARCH_BUTTON_KEYBOARD = "OfficeSearchButtonKeyboard";
    public static final String LABEL_SIGN_IN_BUTTON = "SignInButton";
    public static final String LABEL_SIGN_UP_BUTTON = "RegSignUpButton";
    public static final String LABEL_FOUND = "Found";
    public static final String LABEL_NOT_FOUND = "Not Found";
    public static final String LABEL_OFFICE_CONSENT_BUTTON_CREATE_ACCOUNT = "OfficeConsentButtonOnCreateAccount";
    public static final String LABEL_TERMS_OF_USE_LINK = "TermsOfUseLink";
    public static final String LABEL_PRIVACY_LINK = "PrivacyPolicyLink";
    public static final String LABEL_OFFICE_CONSENT_BUTTON_DONE = "OfficeConsentButtonDone";
    public static final String LABEL_OFFICE_REENTER_CODE_BUTTON = "OfficeReenterCodeButton";
    public static final String LABEL_OFFICE_INCOMPLETE = "Incomplete";
    public static final String LABEL_ADD_OFFICE = "Add Office";
    public static final String LABEL_ADD_OFFICE_CONSENT = "Add Office Consent";
    public static final String LABEL_MANUAL = "Manual";
    public static final String LABEL_AUTOMATIC = "Automatic";
    public final static String LABEL_SUCCESS = "Success";
    public final static String LABEL_ERROR = "Error";
    public final static String LABEL_INJECTIONS = "Injections";
    public final static String LABEL_PUMP = "Pump";
    public final static String LABEL_MIX = "Mix";
    public final static String LABEL_RAPID = "Rapid";
    public final static String LABEL_LONG = "Long";
    public final static String LABEL_NPH = "NPH";
    public final static String LABEL_BEFORE_MEAL = "Before Meal";
    public final static String LABEL_AFTER_MEAL = "After Meal";
    public final static String LABEL_OVER_NIGHT = "Over-Night";
    public final static String LABEL_BED_TIME = "Bed-Time";
    public final static String LABEL_CONNECTIONS = "Connections";
    public final static String LABEL_NEW_REMINDER = "New Reminder";
    public final static String LABEL_DAILY = "Daily";
    public final static String LABEL_WEEKLY = "Weekly";
    public final static String LABEL_MONTHLY = "Monthly";
    public final static String LABEL_ANNUAL = "Annual";
    public final static String LABEL_30_DAYS = "30 Days";
    public final static String LABEL_14_DAYS = "14 Days";
    public final static String LABEL_90_DAYS = "90 Days";
    public final static String LABEL_NO_TAG = "No Tag";
    public final static String LABEL_BREAKFAST = "Breakfast";
    public final static String LABEL_LUNCH = "Lunch";
    public final static String LABEL_DINNER = "Dinner";
    public final static String LABEL_PHONE = "Phone";
    public final static String LABEL_EMAIL = "Email";
    public final static String LABEL_WEB = "Web";
    public final static String LABEL_EXISTING = "Existing";
    public static final String LABEL_NEW_RESULT = "New results";
    public static final String LABEL_NO_NEW_RESULT = "No new results";
    public static final String LABEL_METER_SYNC = "Meter Sync";
    public static final String LABEL_NO_METER_SYNC = "No Meter Sync";
    public static final String LABEL_SHOW_RESULT = "Show Result";
    public static final String LABEL_OPEN_IN = "Open In";
    public final static String LABEL_OTHER = "Other";
    public final static String LABEL_CLINIC_STATUS_PENDING = "PENDING";
    public static final String LABEL_CLINIC_STATUS_DECLINED = "DECLINED";
    public static final String LABEL_CLINIC_STATUS_APPROVED = "APPROVED";
    public final static String LABEL_OPT_IN_LINK = "OptInLink";
    public final static String LABEL_NONE = "None";
    public final static String LABEL_RATE_US = "Rate Us";
    public final static String LABEL_NEVER = "Never";
    public final static String LABEL_RANGE_OVERALL = "Overall";
    public final static String LABEL_ON = "On";
    public final static String LABEL_OFF = "Off";
    public final static String LABEL_HIGH_PATTERN = "High Pattern";
    public final static String LABEL_LOW_PATTERN = "Low Pattern";
    public final static String LABEL_NO_PATTERN = "No Pattern";
    public final static String LABEL_LIGHT = "Light";
    public final static String LABEL_MODERATE = "Moderate";
    public final static String LABEL_INTENSE = "Intense";
    public final static String LABEL_SKIP = "SkipThisStepButton";
    public final static String LABEL_LANDSCAPE = "Landscape";
    //TIME VARIABLES
    public final static String TIME_VARIABLE_LOAD_OFFICE_LIST = "Load Office List";
    public final static String TIME_VARIABLE_TASK_COMPLETION = "Task Completion";

    /**
     * Start timestamps in epoch milliseconds; each is 0 until its register method runs.
     */
    private static long mLoadListTime = 0;
    private static long mTaskCompletionTime = 0;
    /**
     * An empty string means not set: the builder getters skip the actor dimension and send
     * DIM_UNKNOWN for gender and therapy. None of these may be null, because the getters call
     * length() on them.
     */
    private static String trackingId = "";
    private static String gender = "";
    private static String therapy = "";

    /**
     * The context must be the application object itself, such as getApplicationContext(), because
     * it is cast to CedarApplication; an Activity would throw ClassCastException. The screen name
     * is set on the tracker itself, so it also stays on later hits sent through that tracker until
     * it is changed.
     */
    public static void recordScreenName(Context context, String screen) {
        Tracker t = ((CedarApplication) context).getTracker();
        t.setScreenName(screen);
        // Building from the shared cached builder attaches the custom dimensions from
        // getScreenViewBuilder to every screen view.
        t.send(getScreenViewBuilder().build());
    }

    /**
     * The value can come from getLoadListInterval or getTaskCompletionInterval, which return
     * milliseconds. Timing hits carry no custom dimensions, because getTimeBuilder sets none.
     */
    public static void recordTime(Context context, String category, long value, String variable) {
        Tracker t = ((CedarApplication) context).getTracker();
        // Category, value and variable are overwritten on the shared builder at each call, so all
        // three must be passed every time; no label is set.
        t.send(getTimeBuilder().setCategory(category)
                .setValue(value)
                .setVariable(variable)
                .build());
    }

    /**
     * The same cast rule applies as in recordScreenName. Each call overwrites category, action and
     * label on the shared event builder, while the custom dimensions stay as they were when the
     * builder was created.
     */
    public static void recordEvent(Context context, String category, String action, String label) {
        Tracker t = ((CedarApplication) context).getTracker();
        t.send(getEventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Single lazy instance with no dimensions; nothing resets it.
     */
    private static HitBuilders.TimingBuilder getTimeBuilder() {
        if (mTimeBuilder == null) {
            mTimeBuilder = new HitBuilders.TimingBuilder();
        }
        return mTimeBuilder;
    }

    /**
     * Creates the cached event builder once, with the three custom dimensions read from the static
     * fields at that moment. Example: after setGender("Female") while therapy is "" and trackingId
     * is "", the next event carries dimension 2 = "Female" and dimension 3 = "Unknown", and
     * dimension 1 is left out.
     */
    private static HitBuilders.EventBuilder getEventBuilder() {
        if (mEventBuilder == null) {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            if (trackingId.length() > 0) {
                builder.setCustomDimension(Analytics.CUSTOM_DIM_ACTOR, trackingId);
            }
            if (gender.length() > 0) {
                builder.setCustomDimension(Analytics.CUSTOM_DIM_GENDER, gender);
            } else {
                builder.setCustomDimension(Analytics.CUSTOM_DIM_GENDER, DIM_UNKNOWN);
            }
            if (therapy.length() > 0) {
                builder.setCustomDimension(Analytics.CUSTOM_DIM_THERAPY, therapy);
            } else {
                builder.setCustomDimension(Analytics.CUSTOM_DIM_THERAPY, DIM_UNKNOWN);
            }
            // The builder is cached only after all its dimensions are set. Later changes to
            // trackingId, gender or therapy reach new hits only because the setters null this
            // field.
            mEventBuilder = builder;
        }
        return mEventBuilder;
    }

    /**
     * Same dimension logic as getEventBuilder, kept as a separate cache for screen-view hits.
     */
    private static HitBuilders.ScreenViewBuilder getScreenViewBuilder() {
        if (mScreenViewBuilder == null) {
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
            if (trackingId.length() > 0) {
                builder.setCustomDimension(Analytics.CUSTOM_DIM_ACTOR, trackingId);
            }
            if (gender.length() > 0) {
                builder.setCustomDimension(Analytics.CUSTOM_DIM_GENDER, gender);
            } else {
                builder.setCustomDimension(Analytics.CUSTOM_DIM_GENDER, DIM_UNKNOWN);
            }
            if (therapy.length() > 0) {
                builder.setCustomDimension(Analytics.CUSTOM_DIM_THERAPY, therapy);
            } else {
                builder.setCustomDimension(Analytics.CUSTOM_DIM_THERAPY, DIM_UNKNOWN);
            }
            mScreenViewBuilder = builder;
        }
        return mScreenViewBuilder;
    }

    /**
     * Both dimension-bearing caches are cleared, so the next event or screen view is rebuilt with
     * the new id. The order against the assignment does not matter, because rebuilding happens
     * lazily on the next hit. Passing "" drops the actor dimension.
     */
    public static void setTrackingId(String paramTrackingId) {
        mScreenViewBuilder = null;
        mEventBuilder = null;
        trackingId = paramTrackingId;
    }

    /**
     * Clears both caches so that the gender dimension is refreshed; passing "" makes later hits
     * report DIM_UNKNOWN.
     */
    public static void setGender(String paramGender) {
        mScreenViewBuilder = null;
        mEventBuilder = null;
        gender = paramGender;
    }

    /**
     * Clears both caches so that the therapy dimension is refreshed; passing "" makes later hits
     * report DIM_UNKNOWN.
     */
    public static void setTherapy(String paramTherapy) {
        mScreenViewBuilder = null;
        mEventBuilder = null;
        therapy = paramTherapy;
    }


    /**
     * Marks the start of an office-list load. A second call before the interval is read overwrites
     * the first start.
     */
    public static void registerLoadListTimeStart() {
        mLoadListTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Current wall-clock time minus the stored start. Example: a start at 1,000 and a read at
     * 3,500 give 2,500 ms. Without a prior start the field is 0, so the result is the whole
     * current epoch time. Reading does not reset the start, and a clock change in between shifts
     * the result.
     */
    public static long getLoadListInterval() {
        return (Calendar.getInstance().getTimeInMillis() - mLoadListTime);
    }

    /**
     * Marks the start of a task; this timer's start field is independent of the office-list timer.
     */
    public static void registerTaskCompletionTimeStart() {
        mTaskCompletionTime = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Milliseconds since the last registerTaskCompletionTimeStart, or the current epoch time if
     * none was registered; reading does not reset the start.
     */
    public static long getTaskCompletionInterval() {
        return (Calendar.getInstance().getTimeInMillis() - mTaskCompletionTime);
    }

}
