/*
 * Shows how many of a summary's readings were low, in range and high, above a scrollable list of
 * those readings, and opens a tapped reading for editing. newInstance passes in the summary, range
 * manager, unit formatter and dismiss listener through setters before the fragment has a view. The
 * counts are therefore drawn only once onCreateView binds the text views and calls
 * updateReadingCounts again. Later setData calls refresh the counts and refill the same readings
 * list the adapter holds. Any dismissal reaches the optional OnDismissListener.
 */
package com.fenvevik.reveal.dialogs;

import com.fenvevik.reveal.services.ReadingRangeManager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.AddAnEventActivity;
import com.fenvevik.reveal.adapters.ReadingsAdapter2;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.models.AveragesSummary;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ReadingsDialog extends DialogFragment {
    TextView mLowReadingsTextView;

    TextView mInRangeReadingsTextView;

    TextView mHighReadingsTextView;

    RecyclerView mReadingsRecyclerView;

    /**
     * Copied from the summary in setData; a zero count is shown as the short no-value text rather
     * than "0".
     */
    private int lowCount, highCount, inRangeCount;
    /**
     * Shared with the adapter once onCreateView runs, so setData refills it in place instead of
     * replacing the reference.
     */
    private List<GlucoseEntry> readings;
    private ReadingsAdapter2 adapter;
    private GlucoseUnitFormatter userSettings;
    private ReadingRangeManager rangeSettings;
    /**
     * May be null, in which case onDismiss notifies nobody.
     */
    private OnDismissListener dismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Handed to the adapter in onCreateView. A tapped reading is wrapped in a one-element list
     * because AddAnEventActivity.newIntent takes a list, and the activity is started from the host
     * with the edit-event title and the current time in milliseconds.
     */
    private final ReadingsAdapter2.ReadingsAdapterListener itemListener = new ReadingsAdapter2.ReadingItemClickListener() {
        @Override
        public void onItemClick(GlucoseEntry readingEvent) {
            List<GlucoseEntry> events = new ArrayList<>();
            events.add(readingEvent);
            getActivity().startActivity(AddAnEventActivity.newIntent(events, getActivity(), getString(R.string.log_edit_event_title), true, DateTime.now().getMillis(), null, false));
        }
    };

    /**
     * Creates a new instance of the dialog.
     *
     * @param summary         The averages summary data
     * @param rangeService    The range settings
     * @param userSettings    The user's settings
     * @param dismissListener Notified when the dialog is dismissed
     * @return The dialog
     */
    public static ReadingsDialog newInstance(AveragesSummary summary, ReadingRangeManager rangeService,
                                             GlucoseUnitFormatter userSettings,
                                             OnDismissListener dismissListener) {
        // No view exists yet, so setData only stores values here, and its updateReadingCounts call
        // finds every text view null and draws nothing.
        ReadingsDialog dialog = new ReadingsDialog();
        // The style has to be set before the dialog is created, so it is applied here rather than
        // after the dialog is shown.
        dialog.setStyle(STYLE_NORMAL, R.style.AppTheme);
        dialog.setData(summary);
        dialog.setRangeSettings(rangeService);
        dialog.setUserSettings(userSettings);
        dialog.setDismissListener(dismissListener);
        return dialog;
    }

    /**
     * Wired to the left button by ReadingsDialog_ViewBinding.
     */
    protected void onBackClicked() {
        dismiss();
    }

    /**
     * Updates the count for all three
     * values (low, high and in range).
     */
    private void updateReadingCounts() {
        // Each view is null-checked because this also runs from setData before the views are
        // bound, and after the binding clears them. Example: lowCount 3 shows "3" in the low
        // color, while lowCount 0 shows the no-value text in dark gray.
        if (mLowReadingsTextView != null) {
            mLowReadingsTextView.setText(lowCount != 0 ? String.valueOf(lowCount) : getResources().getString(R.string.averages_no_value_short));
            mLowReadingsTextView.setTextColor(ContextCompat.getColor(getContext(), lowCount != 0 ? R.color.low : R.color.dark_gray));
        }
        if (mInRangeReadingsTextView != null) {
            mInRangeReadingsTextView.setText(inRangeCount != 0 ? String.valueOf(inRangeCount) : getResources().getString(R.string.averages_no_value_short));
            mInRangeReadingsTextView.setTextColor(ContextCompat.getColor(getContext(), inRangeCount != 0 ? R.color.normal : R.color.dark_gray));
        }
        if (mHighReadingsTextView != null) {
            mHighReadingsTextView.setText(highCount != 0 ? String.valueOf(highCount) : getResources().getString(R.string.averages_no_value_short));
            mHighReadingsTextView.setTextColor(ContextCompat.getColor(getContext(), highCount != 0 ? R.color.high : R.color.dark_gray));
        }
    }

    /**
     * Sets the data used to populate this dialog.
     *
     * @param summary The averages summary data
     */
    public void setData(AveragesSummary summary) {
        // The counts come straight from the summary and are not recomputed from the readings list.
        lowCount = summary.getLowCount();
        inRangeCount = summary.getInRangeCount();
        highCount = summary.getHighCount();
        // Once the adapter holds this list, pointing the field at a new list would leave the
        // adapter with the old rows. The list is therefore cleared, refilled and then announced
        // through adapter.c().
        if (readings != null) {
            readings.clear();
            readings.addAll(summary.getReadings());
        } else {
            // The first call keeps the summary's own list object as the shared list.
            readings = summary.getReadings();
        }

        updateReadingCounts();
        if (adapter != null) {
            adapter.c();
        }
    }

    /**
     * Sets the {@link ReadingRangeManager} for this dialog.
     * @param rangeSettings The range settings
     */
    private void setRangeSettings(ReadingRangeManager rangeSettings) {
        this.rangeSettings = rangeSettings;
    }

    /**
     * Sets the {@link GlucoseUnitFormatter} for this dialog.
     * @param userSettings The user's settings
     */
    public void setUserSettings(GlucoseUnitFormatter userSettings) {
        this.userSettings = userSettings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system recreates (rotation, process restore) has none of the readings and
        // settings newInstance set, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind looks up ReadingsDialog_ViewBinding, which fills the four view fields
        // and wires the back button.
        View view = inflater.inflate(R.layout.dialog_readings, container);
        ButterKnife.bind(this, view);

        mReadingsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Redraws the counts that the setData call from newInstance skipped while the views were
        // null.
        updateReadingCounts();
        if (mReadingsRecyclerView != null) {
            // The adapter receives the same readings list that later setData calls refill, and
            // userSettings must already be set, as newInstance does.
            ReadingsAdapter2.ReadingsAdapterBuilder builder = ReadingsAdapter2.builder()
                    .setContext(getActivity())
                    .setReadings(readings)
                    .setListener(itemListener)
                    .setRangeService(rangeSettings)
                    .setUnitOfMeasure(userSettings.getUnitOfMeasure());
            adapter = builder.build();
            mReadingsRecyclerView.setAdapter(adapter);
        }
        return view;
    }

    private void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
