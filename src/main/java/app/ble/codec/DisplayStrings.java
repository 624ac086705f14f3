/*
 * Turns enum values from the device-sync library into human-readable labels. Most methods switch
 * over the constants they list and throw IncompatibleClassChangeError for any other, while
 * deviceTypeToString falls back to "Unknown". eventTagsToStrings maps a list of event tags through
 * the private tagToString, keeping the list order.
 */
package app.ble.codec;

import com.fenvevik.devicesync.enumeration.BloodGlucoseCommentType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseRecordError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.enumeration.MealTag;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.enumeration.OneTouchError;

import java.util.ArrayList;

/**
 * Every label is a hard-coded English literal, so none of them follows the device locale.
 */
public class DisplayStrings {
    public static String commentTypeToString(BloodGlucoseCommentType commentType) {
        // A null argument throws NullPointerException at the switch, here and in every other
        // switch in this class.
        switch (commentType) {
            case NO_COMMENT:
                return "No Comment";
            case NOT_ENOUGH_FOOD:
                return "Not Enough Food";
            case TOO_MUCH_FOOD:
                return "Too Much Food";
            case MILD_EXERCISE:
                return "Mild Exercise";
            case HARD_EXERCISE:
                return "Hard Exercise";
            case MEDICATION:
                return "Medication";
            case STRESS:
                return "Stress";
            case ILLNESS:
                return "Illness";
            case FEEL_HYPO:
                return "Feel Hypo";
            case MENSES:
                return "Menses";
            case VACATION:
                return "Vacation";
            case OTHER:
                return "Other";
        }
        // Reached only for a constant the enum has but this switch lacks, so a mismatch surfaces
        // as an Error rather than as a blank label.
        throw new IncompatibleClassChangeError();
    }

    public static String recordErrorToString(BloodGlucoseRecordError recordError) {
        switch (recordError) {
            case NO_ERROR:
                return "No Error";
            case HIGH_GLUCOSE:
                return "High Glucose";
            case LOW_GLUCOSE:
                return "Low Glucose";
        }
        // Only three record-error states are labelled; any other value ends here, not in a default
        // label.
        throw new IncompatibleClassChangeError();
    }

    public static String testTypeToString(BloodGlucoseTestType testType) {
        switch (testType) {
            case BLOOD_TEST:
                return "Blood Test";
            case CONTROL_SOLUTION:
                return "Control Solution";
        }
        // Same fallback as the other switches when the test type is neither of the two listed.
        throw new IncompatibleClassChangeError();
    }

    /**
     * Private, so it is reachable only through eventTagsToStrings in this class.
     */
    private static String tagToString(EventTag tag) {
        switch (tag) {
            case NO_TAG:
                return "No Tag";
            case CARBS:
                return "Carbs";
            // STRESS and ILLNESS produce the same text as the comment-type mapping above, although
            // they come from a different enum.
            case STRESS:
                return "Stress";
            case ILLNESS:
                return "Illness";
            case MEDICINE:
                return "Medicine";
            case EXERCISE:
                return "Exercise";
            case MOOD:
                return "Mood";
            case GLUCOSE:
                return "Glucose";
            case INSULIN:
                return "Insulin";
        }
        throw new IncompatibleClassChangeError();
    }

    public static String mealTagToString(MealTag mealTag) {
        switch (mealTag) {
            // Gives the same "No Tag" text as EventTag.NO_TAG, so the label alone cannot tell the
            // two enums apart.
            case NO_TAG:
                return "No Tag";
            case PRE_MEAL:
                return "Pre Meal";
            case POST_MEAL:
                return "Post Meal";
            case FASTING:
                return "Fasting";
            case BEDTIME:
                return "Bedtime";
        }
        throw new IncompatibleClassChangeError();
    }

    public static String managerStateToString(OneTouchDeviceManagerState managerState) {
        switch (managerState) {
            case NOT_READY:
                return "Not Ready";
            case READY:
                return "Ready";
            // Uses the same wording as the matching errorToString cases, so a Bluetooth state and
            // a Bluetooth error display identically.
            case BLUETOOTH_OFF:
                return "Bluetooth Off";
            case BLUETOOTH_NOT_SUPPORTED:
                return "Bluetooth Not Supported";
        }
        throw new IncompatibleClassChangeError();
    }

    public static String deviceTypeToString(OneTouchDeviceType deviceType) {
        switch (deviceType) {
            case VERIO_FLEX:
                return "Vario Flex";
            case SELECT_PLUS_FLEX:
                return "Select Plus Flex";
            case ULTRA_PLUS_FLEX:
                return "Ultra Plus Flex";
            case VERIO_REFLECT:
                return "Vario Reflect";
            case ULTRA_PLUS_REFLECT:
                return "Ultra Plus Reflect";
            case SELECT_PLUS2:
                return "Select Plus 2";
            // Unlike the other switches, an unlisted device type maps to "Unknown" instead of
            // throwing; a null device type still throws NullPointerException.
            default:
                return "Unknown";
        }
    }

    public static String errorToString(OneTouchError error) {
        switch (error) {
            case NO_ERROR:
                return "No Error";
            case MANAGER_NOT_READY:
                return "Manager Not Ready";
            case BLUETOOTH_OFF:
                return "Bluetooth Off";
            case BLUETOOTH_NOT_SUPPORTED:
                return "Bluetooth Not Supported";
            case DEVICE_NOT_PAIRED:
                return "Device Not Paired";
            case FAILED_TO_CONNECT:
                return "Failed To Connect";
            case OPERATION_FAILED:
                return "Operation Failed";
            case OPERATION_TIMED_OUT:
                return "Operation Timed Out";
            case INVALID_PARAMETER:
                return "Invalid Parameter";
            case INSUFFICIENT_POWER:
                return "Insufficient Power";
            case OPERATION_NOT_SUPPORTED_BY_DEVICE:
                return "Operation Not Supported By Device";
            case LOCATION_SERVICE_NOT_ENABLED:
                return "Location service is not enabled";
        }
        // An unlisted error value lands here instead of producing a label.
        throw new IncompatibleClassChangeError();
    }

    public static ArrayList<String> eventTagsToStrings(ArrayList<EventTag> tags) {
        // Builds a new list and leaves the input untouched. An empty input gives an empty list, a
        // null list throws NullPointerException in the loop, and a null element throws inside
        // tagToString.
        ArrayList<String> strings = new ArrayList<>();
        for (EventTag tag : tags) {
            strings.add(tagToString(tag));
        }
        return strings;
    }
}
