package com.fenvevik.reveal.views;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.ReadingRangeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Scroll container for one logbook page: a bubble graph plus insulin, carbs and activity rows.
 * There is one column per key of the event map, and there are at most eight columns.
 */
public final class LogbookGraphContainerView extends ScrollView {

    public enum Period {
        WEEKLY, DAILY
    }

    LogbookBubbleView mLogbookBubbleView;
    LogbookOtherDetails mInsulinDetailsView;
    LogbookOtherDetails mCarbsDetailsView;
    LogbookOtherDetails mActivityDetailsView;
    TextView[] mHeaderTextViews;
    Space[] mHeaderSpacerViews;
    TextView mLastHeaderTextView;
    /**
     * This stays null until setEventMap runs. Column order is the TreeMap's string order of the
     * keys, so keys must sort in time order to show left to right.
     */
    private TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> eventMap;
    private Period mode = Period.WEEKLY;

    /**
     * The locale is fixed when the class loads, so later locale changes are not picked up.
     * SimpleDateFormat holds mutable state, so this shared instance should only be used from one
     * thread.
     */
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());

    /**
     * <p>Constructs LogbookGraphContainerView.</p>
     *
     * @param context LogbookGraphContainerView context
     */
    public LogbookGraphContainerView(Context context, Period mode) {
        // Same as the three-argument constructor, with no XML attributes.
        this(context, null, mode);
    }

    /**
     * <p>Constructs LogbookGraphContainerView.</p>
     *
     * @param context LogbookGraphContainerView context
     * @param attrs   AttributeSet associated with the LogbookGraphContainerView
     * @param mode    Period of time represented by each column of the view
     */
    public LogbookGraphContainerView(Context context, AttributeSet attrs, Period mode) {
        super(context, attrs);

        // The mode must be set before the first refresh. A null mode makes the switch in refresh
        // throw a NullPointerException.
        this.mode = mode;
        // This binds the child view fields. Every setter below depends on them being non-null.
        initViews();
    }

    /**
     * <p>Initialize the view.</p>
     */
    private void initViews() {
        View v = inflate(getContext(), R.layout.view_logbook_graph_container, this);
        ButterKnife.bind(this, v);
    }

    /**
     * A formatter is built on each call, so a change to the 24-hour setting applies on the next
     * refresh. For 14:00 this gives "14", or "2 PM" in 12-hour mode.
     */
    private String formatHour(DateTime localDate) {
        String pattern = DateFormat.is24HourFormat(getContext()) ? "HH" : "h a";

        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(localDate.toDate());
    }

    private String formatDay(DateTime localDate) {
        String displayDate = weekdayFormat.format(localDate.toDate());

        // The comparison uses the device's default time zone, so a key dated today shows the
        // "today" string instead of a weekday.
        if (LocalDate.now().equals(localDate.toLocalDate())) {
            displayDate = getContext().getString(R.string.app_common_today);
        }

        return displayDate;
    }

    /**
     * <p>Refresh updates the view to display the contents of the data cuirrently associated with the view.</p>
     */
    private void refresh() {
        // Only DAILY shows the eighth header. That view is also element 7 of mHeaderTextViews.
        switch (mode) {
            case DAILY:
                mLastHeaderTextView.setVisibility(VISIBLE);
                break;
            case WEEKLY:
                mLastHeaderTextView.setVisibility(GONE);
                break;
        }

        updateHeaders();
        updateInsulinDetails();
        updateCarbsDetails();
        updateActivityDetails();
    }

    /**
     * <p>Updates contents of the activity details view.</p>
     */
    private void updateActivityDetails() {
        mActivityDetailsView.setMode(LogbookGridView.LogbookViewMode.valueOf(mode.name()));
        mActivityDetailsView.setActivityDetails(eventMap);
    }

    /**
     * <p>Updates contents of the carbs details view.</p>
     */
    private void updateCarbsDetails() {
        mCarbsDetailsView.setMode(LogbookGridView.LogbookViewMode.valueOf(mode.name()));
        mCarbsDetailsView.setCarbsDetails(eventMap);
    }

    /**
     * <p>Updates contents of the logbook bubble view headers.</p>
     */
    private void updateHeaders() {
        // Both spacers show in DAILY and collapse in WEEKLY.
        for (Space spacer : mHeaderSpacerViews) {
            spacer.setVisibility(mode == Period.DAILY ? VISIBLE : GONE);
        }

        // In DAILY the first header is hidden, although the loop below still writes key 0 into it.
        mHeaderTextViews[0].setVisibility(mode == Period.DAILY ? GONE : VISIBLE);
        ArrayList<String> keys = new ArrayList<>(eventMap.keySet());
        // mHeaderTextViews has eight entries, so more than eight keys throws
        // ArrayIndexOutOfBoundsException. Each key must parse as a Joda DateTime string.
        for (int i = 0, length = keys.size(); i < length; i++) {
            String day = keys.get(i);
            DateTime localDate = new DateTime(day);
            if (mode == Period.WEEKLY) {
                mHeaderTextViews[i].setText(formatDay(localDate));
            } else {
                mHeaderTextViews[i].setText(formatHour(localDate));
            }

        }

        // The bubble view's row count is derived from the same map as the headers.
        mLogbookBubbleView.setNumberOfRows(eventMap);
    }

    /**
     * <p>Updates contents of the insulin details view.</p>
     */
    private void updateInsulinDetails() {
        mInsulinDetailsView.setMode(LogbookGridView.LogbookViewMode.valueOf(mode.name()));
        mInsulinDetailsView.setInsulinResults(eventMap);
    }

    /**
     * <p>Passes the range service and value on to the bubble view.</p>
     */
    public void highlightEvent(ReadingRangeManager rangeService, float y) {
        mLogbookBubbleView.bindBubbles(rangeService, y);
    }
    /******************************************** Getters and Setters *****************************************************/

    /**
     * <p>Sets the {@link LogbookGraphContainerView#eventMap}</p>
     *
     * @param eventMap a map from a period of time to all of the events that occurred during that time
     */
    public void setEventMap(TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> eventMap) {
        this.eventMap = eventMap;
        // The bubble view gets the events before refresh, which later calls setNumberOfRows on it.
        mLogbookBubbleView.setBloodGlucoseEvents(this.eventMap);
        refresh();
    }

    /**
     * <p>Sets the {@link LogbookGraphContainerView#mInsulinDetailsView} visibility</p>
     * @param isVisible whether the insulin details view is displayed or not
     */
    public void setInsulinPreference(boolean isVisible) {
        mInsulinDetailsView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * One listener is shared by the graph and all three detail rows.
     */
    public void setOnRowClickListener(final LogbookBubbleView.OnRowClickListener listener) {
        mLogbookBubbleView.setOnRowClickListener(listener);
        mInsulinDetailsView.setOnRowClickListener(listener);
        mCarbsDetailsView.setOnRowClickListener(listener);
        mActivityDetailsView.setOnRowClickListener(listener);
    }
}
