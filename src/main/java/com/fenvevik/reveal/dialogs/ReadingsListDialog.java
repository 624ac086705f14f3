/*
 * Shows a full-screen list of glucose readings, with counts of high, in-range and low readings
 * above it, fed by a ReadingStats summary. newInstance stores the summary data, services, listener
 * and tracker on the instance before the view exists. onCreateView then binds the counts and
 * builds the adapter over the readings list, and setData can refresh both later while the view is
 * alive. Tapping a reading opens the edit-event screen for that single entry. Closing the dialog
 * by any route tells the dismiss listener.
 */
package com.fenvevik.reveal.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.AveragesScreen;
import app.databinding.ReadingsListBinding;
import app.model.ReadingStats;
import app.ui.adapters.ReadingsAdapter;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.AddAnEventActivity;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ReadingsListDialog extends DialogFragment {
    private DismissListener dismissListener;
    private int highCount;
    private int normalCount;
    private int lowCount;
    /**
     * The adapter is given this exact list, so setData refills it in place instead of replacing
     * it.
     */
    private List<GlucoseEntry> readings;
    private GlucoseUnitFormatter globalSettingsService;
    private ReadingRangeManager rangeService;
    private ReadingsListBinding binding;
    private ReadingsAdapter adapter;
    private AnalyticsTracker tracker;

    /**
     * Wraps the tapped entry in a one-item list, because the intent factory takes a list; the
     * current time is passed along with it.
     */
    private final ReadingsAdapter.ItemListener itemListener = new ReadingsAdapter.ItemListenerAdapter() {
        @Override
        public void onItemClicked (@NonNull GlucoseEntry glucoseEntry) {
            List<GlucoseEntry> glucoseEntries = new ArrayList<>();
            glucoseEntries.add(glucoseEntry);
            getActivity().startActivity(
                AddAnEventActivity.createIntentWithExtras(
                    glucoseEntries,
                    getActivity(),
                    getString(R.string.title_edit_event),
                    true,
                    DateTime.now().getMillis(),
                    null,
                    false,
                    false));
        }
    };

    private void onBackClicked (View view) {
        dismissDialog();
    }

    public static ReadingsListDialog newInstance (ReadingStats summary, ReadingRangeManager rangeService, GlucoseUnitFormatter globalSettingsService, DismissListener listener, AnalyticsTracker tracker) {
        ReadingsListDialog instance = new ReadingsListDialog();
        // The style has to be set before the dialog is created, so it is set in the factory.
        instance.setStyle(STYLE_NORMAL, R.style.ScrollAbleDialogTheme);
        instance.setData(summary);
        instance.setRangeService(rangeService);
        instance.setGlobalSettingsService(globalSettingsService);
        instance.setDismissListener(listener);
        instance.setTracker(tracker);
        return instance;
    }

    protected void dismissDialog () {
        dismiss();
    }

    /**
     * A count of zero shows the no-dash string in the empty colour instead of "0"; a highCount of
     * 3 shows "3" in the high colour. High goes to footerText, in-range to subtitleText and low to
     * titleText.
     */
    private void bindCounts () {
        binding.footerText.setText(highCount != 0 ? String.valueOf(highCount) : getResources().getString(R.string.no_dash));
        binding.footerText.setTextColor(ContextCompat.getColor(getContext(), highCount != 0 ? R.color.screen_review_high : R.color.screen_review_empty));

        binding.subtitleText.setText(normalCount != 0 ? String.valueOf(normalCount) : getResources().getString(R.string.no_dash));
        binding.subtitleText.setTextColor(ContextCompat.getColor(getContext(), normalCount != 0 ? R.color.screen_review_normal : R.color.screen_review_empty));

        binding.titleText.setText(lowCount != 0 ? String.valueOf(lowCount) : getResources().getString(R.string.no_dash));
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), lowCount != 0 ? R.color.screen_review_low : R.color.screen_review_empty));

        // The back button listener is attached again on each bind, replacing the earlier one.
        binding.actionBar.getLeftButton().setOnClickListener((view) -> {
            onBackClicked(view);
        });
    }

    public void setTracker (AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    private void setDismissListener (DismissListener listener) {
        dismissListener = listener;
    }

    private void setRangeService (ReadingRangeManager rangeService) {
        this.rangeService = rangeService;
    }

    public void setGlobalSettingsService (GlucoseUnitFormatter globalSettingsService) {
        this.globalSettingsService = globalSettingsService;
    }

    /**
     * This can be called before or after the view exists: the counts are stored first and bound
     * only when binding is set.
     */
    public void setData (ReadingStats summary) {
        highCount = summary.getHighCount();
        normalCount = summary.getInRangeCount();
        lowCount = summary.getLowCount();

        // On the first call the summary's own list is kept. Later calls clear and refill that same
        // list, which also changes the list inside the first summary, and the adapter holding it
        // shows the new readings after notifyDataSetChanged.
        if (readings != null) {
            readings.clear();
            readings.addAll(summary.getReadings());
        } else {
            readings = summary.getReadings();
        }

        if (binding != null)
            bindCounts();

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system recreates (rotation, process restore) has none of the fields
        // newInstance set, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReadingsListBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bindCounts();

        if (binding.recyclerView != null) {
            // Both the formatter and the unit label come from globalSettingsService, which has to
            // be set before the view is created.
            ReadingsAdapter.Builder builder = ReadingsAdapter.builder()
                .context(getActivity())
                .items(readings)
                .listener(itemListener)
                .rangeService(rangeService)
                .formatter(globalSettingsService)
                .unitLabel(globalSettingsService.getUnitLabel());
            adapter = builder.build();
            binding.recyclerView.setAdapter(adapter);
        }

        // A screen event is logged every time the view is created.
        tracker.trackAnalyticEvent(AveragesScreen.AverageReadingListScreen.INSTANCE);

        return binding.getRoot();
    }

    /**
     * This runs when the back button calls dismiss and also when the system dismisses the dialog.
     */
    @Override
    public void onDismiss (DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null)
            dismissListener.onDismiss();
    }

    public interface DismissListener {
        void onDismiss ();
    }
}
