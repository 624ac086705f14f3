/*
 * Shows counts of low and high glucose patterns with a list of them, or a no-patterns message when
 * the report holds none. Views are bound in onCreateView. Dependencies are injected and the
 * RecyclerView and adapter set up in onActivityCreated, and onResume and the host
 * SummaryActivity's refresh callback then call refreshPatterns. refreshPatterns reads a report,
 * updates the three count headers and refills the patterns list handed to the adapter. Taps on
 * patterns and tips load the matching events from the repository asynchronously and open the
 * pattern-events screen.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.RemoteConfigService;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.PatternEventsActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.adapters.PatternsAdapter;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.mentor.MentorTipType;
import com.fenvevik.reveal.mentor.PatternMessage;
import com.fenvevik.reveal.models.MentorTip;
import com.fenvevik.reveal.models.PatternReport;
import com.fenvevik.reveal.patterns.GlucosePattern;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.LocalizationService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PatternsFragment extends BaseFragment {

    private static final String TAG = PatternsFragment.class.getSimpleName();
    @Inject
    EventRepository logEventService;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    GlucoseUnitFormatter rangeService;
    @Inject
    RemoteConfigService patternService;
    @Inject
    LocalizationService settingsService;
    TextView mTotalPatternsView;
    TextView mLowPatternsView;
    TextView mHighPatternsView;
    RecyclerView mPatternsRecyclerView;
    TextView mNoPatternsTextView;
    private Unbinder unbinder;
    private PatternsAdapter patternsAdapter;
    private final PatternsAdapter.PatternsAdapterListener patternItemListener = new PatternsAdapter.PatternsAdapterListener() {
        @Override
        public void onPatternClicked(final GlucosePattern pattern) {
            // The lookup is asynchronous, so the fragment may no longer be added when it finishes;
            // the early return avoids starting an activity or tracking from a detached fragment.
            logEventService.getEventsByIds(pattern.getEventIds()).done(events -> {
                if (!isAdded()) {
                    return;
                }
                PatternsFragment.this.startActivity(
                        PatternEventsActivity.createIntent(pattern, events, getActivity())
                );
                analytics.trackEvent(
                        AnalyticsCategory.CATEGORY_UI_ACTION,
                        AnalyticsAction.ACTION_SELECT_TABLE_ROW,
                        UiLabel.LABEL_SHOW_RESULT
                );
            });
        }

        @Override
        public void onTipClicked(MentorTipType type, final MentorTip tip) {
            // Loads the events of the tip's recurring pattern and opens the pattern-events screen
            // with that same pattern once the query is done.
            logEventService.getEventsForRecurringPattern(tip.getRecurringPattern()).done(list -> PatternsFragment.this.startActivity(PatternEventsActivity.createIntent(tip.getRecurringPattern(), list, getActivity())));
        }


        @Override
        public void onTipExpansionChanged(MentorTip tip, boolean didTapToExpand) {
            // Open or close follows didTapToExpand, and the label is HIGH only for the high
            // recurring-pattern message, LOW for every other message type.
            analytics.trackEvent(
                    AnalyticsCategory.CATEGORY_RECURRING_PATTERN,
                    didTapToExpand ? AnalyticsAction.ACTION_OPEN : AnalyticsAction.ACTION_CLOSE,
                    tip.getMessageType() == PatternMessage.HIGH_RECURRING_PATTERN_MESSAGE
                            ? UiLabel.LABEL_HIGH
                            : UiLabel.LABEL_LOW
            );
        }
    };
    /**
     * Passed to the adapter builder; refreshPatterns clears and refills this same list object
     * rather than assigning a new one.
     */
    private List<GlucosePattern> patterns = new ArrayList<>();
    private SummaryActivity.SummaryListener summaryListener = new SummaryActivity.SummaryListener() {
        @Override
        public void onDataRefreshed() {
            // Skipped when the fragment is not added, since refreshPatterns touches views and
            // string resources.
            if (isAdded()) {
                refreshPatterns();
            }
        }
    };

    public static String getLogTag() {
        return TAG;
    }

    public static PatternsFragment newInstance() {
        return new PatternsFragment();
    }

    private void refreshPatterns() {
        // Needs setupRecyclerView to have run, since patternsAdapter is used unguarded; onResume
        // follows onActivityCreated, and the summary callback is gated on isAdded.
        PatternReport report = patternService.getPatternReport(14);
        int low = report.getLowCount();
        int high = report.getHighCount();

        // The total header is the sum of both counts, so 2 low and 3 high patterns show 5.
        mTotalPatternsView.setText(
                String.format(getString(R.string.patterns_number_patterns_header), low + high)
        );
        mLowPatternsView.setText(
                String.format(getString(R.string.patterns_number_low_header), low)
        );
        mHighPatternsView.setText(
                String.format(getString(R.string.patterns_number_high_header), high)
        );

        patterns.clear();
        patterns.addAll(report.getPatterns());

        patternsAdapter.setReport(report);

        // An empty report hides the list and shows the no-patterns text. A non-empty report
        // notifies the adapter, shows the list and hides the no-patterns text.
        if (patterns.size() > 0) {
            patternsAdapter.c();
            mPatternsRecyclerView.setVisibility(View.VISIBLE);
            mNoPatternsTextView.setVisibility(View.GONE);
        } else {
            mPatternsRecyclerView.setVisibility(View.GONE);
            mNoPatternsTextView.setVisibility(View.VISIBLE);
        }
    }
    private void setupRecyclerView() {
        // Uses the injected rangeService and settingsService, so it must run after injection in
        // onActivityCreated.
        mPatternsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        patternsAdapter = PatternsAdapter.builder()
                .context(getActivity())
                .patterns(patterns)
                .listener(patternItemListener)
                .rangeService(rangeService)
                .locale(settingsService.getLocale())
                .build();
        mPatternsRecyclerView.setAdapter(patternsAdapter);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection precedes trackScreen and setupRecyclerView, both of which use injected fields.
        getAppComponent().inject(this);

        if (getActivity() instanceof SummaryActivity) {
            ((SummaryActivity) getActivity()).addSummaryListener(summaryListener);
        }

        analytics.trackScreen(ScreenPage.SCREEN_PATTERN);
        setupRecyclerView();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields that were bound in onCreateView.
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
        refreshPatterns();
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patterns, container, false);
        // Binding fills the three count TextViews, the RecyclerView and the no-patterns text, and
        // the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
