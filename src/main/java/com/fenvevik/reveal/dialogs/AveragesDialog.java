/*
 * Shows a full-screen table of reading averages over a number of days. newInstance stores a
 * summary, a unit formatter, a range service and the day count, and onCreateView binds the
 * layout's views and fills them. bindAverages sets the title and info bar, then fills eighteen
 * cells, one for each pairing of six day periods with before-meal, after-meal and all-meal
 * averages. A cell shows a gray placeholder when the formatter reports an empty reading, and
 * otherwise the formatted value colored by its range status. None of these inputs are saved in the
 * instance state, so onCreate closes a recreated copy.
 */
package com.fenvevik.reveal.dialogs;

import app.model.Measurement;

import com.fenvevik.reveal.services.ReadingRangeManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.PeriodBoundaries;
import com.fenvevik.reveal.models.AveragesSummary;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.views.AveragesInfoBarView;
import com.fenvevik.reveal.views.EventActionBar;

public class AveragesDialog extends DialogFragment {

        /**
         * Day count shown in the title. Like the summary and services below, it is held only in
         * memory.
         */
        private int numberOfDays;
        /**
         * The m-prefixed views have package access so the binding class in this package can assign
         * them. They stay null until ButterKnife.bind runs in onCreateView, and that class's
         * unbind sets them back to null.
         */
        EventActionBar mEventActionBar;
        AveragesInfoBarView mInfoBarView;
        TextView mOvernightBeforeMealAverageView;
        TextView mOvernightAfterMealAverageView;
        TextView mOvernightAllMealAverageView;
        TextView mBreakfastBeforeMealAverageView;
        TextView mBreakfastAfterMealAverageView;
        TextView mBreakfastAllMealAverageView;
        TextView mLunchBeforeMealAverageView;
        TextView mLunchAfterMealAverageView;
        TextView mLunchAllMealAverageView;
        TextView mDinnerBeforeMealAverageView;
        TextView mDinnerAfterMealAverageView;
        TextView mDinnerAllMealAverageView;
        TextView mBedtimeBeforeMealAverageView;
        TextView mBedtimeAfterMealAverageView;
        TextView mBedtimeAllMealAverageView;
        TextView mTotalBeforeMealAverageView;
        TextView mTotalAfterMealAverageView;
        TextView mTotalAllMealAverageView;

        /**
         * Set only through newInstance or the setters. bindAverages and displayAverage read all
         * three and need them non-null.
         */
        private AveragesSummary averages;
        private GlucoseUnitFormatter globalSettings;
        private ReadingRangeManager rangeService;

        /**
         * Fills the average_title format with numberOfDays as its only argument, for example 7 for
         * a week-long summary.
         */
        private String buildTitle() {
            return String.format(getString(R.string.average_title),
                    numberOfDays);
        }

        public static AveragesDialog newInstance(AveragesSummary averages,
                                                 GlucoseUnitFormatter globalSettings,
                                                 ReadingRangeManager rangeService,
                                                 int numberOfDays) {
            AveragesDialog averagesDialog = new AveragesDialog();
            // Style 0 is DialogFragment.STYLE_NORMAL, so the dialog keeps its normal frame and
            // takes its theme from AppTheme.
            averagesDialog.setStyle(0, R.style.AppTheme);
            averagesDialog.setAverages(averages);
            averagesDialog.setGlobalSettings(globalSettings);
            averagesDialog.setRangeService(rangeService);
            averagesDialog.setNumberOfDays(numberOfDays);
            return averagesDialog;
        }

        private void setNumberOfDays(int numberOfDays) {
            this.numberOfDays = numberOfDays;
        }

        /**
         * Must run after the views are bound, because it writes to every bound field; onCreateView
         * calls it right after ButterKnife.bind.
         */
        public void bindAverages() {
            mEventActionBar.setTitle(buildTitle());
            mInfoBarView.setGlobalSettingsService(globalSettings);
            mInfoBarView.setRangeService(rangeService);
            mInfoBarView.setNumberOfReadings(averages.getReadingCount());
            mInfoBarView.setUnitOfMeasure(globalSettings.getUnitOfMeasure());
            mInfoBarView.setAverageReading(averages.getAverage());
            mInfoBarView.setReadingsPerDay(averages.getReadingsPerDay());

            // Each row pairs one period with three meal tags, and NOT_SET stands for the all-meal
            // column. The rows named breakfast, lunch, dinner and bedtime read MORNING, AFTERNOON,
            // EVENING and NIGHT, and TOTAL fills the last row.
            bindAverage(mOvernightBeforeMealAverageView, PeriodBoundaries.PeriodType.OVERNIGHT, Measurement.MealTag.BEFORE);
            bindAverage(mOvernightAfterMealAverageView, PeriodBoundaries.PeriodType.OVERNIGHT, Measurement.MealTag.AFTER);
            bindAverage(mOvernightAllMealAverageView, PeriodBoundaries.PeriodType.OVERNIGHT, Measurement.MealTag.NOT_SET);

            bindAverage(mBreakfastBeforeMealAverageView, PeriodBoundaries.PeriodType.MORNING, Measurement.MealTag.BEFORE);
            bindAverage(mBreakfastAfterMealAverageView, PeriodBoundaries.PeriodType.MORNING, Measurement.MealTag.AFTER);
            bindAverage(mBreakfastAllMealAverageView, PeriodBoundaries.PeriodType.MORNING, Measurement.MealTag.NOT_SET);

            bindAverage(mLunchBeforeMealAverageView, PeriodBoundaries.PeriodType.AFTERNOON, Measurement.MealTag.BEFORE);
            bindAverage(mLunchAfterMealAverageView, PeriodBoundaries.PeriodType.AFTERNOON, Measurement.MealTag.AFTER);
            bindAverage(mLunchAllMealAverageView, PeriodBoundaries.PeriodType.AFTERNOON, Measurement.MealTag.NOT_SET);

            bindAverage(mDinnerBeforeMealAverageView, PeriodBoundaries.PeriodType.EVENING, Measurement.MealTag.BEFORE);
            bindAverage(mDinnerAfterMealAverageView, PeriodBoundaries.PeriodType.EVENING, Measurement.MealTag.AFTER);
            bindAverage(mDinnerAllMealAverageView, PeriodBoundaries.PeriodType.EVENING, Measurement.MealTag.NOT_SET);

            bindAverage(mBedtimeBeforeMealAverageView, PeriodBoundaries.PeriodType.NIGHT, Measurement.MealTag.BEFORE);
            bindAverage(mBedtimeAfterMealAverageView, PeriodBoundaries.PeriodType.NIGHT, Measurement.MealTag.AFTER);
            bindAverage(mBedtimeAllMealAverageView, PeriodBoundaries.PeriodType.NIGHT, Measurement.MealTag.NOT_SET);

            bindAverage(mTotalBeforeMealAverageView, PeriodBoundaries.PeriodType.TOTAL, Measurement.MealTag.BEFORE);
            bindAverage(mTotalAfterMealAverageView, PeriodBoundaries.PeriodType.TOTAL, Measurement.MealTag.AFTER);
            bindAverage(mTotalAllMealAverageView, PeriodBoundaries.PeriodType.TOTAL, Measurement.MealTag.NOT_SET);
        }

        /**
         * The binding class wires this to clicks on the view tv_left_button.
         */
        protected void onBackClicked() {
            dismiss();
        }

        public void setAverages(AveragesSummary averages) {
            this.averages = averages;
        }

        public void setGlobalSettings(GlucoseUnitFormatter globalSettings) {
            this.globalSettings = globalSettings;
        }

        public void setRangeService(ReadingRangeManager rangeService) {
            this.rangeService = rangeService;
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A dialog the system recreates (rotation, process restore) has none of the fields
            // newInstance set, so it closes.
            if (savedInstanceState != null) {
                dismiss();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_averages, container);
            // Binding fills the view fields; calling bindAverages before this line would
            // dereference null views.
            ButterKnife.bind(this, view);
            bindAverages();
           return view;
        }

        /**
         * Looks up one average in the summary by period and meal tag and hands it on for display.
         * The meal tag also decides the range color.
         */
        private void bindAverage(TextView averageView, PeriodBoundaries.PeriodType period,
                                 Measurement.MealTag mealTiming) {
            float averageValue = averages.getAverage(period, mealTiming);
            displayAverage(averageView, averageValue, mealTiming);
        }

        private void displayAverage(TextView view, float value, Measurement.MealTag mealTiming) {
            // An empty reading gets the averages_no_value text in dark gray and skips range
            // coloring entirely.
            if (globalSettings.isEmptyReading(value)) {
                view.setText(R.string.averages_no_value);
                view.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_gray));
            } else {
                // Values ending in exactly .5 are rounded up
                if (0.5f + value == Math.ceil(value)) {
                    value = (float) Math.ceil(value);
                }
                view.setText(globalSettings.formatReading(value, true));
                // The status returned for the value, the current range and the meal tag is used
                // directly as a color resource id.
                view.setTextColor(ContextCompat.getColor(getContext(), rangeService.getStatusCode(value, rangeService.getCurrentRange(), mealTiming)));
            }
        }
    }
