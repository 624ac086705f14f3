/*
 * Decides which readings take part in grouping for one level: for LOW or HIGH those outside the
 * user's range, for NONE any reading, in each case optionally skipping manual and already-grouped
 * readings and always skipping those before a time bound. order sets how many days a group must
 * span in GroupBuilder.
 */
package reading.groups;

import app.model.Measurement;

import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.utils.AppUtils2;

public class ReadingFilter {
    public static enum Level {
        LOW, HIGH, NONE
    }

    private Level level;
    private boolean excludeManual;
    private boolean excludeGrouped;
    private int order;


    public ReadingFilter(Level level, boolean excludeManual, boolean excludeGrouped, int order) {
        this.level = level;
        this.excludeManual = excludeManual;
        this.excludeGrouped = excludeGrouped;
        this.order = order;
    }

    /**
     * Maps the meal tag to 0 before a meal, 1 after, 2 for anything else; 2 sends matches to the
     * general range bounds.
     */
    private int classifyTiming(Reading reading) {
        final Measurement.MealTag tag = Measurement.MealTag.fromCode(reading.getTagType());
        switch (tag) {
            case BEFORE:
                return 0;
            case AFTER:
                return 1;
            default:
                return 2;
        }
    }

    public int getOrder() {
        return order;
    }

    public Level getLevel() {
        return level;
    }

    public boolean matches(Reading reading, long extentBound, GlucoseRange currentRange, boolean enableAdvancedWatcher) {
        if (excludeManual) {
            if (reading.isManual()) {
                return false;
            }
        }
        if (excludeGrouped) {
            if (reading.getGroupId() > 0) {
                return false;
            }
        }
        if (reading.getTimestamp() < extentBound) {

            return false;
        }

        // Value and every bound pass through roundToOneDecimal, so the comparison happens on that
        // rounded scale.
        float value = AppUtils2.roundToOneDecimal(reading.getValue());
        final int tag = classifyTiming(reading);

        // Meal-specific bounds apply only when the advanced setting is on and the reading is
        // tagged before or after a meal.
        if (enableAdvancedWatcher && tag != 2) {
            if (tag == 0) {
                if (getLevel() == Level.LOW) {
                    // Strictly beyond the bound: with a low bound of 70, a value of 70 is not LOW
                    // but 69.9 is; HIGH likewise needs a value above the high bound.
                    return !(value >= AppUtils2.roundToOneDecimal(currentRange.rangeLowBeforeMeal));
                } else if (getLevel() == Level.HIGH) {
                    return !(value <= AppUtils2.roundToOneDecimal(currentRange.rangeHighBeforeMeal));
                }
            }
            else if (tag == 1) {
                if (getLevel() == Level.LOW) {
                    return !(value >= AppUtils2.roundToOneDecimal(currentRange.rangeLowAfterMeal));
                } else if (getLevel() == Level.HIGH) {
                    return !(value <= AppUtils2.roundToOneDecimal(currentRange.rangeHighAfterMeal));
                }
            }
        }
        else {
            if (getLevel() == Level.LOW) {
                return !(value >= AppUtils2.roundToOneDecimal(currentRange.rangeLow));
            } else if (getLevel() == Level.HIGH) {
                return !(value <= AppUtils2.roundToOneDecimal(currentRange.rangeHigh));
            }
        }
        // Reached for level NONE, which every reading passing the checks above matches.
        return true;
    }

}
