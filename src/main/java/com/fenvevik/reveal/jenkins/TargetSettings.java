/*
 * Holds one country's unit labels, keyed by unit type code, and its three default low targets.
 * BuildSettingsGlobals builds one for the selected country and converts these lows to the display
 * unit when asked.
 */
package com.fenvevik.reveal.jenkins;

import java.util.HashMap;

public class TargetSettings {

    /**
     * Only units the country supports are present, so looking up another code yields null.
     */
    private HashMap<Integer, String> uom;
    private float overallLowDefault;
    private float beforeMealLowDefault;
    private float afterMealLowDefault;

    public TargetSettings(HashMap<Integer, String> uom, float overallLowDefault,
                          float beforeMealLowDefault, float afterMealLowDefault) {
        super();
        this.uom = uom;
        this.overallLowDefault = overallLowDefault;
        this.beforeMealLowDefault = beforeMealLowDefault;
        this.afterMealLowDefault = afterMealLowDefault;
    }

    public HashMap<Integer, String> getUom() {
        return uom;
    }

    /**
     * Stores the given map reference itself, so later changes to that map show through getUom.
     */
    public void setUom(HashMap<Integer, String> uom) {
        this.uom = uom;
    }

    public float getOverallLowDefault() {
        return overallLowDefault;
    }

    public float getBeforeMealLowDefault() {
        return beforeMealLowDefault;
    }

    public float getAfterMealLowDefault() {
        return afterMealLowDefault;
    }

}
