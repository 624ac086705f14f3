/*
 * The fields are set only in the constructor, and the getters return them as they were passed, so
 * a country's unit map and its three lowest targets travel together as one value.
 */
package app.model;

import android.util.SparseArray;

/**
 * The glucose units a country offers, by index (0 mg/dL, 1 mmol/L), with the country's lowest
 * target values.
 */
public class UnitOptions {

    /**
     * The map reference is stored as passed, so later changes its owner makes show up through
     * getUnits.
     */
    private final SparseArray<String> units;
    private final float overallLow;
    private final float beforeMealLow;
    private final float afterMealLow;

    public UnitOptions(SparseArray<String> units, float overallLow, float beforeMealLow, float afterMealLow) {
        this.units = units;
        this.overallLow = overallLow;
        this.beforeMealLow = beforeMealLow;
        this.afterMealLow = afterMealLow;
    }

    public SparseArray<String> getUnits() {
        return units;
    }

    public float getOverallLow() {
        return overallLow;
    }

    public float getBeforeMealLow() {
        return beforeMealLow;
    }

    public float getAfterMealLow() {
        return afterMealLow;
    }
}
