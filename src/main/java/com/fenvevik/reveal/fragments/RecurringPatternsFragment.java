/*
 * Shows a count summary and a list of recurring reading groups, and reacts to taps in that list by
 * opening pattern screens and logging analytics. The fragment is injected in onViewCreated, then
 * builds its adapter around the shared groups list. onResume runs refreshContent, which reloads
 * counts and groups from ResultSummaryService; the summary callback does the same when the host is
 * SummaryActivity. List actions go through eventListener, which loads events from EventRepository
 * and starts PatternEventsActivity from the load's done callback.
 */
package com.fenvevik.reveal.fragments;

import app.databinding.EventDetailBinding;

import app.alert.ActionType;
import app.alert.AlertType;

import app.model.ProgressSummary;
import app.model.ReadingReminder;

import reading.groups.ReadingGroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.PatternEventsActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.manager.SmartReminderScheduler;
import com.fenvevik.reveal.services.ResultSummaryService;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.ui.adapters.EventListAdapter;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.BloodSugarMentorEvent;
import app.analytics.events.PatternsEvent;
import analytics.SwipeView;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;

/**
 * A simple {@link Fragment} subclass.
 */
public class RecurringPatternsFragment extends BaseFragment {
    private static final String TAG = "Y0";

    @Inject
    ResultSummaryService resultSummaryService;
    @Inject
    EventRepository eventRepository;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    GlucoseUnitFormatter glucoseUnitFormatter;
    @Inject
    RemoteConfigService remoteConfigService;

    private EventDetailBinding binding;
    private EventListAdapter adapter;

    /**
     * Held in a field so the same callback object is handed to SummaryActivity; it refreshes only
     * while the fragment is added.
     */
    private final SummaryActivity.SummaryCallback summaryCallback = this::refreshIfAdded;

    /**
     * One list for the fragment's lifetime: handed to the adapter in setupRecyclerView, then
     * cleared and refilled in place by refreshContent, never replaced.
     */
    private final List<ReadingGroup> groups = new ArrayList<>();

    private final EventListAdapter.EventListener eventListener = new EventListAdapter.EventListener() {

        @Override
        public void onDismiss() {
            // At most one prompt is shown per dismiss: disabled notifications win and return
            // early, and the exact-alarm dialog is checked only when notifications are on.
            if (!SmartReminderScheduler.areNotificationsEnabled(requireActivity())) {
                getBaseActivity().showLogoutPrompt();
                return;
            }
            if (!SmartReminderScheduler.canScheduleExactAlarms()) {
                getBaseActivity().showPopupDialog(requireActivity());
            }
        }

        @Override
        public void onToggle(@NonNull ReadingReminder reminder, boolean enabled) {
            // Enabled maps to ACTION_OPEN and disabled to ACTION_CLOSE; the label is LABEL_HIGH
            // only for HIGH_RECURRING_PATTERN_MESSAGE tips, and every other tip type is logged as
            // LABEL_LOW.
            analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_RECURRING_PATTERN,
                    enabled ? AnalyticsAction.ACTION_OPEN : AnalyticsAction.ACTION_CLOSE,
                    reminder.getMentorTipType() == AlertType.HIGH_RECURRING_PATTERN_MESSAGE ? UiLabel.LABEL_HIGH : UiLabel.LABEL_LOW);
        }

        @Override
        public void onTipAction(ActionType actionType, @NonNull ReadingReminder mentorAlert) {
            // The screen opens from the done callback, so nothing starts until the repository
            // delivers the grouped events for the alert's tips.
            eventRepository.loadGroupedEvents(mentorAlert.getMentorTips())
                    .done(calculatorEvents -> openPatternsScreen(actionType, mentorAlert, calculatorEvents));
        }

        @Override
        public void onEventSelected(@NonNull ReadingGroup event) {
            // This detail event is logged at tap time, before and independent of the event load.
            analyticsTracker.trackAnalyticEvent(PatternsEvent.HighLowPatternDetailEvent.INSTANCE);
            eventRepository.loadEventsByIds(event.getTagNames())
                    .done(calculatorEvents -> openSinglePatternScreen(event, calculatorEvents));
        }

        private void openPatternsScreen(@NonNull ActionType actionType, @NonNull ReadingReminder mentorAlert, List calculatorEvents) {
            // ViewPatternsEvent is logged for every action type; POSSIBLE_CAUSES adds a second
            // event.
            analyticsTracker.trackAnalyticEvent(BloodSugarMentorEvent.ViewPatternsEvent.INSTANCE);
            if (actionType == ActionType.POSSIBLE_CAUSES) {
                analyticsTracker.trackAnalyticEvent(BloodSugarMentorEvent.ViewPossibleCausesPatternsEvent.INSTANCE);
            }
            startActivity(PatternEventsActivity.createPatternsIntent(mentorAlert.getMentorTips(), calculatorEvents, getActivity()));
        }

        private void openSinglePatternScreen(ReadingGroup event, List calculatorEvents) {
            analyticsTracker.trackAnalyticEvent(BloodSugarMentorEvent.ViewPatternsEvent.INSTANCE);
            startActivity(PatternEventsActivity.createSinglePatternIntent(event, calculatorEvents, getActivity()));
            // Logged after startActivity, so the row-select event follows the launch request.
            analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_SELECT_TABLE_ROW,
                    UiLabel.LABEL_SHOW_RESULT);
        }
    };

    private void refreshIfAdded() {
        // Skips the refresh when the fragment is not attached, since refreshContent needs string
        // resources and the view binding.
        if (isAdded()) {
            refreshContent();
        }
    }

    public static String getFragmentTag() {
        return TAG;
    }

    public RecurringPatternsFragment() {
        // Required empty public constructor
    }

    public static RecurringPatternsFragment newInstance() {
        return new RecurringPatternsFragment();
    }

    private void refreshContent() {
        ProgressSummary presenter = resultSummaryService.summarize(14);
        int allEvents = presenter.getTotal();
        int eventsWithPatterns = presenter.getCompleted();

        // Example: a summary with getTotal 10 and getCompleted 3 shows 13 in fourthText, 10 in
        // secondText and 3 in firstText.
        binding.fourthText.setText(String.format(getString(R.string.events_results), allEvents + eventsWithPatterns));
        binding.secondText.setText(String.format(getString(R.string.calculator_results), allEvents));
        binding.firstText.setText(String.format(getString(R.string.calculator_pattern_results), eventsWithPatterns));

        // Refilled in place so the adapter keeps working with the same list object it was built
        // with.
        groups.clear();
        groups.addAll(presenter.getItems());
        adapter.setPresenter(presenter);

        // With no groups the list is hidden and thirdText shown instead; notifyDataSetChanged runs
        // only when there are items.
        if (groups.size() > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.thirdText.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.thirdText.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Reads glucoseUnitFormatter and remoteConfigService, so it must run after injection;
        // whether tips show is read from remote config once, when the adapter is built.
        adapter = EventListAdapter.builder()
                .setContext(getActivity())
                .setEvents(groups)
                .setListener(eventListener)
                .setSettingsService(glucoseUnitFormatter)
                .setShowTips(remoteConfigService.isRecurringPatternEnabled())
                .build();

        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return SwipeView.Screen.RECURRING_PATTERNS;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is valid only from here until onDestroyView; refreshContent and
        // setupRecyclerView both rely on it.
        binding = EventDetailBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comes after onViewCreated in the lifecycle, so the injected services, binding and
        // adapter exist by now.
        refreshContent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes first because setupRecyclerView below reads injected services.
        getAppComponent().injectRecurringPatternsFragment(this);

        // Outside SummaryActivity no callback is registered, so the content refreshes only on
        // resume.
        if (getActivity() instanceof SummaryActivity) {
            ((SummaryActivity) getActivity()).setSummaryCallback(summaryCallback);
        }

        setupRecyclerView();
    }
}
