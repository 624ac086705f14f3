/*
 * Implements the profile settings screen: the overall target range, optional before-meal and
 * after-meal targets, gender, therapy type and meal time-slot boundaries. onCreate binds the views
 * and listeners and opens the two preference stores. Each onResume builds a fresh Range, a
 * RangeController and a RangeDialog. Asking the controller to populate the model makes the Range
 * notify onChange, which refreshes the views through loadDataUI on the UI thread. RangeDialog
 * callbacks push the chosen values back into the controller and redraw the bar. Once the sync
 * service connects, a successful sync repopulates the model the same way. mRange, mRangeController
 * and mRangeDialog exist only after the first onResume, and onPause, onStop and onDestroy rely on
 * that.
 */
package com.fenvevik.reveal.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.component.ViewGraphicBarTargetRange;
import com.fenvevik.reveal.component.timeofday.OTTimeSetterView;
import com.fenvevik.reveal.controller.RangeController;
import com.fenvevik.reveal.dao.PeriodDao;
import com.fenvevik.reveal.dialog.RangeDialog;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entity.Period;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.service.WebSyncService;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.CommonUtil;

import java.text.ParseException;
import java.util.Calendar;

public class AboutMeActivity extends BaseActivity implements OnChangeListener<Object>, RangeDialog.RangeDialogCallback {

    /**
     * Passed unchanged as the argument to each of the three range dialog openers.
     */
    private static final int RANGE_LOW = 0;
    /**
     * Null until onWebServiceConnected runs, so onResume and onPause only register or unregister
     * when a service connection has already happened.
     */
    private WebSyncService.WebServiceStatus mWebStatus;
    private TextView mTextViewOverall;
    private Range mRange;
    private BuildSettingsGlobals mInstanceSettings;
    private TextView mTextViewUnit;
    private TextView mFirstTextTable;
    private TextView mSecondTextTable;
    /**
     * Cached by updateTargetRange and read by loadDataUI for the legends and the integer bar
     * values; the dialog callbacks do not update these two fields.
     */
    private float mRangeHighOverall;
    private ViewGraphicBarTargetRange mGraphicBar;
    private TextView mTextViewOverallHigh;
    private RelativeLayout mLayoutOverall;
    private TextView mTextViewOverallLow;
    private float mRangeLowOverall;
    /**
     * Separate named store opened with MODE_MULTI_PROCESS; it holds the therapy radio flags and
     * AFTER_BEFORE_ON, while gender and the last-updated timestamps go to the default store.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences mDefaultPrefs;

    private RadioButton mRadioNone;
    private RadioButton mRadioInjection;
    private RadioButton mRadioPump;
    private RadioButton mRadioMale;
    private RadioButton mRadioFemale;

    /**
     * False until the first updateTargetRange or until tagging is switched off, and never set back
     * to false afterwards. While true, switching tagging on overwrites the meal targets with the
     * defaults.
     */
    private boolean isTargetEnabledReset;
    private OTTimeSetterView mTimeSetterView;
    private PeriodDao mPeriodDao;
    private RangeController mRangeController;
    private RangeDialog mRangeDialog;
    private TextView mTextBeforeHigh;
    private TextView mTextBeforeLow;
    private TextView mTextAfterLow;
    private TextView mTextAfterHigh;
    private LinearLayout mLinearBefore;
    private LinearLayout mLinearAfter;
    
    private Switch mSwitchTagging;
    
    //For line handle
    private View mLineAfter;
    private View mLineBefore;
    private TextView mTextViewSlash;

    private static final String TAG = AboutMeActivity.class.getSimpleName();
    /**
     * Clock format seen at the last check, so onResume can tell when the system 12/24-hour setting
     * has changed while the screen was away.
     */
    private boolean mIs24HourFormat;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainView(R.layout.activity_about_me);
        mIs24HourFormat = DateFormat.is24HourFormat(this);
        // Listeners are attached here, before the preference fields below are assigned; that works
        // only because none of them fires during onCreate.
        loadUIComponents();
        mSharedPreferences = getApplicationContext().getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS);
        mDefaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        mInstanceSettings = BuildSettingsGlobals.getInstance(getApplicationContext());
        mPeriodDao = new PeriodDao(getApplicationContext());
        isTargetEnabledReset = false;
        
        Analytics.recordScreenName(getApplicationContext(), "AboutMePage");
    }

    private void loadUIComponents() {
        mLayoutOverall = (RelativeLayout) findViewById(R.id.relativeLayout_layout_overall_bar);
        mTextViewOverallHigh = (TextView) findViewById(R.id.textViewOverallHigh);
        mTextViewOverallLow = (TextView) findViewById(R.id.textViewOverallLow);
        mTextViewOverall = (TextView) findViewById(R.id.textViewOverall);
        
        mTextViewSlash = (TextView) findViewById(R.id.textViewSlash);
        mTextViewUnit = (TextView) findViewById(R.id.textViewUnit);
        mFirstTextTable = (TextView) findViewById(R.id.tableItem);
        mSecondTextTable = (TextView) findViewById(R.id.tableItem2);
        mTextBeforeHigh = (TextView) findViewById(R.id.text_before_meal_high);
        mTextBeforeLow = (TextView) findViewById(R.id.text_before_meal_low);
        mTextAfterLow = (TextView) findViewById(R.id.text_after_meal_low);
        mTextAfterHigh = (TextView) findViewById(R.id.text_after_meal_high);
        mLinearBefore = (LinearLayout) findViewById(R.id.linear_before);
        mLinearAfter = (LinearLayout) findViewById(R.id.linear_after);
        mLineAfter = findViewById(R.id.line_after);
        mLineBefore = findViewById(R.id.line_before);
        mGraphicBar = (ViewGraphicBarTargetRange) findViewById(R.id.graphicBar);
        mSwitchTagging = (Switch) findViewById(R.id.switch_tagging);
        mRadioMale = (RadioButton) findViewById(R.id.radioMale);
        mRadioFemale = (RadioButton) findViewById(R.id.radioFemale);
        

        mRadioNone = (RadioButton) findViewById(R.id.radioNone);
        mRadioInjection = (RadioButton) findViewById(R.id.radioInjection);
        mRadioPump = (RadioButton) findViewById(R.id.radioPump);

        mTimeSetterView = (OTTimeSetterView) findViewById(R.id.timeSetterView);
        mTimeSetterView.setTable((LinearLayout) findViewById(R.id.timeSetterTableView));
        setListeners();
    }

    /**
     * The range rows open the shared RangeDialog, which exists only once onResume has run. The
     * radios and the time setter write straight to preferences or the period DAO.
     */
    private void setListeners() {
        mTextViewOverall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The overall row is only re-highlighted when meal tagging is off; with tagging on
                // it stays dimmed.
                if (!mSwitchTagging.isChecked()) {
                    lightOnOverall(true);
                }
            }
        });

        // Fires for both user taps and programmatic setChecked calls from updateTargetRange when
        // the state actually changes. Each time it marks the chart instance dirty.
        mSwitchTagging.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // On the first load this flag is still false when updateTargetRange checks the
                    // switch, so restoring a stored "on" state does not reset the targets. Any
                    // later switch-on does reset them.
                    if (isTargetEnabledReset) {

                        // The timestamp is stored before the reset, so it is recorded even though
                        // the reset itself saves through the controller afterwards.
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                        edit.putLong("ABOUT_ME_TARGET_RANGES_LAST_UPDATED", Calendar.getInstance().getTimeInMillis());
                        edit.apply();
                        resetTargetRange();
                    }
                    // Shows the meal rows, dims the overall row and persists AFTER_BEFORE_ON; the
                    // off branch does the reverse.
                    configurationVisibilityAfterBefore(true);
                    Analytics.recordEvent(getApplicationContext(), "User Preference Change", "Meal Tagging", "On");
                } else {
                    isTargetEnabledReset = true;
                    configurationVisibilityAfterBefore(false);
                    Analytics.recordEvent(getApplicationContext(), "User Preference Change", "Meal Tagging", "Off");
                }

                ChartInstance.getInstance().setDirty(getApplicationContext());
            }
        });

        mLayoutOverall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRangeDialog.showTypeDialogOverAll(RANGE_LOW);
                Analytics.recordEvent(getApplicationContext(), "Target Range Change", "Range Selection", "Overall");
            }
        });

        mLinearBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRangeDialog.showTypeDialogBefore(RANGE_LOW);
                Analytics.recordEvent(getApplicationContext(), "Target Range Change", "Range Selection", "Before Meal");
            }
        });

        mLinearAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRangeDialog.showTypeDialogAfter(RANGE_LOW);
                Analytics.recordEvent(getApplicationContext(), "Target Range Change", "Range Selection", "After Meal");
            }
        });

        // Shared by the male and female radios as a click listener, so it runs only for user taps
        // and not for the programmatic setChecked calls in verifyGender.
        View.OnClickListener onCheckedChangeListener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editPrefs = mDefaultPrefs.edit();
                RadioButton radio = (RadioButton) v;
                // Both flags default to true when never stored. A click stores the clicked gender,
                // since a radio stays checked once clicked.
                boolean isRadioSelectedMale = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("RADIOBUTTON_MALE", true);
                boolean isRadioSelectedFemale = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("RADIOBUTTON_FEMALE", true);
                
                switch (v.getId()) {
                    case  R.id.radioMale:
                        // Both flags are cleared only if the radio ends up unchecked. Otherwise
                        // Male is stored and Female cleared. The two flags are never both true
                        // after a click.
                        if (!radio.isChecked()) {
                            
                            editPrefs.putBoolean("RADIOBUTTON_MALE", false);
                            editPrefs.putBoolean("RADIOBUTTON_FEMALE", false);
                        } else {
                            editPrefs.putBoolean("RADIOBUTTON_MALE", true);
                            editPrefs.putBoolean("RADIOBUTTON_FEMALE", false);
                        }
                        // The analytics gender is set from the tapped radio whatever its checked
                        // state ends up being.
                        Analytics.setGender("Male");
                        Analytics.recordEvent(getApplicationContext(), "UI Action", "Gender Selection", "Male");
                        break;
                    case R.id.radioFemale:
                        if (!radio.isChecked()) {
                            editPrefs.putBoolean("RADIOBUTTON_FEMALE", false);
                            editPrefs.putBoolean("RADIOBUTTON_MALE", false);
                        } else {
                            editPrefs.putBoolean("RADIOBUTTON_FEMALE", true);
                            editPrefs.putBoolean("RADIOBUTTON_MALE", false);
                        }
                        Analytics.setGender("Female");
                        Analytics.recordEvent(getApplicationContext(), "UI Action", "Gender Selection", "Female");
                        break;
                }
                // The gender timestamp goes into the same editor as the flags, so apply() writes
                // both in one asynchronous commit.
                editPrefs.putLong("ABOUT_ME_GENDER_LAST_UPDATED", Calendar.getInstance().getTimeInMillis());
                editPrefs.apply();
            }
        };

        mRadioMale.setOnClickListener(onCheckedChangeListener);
        mRadioFemale.setOnClickListener(onCheckedChangeListener);

        // These check listeners also fire when loadDataUI restores a radio with setChecked and the
        // state changes. The stored flag is then rewritten with the same value, and a restored
        // selection can be recorded to analytics again.
        mRadioNone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editPrefs = mSharedPreferences.edit();
                if (isChecked) {
                    editPrefs.putBoolean("RADIOBUTTON_NONE", true);
                    editPrefs.apply();
                    Analytics.setTherapy("None");
                    Analytics.recordEvent(getApplicationContext(), "UI Action", "Therapy Selection", "None");
                } else {
                    editPrefs.putBoolean("RADIOBUTTON_NONE", false);
                    editPrefs.apply();
                }
            }
        });

        mRadioInjection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editPrefs = mSharedPreferences.edit();
                // Writes the flag in both directions; the analytics event is sent only when the
                // radio becomes checked.
                editPrefs.putBoolean("RADIOBUTTON_INJECTION", isChecked);
                editPrefs.apply();
                if (isChecked) {
                    Analytics.setTherapy("Injector");
                    Analytics.recordEvent(getApplicationContext(), "UI Action", "Therapy Selection", "Injections");
                }
            }
        });

        mRadioPump.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editPrefs = mSharedPreferences.edit();
                if (isChecked) {
                    editPrefs.putBoolean("RADIOBUTTON_PUMP", true);
                } else {
                    editPrefs.putBoolean("RADIOBUTTON_PUMP", false);
                }
                editPrefs.apply();
                if (isChecked) {
                    Analytics.setTherapy("Pumper");
                    Analytics.recordEvent(getApplicationContext(), "UI Action", "Therapy Selection", "Pump");
                }
            }
        });

        // The setter reports four boundaries in minutes of the day. They are echoed back into the
        // view and each is converted to milliseconds before the period row is updated.
        mTimeSetterView.setChangeListener(new OTTimeSetterView.TimeChangeListener() {

            @Override
            public void onTimeChanged(int breakfastEnd, int lunchEnd, int dinnerEnd, int bedtimeEnd) {
                mTimeSetterView.setTimes(breakfastEnd, lunchEnd, dinnerEnd, bedtimeEnd);
                Period period = new Period();
                // Each meal time becomes the end of the preceding period: breakfast ends
                // overnight, lunch ends morning, dinner ends afternoon and bedtime ends evening.
                period.setOvernightEnd(convertRangeToPeriod(breakfastEnd));
                period.setMorningEnd(convertRangeToPeriod(lunchEnd));
                period.setAfternoonEnd(convertRangeToPeriod(dinnerEnd));
                period.setEveningEnd(convertRangeToPeriod(bedtimeEnd));
                mPeriodDao.update(period);
                
                Analytics.recordEvent(getApplicationContext(), "Timeslots Change", "Overnight End", String.valueOf(breakfastEnd));
                Analytics.recordEvent(getApplicationContext(), "Timeslots Change", "Morning End", String.valueOf(lunchEnd));
                Analytics.recordEvent(getApplicationContext(), "Timeslots Change", "Afternoon End", String.valueOf(dinnerEnd));
                Analytics.recordEvent(getApplicationContext(), "Timeslots Change", "Evening End", String.valueOf(bedtimeEnd));
                Analytics.recordEvent(getApplicationContext(), "Timeslots Change", "Night End", mTimeSetterView.getBedtimeEnd());
            }
        });
    }
    
    private long convertRangeToPeriod(int minutes) {
        // minutes * 1000 is still int arithmetic, and the 60L factor widens to long. For example,
        // 07:00 = 420 minutes gives 420,000 and then 25,200,000 ms; int overflow would need more
        // than 2,147,483 minutes, far beyond the 1,440 in a day.
        return minutes * 1000 * 60L;
    }

    /**
     * A new Range and RangeController are built on every resume, and the RangeDialog is bound to
     * that pair. Any dialog callback therefore works against the current model.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mWebStatus != null) {
            mWebStatus.addListener(this);
        }
        verifyGender();
        mRange = new Range();
        mRange.addListener(this);
        mRangeController = new RangeController(mRange, this);
        // Populating the model is what triggers onChange for the Range, and through it the first
        // loadDataUI.
        mRangeController.handleMessage(RangeController.MESSAGE_POPULATE_MODEL);

        mRangeDialog = new RangeDialog(this, this, mRange, mRangeController);

        // Re-setting the same four times after a clock-format change lets the view relabel them,
        // and the stored flag is updated so this happens once per change.
        if (mIs24HourFormat != DateFormat.is24HourFormat(this)) {
            mTimeSetterView.setTimes(mTimeSetterView.getBreakfastTime(),
                    mTimeSetterView.getLunchTime(),
                    mTimeSetterView.getDinnerTime(),
                    mTimeSetterView.getBedTime());
            mTimeSetterView.refreshFormatLabelTo24FormatDefault();
            mIs24HourFormat = DateFormat.is24HourFormat(this);
        }
    }

    /**
     * Dismisses any open range dialogs while the activity is stopped; mRangeDialog is assigned in
     * onResume, which always runs before onStop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mRangeDialog.dissmissDialogs();
    }
    
    /**
     * Listener for both the sync status and the Range. Notifications are marshalled onto the UI
     * thread because they touch views.
     */
    @Override
    public void onChange(final Object model) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (model instanceof WebSyncService.WebServiceStatus) {
                    WebSyncService.WebServiceStatus serviceStatus = (WebSyncService.WebServiceStatus) model;
                    // Only a fully successful sync refreshes the screen: gender radios first, then
                    // a model reload that comes back here as a Range change.
                    if (serviceStatus.getWebSyncStatus() == WebSyncService.WebSyncStatus.WEB_SYNC_COMPLETE_SUCCESS) {
                        verifyGender();
                        mRangeController.handleMessage(RangeController.MESSAGE_POPULATE_MODEL);
                    }
                } else if (model instanceof Range) {
                    mRange = (Range) model;
                    loadDataUI();
                }
            }
        });
    }

    /**
     * Refreshes every view from mRange. updateTargetRange must run first because it sets
     * mRangeLowOverall and mRangeHighOverall, which the following lines read.
     */
    private void loadDataUI() {
        updateTargetRange(mRange);
        mGraphicBar.setRange(mRange.rangeLow, mRange.rangeHigh);
        mGraphicBar.setTextLegendLow(mInstanceSettings.convertFloatToStrUOMLocal(mRangeLowOverall, true, false));
        mGraphicBar.setTextLegendHigh(mInstanceSettings.convertFloatToStrUOMLocal(mRangeHighOverall, true, false));
        // The formatter's string must be a plain integer, otherwise Integer.valueOf throws
        // NumberFormatException and the refresh stops here.
        int valueGraphicLow = Integer.valueOf(mInstanceSettings.convertMMOLToMGDLStringFormatter(mRangeLowOverall));
        int valueGraphicHigh = Integer.valueOf(mInstanceSettings.convertMMOLToMGDLStringFormatter(mRangeHighOverall));
        mGraphicBar.setRangeLow(valueGraphicLow);
        mGraphicBar.setRangeHigh(valueGraphicHigh);

        // Loads the stored period boundaries into the setter. The four-argument call at the end of
        // this method then re-applies the setter's own times, as onResume does after a
        // clock-format change.
        mTimeSetterView.setTimes(mPeriodDao.getPeriod());

        // setChecked fires the therapy check listeners when the state changes, so restoring a
        // selection also rewrites its flag.
        if (mSharedPreferences.getBoolean("RADIOBUTTON_NONE", false)) {
            mRadioNone.setChecked(true);
        } else {
            mRadioNone.setChecked(false);
        }

        if (mSharedPreferences.getBoolean("RADIOBUTTON_INJECTION", false)) {
            mRadioInjection.setChecked(true);
        } else {
            mRadioInjection.setChecked(false);
        }

        if (mSharedPreferences.getBoolean("RADIOBUTTON_PUMP", false)) {
            mRadioPump.setChecked(true);
        } else {
            mRadioPump.setChecked(false);
        }
        mTimeSetterView.setTimes(mTimeSetterView.getBreakfastTime(), mTimeSetterView.getLunchTime(), mTimeSetterView.getDinnerTime(), mTimeSetterView.getBedTime());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRangeController.dispose();
    }

    /**
     * Unregisters from both sources so no onChange arrives while paused; the Range listener is
     * registered again on the new Range built by the next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mWebStatus != null) {
            mWebStatus.removeListener(this);
        }
        mRange.removeListener(this);
    }

    /**
     * Persists the choice under AFTER_BEFORE_ON, which updateTargetRange reads to restore the
     * switch. It always returns true.
     */
    public boolean configurationVisibilityAfterBefore(Boolean bool) {
        if (bool) {
            visibleTagging();
            lightOnOverall(false);
            SharedPreferences.Editor editPrefs = mSharedPreferences.edit();
            editPrefs.putBoolean("AFTER_BEFORE_ON", true);
            editPrefs.apply();

        } else {
            invisibleTagging();
            lightOnOverall(true);
            SharedPreferences.Editor editPrefs = mSharedPreferences.edit();
            editPrefs.putBoolean("AFTER_BEFORE_ON", false);
            editPrefs.apply();
        }
        return true;
    }

    /**
     * true shows the overall row as active (white background, dark text); false greys it out while
     * the meal rows are in use.
     */
    private void lightOnOverall(boolean value) {
        if (value) {
            mLayoutOverall.setBackgroundColor(0xffffffff); // white
            mTextViewOverallHigh.setTextColor(0xff262626);
            mTextViewOverallLow.setTextColor(0xff262626);
            mTextViewOverall.setTextColor(0xff262626);
            mTextViewSlash.setTextColor(0xff262626);
            mTextViewUnit.setTextColor(0xff262626);

        } else {
            mLayoutOverall.setBackgroundColor(0xffECECF2);
            mTextViewOverallHigh.setTextColor(0xff666666);
            mTextViewOverallLow.setTextColor(0xff666666);
            mTextViewOverall.setTextColor(0xff666666);
            mTextViewSlash.setTextColor(0xff666666);
            mTextViewUnit.setTextColor(0xff666666);
        }
    }

    private void visibleTagging() {
        mLineAfter.setVisibility(View.VISIBLE);
        mLineBefore.setVisibility(View.VISIBLE);
        mLinearBefore.setVisibility(View.VISIBLE);
        mLinearAfter.setVisibility(View.VISIBLE);
        // Comes after setOnClickListener, which had made the row clickable, so with tagging on the
        // overall dialog cannot be opened and only the meal rows can.
        mLayoutOverall.setClickable(false);
    }

    private void invisibleTagging() {
        mLineAfter.setVisibility(View.GONE);
        mLineBefore.setVisibility(View.GONE);
        mLinearBefore.setVisibility(View.GONE);
        mLinearAfter.setVisibility(View.GONE);
        mLayoutOverall.setClickable(true);
    }

    /**
     * Dialog callback with the chosen overall value. The bar range is set in database units via
     * convertToDatabase, while legends and labels use the local unit string.
     */
    @Override
    public void setOverallLow(float overallLowSelected) {
        mRangeController.changeLowValue(overallLowSelected);
        mGraphicBar.setRangeLow(mInstanceSettings.convertToDatabase(overallLowSelected));
        mGraphicBar.setTextLegendLow(mInstanceSettings.convertFloatToStrUOMLocal(overallLowSelected, true, false));
        mTextViewOverallLow.setText(mInstanceSettings.convertFloatToStrUOMLocal(overallLowSelected, true, false));
        mGraphicBar.startAnimation();
    }

    @Override
    public void setOverallHigh(float overallHighSelected) {
        mRangeController.changeHighValue(overallHighSelected);
        mGraphicBar.setRangeHigh(mInstanceSettings.convertToDatabase(overallHighSelected));
        mGraphicBar.setTextLegendHigh(mInstanceSettings.convertFloatToStrUOMLocal(overallHighSelected, true, false));
        mTextViewOverallHigh.setText(mInstanceSettings.convertFloatToStrUOMLocal(overallHighSelected, true, false));
        mGraphicBar.startAnimation();
    }

    /**
     * The before-meal low also becomes the overall low, so the controller, the bar and the overall
     * label are all updated. For example, a before-meal low of 4.0 and an after-meal high of 10.0
     * show an overall range of 4.0 to 10.0.
     */
    @Override
    public void setBeforeLow() {
        // Reads the value from mRange, the same object the dialog was constructed with, instead of
        // taking a parameter.
        mRangeController.changeLowValue(mRange.getLowBeforeMeal());
        mRangeController.changeLowBeforeValue(mRange.getLowBeforeMeal());
        mGraphicBar.setRangeLow(mInstanceSettings.convertToDatabase(mRange.getLowBeforeMeal()));
        mGraphicBar.setTextLegendLow(mInstanceSettings.convertFloatToStrUOMLocal(mRange.getLowBeforeMeal(), true, false));
        mTextViewOverallLow.setText(mInstanceSettings.convertFloatToStrUOMLocal(mRange.getLowBeforeMeal(), true, false));
        mTextBeforeLow.setText(mInstanceSettings.convertFloatToStrUOMLocal(mRange.getLowBeforeMeal(), true,false));
        mGraphicBar.startAnimation();
    }

    /**
     * Unlike the low, the before-meal high affects only its own target and label, not the overall
     * bar.
     */
    @Override
    public void setBeforeHigh() {
        mRangeController.changeHighBeforeValue(mRange.getHighBeforeMeal());
        mTextBeforeHigh.setText(mInstanceSettings.convertFloatToStrUOMLocal(mRange.getHighBeforeMeal(), true, false));
    }

    /**
     * The after-meal low likewise changes only its own target and label.
     */
    @Override
    public void setAfterLow() {
        mRangeController.changeLowAfterValue(mRange.getLowAfterMeal());
        mTextAfterLow.setText(mInstanceSettings.convertFloatToStrUOMLocal(mRange.getLowAfterMeal(), true, false));
    }

    /**
     * Mirror of setBeforeLow: the after-meal high also becomes the overall high.
     */
    @Override
    public void setAfterHigh() {
        mRangeController.changeHighAfterValue(mRange.getHighAfterMeal());
        mRangeController.changeHighValue(mRange.getHighAfterMeal());
        mGraphicBar.setRangeHigh(mInstanceSettings.convertToDatabase(mRange.getHighAfterMeal()));
        mGraphicBar.setTextLegendHigh(mInstanceSettings.convertFloatToStrUOMLocal(mRange.getHighAfterMeal(), true, false));
        mTextAfterHigh.setText(mInstanceSettings.convertFloatToStrUOMLocal(mRange.getHighAfterMeal(), true, false));
        mTextViewOverallHigh.setText(mInstanceSettings.convertFloatToStrUOMLocal(mRange.getHighAfterMeal(), true, false));
        mGraphicBar.startAnimation();
    }

    /**
     * Parses the four meal labels back to numbers with the locale's decimal format and hands them
     * to the dialog as afterLow, afterHigh, beforeLow, beforeHigh.
     */
    @Override
    public void updateAfterBeforeMealValues() {
        try {
            float valueBeforeHigh = CommonUtil.parseFloatLocaleSensitive(mTextBeforeHigh.getText().toString());
            float valueBeforeLow = CommonUtil.parseFloatLocaleSensitive(mTextBeforeLow.getText().toString());
            float valueAfterHigh = CommonUtil.parseFloatLocaleSensitive(mTextAfterHigh.getText().toString());
            float valueAfterLow = CommonUtil.parseFloatLocaleSensitive(mTextAfterLow.getText().toString());
            mRangeDialog.setAfterBeforeMealValues(valueAfterLow, valueAfterHigh, valueBeforeLow, valueBeforeHigh);
        } catch (ParseException e) {
            RLog.e(TAG, "" + e.getLocalizedMessage());
        }
    }

    /**
     * Copies the model into the labels, caches the overall pair and restores the tagging switch
     * from preferences.
     */
    private void updateTargetRange(Range rangeValues) {
        float lowOverall;
        float highOverall;
        lowOverall = rangeValues.rangeLow;
        highOverall = rangeValues.rangeHigh;
        mRangeHighOverall = highOverall;
        mRangeLowOverall = lowOverall;

        mTextViewOverallHigh.setText(mInstanceSettings.convertFloatToStrUOMLocal(highOverall, true, false));
        mTextViewOverallLow.setText(mInstanceSettings.convertFloatToStrUOMLocal(lowOverall, true, false));
        mTextViewUnit.setText(mInstanceSettings.getUOM());
        mFirstTextTable.setText(mInstanceSettings.getUOM());
        mSecondTextTable.setText(mInstanceSettings.getUOM());

        mTextBeforeHigh.setText(mInstanceSettings.convertFloatToStrUOMLocal(rangeValues.highBeforeMeal, true, false));
        mTextBeforeLow.setText(mInstanceSettings.convertFloatToStrUOMLocal(rangeValues.lowBeforeMeal, true, false));
        mTextAfterLow.setText(mInstanceSettings.convertFloatToStrUOMLocal(rangeValues.lowAfterMeal, true, false));
        mTextAfterHigh.setText(mInstanceSettings.convertFloatToStrUOMLocal(rangeValues.highAfterMeal, true, false));

        // The switch change triggers its listener, which applies the same visibility a second
        // time; the direct call also covers the case where the state does not change and no
        // listener fires.
        if (mSharedPreferences.getBoolean("AFTER_BEFORE_ON", false)) {
            configurationVisibilityAfterBefore(true);
            mSwitchTagging.setChecked(true);
        } else {
            configurationVisibilityAfterBefore(false);
            mSwitchTagging.setChecked(false);
        }
        // Set only after the switch is restored, so restoring it never resets the targets. From
        // here on any user switch-on will reset them.
        isTargetEnabledReset = true;
    }

    /**
     * Overwrites all four meal targets with the build defaults and saves them. As in the
     * callbacks, the before-meal low default becomes the overall low and the after-meal high
     * default the overall high.
     */
    private void resetTargetRange() {
        float lowBMOverall = mInstanceSettings.getBeforeMealLowDefault();
        float highBMOverall = mInstanceSettings.getBeforeMealHighDefault();

        float lowAMOverall = mInstanceSettings.getAfterMealLowDefault();
        float highAMOverall = mInstanceSettings.getAfterMealHighDefault();

        mGraphicBar.setRangeLow(mInstanceSettings.convertToDatabase(lowBMOverall));
        mGraphicBar.setRangeHigh(mInstanceSettings.convertToDatabase(highAMOverall));

        mGraphicBar.setTextLegendLow(mInstanceSettings.convertFloatToStrUOMLocal(lowBMOverall, true, false));
        mGraphicBar.setTextLegendHigh(mInstanceSettings.convertFloatToStrUOMLocal(highAMOverall, true, false));
        mGraphicBar.startAnimation();
        mTextBeforeLow.setText(mInstanceSettings.convertFloatToStrUOMLocal(lowBMOverall, true, false));
        mTextBeforeHigh.setText(mInstanceSettings.convertFloatToStrUOMLocal(highBMOverall, true, false));
        mTextAfterLow.setText(mInstanceSettings.convertFloatToStrUOMLocal(lowAMOverall, true, false));
        mTextAfterHigh.setText(mInstanceSettings.convertFloatToStrUOMLocal(highAMOverall, true, false));
        mTextViewOverallLow.setText(mInstanceSettings.convertFloatToStrUOMLocal(lowBMOverall, true, false));
        mTextViewOverallHigh.setText(mInstanceSettings.convertFloatToStrUOMLocal(highAMOverall, true, false));

        // Each value goes to the controller one by one, and only the final MESSAGE_SAVE_MODEL
        // saves the model.
        mRangeController.changeLowBeforeValue(mInstanceSettings.getBeforeMealLowDefault());
        mRangeController.changeLowValue(mInstanceSettings.getBeforeMealLowDefault());
        mRangeController.changeHighBeforeValue(mInstanceSettings.getBeforeMealHighDefault());

        mRangeController.changeLowAfterValue(mInstanceSettings.getAfterMealLowDefault());
        mRangeController.changeHighAfterValue(mInstanceSettings.getAfterMealHighDefault());
        mRangeController.changeHighValue(mInstanceSettings.getAfterMealHighDefault());
        mRangeController.handleMessage(RangeController.MESSAGE_SAVE_MODEL);

    }

    /**
     * Called once the sync service is bound; from then on onResume and onPause also manage this
     * registration.
     */
    @Override
    protected void onWebServiceConnected() {
        mWebStatus = mWebSyncService.getWebServiceStatus();
        // Removing before adding keeps this activity from being registered twice if the connection
        // is reported again.
        mWebStatus.removeListener(this);
        mWebStatus.addListener(this);
    }

    /**
     * Only ever checks a radio and never unchecks one. Here a missing flag reads as false, so with
     * nothing stored the radios keep their current state, and male wins if both flags are true.
     */
    private void verifyGender() {
        if (mDefaultPrefs.getBoolean("RADIOBUTTON_MALE", false)) {
            mRadioMale.setChecked(true);
        } else if (mDefaultPrefs.getBoolean("RADIOBUTTON_FEMALE", false)) {
            mRadioFemale.setChecked(true);
        }
    }
}
