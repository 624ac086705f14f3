package app.content;

import com.fenvevik.reveal.R;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import app.analytics.events.UiLabel;

/** An enum representing different levels of activity. */
public enum ActivityLevel {
    @JsonProperty("light") LIGHT(R.string.light, 1, UiLabel.LABEL_LIGHT),
    @JsonProperty("moderate") MODERATE(R.string.moderate, 2, UiLabel.LABEL_MODERATE),
    @JsonProperty("intense") INTENSE(R.string.intense, 3, UiLabel.LABEL_INTENSE),
    /**
     * NONE has titleRes 0, value -1 and a null label. Code reading getLabel() on it must allow for
     * null.
     */
    @JsonProperty("none") NONE(0, -1, null);

    private final UiLabel label;
    private final int titleRes;
    private final int value;

    ActivityLevel(int titleRes, int value, UiLabel label) {
        this.titleRes = titleRes;
        this.value = value;
        this.label = label;
    }

    /**
     * Retrieves an {@link ActivityLevel} enum based on the specified value.
     *
     * @param value The integer value corresponding to the desired ActivityLevel.
     * @return The {@link ActivityLevel} that matches the provided value, or null if no match is
     *     found.
     */
    public static ActivityLevel fromValue(int value) {
        // Unlike the other lookups, this returns null for unknown values. -1 returns NONE.
        for (ActivityLevel activityLevel : values()) {
            if (activityLevel.getValue() == value) {
                return activityLevel;
            }
        }
        return null;
    }

    /**
     * Retrieves an array of text labels for the {@link ActivityLevel}.
     *
     * @param context The context used to access localized string resources.
     * @return An array containing localized text labels for each {@link ActivityLevel} that has a
     *     title resource.
     */
    @NonNull
    public static CharSequence[] getLabels(@NonNull Context context) {
        List<CharSequence> list = new ArrayList<>();
        for (ActivityLevel activityLevel : values()) {
            // NONE's titleRes of 0 keeps it out of the array. That leaves LIGHT, MODERATE and
            // INTENSE at indexes 0 to 2, which is value minus 1.
            if (activityLevel.getTitleRes() != 0) {
                list.add(context.getText(activityLevel.getTitleRes()));
            }
        }
        return list.toArray(new CharSequence[list.size()]);
    }

    public int getValue() {
        return value;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
