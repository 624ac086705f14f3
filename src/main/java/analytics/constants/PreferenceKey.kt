/*
 * Lists preference keys as enum constants, each exposing a fixed string through its value
 * property.
 */
package analytics.constants

enum class PreferenceKey(val value: String) {
    NONE(""),
    STATUS("STATUS"),
    CONSENT("CONSENT"),
    METER_TYPE("METER_TYPE"),
    COUNT("COUNT"),
    ERROR_TYPE("ERROR_TYPE"),
    SETTINGS_PREFERENCE("SETTINGS_PREFERENCE"),
    HEALTH_DATA_TYPE("HEALTH_DATA_TYPE"),
    CARB_TYPE("CARB_TYPE"),
    SHARING_PREFERENCE("SHARING_PREFERENCE")
}
