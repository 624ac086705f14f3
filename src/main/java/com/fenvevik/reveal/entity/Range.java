/*
 * Observable glucose target range with overall low and high bounds, before-meal and after-meal
 * bounds, the recorded time and time zone, and a list of range values. consume copies every data
 * field except the identifier and the active flag, then notifies observers. The meal setters move
 * neighbouring bounds so each high stays one unit above its low, that unit being converted through
 * BuildSettingsGlobals with context, and so before-meal bounds stay at or below after-meal ones in
 * the cases each setter checks.
 */
package com.fenvevik.reveal.entity;

import android.content.Context;

import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;

import java.util.List;

public class Range extends SimpleObservable<Object> {

    public Context context;
    public String userId;

    public float rangeLow;
    public float rangeHigh;

    public long dataRecorded;
    public int timeZoneRecorded;

    public float highBeforeMeal;
    public float lowBeforeMeal;

    public float highAfterMeal;
    public float lowAfterMeal;

    public List<Integer> rangeListValues;

    private String mIdentifier;
    private boolean isActive;

    public synchronized void consume(Range vo) {
        context = vo.context;
        userId = vo.userId;
        rangeLow = vo.rangeLow;
        rangeHigh = vo.rangeHigh;
        dataRecorded = vo.dataRecorded;
        timeZoneRecorded = vo.timeZoneRecorded;
        highAfterMeal = vo.highAfterMeal;
        highBeforeMeal = vo.highBeforeMeal;
        lowAfterMeal = vo.lowAfterMeal;
        lowBeforeMeal = vo.lowBeforeMeal;
        // The list reference is shared with vo, not copied.
        rangeListValues = vo.rangeListValues;
        notifyObservers(this);
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(final String identifier) {
        this.mIdentifier = identifier;
    }

    @Override
    public String toString() {
        return " rangeLow=" + rangeLow + " rangeHigh=" + rangeHigh + " dataRecorded=" + dataRecorded + " timeZoneRecorded=" + timeZoneRecorded +
                " rangeHighBeforeMeal=" +  highBeforeMeal + " rangeLowBeforeMeal=" +  lowBeforeMeal + " rangeHighAfterMeal=" + highAfterMeal + " rangeLowAfterMeal=" +
                lowAfterMeal;
    }

    public float getHighBeforeMeal() {
        return highBeforeMeal;
    }

    public void setHighBeforeMeal(float highBeforeMeal) {
        // Example with a one-unit step of 1: with low 80 and high after 140, setting 70 moves the
        // low to 69, while setting 150 lifts the high after meal to 150.
        if (highBeforeMeal <= lowBeforeMeal) { // Making sure high is always 1 units higher than low
            lowBeforeMeal = highBeforeMeal - BuildSettingsGlobals.getInstance(context).convertToUOMLocal(1);
        }
        if (highBeforeMeal > highAfterMeal) {
            highAfterMeal = highBeforeMeal;
        }
        this.highBeforeMeal = highBeforeMeal;
    }

    public float getLowBeforeMeal() {
        return lowBeforeMeal;
    }

    public void setLowBeforeMeal(float lowBeforeMeal) {
        if (lowBeforeMeal >= highBeforeMeal) { // Making sure low is always 1 units lower than high
            highBeforeMeal = lowBeforeMeal + BuildSettingsGlobals.getInstance(context).convertToUOMLocal(1);
        }
        // Raising this above the low after meal lifts that bound too, then pushes the high after
        // meal up if the gap closes: low after 80 and high after 90 with a new value of 100 give
        // 100 and 101.
        if (lowBeforeMeal > lowAfterMeal) {
            lowAfterMeal = lowBeforeMeal;
            if (highAfterMeal <= lowAfterMeal) { // making sure high after stays 1 unit above the raised low after
                highAfterMeal = lowAfterMeal + BuildSettingsGlobals.getInstance(context).convertToUOMLocal(1);
            }
        }
        this.lowBeforeMeal = lowBeforeMeal;
    }

    public float getLowAfterMeal() {
        return lowAfterMeal;
    }

    public void setLowAfterMeal(float lowAfterMeal) {
        // Only one branch runs: a value below the low before meal drags that bound down, otherwise
        // a value at or above the high after meal pushes that bound up one unit.
        if (lowAfterMeal < lowBeforeMeal) {
            lowBeforeMeal = lowAfterMeal;
        } else if (lowAfterMeal >= highAfterMeal) { // Making sure low is always 1 units lower than high
            highAfterMeal = lowAfterMeal + BuildSettingsGlobals.getInstance(context).convertToUOMLocal(1);
        }
        this.lowAfterMeal = lowAfterMeal;
    }

    public float getHighAfterMeal() {
        return highAfterMeal;
    }

    public void setHighAfterMeal(float highAfterMeal) {
        // Lowering this below the high before meal drags that bound down too, and the low before
        // meal is then kept one unit under it.
        if (highAfterMeal < highBeforeMeal) {
            highBeforeMeal = highAfterMeal;
            if (lowBeforeMeal >= highBeforeMeal) {
                lowBeforeMeal = highBeforeMeal - BuildSettingsGlobals.getInstance(context).convertToUOMLocal(1);
            }
        }
        if (highAfterMeal <= lowAfterMeal) { //Making sure high it's 1 unit higher than low
            lowAfterMeal = highAfterMeal - BuildSettingsGlobals.getInstance(context).convertToUOMLocal(1);
        }
        this.highAfterMeal = highAfterMeal;
    }
}
