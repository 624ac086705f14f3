/*
 * Hosts the logbook screen and switches between a classic view and a paged graph whose adapter is
 * daily or weekly, chosen by graphMode and by stored preferences. Views are bound in onCreateView.
 * Dependencies are injected and both adapters built in onActivityCreated, and onStart and onResume
 * then apply preferences and refresh data, so that call order must hold. Listeners on the header,
 * classic view, bubbles and pager turn taps and page changes into header updates, repository
 * queries and launches of the add-event or pattern-events screens. dayOffsetLimit is state shared
 * between the header's date selection and the pager's page-selected callback.
 */
package com.fenvevik.reveal.fragments;

import app.model.Measurement;

import com.fenvevik.reveal.services.ReadingRangeManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.AddAnEventActivity;
import com.fenvevik.reveal.activities.PatternEventsActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.adapters.DailyLogbookAdapter;
import com.fenvevik.reveal.adapters.LogbookPagerAdapter;
import com.fenvevik.reveal.adapters.WeeklyLogbookAdapter;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.MillisCalendar;
import com.fenvevik.reveal.patterns.GlucosePattern;
import preferences.BooleanPreference;
import preferences.IntPreference;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.UnitSettingsService;
import com.fenvevik.reveal.types.CriticalValue;
import com.fenvevik.reveal.types.EventType;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.views.LogbookBubbleView;
import com.fenvevik.reveal.views.LogbookClassicView;
import com.fenvevik.reveal.views.LogbookGraphContainerView;
import com.fenvevik.reveal.views.LogbookHeader;
import com.fenvevik.reveal.views.LogbookOverlayView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class LogbookFragment extends BaseFragment {
    private static final String LOG_TAG = LogbookFragment.class.getSimpleName();
    @Inject
    EventRepository logEventService;
    @Inject
    IntPreference viewModePreference;
    @Inject
    BooleanPreference patternPreference;
    @Inject
    UnitSettingsService settingsService;
    @Inject
    BooleanPreference adapterPreference;
    @Inject
    ReadingRangeManager timeFormatService;
    @Inject
    GlucoseUnitFormatter glucoseRangeService;
    @Inject
    AnalyticsTracker analytics;
    LogbookHeader mLogbookHeader;
    LogbookClassicView mLogbookClassicView;
    ViewPager mLogbookGraphView;
    private Unbinder unbinder;
    private LogbookGraphContainerView.Period graphMode;
    private DailyLogbookAdapter dailyAdapter;
    private WeeklyLogbookAdapter weeklyAdapter;
    private final LogbookOverlayView.OverlayListener patternClickListener = new LogbookOverlayView.OverlayListener() {
        @Override
        public void onPatternClicked(final GlucosePattern pattern) {
            // The events are fetched by id asynchronously, and the pattern-events screen opens
            // only once the query is done, with the pattern and the loaded list.
            logEventService.getEventsByIds(pattern.getEventIds()).done(new org.jdeferred.DoneCallback<List<GlucoseEntry>>() {
                @Override
                public void onDone(List<GlucoseEntry> events) {
                    LogbookFragment.this.startActivity(PatternEventsActivity.createIntent(pattern, events, getActivity()));
                }
            });
        }
    };
    private final LogbookClassicView.ClassicViewListener classicViewListener = new LogbookClassicView.ClassicViewListener() {
        @Override
        public void onVisibleDayChanged(int dayOffset, int hour, int minute) {
            // The date is now minus dayOffset days, keeping the current time of day, so dayOffset
            // 0 is today and 2 is two days ago; the view's hour is passed separately.
            DateTime time = new DateTime().minusDays(dayOffset);
            mLogbookHeader.setDisplayedDate(time, hour);
        }

        @Override
        public void onExpandStateChanged(boolean didTapToExpand) {
            mLogbookHeader.setExpanded(didTapToExpand);
        }

        @Override
        public void onTimeSlotClicked(long startTime, long endTime, final int mealType, final Measurement.MealTag mealTiming) {
            // Both slot bounds pass through alignToSelectedDay before the query, while the launch
            // time chosen below uses the raw startTime.
            logEventService.getEventsInRange(alignToSelectedDay(startTime), alignToSelectedDay(endTime)).done(new org.jdeferred.DoneCallback<List<GlucoseEntry>>() {
                @Override
                public void onDone(List<GlucoseEntry> events) {
                    // Analytics fire only for non-negative meal types: 0 to 4 map to a label, and
                    // any other non-negative value is still tracked with a null label.
                    if (mealType >= 0) {
                        UiLabel label = null;
                        switch (mealType) {
                            case 0:
                                label = UiLabel.LABEL_OVER_NIGHT;
                                break;
                            case 1:
                                label = UiLabel.LABEL_BREAKFAST;
                                break;
                            case 2:
                                label = UiLabel.LABEL_LUNCH;
                                break;
                            case 3:
                                label = UiLabel.LABEL_DINNER;
                                break;
                            case 4:
                                label = UiLabel.LABEL_BED_TIME;
                                break;
                        }
                        analytics.trackEvent(AnalyticsCategory.CATEGORY_LOGBOOK, AnalyticsAction.ACTION_TIME_SLOT, label);
                        analytics.trackScreen(ScreenPage.SCREEN_LOGBOOK_DAY);
                    }
                    // Meal-tag filtering applies to every type except -1, 0 and 4, so types 1, 2
                    // and 3 filter by mealTiming while the slots labelled overnight (0) and
                    // bedtime (4) keep all events.
                    if (mealType != -1 && mealType != 0 && mealType != 4) {
                        events = LogbookFragment.this.filterEvents(events, mealTiming);
                    }
                    // The add-event time is now only when now lies strictly inside the slot, else
                    // the slot start; for a 08:00–11:00 slot, a tap at 09:30 yields 09:30 and a
                    // tap at 12:00 yields 08:00.
                    long time = startTime;
                    long current = System.currentTimeMillis();
                    if (current > startTime && current < endTime)
                        time = current;
                    openAddEventScreen(events, mealType, time);
                }
            });
        }

        @Override
        public void onDisplayedDaysChanged(int delta) {
            // The header field is null once the view bindings are cleared, so the update is
            // skipped then.
            if (mLogbookHeader != null) {
                mLogbookHeader.setDayIncrement(delta);
            }
        }
    };
    private final LogbookBubbleView.BubbleListener bubbleClickListener = new LogbookBubbleView.BubbleListener() {
        @Override
        public void onBubbleClicked(DateTime time, ArrayList<GlucoseEntry> events) {
            // Meal type -1 is passed, so with events the title is formatted from the first event's
            // date, and with none it is the default add-event string.
            String title = getAddEventTitle(events, -1);
            // Only weekly mode changes the time: a bubble at or after today's midnight becomes the
            // current instant, and an earlier one moves to its own midnight. Daily mode passes the
            // bubble time unchanged.
            if (graphMode == LogbookGraphContainerView.Period.WEEKLY) {
                DateTime today = DateTime.now().withTimeAtStartOfDay();
                if (time.isEqual(today.getMillis()) || time.isAfter(today.getMillis()))
                    time = DateTime.now();
                else
                    time = time.withTimeAtStartOfDay();
            }
            LogbookFragment.this.startActivity(AddAnEventActivity.createIntent(events, getActivity(), title, Boolean.valueOf(true), time.getMillis(), null, false));
            analytics.trackScreen(ScreenPage.SCREEN_LOGBOOK_DAY);
        }
    };
    /**
     * Any mode other than WEEKLY, including an unset one, selects the daily adapter, which is null
     * until onActivityCreated builds it.
     */
    private LogbookPagerAdapter currentAdapter() {
        return graphMode == LogbookGraphContainerView.Period.WEEKLY
                ? weeklyAdapter
                : dailyAdapter;
    }
    public static String getLogTag() {
        return LOG_TAG;
    }
    /**
     * Holds the page position last chosen through the header; it starts at 364 and is reset to 364
     * whenever a graph mode is selected.
     */
    private int dayOffsetLimit = 364;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }
        @Override
        public void onPageScrollStateChanged(int i) {
        }
        @Override
        public void onPageSelected(int position) {
            // Direction is judged against dayOffsetLimit: with the limit at 364, selecting page
            // 365 moves the header forward, and 364 or 363 moves it back.
            if (position > dayOffsetLimit) {
                mLogbookHeader.goForward(true);
            } else {
                mLogbookHeader.goBack(true);
            }
        }
    };
    private void refreshGraph() {
        // Returns without touching the pager while no adapter exists.
        if (currentAdapter() == null)
            return;
        mLogbookGraphView.b(pageChangeListener);
        mLogbookGraphView.setAdapter(currentAdapter());
        mLogbookGraphView.setCurrentItem(currentAdapter().a());
        mLogbookGraphView.a(pageChangeListener);
    }

    public static LogbookFragment newInstance() {
        return new LogbookFragment();
    }
    /**
     * This assumes the adapters exist. It runs from onResume, which follows onActivityCreated, and
     * from the summary listener only while the fragment is added.
     */
    private void refreshData() {
        currentAdapter().b();
        mLogbookHeader.refresh();
        mLogbookClassicView.refresh();
    }
    private final LogbookHeader.HeaderListener headerClickListener = new LogbookHeader.HeaderListener() {
        @Override
        public void onAddEventClicked(DateTime date) {
            // A header add tap opens the add-event screen with no events and meal type -1, so the
            // default title is used and the empty-cell label is tracked.
            openAddEventScreen(new ArrayList<GlucoseEntry>(), -1, date.getMillis());
        }
        @Override
        public void onExpandClicked() {
            mLogbookClassicView.expand();
        }
        @Override
        public void onClassicViewClicked() {
            showClassicView();
        }
        @Override
        public void onGraphModeSelected(LogbookGraphContainerView.Period period) {
            // Collapses the classic view, switches mode and visibility, restores the default
            // dayOffsetLimit, and then rebuilds the pager with the new mode's adapter.
            mLogbookClassicView.collapse();
            setGraphMode(period);
            LogbookGraphContainerView.Period defaultPeriod = LogbookGraphContainerView.Period.DAILY;
            dayOffsetLimit = 364;
            refreshGraph();
        }
        @Override
        public void onDateSelected(DateTime goToDate, int dayOffset, boolean animated) {
            // The limit is updated on every date selection, animated or not, so later page
            // selections compare against this offset.
            dayOffsetLimit = dayOffset;
            // Non-animated jumps in either graph mode move the pager straight to the offset
            // without smooth scrolling; animated ones leave the pager alone.
            if (!animated && (graphMode == LogbookGraphContainerView.Period.WEEKLY || graphMode == LogbookGraphContainerView.Period.DAILY)) {
                mLogbookGraphView.b(pageChangeListener);
                mLogbookGraphView.setCurrentItem(dayOffset, false);
                mLogbookGraphView.a(pageChangeListener);
            }
        }
    };
    private SummaryActivity.SummaryListener summaryListener = new SummaryActivity.SummaryListener() {
        @Override
        public void onDataRefreshed() {
            // The activity may refresh after this fragment has been removed, so work happens only
            // while it is added.
            if (isAdded()) {
                refreshData();
            }
        }
    };
    private void showClassicView() {
        // Nothing happens when the classic view is already visible, which also keeps the
        // classic-screen analytics from being tracked twice.
        if (mLogbookClassicView.getVisibility() != View.VISIBLE) {
            mLogbookClassicView.setIsActive(true);
            mLogbookGraphView.setVisibility(View.GONE);
            mLogbookClassicView.setVisibility(View.VISIBLE);
            mLogbookHeader.setGraphVisible(false);
            // The header's day step is set to how many days the classic view shows.
            mLogbookHeader.setDayIncrement(mLogbookClassicView.getNumberOfDisplayedDays());
            analytics.trackScreen(ScreenPage.SCREEN_LOGBOOK_CLASSIC);
        }
    }
    private void selectViewButton(int btnClicked) {
        // The stored view mode is a view id, and an id other than the three buttons leaves the
        // layout untouched.
        switch (btnClicked) {
            case R.id.btn_logbook_classic:
                showClassicView();
                return;
            case R.id.btn_logbook_day:
                setGraphMode(LogbookGraphContainerView.Period.DAILY);
                return;
            case R.id.btn_logbook_week:
                setGraphMode(LogbookGraphContainerView.Period.WEEKLY);
                return;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which stay null until the next onCreateView.
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Every start reapplies the pattern display, the view mode and the display option of both
        // adapters, then calls b on each adapter whichever mode is showing.
        mLogbookClassicView.setPatternOn(patternPreference.get());
        selectViewButton(viewModePreference.get());
        dailyAdapter.setDisplayOption(adapterPreference.get());
        weeklyAdapter.setDisplayOption(adapterPreference.get());
        dailyAdapter.b();
        weeklyAdapter.b();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first, since the injected fields are used further down this method.
        getAppComponent().inject(this);
        mLogbookHeader.setLogbookHeaderClickListener(headerClickListener);
        mLogbookHeader.setAnalyticsService(analytics);
        mLogbookClassicView.setLogbookClassicViewClickListener(classicViewListener);
        mLogbookClassicView.setLogbookPatternClickListener(patternClickListener);
        analytics.trackScreen(ScreenPage.SCREEN_LOGBOOK);
        mLogbookGraphView.setPageMargin((int) getResources().getDimension(R.dimen.spacing_small));
        mLogbookGraphView.setPageMarginDrawable(R.drawable.view_pager_separator);
        // Both adapters share the repository, the reading-range manager, the HIGH threshold, the
        // bubble listener and the same display option.
        dailyAdapter = new DailyLogbookAdapter(getActivity(), logEventService,
                timeFormatService,
                glucoseRangeService.getThreshold(CriticalValue.HIGH), bubbleClickListener, adapterPreference.get());
        weeklyAdapter = new WeeklyLogbookAdapter(getActivity(),
                logEventService,
                timeFormatService,
                glucoseRangeService.getThreshold(CriticalValue.HIGH), bubbleClickListener, adapterPreference.get());
        // Only the weekly button id selects WEEKLY; any other stored mode, including classic,
        // leaves the pager on DAILY.
        graphMode = LogbookGraphContainerView.Period.DAILY;
        if (viewModePreference.get() == R.id.btn_logbook_week) {
            graphMode = LogbookGraphContainerView.Period.WEEKLY;
        }
        refreshGraph();
        // The refresh listener is registered only when the host is a SummaryActivity.
        if (getActivity() instanceof SummaryActivity) {
            ((SummaryActivity) getActivity()).addSummaryListener(summaryListener);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logbook, container, false);
        // Binding fills the header, classic view and pager fields, and the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    private void openAddEventScreen(List<GlucoseEntry> events, int mealType, long time) {
        // The title follows getAddEventTitle, and two analytics events follow the launch, the
        // second labelled by whether the list is empty.
        String title = getAddEventTitle(events, mealType);
        a(AddAnEventActivity.createIntent(events, getActivity(), title, Boolean.valueOf(true), time, null, false));
        analytics.trackEvent(AnalyticsCategory.CATEGORY_LOGBOOK, AnalyticsAction.ACTION_ADD_EVENT);
        analytics.trackEvent(AnalyticsCategory.CATEGORY_LOGBOOK, AnalyticsAction.ACTION_TIME_SLOT, events.isEmpty() ? UiLabel.LABEL_LOGBOOK_CELL_EMPTY : UiLabel.LABEL_LOGBOOK_CELL_NOT_EMPTY);
    }
    // Copies the given instant field by field into the app's own calendar type.
    private long alignToSelectedDay(long value) {
        // Fields are read from a default-zone Calendar at value, then written into a
        // MillisCalendar with milliseconds forced to 0, so any sub-second part of value is dropped
        // from the result.
        Calendar previous = Calendar.getInstance();
        previous.setTimeInMillis(value);
        GregorianCalendar adjusted = new MillisCalendar(value);
        adjusted.set(Calendar.HOUR_OF_DAY, previous.get(Calendar.HOUR_OF_DAY));
        adjusted.set(Calendar.MINUTE, previous.get(Calendar.MINUTE));
        adjusted.set(Calendar.SECOND, previous.get(Calendar.SECOND));
        adjusted.set(Calendar.MILLISECOND, 0);
        adjusted.set(Calendar.YEAR, previous.get(Calendar.YEAR));
        adjusted.set(Calendar.MONTH, previous.get(Calendar.MONTH));
        adjusted.set(Calendar.DAY_OF_MONTH, previous.get(Calendar.DAY_OF_MONTH));
        logging.Logger.log("Period: " + adjusted.getTime() + "[" + adjusted.getTimeInMillis() + "]");
        return adjusted.getTimeInMillis();
    }
    private String getAddEventTitle(List<GlucoseEntry> events, int mealType) {
        // An empty list gives the default title string; otherwise only the first event's date is
        // formatted, together with mealType.
        return events.size() == 0 ? getString(R.string.log_add_event_title) : DateTimeUtils.formatDateWithDayPart(events.get(0).getDate().getMillis(), mealType, getContext());
    }
    private void setGraphMode(LogbookGraphContainerView.Period period) {
        // Only mode, visibility and analytics change here and the pager's adapter is not swapped;
        // onGraphModeSelected calls refreshGraph afterwards for that.
        graphMode = period;
        mLogbookClassicView.setIsActive(false);
        mLogbookGraphView.setVisibility(View.VISIBLE);
        mLogbookClassicView.setVisibility(View.GONE);
        mLogbookHeader.setGraphVisible(true);
        analytics.trackScreen(graphMode == LogbookGraphContainerView.Period.WEEKLY
                ? ScreenPage.SCREEN_WEEKLY_LOGBOOK
                : ScreenPage.SCREEN_DAILY_LOGBOOK);
    }
    // Drops glucose readings whose meal tag is set and differs from the selected slot.
    private List<GlucoseEntry> filterEvents(List<GlucoseEntry> events, Measurement.MealTag mealTiming) {
        // Non-glucose entries are always kept, and input order is preserved. A glucose entry
        // tagged with another slot's value is dropped, while one carrying NOT_SET's code stays.
        // mealTiming is read only for glucose entries, because the && stops at the type check.
        List<GlucoseEntry> ret = new ArrayList<>(events.size());
        for (GlucoseEntry e : events) {
            if (!(e.getType() == EventType.GLUCOSE.getValue() &&
                    e.getMealTag() != mealTiming.getValue() &&
                    e.getMealTag() != Measurement.MealTag.NOT_SET.getCode())) {
                ret.add(e);
            }
        }
        return ret;
    }
}
