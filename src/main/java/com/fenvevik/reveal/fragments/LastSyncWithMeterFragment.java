/*
 * Shows the readings from the last meter sync: the time of that sync, how many readings it held,
 * and a list whose rows open details. The binding supplies the views. onActivityCreated injects
 * services, reads the starting entry and the unit from the arguments, records the last sync time,
 * registers a refresh listener with SummaryActivity and builds the adapter over the shared events
 * list. onResume and each refresh call loadEvents, which fetches the entries asynchronously and
 * passes them to showEvents. showEvents fills the header and copies the entries into events.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.ReadingRangeManager;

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
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.adapters.ReadingsAdapter2;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.SyncEvent;
import preferences.BooleanPreference;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class LastSyncWithMeterFragment extends BaseFragment {

    TextView mLastSyncDate;
    TextView mLastSyncNumberOfReadings;
    RecyclerView mLastReadingsRecyclerView;

    private static final String TAG = LastSyncWithMeterFragment.class.getSimpleName();
    @Inject
    EventRepository eventRepository;

    @Inject ReadingRangeManager unitPreferences;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    BooleanPreference preferenceStore;

    private GlucoseEntry selectedEvent;
    /**
     * This same list instance is handed to the adapter builder and later refilled in place by
     * updateEvents, so it must not be reassigned.
     */
    private List<GlucoseEntry> events = new ArrayList<>();
    private ReadingsAdapter2 readingsAdapter;
    private String unitOfMeasure;
    private OnViewAllListener viewAllListener;
    /**
     * -1 means no sync time is known; in that case showEvents leaves the sync date text untouched.
     */
    private long lastSyncMillis = -1L;

    private Unbinder unbinder;

    public interface OnViewAllListener {
        void onViewAll();
    }

    /**
     * Each row tap passes the entry to showEventDetails and logs a table-row selection event.
     */
    private final ReadingsAdapter2.ReadingsAdapterListener rowClickListener = new ReadingsAdapter2.ReadingItemClickListener(){
        @Override
        public void onItemClick(GlucoseEntry event) {
            showEventDetails(event);
            analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_SELECT_TABLE_ROW, UiLabel.LABEL_SHOW_RESULT);
        }
    };

    /**
     * Reloading on refresh is gated by isAdded(), so refreshes arriving while it returns false are
     * ignored.
     */
    private SummaryActivity.SummaryListener refreshListener = new SummaryActivity.SummaryListener() {
        @Override
        public void onRefresh() {
            if(isAdded()){
                loadEvents();
            }
        }

    };

    public static String getTagName() {
        return TAG;
    }

    /**
     * Stores the entry and the unit under fixed keys that onActivityCreated reads back. The unit
     * is put with putSerializable but read with getString, which works because the stored value is
     * a String.
     */
    public static LastSyncWithMeterFragment newInstance(GlucoseEntry event, String unitOfMeasure) {
        LastSyncWithMeterFragment lastReadingFragment = new LastSyncWithMeterFragment();
        Bundle args = new Bundle();
        args.putSerializable("event_key", event);
        args.putSerializable("UNIT_OF_MEASURE_KEY", unitOfMeasure);
        lastReadingFragment.setArguments(args);
        return lastReadingFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getAppComponent().inject(this);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance or otherwise be given arguments.
        setEvent((GlucoseEntry) getArguments().getSerializable("event_key"));
        unitOfMeasure = getArguments().getString("UNIT_OF_MEASURE_KEY");
        // Null when no sync has been recorded; lastSyncMillis then stays at -1.
        SyncEvent syncEvent = eventRepository.getLastSyncEvent();
        if(syncEvent != null) {
            lastSyncMillis = syncEvent.getSyncTime();
        }
        analyticsTracker.trackScreen(ScreenPage.SCREEN_LAST_TRANSFER_RESULT);
        // Only a SummaryActivity host can push refreshes; under any other host the list reloads
        // only from onResume.
        if (getActivity() instanceof SummaryActivity) {
            ((SummaryActivity) getActivity()).setSummaryListener(refreshListener);
        }
        // Needs unitOfMeasure and the injected range manager, so it must come after injection and
        // the argument reads above.
        setupRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last_reading, container, false);
        unbinder  = ButterKnife.bind(this, view);
        return view;
    }


    private void setupRecyclerView() {
        mLastReadingsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ReadingsAdapter2.ReadingsAdapterBuilder builder = ReadingsAdapter2.builder()
                .withContext(getActivity())
                .withEvents(events)
                .withListener(rowClickListener)
                .withRangeService(unitPreferences)
                .withUnitOfMeasure(unitOfMeasure);
        readingsAdapter = builder.build();
        mLastReadingsRecyclerView.setAdapter(readingsAdapter);
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen picks up a newer sync.
        loadEvents();
    }


    protected void onViewAllEventsClick() {
        if (viewAllListener != null) {
            viewAllListener.onViewAll();
        }
    }


    private void loadEvents() {
            // The sync time is read again before fetching, so the header reflects a sync recorded
            // after onActivityCreated.
            SyncEvent syncEvent = eventRepository.getLastSyncEvent();
            if (syncEvent != null) {
                    lastSyncMillis = syncEvent.getSyncTime();
            }
            eventRepository.getLastSyncEvents().done(new org.jdeferred.DoneCallback<List<GlucoseEntry>>() {
                    @Override
                    public void onDone(List<GlucoseEntry> events) {
                            // The callback can arrive after the view is destroyed; without this
                            // check the view fields, already nulled by unbind, would be used.
                            if (getView() == null) {
                                    return;
                            }
                            showEvents(events);
                    }
            });
    }

    /**
     * Example: three entries with a known sync time show the formatted date, a count of 3 and the
     * list. With no entries, the header is reset to a dash and a count of zero only when
     * selectedEvent is null or newer than the 14-day cutoff; otherwise the previous header and
     * list stay as they were.
     */
    private void showEvents(List<GlucoseEntry> eventList) {
        if (!eventList.isEmpty()) {
            if (lastSyncMillis != -1) {
                // The date part comes from the millis read as a UTC DateTime with an "MMM dd"
                // pattern, and the time part from the same millis.
                String date = String.format("%s, %s", DateTimeUtils.formatDateOrRelative(getActivity(), new DateTime(lastSyncMillis, DateTimeZone.UTC), "MMM dd", false), DateTimeUtils.formatTime(getContext(), lastSyncMillis, false));
                mLastSyncDate.setText(date);
            }
            mLastReadingsRecyclerView.setVisibility(View.VISIBLE);
            mLastSyncNumberOfReadings.setText(String.format(getString(R.string.last_sync_meter_number_of_readings), eventList.size()));

            updateEvents(eventList);
        } else if (isRecentSync(selectedEvent)) {
            mLastSyncDate.setText("-");
            mLastReadingsRecyclerView.setVisibility(View.GONE);
            mLastSyncNumberOfReadings.setText(String.format(getString(R.string.last_sync_meter_number_of_readings), 0));
        }
    }

    private boolean isRecentSync(GlucoseEntry selectedEvent) {
        // The cutoff is local midnight today minus 14 days; for example, on the 20th any entry
        // stamped after midnight of the 6th counts as recent, and a null entry always does.
        return selectedEvent == null || DateTime.now().withTimeAtStartOfDay().minusDays(14).getMillis() < selectedEvent.getTimestamp();
    }

    private void updateEvents(List<GlucoseEntry> eventList) {
        // Copying into events keeps the adapter on the fragment's own list rather than on the
        // caller's list.
        events.clear();
        events.addAll(eventList);
        readingsAdapter.setEvents(events);
        readingsAdapter.c();
    }

    public void setEvent(GlucoseEntry event) {
        this.selectedEvent = event;
    }

    public void setViewAllListener(OnViewAllListener viewAllListener) {
        this.viewAllListener = viewAllListener;
    }
}
