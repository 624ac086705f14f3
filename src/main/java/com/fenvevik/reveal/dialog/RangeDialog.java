/*
 * Runs a chain of NumberPicker dialogs that let the user pick low and high target limits for an
 * overall range, a before-meal range and an after-meal range, then applies them to the shared
 * Range and asks the controller to save it. Each show method fills the one reused Dialog with a
 * picker whose labels come from displayedRangePicker, and its button parses the picked label back
 * into a float field. Confirming a low step always reopens the dialog for the matching high step.
 * Confirming a high step stamps the last-updated time, dismisses the dialog and, only if a limit
 * differs from the Range, applies the change. The first change in an instance goes through the
 * showDialog confirmation, and later changes are applied and saved directly.
 */
package com.fenvevik.reveal.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.controller.RangeController;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.Analytics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

public class RangeDialog {

    private static final String TAG = RangeDialog.class.getSimpleName();
    private Context mContext;
    private Range mRange;
    private RangeController mRangeController;
    private RangeDialogCallback mListener;
    /**
     * Limits picked in the before-meal and after-meal dialogs; they stay 0 until picked and are
     * compared against the Range when the high step is confirmed.
     */
    private float mBeforeMealHigh, mBeforeMealLow, mAfterMealLow, mAfterMealHigh;
    /**
     * Meal values passed in through setAfterBeforeMealValues; setMealTagRange writes the pair for
     * the other meal kind back into the Range from these.
     */
    private float mValueBeforeMealLow, mValueBeforeMealHigh, mValueAfterMealLow, mValueAfterMealHigh;
    /**
     * Label arrays shown by the picker; a picker index is an index into the matching array, and
     * the click handlers parse the label at that index.
     */
    private String[] mDisplayedRangeValuesHigh, mDisplayedRangeValuesLow;
    /**
     * Index of the current value inside the last array built by displayedRangePicker; it is set as
     * a side effect there and read by the caller right after.
     */
    private int mPositionVectorSelected;
    /**
     * Zero here means not yet loaded; showTypeDialogOverAll then fills both overall selections
     * from the Range.
     */
    private float mOverallHighSelected = 0f;
    private float mOverallLowSelected = 0f;
    /**
     * Only mDialog is constructed; the other three are set to the same object when shown, so all
     * four end up naming one Dialog.
     */
    private Dialog mDialog, mOverallDialog, mBeforeDialog, mAfterDialog;
    /**
     * RANGE_LOW also serves as the picker's minimum index 0.
     */
    private final static int RANGE_LOW = 0;
    private final static int RANGE_HIGH = 1;
    /**
     * Adds one so the label count includes both limits, e.g. 70 to 180 gives 111 labels.
     */
    private final static int ADD_INTEGER = 1;
    private BuildSettingsGlobals mInstanceSettings;
    /**
     * Cleared by showDialog, so the confirmation appears at most once per RangeDialog instance.
     */
    private boolean mShowChangePatternDialog = true;
    /**
     * Parses picker labels with the default locale's number format.
     */
    private NumberFormat mNumberFormat;

    private enum BGRange {
        OVERALL,
        BEFORE_MEAL,
        AFTER_MEAL
    }

    /**
     * Interface Listener of the class RangeDialog.java
     */
    public interface RangeDialogCallback {

        /** Set value Overall Low
         * @param value */
        void setOverallLow (float value);

        /** Set value Overall High
         * @param value */
        void setOverallHigh (float value);

        /** Set value After low */
        void setAfterLow ();

        /** Set value After high */
        void setAfterHigh();

        /** Set value Before low */
        void setBeforeLow ();

        /** Set value Before high */
        void setBeforeHigh ();

        /** Update values */
        void updateAfterBeforeMealValues ();

    }

    /**
     * Constructor of the class RangeDialog
     *
     * @param context fragment context
     * @param listener listener to implement callback
     * @param range range object rendered
     */
    public RangeDialog(Context context, RangeDialogCallback listener, Range range, RangeController controller) {
        mContext = context;
        mListener = listener;
        mRange = range;
        mRangeController = controller;
        // One Dialog is built here and reused by every picker step.
        mDialog = new Dialog(mContext);
        mInstanceSettings = BuildSettingsGlobals.getInstance(mContext.getApplicationContext());
        mNumberFormat = NumberFormat.getInstance();
    }

    /** Set values before and after events over all custom picker
     * @param valueAfterLow Value after low
     * @param valueAfterHigh Value after high
     * @param valueBeforeLow Value before low
     * @param valueBeforeHigh Value before high
     */
    public void setAfterBeforeMealValues(float valueAfterLow, float valueAfterHigh, float valueBeforeLow, float valueBeforeHigh) {
        mValueAfterMealLow = valueAfterLow;
        mValueAfterMealHigh = valueAfterHigh;
        mValueBeforeMealLow = valueBeforeLow;
        mValueBeforeMealHigh = valueBeforeHigh;
        // Resetting both selections to zero makes the next showTypeDialogOverAll reload them from
        // the Range.
        mOverallHighSelected = 0.0f;
        mOverallLowSelected = 0.0f;
    }

    /**
     * Show a custom picker over all
     * @param range Range type RANGE_LOW OR RANGE_HIGH
     */
    public void showTypeDialogOverAll (final int range) {

        // Only a positive zero has raw bits 0, so this tests for the unset state left by
        // construction or setAfterBeforeMealValues; a cancelled confirmation instead restores the
        // Range values.
        if (Float.floatToRawIntBits(mOverallHighSelected) == 0) {
            mOverallHighSelected = mRange.rangeHigh;
            mOverallLowSelected =mRange.rangeLow;
        }

        // Setting the content view again gives fresh picker and button views, so a listener from
        // an earlier step does not carry over.
        mDialog.setContentView(R.layout.dialog_event_custom);
        final NumberPicker picker = (NumberPicker)mDialog.findViewById(R.id.dialog_number_picker);
        final Button button = (Button)mDialog.findViewById(R.id.button_positive);

        if (range == RANGE_LOW){
            // Set name of the alert dialog
            mDialog.setTitle(mContext.getResources().getString(R.string.more_aboutme_target_range_low_limit));

            picker.setValue((int) mOverallLowSelected);

            // Diplayed on picker
            mDisplayedRangeValuesLow = displayedRangePicker(mInstanceSettings.getPickerLowMinLimit(),
                    mInstanceSettings.getPickerLowMaxLimit(), mOverallLowSelected);

            picker.setDisplayedValues(mDisplayedRangeValuesLow);
            picker.setMinValue(RANGE_LOW);
            picker.setMaxValue(mDisplayedRangeValuesLow.length - 1);
            // Places the picker on the current low limit, or on an earlier index if that value was
            // not among the labels.
            picker.setValue(mPositionVectorSelected);
        } else if (range == RANGE_HIGH ) {

            // Set name of the alert dialog
            mDialog.setTitle(mContext.getResources().getString(R.string.more_aboutme_target_range_high_limit));

            // Diplayed on picker
            picker.setMinValue(0);
            // Rebuilds the labels around the current high selection and updates
            // mPositionVectorSelected used below.
            mDisplayedRangeValuesHigh = displayedRangePicker(mInstanceSettings.getPickerHighMinLimit(),
                    mInstanceSettings.getPickerHighMaxLimit(), mOverallHighSelected);

            picker.setDisplayedValues(mDisplayedRangeValuesHigh);
            picker.setMaxValue(mDisplayedRangeValuesHigh.length - 1);
            picker.setValue(mPositionVectorSelected);
        }

        // This disable the focus on the NumberPicker.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Show dialog
        mOverallDialog = mDialog;
        // Showing an already visible dialog just keeps it up, so the low-to-high switch does not
        // close the window.
        mOverallDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (range == RANGE_LOW) {
                    try {
                        // On a ParseException the previous low selection is kept and the chain
                        // still moves on to the high step.
                        mOverallLowSelected = mNumberFormat.parse(mDisplayedRangeValuesLow[picker.getValue()]).floatValue();
                        Analytics.recordEvent(mContext.getApplicationContext(), "Target Range Change", "Range Low",
                                String.valueOf(mOverallLowSelected));
                    } catch (ParseException e) {
                        RLog.e(TAG, "" + e.getLocalizedMessage());
                    }
                    // Refills the same dialog with the high picker; the low selection is held in
                    // mOverallLowSelected meanwhile.
                    showTypeDialogOverAll(RANGE_HIGH);
                } else if  (range == RANGE_HIGH) {
                    try {
                        mOverallHighSelected = mNumberFormat.parse(mDisplayedRangeValuesHigh[picker.getValue()]).floatValue();
                        Analytics.recordEvent(mContext.getApplicationContext(), "Target Range Change", "Range High",
                                String.valueOf(mOverallHighSelected));
                    } catch (ParseException e) {
                        RLog.e(TAG, "" + e.getLocalizedMessage());
                    }

                    // The timestamp is written on every confirmed high step, even if nothing
                    // changed.
                    updateTargetRangesUpdatedDate();
                    mOverallDialog.dismiss();

                    // Exact float comparison: any difference in either limit counts as a change,
                    // otherwise the dialog just closes.
                    if ((mRange.rangeLow != mOverallLowSelected) || (mRange.rangeHigh != mOverallHighSelected)) {
                        if (mShowChangePatternDialog) {
                            showDialog(BGRange.OVERALL);
                        } else {
                            // Without a confirmation, the range is applied and the model saved
                            // straight away.
                            setOverallRange();
                            mRangeController.handleMessage(RangeController.MESSAGE_SAVE_MODEL);
                        }
                    }
                }
            }
        });
    }


    /**
     * Show custom picker before meal event
     * @param range Range type RANGE_LOW OR RANGE_HIGH
     */
    public void showTypeDialogBefore (final int range) {

        // Reloads the overall selections from the Range, so a pending overall pick from an earlier
        // dialog is not carried over.
        mOverallHighSelected = mRange.rangeHigh;
        mOverallLowSelected = mRange.rangeLow;

        mDialog.setContentView(R.layout.dialog_event_custom);
        final NumberPicker picker = (NumberPicker)mDialog.findViewById(R.id.dialog_number_picker);
        final Button button = (Button)mDialog.findViewById(R.id.button_positive);

        if (range == RANGE_LOW){

            // Set name of the alert dialog
            mDialog.setTitle(mContext.getResources().getString(R.string.more_aboutme_target_range_low_limit));

            picker.setMinValue(RANGE_LOW);
            // Labels are built around the Range's current before-meal low value.
            mDisplayedRangeValuesLow = displayedRangePicker(mInstanceSettings.getPickerLowMinLimit(),
                    mInstanceSettings.getPickerLowMaxLimit(), mRange.lowBeforeMeal);

            picker.setDisplayedValues(mDisplayedRangeValuesLow);
            picker.setMaxValue(mDisplayedRangeValuesLow.length - 1);
            picker.setValue(mPositionVectorSelected);
        } else if (range == RANGE_HIGH ) {

            // Set name of the alert dialog
            mDialog.setTitle(mContext.getResources().getString(R.string.more_aboutme_target_range_high_limit));

            // Diplayed on picker
            picker.setMinValue(RANGE_LOW);

            mDisplayedRangeValuesHigh = displayedRangePicker(mInstanceSettings.getPickerHighMinLimit(),
                    mInstanceSettings.getPickerHighMaxLimit(), mRange.highBeforeMeal);

            picker.setDisplayedValues(mDisplayedRangeValuesHigh);
            picker.setMaxValue(mDisplayedRangeValuesHigh.length - 1);
            picker.setValue(mPositionVectorSelected);

        }

        // This disable the focus on the NumberPicker.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Show dialog
        mBeforeDialog = mDialog;
        mBeforeDialog.show();


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (range == RANGE_LOW) {
                    try {
                        // mBeforeMealLow keeps its prior value if parsing fails, then the high
                        // step opens.
                        mBeforeMealLow = mNumberFormat.parse(mDisplayedRangeValuesLow[picker.getValue()]).floatValue();
                        Analytics.recordEvent(mContext.getApplicationContext(), "Target Range Change", "Range Low Before Meal",
                                String.valueOf(mBeforeMealLow));
                    } catch (ParseException e) {
                        RLog.e(TAG, "" + e.getLocalizedMessage());
                    }
                    showTypeDialogBefore(RANGE_HIGH);

                } else if  (range == RANGE_HIGH) {
                    try {
                        mBeforeMealHigh = mNumberFormat.parse(mDisplayedRangeValuesHigh[picker.getValue()]).floatValue();
                        Analytics.recordEvent(mContext.getApplicationContext(), "Target Range Change", "Range High Before Meal",
                                String.valueOf(mBeforeMealHigh));
                    } catch (ParseException e) {
                        RLog.e(TAG, "" + e.getLocalizedMessage());
                    }

                    updateTargetRangesUpdatedDate();
                    mBeforeDialog.dismiss();

                    // Compares both before-meal picks with the Range; mBeforeMealLow was set by
                    // the low step that precedes this one in the chain.
                    if ((mRange.getHighBeforeMeal()!= mBeforeMealHigh) || (mRange.getLowBeforeMeal() != mBeforeMealLow)) {
                        if (mShowChangePatternDialog) {
                            showDialog(BGRange.BEFORE_MEAL);
                        }  else {
                            // Applies and saves without confirmation once the confirmation has
                            // been shown before.
                            setMealTagRange(BGRange.BEFORE_MEAL);
                            mRangeController.handleMessage(RangeController.MESSAGE_SAVE_MODEL);
                        }
                    }
                }
            }
        });
    }

    /** Show custom picker after meal event
     * @param range Low or High
     */
    public void showTypeDialogAfter (final int range) {

        // Same flow as the before-meal picker, but over the Range's after-meal limits and with no
        // reload of the overall selections.
        mDialog.setContentView(R.layout.dialog_event_custom);
        final NumberPicker picker = (NumberPicker)mDialog.findViewById(R.id.dialog_number_picker);
        final Button button = (Button)mDialog.findViewById(R.id.button_positive);


        if (range == RANGE_LOW){
            // Set name of the alert dialog
            mDialog.setTitle(mContext.getResources().getString(R.string.more_aboutme_target_range_low_limit));

            // Diplayed on picker
            picker.setMinValue(RANGE_LOW);
            mDisplayedRangeValuesLow = displayedRangePicker(mInstanceSettings.getPickerLowMinLimit(),
                    mInstanceSettings.getPickerLowMaxLimit(), mRange.lowAfterMeal);

            picker.setDisplayedValues(mDisplayedRangeValuesLow);
            picker.setMaxValue(mDisplayedRangeValuesLow.length - 1);
            picker.setValue(mPositionVectorSelected);

        } else if (range == RANGE_HIGH ) {

            // Set name of the alert dialog
            mDialog.setTitle(mContext.getResources().getString(R.string.more_aboutme_target_range_high_limit));

            // Diplayed on picker
            picker.setMinValue(RANGE_LOW);

            mDisplayedRangeValuesHigh = displayedRangePicker(mInstanceSettings.getPickerHighMinLimit(),
                    mInstanceSettings.getPickerHighMaxLimit(), mRange.highAfterMeal);

            picker.setDisplayedValues(mDisplayedRangeValuesHigh);
            picker.setMaxValue(mDisplayedRangeValuesHigh.length - 1);
            picker.setValue(mPositionVectorSelected);
        }

        // This disable the focus on the NumberPicker.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Show dialog
        mAfterDialog = mDialog;
        mAfterDialog.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (range == RANGE_LOW) {
                    try {
                        // A parse failure leaves mAfterMealLow unchanged and still opens the high
                        // step.
                        mAfterMealLow = mNumberFormat.parse(mDisplayedRangeValuesLow[picker.getValue()]).floatValue();
                        Analytics.recordEvent(mContext.getApplicationContext(), "Target Range Change", "Range Low After Meal",
                                String.valueOf(mAfterMealLow));
                    } catch (ParseException e) {
                        RLog.e(TAG, "" + e.getLocalizedMessage());
                    }
                    showTypeDialogAfter(RANGE_HIGH);
                } else if  (range == RANGE_HIGH) {
                    try {
                        mAfterMealHigh = mNumberFormat.parse(mDisplayedRangeValuesHigh[picker.getValue()]).floatValue();
                        Analytics.recordEvent(mContext.getApplicationContext(), "Target Range Change", "Range High After Meal",
                                String.valueOf(mAfterMealHigh));
                    } catch (ParseException e) {
                        RLog.e(TAG, "" + e.getLocalizedMessage());
                    }

                    updateTargetRangesUpdatedDate();
                    mAfterDialog.dismiss();

                    // Any difference from the Range's after-meal pair triggers apply or
                    // confirmation.
                    if ((mRange.getHighAfterMeal()!= mAfterMealHigh) || (mRange.getLowAfterMeal() != mAfterMealLow)) {
                        if (mShowChangePatternDialog) {
                            showDialog(BGRange.AFTER_MEAL);
                        } else {
                            setMealTagRange(BGRange.AFTER_MEAL);
                            mRangeController.handleMessage(RangeController.MESSAGE_SAVE_MODEL);
                        }
                    }
                }
            }
        });
    }


    /**
     * Set a new overall range
     */
    private void setOverallRange () {

        // Low is reported first, so when low is not below high the high limit is pushed to low
        // plus one unit as converted by convertToUOMLocal, e.g. low 120 and high 100 give a high
        // of 120 plus that step.
        mListener.setOverallLow(mOverallLowSelected);

        if (mOverallLowSelected >= mOverallHighSelected) {
            mOverallHighSelected = mOverallLowSelected + mInstanceSettings.convertToUOMLocal(1.0f);
            mListener.setOverallHigh(mOverallHighSelected);
        }

        // The high value is always reported here, so after an adjustment above the listener
        // receives it twice.
        mListener.setOverallHigh(mOverallHighSelected);

        // This second check can hold only when the converted step is not positive, since the first
        // block otherwise leaves high above low.
        if (mOverallLowSelected >= mOverallHighSelected) {
            mOverallLowSelected = mOverallHighSelected - mInstanceSettings.convertToUOMLocal(1.0f);
            mListener.setOverallLow(mOverallLowSelected);
        }
        // Lets the listener refresh the meal values after the overall limits change.
        mListener.updateAfterBeforeMealValues();
    }

    /**
     * Set a new Range for events
     * @param range Before or After meal
     */
    private void setMealTagRange(BGRange range) {
        // Writes the picked pair into the Range, notifies the listener of all four meal limits,
        // then writes back the other meal's pair from setAfterBeforeMealValues after the listener
        // update, replacing any change to it made during those callbacks.
        switch (range){
            case BEFORE_MEAL:
                mRange.setLowBeforeMeal(mBeforeMealLow);
                mRange.setHighBeforeMeal(mBeforeMealHigh);

                mListener.setAfterLow();
                mListener.setAfterHigh();
                mListener.setBeforeLow();
                mListener.setBeforeHigh();

                mListener.updateAfterBeforeMealValues();
                // Restores the after-meal pair to the values given through
                // setAfterBeforeMealValues.
                mRange.setLowAfterMeal(mValueAfterMealLow);
                mRange.setHighAfterMeal(mValueAfterMealHigh);

                break;
            case AFTER_MEAL:
                mRange.setLowAfterMeal(mAfterMealLow);
                mRange.setHighAfterMeal(mAfterMealHigh);

                mListener.setBeforeLow();
                mListener.setBeforeHigh();
                mListener.setAfterLow();
                mListener.setAfterHigh();

                mListener.updateAfterBeforeMealValues();
                // Restores the before-meal pair to the values given through
                // setAfterBeforeMealValues.
                mRange.setLowBeforeMeal(mValueBeforeMealLow);
                mRange.setHighBeforeMeal(mValueBeforeMealHigh);

                break;
            default:
                break;
        }
    }

    /**
     * Custom AlertDialog
     * Asks the user to confirm the change of a target range.
     */
    public void showDialog(final BGRange range) {

        // Cleared before the dialog appears, so the flag stays off whether the user confirms or
        // cancels.
        mShowChangePatternDialog = false;

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(R.string.alerts_meter_paired_second_meter_title);
        builder.setMessage(R.string.more_aboutme_target_range_change_message);
        builder.setPositiveButton(R.string.app_common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK Button Click: apply the selected range.
                switch (range) {
                    case OVERALL:
                        // Overall picks are applied through setOverallRange, which may nudge one
                        // limit so low stays below high.
                        setOverallRange();
                        break;
                    case AFTER_MEAL:
                    case BEFORE_MEAL:
                        setMealTagRange(range);
                        break;
                }

                // Saves only after the selected range has been applied to the Range and listener.
                mRangeController.handleMessage(RangeController.MESSAGE_SAVE_MODEL);
            }
        });
        builder.setNegativeButton(R.string.app_common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel Button Click: restore the overall selection.
                switch (range) {
                    // On cancel only the overall selections revert to the Range; meal picks stay
                    // in their fields, but the Range keeps its old meal limits.
                    case OVERALL:
                        mOverallLowSelected = mRange.rangeLow;
                        mOverallHighSelected = mRange.rangeHigh;
                        break;
                    default:
                        break;
                }
            }
        });
        // The confirmation is a separate AlertDialog, so it is not tracked by dissmissDialogs.
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Change range values (low, high) are displayed into the num picker
     * @param minLimitValue Min value
     * @param  maxLimitValue Max Value
     * @param originalSelectedValue Value selected for the current range
     * @return Return array of string into the range format
     */
    public String[] displayedRangePicker (float minLimitValue, float maxLimitValue, float originalSelectedValue){

        String []displayedValuesString;

        // If MGDL the format will be 0 otherwise if MMOL the format will be 0.0
        if (mInstanceSettings.isMGDL()) {

            // In mg/dL the converted strings are read as whole numbers, so each label is one
            // integer step.
            int originalValuePicker = Integer.valueOf(mInstanceSettings.convertFloatToStrUOMLocal(originalSelectedValue, true, false));
            int minLimitPicker = Integer.valueOf(mInstanceSettings.convertFloatToStrUOMLocal(minLimitValue, true, false));
            int maxLimitPicker = Integer.valueOf(mInstanceSettings.convertFloatToStrUOMLocal(maxLimitValue, true, false));

            // The count includes both limits: min 70 and max 180 give 111 labels.
            displayedValuesString = new String[(maxLimitPicker - minLimitPicker) + ADD_INTEGER];
            int mNumberChoise = 0;

            for (int i = minLimitPicker; i <= maxLimitPicker; i++) {
                displayedValuesString[mNumberChoise]= String.valueOf(i);

                // Set a vector with the position of the current value for the range of the picker range
                if (i == originalValuePicker) {
                    mPositionVectorSelected = mNumberChoise;
                }
                mNumberChoise++;
            }

        } else {

            // Starting at 0.0 means a limit whose text fails to parse stays 0.0 after the catch
            // below.
            double  originalValuePicker = 0.0, minLimitPicker = 0.0, maxLimitPicker = 0.0;
            double ADDITIONAL_VALUE = 0.1;

            try {
                originalValuePicker = mNumberFormat.parse(mInstanceSettings.convertFloatToStrUOMLocal(originalSelectedValue, true, false)).doubleValue();
                minLimitPicker = mNumberFormat.parse(mInstanceSettings.convertFloatToStrUOMLocal(minLimitValue, true, false)).doubleValue();
                maxLimitPicker = mNumberFormat.parse(mInstanceSettings.convertFloatToStrUOMLocal(maxLimitValue, true, false)).doubleValue();
            } catch (ParseException e) {
                RLog.e(TAG, "" + e.getLocalizedMessage());
            }

            // The count is worked out in tenths: min 4.0 and max 10.0 give (100 minus 40) plus 1,
            // which is 61 labels.
            displayedValuesString = new String[((int) (maxLimitPicker * 10) - (int) (minLimitPicker * 10)) + ADD_INTEGER];

            int mNumberChoice = 0;
            DecimalFormatSymbols symbol = new DecimalFormatSymbols(Locale.getDefault());
            // Forcing a dot as the separator keeps the formatted step readable by Double.valueOf
            // in any locale.
            symbol.setDecimalSeparator('.');
            DecimalFormat myFormat = new DecimalFormat("#.0", symbol);
            // The step is applied inside the body; from 4.0 it runs 4.0, 4.1 and on to 10.0, which
            // lands at index 60.
            for (double i = minLimitPicker; i <= maxLimitPicker; ) {
                // Labels come from the same converter whose output the click handlers later parse
                // with mNumberFormat.
                displayedValuesString[mNumberChoice] = mInstanceSettings.convertFloatToStrUOMLocal((float) i, true, false);
                // Set a vector with the position of the current value for the range of the picker range
                if (i == originalValuePicker) {
                    mPositionVectorSelected = mNumberChoice;
                }

                // Rounded to one decimal to avoid accumulating floating point error
                i = Double.valueOf(myFormat.format(i + ADDITIONAL_VALUE));
                mNumberChoice++;
            }

        }

       return displayedValuesString;
    }

    /**
     * Last updated date of target ranges should be updated.
     */
    private void updateTargetRangesUpdatedDate() {
        // Uses the default shared preferences; apply writes in the background without blocking the
        // click.
        SharedPreferences.Editor sharedPrefEditor  = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        long updatedDate = Calendar.getInstance().getTimeInMillis();
        sharedPrefEditor.putLong("ABOUT_ME_TARGET_RANGES_LAST_UPDATED", updatedDate);
        sharedPrefEditor.apply();
    }

    /**
     * Dismiss all dialog
     */
    public void dissmissDialogs() {
        // The tracked dialogs all name mDialog once shown, so after the first call the rest find
        // it already dismissed.
        dissmissDialog(mDialog);
        dissmissDialog(mOverallDialog);
        dissmissDialog(mBeforeDialog);
        dissmissDialog(mAfterDialog);
    }

    /**
     * Dismiss single dialog
     * @param dialog Dialog to be eliminated
     */
    private void dissmissDialog(Dialog dialog) {
        // Dialogs never shown are still null, so the null check skips them; isShowing avoids
        // dismissing a closed dialog.
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }
}
