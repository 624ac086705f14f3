/*
 * Reads active results and user events from the content provider, attaches to each result the
 * events logged up to 31 minutes before it, and runs PatternFinder once per entry in patternTypes
 * to build a newest-first pattern list. One process-wide instance, built by getSharedInstance,
 * holds the application context, unit settings, the meal-tagging flag and the computed patterns.
 * getSharedInstance must run before any other instance method, because the queries need the
 * context and the static settings it sets.
 */
package com.fenvevik.reveal.patterns;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;

import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserRangesColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class PatternAccessor {
    static PatternAccessor s_instance;
    private Context context;
    private ArrayList<Pattern> patterns;
    /**
     * Searched in this order, and the last argument is the minimum number of distinct days. LOW
     * needs 2 and HIGH needs 3; only HIGH meets PatternFinder's minDays >= 3 test for the
     * delta-sorted retries.
     */
    public PatternType[] patternTypes = new PatternType[]{
            new PatternType(PatternType.PATTERN_TYPE.LOW, true, true, 2),
            new PatternType(PatternType.PATTERN_TYPE.HIGH, true, true, 3)
    };
    private PatternsObserver resultsObserver;
    /**
     * Static and set only in getSharedInstance; getUserResults converts values with it and
     * findAllPatternsFromDbResults picks the range with it.
     */
    private static BuildSettingsGlobals mInstanceSettings;
    /**
     * Read once from preferences when the instance is built; afterwards only setMealTaggingOn
     * changes it.
     */
    private boolean mMealTaggingOn;

    /**
     * Midnight of the day 13 days back, so the window is today plus the 13 days before it.
     * Example: called on day 20 at 15:00, it returns day 7 at 00:00, and days 7 to 20 make 14
     * days.
     */
    public static long get14DayCutoffDate() {
        UtcCalendar cal = new UtcCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, -13);
        return cal.getTimeInMillis();
    }

    /**
     * extraDate lies 99 hours before the cutoff. isMatch drops results older than extraDate.
     * Results between the two dates can join a pattern but are not used as its anchor.
     */
    public ArrayList<Pattern> findPatterns(PatternType pt, ArrayList<PatternResult> resultData,
                                           Range range) {
        long cutoffDate = get14DayCutoffDate();
        long extraDate = cutoffDate - PatternConstants.MS_PATTERNS_RANGE_MAX;

        return PatternFinder.findPatterns(pt, resultData, cutoffDate, extraDate, range,
                mMealTaggingOn);
    }

    /**
     * Rows are capped at the end of today and, when time is not -1, start at time. They come
     * newest first, and each value is converted to the local unit.
     */
    private ArrayList<PatternResult> getUserResults(long time) {
        ArrayList<PatternResult> results = new ArrayList<>();

        String[] columnsToRetrieve = new String[]{"_id", "id", "readingdate", "tagtype",
                "ismanual", "value", "active", "usertransferid", "notes"};

        String whereClause = "active= 1 AND readingdate <= "
                + String.valueOf(DateTimeUtils.getEndOfTodayMillis());
        if (time > -1) {
            whereClause += " AND readingdate >= " + String.valueOf(time);
        }

        // Unlike this query, getUserEvents always applies the lower bound.
        ArrayList<Event> events = getUserEvents(time);

        String orderBy = "readingdate DESC";

        Cursor cursor = context.getContentResolver().query(UserResultsColumns.CONTENT_URI,
                columnsToRetrieve, whereClause, null, orderBy);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                int resultIdColumn = cursor.getColumnIndex("id");
                int readingDateColumn = cursor.getColumnIndex("readingdate");
                int tagTypeColumn = cursor.getColumnIndex("tagtype");
                int isManualColumn = cursor.getColumnIndex("ismanual");
                int valueColumn = cursor.getColumnIndex("value");
                int userTransferIdColumn = cursor.getColumnIndex("usertransferid");
                int notesColumn = cursor.getColumnIndex("notes");

                while (cursor.moveToNext()) {
                    long readingDate = cursor.getLong(readingDateColumn);
                    int tagType = cursor.getInt(tagTypeColumn);
                    int isManual = cursor.getInt(isManualColumn);
                    float value = cursor.getFloat(valueColumn);

                    long userTransferIdRetrieved = cursor.getLong(userTransferIdColumn);
                    String notes = cursor.getString(notesColumn);
                    String resultId = cursor.getString(resultIdColumn);

                    float convertedValue = mInstanceSettings.convertToUOMLocal(value);
                    // A patternId of -1 marks the result as free; isMatch and the candidate search
                    // skip only ids above 0.
                    PatternResult r = new PatternResult(resultId, tagType, -1, (isManual == 1 ?
                            true : false), convertedValue, readingDate, userTransferIdRetrieved,
                            notes);

                    // An event is attached when it is at or before the result by at most 31
                    // minutes. Example: a result at 12:30 takes an event at 12:00 (30 minutes) but
                    // not one at 12:40, because the difference is negative.
                    for (Event e : events) {
                        long msResultDate = r.getReadingDate();
                        long dateDifference = msResultDate - e.getReadingDate();
                        if ((dateDifference >= 0) && (dateDifference <= PatternConstants
                                .MS_ASSOCIATED_EVENT)) {
                            r.addAssociatedEvent(e);
                        }
                    }

                    results.add(r);
                }
            }
            // The cursor is closed only when the query returned one; a null cursor yields an empty
            // list.
            cursor.close();
        }

        return results;
    }

    private ArrayList<Event> getUserEvents(long earliestTime) {
        ArrayList<Event> events = new ArrayList<>();

        String[] columnsToRetrieve = new String[]{"readingdate", "eventtype", "value", "type",
                "notes"};

        String whereClause = "active = 1 AND readingdate <= "
                + String.valueOf(DateTimeUtils.getEndOfTodayMillis())
                + " AND readingdate >= " + String.valueOf(earliestTime);

        String orderBy = "readingdate DESC";

        Cursor cursor = context.getContentResolver().query(UserEventsColumns.CONTENT_URI,
                columnsToRetrieve, whereClause, null, orderBy);

        if (cursor != null) {
            int readingDateColumn = cursor.getColumnIndex("readingdate");
            int eventTypeColumn = cursor.getColumnIndex("eventtype");
            int typeColumn = cursor.getColumnIndex("type");
            int valueColumn = cursor.getColumnIndex("value");
            int notesColumn = cursor.getColumnIndex("notes");

            while (cursor.moveToNext()) {
                long readingDate = cursor.getLong(readingDateColumn);
                int type = cursor.getInt(typeColumn);
                int eventType = cursor.getInt(eventTypeColumn);
                long value = cursor.getLong(valueColumn);
                String notes = cursor.getString(notesColumn);

                Event e = new Event();
                e.setReadingDate(readingDate);
                e.setType(type);
                e.setEventType(eventType);
                e.setValue(value);
                e.setNotes(notes);

                events.add(e);
            }

            cursor.close();
        }

        return events;
    }

    /**
     * Synchronized so that concurrent first calls build one instance. The settings are set before
     * findAllPatternsFromDbResults, which needs them. The first call runs all the queries and the
     * pattern search on the calling thread.
     */
    public static synchronized PatternAccessor getSharedInstance(Context c) {
        if (s_instance == null) {
            mInstanceSettings = BuildSettingsGlobals.getInstance(c.getApplicationContext());
            s_instance = new PatternAccessor();
            s_instance.context = c.getApplicationContext();
            SharedPreferences preferencesAboutMe = s_instance.context.getSharedPreferences
                    ("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS);
            s_instance.mMealTaggingOn = preferencesAboutMe.getBoolean("AFTER_BEFORE_ON", false);
            s_instance.setPatterns(s_instance.findAllPatternsFromDbResults());

            s_instance.resultsObserver = new PatternsObserver(new Handler(c.getMainLooper()),
                    s_instance);

            // The observer is registered only when the instance is first built, so later calls
            // with another Context register nothing.
            c.getContentResolver().registerContentObserver(UserRangesColumns.CONTENT_URI, true,
                    s_instance.resultsObserver);
        }
        return s_instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * All pattern types share one result list. PatternFinder sets patternId to 1 on each member,
     * so a result used by a LOW pattern is then rejected by isMatch for HIGH; reordering
     * patternTypes changes the results.
     */
    public ArrayList<Pattern> findAllPatternsFromDbResults() {
        long extraDate = get14DayCutoffDate() - (PatternConstants.MS_PATTERNS_RANGE_MAX);
        ArrayList<PatternResult> patternResults = getUserResults(extraDate);
        ArrayList<Pattern> pats = new ArrayList<>();

        RangeDao rangeDao = new RangeDao(context);
        // Passes the negation of isMGDL to RangeDao.get; the thresholds are compared against
        // values already converted in getUserResults.
        Range range = rangeDao.get(!mInstanceSettings.isMGDL());

        for (PatternType patternType : patternTypes) {
            pats.addAll(findPatterns(patternType, patternResults, range));
        }

        return sortPatterns(pats);
    }

    /**
     * Insertion sort into a new list, descending by resultReadingDate; the input list is not
     * changed. Example: dates 5, 9, 7 give [5], then [9,5], then [9,7,5]. Because the test is
     * strict, a later pattern with an equal date goes before the earlier one.
     */
    public static ArrayList<Pattern> sortPatterns(ArrayList<Pattern> patterns) {
        ArrayList<Pattern> sortedPatterns = new ArrayList<>();

        for (int outerIndex = 0; outerIndex < patterns.size(); outerIndex++) {
            int insertIndex = 0;

            // Find insertion index
            while ((insertIndex < sortedPatterns.size()) &&
                    (patterns.get(outerIndex).getResultReadingDate() < sortedPatterns.get
                            (insertIndex)
                            .getResultReadingDate())) {
                insertIndex++;
            }

            sortedPatterns.add(insertIndex, patterns.get(outerIndex));
        }

        return sortedPatterns;
    }

    public ArrayList<Pattern> getPatterns() {
        return patterns;
    }

    public void setPatterns(ArrayList<Pattern> patterns) {
        this.patterns = patterns;
    }

    /**
     * Does not recompute the stored patterns; the new value takes effect on the next findPatterns
     * call.
     */
    public void setMealTaggingOn(boolean mealTaggingOn) {
        this.mMealTaggingOn = mealTaggingOn;
    }
}
