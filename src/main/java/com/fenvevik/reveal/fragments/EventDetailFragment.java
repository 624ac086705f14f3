/*
 * Lists the readings from the latest transfer, with a title showing the last meter sync time and a
 * subtitle giving the number of readings. onViewCreated injects the services, reads the entry and
 * unit label from the arguments, takes the sync time from the latest device and builds the adapter
 * over the events list. onResume and the SummaryActivity callback then call loadEvents, whose
 * promise result goes to bindEvents. A tapped row is passed to the inherited openAddEvent and
 * logged, and a footer tap is reported to the CloseListener if one is set.
 */
package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.LastReadingsScreen;
import app.analytics.events.UiLabel;
import app.databinding.RecyclerListBinding;
import app.ui.adapters.ReadingsAdapter;

import preferences.BooleanPreference;

import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.MeterDevice;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.utils.DateTimeUtils;

import org.jdeferred.DoneCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EventDetailFragment extends BaseFragment {

    private static final String TAG = "r0";

    public interface CloseListener {
       void onClose();
    }

    @Inject
    AnalyticsTracker analytics;

    @SuppressWarnings("WeakerAccess")
    @Inject
    EventRepository eventService;

    @Inject
    ReadingRangeManager rangeService;

    @Inject
    GlucoseUnitFormatter globalSettingsService;

    @Inject
    BooleanPreference mealTaggingService;

    /**
     * Row taps hand the entry to openAddEvent and record a UI-action analytics event with the
     * show-result label.
     */
    private final ReadingsAdapter.ItemListener entryClickListener = new ReadingsAdapter.ItemListenerAdapter() {
        @Override
        public void onItemClicked(@NonNull GlucoseEntry event) {
            openAddEvent(event);
            EventDetailFragment.this.analytics.trackEventWithLabel(
                    AnalyticsCategory.CATEGORY_UI_ACTION,
                    AnalyticsAction.ACTION_SELECT_TABLE_ROW,
                    UiLabel.LABEL_SHOW_RESULT);
        }
    };

    private CloseListener closeListener;
    private String unitOfMeasure;
    /**
     * Entry taken from the arguments; it decides whether an empty result shows the placeholder.
     */
    private GlucoseEntry event;
    /**
     * The same list object is given to the adapter in setupRecycler, and updateList refills it in
     * place.
     */
    private List<GlucoseEntry> events = new ArrayList<>();
    /**
     * -1 means no device sync time is known; the title is then left unchanged.
     */
    private long lastReadingTime = -1;
    private ReadingsAdapter adapter;
    private RecyclerListBinding binding;

    /**
     * Registered with SummaryActivity so the activity can trigger a reload; refreshIfAdded skips
     * it when the fragment is not attached.
     */
    private SummaryActivity.SummaryCallback summaryListener = () -> refreshIfAdded();

    public static String getFragmentTag() {
        return TAG;
    }

    private void refreshIfAdded() {
        if(isAdded()) {
        loadEvents();
        }
    }

    /**
     * The result arrives asynchronously and may come after the view is gone, which bindEvents
     * checks.
     */
    private void loadEvents() {
        eventService
                .loadLatestTransferReadings()
                .then(new DoneCallback<List<GlucoseEntry>>() {
                    @Override
                    public void onDone(List<GlucoseEntry> list) {
                        bindEvents(list);
                    }
                });
    }

    private void bindEvents(List<GlucoseEntry> events) {
        if (binding == null) {
            return;
        }
        // A non-empty result shows the list. The title is the device sync time from onViewCreated,
        // taken as UTC, formatted as a date or relative day followed by the time.
        if (!events.isEmpty()) {
            if (lastReadingTime != -1) {
                binding.titleText.setText(String.format("%s, %s", DateTimeUtils.formatDateOrRelative(getActivity(), new DateTime(lastReadingTime, DateTimeZone.UTC), "MMM dd", false), DateTimeUtils.formatTime(getContext(), lastReadingTime, false)));
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            // The string resource is used as a format pattern and filled with the reading count.
            binding.subtitleText.setText(String.format(getString(2132017999), events.size()));
            updateList(events);
        } else if (shouldShowPlaceholder(event)) {
            binding.titleText.setText("-");
            binding.recyclerView.setVisibility(View.GONE);
            binding.subtitleText.setText(String.format(getString(2132017999), 0));
        }
    }

    private void onCloseClicked(View v) {
        notifyClose();
    }

    /**
     * The unit label is stored with putSerializable and read back with getString in onViewCreated
     * under the same key.
     */
    public static EventDetailFragment newInstance(GlucoseEntry event, @NonNull  String unitOfMeasure) {
        EventDetailFragment f = new EventDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("event_key", event);
        args.putSerializable("UNIT_OF_MEASURE_KEY", unitOfMeasure);
        f.setArguments(args);
        return f;
    }

    /**
     * Clears and refills the shared list, then sets the adapter's items and redraws every row.
     */
    private void updateList(List<GlucoseEntry> results) {
        events.clear();
        events.addAll(results);
        adapter.setItems(events);
        adapter.notifyDataSetChanged();
    }

    /**
     * True when there is no entry or its timestamp is later than midnight 14 days ago. An entry at
     * or before that moment returns false; for example, an entry from 20 days ago keeps the old
     * contents.
     */
    private boolean shouldShowPlaceholder(GlucoseEntry event) {
        DateTime startTime = DateTime.now().withTimeAtStartOfDay().minusDays(14);
        return event == null || startTime.getMillis() < event.getTimestamp();
    }

    /**
     * Must run before the first loadEvents result, because updateList uses adapter. onViewCreated
     * calls it, and onViewCreated runs before onResume starts loading.
     */
    private void setupRecycler() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = ReadingsAdapter
                .builder()
                .context(getActivity())
                .items(events)
                .listener(entryClickListener)
                .rangeService(rangeService)
                .formatter(globalSettingsService)
                .unitLabel(unitOfMeasure)
                .build();
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Values set through setEvent or setUnitOfMeasure before onViewCreated are replaced there by
     * the argument values.
     */
    public void setEvent(GlucoseEntry event) {
        this.event = event;
    }

    protected void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * The adapter copies the label when setupRecycler runs, so a later change does not reach it.
     */
    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates from the context rather than from the passed inflater; the footer text acts as
        // the close control.
        binding = RecyclerListBinding.inflate(LayoutInflater.from(getContext()));

        binding.footerText.setOnClickListener(this::onCloseClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding lets bindEvents see that the view is gone.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        loadEvents();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Services are injected before the code below and before onResume's loadEvents use them.
        getAppComponent().injectEventDetailFragment(this);

        setEvent((GlucoseEntry) getArguments().getSerializable("event_key"));
        unitOfMeasure = getArguments().getString("UNIT_OF_MEASURE_KEY");

        // The sync time is read once here; later reloads reuse it in the title.
        MeterDevice device = eventService.getLatestDevice();
        if (device != null) {
            lastReadingTime = device.getLastSyncTime();
        }

        if (getActivity() instanceof SummaryActivity) {
            SummaryActivity a = (SummaryActivity) getActivity();
            a.setSummaryCallback(summaryListener);
        }

        analytics.trackAnalyticEvent(LastReadingsScreen.LastSyncWithMeterScreen.INSTANCE);
        setupRecycler();
    }
}
