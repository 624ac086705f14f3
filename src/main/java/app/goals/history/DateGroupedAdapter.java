/*
 * Turns glucose entries and timestamp-keyed goals into the sections of a grouped history list.
 * Entries are bucketed by UTC day, then goals are walked newest first. A weekly goal yields one
 * EnabledActivityTarget per range from the goal repository, titled recent, later or by its dates.
 * Any other goal yields one ReadingGroup per day, from its own day to the day before the newer
 * goal, or to today. Consecutive goals of one frequency share a section map. Sections are then
 * sorted by item timestamp, and the first item becomes the current goal. Adapter section 0 is one
 * fixed row, and section n shows sections entry n-1.
 */
package app.goals.history;

import app.content.SummaryFrequency;

import app.model.EnabledActivityTarget;
import app.model.ReadingGroup;
import app.model.BaseItem;

import android.content.Context;
import android.view.ViewGroup;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;

import app.ui.adapters.SectionedAdapter;

import app.ui.holders.ItemViewHolder;

public abstract class DateGroupedAdapter extends SectionedAdapter<ItemViewHolder, ItemViewHolder, ItemViewHolder> {
    protected final HistoryListener listener;
    protected final Context context;
    /**
     * After construction this is in descending key order, so iteration yields the newest goal
     * first and the last key is the oldest.
     */
    protected Map<Long, BaseItem> goalsByTime;
    /**
     * Holds the entries of the current goal; set by selectFirstSection and left empty when no
     * section exists.
     */
    protected List<GlucoseEntry> visibleEntries;
    /**
     * Each map goes from display title to item. List index i is adapter section i+1, because
     * adapter section 0 is the fixed top row.
     */
    protected List<Map<String, BaseItem>> sections;
    protected List<GlucoseEntry> healthEntries;
    protected LocalizationService userProfileService;
    /**
     * Cached by getSectionCount, and equal to one more than sections.size() at that call.
     */
    protected int sectionCount;
    /**
     * currentCount and currentGoal are the getIndex value and the item picked by
     * selectFirstSection; they stay 0 and null when no sections exist.
     */
    protected int currentCount;
    protected BaseItem currentGoal;
    protected GoalRepository goalRepository;

    public DateGroupedAdapter(Context context, HistoryListener listener, Map<Long, BaseItem> goalsByTime, List<GlucoseEntry> entries, GoalRepository goalRepository, LocalizationService userProfileService) {
        this.context = context;
        this.listener = listener;
        this.goalRepository = goalRepository;
        this.userProfileService = userProfileService;
        this.healthEntries = entries;
        // Copying into a TreeMap sorts by timestamp key and the descending view reverses it, so
        // buildSections visits the newest goal first; the caller's map is left as it was.
        this.goalsByTime = new TreeMap<>(goalsByTime).descendingMap();
        this.sections = new ArrayList<>();
        this.visibleEntries = new ArrayList<>();
        // Must run last, because it reads goalsByTime, healthEntries, context and goalRepository
        // set above.
        buildSections();
    }

    /**
     * All day math here is in UTC, so bucket keys and goal keys compare on UTC calendar days.
     */
    private DateTime toDateTime(long time) {
        return new DateTime(time, DateTimeZone.UTC);
    }

    /**
     * Returns the oldest non-zero goal key. The descending order puts the oldest key at the end,
     * so the scan walks back from there past zero keys. For keys 500, 200, 0 it reads 0, then
     * stops at 200. With no non-zero key it returns the epoch instant.
     */
    private DateTime getLastGoalIndex() {
        int i = goalsByTime.keySet().size();
        long key = 0;
        while (i > 0) {
            key = (long) goalsByTime.keySet().toArray()[i - 1];
            if (key != 0) {
                break;
            }

            i--;
        }

        return toDateTime(key);
    }

    /**
     * Joins the prefix, the first date as MMM d, a range separator resource and the second date. A
     * separate separator resource is used when the user country is JP, and callers choose which
     * date comes first.
     */
    private String getFormattedStringDates(String prefix, long future, long past) {
        String futureString = DateTimeUtils.formatBestDateTimePattern(context, toDateTime(future), "MMM d", false, true);
        String pastString = DateTimeUtils.formatBestDateTimePattern(context, toDateTime(past), "MMM d", false, true);

        if (userProfileService.getUserCountry().equals("JP")) {
            return prefix + futureString + context.getString(R.string.reveal_goal_future_to_past_range_title_format_kanji) + pastString;
        }

        return prefix + futureString + context.getString(R.string.reveal_goal_future_to_past_range_title_format) + pastString;
    }

    /**
     * True once any section already holds the later title; buildSections checks it so that title
     * is given to at most one item across all sections.
     */
    private boolean hasLaterSectionAddded() {
        for (Map<String, BaseItem> currSection : sections) {
            if (currSection.containsKey(context.getString(R.string.reveal_goal_section_title_later))) {
                return true;
            }
        }

        return false;
    }

    /**
     * The same scan for the recent title, which buildSections likewise assigns at most once.
     */
    private boolean hasRecentSectionAddded() {
        for (Map<String, BaseItem> currSection : sections) {
            if (currSection.containsKey(context.getString(R.string.reveal_goal_section_title_recent))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Orders map entries by their item's timestamp, larger first, with equal timestamps giving 0.
     * For timestamps 9 and 4 it returns -1, placing 9 first. Comparing instead of subtracting
     * keeps long values from overflowing an int result.
     */
    private static int compareByValueDesc(Object entry1, Object entry2) {
        long value1 = ((BaseItem) ((Map.Entry) entry1).getValue()).getTimestamp();
        long value2 = ((BaseItem) ((Map.Entry) entry2).getValue()).getTimestamp();
        return (value1 == value2 ? 0 : (value1 > value2 ? -1 : 1));
    }


    /**
     * Sorts every section newest first, then takes the first item of the first section as the
     * current goal. A daily item is removed from its section, and a section emptied this way is
     * dropped, so that day no longer counts as a list row. A weekly item stays in place.
     */
    private void selectFirstSection() {
        if (sections.size() > 0) {
            //SORT EACH SECTION BY VALUE DESC
            List<Map<String, BaseItem>> sortedSections = new ArrayList<>();

            for (Map<String, BaseItem> curSection : sections) {
                sortedSections.add(sortByValueDesc(curSection));
            }

            // sections now holds the sorted copies, so the removals below change the adapter's
            // data, not the maps built by buildSections.
            sections = sortedSections;

            // After sorting, the first entry here is the item with the largest timestamp in that
            // section.
            Map<String, BaseItem> first = sortedSections.get(0);
            String key = first.entrySet().iterator().next().getKey();

            if (first.entrySet().iterator().next().getValue().getProfile().equals(SummaryFrequency.DAILY)) {
                visibleEntries = ((ReadingGroup) first.entrySet().iterator().next().getValue()).getReadings();
                currentGoal = first.entrySet().iterator().next().getValue();
                currentCount = first.entrySet().iterator().next().getValue().getIndex();

                //REMOVE SELECTED KEY
                first.remove(key);

                //REMOVE FIRST SECTION IF EMPTY
                if (first.isEmpty()) {
                    sections.remove(0);
                }
            } else {
                // Any non-daily item is cast to EnabledActivityTarget. Its per-day lists are
                // concatenated in map order, which buildSections filled newest day first.
                EnabledActivityTarget target = (EnabledActivityTarget) first.get(key);
                visibleEntries = new ArrayList<>();
                for (Map.Entry<String, List<GlucoseEntry>> entry : target.getEntriesByDate().entrySet()) {
                    visibleEntries.addAll(entry.getValue());
                }

                currentCount = target.getIndex();
                currentGoal = target;
            }

        }
    }

    /**
     * Walks goals newest first. prevStart carries the day before the previous goal's key (0 before
     * the first goal). frequencyType carries the previous goal's frequency, which decides whether
     * a goal opens a new section or extends the last one.
     */
    private void buildSections() {
        Map<Long, List<GlucoseEntry>> groupedEntries = groupEntriesByDay();
        SummaryFrequency frequencyType = null;
        long prevStart = 0;

        for (Map.Entry<Long, BaseItem> goalIndex : goalsByTime.entrySet()) {
            long target = goalIndex.getKey();
            SummaryFrequency sectionType = goalIndex.getValue().getProfile();

            // Weekly branch: builds one item per range from buildRanges, starting at today for the
            // first goal or at the previous cut-off otherwise.
            if (sectionType.equals(SummaryFrequency.WEEKLY)) {
                DateTime start = null;
                if (prevStart == 0) {
                    start = DateTimeUtils.getTodayUtcMidnight();
                } else {
                    start = toDateTime(prevStart);
                }

                Map<String, BaseItem> weeklySectionMap = new LinkedHashMap<>();

                // A weekly goal after another weekly goal appends to the same section, and the
                // fresh empty map is discarded. Either way weeklySectionMap is already in
                // sections, so the title checks below see items added earlier in this loop.
                if (frequencyType == SummaryFrequency.WEEKLY) {
                    weeklySectionMap = sections.get(sections.size() - 1);
                } else {
                    sections.add(weeklySectionMap);
                }

                List<DateTime[]> rangesDate = goalRepository.buildRanges(start, toDateTime(target));

                for (DateTime[] dateTimesRange : rangesDate) {
                    EnabledActivityTarget goal = new EnabledActivityTarget(SummaryFrequency.WEEKLY, goalIndex.getValue().getIndex());
                    // Only the range equal to the last one in the list is marked deleted;
                    // Arrays.equals compares the DateTime elements by value.
                    goal.setDeleted(Arrays.equals(rangesDate.get(rangesDate.size() - 1), dateTimesRange));

                    //GLUCOSE ENTRY GROUPED BY WEEKS DAY
                    long groupedWeekEnd = dateTimesRange[0].getMillis();
                    // Index 1 is the earlier bound and index 0 the later. The filter below keeps a
                    // day d only when start <= d <= end, compared by date only.
                    long groupedWeekStart = dateTimesRange[1].getMillis();
                    Map<String, List<GlucoseEntry>> trasformedGlucoseEntry = new LinkedHashMap<>();

                    for (Map.Entry<Long, List<GlucoseEntry>> end : groupedEntries.entrySet()) {
                        long entryDate = end.getKey();

                        // Keep only the days inside this week's range.
                        if (((DateTimeComparator.getDateOnlyInstance().compare(toDateTime(entryDate), toDateTime(groupedWeekStart)) < 0)) || (DateTimeComparator.getDateOnlyInstance().compare(toDateTime(groupedWeekEnd), toDateTime(entryDate)) < 0)) {
                            continue;
                        }

                        // Insertion follows groupedEntries, which runs newest day first, so the
                        // item's per-day map runs that way too.
                        String dateKey = DateTimeUtils.formatBestDateTimePattern(context, toDateTime(entryDate), "EEEE, MMM d", false, false);
                        trasformedGlucoseEntry.put(dateKey, end.getValue());
                    }

                    // The week start becomes the item's timestamp, which selectFirstSection sorts
                    // on.
                    goal.setTimestamp(groupedWeekStart);
                    goal.setEntriesByDate(trasformedGlucoseEntry);
                    goal.setEnabled(false);

                    // This day count picks the title. At most 7 gets recent and at most 14 gets
                    // later, each only while no section holds that title yet; anything else is
                    // titled by its date range. For example, ranges at 3 and 5 days become recent
                    // and later.
                    int daysBetweenTarget = DateTimeUtils.daysBetween(new DateTime().getMillis(), groupedWeekStart);

                    if ((daysBetweenTarget <= 7) && !hasRecentSectionAddded()) {
                        //ACTIVE IF IS NOT FIRST WEEK
                        goal.setActive(!Arrays.equals(rangesDate.get(0), dateTimesRange));
                        weeklySectionMap.put(context.getString(R.string.reveal_goal_section_title_recent), goal);
                    } else if ((daysBetweenTarget <= 14) && !hasLaterSectionAddded()) {
                        weeklySectionMap.put(context.getString(R.string.reveal_goal_section_title_later), goal);
                    } else if ((daysBetweenTarget <= 14) && hasRecentSectionAddded() && !hasLaterSectionAddded()) {
                        weeklySectionMap.put(context.getString(R.string.reveal_goal_section_title_later), goal);
                    } else {
                        // The fallback title is the past-range prefix on its own line, then both
                        // dates. For a ja default language the start date is written first;
                        // otherwise the end date comes first.
                        String header = context.getString(R.string.reveal_goal_past_range_title_format) + "\n";
                        if (Locale.getDefault().getLanguage().equals("ja")) {
                            weeklySectionMap.put(getFormattedStringDates(header, groupedWeekStart, groupedWeekEnd), goal);
                        } else {
                            weeklySectionMap.put(getFormattedStringDates(header, groupedWeekEnd, groupedWeekStart), goal);
                        }
                    }
                }

                // The next, older goal ends on the day before this goal's key.
                prevStart = toDateTime(target).minusDays(1).getMillis();
                frequencyType = goalIndex.getValue().getProfile();
            } else {
                // Non-weekly branch: builds one ReadingGroup per day from this goal's day through
                // prevStart, both inclusive by date.
                Map<String, BaseItem> sectionMap = new LinkedHashMap<>();

                // For the first goal, its span reaches up to today.
                if (prevStart == 0) {
                    prevStart = DateTimeUtils.getTodayUtcMidnight().getMillis();
                }

                for (Map.Entry<Long, List<GlucoseEntry>> end : groupedEntries.entrySet()) {
                    long entryDate = end.getKey();

                    // Skips days before the goal's day or after the cut-off. With goal day D-3 and
                    // cut-off D it keeps D, D-1, D-2 and D-3, in that order.
                    if ((DateTimeComparator.getDateOnlyInstance().compare(toDateTime(entryDate), toDateTime(target)) < 0) || (DateTimeComparator.getDateOnlyInstance().compare(toDateTime(prevStart), toDateTime(entryDate)) < 0)) {
                        continue;
                    }

                    List<GlucoseEntry> glucoseEntries = new ArrayList<>();
                    ReadingGroup goal = new ReadingGroup(SummaryFrequency.DAILY, goalIndex.getValue().getIndex());

                    //SET TITLE
                    String title = DateTimeUtils.formatBestDateTimePattern(context, toDateTime(entryDate), "EEEE, MMM d", false, false);

                    // The day matching the goal's own day is marked deleted; the match is on
                    // formatted labels, ignoring case.
                    if (title.equalsIgnoreCase(DateTimeUtils.formatBestDateTimePattern(context, toDateTime(target), "EEEE, MMM d", false, false))) {
                        goal.setDeleted(true);
                    }

                    // Entries are copied into a new list, so the day bucket's list is not the one
                    // handed to the group.
                    glucoseEntries.addAll(end.getValue());
                    goal.setReadings(glucoseEntries);
                    sectionMap.put(title, goal);
                }

                // A new section opens for the first goal or when the frequency changes; otherwise
                // these days merge into the last section.
                if ((frequencyType == null) || !frequencyType.equals(goalIndex.getValue().getProfile())) {
                    sections.add(sectionMap);
                } else {
                    sections.get(sections.size() - 1).putAll(sectionMap);
                }

                prevStart = toDateTime(target).minusDays(1).getMillis();
                frequencyType = goalIndex.getValue().getProfile();
            }
        }

        // Runs only after all sections exist, because it sorts them and picks the current goal.
        selectFirstSection();
    }

    /**
     * Buckets entries by the UTC start of their day. It then adds an empty bucket for each day
     * from today back to the oldest goal's day, so days without readings still get a row. The
     * buckets are returned newest day first.
     */
    private Map<Long, List<GlucoseEntry>> groupEntriesByDay() {

        // Today's local calendar date, relabelled as UTC midnight so it lines up with the UTC
        // bucket keys.
        DateTime todayDate = DateTime.now().withTimeAtStartOfDay().withZoneRetainFields(DateTimeZone.UTC);
        TreeMap<Long, List<GlucoseEntry>> groupedEntries = new TreeMap<>();

        for (GlucoseEntry entry : healthEntries) {
            long dateInMillis = toDateTime(entry.getTimestamp())
                    .withTimeAtStartOfDay()
                    .getMillis();

            List<GlucoseEntry> entries = groupedEntries.get(dateInMillis);
            if (entries == null) {
                entries = new ArrayList<>();
                groupedEntries.put(dateInMillis, entries);
            }

            entries.add(entry);
        }

        DateTime lastEntryDate = getLastGoalIndex();
        int temp = 0;

        // Inclusive at both ends by date only. With today D and oldest goal D-2 it ensures buckets
        // exist for D, D-1 and D-2.
        while (DateTimeComparator.getDateOnlyInstance().compare(todayDate.minusDays(temp), lastEntryDate) >= 0) {
            if (!groupedEntries.containsKey(todayDate.minusDays(temp).getMillis())) {
                groupedEntries.put(todayDate.minusDays(temp).getMillis(), new ArrayList<GlucoseEntry>());
            }
            temp++;
        }

        return groupedEntries.descendingMap();
    }

    /**
     * Returns a LinkedHashMap copy whose iteration runs from the largest item timestamp down.
     * Collections.sort is stable, so equal timestamps keep their earlier order.
     */
    private static Map sortByValueDesc(Map m) {
        List list = new LinkedList(m.entrySet());
        Collections.sort(list, (Comparator) (o1, o2) -> compareByValueDesc(o1, o2));

        Map result = new LinkedHashMap();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    @Override
    protected int getChildCount(int section) {
        // Section 0 is a single row, and section n lists the items of sections entry n-1. For
        // built sections of sizes 3 and 1 the counts are 1, 3 and 1.
        return section >= 1 ? sections.get(section - 1).size() : 1;
    }

    @Override
    protected int getSectionCount() {
        // Also stores the result in sectionCount.
        sectionCount = 1 + sections.size();
        return sectionCount;
    }

    @Override
    protected int getChildViewType(int section, int relativePosition) {
        // Uses two distinct view types: one for the top row in section 0 and another for every
        // list row.
        if (section == 0) {
            return Integer.MAX_VALUE;
        }

        return 2147483645;
    }

    @Override
    protected boolean hasHeader(int section) {
        // Only list sections have headers; section 0 has none.
        return section >= 1;
    }

    @Override
    protected boolean hasFooter(int section) {
        return false;
    }

    @Override
    protected ItemViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(ItemViewHolder holder, int position) {
    }
}
