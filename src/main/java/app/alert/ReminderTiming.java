/*
 * Timing buckets that AlertType's getResForTiming and getActions switch on.
 */
package app.alert;

public enum ReminderTiming {
       IMMEDIATE,
        INTERMEDIATE,
        LATE
}
