/*
 * Defines response options as enum constants, each carrying a display label, and maps device types
 * from the device-sync library to the label of the matching option. Constant names and labels do
 * not always match, for example CARBS carries "FOOD", BLOOD_GLUCOSE carries "BG" and
 * SELECT_PLUS_TWO carries "SelectPlus2", so read the label rather than the name.
 */
package analytics.constants

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType

enum class ResponseOption(val label: String) {
    ALLOW("Allowed"),
    DENIED("Denied"),
    AGREE("Agree"),
    CANCEL("Cancel"),
    SUCCESS("Success"),
    FAILURE("Failure"),
    FOUND("Found"),
    NOT_FOUND("Not Found"),
    REDIRECT("Redirect"),
    OK("OK"),
    VERIO_FLEX("VerioFlex"),
    SELECT_PLUS_FLEX("SelectPlusFlex"),
    ULTRA_PLUS_FLEX("UltraPlusFlex"),
    VERIO_REFLECT("VerioReflect"),
    ULTRA_PLUS_REFLECT("UltraPlusReflect"),
    VERIO_VUE("VerioVue"),
    SELECT_PLUS_TWO("SelectPlus2"),
    APP("APP"),
    METER("METER"),
    BOTH("BOTH"),
    BLOOD_GLUCOSE("BG"),
    CARBS("FOOD"),
    ACTIVITY("ACTIVITY"),
    INSULIN("INSULIN"),
    PATTERN("PATTERN"),
    STEPS("STEPS"),
    CONTINUE("Continue"),
    ON("On"),
    OFF("Off"),
    FOOD_DB("Food DB"),
    MANUAL("Manual"),
    RETRY("Retry"),
    EMAIL("Email"),
    TEXT("Text"),
    PDF("PDF"),
    CSV("CSV"),
    NONE("");


    companion object DeviceLabels {
        /**
         * JvmStatic lets Java callers use ResponseOption.labelFor directly. The when is an
         * expression over an enum with no else branch, so a new OneTouchDeviceType constant stops
         * compilation until it gets a branch here.
         */
        @JvmStatic
        fun labelFor(oneTouchDeviceType: OneTouchDeviceType): String {
            return when (oneTouchDeviceType) {
                OneTouchDeviceType.VERIO_FLEX -> VERIO_FLEX.label
                OneTouchDeviceType.SELECT_PLUS2 -> SELECT_PLUS_TWO.label
                OneTouchDeviceType.VERIO_REFLECT -> VERIO_REFLECT.label
                OneTouchDeviceType.SELECT_PLUS_FLEX -> SELECT_PLUS_FLEX.label
                OneTouchDeviceType.ULTRA_PLUS_FLEX -> ULTRA_PLUS_FLEX.label
                OneTouchDeviceType.ULTRA_PLUS_REFLECT -> ULTRA_PLUS_REFLECT.label
                OneTouchDeviceType.VERIO_VUE -> VERIO_VUE.label
                // UNKNOWN falls back to the label of NONE instead of throwing.
                OneTouchDeviceType.UNKNOWN -> NONE.label
            }
        }
    }
}
