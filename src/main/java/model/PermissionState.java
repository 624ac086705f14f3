package model;

/**
 * Where the schedule-exact-alarm permission stands; PreferencesModule stores the ordinal, with
 * INITIAL as the value before anything is known.
 */
public enum PermissionState {
    INITIAL
}
