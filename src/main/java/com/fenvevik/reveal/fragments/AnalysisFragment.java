/*
 * Shows a glucose logbook in three modes: daily and weekly pages in a ViewPager, each backed by
 * its own adapter, and a classic pattern view that takes the pager's place when active. The
 * header, the classic view, the pager and the row bubbles report user actions through listener
 * fields. Those listeners update the shared viewMode and dayOffset state, move the pager or
 * header, and open the add-event and pattern-events screens while logging analytics events.
 * Services are injected in onViewCreated before the adapters are built, and onStart and onResume
 * rely on both. binding exists only between onCreateView and onDestroyView.
 */
package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.BloodSugarMentorEvent;
import app.analytics.events.LogbookEvent;
import app.analytics.events.LogbookScreen;
import app.analytics.events.ScreenPage;
import app.analytics.events.UiLabel;
import app.content.LogEntryType;
import app.content.GlucoseLevel;
import app.databinding.LogbookPagerBinding;
import app.ui.adapters.DailyLogbookPagerAdapter;
import app.ui.adapters.LogbookPagerAdapter;
import app.ui.adapters.WeeklyLogbookPagerAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import preferences.BooleanPreference;
import preferences.IntPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.AddAnEventActivity;
import com.fenvevik.reveal.activities.PatternEventsActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.deeplink.model.DeepLinkData;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingListLoader;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.views.LogbookBubbleView;
import com.fenvevik.reveal.views.LogbookClassicView;
import com.fenvevik.reveal.views.LogbookGridView;
import com.fenvevik.reveal.views.LogbookHeader;
import com.fenvevik.reveal.views.LogbookOverlayView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

import org.joda.time.DateTime;

import reading.groups.ReadingGroup;

import app.model.Measurement.MealTag;

public class AnalysisFragment extends BaseFragment {

    /**
     * Returned by getFragmentTag as this fragment's tag.
     */
    private static final String TAG = "v0";

    @Inject
    AnalyticsTracker analyticsService;

    @Inject
    RemoteConfigService profileService;

    @Inject
    EventRepository eventService;

    /**
     * Holds a view mode as a menu item id: onViewCreated compares it with R.id.weekly_view_mode
     * and onStart passes it to handleViewModeSelection.
     */
    @Inject
    IntPreference preferenceService;

    /**
     * Gives the starting on/off state of patterns in the classic view when no deep link names a
     * component.
     */
    @Inject
    BooleanPreference patternService;

    @Inject
    ReadingListLoader deviceService;

    /**
     * Its value is handed to both pager adapters as their insulin preference, once when they are
     * built and again on every onStart.
     */
    @Inject
    BooleanPreference timeProvider;

    @Inject
    ReadingRangeManager resourceService;

    /**
     * Supplies the HIGH range limit given to both adapters and is also handed to the classic view.
     */
    @Inject
    GlucoseUnitFormatter globalSettingsService;

    /**
     * Chooses the adapter that currentPagerAdapter returns: WEEKLY gives the weekly one, and any
     * other value, including null, gives the daily one.
     */
    private LogbookGridView.LogbookViewMode viewMode;
    private DailyLogbookPagerAdapter dailyPagerAdapter;
    private WeeklyLogbookPagerAdapter weeklyPagerAdapter;
    private LogbookPagerBinding binding;
    /**
     * Set only by newInstance and used once in onStart, which then clears it so later starts fall
     * back to the stored preferences.
     */
    private DeepLinkData deepLinkData;

    /**
     * Opens the pattern events screen for a tapped bubble after loading the events named by the
     * group's tag names.
     */
    private final LogbookOverlayView.BubbleClickListener patternListener = new LogbookOverlayView.BubbleClickListener() {
        @Override
        public void onBubbleClick(ReadingGroup readingGroup) {
            eventService.loadEventsByIds(readingGroup.getTagNames()).done(list -> {
                // The load completes later, so the fragment may have been detached by then, and
                // starting an activity needs it attached.
                if (isAdded()) {
                    openPatternEvents(readingGroup, list);
                }
            });
        }

        private void openPatternEvents(ReadingGroup group, List<GlucoseEntry> events) {
            analyticsService.trackAnalyticEvent(BloodSugarMentorEvent.ViewPatternsEvent.INSTANCE);
            startActivity(PatternEventsActivity.createSinglePatternIntent(group, events, getActivity()));
        }
    };

    /**
     * Last day increment reported by the header. It starts at 364 and is set back to 364 whenever
     * the view mode changes through the header.
     */
    private int dayOffset = 364;
    /**
     * Receives events from the classic view: loading and page or scroll changes that update the
     * header, and taps on a time slot that open the add-event screen.
     */
    private final LogbookClassicView.ClickListener classicListener = new LogbookClassicView.ClickListener() {
        @Override
        public void onLoadingChanged(boolean enabled) {
            AnalysisFragment.this.binding.header.setPatternEnabled(enabled);
        }

        @Override
        public void onPageSelected(int offset) {
            // Callbacks can arrive after onDestroyView has cleared binding.
            if (AnalysisFragment.this.binding != null) {
                AnalysisFragment.this.binding.header.setDayIncrement(offset);
            }
        }

        @Override
        public void onScrolled(int dayOffset, int dayMinOffset, int totalDayCount) {
            // The offset counts days back from now, so 0 is today and 3 is three days ago; the
            // header also gets the minimum offset.
            DateTime date = new DateTime().minusDays(dayOffset);
            AnalysisFragment.this.binding.header.setDate(date, dayMinOffset);
        }

        @Override
        public void onPatternClicked(long startTime, long endTime, int index, @NonNull MealTag mealType) {
            // Only the loaded range uses bounds passed through alignToCurrentTimeOfDay; the raw
            // startTime and endTime still go to onTimeSlotSelected for the log time.
            AnalysisFragment.this.eventService.loadBolusHistory(alignToCurrentTimeOfDay(startTime), alignToCurrentTimeOfDay(endTime)).done(list -> {
                if (isAdded()) {
                    onTimeSlotSelected(index, mealType, startTime, endTime, list);
                }
            });
        }

        // Maps the slot index to an analytics label: 0 overnight, 1 breakfast, 2 lunch, 3 dinner,
        // 4 bed time, and any other non-negative index a null label. A negative index logs
        // nothing. Example: index 2 logs LABEL_LUNCH followed by the day details screen.
        private void onTimeSlotSelected(int index, MealTag mealType, long startTime, long endTime, List<GlucoseEntry> list) {
            if (index >= 0) {
                UiLabel i = UiLabel.LABEL_OVER_NIGHT;
                if (index != 0) {
                    if (index == 1) {
                        i = UiLabel.LABEL_BREAKFAST;
                    } else if (index == 2) {
                        i = UiLabel.LABEL_LUNCH;
                    } else if (index == 3) {
                        i = UiLabel.LABEL_DINNER;
                    } else if (index != 4) {
                        i = null;
                    } else {
                        i = UiLabel.LABEL_BED_TIME;
                    }
                }
                analyticsService.trackEventWithLabel(AnalyticsCategory.CATEGORY_LOGBOOK, AnalyticsAction.ACTION_TIME_SLOT, i);
                analyticsService.trackAnalyticEvent(LogbookScreen.LogbookDayDetailsScreen.INSTANCE);
            }
            // Indices -1, 0 and 4 keep every loaded entry. Other indices drop glucose readings
            // tagged with a different meal, as filterByMealCategory describes.
            List<GlucoseEntry> filteredList = (index == -1 || index == 0 || index == 4) ? list : filterByMealCategory(list, mealType);
            long timeToLog = System.currentTimeMillis();
            // The log time is now only when now lies strictly inside the slot, otherwise it is the
            // slot start. Example: for a slot from 12:00 to 14:00, a tap at 13:10 logs at 13:10
            // and a tap at 15:00 logs at 12:00.
            if (timeToLog <= startTime || timeToLog >= endTime) {
                timeToLog = startTime;
            }
            openAddEventScreen(filteredList, index, timeToLog);
        }
    };
    /**
     * Opens the add-event screen for a row tapped on a daily or weekly page, titled from the row's
     * events.
     */
    private final LogbookBubbleView.OnRowClickListener bubbleListener = new LogbookBubbleView.OnRowClickListener() {
        @Override
        public void onRowClick(DateTime date, ArrayList<GlucoseEntry> events) {
            String title = AnalysisFragment.this.buildTitleFor(events, -1);
            // In weekly mode a row for today or a later day is logged at the current moment, and
            // an earlier day at its midnight. In daily mode the tapped date passes through
            // unchanged.
            if (AnalysisFragment.this.viewMode == LogbookGridView.LogbookViewMode.WEEKLY) {
                DateTime today = DateTime.now().withTimeAtStartOfDay();
                date = (date.isEqual(today.getMillis()) || date.isAfter(today.getMillis())) ? DateTime.now() : date.withTimeAtStartOfDay();
            }
            AnalysisFragment analysisFragment = AnalysisFragment.this;
            analysisFragment.startActivity(AddAnEventActivity.createIntentWithExtras(events, analysisFragment.getActivity(), title, Boolean.TRUE, date.getMillis(), null, false, true));
            AnalysisFragment.this.analyticsService.trackAnalyticEvent(LogbookScreen.LogbookDayDetailsScreen.INSTANCE);
        }
    };

    /**
     * Mirrors pager swipes into the header by shifting its date one step.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // A page index above the last dayOffset moves forward, and an equal or lower one moves
            // back. Example: with dayOffset 364, page 365 shifts forward while pages 364 and 363
            // shift back.
            if (i > AnalysisFragment.this.dayOffset) {
                AnalysisFragment.this.binding.header.shiftDateForward(true);
            } else {
                AnalysisFragment.this.binding.header.shiftDateBack(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
    private final LogbookHeader.LogbookHeaderListener headerListener = new LogbookHeader.LogbookHeaderListener() {
        @Override
        public void onViewModeChanged(@NonNull LogbookGridView.LogbookViewMode viewMode) {
            // switchViewMode must set viewMode before refreshPagerAdapter picks the adapter, and
            // dayOffset returns to its starting value for the freshly set pager.
            AnalysisFragment.this.binding.classicView.resetScroll();
            AnalysisFragment.this.switchViewMode(viewMode);
            AnalysisFragment.this.dayOffset = 364;
            AnalysisFragment.this.refreshPagerAdapter();
        }

        @Override
        public void onClassicSelected() {
            AnalysisFragment.this.showPatternView();
        }

        @Override
        public void onDateSelected(DateTime selectedDate) {
            // A date picked in the header opens an empty add-event screen at that date, with -1 as
            // the slot index.
            AnalysisFragment.this.openAddEventScreen(new ArrayList<>(), -1, selectedDate.getMillis());
        }

        @Override
        public void onPatternToggled() {
            // The logged event names the state after the toggle, so the current state is read
            // before togglePattern flips it.
            if (AnalysisFragment.this.binding.classicView.isPatternOn()) {
                AnalysisFragment.this.analyticsService.trackAnalyticEvent(LogbookEvent.DisplayPatternsOffEvent.INSTANCE);
            } else {
                AnalysisFragment.this.analyticsService.trackAnalyticEvent(LogbookEvent.DisplayPatternsOnEvent.INSTANCE);
            }
            AnalysisFragment.this.binding.classicView.togglePattern();
        }

        @Override
        public void onDateChanged(DateTime selectedDate, int dayIncrement, boolean isToday) {
            AnalysisFragment.this.dayOffset = dayIncrement;
            // The pager follows only for a day other than today in a pager mode. Its listener is
            // detached during the move so the programmatic page change does not shift the header a
            // second time.
            if (!isToday && (AnalysisFragment.this.viewMode == LogbookGridView.LogbookViewMode.WEEKLY || AnalysisFragment.this.viewMode == LogbookGridView.LogbookViewMode.DAILY)) {
                AnalysisFragment.this.binding.pager.removeOnPageChangeListener(AnalysisFragment.this.pageChangeListener);
                AnalysisFragment.this.binding.pager.setCurrentItem(dayIncrement, true);
                AnalysisFragment.this.binding.pager.addOnPageChangeListener(AnalysisFragment.this.pageChangeListener);
            }
        }
    };

    private LogbookPagerAdapter currentPagerAdapter() {
        if (viewMode == LogbookGridView.LogbookViewMode.WEEKLY) {
            return weeklyPagerAdapter;
        }
        return dailyPagerAdapter;
    }

    public static String getFragmentTag() {
        return TAG;
    }

    /**
     * Does nothing before onViewCreated builds the adapters. Otherwise it installs the current
     * adapter and jumps to its last page, with the page listener detached so the jump leaves the
     * header date alone.
     */
    private void refreshPagerAdapter() {
        if (currentPagerAdapter() == null) {
            return;
        }
        this.binding.pager.removeOnPageChangeListener(this.pageChangeListener);
        this.binding.pager.setAdapter(currentPagerAdapter());
        this.binding.pager.setCurrentItem(currentPagerAdapter().getCount() - 1);
        this.binding.pager.addOnPageChangeListener(this.pageChangeListener);
    }

    /**
     * Registered with a hosting SummaryActivity in onViewCreated so the host can ask this fragment
     * to reload.
     */
    private final SummaryActivity.SummaryCallback summaryCallback = () -> refreshLogbookData();

    private void refreshLogbookData() {
        // The summary callback can fire while the fragment is detached or its view is destroyed.
        // Refreshing then would touch views that no longer exist.
        if (isAdded() && this.binding != null) {
            refreshViews();
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void handleViewModeSelection(@IdRes int id) {
        if (id == R.id.weekly_view_mode) {
            switchViewMode(LogbookGridView.LogbookViewMode.WEEKLY);
        } else if (id == R.id.daily_view_mode) {
            switchViewMode(LogbookGridView.LogbookViewMode.DAILY);
        } else if (id == R.id.pattern_view_mode) {
            showPatternView();
        }
    }

    /**
     * Stores the deep link, which may be null, for onStart to apply.
     */
    public static AnalysisFragment newInstance(DeepLinkData deepLinkData2) {
        AnalysisFragment fragment = new AnalysisFragment();
        fragment.deepLinkData = deepLinkData2;
        return fragment;
    }

    /**
     * Starts the add-event screen, then logs an add-event action and a time-slot label telling
     * whether the tapped cell held events.
     */
    private void openAddEventScreen(List<GlucoseEntry> events, int timeSlotIndex, long timeToLog) {
        startActivity(AddAnEventActivity.createIntentWithExtras(events, getActivity(), buildTitleFor(events, timeSlotIndex), true, timeToLog, null, false, true));
        this.analyticsService.trackAction(AnalyticsCategory.CATEGORY_LOGBOOK, AnalyticsAction.ACTION_ADD_EVENT);
        this.analyticsService.trackEventWithLabel(AnalyticsCategory.CATEGORY_LOGBOOK, AnalyticsAction.ACTION_TIME_SLOT, events.isEmpty() ? UiLabel.LABEL_LOGBOOK_CELL_EMPTY : UiLabel.LABEL_LOGBOOK_CELL_NOT_EMPTY);
    }

    /**
     * Needs binding and the adapters to exist. It is called from onResume and, through the summary
     * callback, by the host.
     */
    private void refreshViews() {
        currentPagerAdapter().notifyDataSetChanged();
        this.binding.header.refreshTimeZone();
        this.binding.classicView.loadData();
    }

    /**
     * An empty list gives the generic new-event title. Otherwise the first entry's date is
     * formatted with the given day part index.
     */
    private String buildTitleFor(List<GlucoseEntry> events, int daypartIndex) {
        if (events.size() == 0) {
            return getString(R.string.add_event_title_new);
        }
        return DateTimeUtils.formatDateWithDayPart(events.get(0).getDateTime().getMillis(), daypartIndex, requireContext());
    }

    /**
     * Skipped when the classic view is already visible, so selecting it again neither reactivates
     * it nor logs the screen twice. The header's day increment is set to the number of days the
     * classic view displays.
     */
    private void showPatternView() {
        if (this.binding.classicView.getVisibility() != View.VISIBLE) {
            this.binding.classicView.setIsActive(true);
            this.binding.pager.setVisibility(View.GONE);
            this.binding.classicView.setVisibility(View.VISIBLE);
            this.binding.header.setNavigationVisible(false);
            this.binding.header.setDayIncrement(this.binding.classicView.getNumberOfDisplayedDays());
            this.analyticsService.trackAnalyticEvent(LogbookScreen.LogbookClassicViewScreen.INSTANCE);
        }
    }

    /**
     * Records the mode and shows the pager, but leaves the pager's adapter alone;
     * refreshPagerAdapter installs the adapter for the mode.
     */
    private void switchViewMode(LogbookGridView.LogbookViewMode viewMode2) {
        this.viewMode = viewMode2;
        this.binding.classicView.setIsActive(false);
        this.binding.pager.setVisibility(View.VISIBLE);
        this.binding.classicView.setVisibility(View.GONE);
        this.binding.header.setNavigationVisible(true);
        this.analyticsService.trackAnalyticEvent(viewMode2 == LogbookGridView.LogbookViewMode.WEEKLY ? LogbookScreen.LogbookWeeklyViewScreen.INSTANCE : LogbookScreen.LogbookDayViewScreen.INSTANCE);
    }

    // Copies the local date and time of day into a UTC based calendar.
    private long alignToCurrentTimeOfDay(long dateInMillis) {
        // The same instant is read in the default time zone, and its clock and date fields are
        // written into the UtcCalendar. Example: a local reading of 09:30:15.750 keeps 09:30:15
        // and the local day, and the 750 ms are dropped.
        Calendar weirdnessCalendar = Calendar.getInstance();
        weirdnessCalendar.setTimeInMillis(dateInMillis);
        Calendar result = new UtcCalendar(dateInMillis);
        result.set(Calendar.HOUR_OF_DAY, weirdnessCalendar.get(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, weirdnessCalendar.get(Calendar.MINUTE));
        result.set(Calendar.SECOND, weirdnessCalendar.get(Calendar.SECOND));
        // The result always falls on a whole second.
        result.set(Calendar.MILLISECOND, 0);
        // The date is taken from the local calendar.
        result.set(Calendar.YEAR, weirdnessCalendar.get(Calendar.YEAR));
        result.set(Calendar.MONTH, weirdnessCalendar.get(Calendar.MONTH));
        result.set(Calendar.DAY_OF_MONTH, weirdnessCalendar.get(Calendar.DAY_OF_MONTH));
        Logger.log("Period: " + result.getTime() + "[" + result.getTimeInMillis() + "]");
        return result.getTimeInMillis();
    }

    @NonNull
    private List<GlucoseEntry> filterByMealCategory(@NonNull List<GlucoseEntry> list, @NonNull MealTag mealType) {
        // Keeps every entry that is not a glucose reading, and glucose readings whose activity
        // type equals the given meal tag or is NOT_SET, in their original order. Example: with a
        // lunch tag, a glucose reading tagged dinner is dropped.
        List<GlucoseEntry> filteredList = new ArrayList<>(list.size());
        for (GlucoseEntry entry : list) {
            if (entry.getType() != LogEntryType.GLUCOSE.getCode() || entry.getActivityType() == mealType.getCode() || entry.getActivityType() == MealTag.NOT_SET.getCode()) {
                filteredList.add(entry);
            }
        }
        return filteredList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The given inflater and container are not used; the layout is inflated from the context
        // with no parent.
        this.binding = LogbookPagerBinding.inflate(LayoutInflater.from(getContext()));
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that callbacks which check binding can tell the view is gone.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads pager data, the header's time zone and the classic view's data on every resume.
        refreshViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A deep link with a non-empty component wins over the stored preferences: patterns are
        // forced on and the header selects the named view. The link is then dropped so it applies
        // to one start only.
        if (deepLinkData == null || deepLinkData.getComponent() == null || deepLinkData.getComponent().isEmpty()) {
            this.binding.classicView.setPatternOn(this.patternService.get());
            handleViewModeSelection(this.preferenceService.get());
        } else {
            this.binding.classicView.setPatternOn(true);
            binding.header.setViewByName(deepLinkData.getComponent());
            deepLinkData = null;
        }
        // Read again on every start so a change made while the fragment was stopped reaches both
        // adapters.
        this.dailyPagerAdapter.setInsulinPreference(this.timeProvider.get());
        this.weeklyPagerAdapter.setInsulinPreference(this.timeProvider.get());
        this.dailyPagerAdapter.notifyDataSetChanged();
        this.weeklyPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injected fields are null until this call, and every step below uses them.
        getAppComponent().injectAnalysisFragment(this);
        this.binding.header.setLogbookHeaderClickListener(this.headerListener);
        this.binding.header.setSelectedISO(profileService.getUserCountry());
        this.binding.header.setAnalyticsService(this.analyticsService);
        this.binding.classicView.setLogbookClassicViewClickListener(this.classicListener);
        this.binding.classicView.setLogbookPatternClickListener(this.patternListener);
        this.binding.classicView.setGlobalSettingsService(this.globalSettingsService);
        this.analyticsService.trackScreen(ScreenPage.SCREEN_LOGBOOK);
        this.binding.pager.setPageMargin((int) getResources().getDimension(R.dimen.one_margin));
        this.binding.pager.setPageMarginDrawable(R.drawable.pager_transition_border);
        // Both adapters share the repository, range manager, high limit and row listener; only one
        // is attached to the pager at a time.
        this.dailyPagerAdapter = new DailyLogbookPagerAdapter(getActivity(), this.eventService, this.resourceService, this.globalSettingsService.getRangeLimit(GlucoseLevel.HIGH), this.bubbleListener, this.timeProvider.get());
        this.weeklyPagerAdapter = new WeeklyLogbookPagerAdapter(getActivity(), this.eventService, this.resourceService, this.globalSettingsService.getRangeLimit(GlucoseLevel.HIGH), this.bubbleListener, this.timeProvider.get());
        // Starts as weekly only when the stored id is the weekly one; the pattern id and any other
        // value start as daily here, and onStart applies the full selection.
        this.viewMode = LogbookGridView.LogbookViewMode.DAILY;
        if (preferenceService.get() == R.id.weekly_view_mode) {
            this.viewMode = LogbookGridView.LogbookViewMode.WEEKLY;
        }
        refreshPagerAdapter();
        // Only a SummaryActivity host receives the refresh callback.
        if (getActivity() instanceof SummaryActivity) {
            ((SummaryActivity) getActivity()).setSummaryCallback(this.summaryCallback);
        }
    }
}
