/*
 * Shows glucose averages over a chosen number of days: for overnight, breakfast, lunch, dinner,
 * bedtime and the whole day, each split into before-meal, after-meal and all readings, plus the
 * overall average, the reading count and the average readings per day. onCreate reads the day
 * count from the launching intent, sets the title, records a screen name, creates a Summary model
 * with this activity as its listener and hands the model to a SummaryController with the day
 * count. It then binds the views, fills in the unit labels and loads the target range. When the
 * model reports a change, onChange reads the tagging preference and fills every view on the UI
 * thread through setGlucoseTextView and setAverageValues. onDestroy disposes the controller.
 */
package com.fenvevik.reveal.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.controller.SummaryController;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entity.Summary;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.CommonUtil;

/**
 * This class is to show the glucose averages for meals and over time.
 */
public class AverageActivity extends BaseActivity implements OnChangeListener<Summary> {

    /**
     * Intent extra key for the window length in days; the int stored under it sets the title, the
     * analytics screen name and the controller request.
     */
    public static final String EXTRA_NUMBER_OF_DAYS = "number_of_days";
    public static final int DEFAULT_NUMBER_OF_DAYS = 14;
    /**
     * Begins at the default, so a launch without the extra shows the 14-day window.
     */
    private int mDays = DEFAULT_NUMBER_OF_DAYS;
    private TextView mOvernightBefore;
    private TextView mOvernigthAfter;
    private TextView mOvernightAll;
    private TextView mBreakfastBefore;
    private TextView mBreakfastAfter;
    private TextView mBreakfastAll;
    private TextView mLunchBefore;
    private TextView mLunchAfter;
    private TextView mLunchAll;
    private TextView mDinnerBefore;
    private TextView mDinnerAfter;
    private TextView mDinnerAll;
    private TextView mBedtimeBefore;
    private TextView mBedtimeAfter;
    private TextView mBedtimeAll;
    private TextView mAvgBefore;
    private TextView mAvgAfter;
    private TextView mAvgAll;

    /**
     * Target range loaded at the end of onCreate; every colour lookup in this class receives it.
     */
    private Range mRange;

    private LinearLayout layoutAverageReadingUnits;
    private TextView textAverageReading;
    private TextView textReadings;
    private TextView textReadingsDay;
    /**
     * Settings singleton used to format glucose values in the user's unit of measure.
     */
    private BuildSettingsGlobals mInstanceSettings;
    /**
     * Kept in a field so onDestroy can dispose the same controller that onCreate started.
     */
    private SummaryController mController;

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup View
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        setMainView(R.layout.activity_average);

        // Check Activity variables for how many of days of averages to show
        // default is 14 days
        Intent intent = getIntent();
        // Any int found under the key is used as is, including counts that have no analytics case
        // below.
        if (intent.hasExtra(EXTRA_NUMBER_OF_DAYS)) {
            mDays = intent.getIntExtra(EXTRA_NUMBER_OF_DAYS, DEFAULT_NUMBER_OF_DAYS);
        }

        ActionBar ab = getActionBar();
        if (ab != null) {
            // The title resource is formatted with the day count as its argument.
            ab.setTitle(getResources().getString(R.string.average_title, mDays));
        }

        // Track screen views
        switch (mDays) {
            // Only 14, 30 and 90 days record a screen name; any other count records nothing.
            case Summary.DAYS_14:
                Analytics.recordScreenName(getApplicationContext(), "Averages14DaysPage");
                break;
            case Summary.DAYS_30:
                Analytics.recordScreenName(getApplicationContext(), "Averages30DaysPage");
                break;
            case Summary.DAYS_90:
                Analytics.recordScreenName(getApplicationContext(), "Averages90DaysPage");
                break;
        }

        // Setup Summary Model
        Summary summary = new Summary();
        // The activity registers as listener before the controller exists, so it is already
        // listening when the controller first works on the model.
        summary.addListener(this);

        // Start Summary Controller, requesting the averages for the selected number of days
        mController = new SummaryController(summary, this);
        // The request carries message code 4 with the day count boxed as an Integer.
        mController.handleMessage(4, Integer.valueOf(mDays));

        // Set UI component fields
        mOvernightBefore = (TextView) findViewById(R.id.overnight_before);
        mOvernigthAfter = (TextView) findViewById(R.id.overnight_after);
        mOvernightAll = (TextView) findViewById(R.id.overnight_all);

        mBreakfastBefore = (TextView) findViewById(R.id.breakfast_before);
        mBreakfastAfter = (TextView) findViewById(R.id.breakfast_after);
        mBreakfastAll = (TextView) findViewById(R.id.breakfast_all);

        mLunchBefore = (TextView) findViewById(R.id.lunch_before);
        mLunchAfter = (TextView) findViewById(R.id.lunch_after);
        mLunchAll = (TextView) findViewById(R.id.lunch_all);

        mDinnerBefore = (TextView) findViewById(R.id.dinner_before);
        mDinnerAfter = (TextView) findViewById(R.id.dinner_after);
        mDinnerAll = (TextView) findViewById(R.id.dinner_all);

        mBedtimeBefore = (TextView) findViewById(R.id.bedtime_before);
        mBedtimeAfter = (TextView) findViewById(R.id.bedtime_after);
        mBedtimeAll = (TextView) findViewById(R.id.bedtime_all);

        mAvgBefore = (TextView) findViewById(R.id.avg_before);
        mAvgAfter = (TextView) findViewById(R.id.avg_after);
        mAvgAll = (TextView) findViewById(R.id.avg_all);

        //Average Reading
        layoutAverageReadingUnits = (LinearLayout) findViewById(R.id.layout_average_reading_units);
        textAverageReading = (TextView) findViewById(R.id.txt_average_reading);
        TextView textAverageReadingUnitsTop = (TextView) findViewById(R.id.txt_average_reading_units_top);
        TextView textAverageReadingUnitsBottom = (TextView) findViewById(R.id.txt_average_reading_units_bottom);
        textReadings = (TextView) findViewById(R.id.txt_readings);
        textReadingsDay = (TextView) findViewById(R.id.txt_readings_day);

        mInstanceSettings = BuildSettingsGlobals.getInstance(this);

        // Hide average measurement layout until there are readings to show
        layoutAverageReadingUnits.setVisibility(View.GONE);

        //Set average reading units
        String units;
        // The unit string is chosen from the same settings singleton that later formats the
        // values, so the labels match the numbers.
        if(BuildSettingsGlobals.getInstance(this).isMGDL()) {
            units = getResources().getString(R.string.app_common_mgdl);
        } else {
            units = getResources().getString(R.string.app_common_mmol);
        }

        // Splits at the slash: the first piece goes to the top label and the second to the bottom
        // one. Both unit strings therefore need a slash, or index 1 is out of bounds.
        String[] splittedUnit = units.split("/");
        textAverageReadingUnitsTop.setText(splittedUnit[0]);
        textAverageReadingUnitsBottom.setText(splittedUnit[1]);

        //Ranges
        RangeDao rangeDao = new RangeDao(getApplicationContext());
        // The range read here is the one passed to CommonUtil.getGlucoseColor for the per-period
        // cells and for the overall average.
        mRange = rangeDao.get(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the summary's content observer that the controller registered.
        mController.dispose();
    }

    @Override
    public void onChange(Summary model) {
        // Update the views on the UI thread
        runOnUiThread(new Runnable() {
            public void run() {
                // MODE_MULTI_PROCESS makes the preference file be reread, so a value written by
                // another process is seen. With the flag missing it defaults to false, and only
                // the all-readings cells show values.
                SharedPreferences preferences = getSharedPreferences(
                        "com.fenvevik.reveal.adapter",
                        Context.MODE_MULTI_PROCESS);
                boolean showTagging = preferences.getBoolean(
                        "AFTER_BEFORE_ON",
                        false);

                // Tag types: 0 = before meal, 1 = after meal, 2 = all readings
                setGlucoseTextView(mOvernightBefore,
                        model.averageOvernightBefore, 0, showTagging);
                setGlucoseTextView(mOvernigthAfter, model.averageOvernightAfter,
                        1, showTagging);
                setGlucoseTextView(mOvernightAll, model.averageOvernightAll,
                        2, showTagging);

                setGlucoseTextView(mBreakfastBefore, model.averageMorningBefore,
                        0, showTagging);
                setGlucoseTextView(mBreakfastAfter, model.averageMorningAfter,
                        1, showTagging);
                setGlucoseTextView(mBreakfastAll, model.averageMorningAll,
                        2, showTagging);

                setGlucoseTextView(mLunchBefore, model.averageAfternoonBefore,
                        0, showTagging);
                setGlucoseTextView(mLunchAfter, model.averageAfternoonAfter,
                        1, showTagging);
                setGlucoseTextView(mLunchAll, model.averageAfternoonAll,
                        2, showTagging);

                setGlucoseTextView(mDinnerBefore, model.averageNightBefore,
                        0, showTagging);
                setGlucoseTextView(mDinnerAfter, model.averageNightAfter,
                        1, showTagging);
                setGlucoseTextView(mDinnerAll, model.averageNightAll,
                        2, showTagging);

                setGlucoseTextView(mBedtimeBefore, model.averageEveningBefore,
                        0, showTagging);
                setGlucoseTextView(mBedtimeAfter, model.averageEveningAfter,
                        1, showTagging);
                setGlucoseTextView(mBedtimeAll, model.averageEveningAll,
                        2, showTagging);

                setGlucoseTextView(mAvgBefore, model.averageTotalBefore,
                        0, showTagging);
                setGlucoseTextView(mAvgAfter, model.averageTotalAfter,
                        1, showTagging);
                setGlucoseTextView(mAvgAll, model.averageTotal,
                        2, showTagging);

                // The overall figures come from getter methods, while the per-period averages are
                // read directly from the model's fields.
                setAverageValues(model.getAverageMeasurement(), model.getNumberOfReadings(), model.getAverageDailyReadings());
            }
        });
    }

    /**
     * Fills the overall average, the reading count and the daily rate, or sets all three to the
     * none text.
     */
    private void setAverageValues(float averageMeasurement, float numberOfReadings, float averageDailyReadings) {

        // A count above zero shows the unit layout. The else branch leaves the layout's visibility
        // as it was, so it stays hidden until a first positive count arrives and is never hidden
        // again after that.
        if (numberOfReadings > 0) {
            layoutAverageReadingUnits.setVisibility(View.VISIBLE);

            // The value is formatted with the same flags used for the per-period cells. The colour
            // is then looked up from this formatted string, with tag 0 and tagging off, so it
            // matches what is shown. The reading count below is cast to int, which truncates: 12.0
            // is shown as 12.
            String strGlucoseValue = String.valueOf(mInstanceSettings.convertFloatToStrUOMLocal(averageMeasurement, true, false));
            //change color if needed
            int colorStringId = CommonUtil.getGlucoseColor(this,
                    strGlucoseValue, 0, mRange, false, true);
            // Apply the color to the text
            textAverageReading.setTextColor(colorStringId);
            // Average reading
            textAverageReading.setText(strGlucoseValue);

            //Number of Readings
            textReadings.setText(String.valueOf((int) numberOfReadings));

            //Average daily number of readings
            textReadingsDay.setText(mInstanceSettings.convertFloatToStrUOMLocal(averageDailyReadings, false, false));
        } else {
            // No readings: the text colour comes from a colour resource instead of the range
            // colouring, so no stale colour from an earlier update remains.
            textAverageReading.setTextColor(getResources().getColor(R.color.color_default_text));
            textAverageReading.setText(getResources().getString(R.string.averages_none));
            textReadings.setText(getResources().getString(R.string.averages_none));
            textReadingsDay.setText(getResources().getString(R.string.averages_none));
        }
    }

    /**
     * To set the Glucose value and text color for text-view
     *
     * @param glucoseText the view to fill
     * @param glucose the average glucose value
     * @param tag the tag type (0 before meal, 1 after meal, 2 all readings)
     * @param showTagging whether meal tagging is on
     */
    public void setGlucoseTextView(TextView glucoseText, float glucose,
                                   int tag, boolean showTagging) {
        // Compares raw bits, so only positive zero (bits 0) counts as no value; -0.0f has nonzero
        // bits and is displayed. Example: glucose 0.0f with tag 2 shows the none text; 5.4f with
        // tag 1 shows only when showTagging is true; with tagging off, tag 0 and tag 1 cells
        // always show none.
        if (Float.floatToRawIntBits(glucose) != 0
                && (tag == 2 || showTagging)) {
            // The colour depends on the tag and the tagging flag as well as the range, so
            // before-meal and after-meal values of the same size can get different colours.
            int colorResourceId = CommonUtil.getGlucoseColor(this, glucose, tag,
                    mRange, showTagging, true);
            glucoseText.setTextColor(colorResourceId);
            glucoseText
                    .setText(BuildSettingsGlobals.getInstance(this).convertFloatToStrUOMLocal(glucose, true, false));
        } else {
            // Empty or hidden cells use plain black, not the range colour, so a colour from an
            // earlier update does not stay on the none text.
            glucoseText.setTextColor(Color.BLACK);
            glucoseText.setText(getString(R.string.averages_none));
        }
    }
}
