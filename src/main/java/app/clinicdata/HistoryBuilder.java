/*
 * Builds a per-day history of glucose readings and logged events for the last N days, with each
 * day split into five time slots. buildHistory creates one ReadingSet per day, newest first, and
 * records each day's date key in indexByKey. loadReadings then queries results and events for the
 * same window, finds each row's day by that key and its slot through rangeIndexOf, and hands
 * glucose rows to addReading, while other events only flag a slot. Nothing clears days or
 * indexByKey, so a second load on the same builder adds another set of days.
 */
package app.clinicdata;

import android.content.Context;
import android.database.Cursor;

import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.entities.LogEntry;
import com.fenvevik.reveal.entities.PeriodBoundaries;
import com.fenvevik.reveal.entities.ReadingSet;
import com.fenvevik.reveal.entities.ReadingSlot;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;

import app.content.TrendCategory;

import preferences.BooleanPreference;

import reading.groups.ValueComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HistoryBuilder {
    private final Context context;
    private final GlucoseUnitFormatter converter;
    /**
     * Window length set by buildHistory and read by loadReadings to build the query's date bounds.
     */
    private int dayCount;
    private final List<ReadingSet> days = new ArrayList<>();
    /**
     * Maps a day's formatted date to its position in days; positions hold only until the final
     * sort reorders the list.
     */
    private final HashMap<String, Integer> indexByKey = new HashMap<>();
    private boolean noData = true;
    /**
     * Scratch bounds overwritten by every rangeIndexOf call; loadReadings reads them right after
     * that call to pass the matching slot's bounds to addReading.
     */
    private Calendar range0End;
    private Calendar range0Start;
    private Calendar range1End;
    private Calendar range1Start;
    private Calendar range2End;
    private Calendar range2Start;
    private Calendar range3End;
    private Calendar range3Start;
    private Calendar range4End;
    private Calendar range4Start;
    private final PeriodBoundaries ranges;
    private final boolean featureEnabled;
    private final GlucoseRange settings;

    /**
     * The flag value is read once here, so a later change is not seen by this builder. The current
     * range and the flag feed the colour that addReading computes for each entry, and the time
     * slots drive every slot boundary.
     */
    public HistoryBuilder(Context context2, ReadingRangeManager rangeManager, BooleanPreference bannerFlag, GlucoseUnitFormatter converter2) {
        this.ranges = new UserProfileStore(context2).getTimeSlots();
        this.context = context2;
        this.converter = converter2;
        this.settings = rangeManager.getCurrentRange();
        this.featureEnabled = bannerFlag.get();
    }

    private void loadYear() {
        // Always uses 365 days, whatever the year's length.
        loadDays(365);
    }

    /**
     * The order matters. buildHistory sets dayCount and fills indexByKey, both of which
     * loadReadings needs. Sorting must come last because loadReadings addresses days by their
     * unsorted positions.
     */
    private void loadDays(int dayCount2) {
        buildHistory(dayCount2);
        loadReadings();
        Collections.sort(this.days, Collections.reverseOrder(new ValueComparator()));
    }

    /**
     * Creates a day with five empty entries (timestamp 0, no goal) carrying slot bounds from
     * PeriodBoundaries, then stores the day's key. Each entry's end time holds the bound that
     * rangeIndexOf treats as the slot's start; addReading keeps the same arrangement, so both
     * sides agree.
     */
    private void addDay(Calendar date) {
        LogEntry range0 = new LogEntry(null, "", false, false, -16777216, 0);
        range0.setEndTime(this.ranges.getMidnight(date.getTimeInMillis()).getTimeInMillis());
        range0.setStartTime(this.ranges.getEveningStart(date.getTimeInMillis()).getTimeInMillis());
        ReadingSlot slot0 = new ReadingSlot(0, range0);
        LogEntry range1 = new LogEntry(null, "", false, false, -16777216, 0);
        range1.setEndTime(this.ranges.getEveningEndCalendar(date.getTimeInMillis()).getTimeInMillis());
        range1.setStartTime(this.ranges.getMorningEnd(date.getTimeInMillis()).getTimeInMillis());
        ReadingSlot slot1 = new ReadingSlot(1, range1);
        LogEntry range2 = new LogEntry(null, "", false, false, -16777216, 0);
        range2.setEndTime(this.ranges.getMorningStartCalendar(date.getTimeInMillis()).getTimeInMillis());
        range2.setStartTime(this.ranges.getPreviousDayEnd(date.getTimeInMillis()).getTimeInMillis());
        ReadingSlot slot2 = new ReadingSlot(2, range2);
        LogEntry range3 = new LogEntry(null, "", false, false, -16777216, 0);
        range3.setEndTime(this.ranges.getDayStartCalendar(date.getTimeInMillis()).getTimeInMillis());
        range3.setStartTime(this.ranges.getAfternoonEnd(date.getTimeInMillis()).getTimeInMillis());
        ReadingSlot slot3 = new ReadingSlot(3, range3);
        LogEntry range4 = new LogEntry(null, "", false, false, -16777216, 0);
        range4.setEndTime(this.ranges.getAfternoonStartCalendar(date.getTimeInMillis()).getTimeInMillis());
        range4.setStartTime(this.ranges.getDayEnd(date.getTimeInMillis()).getTimeInMillis());
        ReadingSlot slot4 = new ReadingSlot(4, range4);
        ReadingSet model = new ReadingSet(date.getTimeInMillis(), slot0, slot1, slot2, slot3, slot4);
        this.days.add(model);
        this.indexByKey.put(DateTimeUtils.formatMonthDayNumeric(date.getTimeInMillis(), true), Integer.valueOf(this.days.size() - 1));
    }

    /**
     * Recomputes all ten bounds for the given time's day and stores them in the range fields. It
     * then returns the first slot whose bounds contain the time, both ends inclusive, checking 0
     * to 4 in order, so a time on a shared boundary goes to the lower index; -1 means no slot
     * matched.
     */
    private int rangeIndexOf(Calendar time) {
        this.range0Start = this.ranges.getMidnight(time.getTimeInMillis());
        this.range0End = this.ranges.getEveningStart(time.getTimeInMillis());
        this.range1Start = this.ranges.getEveningEndCalendar(time.getTimeInMillis());
        this.range1End = this.ranges.getMorningEnd(time.getTimeInMillis());
        this.range2Start = this.ranges.getMorningStartCalendar(time.getTimeInMillis());
        this.range2End = this.ranges.getPreviousDayEnd(time.getTimeInMillis());
        this.range3Start = this.ranges.getDayStartCalendar(time.getTimeInMillis());
        this.range3End = this.ranges.getAfternoonEnd(time.getTimeInMillis());
        this.range4Start = this.ranges.getAfternoonStartCalendar(time.getTimeInMillis());
        this.range4End = this.ranges.getDayEnd(time.getTimeInMillis());
        if (time.getTimeInMillis() >= this.range0Start.getTimeInMillis() && time.getTimeInMillis() <= this.range0End.getTimeInMillis()) {
            return 0;
        }
        if (time.getTimeInMillis() >= this.range1Start.getTimeInMillis() && time.getTimeInMillis() <= this.range1End.getTimeInMillis()) {
            return 1;
        }
        if (time.getTimeInMillis() >= this.range2Start.getTimeInMillis() && time.getTimeInMillis() <= this.range2End.getTimeInMillis()) {
            return 2;
        }
        if (time.getTimeInMillis() >= this.range3Start.getTimeInMillis() && time.getTimeInMillis() <= this.range3End.getTimeInMillis()) {
            return 3;
        }
        return (time.getTimeInMillis() < this.range4Start.getTimeInMillis() || time.getTimeInMillis() > this.range4End.getTimeInMillis()) ? -1 : 4;
    }

    private void loadReadings() {
        // The window runs from dayCount-1 days before today up to, but not including, tomorrow;
        // with dayCount 7 the offset is -6 days, which covers today and the six prior days.
        // Glucose rows get eventtype 1, and events get value 0 and manual 1. Events with isprime
        // set are dropped, as are type-2 events from one particular source, unless the source is
        // null. Rows come newest first.
        Cursor cursor = RevealDatabaseHelper.getInstance(this.context).openReadable().rawQuery("SELECT  id AS id,  tagtype AS tagtype_glucose, 1 As eventtype, ismanual AS ismanual_glucose, value AS glucose_value, readingdate AS readingdate, active AS active FROM user_results WHERE strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') >= DATE('now', '" + ((this.dayCount - 1) * -1) + " days', 'localtime') AND strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') < DATE('now', '1 days', 'localtime') AND active = 1 UNION ALL SELECT id AS id,  type AS tagtype_glucose, eventtype AS eventtype, 1 As ismanual_glucose, 0 AS glucose_value, readingdate AS readingdate, active AS active FROM user_events WHERE strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') >= DATE('now', '" + ((this.dayCount - 1) * -1) + " days', 'localtime') AND strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') < DATE('now', '1 days', 'localtime') AND active = 1 AND isprime = 0 AND ((eventtype =2 AND source !='FITBIT' OR source IS NULL) OR eventtype !=2) ORDER BY readingdate DESC", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                this.noData = false;
                do {
                    float glucose = cursor.getFloat(cursor.getColumnIndex("glucose_value"));
                    long completeDate = cursor.getLong(cursor.getColumnIndex("readingdate"));
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    UtcCalendar time = new UtcCalendar();
                    time.setTimeInMillis(completeDate);
                    Calendar recorded = time.toLocalCalendar();
                    // The key must match the one addDay stored for the same day; rows whose key is
                    // not found are skipped.
                    String date = DateTimeUtils.formatMonthDayNumeric(completeDate, false);
                    if (this.indexByKey.containsKey(date)) {
                        int index = this.indexByKey.get(date).intValue();
                        // Must run before the range fields are read below, since it refreshes them
                        // for this row's day.
                        int slot = rangeIndexOf(recorded);
                        int eventType = cursor.getInt(cursor.getColumnIndex("eventtype"));
                        if (eventType == 1) {
                            int manual = cursor.getInt(cursor.getColumnIndex("ismanual_glucose"));
                            int tagType = cursor.getInt(cursor.getColumnIndex("tagtype_glucose"));
                            String value = AppUtils2.getResultLabel(this.context, this.converter.toDisplayUnitValue(glucose), true, false, this.converter);
                            ReadingSlot reading;
                            long start;
                            long end;
                            if (slot == 0) {
                                reading = this.days.get(index).getFirst();
                                start = this.range0Start.getTimeInMillis();
                                end = this.range0End.getTimeInMillis();
                            } else if (slot == 1) {
                                reading = this.days.get(index).getSecond();
                                start = this.range1Start.getTimeInMillis();
                                end = this.range1End.getTimeInMillis();
                            } else if (slot == 2) {
                                reading = this.days.get(index).getThird();
                                start = this.range2Start.getTimeInMillis();
                                end = this.range2End.getTimeInMillis();
                            } else if (slot != 3) {
                                reading = this.days.get(index).getFifth();
                                start = this.range4Start.getTimeInMillis();
                                end = this.range4End.getTimeInMillis();
                            } else {
                                reading = this.days.get(index).getFourth();
                                start = this.range3Start.getTimeInMillis();
                                end = this.range3End.getTimeInMillis();
                            }
                            // start and end land in the positions of addReading's endTime and
                            // startTime parameters, which matches how addDay fills each entry.
                            addReading(slot, reading, id, value, manual, recorded, start, end, tagType);
                        } else if (eventType != TrendCategory.STEPS.getCode()) {
                            if (slot == 0) {
                                this.days.get(index).getFirst().getEntry().setFlagged(true);
                            } else if (slot == 1) {
                                markNoData(this.days.get(index).getSecond());
                            } else if (slot == 2) {
                                markNoData(this.days.get(index).getThird());
                            } else if (slot == 3) {
                                markNoData(this.days.get(index).getFourth());
                            } else {
                                this.days.get(index).getFifth().getEntry().setFlagged(true);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Places one glucose reading in a slot; goal receives the row id. Tag 1 fills the primary
     * entry and tag 0 the secondary, creating an empty partner so both exist, while untagged
     * readings fill the main entry. Any other tag value matches no branch, and the reading is
     * dropped.
     */
    private void addReading(int range, ReadingSlot slot, String goal, String value, int ismanual, Calendar date, long endTime, long startTime, int resultTag) {
        int type;
        // The reading's tag only applies outside ranges 0 and 4; otherwise it is handled as untagged
        if (resultTag != -1 && range != 0 && range != 4) {
            // Example: tag 1 in slot 2 gives type 1; the same tag in slot 0 gives type 2.
            type = resultTag;
        } else {
            type = 2;
        }
        if (type == 1) {
            if (slot.getPrimaryEntry() == null) {
                LogEntry logEntry = new LogEntry(goal, value, ismanual == 1, false, AppUtils2.getResultColorFromString(this.context, value, resultTag, this.settings, this.featureEnabled, true, this.converter), date.getTimeInMillis());
                logEntry.setIndex(type);
                logEntry.setEndTime(endTime);
                logEntry.setStartTime(startTime);
                logEntry.setFlagged(slot.getEntry().getTags().size() > 0 || slot.getEntry().isFlagged());
                slot.setPrimaryEntry(logEntry);
            } else if (date.getTimeInMillis() > slot.getPrimaryEntry().getTimestamp()) {
                LogEntry logEntry2 = new LogEntry(goal, value, ismanual == 1, false, AppUtils2.getResultColorFromString(this.context, value, resultTag, this.settings, this.featureEnabled, true, this.converter), date.getTimeInMillis());
                logEntry2.replaceTags(slot.getPrimaryEntry().getTags(), slot.getPrimaryEntry().getTitle());
                logEntry2.setIndex(type);
                logEntry2.setEndTime(endTime);
                logEntry2.setStartTime(startTime);
                logEntry2.setFlagged(slot.getPrimaryEntry().isFlagged());
                slot.setPrimaryEntry(logEntry2);
            } else {
                slot.getPrimaryEntry().addTag(goal);
                slot.getPrimaryEntry().setFlagged(true);
            }
            if (slot.getSecondaryEntry() == null) {
                LogEntry logEntry3 = new LogEntry(null, "", false, false, -16777216, 0);
                logEntry3.setIndex(0);
                logEntry3.setEndTime(endTime);
                logEntry3.setStartTime(startTime);
                logEntry3.setFlagged(slot.getEntry().getTags().size() > 0 || slot.getEntry().isFlagged());
                slot.setSecondaryEntry(logEntry3);
            }
        } else if (type == 0) {
            if (slot.getSecondaryEntry() == null) {
                LogEntry logEntry4 = new LogEntry(goal, value, ismanual == 1, false, AppUtils2.getResultColorFromString(this.context, value, resultTag, this.settings, this.featureEnabled, true, this.converter), date.getTimeInMillis());
                logEntry4.setFlagged(slot.getEntry().getTags().size() > 0 || slot.getEntry().isFlagged());
                logEntry4.setIndex(type);
                logEntry4.setEndTime(endTime);
                logEntry4.setStartTime(startTime);
                slot.setSecondaryEntry(logEntry4);
            } else {
                if (date.getTimeInMillis() > slot.getSecondaryEntry().getTimestamp()) {
                    LogEntry logEntry5 = new LogEntry(goal, value, ismanual == 1, false, AppUtils2.getResultColorFromString(this.context, value, resultTag, this.settings, this.featureEnabled, true, this.converter), date.getTimeInMillis());
                    logEntry5.replaceTags(slot.getSecondaryEntry().getTags(), slot.getSecondaryEntry().getTitle());
                    logEntry5.setIndex(type);
                    logEntry5.setEndTime(endTime);
                    logEntry5.setFlagged(slot.getSecondaryEntry().isFlagged());
                    logEntry5.setStartTime(startTime);
                    slot.setSecondaryEntry(logEntry5);
                } else {
                    slot.getSecondaryEntry().addTag(goal);
                }
                // Unlike the primary case, the secondary entry ends up flagged whether the reading
                // replaced it or was added as a tag.
                slot.getSecondaryEntry().setFlagged(true);
            }
            if (slot.getPrimaryEntry() == null) {
                LogEntry logEntry6 = new LogEntry(null, "", false, false, -16777216, 0);
                logEntry6.setIndex(1);
                logEntry6.setEndTime(endTime);
                logEntry6.setStartTime(startTime);
                logEntry6.setFlagged(slot.getEntry().getTags().size() > 0 || slot.getEntry().isFlagged());
                slot.setPrimaryEntry(logEntry6);
            }
        } else if (type == 2) {
            // The entry from addDay has timestamp 0, so the first real reading replaces it, and
            // later, older ones become tags.
            if (date.getTimeInMillis() > slot.getEntry().getTimestamp()) {
                LogEntry logEntry7 = new LogEntry(goal, value, ismanual == 1, false, AppUtils2.getResultColorFromString(this.context, value, resultTag, this.settings, this.featureEnabled, true, this.converter), date.getTimeInMillis());
                logEntry7.replaceTags(slot.getEntry().getTags(), slot.getEntry().getTitle());
                logEntry7.setIndex(type);
                logEntry7.setEndTime(endTime);
                logEntry7.setStartTime(startTime);
                logEntry7.setFlagged(slot.getEntry().isFlagged());
                slot.setEntry(logEntry7);
            } else {
                slot.getEntry().addTag(goal);
                slot.getEntry().setFlagged(true);
            }
            // When hasEntries is true, the primary and secondary flags are reset to whether the
            // main entry carries any tags.
            if (slot.hasEntries()) {
                slot.getPrimaryEntry().setFlagged(slot.getEntry().getTags().size() > 0);
                slot.getSecondaryEntry().setFlagged(slot.getEntry().getTags().size() > 0);
            }
        }
    }

    /**
     * Flags whichever halves exist when hasEntries reports true; otherwise it flags the main
     * entry.
     */
    private void markNoData(ReadingSlot reading) {
        if (reading.hasEntries()) {
            if (reading.getSecondaryEntry() != null) {
                reading.getSecondaryEntry().setFlagged(true);
            }
            if (reading.getPrimaryEntry() != null) {
                reading.getPrimaryEntry().setFlagged(true);
            }
        } else {
            reading.getEntry().setFlagged(true);
        }
    }

    /**
     * Adds dayCount days starting today (i = 0) and stepping back one day each time. It only
     * builds empty slots, and the returned list is the shared days field.
     */
    public List<ReadingSet> buildHistory(int dayCount2) {
        this.dayCount = dayCount2;
        for (int i = 0; i < this.dayCount; i++) {
            Calendar today = Calendar.getInstance();
            today.add(Calendar.DAY_OF_YEAR, -i);
            addDay(today);
        }
        return this.days;
    }

    /**
     * Loads a 365-day history and returns the builder's own list.
     */
    public List<ReadingSet> getLastYear() {
        loadYear();
        return this.days;
    }

    /**
     * Same as getLastYear for any day count.
     */
    public List<ReadingSet> getHistory(int dayCount2) {
        loadDays(dayCount2);
        return this.days;
    }
}
