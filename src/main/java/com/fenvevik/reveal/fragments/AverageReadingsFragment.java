/*
 * Shows reading statistics for one summary period of days. onResume, the activity's summary
 * callback and the closing of the readings dialog all lead to refreshContent, which relabels the
 * date range and unit and then calls loadAverages. loadAverages asks the summary service for that
 * many days and, when the promise resolves, fills the info bar, turns the high, in-range and low
 * shares into whole percentages adjusted toward a total of 100 for the chart, and pushes the new
 * data into whichever of the two dialogs is showing. The latest result is kept in averages, so
 * taps can open those dialogs with it. Services are injected in onViewCreated, which runs before
 * any refresh.
 */
package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.AveragesEvent;
import app.analytics.events.TrackableEvent;
import app.databinding.AverageReadingsBinding;
import app.model.ReadingStats;

import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.dialogs.ReadingsListDialog;
import com.fenvevik.reveal.dialogs.ReadingsSummaryDialog;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.DateTimeUtils;

import preferences.BooleanPreference;

import org.jdeferred.Promise;
import org.jdeferred.DoneCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class AverageReadingsFragment extends BaseFragment {

    @SuppressWarnings("WeakerAccess")
    @Inject
    ReadingSummaryService readingsRepository;

    @SuppressWarnings("WeakerAccess")
    @Inject
    RemoteConfigService countryService;

    @SuppressWarnings("WeakerAccess")
    @Inject
    AnalyticsTracker analytics;

    @Inject
    GlucoseUnitFormatter globalSettingsService;

    @Inject
    ReadingRangeManager rangeService;

    @Inject
    BooleanPreference mealTaggingService;


    /**
     * period is kept in the fragment's arguments and read back in onCreate, so a recreated
     * fragment keeps it. unitOfMeasure is a plain field, null in a recreated fragment.
     */
    private ReadingSummaryService.SummaryPeriod period = ReadingSummaryService.SummaryPeriod.DAY_7;
    private String unitOfMeasure;
    /**
     * Last loaded summary, null until the first load finishes; it is handed to both dialogs when
     * they are opened or refreshed.
     */
    private ReadingStats averages;
    private ReadingsListDialog readingsDialog;
    private ReadingsSummaryDialog averagesDialog;
    private AverageReadingsBinding binding;
    /**
     * Registered with SummaryActivity in onViewCreated so the activity can ask for a refresh; the
     * isAdded check skips the refresh when the fragment is not attached.
     */
    private SummaryActivity.SummaryCallback summaryListener = () -> {
        if (AverageReadingsFragment.this.isAdded()) {
            refreshContent();
        }
    };

    /**
     * Given to the readings list dialog so that closing it reloads this fragment's figures.
     */
    private ReadingsListDialog.DismissListener dialogDismissListener = () -> {
        if (AverageReadingsFragment.this.isAdded()) {
            refreshContent();
        }
    };

    /**
     * The period is stored in the arguments as its enum name and parsed back with valueOf in
     * onCreate.
     */
    public static AverageReadingsFragment newInstance(ReadingSummaryService.SummaryPeriod period, String unitOfMeasure) {
        AverageReadingsFragment f = new AverageReadingsFragment();
        Bundle args = new Bundle();
        args.putString("period", period.name());
        f.setArguments(args);
        f.unitOfMeasure = unitOfMeasure;

        return f;
    }

    private void onAveragesClicked(View v) {
        resetGraph();
    }

    private void onReadingsClicked(View v) {
        showReadingsDialog();
    }

    private void onAverageSectionClicked(View v) {
        showAveragesDialog();
    }

    /**
     * The labels and chart settings are applied at once, but loadAverages is asynchronous, so the
     * figures arrive later in its promise callback.
     */
    private void refreshContent() {
        updateDateRange(period.getDays());
        binding.infoBarView.setUnitOfMeasure(globalSettingsService.getUnitLabel());
        binding.chartView.setDetailMealTaggingLayout(mealTaggingService.get());
        binding.chartView.setDetailGlobalProperties(globalSettingsService);
        loadAverages();
    }

    /**
     * The start date is tomorrow's midnight minus days, so today counts as one of the days: with
     * days = 7 and today being day D, the label shows day D - 6. Any open chart detail view is
     * hidden because its data is about to be replaced.
     */
    private void updateDateRange(int days) {
        DateTime t = new DateTime()
                .plusDays(1)
                .withTimeAtStartOfDay()
                .minusDays(days);
        binding.averageText2.setText(DateTimeUtils.formatMonthDay(t.getMillis(), true));
        binding.chartView.setDetailViewVisible(false);
    }

    private void loadAverages() {
        createAveragesLoader()
                .then(new DoneCallback<ReadingStats>() {
                    @Override
                    public void onDone(final ReadingStats val) {
                        averages = val;
                        // The promise can resolve after onDestroyView has cleared binding; the
                        // result is still kept in averages, but nothing is drawn.
                        if (binding == null) {
                            return;
                        }
                        binding.infoBarView.setNumberOfReadings(val.getTotalCount());
                        binding.infoBarView.setAverageReading(val.getAverage());
                        binding.infoBarView.setReadingsPerDay(val.getWeightedAverage());

                        int hi = Math.round(val.getHighPercent());
                        int hiCount = val.getHighCount();

                        int mi = Math.round(val.getInRangePercent());
                        int miCount = val.getInRangeCount();

                        int low = Math.round(val.getLowPercent());
                        int lowCount = val.getLowCount();

                        // lo is not rounded on its own. It copies hi or mi when the low count
                        // equals that count, stays 0 when there are no low readings, and otherwise
                        // takes whatever hi and mi leave of 100.
                        int lo = 0;
                        if (hiCount > 0 || miCount > 0 || lowCount > 0) {
                            if (lowCount == hiCount) {
                                lo = hi;
                            } else if (lowCount == miCount) {
                                lo = mi;
                            } else if (lowCount != 0) {
                                lo = 100 - hi - mi;
                            }

                            // Adjust one rounded share so that the three shares add up to 100
                            int pctTotal = hi + mi + lo;
                            // A shortfall of one goes to the first share that is nonzero and
                            // differs from the other two, falling back to hi; this step is skipped
                            // when all three counts are equal. Example: counts 1 high, 4 in range,
                            // 4 low give 11, 44 and lo copied as 44, a total of 99; lo and mi
                            // match each other, so hi becomes 12.
                            if (pctTotal == 99 && (hiCount != lowCount || lowCount != miCount)) {
                                if (lo != 0 && lo != mi && lo != hi) {
                                    lo++;
                                } else if (mi != 0 && mi != lo && mi != hi) {
                                    mi++;
                                } else {
                                    hi++;
                                }
                            }

                            // Any excess is taken from a share chosen the same way. Example:
                            // counts 3, 2, 3 of 8 round to 38, 25 and lo copied as 38, a total of
                            // 101; lo equals hi, so mi drops to 24.
                            pctTotal = hi + mi + lo;
                            if (pctTotal > 100) {
                                int rem = pctTotal - 100;
                                if (lo != 0 && lo != mi && lo != hi) {
                                    lo -= rem;
                                } else if (mi != 0 && mi != lo && mi != hi) {
                                    mi -= rem;
                                } else {
                                    hi -= rem;
                                }
                            }

                            binding.chartView.setPercentages(hi, mi, lo);
                        } else {
                            // With no readings at all, every share is zero instead of being
                            // derived.
                            binding.chartView.setPercentages(0, 0, 0);
                        }

                        GlucoseRange range = rangeService.getCurrentRange();
                        binding.chartView.setReadingsData(range, mealTaggingService.get());
                        binding.chartView.setCountsData(val, mealTaggingService.get());

                        // An open dialog shows the figures it was created with, so the new result
                        // is pushed into it here.
                        if (readingsDialog != null && readingsDialog.getDialog() != null && readingsDialog.getDialog().isShowing()) {
                            readingsDialog.setData(averages);
                        }

                        if (averagesDialog != null && averagesDialog.getDialog() != null && averagesDialog.getDialog().isShowing()) {
                            averagesDialog.setRangeService(rangeService);
                            averagesDialog.setGlobalSettingsService(globalSettingsService);
                            averagesDialog.setSummary(averages);
                            averagesDialog.bindView();
                        }

                        // unitOfMeasure doubles as a one-time request to open the readings list.
                        // If it contains the period's day count and the word reading in any letter
                        // case, it is cleared so later refreshes do not repeat this, and a tap on
                        // the readings section is simulated.
                        if (unitOfMeasure != null &&
                                unitOfMeasure.contains(String.valueOf(period.getDays())) &&
                                unitOfMeasure.toLowerCase().contains("reading")) {
                            unitOfMeasure = null;
                            binding.infoBarView.getReadingsSection().performClick();
                        }
                    }
                });
    }


    /**
     * Starts the summary load for the period's day count and stores the result in averages through
     * done. The same promise is returned so loadAverages can attach its drawing callback.
     */
    private Promise<ReadingStats, Throwable, Void> createAveragesLoader() {
        return readingsRepository
                .loadSummary(period.getDays())
                .done(new DoneCallback<ReadingStats>() {
                    @Override
                    public void onDone(ReadingStats val) {
                        averages = val;
                    }
                });
    }

    /**
     * The screen event reported for tracking depends on the period.
     */
    @Override
    public TrackableEvent getTrackingScreen() {
        return period.getStartRange();
    }

    /**
     * Any dialog still showing is dismissed first, so only one copy is on screen. The new dialog
     * gets the current averages, which loadAverages replaces later while it is showing.
     */
    protected void showAveragesDialog() {

        if (averagesDialog != null && averagesDialog.getDialog() != null && averagesDialog.getDialog().isShowing()) {
            averagesDialog.dismiss();
        }

        averagesDialog = ReadingsSummaryDialog.newInstance(averages, globalSettingsService, rangeService, period.getDays(), analytics, period.getEndRange());
        averagesDialog.show(getActivity().getSupportFragmentManager(), "averages_dialog");
        analytics.trackAnalyticEvent(AveragesEvent.BgReadingAveragesDisplayEvent.INSTANCE);
    }

    /**
     * Opened by the readings section tap, including the simulated tap in loadAverages; dismissing
     * it triggers refreshContent through dialogDismissListener.
     */
    protected void showReadingsDialog() {

        if (readingsDialog != null && readingsDialog.getDialog() != null && readingsDialog.getDialog().isShowing()) {
            readingsDialog.dismiss();
        }

        readingsDialog = ReadingsListDialog.newInstance(averages, rangeService, globalSettingsService, dialogDismissListener, analytics);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        readingsDialog.show(ft, "readings_dialog");
    }

    protected void resetGraph() {
        binding.chartView.resetGraph();
    }


    /**
     * The period is read back from the arguments that newInstance set. requireArguments throws if
     * the fragment has no arguments, and valueOf throws for a missing or unknown name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        period = ReadingSummaryService.SummaryPeriod.valueOf(requireArguments().getString("period"));
    }

    /**
     * The passed inflater and container are not used; the binding inflates from the context.
     * Clicks on the chart reset its graph, the readings section opens the list dialog, and the
     * average section opens the summary dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AverageReadingsBinding.inflate(LayoutInflater.from(getContext()));

        binding.chartView.setOnClickListener(this::onAveragesClicked);
        binding.infoBarView.getReadingsSection().setOnClickListener(this::onReadingsClicked);
        binding.infoBarView.getAverageSection().setOnClickListener(this::onAverageSectionClicked);

        return binding.getRoot();
    }

    /**
     * Clearing binding lets late promise callbacks in loadAverages detect that the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Each return to the foreground reloads the figures.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshContent();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection happens here, and this method runs before onResume, so the services are set
        // before refreshContent first uses them; the lines below also depend on them.
        getAppComponent().injectAverageReadingsFragment(this);

        binding.averageText3.setText(DateTimeUtils.formatDateOrRelative(getActivity(), DateTime.now(), "EEEE, MMM d", true));

        binding.infoBarView.setGlobalSettingsService(globalSettingsService);
        binding.infoBarView.setRangeService(rangeService);
        binding.infoBarView.setUnitOfMeasure(globalSettingsService.getUnitLabel());

        // The string resource is used as a format pattern and filled with the period's day count
        // to make the chart's centre text.
        String prefix = getString(2132017473);
        String avgText = String.format(prefix, period.getDays());
        binding.chartView.setCenterText(avgText);

        // Only a SummaryActivity host gets the refresh callback. Under any other activity, the
        // fragment refreshes only on resume and on dialog dismissal.
        if (getActivity() instanceof SummaryActivity) {
            SummaryActivity a = (SummaryActivity) getActivity();
            a.setSummaryCallback(summaryListener);
        }

        // For the country code JP, the first heading text is replaced by another string resource.
        if (countryService.getUserCountry().equals("JP")) {
            binding.averageText1.setText(getResources().getString(2132018930));
        }

    }

}
