/*
 * Builds a sectioned list of glucose readings grouped by UTC day, with empty days filled in. The
 * constructor sorts countsByDate newest first and fills in the missing days. groupReadingsByDay
 * then files each day under the newest countsByDate key not later than it, labelled with its
 * formatted date. A day labelled as today is pulled out into todayReadings. Sections 0 and 1 hold
 * one child each, and every later section maps to sectionsByDate at index minus 2. Each of those
 * sections also gets a footer, whose title comes from the subclass's getDateLabel.
 */
package app.goals.history;

import app.databinding.ConstraintTextBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.views.ZigzagDrawable;

import app.ui.adapters.SectionedAdapter;

import app.ui.holders.ItemViewHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;

public abstract class DailyHistoryAdapter extends SectionedAdapter<ItemViewHolder, ItemViewHolder, ItemViewHolder> {

    protected final Context context;
    protected final HistoryListener callback;
    protected final GoalRepository service;
    protected List<GlucoseEntry> readings;
    protected Map<Long, Integer> countsByDate;
    /**
     * Keys are countsByDate keys in descending order, and each value maps a day label to that
     * day's readings in insertion order.
     */
    protected TreeMap<Long, LinkedHashMap<String, List<GlucoseEntry>>> sectionsByDate;
    protected List<GlucoseEntry> todayReadings;
    /**
     * Set by getSectionCount so onBindFooterViewHolder can tell which footer is last.
     */
    protected int itemCount2;
    private boolean firstIsToday;

    public DailyHistoryAdapter(Context context, GoalRepository service, HistoryListener callback, Map<Long, Integer> countsByDate, List<GlucoseEntry> readings) {
        this.context = context;
        this.service = service;
        this.callback = callback;
        this.readings = readings;
        // The descending view puts the newest key first, which isFirstDayToday, getFirstDateKey
        // and getCountAtPosition rely on.
        this.countsByDate = new TreeMap<>(countsByDate).descendingMap();
        // Orders keys descending, so with keys 100 and 200 the one at 200 comes first.
        sectionsByDate = new TreeMap<>(new Comparator<Long>() {
            @Override
            public int compare(Long l1, Long l2) {
                return l1.longValue() == l2.longValue() ? 0 : l1.longValue() > l2.longValue() ? -1 : 1;
            }
        });
        // Reads the first key of countsByDate, so countsByDate must not be empty here.
        firstIsToday = isFirstDayToday();
        todayReadings = new ArrayList<>();
        groupReadingsByDay();
    }

    /**
     * Walks keys from the oldest upward and stops at the first non-zero one. If the map is empty,
     * or every key is zero, the result is the start of the UTC epoch day.
     */
    private DateTime lastRecordedDay() {
        int length = countsByDate.keySet().size();
        Long millis = Long.valueOf(0);
        for (int k = length; k > 0; --k) {
            millis = (Long) countsByDate.keySet().toArray()[k - 1];
            if (!millis.equals(Long.valueOf(0))) {
                break;
            }
        }
        return new DateTime(millis, DateTimeZone.UTC).withTimeAtStartOfDay();
    }

    private boolean isFirstDayToday() {
        return DateTimeUtils.formatDateOrRelative(context, new DateTime(countsByDate.keySet().iterator().next(), DateTimeZone.UTC), "EEEE, MMM d", false).equalsIgnoreCase(context.getString(R.string.today));
    }

    /**
     * Looks only at the first label of the newest section, and drops that section if taking today
     * out leaves it empty.
     */
    private void moveTodayToFront() {
        if (sectionsByDate.size() > 0) {
            Map<String, List<GlucoseEntry>> firstSection = sectionsByDate.firstEntry().getValue();
            String todayKey = firstSection.entrySet().iterator().next().getKey();
            if (todayKey.equalsIgnoreCase(context.getString(R.string.today))) {
                todayReadings = firstSection.entrySet().iterator().next().getValue();
                firstSection.remove(todayKey);
                if (firstSection.isEmpty()) {
                    sectionsByDate.remove(sectionsByDate.firstEntry().getKey());
                }
            }
        }
    }

    private void groupReadingsByDay() {
        for (Map.Entry<Long, List<GlucoseEntry>> indexEntry : buildReadingsPerDay().entrySet()) {
            Long entryKey = indexEntry.getKey();
            long entryValue = entryKey;
            for (Map.Entry<Long, Integer> enumCode : countsByDate.entrySet()) {
                // Takes the first, newest bucket key on or before this day. With keys for day 10
                // and day 3, day 5 fails against 10 and matches 3. A day older than every key is
                // not added.
                if (DateTimeComparator.getDateOnlyInstance().compare(new DateTime(entryValue, DateTimeZone.UTC), new DateTime(enumCode.getKey().longValue(), DateTimeZone.UTC)) >= 0) {
                    LinkedHashMap<String, List<GlucoseEntry>> outerLevel = sectionsByDate.get(enumCode.getKey());
                    if (outerLevel == null) {
                        outerLevel = new LinkedHashMap<>();
                        sectionsByDate.put(enumCode.getKey(), outerLevel);
                    }
                    // A later day with the same label would replace the list stored under it.
                    outerLevel.put(DateTimeUtils.formatDateOrRelative(context, new DateTime(entryValue, DateTimeZone.UTC), "EEEE, MMM d", false), indexEntry.getValue());
                    break;
                }
            }
        }
        moveTodayToFront();
    }

    // Groups readings by day and adds empty days back to the earliest recorded day, at most 90 days.
    private Map<Long, List<GlucoseEntry>> buildReadingsPerDay() {
        DateTime today = DateTimeUtils.getTodayUtcMidnight();
        TreeMap<Long, List<GlucoseEntry>> byDay = new TreeMap<>();
        for (GlucoseEntry glucoseEntry : readings) {
            // Keys are UTC midnight millis, so readings from the same UTC day share one list.
            DateTime entryDay = new DateTime(glucoseEntry.getTimestamp(), DateTimeZone.UTC).withTimeAtStartOfDay();
            List<GlucoseEntry> dayEntries = byDay.get(entryDay.getMillis());
            if (dayEntries == null) {
                dayEntries = new ArrayList<>();
                byDay.put(entryDay.getMillis(), dayEntries);
            }
            dayEntries.add(glucoseEntry);
        }
        DateTime earliestDay = lastRecordedDay();
        int dayOffset = 0;
        int maxDays = 90;
        // Starts at today and steps back one day at a time. It stops after the earliest recorded
        // day or after 90 days, whichever comes first. If the earliest day is 3 days ago, offsets
        // 0 to 3 are checked, giving four days.
        while (DateTimeComparator.getDateOnlyInstance().compare(today.minusDays(dayOffset), earliestDay) >= 0 && dayOffset < maxDays) {
            if (!byDay.containsKey(today.minusDays(dayOffset).getMillis())) {
                byDay.put(today.minusDays(dayOffset).getMillis(), new ArrayList<>());
            }
            dayOffset++;
        }
        // Newest day first, which is the order groupReadingsByDay depends on.
        return byDay.descendingMap();
    }

    @Override
    protected int getChildCount(int position) {
        // Sections 0 and 1 always have one child each. A section at 2 or above returns the number
        // of day labels in sectionsByDate at index position minus 2, or 0 past the end.
        if (position >= 2) {
            position -= 2;
            int overallPosition = 0;
            for (Map.Entry<Long, LinkedHashMap<String, List<GlucoseEntry>>> indexEntry : sectionsByDate.entrySet()) {
                if (position == overallPosition) {
                    return indexEntry.getValue().keySet().size();
                }
                overallPosition++;
            }
            return 0;
        }
        return 1;
    }

    @Override
    protected int getSectionCount() {
        // Two fixed sections come before the day sections.
        itemCount2 = sectionsByDate.size() + 2;
        return itemCount2;
    }

    @Override
    protected int getChildViewType(int sectionAndPosition, int localPosition) {
        // Returns three distinct view types: one for section 0, one for section 1 and one shared
        // by every later section.
        if (sectionAndPosition == 0) {
            return Integer.MAX_VALUE;
        } else if (sectionAndPosition == 1) {
            return 2147483646;
        }
        else return 2147483645;
    }

    @Override
    protected boolean hasFooter(int sectionAndPosition) {
        return sectionAndPosition >= 2;
    }

    @Override
    protected boolean hasHeader(int sectionAndPosition) {
        return false;
    }

    /**
     * Indexes sectionsByDate directly, with no offset of 2, and copies the collections on each
     * call.
     */
    protected List<GlucoseEntry> getEntryAt(int sectionAndPosition, int localPosition) {
        return new ArrayList<>(new ArrayList<>(sectionsByDate.values()).get(sectionAndPosition).values()).get(localPosition);
    }

    protected String getTitleAt(int sectionAndPosition, int localPosition) {
        return new ArrayList<>(new ArrayList<>(sectionsByDate.values()).get(sectionAndPosition).keySet()).get(localPosition);
    }

    protected Long getFirstDateKey() {
        return countsByDate.entrySet().iterator().next().getKey();
    }

    /**
     * Treats position as a sectionsByDate index and returns its count from countsByDate.
     */
    protected int getDayCountAt(int position) {
        return getCountForDate(new ArrayList<>(sectionsByDate.keySet()).get(position - 0));
    }

    /**
     * Scans linearly and returns 0 when the timestamp is not a key.
     */
    protected int getCountForDate(Long timestamp) {
        for (Map.Entry<Long, Integer> indexEntry : countsByDate.entrySet()) {
            if (timestamp.equals(indexEntry.getKey())) {
                return indexEntry.getValue();
            }
        }

        return 0;
    }

    protected int getCountAtPosition(int position) {
        // Subtracts 1 if the newest day is today, otherwise 2, then indexes values newest first.
        // With firstIsToday true, position 2 reads index 1.
        return new ArrayList<>(countsByDate.values()).get(position - (firstIsToday ? 1 : 2));
    }

    @Override
    protected ItemViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ItemViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bottomsheetfooter, parent, false));
    }


    @Override
    protected void onBindHeaderViewHolder(ItemViewHolder holder, int position) {
    }

    @Override
    protected void onBindFooterViewHolder(ItemViewHolder holder, int position) {
        // Positions here are section indices, and only sections 2 and up have footers.
        int count = getCountAtPosition(position);
        TextView titleText = ((ConstraintTextBinding) holder.getBinding()).titleText;
        View container = ((ConstraintTextBinding) holder.getBinding()).rootLayout;
        String atDate = getDateLabel(count);
        // Only the last section gets view_more with a shadow border and no top offset. Every other
        // footer gets view_less with a zigzag background, top padding and a negative top margin
        // taken from dimension resources.
        if (position == itemCount2 - 1) {
            ((ConstraintTextBinding) holder.getBinding()).subtitleText.setText(R.string.view_more);
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.border_shadow));
            container.setPadding(0, 0, 0, 0);
            RecyclerView.LayoutParams lastParams = (RecyclerView.LayoutParams) container.getLayoutParams();
            lastParams.topMargin = 0;
            container.setLayoutParams(lastParams);
        } else {
            ((ConstraintTextBinding) holder.getBinding()).subtitleText.setText(R.string.view_less);
            container.setBackground(new ZigzagDrawable());
            container.setPadding(0, context.getResources().getDimensionPixelSize(2131166256), 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) container.getLayoutParams();
            params.topMargin = -context.getResources().getDimensionPixelSize(2131166255);
            container.setLayoutParams(params);
        }
        titleText.setText(atDate);
    }

    /**
     * Subclasses turn a day count into the footer title.
     */
    protected abstract String getDateLabel(int count);


    protected void onRecycleViewHolder(ItemViewHolder holder, int position) {

    }

}
