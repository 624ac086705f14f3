/*
 * Coordinates the carbs, insulin, activity and glucose input rows inside one root view. init
 * builds the row managers and then applies the user's preferences to them, so it must run before
 * any other method, which all go through those managers. Clicks on the insulin and activity picker
 * buttons open one picker dialog and close the other. The get*Data methods return null for a row
 * whose isLineUsed is false; otherwise they return that row's info. The validation methods forward
 * to each row, with carbs alone validated on demand.
 */
package com.fenvevik.reveal.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.fenvevik.reveal.R;

public class EventViewManager {

    private EventCarbsManager mCarbsManager;
    private EventInsulinManager mInsulinManager;
    private EventActivityManager mActivityManager;
    private EventGlucoseManager mGlucoseManager;

    /**
     * Handed to EventGlucoseManager in mapUI; the constructor always overwrites this default.
     */
    private boolean mAddGlucose = true;

    private View mContainer;

    private Context mContext;
    private View mRootView;

    public static final int LAST_READING_SCREEN = 1;
    public static final int ADD_EVENTS_SCREEN = 2;

    /**
     * Compared with LAST_READING_SCREEN both when building the glucose row and when applying
     * preferences, so any other value, including this -1, gets the non-last-reading behaviour.
     */
    private int mScreen = -1;

    /**
     * @param context
     * @param view
     * @param addGlucose
     * is used to determine if should load the component to add glucose.
     */
    public EventViewManager(final Context context, final View view, final boolean addGlucose, final int screen) {
        mAddGlucose = addGlucose;
        mContext = context;
        mRootView = view;
        mScreen = screen;
    }

    /**
     * mapUI must come first, because verifyPreferences dereferences the managers that mapUI
     * creates.
     */
    public void init() {
        mapUI(mRootView);
        verifyPreferences();
    }

    /**
     * Being public, this can be run again to re-apply the current preference values. A preference
     * that was never stored counts as true, so every row shows by default.
     */
    public void verifyPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        boolean insulin = prefs.getBoolean("pref_insulin", true);
        boolean carbs = prefs.getBoolean("pref_carbs", true);
        boolean activity = prefs.getBoolean("pref_activity", true);

        mInsulinManager.setVisible(insulin);
        mCarbsManager.setVisible(carbs);
        mActivityManager.setVisible(activity);

        // One notes preference drives all four rows, including glucose, which has no visibility
        // preference of its own.
        boolean notesVisibility = prefs.getBoolean("pref_notes", true);
        mGlucoseManager.setNotesVisibility(notesVisibility);
        mCarbsManager.setNotesVisibility(notesVisibility);
        mInsulinManager.setNotesVisibility(notesVisibility);
        mActivityManager.setNotesVisibility(notesVisibility);

        // Only the last-reading screen compacts the layout. If all three optional rows are off,
        // the whole container is hidden. Otherwise only the first visible row, checked in the
        // order carbs, insulin, activity, loses its top separator. For example, with carbs off and
        // insulin on, the insulin row's separator is hidden.
        if (mScreen == LAST_READING_SCREEN)
        {
            if (!insulin && !carbs && !activity) {
                mContainer.setVisibility(View.GONE);
            }

            if (carbs) {
                mCarbsManager.hideTopSeparator();
            } else if (insulin) {
                mInsulinManager.hideTopSeparator();
            } else if (activity) {
                mActivityManager.hideTopSeparator();
            }
        }
    }

    private void mapUI(final View view) {

        mContainer = view.findViewById(R.id.events_container);
        mCarbsManager = new EventCarbsManager(mContext, view);
        mInsulinManager = new EventInsulinManager(mContext, view, mPickerSelectorListener);
        mActivityManager = new EventActivityManager(mContext, view, mPickerSelectorListener);
        // The last argument is true on every screen other than LAST_READING_SCREEN.
        mGlucoseManager = new EventGlucoseManager(mContext, view, mAddGlucose, mScreen != LAST_READING_SCREEN);

    }

    /**
     * Only insulin and activity have picker dialogs here, so these are the only two closed.
     */
    public void dismissDialog() {
        mInsulinManager.closePickerDialog();
        mActivityManager.closePickerDialog();
    }


    /**
     * Define action each picker button.
     */
    private View.OnClickListener mPickerSelectorListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Field initializers run before the constructor body, so this listener already exists
            // when mapUI passes it in. Opening one picker always closes the other; the glucose
            // picker closes both.
            if (v.getId() == R.id.events_view_activity_picker) {
                mActivityManager.openPickerDialog();
                mInsulinManager.closePickerDialog();

            } else if (v.getId() == R.id.events_view_insulin_picker) {
                mActivityManager.closePickerDialog();
                mInsulinManager.openPickerDialog();

            } else if (v.getId() == R.id.events_view_glucose_picker) {
                mActivityManager.closePickerDialog();
                mInsulinManager.closePickerDialog();

            }
        }
    };

    /**
     * Returns null when the row is not in use, so callers must check before reading fields.
     */
    public EventCarbsManager.EventCarbs getCarbsData() {
        EventCarbsManager.EventCarbs carbs = null;
        if (mCarbsManager.isLineUsed()) {
            carbs = mCarbsManager.getInfo();
        }
        return carbs;
    }

    public EventInsulinManager.EventInsulin getInsulinData() {
        EventInsulinManager.EventInsulin insulin = null;
        if (mInsulinManager.isLineUsed()) {
            insulin = mInsulinManager.getInfo();
        }
        return insulin;
    }

    public EventActivityManager.EventActivity getActivityData() {
        EventActivityManager.EventActivity activity = null;
        if (mActivityManager.isLineUsed()) {
            activity = mActivityManager.getInfo();
        }
        return activity;
    }

    public EventGlucoseManager.EventGlucose getGlucoseData() {
        EventGlucoseManager.EventGlucose glucose = null;
        if (mGlucoseManager.isLineUsed()) {
            glucose = mGlucoseManager.getInfo();
        }
        return glucose;
    }

    /**
     * These is*Enabled methods use the same isLineUsed test that decides whether the matching
     * get*Data returns null.
     */
    public boolean isGlucoseEnabled() {
        return mGlucoseManager.isLineUsed();
    }

    public boolean isInsulinEnabled() {
        return mInsulinManager.isLineUsed();
    }

    public boolean isCarbsEnabled() {
        return mCarbsManager.isLineUsed();
    }

    public boolean isActivityEnabled() {
        return mActivityManager.isLineUsed();
    }

    /**
     * Return if the Insulin type is selected or not.
     * @return boolean - true is selected is false is not selected.
     */
    public boolean isInsulinTypeSelected() {
        return mInsulinManager.isTypeSelected();
    }

    /**
     * Return if the Activity type is selected or not.
     * @return boolean - true is selected is false is not selected.
     */
    public boolean isActivityTypeSelected() {
        return mActivityManager.isTypeSelected();
    }

    public void setInsulinTypeBorder() {
        mInsulinManager.setTypeBorder();
    }

    public void setActivityTypeBorder() {
        mActivityManager.setTypeBorder();
    }

    /**
     * Unlike the other is*Validated methods, this one validates first. Insulin, activity and
     * glucose only report the result of their last validate* call.
     */
    public boolean isCarbsValidated() {
        mCarbsManager.validate();
        return mCarbsManager.isValidValues();
    }

    public boolean isInsulinValidated() {
        return mInsulinManager.isValidValues();
    }

    public boolean isActivityValidated() {
        return mActivityManager.isValidValues();
    }

    public boolean isGlucoseValidated() {
        return mGlucoseManager.isValidValues();
    }

    /**
     * The false argument is passed through unchanged; insulin, activity and glucose take a flag on
     * validate, while carbs takes none.
     */
    public void validateInsulin() {
        mInsulinManager.validate(false);
    }

    public void validateCarbs() {
        mCarbsManager.validate();
    }

    public void validateActivity() {
        mActivityManager.validate(false);
    }
    public void validateGlucose() {
        mGlucoseManager.validate(false);
    }
}
