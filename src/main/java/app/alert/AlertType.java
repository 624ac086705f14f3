/*
 * Catalogue of mentor-tip alert kinds, each carrying resource ids for a title, three
 * timing-specific texts and an icon. A ReadingReminder supplies both the AlertType
 * (getMentorTipType) and a ReminderTiming (computeTiming). getResForTiming uses that pair to pick
 * a text resource, and getActions uses it to build the list of follow-up ActionType entries.
 * pickRandomMessage rotates titles for the back-in-range and consistency kinds. getMentorTip maps
 * a constant to the UiLabel whose name is the constant's name after a LABEL_MENTOR_TIP_ prefix,
 * and fromOrdinal turns a stored position back into a constant, falling back to NONE.
 */
package app.alert;

import app.R;
import app.analytics.events.UiLabel;
import app.model.ReadingReminder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public enum AlertType {
    /**
     * Built by the no-argument constructor, so every resource id is 0; fromOrdinal returns it for
     * unknown positions, and getResForTiming gives 0 for it at any timing.
     */
    NONE,

    /**
     * Constructor arguments run title, immediate, intermediate, late, icon. Several constants
     * repeat one resource in all three timing slots (HIGH_PATTERN repeats its IMMEDIATE text), so
     * for them the timing does not change the text.
     */
    LOW_PATTERN(R.string.LABEL_MENTOR_TIP_LOW_PATTERN, R.string.LABEL_MENTOR_TIP_LOW_PATTERN_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_PATTERN_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_PATTERN_LATE, R.drawable.ic_mindcare_alerts_low_pattern),
    HIGH_PATTERN(R.string.LABEL_MENTOR_TIP_HIGH_PATTERN, R.string.LABEL_MENTOR_TIP_HIGH_PATTERN_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_PATTERN_IMMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_PATTERN_IMMEDIATE,
            R.drawable.ic_mindcare_alerts_high_pattern),
    /**
     * An icon of 0 here and on the other constants given 0 makes getIconRes return 0 for this
     * type, the same as NONE.
     */
    LOWER_THAN_USUAL(R.string.LABEL_MENTOR_TIP_LOWER_THAN_USUAL, R.string.LABEL_MENTOR_TIP_LOWER_THAN_USUAL_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOWER_THAN_USUAL_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOWER_THAN_USUAL_LATE, 0),

    FASTING_LOW(R.string.LABEL_MENTOR_TIP_FASTING_LOW, R.string.LABEL_MENTOR_TIP_FASTING_LOW_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_FASTING_LOW_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_FASTING_LOW_LATE,
            R.drawable.ic_mindcare_foodlog_fasting),
    TREAT_LOW(R.string.LABEL_MENTOR_TIP_TREAT_LOW, R.string.LABEL_MENTOR_TIP_TREAT_LOW_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_TREAT_LOW_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_TREAT_LOW_LATE,
            R.drawable.ic_mindcare_alerts_glucose_low),
    HIGHER_THAN_USUAL(R.string.LABEL_MENTOR_TIP_HIGHER_THAN_USUAL, R.string.LABEL_MENTOR_TIP_HIGHER_THAN_USUAL_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGHER_THAN_USUAL_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGHER_THAN_USUAL_INTERMEDIATE, 0),
    FASTING_HIGH(R.string.LABEL_MENTOR_TIP_FASTING_HIGH, R.string.LABEL_MENTOR_TIP_FASTING_HIGH_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_FASTING_HIGH_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_FASTING_HIGH_INTERMEDIATE,
            R.drawable.ic_mindcare_foodlog_fasting),
    BEDTIME_HIGH(R.string.LABEL_MENTOR_TIP_BEDTIME_HIGH, R.string.LABEL_MENTOR_TIP_BEDTIME_HIGH_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_BEDTIME_HIGH_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_BEDTIME_HIGH_INTERMEDIATE,
            R.drawable.ic_mindcare_foodlog_bedtime),
    CLOSE_TO_LOW(R.string.LABEL_MENTOR_TIP_CLOSE_TO_LOW, R.string.LABEL_MENTOR_TIP_CLOSE_TO_LOW_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_CLOSE_TO_LOW_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_CLOSE_TO_LOW_LATE, 0),
    CLOSE_TO_HIGH(R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH, R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH_LATE, 0),
    /**
     * CLOSE_TO_HIGH_BEFORE_MEAL and CLOSE_TO_HIGH_AFTER_MEAL reuse CLOSE_TO_HIGH's title resource
     * and differ only in their timing texts, so getTitleRes cannot tell the three apart, while
     * getMentorTip can because it works from name().
     */
    CLOSE_TO_HIGH_BEFORE_MEAL(R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH, R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH_BEFORE_MEAL_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH_BEFORE_MEAL_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH_BEFORE_MEAL_LATE, 0),
    CLOSE_TO_HIGH_AFTER_MEAL(R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH, R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH_AFTER_MEAL_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH_AFTER_MEAL_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_CLOSE_TO_HIGH_AFTER_MEAL_LATE, 0),
    /**
     * For BACK_IN_RANGE_AFTER_HIGH, BACK_IN_RANGE_AFTER_LOW and CONSISTENCE, pickRandomMessage
     * returns a title from its own lists rather than the titleRes given here.
     */
    BACK_IN_RANGE_AFTER_HIGH(R.string.LABEL_MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH, R.string.LABEL_MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH_INTERMEDIATE, 0),
    BACK_IN_RANGE_AFTER_LOW(R.string.LABEL_MENTOR_TIP_BACK_IN_RANGE_AFTER_LOW, R.string.LABEL_MENTOR_TIP_BACK_IN_RANGE_AFTER_LOW_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_BACK_IN_RANGE_AFTER_LOW_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_BACK_IN_RANGE_AFTER_LOW_LATE, 0),
    CONSISTENCE(R.string.LABEL_MENTOR_TIP_CONSISTENCE, R.string.LABEL_MENTOR_TIP_CONSISTENCE_DEFAULT,
            R.string.LABEL_MENTOR_TIP_CONSISTENCE_DEFAULT, R.string.LABEL_MENTOR_TIP_CONSISTENCE_DEFAULT, 0),
    WEEKLY_AVERAGE(R.string.LABEL_MENTOR_TIP_WEEKLY_AVERAGE, R.string.LABEL_MENTOR_TIP_WEEKLY_AVERAGE_DEFAULT,
            R.string.LABEL_MENTOR_TIP_WEEKLY_AVERAGE_DEFAULT, R.string.LABEL_MENTOR_TIP_WEEKLY_AVERAGE_DEFAULT, 0),

    /**
     * The eight LOW_EVENT_TAG_PATTERN_ constants share one branch in getActions, which adds
     * REMINDERS only at IMMEDIATE timing.
     */
    LOW_EVENT_TAG_PATTERN_EXERCISE(R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_EXERCISE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_EXERCISE_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_EXERCISE_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_EXERCISE_LATE,
            R.drawable.ic_mindcare_foodlog_exercise_green),
    LOW_EVENT_TAG_PATTERN_INSULIN(R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_INSULIN, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_INSULIN_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_INSULIN_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_INSULIN_LATE,
            R.drawable.ic_mindcare_foodlog_insulin_green),
    LOW_EVENT_TAG_PATTERN_GLUCOSE(R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_GLUCOSE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_GLUCOSE_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_GLUCOSE_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_GLUCOSE_LATE,
            R.drawable.ic_mindcare_foodlog_glucose_green),
    LOW_EVENT_TAG_PATTERN_MEDICINE(R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_MEDICINE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_MEDICINE_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_MEDICINE_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_MEDICINE_LATE,
            R.drawable.ic_mindcare_foodlog_medicine_green),
    LOW_EVENT_TAG_PATTERN_CARBS(R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_CARBS, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_CARBS_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_CARBS_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_CARBS_LATE,
            R.drawable.ic_mindcare_foodlog_carbs_green),
    LOW_EVENT_TAG_PATTERN_ILLNESS(R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_ILLNESS, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_ILLNESS_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_ILLNESS_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_ILLNESS_LATE,
            R.drawable.ic_mindcare_foodlog_illness_green),
    LOW_EVENT_TAG_PATTERN_MOOD(R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_MOOD, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_MOOD_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_MOOD_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_MOOD_LATE,
            R.drawable.ic_foodlog_mood_green),
    LOW_EVENT_TAG_PATTERN_STRESS(R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_STRESS, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_STRESS_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_STRESS_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_EVENT_TAG_PATTERN_STRESS_LATE,
            R.drawable.ic_foodlog_stress_green),
    LOW_EXERCISE_EVENT_TAG(R.string.LABEL_MENTOR_TIP_LOW_EXERCISE_EVENT_TAG, R.string.LABEL_MENTOR_TIP_LOW_EXERCISE_EVENT_TAG_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_EXERCISE_EVENT_TAG_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_EXERCISE_EVENT_TAG_LATE,
            R.drawable.ic_mindcare_alerts_exercise_low),

    /**
     * Of the HIGH_EVENT_TAG_PATTERN_ constants, only EXERCISE and INSULIN have a case in
     * getActions; the other six, like HIGH_STRESS_EVENT_TAG, yield an empty action list.
     */
    HIGH_EVENT_TAG_PATTERN_EXERCISE(R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_EXERCISE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_EXERCISE_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_EXERCISE_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_EXERCISE_INTERMEDIATE,
            R.drawable.ic_mindcare_foodlog_exercise_green),
    HIGH_EVENT_TAG_PATTERN_INSULIN(R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_INSULIN, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_INSULIN_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_INSULIN_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_INSULIN_INTERMEDIATE,
            R.drawable.ic_mindcare_foodlog_insulin_green),
    HIGH_EVENT_TAG_PATTERN_GLUCOSE(R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_GLUCOSE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_GLUCOSE_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_GLUCOSE_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_GLUCOSE_INTERMEDIATE,
            R.drawable.ic_mindcare_foodlog_glucose_green),
    HIGH_EVENT_TAG_PATTERN_MEDICINE(R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_MEDICINE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_MEDICINE_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_MEDICINE_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_MEDICINE_INTERMEDIATE,
            R.drawable.ic_mindcare_foodlog_medicine_green),
    HIGH_EVENT_TAG_PATTERN_CARBS(R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_CARBS, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_CARBS_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_CARBS_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_CARBS_INTERMEDIATE,
            R.drawable.ic_mindcare_foodlog_carbs_green),
    HIGH_EVENT_TAG_PATTERN_ILLNESS(R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_ILLNESS, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_ILLNESS_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_ILLNESS_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_ILLNESS_INTERMEDIATE,
            R.drawable.ic_mindcare_foodlog_illness_green),
    HIGH_EVENT_TAG_PATTERN_MOOD(R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_MOOD, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_MOOD_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_MOOD_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_MOOD_INTERMEDIATE,
            R.drawable.ic_foodlog_mood_green),
    HIGH_EVENT_TAG_PATTERN_STRESS(R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_STRESS, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_STRESS_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_STRESS_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_EVENT_TAG_PATTERN_STRESS_INTERMEDIATE,
            R.drawable.ic_foodlog_stress_green),
    HIGH_STRESS_EVENT_TAG(R.string.LABEL_MENTOR_TIP_HIGH_STRESS_EVENT_TAG, R.string.LABEL_MENTOR_TIP_HIGH_STRESS_EVENT_TAG_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_STRESS_EVENT_TAG_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_STRESS_EVENT_TAG_INTERMEDIATE, 0),

    HIGH_RECURRING_PATTERN(R.string.LABEL_MENTOR_TIP_HIGH_RECURRING_PATTERN, R.string.LABEL_MENTOR_TIP_HIGH_RECURRING_PATTERN_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_RECURRING_PATTERN_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_RECURRING_PATTERN_INTERMEDIATE,
            R.drawable.ic_mindcare_alerts_high_pattern),

    LOW_RECURRING_PATTERN(R.string.LABEL_MENTOR_TIP_LOW_RECURRING_PATTERN, R.string.LABEL_MENTOR_TIP_LOW_RECURRING_PATTERN_IMMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_RECURRING_PATTERN_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_RECURRING_PATTERN_LATE,
            R.drawable.ic_mindcare_alerts_low_pattern),

    /**
     * Both _MESSAGE constants share one title resource and, like HIGH_RECURRING_PATTERN, map to a
     * single PATTERN_RECURRENCE action whatever the timing.
     */
    HIGH_RECURRING_PATTERN_MESSAGE(R.string.LABEL_MENTOR_TIP_RECURRING_PATTERN_MENTOR_TIP, R.string.LABEL_MENTOR_TIP_HIGH_RECURRING_PATTERN_MENTOR_TIP_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_HIGH_RECURRING_PATTERN_MENTOR_TIP_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_HIGH_RECURRING_PATTERN_MENTOR_TIP_INTERMEDIATE, 0),
    LOW_RECURRING_PATTERN_MESSAGE(R.string.LABEL_MENTOR_TIP_RECURRING_PATTERN_MENTOR_TIP, R.string.LABEL_MENTOR_TIP_LOW_RECURRING_PATTERN_MENTOR_TIP_INTERMEDIATE,
            R.string.LABEL_MENTOR_TIP_LOW_RECURRING_PATTERN_MENTOR_TIP_INTERMEDIATE, R.string.LABEL_MENTOR_TIP_LOW_RECURRING_PATTERN_MENTOR_TIP_INTERMEDIATE, 0);

     /**
      * Only NONE uses this constructor. Each constructor must assign all five final fields, so
      * these explicit zeros are required for the enum to compile.
      */
     AlertType()
     {
         titleRes = 0;
         iconRes = 0;
         immediateRes = 0;
         intermediateRes = 0;
         lateRes = 0;

     }

    /**
     * The second argument (immiRes) becomes immediateRes and the third (immRes) becomes
     * intermediateRes, so swapping them in a constant swaps which text shows at each timing.
     */
    AlertType(int pTitleRes,
              int immiRes,
              int immRes,
              int lateRes,
              int iconRes) {
        this.titleRes = pTitleRes;
        this.immediateRes = immiRes;
        this.intermediateRes = immRes;
        this.lateRes = lateRes;
        this.iconRes = iconRes;
    }




    /**
     * Resource ids, fixed per constant; they hold 0 where a constant was given none.
     */
    private final int titleRes;
    private final int immediateRes;
    private final int intermediateRes;
    private final int lateRes;
    private final int iconRes;

    /**
     * One Random per constant, created when the enum initializes and shared by every
     * pickRandomMessage call on that constant; it is created without a seed, so picks differ
     * between runs.
     */
    private Random random = new Random();

    /**
     * Scans values() for a matching position, so fromOrdinal(0) is NONE and fromOrdinal(1) is
     * LOW_PATTERN, while negative or too-large input returns NONE instead of throwing. Positions
     * follow declaration order, so inserting or reordering constants changes what any saved number
     * maps to.
     */
    public static  AlertType fromOrdinal(int i) {
        for (AlertType aType : AlertType.values()) {
            if (i == aType.ordinal()) {
                return aType;
            }
        }
        return NONE;
    }

    /**
     * Picks the tip type's field by reminder.computeTiming(): a LOW_PATTERN reminder at LATE
     * yields LABEL_MENTOR_TIP_LOW_PATTERN_LATE, and a NONE reminder yields 0. A null tip type or a
     * null timing throws NullPointerException, from the field read or from the enum switch.
     */
    public static int getResForTiming(ReadingReminder reminder) {
        AlertType mentorType = reminder.getMentorTipType();
        int res;
        switch (reminder.computeTiming()) {
            case IMMEDIATE: res = mentorType.immediateRes; break;
            case INTERMEDIATE: res = mentorType.intermediateRes; break;
            case LATE: res = mentorType.lateRes; break;
            // Reached only by a ReminderTiming constant without its own case; the three current
            // constants are all handled above.
            default: res = 0;
        }
        return res;
    }

    /**
     * Builds a new list on each call from a switch on the tip type and, for some types, a nested
     * switch on timing; entries keep the order in which they are added. For example, LOW_PATTERN
     * gives [PATTERNS, REMINDER_FIFTEEN_MINUTES] at IMMEDIATE and [POSSIBLE_CAUSES] at LATE. Types
     * with no case, such as NONE, CONSISTENCE or BEDTIME_HIGH, return an empty list, never null.
     */
    public static List<ActionType> getActions(ReadingReminder reminder) {
        List<ActionType> actions = new ArrayList<>();
        // Timing is computed up front, even for types whose branch ignores it.
        ReminderTiming time = reminder.computeTiming();
        AlertType type = reminder.getMentorTipType();
        switch (type) {
            case LOW_PATTERN:
                switch (time) {
                    case IMMEDIATE:
                        actions.add(ActionType.PATTERNS);
                        actions.add(ActionType.REMINDER_FIFTEEN_MINUTES);
                        break;
                    case INTERMEDIATE:
                        actions.add(ActionType.PATTERNS);
                        break;
                    case LATE:
                        actions.add(ActionType.POSSIBLE_CAUSES);
                }
                break;
            case HIGH_PATTERN: actions.add(ActionType.POSSIBLE_CAUSES); break;
            case WEEKLY_AVERAGE: actions.add(ActionType.AVERAGES); break;
            // These four act only at IMMEDIATE, adding REMINDER_FIFTEEN_MINUTES; at INTERMEDIATE
            // or LATE they give an empty list.
            case FASTING_LOW:
            case TREAT_LOW:
            case LOWER_THAN_USUAL:
            case CLOSE_TO_LOW:
                switch (time) {
                    case IMMEDIATE:
                        actions.add(ActionType.REMINDER_FIFTEEN_MINUTES);
                }
                break;
            case FASTING_HIGH:
            case HIGHER_THAN_USUAL: actions.add(ActionType.REMINDERS); break;

            case HIGH_RECURRING_PATTERN:
            case HIGH_RECURRING_PATTERN_MESSAGE:
            case LOW_RECURRING_PATTERN_MESSAGE:
                actions.add(ActionType.PATTERN_RECURRENCE); break;
            // Always adds PATTERN_RECURRENCE, then adds REMINDER_FIFTEEN_MINUTES only at
            // IMMEDIATE, so the result has one or two entries.
            case LOW_RECURRING_PATTERN:
                actions.add(ActionType.PATTERN_RECURRENCE);
                if (time == ReminderTiming.IMMEDIATE)
                    actions.add(ActionType.REMINDER_FIFTEEN_MINUTES);
                break;

            // IMMEDIATE gives REMINDER_FIFTEEN_MINUTES; INTERMEDIATE and LATE share REMINDERS.
            case LOW_EXERCISE_EVENT_TAG:
                switch (time) {
                    case IMMEDIATE:
                        actions.add(ActionType.REMINDER_FIFTEEN_MINUTES); break;
                    case INTERMEDIATE:
                    case LATE: actions.add(ActionType.REMINDERS); break;
                }
                break;

            case HIGH_EVENT_TAG_PATTERN_EXERCISE: actions.add(ActionType.REMINDER_ONE_HOUR_TWO_HOUR); break;
            case HIGH_EVENT_TAG_PATTERN_INSULIN: actions.add(ActionType.REMINDERS); break;
            // Both meal variants add REMINDER_TWO_HOURS_FOUR_HOURS at IMMEDIATE or INTERMEDIATE
            // and nothing at LATE; plain CLOSE_TO_HIGH has no case here.
            case CLOSE_TO_HIGH_AFTER_MEAL:
            case CLOSE_TO_HIGH_BEFORE_MEAL:
                switch (time) {
                    case IMMEDIATE:
                    case INTERMEDIATE: actions.add(ActionType.REMINDER_TWO_HOURS_FOUR_HOURS); break;
                }
                break;
            case LOW_EVENT_TAG_PATTERN_MOOD:
            case LOW_EVENT_TAG_PATTERN_CARBS:
            case LOW_EVENT_TAG_PATTERN_STRESS:
            case LOW_EVENT_TAG_PATTERN_GLUCOSE:
            case LOW_EVENT_TAG_PATTERN_ILLNESS:
            case LOW_EVENT_TAG_PATTERN_INSULIN:
            case LOW_EVENT_TAG_PATTERN_EXERCISE:
            case LOW_EVENT_TAG_PATTERN_MEDICINE:
                // Control continues into the empty default, which adds nothing, so the result is
                // REMINDERS at IMMEDIATE and empty otherwise.
                switch (time) { case IMMEDIATE: actions.add(ActionType.REMINDERS); }
            default:
        }
        return actions;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * The three lists are rebuilt on every call. backInRangeLowAlerts copies the four after-high
     * titles and appends one after-low title, so it holds five entries. consistenceAlerts mixes
     * three after-high titles with one consistence title. Only the three switch cases draw an
     * index with random.nextInt; every other type returns titleRes, the same value as getTitleRes.
     */
    public int pickRandomMessage() {
        List<Integer> backInRangeHighAlerts =
                new ArrayList<>(Arrays.asList(
                        R.string.MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH_DEFAULT_TITLE,
                        R.string.MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH_DEFAULT_TITLE_1,
                        R.string.MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH_DEFAULT_TITLE_2,
                        R.string.MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH_DEFAULT_TITLE_3
                ));
        List<Integer> backInRangeLowAlerts = new ArrayList<>(backInRangeHighAlerts);
        backInRangeLowAlerts.add(R.string.MENTOR_TIP_BACK_IN_RANGE_AFTER_LOW_DEFAULT_TITLE_4);
        List<Integer> consistenceAlerts = new ArrayList<>(Arrays.asList(
                R.string.MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH_DEFAULT_TITLE,
                R.string.MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH_DEFAULT_TITLE_2,
                R.string.LABEL_MENTOR_TIP_CONSISTENCE_DEFAULT_3,
                R.string.MENTOR_TIP_BACK_IN_RANGE_AFTER_HIGH_DEFAULT_TITLE_3
        ));
        int titleResToUse;
        switch (this) {
            case BACK_IN_RANGE_AFTER_HIGH:
                titleResToUse = backInRangeHighAlerts.get(random.nextInt(3));
                break;
            case BACK_IN_RANGE_AFTER_LOW:
                titleResToUse = backInRangeLowAlerts.get(random.nextInt(4));
                break;
            case CONSISTENCE:
                titleResToUse = consistenceAlerts.get(random.nextInt(3));
                break;
            default: titleResToUse = titleRes;
        }

        return titleResToUse;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Joins the LABEL_MENTOR_TIP_ prefix with name(), so LOW_PATTERN looks up
     * UiLabel.LABEL_MENTOR_TIP_LOW_PATTERN. Renaming a constant therefore changes its label
     * lookup, and the result depends on UiLabel.valueOf accepting the joined name. Locale.ROOT
     * keeps the formatting independent of the device locale.
     */
    public UiLabel getMentorTip() {
        return UiLabel.valueOf(String.format(Locale.ROOT, "%s%s", "LABEL_MENTOR_TIP_", name()));
    }
}
