package app.content;

/**
 * A goal the user tracks: its code in the goals table and its key on the server.
 */
public enum FieldType {
    NONE(0, ""),
    BG_TESTS(1, "GOALS_BGREADING_COUNT"),
    STEPS(2, "GOALS_STEPS_COUNT"),
    ACTIVITY(3, "GOALS_ACTIVITY_MINS"),
    CARBS(4, "GOALS_CARBS_COUNT");

    private final int value;
    private final String goalKey;

    FieldType(int value, String goalKey) {
        this.value = value;
        this.goalKey = goalKey;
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
