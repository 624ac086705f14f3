/*
 * Runs chains of number-picker dialogs for editing glucose target ranges: overall low then high,
 * before-meal low then high, and after-meal low then high. Every chain reuses one Dialog, resets
 * its content on each step, and reads the pick back from the label arrays built by
 * buildDisplayValues, whose selectedIndex field chooses the preselected row. After the second
 * pick, the last-updated time is stored and, if values differ from the entity, the first change in
 * this instance asks for confirmation through showOverwriteConfirm while later ones apply
 * directly. setInitialRanges supplies the values applyScope writes back.
 */
package com.fenvevik.reveal.dialogs;

import callback.RangeChangeCallback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.MySettingsEvent;
import app.analytics.events.UiLabel;
import app.prefs.LegacyPrefs;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;

import logging.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

public class TargetRangeDialog {

    private final Context context;
    private final com.fenvevik.reveal.entities.GlucoseRange entity;
    private final GlucoseUnitFormatter preferences;
    private final NumberFormat numberFormat;
    private final Dialog dialog;
    private final RangeChangeCallback callback;
    private final TargetRangeListener listener;
    private final AnalyticsTracker analytics;

    /**
     * Labels of the pickerType 1 (high) picker in every chain, not only after-meal; its OK handler
     * parses the chosen label back to a number, so the array must match the picker on screen.
     */
    private String[] postMealLabels;
    /**
     * Labels of the pickerType 0 (low) picker in every chain, parsed back the same way.
     */
    private String[] preMealLabels;
    /**
     * Set by buildDisplayValues when a label equals the target; left unchanged when none does, so
     * it can carry over from an earlier picker.
     */
    private int selectedIndex;

    private float preMealMax;
    private float preMealMin;
    private float postMealMax;
    private float postMealMin;
    /**
     * confirmedHigh is loaded from entity.rangeLow and from the pickerType 0 overall picker, and
     * confirmedLow from entity.rangeHigh and pickerType 1, so confirmedHigh holds the lower
     * overall bound. A confirmedLow of exactly +0.0 marks the pair as not loaded.
     */
    private float confirmedHigh = 0;
    private float confirmedLow = 0;
    private float initialPreMealMax;
    private float initialPreMealMin;
    private float initialPostMealMax;
    private float initialPostMealMin;
    private Dialog overallDialog;
    private Dialog preMealDialog;
    private Dialog postMealDialog;
    /**
     * True until the first confirmation dialog appears; after that every change in this instance
     * is applied without asking.
     */
    private boolean directSave = true;

    private enum RangeScope {
        OVERALL,
        BEFORE_MEAL,
        AFTER_MEAL
    }

    private void dismissIfShowing(Dialog dlg) {
        if ((dlg != null) && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    /**
     * Ends the overall chain; nothing is applied or notified when both working values equal the
     * entity's, compared as exact floats in the same pairing used to load them.
     */
    private void confirmChanges() {
        // stash last-updated time
        saveLastUpdated();
        overallDialog.dismiss();

        if ((entity.rangeLow != confirmedHigh) || (entity.rangeHigh != confirmedLow)) {
            if (directSave) {
                showOverwriteConfirm(RangeScope.OVERALL);
            }
            else {
                adjustRanges();
                callback.notifyChanged(1);
            }
        }
    }

    /**
     * For AFTER_MEAL or BEFORE_MEAL, passes the chosen values to the entity's add methods, lets
     * the listener refresh every section, then passes the stored initial values to the other pair
     * of add methods. OVERALL has no case and changes nothing.
     */
    private void applyScope(RangeScope scope) {

        // The formatter's display value of 1.0, passed as the scale to every entity call below.
        float unitMultiplier = preferences.toDisplayUnitValue(1.0f);

        switch (scope) {
            case AFTER_MEAL:

                // apply the values just selected
                entity.addLowMealReading(postMealMin, unitMultiplier);
                entity.addHighReading(postMealMax, unitMultiplier);

                listener.refreshDisplay();
                listener.refreshValues();
                listener.refreshPostMeal();
                listener.refreshPreMeal();
                listener.refreshOverall();

                // restore the stored initial values
                entity.addHighMealReading(initialPostMealMin, unitMultiplier);
                entity.addLowReading(initialPostMealMax, unitMultiplier);
                break;

            case BEFORE_MEAL:
                // apply the values just selected
                entity.addHighMealReading(preMealMax, unitMultiplier);
                entity.addLowReading(preMealMin, unitMultiplier);

                listener.refreshPostMeal();
                listener.refreshPreMeal();
                listener.refreshDisplay();
                listener.refreshValues();
                listener.refreshOverall();

                // restore the stored initial values
                entity.addLowMealReading(initialPreMealMin, unitMultiplier);
                entity.addHighReading(initialPreMealMax, unitMultiplier);
                break;

        }
    }

    /**
     * Pushes the working overall bounds to the listener, keeping the lower one under the upper.
     * With one display unit equal to 1: lower 120 and upper 110 makes the first check raise the
     * upper to 121 and send it; the second check then no longer holds, so the lower stays 120.
     */
    private void adjustRanges() {

        listener.setOverallLow(confirmedHigh);

        // adjust target high if necessary
        if (confirmedHigh >= confirmedLow) {
            float newValue = confirmedHigh + preferences.toDisplayUnitValue(1.0f);
            confirmedLow = newValue;
            listener.setOverallHigh(newValue);
        }
        // Sent whether or not it was raised, so after a raise the listener receives the same upper
        // value twice.
        listener.setOverallHigh(confirmedLow);

        // adjust target low if necessary
        if (confirmedHigh >= confirmedLow) {
            float newValue = confirmedLow - preferences.toDisplayUnitValue(1.0f);
            confirmedHigh = newValue;
            listener.setOverallLow(newValue);
        }

        listener.refreshOverall();
    }

    /**
     * Stores the current time in epoch milliseconds under the last-updated key of the legacy
     * preferences; apply writes in the background without reporting failure.
     */
    private void saveLastUpdated() {
        SharedPreferences.Editor editor = LegacyPrefs.getPrefs(context).edit();
        editor.putLong("ABOUT_ME_TARGET_RANGES_LAST_UPDATED",
                Calendar.getInstance().getTimeInMillis());
        editor.apply();
    }

    public interface TargetRangeListener {
        void setOverallLow(float newRange);

        void setOverallHigh(float newRange);

        void refreshPreMeal();

        void refreshPostMeal();

        void refreshOverall();

        void refreshValues();

        void refreshDisplay();
    }

    public TargetRangeDialog(Context context, TargetRangeListener listener,
                             com.fenvevik.reveal.entities.GlucoseRange entity, RangeChangeCallback callback,
                             AnalyticsTracker analytics, GlucoseUnitFormatter preferences) {
        this.context = context;
        this.listener = listener;
        this.entity = entity;
        this.callback = callback;
        // The one Dialog shown by every picker; overallDialog, preMealDialog and postMealDialog
        // are later set to this same object.
        dialog = new Dialog(context);
        this.preferences = preferences;
        // Default-locale parser that turns the chosen picker label back into a float.
        numberFormat = NumberFormat.getInstance();
        this.analytics = analytics;
    }

    /**
     * Dismisses any of the dialogs that is showing and skips those that are null or already
     * closed.
     */
    public void dismissAll() {
        dismissIfShowing(dialog);
        dismissIfShowing(overallDialog);
        dismissIfShowing(preMealDialog);
        dismissIfShowing(postMealDialog);
    }

    /**
     * Zeroing the working overall values makes the next showOverallPicker reload them from the
     * entity.
     */
    public void setInitialRanges(float preMealMin, float preMealMax,
                                 float postMealMin, float postMealMax) {
        this.initialPreMealMin = preMealMin;
        this.initialPreMealMax = preMealMax;
        this.initialPostMealMin = postMealMin;
        this.initialPostMealMax = postMealMax;

        this.confirmedHigh = confirmedLow = 0.0f;
    }

    /**
     * Clearing directSave first means later changes in this instance skip this dialog whatever the
     * answer. Yes applies the scope (adjustRanges for OVERALL) and notifies the callback with 1.
     * No reloads the working overall values from the entity for OVERALL only; for the meal scopes
     * nothing is applied.
     */
    public void showOverwriteConfirm(RangeScope scope) {
        directSave = false;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.meter_download_popup_title);

        builder.setMessage(R.string.confirm_range_change);
        builder.setPositiveButton(R.string.popup_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (scope) {
                    case OVERALL:
                        adjustRanges();
                        break;
                    case BEFORE_MEAL:
                    case AFTER_MEAL:
                        applyScope(scope);
                        break;
                    default:
                        break;
                }
                callback.notifyChanged(1);
            }
        });

        builder.setNegativeButton(R.string.popup_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // reset values
                switch (scope) {
                    case OVERALL:
                        confirmedHigh = entity.rangeLow;
                        confirmedLow = entity.rangeHigh;
                        break;
                    default:
                        break;
                }
            }
        });
        // create alert dialog
        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * pickerType 0 lists choices between the very-low and low targets around the entity's
     * after-meal low; OK stores the pick in postMealMin and reopens as pickerType 1, listing
     * choices between the mid and high targets. Any other pickerType leaves the picker
     * unconfigured, and its OK does nothing.
     */
    public void showPostMealPicker(final int pickerType) {

        dialog.setContentView(R.layout.number_picker_dialog);

        final NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.number_picker);

        Button b1 = (Button) dialog.findViewById(R.id.picker_ok);

        if (pickerType == 0) {
            dialog.setTitle(context.getResources().getString(R.string.pickerdialog_hypo_default));

            picker.setMinValue(0);
            preMealLabels = buildDisplayValues(preferences.getVeryLowTarget(),
                    preferences.getLowTarget(), entity.rangeLowAfterMeal);
            picker.setDisplayedValues(preMealLabels);
            picker.setMaxValue(preMealLabels.length - 1);
            // Set after the range so the index from buildDisplayValues is not clamped to an older
            // maximum.
            picker.setValue(selectedIndex);

        }
        else if (pickerType == 1) {
            dialog.setTitle(context.getResources().getString(R.string.pickerdialog_hyper_default));

            picker.setMinValue(0);
            postMealLabels = buildDisplayValues(preferences.getMidTarget(),
                    preferences.getHighTarget(), entity.rangeHighAfterMeal);
            picker.setDisplayedValues(postMealLabels);

            picker.setMaxValue(postMealLabels.length - 1);
            picker.setValue(selectedIndex);
        }

        // Blocks focus on the picker's inner text field so values change only by scrolling.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        postMealDialog = dialog;
        postMealDialog.show();

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pickerType == 0) {
                    try {
                        // On a parse failure the error is logged, postMealMin keeps its previous
                        // value, and the flow still moves to the high picker.
                        postMealMin = numberFormat.parse(preMealLabels[picker.getValue()]).floatValue();
                        analytics.trackAnalyticEvent(MySettingsEvent.UpdateAfterMealLowEvent.INSTANCE);
                    } catch (ParseException pe) {
                        Logger.logError(pe.getLocalizedMessage());
                    }
                    showPostMealPicker(1);
                }
                else if (pickerType == 1) {
                    try {
                        postMealMax = numberFormat.parse(postMealLabels[picker.getValue()]).floatValue();
                        analytics.trackAnalyticEvent(MySettingsEvent.UpdateAfterMealHighEvent.INSTANCE);
                    } catch (ParseException pe) {
                        Logger.logError(pe.getLocalizedMessage());
                    }

                    // stash last-updated time
                    saveLastUpdated();

                    postMealDialog.dismiss();

                    // An exact float comparison; if both values match the entity, nothing is
                    // applied or notified.
                    if ((entity.getRangeHighAfterMeal() != postMealMax) || (entity.getRangeLowAfterMeal() != postMealMin)) {
                        if (directSave) {
                            showOverwriteConfirm(RangeScope.AFTER_MEAL);
                        }
                        else {
                            applyScope(RangeScope.AFTER_MEAL);
                            callback.notifyChanged(1);
                        }
                    }
                }
            }
        });
    }

    /**
     * The same two-step flow for the before-meal range. Each call also reloads the working overall
     * values from the entity. Here the low pick goes into preMealMax and the high pick into
     * preMealMin, and the comparison below and applyScope use them in that pairing.
     */
    public void showPreMealPicker(final int pickerType) {

        confirmedLow = entity.rangeHigh;
        confirmedHigh = entity.rangeLow;

        dialog.setContentView(R.layout.number_picker_dialog);

        final NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.number_picker);
        Button b1 = (Button) dialog.findViewById(R.id.picker_ok);

        if (pickerType == 0) {
            dialog.setTitle(context.getResources().getString(R.string.pickerdialog_hypo_default));

            picker.setMinValue(0);
            preMealLabels = buildDisplayValues(preferences.getVeryLowTarget(),
                    preferences.getLowTarget(), entity.rangeLowBeforeMeal);
            picker.setDisplayedValues(preMealLabels);
            picker.setMaxValue(preMealLabels.length - 1);
            picker.setValue(selectedIndex);
        }
        else if (pickerType == 1) {
            dialog.setTitle(context.getResources().getString(R.string.pickerdialog_hyper_default));

            picker.setMinValue(0);
            postMealLabels = buildDisplayValues(preferences.getMidTarget(),
                    preferences.getHighTarget(), entity.rangeHighBeforeMeal);
            picker.setDisplayedValues(postMealLabels);
            picker.setMaxValue(postMealLabels.length - 1);
            picker.setValue(selectedIndex);
        }
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        preMealDialog = dialog;
        preMealDialog.show();

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pickerType == 0) {
                    try {
                        preMealMax = numberFormat.parse(preMealLabels[picker.getValue()]).floatValue();
                        analytics.trackAnalyticEvent(MySettingsEvent.UpdateBeforeMealLowEvent.INSTANCE);
                    } catch (ParseException pe) {
                        Logger.logError(pe.getLocalizedMessage());
                    }
                    showPreMealPicker(1);
                }
                else if (pickerType == 1) {
                    try {
                        preMealMin = numberFormat.parse(postMealLabels[picker.getValue()]).floatValue();
                        analytics.trackAnalyticEvent(MySettingsEvent.UpdateBeforeMealHighEvent.INSTANCE);
                    } catch (ParseException pe) {
                        Logger.logError(pe.getLocalizedMessage());
                    }

                    // stash last-updated time
                    saveLastUpdated();

                    preMealDialog.dismiss();

                    if ((entity.getRangeHighBeforeMeal() != preMealMin) || (entity.getRangeLowBeforeMeal() != preMealMax)) {

                        if (directSave) {
                            showOverwriteConfirm(RangeScope.BEFORE_MEAL);
                        }
                        else {
                            applyScope(RangeScope.BEFORE_MEAL);
                            callback.notifyChanged(1);
                        }
                    }
                }
            }
        });
    }

    /**
     * Two-step flow that only changes the working overall values; nothing reaches the listener
     * before confirmChanges. The values are reloaded from the entity only while confirmedLow is
     * exactly +0.0, as on a new instance or after setInitialRanges, so otherwise the previous
     * picks are preselected.
     */
    public void showOverallPicker(final int pickerType) {

        if (Float.floatToRawIntBits(confirmedLow) == 0) {
            confirmedLow = entity.rangeHigh;
            confirmedHigh = entity.rangeLow;
        }

        dialog.setContentView(R.layout.number_picker_dialog);

        final NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.number_picker);

        Button b1 = (Button) dialog.findViewById(R.id.picker_ok);

        final boolean isHigh = pickerType == 0;

        if (isHigh) {
            dialog.setTitle(context.getResources().getString(R.string.pickerdialog_hypo_default));
            // Overridden by setValue(selectedIndex) below once the range is set.
            picker.setValue((int) confirmedHigh);

            preMealLabels = buildDisplayValues(preferences.getVeryLowTarget(),
                    preferences.getLowTarget(), confirmedHigh);
            picker.setDisplayedValues(preMealLabels);
            picker.setMinValue(0);
            picker.setMaxValue(preMealLabels.length - 1);
            picker.setValue(selectedIndex);
        }
        else {
            dialog.setTitle(context.getResources().getString(R.string.pickerdialog_hyper_default));

            picker.setMinValue(0);
            postMealLabels = buildDisplayValues(preferences.getMidTarget(),
                    preferences.getHighTarget(), confirmedLow);
            picker.setDisplayedValues(postMealLabels);
            picker.setMaxValue(postMealLabels.length - 1);
            picker.setValue(selectedIndex);
        }

        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        overallDialog = dialog;
        overallDialog.show();

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isHigh) {
                    try {
                        confirmedHigh = numberFormat.parse(preMealLabels[picker.getValue()]).floatValue();
                    } catch (ParseException pe) {
                        Logger.logError(pe.getLocalizedMessage());
                    }
                }
                else {
                    try {
                        confirmedLow = numberFormat.parse(postMealLabels[picker.getValue()]).floatValue();
                    } catch (ParseException pe) {
                        Logger.logError(pe.getLocalizedMessage());
                    }
                }

                // UiLabel.LABEL_RANGE_VALUE is shared, and after this handler it keeps the last
                // chosen value as its name.
                UiLabel.LABEL_RANGE_VALUE.setLabelName(isHigh ? String.valueOf(confirmedHigh) : String.valueOf(confirmedLow));
                analytics.trackAnalyticEvent(isHigh ? MySettingsEvent.UpdateOverallLowEvent.INSTANCE : MySettingsEvent.UpdateOverallHighEvent.INSTANCE);

                if (isHigh) {
                    showOverallPicker(1);
                }
                else {
                    confirmChanges();
                }
            }
        });
    }

    /**
     * Lists every selectable value from min to max inclusive in display form and sets
     * selectedIndex to the entry equal to targetValue. In mg/dL the step is 1: min 70, max 80
     * gives 11 labels, and target 75 selects index 5. Otherwise the step is 0.1: min 4.0, max 5.0
     * gives 50 - 40 + 1 = 11 labels, and target 4.5 selects index 5.
     */
    public String[] buildDisplayValues(final float min, final float max, float targetValue) {
        String[] values;
        int currentValueInt = 0;
        int minValueInt = 0;
        int maxValueInt = 0;
        double currentValue = 0;
        double minValueDouble = 0;
        double maxValueDouble = 0;

        if (preferences.isMgDl()) {
            // formatNumber must return plain digits in mg/dL, or parseInt throws
            // NumberFormatException.
            currentValueInt = Integer.parseInt(preferences.formatNumber(targetValue, true, false));
            minValueInt = Integer.parseInt(preferences.formatNumber(min, true, false));
            maxValueInt = Integer.parseInt(preferences.formatNumber(max, true, false));

            values = new String[maxValueInt - minValueInt + 1];
            int index = 0;
            for (int i = minValueInt; i <= maxValueInt; i++) {
                values[index] = "" + i;
                if (i == currentValueInt) {
                    selectedIndex = index;
                }
                index++;
            }
        }
        else {
            try {
                currentValue = numberFormat.parse(preferences.formatNumber(targetValue, true, false)).doubleValue();
                minValueDouble = numberFormat.parse(preferences.formatNumber(min, true, false)).doubleValue();
                maxValueDouble = numberFormat.parse(preferences.formatNumber(max, true, false)).doubleValue();
            } catch (ParseException pe) {
                Logger.logError(pe.getLocalizedMessage());
            }
            // If a parse above failed, the bounds it did not reach stay 0 and the array size
            // follows from those zeros.
            values = new String[(int) (maxValueDouble * 10) - (int) (minValueDouble * 10) + 1];

            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());

            // Forcing '.' lets Double.valueOf read back each rounded step whatever the default
            // locale.
            decimalFormatSymbols.setDecimalSeparator('.');

            DecimalFormat decimalFormat = new DecimalFormat("#.0", decimalFormatSymbols);

            // Rounding each step through decimalFormat keeps i on exact one-decimal values, so the
            // equality test against currentValue can match; adding 0.1 repeatedly without rounding
            // would drift.
            int index = 0;

            // step by 0.1, rounded to one decimal place
            for (double i = minValueDouble; i <= maxValueDouble; i = Double.valueOf(decimalFormat.format(i + .1))) {
                values[index] = preferences.formatNumber((float) i, true, false);

                // An exact double comparison; if no step equals the target, selectedIndex keeps
                // its earlier value.
                if (i == currentValue) {
                    selectedIndex = index;
                }
                index++;
            }
        }
        return values;
    }
}
