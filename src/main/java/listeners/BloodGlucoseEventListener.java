package listeners;

import app.content.GlucoseLevel;
import app.model.Measurement;

/** Serves a blood glucose event view: the colour of a value, the critical-value control and its changes. */
public interface BloodGlucoseEventListener {
    int calculateColor(float value, Measurement.MealTag mealType);

    void setCriticalVisibility(int visibility, GlucoseLevel criticalValue);

    void clear();

    void setChangeListener(BloodGlucoseChangeListener listener);

    default void onValueChanged(boolean hasFocus) {
    }

    /** Told when the user picks a critical level (HIGH or LOW) in the control. */
    interface BloodGlucoseChangeListener {
        void onLevelChanged(GlucoseLevel level);
    }
}
