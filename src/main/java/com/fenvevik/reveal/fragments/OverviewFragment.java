/*
 * Shows a scrollable timeline of glucose entries and related cards in a RecyclerView, and routes
 * taps on them to other screens, dialogs and analytics events. The entry list arrives as a
 * serializable argument from newInstance and is read back in onViewCreated after injection. It is
 * sorted with the latest minute first and handed to a NewsFeedAdapter, whose listener holds most
 * of the behaviour. setEvents refills the list in place and, when asked, re-sorts and pushes it to
 * the adapter after a period load, while refreshAdapter and setSelectedPosition only redraw.
 * Settings are fetched again on each resume and decide whether tapping a glucose entry opens an
 * EventPopup, during which the custom layout manager blocks vertical scrolling until dismissal.
 */
package com.fenvevik.reveal.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.alert.ActionType;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.BloodSugarMentorEvent;
import app.analytics.events.MarketingEvent;
import app.analytics.events.TimelineEvent;
import app.analytics.events.TimelineScreens;
import app.analytics.events.TrackableEvent;
import app.content.FieldType;
import app.content.TrendCategory;
import app.databinding.FragmentOverviewBinding;
import app.model.ReadingReminder;
import app.model.UserSettings;
import app.promo.PromoCardProvider;
import app.promo.StoreCard;
import app.ui.adapters.NewsFeedAdapter;

import preferences.BooleanPreference;
import preferences.EcommercePreference;
import preferences.LongPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.AccountActivity;
import com.fenvevik.reveal.activities.AddAnEventActivity;
import com.fenvevik.reveal.activities.ChatActivity;
import com.fenvevik.reveal.activities.PairingActivity;
import com.fenvevik.reveal.activities.PatternEventsActivity;
import com.fenvevik.reveal.activities.RemindersActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.activities.bolus.PriveRoActivity;
import com.fenvevik.reveal.dialogs.SettingsPromptDialog;
import com.fenvevik.reveal.dialogs.possiblecauses.PossibleCausesDialog;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.ReminderEvent;
import com.fenvevik.reveal.goals.history.GoalHistoryActivity;
import com.fenvevik.reveal.manager.SmartReminderScheduler;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.MentorTipService;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;
import com.fenvevik.reveal.views.EventPopup;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import summary.SummaryIntentBuilder;

import org.jdeferred.DoneCallback;

public class OverviewFragment extends BaseFragment {

    private static final String TAG = OverviewFragment.class.getSimpleName();

    /**
     * Replaced in onViewCreated by the list from the arguments, so anything setEvents put here
     * earlier is lost; setEvents afterwards clears and refills this same list rather than swapping
     * it.
     */
    private List<GlucoseEntry> events = new ArrayList<>();
    /**
     * Kept as a field so the popup flow can switch scrolling off on a tap and back on at
     * dismissal.
     */
    private CustomLinearLayoutManager layoutManager;
    /**
     * Most recent popup opened by a glucose entry tap; each qualifying tap replaces it.
     */
    private EventPopup popup;

    /**
     * These injected fields are unset until onViewCreated calls injectOverviewFragment, so no code
     * that reads them may run before that.
     */
    @Inject
    GlucoseUnitFormatter readingService;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    RemoteConfigService userRepository;
    @Inject
    EventRepository eventService;
    @Inject
    ReadingRangeManager possibleCausesService;
    @Inject
    CountryServiceImpl deviceService;
    @Inject
    ReadingStore reminderRepository;
    @Inject
    BooleanPreference debugFlag;
    @Inject
    BooleanPreference featureFlag;
    @Inject
    LongPreference configA;
    @Inject
    LongPreference configB;
    @Inject
    BooleanPreference summaryFlag;
    @Inject
    GoalRepository eventStore;
    @Inject
    MentorTipService syncService;
    @Inject
    BooleanPreference unitFlag;
    @Inject
    HcpConfigurationService statsService;
    @Inject
    EcommercePreference preferences;
    @Inject
    StoreCard chartSettings;
    @Inject
    PromoCardProvider refreshTimer;

    private FragmentOverviewBinding binding;
    private NewsFeedAdapter adapter;

    /**
     * Passed to the adapter as its sort mode in updateAdapter; it starts at 0 and this class only
     * ever resets it to 0.
     */
    private int scrollPosition;
    /**
     * Set asynchronously when the settings load started in onResume resolves; it is null until the
     * first load finishes and keeps its old value while a later load is pending.
     */
    private UserSettings settings;

    // Entries within the same minute are ordered by their category priority.
    private final Comparator<GlucoseEntry> eventComparator = new Comparator<GlucoseEntry>() {
        @Override
        public int compare(GlucoseEntry first, GlucoseEntry second) {
            // Seconds and millis are cleared so that only the minute is compared. For example,
            // 10:15:05 and 10:15:59 both become 10:15:00 and are then ranked by category priority,
            // lower value first. Minutes are compared as instants, whatever the chronology and zone.
            DateTime firstTime = first.getDateTime().withSecondOfMinute(0).withMillisOfSecond(0);
            DateTime secondTime = second.getDateTime().withSecondOfMinute(0).withMillisOfSecond(0);

            if (firstTime.isEqual(secondTime)) {

                TrendCategory firstEvent = TrendCategory.fromCode(first.getType());
                TrendCategory secondEvent = TrendCategory.fromCode(second.getType());

                return Integer.compare(firstEvent.getPriority(), secondEvent.getPriority());
            }
            // Different minutes: the arguments are swapped so the later minute sorts first, e.g.
            // 10:16 comes before 10:15.
            return secondTime.compareTo(firstTime);
        }
    };

    /**
     * Receives the EventPopup's callbacks: a chosen tag is saved through the event repository, and
     * dismissal restores the scrolling that onItemClick switched off.
     */
    private EventPopup.EventPopupListener popupListener = new EventPopup.EventPopupListener() {

        @Override
        public void onItemSelected(GlucoseEntry event, final int position) {
            // The tapped row is redrawn only after updateReadingTags resolves; only done is
            // registered, so nothing runs if the promise is rejected.
            eventService.updateReadingTags(event).done(result -> onTagUpdated(position, result));
        }

        private void onTagUpdated(int position, Boolean result) {
            adapter.notifyItemChanged(position);
        }

        @Override
        public void onDismiss() {
            // Pairs with setScrollEnabled(false) in onItemClick; without it the timeline would
            // stay frozen after the popup closes.
            layoutManager.setScrollEnabled(true);
        }
    };

    /**
     * Handles every callback from the adapter's rows, header and cards, mostly by launching a
     * screen or dialog and logging an analytics event.
     */
    private final NewsFeedAdapter.Listener adapterListener = new NewsFeedAdapter.Listener() {

        @Override
        public void onItemClick(View itemView, int position, @NonNull GlucoseEntry event) {

            TrendCategory eventCategory = TrendCategory.fromCode(event.getType());

            // Only glucose entries open the popup, and only when the settings report a ready meter
            // or featureFlag is on; taps on other categories are ignored.
            if (eventCategory == TrendCategory.GLUCOSE &&
                    (settings.isMeterReady() || featureFlag.get())) {

                // Frozen before the popup appears so the list cannot move under it;
                // popupListener.onDismiss turns scrolling back on.
                layoutManager.setScrollEnabled(false);
                // Inflated with a null parent because the view is handed to the popup to bind
                // rather than added to this layout.
                View view = getLayoutInflater().inflate(R.layout.view_event_popup, null);

                popup = new EventPopup(getContext(), position, itemView, event, settings ,featureFlag.get(), eventStore);
                popup.setListener(popupListener);
                popup.bind(view);
                popup.showTooltip();
            }
        }

        @Override
        public void onHeaderClick() {
            // Without a network, both eligibility branches below are skipped and only the alert is
            // shown.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                DialogUtils.showSafeAlert(requireActivity(), getString(R.string.network_error_message));
                return;
            }

            // Sync eligibility is checked first and takes precedence over reminder eligibility; if
            // the host is not a SummaryActivity, the sync branch does nothing at all.
            if (AppUtils2.isUserEligibleForSync(userRepository,preferences)) {
                if(getActivity() instanceof SummaryActivity) {
                    analytics.trackAnalyticEvent(MarketingEvent.AccessStoreShoppingCart.INSTANCE);
                    ((SummaryActivity)getActivity()).openSupportSite();
                }
            } else if (AppUtils2.isReminderEligible(userRepository,preferences)) {
                // Highlights index 0 and redraws before chat opens.
                setSelectedPosition(0);
                ChatActivity.launch(requireContext());
            }
        }

        @Override
        public void onItemDelete(@NonNull GlucoseEntry event) {
            startActivity(PriveRoActivity.buildEventIntent(requireContext(), event));
        }

        @Override
        public void onBolusAction(UiLabel label) {
            // The support site opens only when both a network and a SummaryActivity host are
            // present; if either condition fails, the network alert is shown, and the promo tap is
            // logged in both branches.
            if (NetworkUtils.isNetworkAvailable(getContext()) && getActivity() instanceof SummaryActivity) {
                    ((SummaryActivity)getActivity()).openSupportSite();
            } else {
                DialogUtils.showSafeAlert(requireActivity(), getString(R.string.network_error_message));
            }
            analytics.trackAnalyticEvent(MarketingEvent.AccessStorePromoCard.INSTANCE);
        }

        @Override
        public void onSectionAction(int position) {
            // The row is removed from the adapter, the provider is told the current card is
            // dismissed, and then the whole list is redrawn.
            adapter.removeItem(position);
            refreshTimer.dismissCurrentCard();
            refreshAdapter();
            analytics.trackAnalyticEvent(MarketingEvent.DismissStoreCardHome.INSTANCE);
        }

        @Override
        public void onFoodAdded() {
            analytics.trackAnalyticEvent(MarketingEvent.ViewProgressEmailPromoCard.INSTANCE);
            AccountActivity.start(getContext());
        }

        @Override
        public void onSecondaryClick() {
            startActivity(AddAnEventActivity.createIntent(getActivity()));
            analytics.trackAnalyticEvent(TimelineEvent.AddEventFromFirstUseMessage.INSTANCE);
        }

        @Override
        public void onPrimaryClick() {
            PairingActivity.start(getContext(), false);
            analytics.trackAnalyticEvent(TimelineEvent.PairMeterFromFirstUseMessage.INSTANCE);
        }

        @Override
        public void onAddClicked() {
            analytics.trackAnalyticEvent(TimelineEvent.DisplaySetGoalsPopup.INSTANCE);
            SettingsPromptDialog.newInstance(analytics).show(getParentFragmentManager(), SettingsPromptDialog.TAG);
        }

        @Override
        public void onEventAdded(FieldType type) {
            // Reset so the next updateAdapter passes sort mode 0 to the adapter.
            resetScrollPosition();
            Intent goals = GoalHistoryActivity.createIntent(getContext(), type.getValue());
            startActivity(goals);
        }

        @Override
        public void onEventEdited(FieldType type) {
            // Only these four goal types are logged; any other type is ignored.
            switch (type) {
                case BG_TESTS:
                    analytics.trackAnalyticEvent(TimelineEvent.ExpandGoalViewTimelineBloodGlucose.INSTANCE);
                    break;
                case STEPS:
                    analytics.trackAnalyticEvent(TimelineEvent.ExpandGoalViewTimelineSteps.INSTANCE);
                    break;
                case CARBS:
                    analytics.trackAnalyticEvent(TimelineEvent.ExpandGoalViewTimelineCarbs.INSTANCE);
                    break;
                case ACTIVITY:
                    analytics.trackAnalyticEvent(TimelineEvent.ExpandGoalViewTimelineActivity.INSTANCE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onEventSelected(@NonNull GlucoseEntry event) {
            // The event screen is started before the view is logged by type.
            openAddEvent(event);
            trackEventType(event);
        }

        @Override
        public void onTipShown(ReadingReminder reminder, boolean isOpen, boolean isRecurring) {
            // Recurring tips log one fixed event whatever isOpen is; other tips log open or close,
            // labelled with the tip's type.
            if (isRecurring) {
                analytics.trackAnalyticEvent(BloodSugarMentorEvent.ExpandRecurringPatternsEvent.INSTANCE);
            } else {
                AnalyticsAction action = isOpen ? AnalyticsAction.ACTION_OPEN : AnalyticsAction.ACTION_CLOSE;

                analytics.trackEventWithLabel(AnalyticsCategory.CATEGORY_MENTOR_TIP,
                        action, reminder.getMentorTipType().getMentorTip());
            }
        }

        @Override
        public void onTipAction(ActionType type, ReadingReminder reminder, @NonNull GlucoseEntry event) {
            // Each action opens its target and logs it; an action type not listed here does
            // nothing.
            switch (type) {
                case AVERAGES:
                    new SummaryIntentBuilder(getActivity())
                            .withTab(SummaryActivity.TabSelection.AVERAGES)
                            .withClearTask()
                            .start(true);

                    analytics.trackEventWithLabel(AnalyticsCategory.CATEGORY_MENTOR_TIP,
                            AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_AVERAGES);
                    break;
                case REMINDERS:
                    RemindersActivity.start(getContext());

                    analytics.trackEventWithLabel(AnalyticsCategory.CATEGORY_MENTOR_TIP,
                            AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_REMINDERS);
                    break;
                case PATTERN_RECURRENCE:
                    // The patterns screen opens only once the grouped events resolve, while the
                    // analytics event below is logged at once, and showPatternEvents logs a second
                    // event when the load completes.
                    eventService.loadGroupedEvents(reminder.getMentorTips())
                            .done(readings -> showPatternEvents(reminder, readings));

                    analytics.trackAnalyticEvent(BloodSugarMentorEvent.ExpandRecurringPatternsEvent.INSTANCE);
                    break;
                case POSSIBLE_CAUSES:
                    // The dialog receives the tapped entry, the range manager and the unitFlag
                    // value as read at this moment.
                    PossibleCausesDialog.newInstance(event, possibleCausesService, unitFlag.get())
                            .show(getParentFragmentManager(), PossibleCausesDialog.TAG);

                    analytics.trackAnalyticEvent(BloodSugarMentorEvent.ViewPossibleCausesPatternsEvent.INSTANCE);
                    break;
            }
        }

        @Override
        public void onDismiss() {
            // Notification permission is checked before exact alarms, so at most one prompt is
            // shown, and none when both are allowed.
            if (!SmartReminderScheduler.areNotificationsEnabled(requireActivity())) {
                getBaseActivity().showLogoutPrompt();
            } else if (!SmartReminderScheduler.canScheduleExactAlarms()) {
                getBaseActivity().showPopupDialog(requireActivity());
            }
        }

        @Override
        public void onSectionRemove(int position) {
            analytics.trackAnalyticEvent(MarketingEvent.DismissProgressEmailPromoCard.INSTANCE);
            adapter.removeItem(position);
            refreshTimer.dismissCurrentCard();
            refreshAdapter();
        }

        @Override
        public void onPatternSelected(ReminderEvent reminderEvent) {
            analytics.trackAnalyticEvent(TimelineEvent.ViewEventFromTimelinePattern.INSTANCE);

            // Events are loaded by the reminder's tag names; the second analytics event and the
            // activity start happen only when that load resolves.
            eventService.loadEventsByIds(reminderEvent.getReminder().getTagNames())
                    .done(new DoneCallback<List<GlucoseEntry>>() {
                        @Override
                        public void onDone(List<GlucoseEntry> readings) {
                            analytics.trackAnalyticEvent(BloodSugarMentorEvent.ViewPatternsEvent.INSTANCE);

                            startActivity(PatternEventsActivity.createSinglePatternIntent(reminderEvent.getReminder(), readings, getActivity()));
                        }
                    });
        }

        // Completion step for PATTERN_RECURRENCE: logs the view and opens all of the reminder's
        // mentor tips together with the loaded readings.
        private void showPatternEvents(ReadingReminder reminder, List<GlucoseEntry> readings) {
            analytics.trackAnalyticEvent(BloodSugarMentorEvent.ViewPatternsEvent.INSTANCE);

            startActivity(PatternEventsActivity.createPatternsIntent(reminder.getMentorTips(), readings, getActivity()));
        }
    };

    /**
     * Returns the simple class name, e.g. "OverviewFragment".
     */
    public static String getFragmentTag() {
        return TAG;
    }

    private void setSettings(UserSettings settings) {
        this.settings = settings;
    }

    /**
     * The entry's numeric type selects the view event: 1, 2, 3 and 4 give the blood glucose,
     * carbs, insulin and activity events; other values only log a warning, and a null entry does
     * nothing.
     */
    private void trackEventType(GlucoseEntry event) {
        if (event != null) {
            switch (event.getType()) {
                case 1:
                    analytics.trackAnalyticEvent(TimelineEvent.ViewEventFromTimelineBloodGlucose.INSTANCE);
                    break;
                case 2:
                    analytics.trackAnalyticEvent(TimelineEvent.ViewEventFromTimelineCarbs.INSTANCE);
                    break;
                case 3:
                    analytics.trackAnalyticEvent(TimelineEvent.ViewEventFromTimelineInsulin.INSTANCE);
                    break;
                case 4:
                    analytics.trackAnalyticEvent(TimelineEvent.ViewEventFromTimelineActivity.INSTANCE);
                    break;
                default:
                    Logger.warn("Invalid event type received");
            }
        }
    }

    /**
     * Stores the list under "event_list_extra", which onViewCreated reads back, so the two keys
     * must match; an ArrayList is taken because putSerializable needs a Serializable value.
     */
    public static OverviewFragment newInstance(ArrayList<GlucoseEntry> events) {

        OverviewFragment fragment = new OverviewFragment();

        Bundle args = new Bundle();
        args.putSerializable("event_list_extra", events);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Skipped while detached; it re-sorts because setEvents may have put entries in any order,
     * then hands the adapter its sort mode, the entries and the current debug flag before a full
     * redraw.
     */
    private void updateAdapter() {
        if (isAdded()) {
            Collections.sort(events, eventComparator);

            adapter.setSortMode(scrollPosition);
            adapter.updateEvents(events,debugFlag.get());
            adapter.loadEvents();
            adapter.notifyDataSetChanged();
        }
    }

    private void resetScrollPosition() {
        scrollPosition = 0;
    }

    /**
     * Must run after binding and injection exist, since it reads injected services and sets the
     * adapter on the inflated RecyclerView; onViewCreated calls it last.
     */
    private void setupAdapter() {

        Collections.sort(events, eventComparator);

        // Patterns are enabled only when reminderRepository lists at least one device; debugFlag
        // and the recurring-pattern setting are read as values at this point, while the other
        // preferences are passed as objects.
        adapter = NewsFeedAdapter.newBuilder()
                .setContext(getActivity())
                .setEvents(events)
                .setListener(adapterListener)
                .setRangeService(possibleCausesService)
                .setProfileService(userRepository)
                .setEventRepository(eventStore)
                .setPatternsEnabled(reminderRepository.getAllDevices().size() != 0)
                .setSettingsService(readingService)
                .setDataProviderA(configA)
                .setDataProviderB(configB)
                .setConfig(summaryFlag)
                .setEnabled(debugFlag.get())
                .setEventFilter(analytics)
                .setEventRepositoryAlt(eventStore)
                .setMentorTipService(syncService)
                .setAlternate(userRepository.isRecurringPatternEnabled())
                .setUnitProvider(preferences)
                .build();

        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return TimelineScreens.TimelineScreenShown.INSTANCE;
    }

    /**
     * Does nothing before setupAdapter has run or while detached, so it may be called at any point
     * in the lifecycle.
     */
    public void refreshAdapter() {
        if (isAdded() && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing while this.events is null; calls made before onViewCreated are overwritten
     * there by the argument list.
     */
    public void setEvents(List<GlucoseEntry> events, boolean refresh) {
        if (this.events != null) {
            this.events.clear();
            this.events.addAll(events);

            if (refresh) {
                // The adapter is updated only after loadPeriod(1) resolves, and updateAdapter then
                // works on the list refilled above.
                eventStore.loadPeriod(1).done(new DoneCallback<List<GlucoseEntry>>() {
                    @Override
                    public void onDone(List<GlucoseEntry> events) {
                        updateAdapter();
                    }
                });
            }
        }
    }

    /**
     * Sets the highlighted row and redraws; ignored before setup or while detached.
     */
    public void setSelectedPosition(int position) {
        if (isAdded() && adapter != null) {
            adapter.setHighlightedIndex(position);
            refreshAdapter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOverviewBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held; binding stays unusable until the
        // next onCreateView.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the sort mode and starts a fresh settings load.
        resetScrollPosition();

        eventStore.loadSettingsAsync().done(settings -> setSettings(settings));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before setupAdapter, which reads the injected services.
        getAppComponent().injectOverviewFragment(this);

        // Unchecked cast of the list stored by newInstance.
        events = (List<GlucoseEntry>) getArguments().getSerializable("event_list_extra");
        layoutManager = new CustomLinearLayoutManager(getActivity());

        binding.recyclerView.setLayoutManager(layoutManager);

        setupAdapter();
    }

    // Lets scrolling be frozen while the event popup is shown.
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean scrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * Package-private; only the listeners in this fragment switch it.
         */
        void setScrollEnabled(boolean scrollEnabled) {
            this.scrollEnabled = scrollEnabled;
        }

        @Override
        public boolean canScrollVertically() {
            // Both the flag and the base manager must allow scrolling, so turning the flag on
            // never enables scrolling the base would refuse.
            return scrollEnabled && super.canScrollVertically();
        }
    }

}
