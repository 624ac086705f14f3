package app.alert;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What a mentor tip offers the user to do next. The reminder actions carry the delays, in minutes
 * after the reading, at which their reminders are set.
 */
public enum ActionType {
    PATTERNS,
    PATTERN_RECURRENCE,
    POSSIBLE_CAUSES,
    AVERAGES,
    REMINDERS,
    REMINDER_FIFTEEN_MINUTES(15),
    REMINDER_ONE_HOUR_TWO_HOUR(60, 120),
    REMINDER_TWO_HOURS_FOUR_HOURS(120, 240);

    private final List<Integer> reminderMinutes;

    ActionType(Integer... reminderMinutes) {
        this.reminderMinutes = Collections.unmodifiableList(Arrays.asList(reminderMinutes));
    }

    public List<Integer> getReminderMinutes() {
        return reminderMinutes;
    }
}
