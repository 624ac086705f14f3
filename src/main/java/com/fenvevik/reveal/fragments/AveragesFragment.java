/*
 * Shows glucose averages for a chosen day range, seven days by default, on a chart and an info
 * bar. onActivityCreated injects dependencies and sets up the views. onResume, summary changes
 * from SummaryActivity and closing the readings dialog all go through refreshView, which updates
 * the date header and unit and then reloads. loadAverages fetches the summary, fills the info bar
 * and works out high, low and in-goal percentages meant to add up to 100. It then passes ranges
 * and averages to the chart and refreshes the readings or averages dialog if either is showing.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.ReadingRangeManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.dialogs.AveragesDialog;
import com.fenvevik.reveal.dialogs.ReadingsDialog;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.models.AveragesSummary;
import preferences.BooleanPreference;
import com.fenvevik.reveal.services.AveragesRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.views.AveragesChartView;
import com.fenvevik.reveal.views.AveragesInfoBarView;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public class AveragesFragment extends BaseFragment {

    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    GlucoseUnitFormatter globalSettings;
    @Inject
    AveragesRepository averagesRepository;
    @Inject
    ReadingRangeManager rangeService;
    @Inject
    BooleanPreference mealTaggingService;

    private Unbinder unbinder;
    TextView mPreviousDateTextView;
    TextView mTodayTextView;
    AveragesChartView mAveragesChartView;
    AveragesInfoBarView mInfoBarView;

    private static final String ARG_DATE_RANGE = "date_range";

    /**
     * The default, used when the arguments Bundle does not hold a range.
     */
    private AveragesRepository.DateRange timeRange = AveragesRepository.DateRange.DAY_7;
    /**
     * The latest summary. It is null until the first fetch finishes, and both dialogs are built
     * from it.
     */
    private AveragesSummary averagesSummary;
    private AveragesDialog averagesDialog;
    private ReadingsDialog readingsDialog;

    /**
     * Refreshes only when isAdded() is true.
     */
    private SummaryActivity.SummaryListener summaryListener = new SummaryActivity.SummaryListener() {
        @Override
        public void onSummaryChanged() {
            if (isAdded()) {
                refreshView();
            }
        }
    };

    private void refreshView() {
        updateDateHeader(timeRange.getDays());

        mInfoBarView.setUnitOfMeasure(globalSettings.getUnitOfMeasure());
        mAveragesChartView.setDetailMealTaggingLayout(mealTaggingService.get());
        mAveragesChartView.setDetailGlobalProperties(globalSettings);

        loadAverages();
    }

    /**
     * The range is held in a field and in the arguments Bundle.
     */
    public static AveragesFragment newInstance(AveragesRepository.DateRange dateRange) {
        AveragesFragment averagesFragment = new AveragesFragment();
        averagesFragment.timeRange = dateRange;
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATE_RANGE, dateRange);
        averagesFragment.setArguments(args);

        return averagesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is reset to the default when the fragment is recreated, so the range is read
        // back from the arguments.
        if (getArguments() != null && getArguments().getSerializable(ARG_DATE_RANGE) != null) {
            timeRange = (AveragesRepository.DateRange) getArguments().getSerializable(ARG_DATE_RANGE);
        }
        View view = inflater.inflate(R.layout.fragment_averages, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    protected void onChartClick() {
        mAveragesChartView.toggleDetailView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injected fields are null until this runs. onResume, which triggers refreshView, comes
        // after it in the lifecycle.
        getAppComponent().inject(this);

        mTodayTextView.setText(DateTimeUtils.formatDateOrRelative(getActivity(), DateTime.now(), "EEEE, MMM d", true));
        mInfoBarView.setGlobalSettingsService(globalSettings);
        mInfoBarView.setRangeService(rangeService);
        mInfoBarView.setUnitOfMeasure(globalSettings.getUnitOfMeasure());
        mAveragesChartView.setCenterText(String.format(getString(R.string.average_title_short), timeRange.getDays()));

        // The summary listener is registered only when the host is a SummaryActivity.
        if (getActivity() instanceof SummaryActivity) {
            SummaryActivity summaryActivity = (SummaryActivity) getActivity();

            summaryActivity.setSummaryListener(summaryListener);
        }
    }

    private org.jdeferred.Promise<AveragesSummary, Throwable, Void> fetchSummary() {
        // The then callback stores the summary, and the promise it returns is the one loadAverages
        // waits on.
        return averagesRepository.getAverages(timeRange.getDays())
                .then(new org.jdeferred.DoneCallback<AveragesSummary>() {
                    @Override
                    public void onDone(AveragesSummary averagesSummary) {
                        AveragesFragment.this.averagesSummary = averagesSummary;
                    }
                });
    }

    private void loadAverages() {
        fetchSummary().done(new org.jdeferred.DoneCallback<AveragesSummary>() {
            @Override
            public void onDone(AveragesSummary averagesSummary) {
                AveragesFragment.this.averagesSummary = averagesSummary;
                // The fetch can finish after the fragment is detached or its view is destroyed.
                // The summary is still stored, but the views are not touched.
                if (!isAdded() || getView() == null) {
                    return;
                }

                mInfoBarView.setNumberOfReadings(averagesSummary.getReadingCount());
                mInfoBarView.setAverageReading(averagesSummary.getAverage());
                mInfoBarView.setReadingsPerDay(averagesSummary.getReadingsPerDay());

                // High and low are rounded percentages. The raw counts are used only to spot ties
                // between the three groups.
                int highPercentage = Math.round(averagesSummary.getHighPercentage());
                int potentialHighPercentage = averagesSummary.getHighCount();
                int lowPercentage = Math.round(averagesSummary.getLowPercentage());
                int potentialLowPercentage = averagesSummary.getLowCount();

                Math.round(averagesSummary.getInGoalPercentage());
                int potentialInGoalPercentage = averagesSummary.getInRangeCount();
                int inGoalPercentage = 0;

                // In the usual case in-goal is 100 minus high minus low. Where the in-goal count
                // ties with high or low, it copies that rounded value, which can leave the total
                // at 99 or 101; the two checks below correct that.
                if (potentialHighPercentage > 0 || potentialLowPercentage > 0 || potentialInGoalPercentage > 0) {
                    if (potentialInGoalPercentage == potentialHighPercentage) {
                        // High and in-goal are equal, so they get the same percentage
                        inGoalPercentage = highPercentage;
                    } else if (potentialInGoalPercentage == potentialLowPercentage) {
                        // Low and in-goal are equal, so they get the same percentage
                        inGoalPercentage = lowPercentage;
                    } else if (potentialInGoalPercentage == 0) {
                        // There are no in-goal readings, so the in-goal percentage stays at zero.
                    } else {
                        inGoalPercentage = 100 - highPercentage - lowPercentage;
                    }

                    // If the total is 99, one is added to the first value that is non-zero and
                    // different from the other two, in the order in-goal, low, high. For counts
                    // high 5, in-goal 5, low 1 out of 11, the values are 45, 45 and 9, and low
                    // becomes 10. This is skipped when all three counts are equal.
                    if (highPercentage + lowPercentage + inGoalPercentage == 99 &&
                            !(potentialInGoalPercentage == potentialHighPercentage && potentialHighPercentage == potentialLowPercentage)) {
                        if (inGoalPercentage != 0 && inGoalPercentage != lowPercentage && inGoalPercentage != highPercentage) {
                            inGoalPercentage++;
                        } else if (lowPercentage != 0 && lowPercentage != inGoalPercentage && lowPercentage != highPercentage) {
                            lowPercentage++;
                        } else {
                            highPercentage++;
                        }
                    }

                    // If the total is over 100, the excess is taken off in the same order. For
                    // counts high 1, in-goal 1, low 4, the values are 17, 17 and 67, the excess is
                    // 1, and low becomes 66.
                    if (highPercentage + lowPercentage + inGoalPercentage > 100) {
                        int extra = highPercentage + lowPercentage + inGoalPercentage - 100;
                        if (inGoalPercentage != 0 && inGoalPercentage != lowPercentage && inGoalPercentage != highPercentage) {
                            inGoalPercentage = inGoalPercentage - extra;
                        } else if (lowPercentage != 0 && lowPercentage != inGoalPercentage && lowPercentage != highPercentage) {
                            lowPercentage = lowPercentage - extra;
                        } else {
                            highPercentage = highPercentage - extra;
                        }
                    }
                    // The order is high, low, in-goal.
                    mAveragesChartView.setPercentages(highPercentage, lowPercentage, inGoalPercentage);
                } else {
                    // No readings, configure with no percentages.
                    mAveragesChartView.setPercentages(0, 0, 0);
                }
                // The range in effect is read at load time, so a changed range shows up on the
                // next refresh.
                GlucoseRange glucoseRanges = rangeService.getCurrentRange();
                mAveragesChartView.setRanges(glucoseRanges, mealTaggingService.get());
                mAveragesChartView.setAverages(averagesSummary, mealTaggingService.get());
                if (readingsDialog != null && readingsDialog.getDialog() != null && readingsDialog.getDialog().isShowing()) {
                    readingsDialog.setData(averagesSummary);
                }

                if (averagesDialog != null && averagesDialog.getDialog() != null && averagesDialog.getDialog().isShowing()) {
                    averagesDialog.setRangeService(rangeService);
                    averagesDialog.setGlobalSettings(globalSettings);
                    averagesDialog.setAverages(averagesSummary);
                    averagesDialog.bindAverages();
                }
            }
        });
    }

    private void updateDateHeader(int timeRange) {
        // The start of tomorrow minus N days puts today inside the window. For a 7-day range on
        // day D, the header shows day D-6.
        DateTime today = new DateTime().plusDays(1).withTimeAtStartOfDay();
        BaseDateTime startDate = today.minusDays(timeRange);

        mPreviousDateTextView.setText(DateTimeUtils.formatMediumDate(startDate.getMillis(), true));
        mAveragesChartView.setDetailViewVisible(false);

        // The event is logged on every refresh, including each resume.
        analyticsTracker.track(this.timeRange.getAnalyticsEvent());
    }

    protected void displayReadingsDialog() {
        // Any dialog already showing is dismissed so that only one is open. It is rebuilt from the
        // current summary, which is null if no load has finished.
        if (readingsDialog != null && readingsDialog.getDialog() != null && readingsDialog.getDialog().isShowing()) {
            readingsDialog.dismiss();
        }

        analyticsTracker.track(this.timeRange.getReadingsTapEvent());
        readingsDialog = ReadingsDialog.newInstance(averagesSummary, rangeService, globalSettings, readingsDismissListener);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        readingsDialog.show(transaction, "readings_dialog");

        analyticsTracker.track(this.timeRange.getReadingsShownEvent());
    }

    protected void displayAveragesDialog() {
        if (averagesDialog != null && averagesDialog.getDialog() != null && averagesDialog.getDialog().isShowing()) {
            averagesDialog.dismiss();
        }

        averagesDialog = AveragesDialog.newInstance(averagesSummary, globalSettings, rangeService, timeRange.getDays());
        averagesDialog.show(getParentFragmentManager(), "averages_dialog");

        analyticsTracker.track(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_TAP_ON_CHART);
    }

    /**
     * Reloads after the readings dialog closes, but only when isAdded() is true.
     */
    private ReadingsDialog.OnDismissListener readingsDismissListener = new ReadingsDialog.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (isAdded()) {
                refreshView();
            }
        }
    };
}
