/*
 * Builds and caches ReadingGroups: it loads active readings from the results provider, attaches
 * manual events logged shortly before each, runs GroupBuilder once per filter, sorts the groups
 * newest first and links groups with nearby clock times. getInstance creates the single instance,
 * builds the groups once and registers a content observer on the results and ranges URIs; reset
 * unregisters it and drops the instance. The filters run in array order over one shared list of
 * Reading objects, so readings grouped by an earlier filter are excluded from later ones.
 */
package reading.groups;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import preferences.BooleanPreference;
import app.provider.contract.UserEventsContract;
import app.provider.contract.UserRangesContract;
import app.provider.contract.UserResultsContract;

import com.fenvevik.reveal.application.TimeConstants;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.Minutes;

public class ReadingGroupRepository {

    /**
     * Set only inside getInstance and cleared by reset.
     */
    static ReadingGroupRepository instance;
    private Context context;
    private ArrayList<ReadingGroup> groups;
    private BloodGlucoseEvent contentObserver;
    private BooleanPreference preferences;

    /**
     * Static and assigned only when the instance is first created; loadTaggedReadings converts
     * each value with it.
     */
    private static GlucoseUnitFormatter converter;
    /**
     * LOW groups need readings on 2 days (order 2), HIGH on 3; both skip manual and
     * already-grouped readings.
     */
    public ReadingFilter[] filters = new ReadingFilter[] {
            new ReadingFilter(ReadingFilter.Level.LOW, true, true, 2),
            new ReadingFilter(ReadingFilter.Level.HIGH, true, true, 3)
    };


    /**
     * Each group not yet linked becomes a primary and takes as sub-groups every later group of the
     * same level that canLinkGroups accepts against it and its existing sub-groups. incl only
     * stops a linked group from becoming a primary; the list itself is not changed, so linked
     * groups stay in it.
     */
    public static void linkNearbyGroups(List<ReadingGroup> readingSets) {
        int[] incl = new int[readingSets.size()];
        if (readingSets.size() > 1) {
            for (int a = 0; a < readingSets.size(); a++) {
                if (incl[a] != 1) {
                    ReadingGroup primary = readingSets.get(a);
                    ReadingFilter.Level level = primary.getLevel();
                    for (int b = a + 1; b < readingSets.size(); b++) {
                        ReadingGroup candidate = readingSets.get(b);
                        if (candidate.getLevel().equals(level) && canLinkGroups(primary, candidate)) {
                            primary.addSubGroup(readingSets.get(b));
                            incl[b] = 1;
                            incl[a] = 1;
                        }
                    }
                }

            }
        }
    }

    /**
     * Get midnight of (daysAgo - 1) days ago
     */
    public static long startOfDaysAgo(int daysAgo) {
        // Example: daysAgo 14 moves today's midnight back 13 days; daysAgo 1 gives today's
        // midnight.
        Calendar min = new UtcCalendar();
        min.set(Calendar.HOUR_OF_DAY, 0);
        min.set(Calendar.MINUTE, 0);
        min.set(Calendar.SECOND, 0);
        min.set(Calendar.MILLISECOND, 0);

        min.add(Calendar.DAY_OF_MONTH, -(daysAgo - 1));
        return min.getTimeInMillis();
    }

    /**
     * Parameters are used only on the first call; later calls return the existing instance
     * unchanged. context, preferences and converter are set before buildGroups because loading
     * readings and groupForFilter read them; the application context is kept, not the caller's.
     */
    public static synchronized ReadingGroupRepository getInstance(Context context, int rangeDays, ReadingRangeManager rangeManager, BooleanPreference booleanPreference, GlucoseUnitFormatter unitFormatter) {
        if (instance == null) {
            converter = unitFormatter;
            instance = new ReadingGroupRepository();
            instance.context = context.getApplicationContext();
            instance.preferences = booleanPreference;
            ArrayList<ReadingGroup> readingGroups = instance.buildGroups(rangeDays, rangeManager);
            instance.setGroups(readingGroups);
            instance.contentObserver = new BloodGlucoseEvent(new Handler(context.getMainLooper()), instance, rangeManager, unitFormatter);
            context.getContentResolver().registerContentObserver(UserResultsContract.CONTENT_URI, true, instance.contentObserver);
            context.getContentResolver().registerContentObserver(UserRangesContract.CONTENT_URI, true, instance.contentObserver);
        }
        return instance;
    }

    /**
     * Reads active event rows from the end of today back to minimumDate, newest first; a null
     * cursor gives an empty list. Unlike loadTaggedReadings, the lower bound is applied even when
     * minimumDate is -1.
     */
    private ArrayList<GlucoseEntry> loadManualReadings(long minimumDate) {
        ArrayList<GlucoseEntry> manualReadingMap = new ArrayList<GlucoseEntry>();
        String[] result_columns = new String[] { //set columns to include
                "readingdate",
                "eventtype",
                "value",
                "type",
                "notes",
        };
        String where = "active = 1 AND readingdate <= " + DateTimeUtils.getEndOfTodayMillis() + " AND readingdate >= " + minimumDate;
        String whereArgs[] = null;
        String sortOrder = "readingdate DESC";
        Cursor manualReadingCursor = context.getContentResolver().query(UserEventsContract.CONTENT_URI, result_columns, where, whereArgs, sortOrder);
        if (manualReadingCursor != null) {
            int timestampIndex = manualReadingCursor.getColumnIndex("readingdate");
            int typeIndex = manualReadingCursor.getColumnIndex("eventtype");
            int activityTypeIndex = manualReadingCursor.getColumnIndex("type");
            int valueIndex = manualReadingCursor.getColumnIndex("value");
            int notesIndex = manualReadingCursor.getColumnIndex("notes");

            while (manualReadingCursor.moveToNext()) {
                long timestamp = manualReadingCursor.getLong(timestampIndex);
                int activityType =  manualReadingCursor.getInt(activityTypeIndex);
                int type = manualReadingCursor.getInt(typeIndex);
                long glucose = manualReadingCursor.getLong(valueIndex);
                String notes = manualReadingCursor.getString(notesIndex);
                GlucoseEntry entry = new GlucoseEntry();
                entry.setTimestamp(timestamp);
                entry.setActivityType(activityType);
                entry.setType(type);
                entry.setGlucose(glucose);
                // The notes column is stored as the entry's source.
                entry.setSource(notes);
                manualReadingMap.add(entry);
            }
            manualReadingCursor.close();
        }
        return manualReadingMap;
    }


    private ArrayList<Reading> loadTaggedReadings(long minimumDate) {
        ArrayList<Reading> readings = new ArrayList<Reading>();
        String[] resultColumns = new String[] { //set columns to include
            "_id",
            "id",
            "readingdate",
            "tagtype",
            "ismanual",
            "value",
            "active",
            "usertransferid",
            "notes",
        };
        // Rows run up to the end of today, newest first; the lower bound is added only when
        // minimumDate is 0 or more.
        String where = "active= 1 AND readingdate <= " + DateTimeUtils.getEndOfTodayMillis();

        if (minimumDate > -1) {
            where = where + " AND readingdate >= " + minimumDate;
        }
        String whereArgs[] = null;
        String sortOrder = "readingdate DESC";

        // Events are loaded once and checked against every reading, so the work grows with
        // readings times events.
        ArrayList<GlucoseEntry> manualReadingMap = loadManualReadings(minimumDate);

        Cursor readingCursor = context.getContentResolver().query(UserResultsContract.CONTENT_URI, resultColumns, where, whereArgs, sortOrder);
        if (readingCursor != null) {
            int count = readingCursor.getCount();
            if (count > 0) {
                int readingIdIndex = readingCursor.getColumnIndex("id");
                int readingDateIndex = readingCursor.getColumnIndex("readingdate");
                int readingTypeIndex = readingCursor.getColumnIndex("tagtype");
                int readingIsManualIndex = readingCursor.getColumnIndex("ismanual");
                int readingValueIndex = readingCursor.getColumnIndex("value");
                int readingNotesIndex = readingCursor.getColumnIndex("notes");

                while (readingCursor.moveToNext()) {
                    long timestamp = readingCursor.getLong(readingDateIndex);
                    int tag = readingCursor.getInt(readingTypeIndex);
                    int ismanual = readingCursor.getInt(readingIsManualIndex);
                    float value = readingCursor.getFloat(readingValueIndex);
                    String notes = readingCursor.getString(readingNotesIndex);
                    String id = readingCursor.getString(readingIdIndex);
                    value = converter.toDisplayUnitValue(value);
                    // groupId -1 marks the reading as ungrouped for GroupBuilder and
                    // ReadingFilter.
                    Reading reading = new Reading(id, tag, -1, ismanual == 1, value, timestamp, notes);
                    // attach events logged up to 31 minutes before the reading
                    for (GlucoseEntry entry : manualReadingMap) {
                        long difference = reading.getTimestamp() - entry.getTimestamp();
                        // Inclusive on both ends: an event at the same millisecond or exactly
                        // 1860000 ms earlier is attached; events after the reading are not.
                        if (difference >= 0 && difference <= 1860000) {
                            reading.addEvent(entry);
                        }

                    }
                    readings.add(reading);

                }
            }
            readingCursor.close();
        }

        return readings;
    }

    /**
     * Compares clock times only: group1's start against group2's end, then group1's end against
     * group2's start, refusing if either absolute gap lies strictly between FOUR_HOURS_IN_MINUTES
     * and TWENTY_HOURS_IN_MINUTES, so short gaps and gaps at or past the upper constant both pass.
     * Each of group1's sub-groups must then also link with group2, checked recursively.
     */
    private static boolean canLinkGroups(ReadingGroup group1, ReadingGroup group2) {
        final Minutes intersection = Minutes.minutesBetween(group1.startLocalTime(), group2.endLocalTime());
        final int intersectionMinutes = Math.abs(intersection.getMinutes());
        if (intersectionMinutes > TimeConstants.FOUR_HOURS_IN_MINUTES && intersectionMinutes < TimeConstants.TWENTY_HOURS_IN_MINUTES) {
            return false;
        }
        final Minutes difference = Minutes.minutesBetween(group1.endLocalTime(), group2.startLocalTime());
        final int absoluteDifference = Math.abs(difference.getMinutes());
        if (absoluteDifference > TimeConstants.FOUR_HOURS_IN_MINUTES && absoluteDifference < TimeConstants.TWENTY_HOURS_IN_MINUTES) {
            return false;
        }
        // getGroupMembers(true) is empty only without sub-groups, so the loop runs only when some
        // exist.
        if(group1.getGroupMembers(true).size() > 0) {
            for(ReadingGroup retestChild : group1.getGroupMembers(false)) {
                if (!canLinkGroups(retestChild, group2)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Insertion sort into a new list, newest timestamp first; each item goes before the first one
     * whose timestamp is not greater, so among equal timestamps later input comes first. Example:
     * times 5, 9, 5 give 9, then the second 5, then the first. The input list is left as is.
     */
    public static ArrayList<ReadingGroup> sortByTimestamp(ArrayList<ReadingGroup> list) {
        ArrayList<ReadingGroup> sortedTagGroups = new ArrayList<ReadingGroup>();
        for (int i = 0; i < list.size(); i++) {
            int insertIdx = 0;
            while (insertIdx < sortedTagGroups.size()
                    && list.get(i).getTimestamp() < sortedTagGroups.get(insertIdx).getTimestamp())
                insertIdx++;
            sortedTagGroups.add(insertIdx, list.get(i));
        }
        return sortedTagGroups;
    }

    public ArrayList<ReadingGroup> buildGroups(int rangeDays, ReadingRangeManager rangeManager) {

        // Loads from 356400000 ms before the range start (14 days when rangeDays is 0 or less),
        // matching the look-back GroupBuilder uses for each base reading.
        long minTime = startOfDaysAgo(rangeDays > 0 ? rangeDays : 14) - 356400000L;
        ArrayList<Reading> readings = loadTaggedReadings(minTime);
        ArrayList<ReadingGroup> readingGroups = new ArrayList<ReadingGroup>();
        GlucoseRange currentRange = rangeManager.getCurrentRange();
        for (ReadingFilter filter : filters) {
            ArrayList<ReadingGroup> group = groupForFilter(filter, readings, currentRange);
            readingGroups.addAll(group);
        }
        ArrayList<ReadingGroup> sortedReadingGroups = sortByTimestamp(readingGroups);
        // linkNearbyGroups looks only forward in the list, so the order set by sortByTimestamp
        // decides which group becomes primary.
        linkNearbyGroups(sortedReadingGroups);
        return sortedReadingGroups;

    }

    /**
     * Uses a fixed 14-day window: readings from the start of that window can be bases, those up to
     * 356400000 ms earlier can only join groups, and anything older is filtered out. The
     * advanced-icon flag comes from preferences.
     */
    public ArrayList<ReadingGroup> groupForFilter(ReadingFilter filter, ArrayList<Reading> readings, GlucoseRange range) {
        long numberOfDays = 14;
        long earliest = startOfDaysAgo((int) numberOfDays);
        long daysEarlyCutoff = earliest - 356400000L;
        long rangeStart = earliest;
        long rangeEnd = daysEarlyCutoff;
        return GroupBuilder.buildGroups(filter, readings, rangeStart, rangeEnd, range, preferences.getValue());
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<ReadingGroup> getGroups() {
        return groups;
    }

    public void reset() {
        // Unregisters the observers and clears the singleton reference; the next getInstance
        // builds groups again and registers new observers.
        if (contentObserver != null) {
            context.getContentResolver().unregisterContentObserver(contentObserver);
        }
        instance = null;
    }

    public void setGroups(ArrayList<ReadingGroup> groups) {
        this.groups = groups;
    }
}
