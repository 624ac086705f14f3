package app.content;

import com.fenvevik.reveal.R;

/**
 * A goal the user tracks: its code in the goals table, its key on the server, its icon and name.
 */
public enum FieldType {
    NONE(0, "", 0, 0),
    BG_TESTS(1, "GOALS_BGREADING_COUNT", R.drawable.ic_bg_entry_default, R.string.goal_bg_tests),
    STEPS(2, "GOALS_STEPS_COUNT", R.drawable.ic_steps_entry_default, R.string.goal_steps),
    ACTIVITY(3, "GOALS_ACTIVITY_MINS", R.drawable.ic_activity_entry_default, R.string.goal_activity),
    CARBS(4, "GOALS_CARBS_COUNT", R.drawable.ic_carbs_entry_default, R.string.goal_carbs);

    private final int value;
    private final String goalKey;
    private final int resId;
    private final int labelResId;

    FieldType(int value, String goalKey, int resId, int labelResId) {
        this.value = value;
        this.goalKey = goalKey;
        this.resId = resId;
        this.labelResId = labelResId;
    }

    /** The goal's icon; 0 for NONE. */
    public int getResId() {
        return resId;
    }

    /** The goal's name; 0 for NONE. */
    public int getLabelResId() {
        return labelResId;
    }

    public int getValue() {
        return value;
    }

    /** The goal stored under this code; NONE for an unknown code. */
    public static FieldType fromValue(int value) {
        for (FieldType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NONE;
    }

    /** The goal the server names by this key; NONE for an unknown or null key. */
    public static FieldType fromGoalKey(String goalKey) {
        for (FieldType type : values()) {
            if (type != NONE && type.goalKey.equals(goalKey)) {
                return type;
            }
        }
        return NONE;
    }
}
