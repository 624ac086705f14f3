/*
 * Stores the user's goal targets (BG tests, steps, carbs, activity) and on/off settings through
 * content providers, and keeps the latest reading in currentSettings along with per-period
 * DailyStats of readings and goal events. refreshSettings reads the single settings row and the
 * newest goal row per type, binds the result, then starts loadGoalsAsync. That task rebuilds the
 * 90-day target history on the executor and resolves an optional callback. loadPeriod hooks into
 * that callback to fetch readings and events and fill the cached stats. saveSettings, saveGoals
 * and saveConfigs write local edits or server data into the same tables and then re-read them, so
 * every write path ends by replacing currentSettings.
 */
package com.fenvevik.reveal.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.content.EventCategory;
import app.content.FieldType;
import app.content.SummaryFrequency;
import app.content.SyncMode;
import app.content.TrendCategory;
import app.provider.contract.UserGoalSettingsContract;
import app.provider.contract.UserSettingsContract;
import logging.Logger;
import app.model.BaseItem;
import app.model.UserSettings;
import preferences.BooleanPreference;
import stats.DailyStats;

import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.models.networking.ConfigRequest;
import com.fenvevik.reveal.models.networking.ConfigResponse;
import com.fenvevik.reveal.models.networking.GoalsRequest;
import com.fenvevik.reveal.models.networking.GoalsResponse;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.android.DeferredAsyncTask;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Most public getters dereference currentSettings directly, so they rely on refreshSettings having
 * bound a settings object first; the constructor does this synchronously through loadPeriod(1).
 */
public class GoalRepository {
    
    /**
     * Keyed by number of days. loadPeriod only writes into entries that already exist, so only the
     * keys seeded in the constructor (1 and 90) ever hold loaded data.
     */
    private Map<Integer, DailyStats> periodCache = new HashMap<>();
    
    private final Context context;
    /**
     * Replaced by bindSettings on every refresh or save; queryGoalValues attaches the target
     * history maps to whichever object is held here when it runs.
     */
    private UserSettings currentSettings;
    /**
     * Backs the tracking-enabled flag; the constructor also assigns it, so it is set even without
     * field injection.
     */
    @Inject BooleanPreference preferences;
    private final RemoteConfigService featureFlags;
    /**
     * Source of the paired and non-reflect device lists used to derive the settings flags in
     * bindSettings.
     */
    private final MeterSyncManager profileSource;
    private final ReadingStore settingsStore;
    private EventRepository dataSource;
    /**
     * Runs every background task in this class and the deferred manager that joins the loadPeriod
     * queries.
     */
    private final ExecutorService executor;

    /**
     * Receives one event per changed goal target from logChangedGoals.
     */
    private AnalyticsTracker analytics;

    /**
     * The order matters: the background settings load starts first, the cache is seeded next, and
     * loadPeriod(1) then reads settings synchronously on the calling thread.
     */
    @Inject
    public GoalRepository(Context context, EventRepository eventRepository,
            ReadingStore measurementDeviceManager2,
            BooleanPreference booleanPreference,
            ExecutorService executor,
            RemoteConfigService remoteConfigService,
            AnalyticsTracker analyticsTracker,
            MeterSyncManager meterSyncManager) {
        this.context = context;
        this.settingsStore = measurementDeviceManager2;
        this.executor = executor;
        this.dataSource = eventRepository;
        this.preferences = booleanPreference;
        this.featureFlags = remoteConfigService;
        this.analytics = analyticsTracker;
        this.profileSource = meterSyncManager;

        // Runs on the executor while the constructor continues.
        loadSettingsAsync();

        // Seeded before loading because the completion handler in loadPeriod fills only existing
        // entries and discards results for other keys.
        periodCache.put(1, new DailyStats());
        periodCache.put(90, new DailyStats());
        // Calls refreshSettings synchronously here, so currentSettings is bound before the
        // constructor returns; today's stats fill in once the queries complete.
        loadPeriod(1);
    }

    /**
     * Counts days from the first day of the week containing a, capped at the days from b to a, and
     * never returns less than 1. Example with Monday as first day: a is a Thursday and b is ten
     * days earlier, so the offset is 3 and the cap is 10, giving 3. If b is the day before a, the
     * result is 1. If a is a Monday, the offset is 0 and the result is raised to 1.
     */
    private int weekDayDiff(DateTime a, DateTime b) {
        int diff = 0;
        final int days = daysBetween(b, a);
        diff = weekdayOffset(a, days);
        return diff == 0 ? 1 : diff;
    }

    /**
     * Parses a yyyy-MM-dd column value and returns midnight UTC of that calendar date. The result
     * is used both as a map key and to compare against today's UTC midnight.
     */
    private DateTime parseDate(String dateStr) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        DateTime dt = formatter.parseDateTime(dateStr);
        return dt.withTimeAtStartOfDay().withZoneRetainFields(DateTimeZone.UTC);
    }
    
    /**
     * Packs dates into an array; buildRanges stores pairs ordered as newer day first, week-start
     * day second.
     */
    private DateTime[] toRange(DateTime... dates) {
        return dates;
    }
    
    /**
     * Sorts event entries into the carbs, activity and steps lists of stats by category code;
     * entries of any other category are dropped.
     */
    private void distributeGoals(List<GlucoseEntry> goalEntries, DailyStats stats) {
        GlucoseEntry entry;
        for (Iterator<GlucoseEntry> it = goalEntries.iterator(); it.hasNext();) {
            entry = it.next();
            switch (TrendCategory.fromCode(entry.getType())) {
                case CARBS:
                    stats.getCarbs().add(entry);
                    break;
                case ACTIVITY:
                    stats.getActivityEntries().add(entry);
                    break;
                case STEPS:
                    stats.getStepsEntries().add(entry);
                    break;
            }
        }
    }
    
    /**
     * A missing server value means OFF; any other value is mapped through SyncMode.fromKey.
     */
    private SyncMode parseOnOff(String value) {
        if (value == null) {
            return SyncMode.OFF;
        } else {
            return SyncMode.fromKey(value);
        }
    }
    
    public boolean isRemoteFlagOn() {
        return featureFlags.isPreferenceEnabled(); 
    }
    
    /**
     * Always false when the remote flag is on; otherwise true when at least one non-reflect device
     * is known.
     */
    public boolean hasNonReflectDevices() {
        if (isRemoteFlagOn()) {
            return false;
        } else {
            return !(profileSource.getNonReflectDevices().isEmpty());
        }
    }
    
    /**
     * True when at least one paired device exists; bindSettings stores this as the pending-sync
     * flag.
     */
    public boolean hasGoalTypes() {
        return !(profileSource.getPairedDevices().isEmpty()); 
    }
    
    /**
     * Every path that installs a new settings object goes through here, so the three derived flags
     * are recomputed from remote config and device state instead of being read from the database.
     */
    private void bindSettings(UserSettings settings) {
        currentSettings = settings;
        currentSettings.setReflectUser(isRemoteFlagOn());
        currentSettings.setGlucoseMeterLinked(hasNonReflectDevices());
        currentSettings.setPendingSync(hasGoalTypes());
    }
    
    /**
     * Returns the days since the first day of the week, based on the default locale's Calendar,
     * capped at daysBetween. The result is 0 to 6 when daysBetween is not negative.
     */
    private int weekdayOffset(DateTime date, int daysBetween) {
        int first = Calendar.getInstance().getFirstDayOfWeek();
        int periodDays;
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd")
                .withZoneUTC();
        // The date is printed as its UTC calendar date and reparsed as local midnight, so Calendar
        // reports the weekday of that UTC date, not of the local instant. If parsing fails, the
        // calendar keeps the current time.
        String formattedStr = fmt.print(date);
        
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date2 = sdf.parse(formattedStr);
            calendar.setTimeInMillis(date2.getTime());
        } catch (ParseException e) {
            Logger.e(e);
        }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Wraps around the week. Example with Monday first (2): Thursday (5) gives 3; Sunday (1)
        // is below 2, so the result is 7 - 1 = 6.
        int weekDiff = dayOfWeek - first;
        if (dayOfWeek < first) {
            int p = first - dayOfWeek;
            weekDiff = 7 - p;
        }
        // Takes the smaller of the week offset and daysBetween, so a range never reaches past the
        // caller's limit.
        if (weekDiff < daysBetween) {
            periodDays = weekDiff;
        } else {
            periodDays = daysBetween;
        }
        return periodDays;
    }
    
    /**
     * Maps a server goal into a goal-table row, including the server id and its last-updated time;
     * only activity carries a frequency. Callers add dateRecorded when inserting.
     */
    private ContentValues toResponseValues(GoalsResponse gr,  FieldType type) {
        ContentValues values = new ContentValues();
        values.put("id", gr.getId());
        values.put("type", type.getValue());
        values.put("value", gr.getValue());
        
        switch (type) {
            case BG_TESTS:
                break;
            case ACTIVITY:
                values.put("frequency", gr.getFrequency());
                break;
            case STEPS:
                break;
            case CARBS:
                break;
        }
        values.put("dateUpdated", gr.getLastUpdatedDate());
        
        return values;
    }
    
    /**
     * Builds a goal-table row from the target of the given type in settings; activity also stores
     * its frequency as a day count. There is no dateRecorded, so an update by _id keeps the row's
     * existing date, and inserts must add one.
     */
    private ContentValues toGoalValues(UserSettings settings, FieldType type) {
        ContentValues values = new ContentValues();
        values.put("type", type.getValue());
        
        switch (type) {
            case BG_TESTS:
                values.put("value", settings.getTestGoal());
                break;
            case ACTIVITY:
                values.put("value", settings.getActivityGoal());
                values.put("frequency", settings.getActivityFrequency().getDays());
                break;
            case STEPS:
                values.put("value", settings.getStepGoal());
                break;
            case CARBS:
                values.put("value", settings.getCarbGoal());
                break;
        }
        values.put("dateUpdated", settings.getGoalsDateUpdated());
        
        return values;
    }
    
    /**
     * Column set for the single settings row, used both for the default insert in refreshSettings
     * and for the update in saveSettings.
     */
    private ContentValues toSettingsValues(UserSettings settings) {

        ContentValues values = new ContentValues();
        values.put("awardsOn", settings.getAwardsOn().getValue());
        values.put("mentorTipsOn", settings.getMentorTipsOn().getValue());
        values.put("patternTipsOn", settings.getPatternTipsOn().getValue());
        values.put("goalsOn", settings.getGoalsOn().getValue());
        values.put("testGoalOn", settings.getTestGoalsOn().getValue());
        
        values.put("awards_dateUpdated", settings.getAwardsDateUpdated());
        values.put("mentorTips_dateUpdated", settings.getMentorTipsDateUpdated());
        values.put("patternTips_dateUpdated", settings.getPatternTipsDateUpdated());
        values.put("goals_dateUpdated", settings.getGoalsDateUpdated());
        
        values.put("eventTagsPriority", settings.getEventTagsPriority());
        values.put("eventTags_dateUpdated", settings.getEventTagsDateUpdated());

        return values;
    }
    
    /**
     * Signed whole days from start to end, negative when end is earlier; callers pass the older
     * date first to get a positive count.
     */
    private int daysBetween(DateTime start, DateTime end) {
        return Days.daysBetween(start, end).getDays();
    }
    
    /**
     * Falls back to DAILY while no settings object has been bound.
     */
    private SummaryFrequency currentPeriod() {
        return currentSettings !=null ? currentSettings.getActivityFrequency() : SummaryFrequency.DAILY;
    }

    /**
     * Empty when goals are OFF. Otherwise types are added in the fixed order BG tests, steps,
     * carbs, activity, each only when its target is positive; BG tests are also excluded while the
     * test-goal toggle is METER_ON.
     */
    public List<FieldType> getActiveGoalTypes() {
        List<FieldType> goalTypes = new ArrayList<>();
        if (currentSettings.getGoalsOn() != SyncMode.OFF) {
            if (currentSettings.getTestGoalsOn() != SyncMode.METER_ON && currentSettings.getTestGoal() > 0) {
                goalTypes.add(FieldType.BG_TESTS);
            }
            if (currentSettings.getStepGoal() > 0) {
                goalTypes.add(FieldType.STEPS);
            }
            if (currentSettings.getCarbGoal() > 0) {
                goalTypes.add(FieldType.CARBS);
            }
            if (currentSettings.getActivityGoal() > 0) {
                goalTypes.add(FieldType.ACTIVITY);
            }
        }
        return goalTypes;
    }

    public boolean isTrackingEnabled() {
        return preferences.isEnabled();
    }

    public void setTrackingEnabled(boolean enabled) {
        preferences.setEnabled(enabled);
    }

    public int getStepsGoal() {
        return currentSettings.getStepGoal();
    }

    public int getActivityGoal() {
        return currentSettings.getActivityGoal();
    }

    public int getBgTestsGoal() {
        return currentSettings.getTestGoal();
    }

    public int getCarbsGoal() {
        return currentSettings.getCarbGoal();
    }

    /**
     * Map from recorded-day UTC-midnight millis to the target in force; this and the next three
     * getters return the maps last set on currentSettings by queryGoalValues.
     */
    public Map<Long, Integer> getStepsValues() {
        return currentSettings.stepsTargetData;
    }

    public Map<Long, Integer> getCarbsValues() {
        return currentSettings.carbsTargetData;
    }

    public Map<Long, BaseItem> getTimeMap() {
        return currentSettings.activitiesTargetData;
    }

    public Map<Long, Integer> getBgTestsValues() {
        return currentSettings.bgTargetData;
    }

    public UserSettings getSettings() {
        return currentSettings;
    }
    
    /**
     * Splits the span from start back to end into calendar-week chunks, newest first, each pair
     * holding the later day and the earlier week-start day (or end). Example with Monday first,
     * start on a Wednesday and end ten days earlier on a Sunday: [Wed, Mon], [Sun, Mon], [Sun,
     * Sun]. If start equals end, one pair [start, start] is returned.
     */
    public List<DateTime[]> buildRanges(DateTime start, DateTime end) {
        final List<DateTime[]> ranges = new ArrayList<>();
        final int days = daysBetween(end, start);
        final int wk = weekdayOffset(start, days);
        DateTime range2 = start.minusDays(wk);
        ranges.add(toRange(start, range2));
        
        int remainder = days - wk;
        // remainder counts the days left between the last chunk's start and end; each pass steps
        // to the day before that chunk and caps the new chunk at end again.
        while (remainder > 0) {
            DateTime range1 = range2.minusDays(1);
            int r = daysBetween(end, range1);
            int wk1 = weekdayOffset(range1, r);
            range2 = range1.minusDays(wk1);
            ranges.add(toRange(range1, range2));
            remainder = r - wk1;
        }
        return ranges;
    }

    /**
     * The promise resolves with null; the loaded data is read afterwards through
     * getPeriodData(90).
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadGoals() {
        return loadPeriod(90);
    }

    /**
     * A missing key yields a new empty DailyStats that is not stored in the cache.
     */
    public DailyStats getPeriodData(int key) {
        return periodCache.getOrDefault(key, new DailyStats());
    }

    /**
     * Resolves with null once the stats for key are filled. The chain is: refreshSettings binds
     * settings and starts the goal-history load, that load resolves the overridden callback, the
     * callback queries readings and events, and the joined results fill periodCache.
     */
    public Promise<List<GlucoseEntry>, Throwable, Void> loadPeriod(final int key) {
        final Deferred<List<GlucoseEntry>, Throwable, Void> result = new DeferredObject<>();

        DeferredObject<ArrayList<UserSettings>, Throwable, Void> callback =
                new DeferredObject<ArrayList<UserSettings>, Throwable, Void>() {
            @Override
            public Deferred<ArrayList<UserSettings>, Throwable, Void> resolve(ArrayList<UserSettings> userSettingsList) {
                // Promise positions matter for the handler below: 0 is readings, 1 is events, and
                // 2 is the weekly activity query when present.
                List<Promise<?, Throwable, Void>> promises = new ArrayList<>();
                promises.add(dataSource.loadAllReadings(key));
                // For weekly activity on the daily view, carbs and steps still cover key days, but
                // activity is fetched from the start of the goal week so the weekly total is
                // complete.
                if (currentPeriod() == SummaryFrequency.WEEKLY && key == 1) {
                    promises.add(dataSource.loadEventsByDateAndType(key, TrendCategory.CARBS.getCode(),
                            TrendCategory.STEPS.getCode()));
                    // get time period to show activity from start of the goal week to today
                    DateTime actualDate = DateTimeUtils.getTodayUtcMidnight().plusDays(1);
                    // Last target date interpreted in UTC so it matches the UTC midnight used for
                    // actualDate.
                    DateTime goalDate = new DateTime(currentSettings.getLastTargetDate(), DateTimeZone.UTC);
                    // actualDate is tomorrow, so today counts. Example with Monday first, tomorrow
                    // a Thursday and an old goal date: 3 days are requested, covering Monday
                    // through Wednesday.
                    int diffDays = weekDayDiff(actualDate, goalDate);
                    promises.add(dataSource.loadEventsByDateAndType(diffDays, TrendCategory.ACTIVITY.getCode()));
                } else {
                    promises.add(dataSource.loadEventsByDate(key));
                }

                Promise[] results = new Promise[promises.size()];
                promises.toArray(results);

                // Waits for every query on the executor; any single failure rejects result with
                // that error.
                new DefaultDeferredManager(executor).when(results).done(results1 -> {
                    List<GlucoseEntry> readings = (List<GlucoseEntry>) results1.get(0).getResult();
                    List<GlucoseEntry> goalEntries = (List<GlucoseEntry>) results1.get(1).getResult();
                    // The condition is checked again here because the handler runs later; the
                    // weekly activity entries are appended to the events list from index 1.
                    if (currentPeriod() == SummaryFrequency.WEEKLY && key == 1) {
                        List<GlucoseEntry> secondPart = (List<GlucoseEntry>) results1.get(2).getResult();
                        goalEntries.addAll(secondPart);
                    }

                    DailyStats stats = periodCache.get(key);
                    if (stats != null) {
                        // Cleared before refilling so repeated loads replace the previous entries
                        // instead of adding to them.
                        stats.clear();
                        stats.setReadings(readings);
                        distributeGoals(goalEntries, stats);
                    }
                    result.resolve(null);
                }).fail(reject -> result.reject((Throwable) reject.getReject()));

                // Completes the callback's own deferred state after the queries have been started.
                return super.resolve(userSettingsList);
            }
        };

        // Runs the settings read synchronously on the caller's thread; the callback fires only
        // after the background history load finishes.
        refreshSettings(callback);

        return result.promise();
    }
    
    /**
     * True only when goals are set to APP_ON and the settings report localization as supported.
     */
    public boolean isAppOn() {
        return currentSettings.getGoalsOn() == SyncMode.APP_ON &&
                currentSettings.isLocalizationSupported();
    }
    
    /**
     * True when isAppOn holds and getActiveGoalTypes finds no goal type with a positive target.
     */
    public boolean isSetupComplete() {
        return isAppOn()  && getActiveGoalTypes().size() == 0;
    }

    /**
     * Returns UserSettings current key-value sets including goal targets
     * @return Current user settings
     */
    public UserSettings refreshSettings(Deferred<ArrayList<UserSettings>, Throwable, Void>... callbacks) {
        // A fresh object is built on every call and ends up in currentSettings, so references
        // taken before this call keep the older values.
        UserSettings settings = new UserSettings(featureFlags, profileSource);

        Cursor cursor = context.getContentResolver().query(UserSettingsContract.CONTENT_URI,
                null, null, null, null);
        // Only the first settings row is read; when no row exists the else branch inserts one
        // built from this object's defaults.
        if (cursor != null && cursor.moveToFirst()) {
            settings.setAwardsOn(SyncMode.fromValue(cursor.getInt(cursor
                    .getColumnIndex("awardsOn"))));
            settings.setMentorTipsOn(SyncMode.fromValue(cursor.getInt(cursor
                    .getColumnIndex("mentorTipsOn"))));
            settings.setPatternTipsOn(SyncMode.fromValue(cursor.getInt(cursor
                    .getColumnIndex("patternTipsOn"))));

            settings.setGoalsOn(SyncMode.fromValue(cursor.getInt(cursor
                    .getColumnIndex("goalsOn"))));
            
            settings.setTestGoalsOn(SyncMode.fromValue(cursor.getInt(cursor
                    .getColumnIndex("testGoalOn"))));
            
            // Each goal target comes from the newest row of its type dated today or earlier, so
            // future-dated targets do not apply yet; a type with no row keeps the UserSettings
            // default.
            Cursor bgCursor = queryLatestRecord(FieldType.BG_TESTS, "dateRecorded DESC LIMIT 1");
            if (bgCursor != null && bgCursor.getCount() > 0) {
                bgCursor.moveToFirst();
                settings.setTestGoal(bgCursor
                        .getInt(bgCursor.getColumnIndex("value")));
            }

            Cursor carbsCursor = queryLatestRecord(FieldType.CARBS, "dateRecorded DESC LIMIT 1");
            if (carbsCursor != null && carbsCursor.getCount() > 0) {
                carbsCursor.moveToFirst();
                settings.setCarbGoal(carbsCursor
                        .getInt(carbsCursor.getColumnIndex("value")));
            }
            
            Cursor stepsCursor = queryLatestRecord(FieldType.STEPS, "dateRecorded DESC LIMIT 1");
            if (stepsCursor != null && stepsCursor.getCount() > 0) {
                stepsCursor.moveToFirst();
                settings.setStepGoal(stepsCursor
                        .getInt(stepsCursor.getColumnIndex("value")));
            }

            Cursor activityCursor = queryLatestRecord(FieldType.ACTIVITY, "dateRecorded DESC LIMIT 1");
            if (activityCursor != null && activityCursor.getCount() > 0) {
                activityCursor.moveToFirst();
                settings.setActivityGoal(activityCursor
                        .getInt(activityCursor.getColumnIndex("value")));
                // The stored frequency column holds a day count, converted back through
                // SummaryFrequency.fromDays.
                settings.setActivityFrequency(SummaryFrequency.fromDays(activityCursor.getInt(
                        activityCursor.getColumnIndex("frequency"))));
            }

            // The four goal cursors are closed only after all values are read; each may be null if
            // the provider returned none.
            if (bgCursor != null) {
                bgCursor.close();
            }
            if (carbsCursor != null) {
                carbsCursor.close();
            }
            if (stepsCursor != null) {
                stepsCursor.close();
            }
            if (activityCursor != null) {
                activityCursor.close();
            }

            settings.setAwardsDateUpdated(cursor.getLong(
                    cursor.getColumnIndex("awards_dateUpdated")));
            settings.setMentorTipsDateUpdated(cursor.getLong(
                    cursor.getColumnIndex("mentorTips_dateUpdated")));
            settings.setPatternTipsDateUpdated(cursor.getLong(
                    cursor.getColumnIndex("patternTips_dateUpdated")));
            settings.setGoalsDateUpdated(cursor.getLong(
                    cursor.getColumnIndex("goals_dateUpdated")));
            
            settings.setEventTagsPriority(cursor.getString(
                    cursor.getColumnIndex("eventTagsPriority")));
            settings.setEventTagsDateUpdated(cursor.getLong(
                    cursor.getColumnIndex("eventTags_dateUpdated")));

            cursor.close();
            cursor = null;
        } else { // insert default record
            if (cursor != null) {
                cursor.close();
            }
            // The inserted row carries the defaults of the new settings object, which is still
            // bound and returned below.
            context.getContentResolver().insert(UserSettingsContract.CONTENT_URI, toSettingsValues(settings));
        }

        // Binding happens before loadGoalsAsync so the history query copies from, and attaches
        // target maps to, this new object.
        bindSettings(settings);

        // Runs on the executor and resolves the first callback, if any, with the per-row settings
        // list.
        loadGoalsAsync(callbacks);
        return settings;
    }
    
    /**
     * Returns rows of one goal type dated on or before today in UTC. Dates are yyyy-MM-dd strings,
     * so the text comparison orders them as dates. criteria is passed as the sort order; callers
     * append LIMIT 1 and read only the first row.
     */
    private Cursor queryLatestRecord(FieldType type, String criteria) {
        String today = DateTimeUtils.formatDateWithPattern("yyyy-MM-dd",
                DateTimeUtils.getTodayUtcMidnight().toDate(), false);
        return context.getContentResolver().query(
                UserGoalSettingsContract.CONTENT_URI,
                null,
                "type = " + type.getValue() +
                        " AND dateRecorded <= '" + today + "'",
                null,
                criteria);
    }
    
    /**
     * Builds per-day target maps for the given type codes and stores them on currentSettings. It
     * returns one settings copy per accepted row, each with that row's goal value applied. The
     * months argument is used as a count of days.
     */
    public ArrayList<UserSettings> queryGoalValues(int months, Integer... types) {
        ArrayList<UserSettings> settingsList = new ArrayList<UserSettings>();
        UserSettings settings;
        Cursor cursor;
        Map<Long, BaseItem> actTargetData = new LinkedHashMap<Long, BaseItem>();
        Map<Long, Integer> bgTargetData = new LinkedHashMap<Long, Integer>();
        Map<Long, Integer> carbTargetData = new LinkedHashMap<Long, Integer>();
        Map<Long, Integer> stepsTargetData = new LinkedHashMap<Long, Integer>();
        DateTime dateRecorded;
        
        FieldType type;
        // Cutoff is local start of tomorrow minus months days; with 90 the window covers the last
        // 90 days through today.
        String month = DateTimeUtils.formatDateWithPattern("yyyy-MM-dd",
                new DateTime().plusDays(1).withTimeAtStartOfDay().minusDays(months).toDate(), true);
        
        RevealDatabaseHelper dbHelper = RevealDatabaseHelper.getInstance(context);
        // The first SELECT returns every row inside the window. The UNION ALL part adds one row
        // per type from rows at or before the cutoff, giving a baseline target for the start of
        // the window.
        String selectRecentGoals = "SELECT type,value,frequency,dateRecorded,dateUpdated FROM user_goal_settings"
                + " WHERE dateRecorded > '" + month + "'" 
                + " AND type IN (" + TextUtils.join(",", types) + ")"
                + " UNION ALL"
                + " SELECT type,value,frequency,dateRecorded,dateUpdated FROM user_goal_settings"
                + " WHERE dateRecorded <= '" + month + "'" 
                + " AND type IN (" + TextUtils.join(",", types) + ")"
                + " GROUP BY type";
        cursor = dbHelper.openReadable().rawQuery(selectRecentGoals, null);
        
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                // Each row starts from a copy of currentSettings, so only the one goal field from
                // this row differs from the current values.
                settings = currentSettings.copy();
                type = FieldType.fromValue(cursor.getInt(cursor.getColumnIndex("type")));
                dateRecorded = parseDate(cursor.getString(cursor.getColumnIndex("dateRecorded")));
                
                // don't set future targets
                if (dateRecorded.isAfter(DateTimeUtils.getTodayUtcMidnight())) {
                    // In a do-while, continue jumps to the moveToNext condition, so skipped rows
                    // still advance the cursor and add nothing to the list.
                    continue;
                }

                switch (type) {
                    case BG_TESTS:
                        // Keys are UTC-midnight millis of the recorded day; a later row for the
                        // same type and day overwrites the earlier value, while the linked maps
                        // keep first-insertion order.
                        bgTargetData.put(dateRecorded.getMillis(), 
                                cursor.getInt(cursor.getColumnIndex("value")));
                        settings.setTestGoal(cursor.getInt(cursor.getColumnIndex("value")));
                        break;
                    case ACTIVITY:
                        settings.setActivityGoal(cursor.getInt(cursor.getColumnIndex("value")));
                        settings.setActivityFrequency(SummaryFrequency.fromDays(cursor.getInt(
                                cursor.getColumnIndex("frequency"))));
                        // Activity targets are built from the copy after its goal and frequency
                        // are set, so each entry reflects this row's values.
                        actTargetData.put(dateRecorded.getMillis(), settings.createActivityTarget());
                        break;
                    case STEPS:
                        stepsTargetData.put(dateRecorded.getMillis(), 
                                cursor.getInt(cursor.getColumnIndex("value")));
                        settings.setStepGoal(cursor.getInt(cursor.getColumnIndex("value")));
                        break;
                    case CARBS:
                        carbTargetData.put(dateRecorded.getMillis(), 
                                cursor.getInt(cursor.getColumnIndex("value")));
                        settings.setCarbGoal(cursor.getInt(cursor.getColumnIndex("value")));
                        break;
                }
                settingsList.add(settings);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }

        // Replaces all four target maps on currentSettings at once; when called through
        // loadGoalsAsync this happens on the executor thread.
        currentSettings.setTargetData(actTargetData, bgTargetData, carbTargetData, stepsTargetData);
        
        return settingsList;
    }
    
    /**
     * Collects goal rows whose dateUpdated is later than lastModified (millis), ordered by type
     * and then newest day first. Each row becomes a GoalsRequest with its server goal key, local
     * id, update time and recorded day as UTC-midnight millis; only activity includes a frequency.
     */
    public ArrayList<GoalsRequest> fetchGoalRequests(final long lastModified) {
        ArrayList<GoalsRequest> goalsRequests = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(UserGoalSettingsContract.CONTENT_URI,
                null, "dateUpdated > " + lastModified, null,
                "type ASC, dateRecorded DESC");
        
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            GoalsRequest gr;
            FieldType type;
            do {
                gr = new GoalsRequest();
                type = FieldType.fromValue(cursor.getInt(cursor.getColumnIndex("type")));
                gr.setValue(cursor.getInt(cursor.getColumnIndex("value")));
                gr.setId(cursor.getString(cursor.getColumnIndex("id")));
                gr.setLastUpdatedDate(cursor.getLong(cursor.getColumnIndex("dateUpdated")));
                gr.setRecordedDate(parseDate(cursor.getString(cursor.getColumnIndex(
                        "dateRecorded"))).getMillis());
                switch (type) {
                    case BG_TESTS:
                        gr.setGoalKey("GOALS_BGREADING_COUNT");
                        break;
                    case ACTIVITY:
                        gr.setFrequency(cursor.getInt(cursor.getColumnIndex("frequency")));
                        gr.setGoalKey("GOALS_ACTIVITY_MINS");
                        break;
                    case STEPS:
                        gr.setGoalKey("GOALS_STEPS_COUNT");
                        break;
                    case CARBS:
                        gr.setGoalKey("GOALS_CARBS_COUNT");
                        break;
                }
                goalsRequests.add(gr);
            } while (cursor.moveToNext());
        }
        
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        
        return goalsRequests;
    }
    
    /**
     * Sends one analytics event per target whose value differs, with the new value as text;
     * changes to frequency or to on/off toggles alone send nothing.
     */
    private void logChangedGoals(@NonNull UserSettings newSettings, @NonNull UserSettings currentSettings) {
        if (newSettings.getStepGoal() != currentSettings.getStepGoal()) {
            analytics.trackEventWithText(AnalyticsCategory.CATEGORY_USER_PREFERENCE_CHANGE,
                    AnalyticsAction.ACTION_STEPS_GOAL_CHANGED,
                    String.valueOf(newSettings.getStepGoal()));
        }
        if (newSettings.getActivityGoal() != currentSettings.getActivityGoal()) {
            analytics.trackEventWithText(AnalyticsCategory.CATEGORY_USER_PREFERENCE_CHANGE,
                    AnalyticsAction.ACTION_ACTIVITY_GOAL_CHANGED,
                    String.valueOf(newSettings.getActivityGoal()));
        }
        if (newSettings.getTestGoal() != currentSettings.getTestGoal()) {
            analytics.trackEventWithText(AnalyticsCategory.CATEGORY_USER_PREFERENCE_CHANGE,
                    AnalyticsAction.ACTION_BG_TESTS_GOAL_CHANGED,
                    String.valueOf(newSettings.getTestGoal()));
        }
        if (newSettings.getCarbGoal() != currentSettings.getCarbGoal()) {
            analytics.trackEventWithText(AnalyticsCategory.CATEGORY_USER_PREFERENCE_CHANGE,
                    AnalyticsAction.ACTION_CARBS_ENTRIES_GOAL_CHANGED,
                    String.valueOf(newSettings.getCarbGoal()));
        }
    }

    /**
     * Runs fetchGoalRequests on the executor; the promise resolves with the list, which is empty
     * when nothing changed.
     */
    public Promise<ArrayList<GoalsRequest>, Throwable, Void> loadGoalRequests(final long lastModified) {
        DeferredAsyncTask<Void, Void, ArrayList<GoalsRequest>> task = new DeferredAsyncTask<Void, Void, ArrayList<GoalsRequest>>() {
            @Override
            protected ArrayList<GoalsRequest> doInBackgroundSafe(Void... params) throws Exception {
                return fetchGoalRequests(lastModified);
            }
        };
        task.executeOnExecutor(executor);

        return task.promise();
    }
    
    /**
     * Always queries 90 days for all four goal types. The returned promise is the done-chained
     * one, so the callback is resolved before later listeners see the results.
     */
    public Promise<ArrayList<UserSettings>, Throwable, Void> loadGoalsAsync(
            final Deferred<ArrayList<UserSettings>, Throwable, Void>... callback) {
        DeferredAsyncTask<Void, Void, ArrayList<UserSettings>> task = new DeferredAsyncTask<Void, Void, ArrayList<UserSettings>>() {
            @Override
            protected ArrayList<UserSettings> doInBackgroundSafe(Void... params) throws Exception {
                return queryGoalValues(90, 
                        FieldType.BG_TESTS.getValue(),
                        FieldType.STEPS.getValue(),
                        FieldType.ACTIVITY.getValue(),
                        FieldType.CARBS.getValue());
            }
        };
        task.executeOnExecutor(executor);
        
        return task.promise().done(results -> notifyCallbacks(callback, results));
    }

    /**
     * Only the first callback is resolved; an empty array or a null first entry does nothing.
     */
    private static void notifyCallbacks(Deferred<ArrayList<UserSettings>, Throwable,
            Void>[] callback, ArrayList results) {
        if (callback.length > 0 && callback[0] != null) {
            callback[0].resolve(results);
        }
    }
    
    /**
     * If settings are already bound, only the three derived flags are recomputed in place.
     * Otherwise refreshSettings loads from the database and the result is bound again.
     */
    public Promise<UserSettings, Throwable, Void> loadSettingsAsync() {
        DeferredAsyncTask<Void, Void, UserSettings> task = new DeferredAsyncTask<Void, Void, UserSettings>() {
            @Override
            protected UserSettings doInBackgroundSafe(Void... params) throws Exception {
                if (currentSettings != null) {
                    currentSettings.setReflectUser(isRemoteFlagOn());
                    currentSettings.setGlucoseMeterLinked(hasNonReflectDevices());
                    currentSettings.setPendingSync(hasGoalTypes());
                } else {
                    bindSettings(refreshSettings());
                }
                return currentSettings;
            }

        };
        task.executeOnExecutor(executor);
        
        // After success, reloadGoals reruns the 90-day history query so the target maps follow the
        // settings just returned.
        return task.promise().done(results -> reloadGoals(results));
    }
    
    /**
     * Starts a fresh history load with no callback.
     */
    private void reloadGoals(UserSettings settings) {
        loadGoalsAsync();
    }
    
    /**
     * Mutates the bound settings and saves them; saveSettings compares against a fresh database
     * read, so the edit is still detected as a change.
     */
    public void setBgTestsGoal(int goal) {
        currentSettings.setTestGoal(goal);
        saveSettings(currentSettings);
    }
    
    /**
     * @param settings Current user settings to save
     */
    public void saveSettings(UserSettings settings) {
        // Compares settings with a fresh read of the stored values, stamps each changed group with
        // one timestamp, writes a goal-history row for the first changed goal, then binds settings
        // and updates the settings row. When nothing differs, no write happens and currentSettings
        // remains the freshly read object.
        boolean hasChanged = false;
        boolean awardsChanged = false;
        boolean mentorsChanged = false;
        boolean patternsChanged = false;
        boolean goalsChanged = false;
        boolean tagsChanged = false;
        
        // This local shadows the field. refreshSettings also replaces the field and starts a
        // background history load.
        UserSettings currentSettings = refreshSettings();
        
        awardsChanged = currentSettings.getAwardsOn().getValue() != settings.getAwardsOn().getValue();
        mentorsChanged = currentSettings.getMentorTipsOn().getValue() != settings.getMentorTipsOn().getValue();
        patternsChanged = currentSettings.getPatternTipsOn().getValue() != settings.getPatternTipsOn().getValue();
        // Goal changes include the goals and test-goal toggles, each target value, and the
        // activity frequency in days.
        goalsChanged = !(currentSettings.getGoalsOn().getValue() == settings.getGoalsOn().getValue() &&
                currentSettings.getTestGoalsOn().getValue() == settings.getTestGoalsOn().getValue() &&
                currentSettings.getTestGoal() == settings.getTestGoal() &&
                currentSettings.getCarbGoal() == settings.getCarbGoal() &&
                currentSettings.getStepGoal() == settings.getStepGoal() &&
                currentSettings.getActivityGoal() == settings.getActivityGoal() &&
                currentSettings.getActivityFrequency().getDays() == settings.getActivityFrequency().getDays());
        tagsChanged = !(currentSettings.getEventTagOn().getValue() == settings.getEventTagOn().getValue() &&
                    currentSettings.getEventTagsPriority().equals(settings.getEventTagsPriority()));
        
        // Any changed group triggers the settings-row write below; otherwise the passed settings
        // are not bound.
        hasChanged = awardsChanged || mentorsChanged || patternsChanged || goalsChanged || tagsChanged;

        if (hasChanged) {
            // One timestamp is shared by every group that changed in this save.
            final long timestamp = System.currentTimeMillis();
            if (awardsChanged) {
                settings.setAwardsDateUpdated(timestamp);
            }
            if (mentorsChanged) {
                settings.setMentorTipsDateUpdated(timestamp);
            }
            if (patternsChanged) {
                settings.setPatternTipsDateUpdated(timestamp);
            }
            if (goalsChanged) {
                settings.setGoalsDateUpdated(timestamp);
                logChangedGoals(settings, currentSettings);
                
                Cursor goalCursor;
                ContentValues goalValues;
                // check which goal value was actually changed and record only that change
                if (currentSettings.getTestGoal() != settings.getTestGoal()) {
                    // upsertDailyValue updates the newest row if it is dated today, otherwise
                    // inserts a new row for today.
                    goalCursor = queryLatestRecord(FieldType.BG_TESTS, "dateRecorded DESC LIMIT 1");
                    if (goalCursor != null) {
                        upsertDailyValue(settings, goalCursor, FieldType.BG_TESTS);
                        goalCursor.close();
                        goalCursor = null;
                    }
                } else if (currentSettings.getStepGoal() != settings.getStepGoal()) {
                    goalCursor = queryLatestRecord(FieldType.STEPS, "dateRecorded DESC LIMIT 1");
                    if (goalCursor != null) {
                        upsertDailyValue(settings, goalCursor, FieldType.STEPS);
                        goalCursor.close();
                        goalCursor = null;
                    }
                } else if (currentSettings.getCarbGoal() != settings.getCarbGoal()) {
                    goalCursor = queryLatestRecord(FieldType.CARBS, "dateRecorded DESC LIMIT 1");
                    if (goalCursor != null) {
                        upsertDailyValue(settings, goalCursor, FieldType.CARBS);
                        goalCursor.close();
                        goalCursor = null;
                    }
                } else if (currentSettings.getActivityGoal() != settings.getActivityGoal() ||
                        currentSettings.getActivityFrequency() != settings.getActivityFrequency()) {
                    
                    // if we are editing activity weekly target changing target time or frequency
                    // have to be recorded for the same week day of first week record
                    if (currentSettings.getActivityFrequency() == SummaryFrequency.WEEKLY && 
                            settings.getActivityFrequency() == SummaryFrequency.WEEKLY) {
                        // Days since the week start for the local current day, using the same wrap
                        // as weekdayOffset; Monday first and a Thursday give 3.
                        int weekStart = Calendar.getInstance().getFirstDayOfWeek();
                        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                        Calendar today2 = Calendar.getInstance();
                        today2.setTimeInMillis(currentSettings.getLastTargetDate());
                        int diffDays = today < weekStart ? 7 - (weekStart - today) : today - weekStart;
                        String currentDate = DateTimeUtils.formatDateWithPattern(
                                "yyyy-MM-dd",
                                DateTimeUtils.getTodayUtcMidnight().toDate(), false);
                        // Start of the current goal week as a UTC date string, e.g. today minus 3
                        // days on a Thursday with Monday first.
                        String selectedDate = DateTimeUtils.formatDateWithPattern(
                                "yyyy-MM-dd",
                                DateTimeUtils.getTodayUtcMidnight().minusDays(diffDays).toDate(), false);
                        // Activity rows from the week start through today, newest first, so the
                        // first weekly row found is the most recent one this week.
                        goalCursor = context.getContentResolver().query(
                                UserGoalSettingsContract.CONTENT_URI,
                                null,
                                "type = " + FieldType.ACTIVITY.getValue() +
                                        " AND dateRecorded >= '" + selectedDate +
                                        "' AND dateRecorded <= '" + currentDate + "'",
                                        null,
                                        "dateRecorded DESC");
                        boolean recordUpdated = false;
                        if (goalCursor != null) {
                            if (goalCursor.getCount() > 0) {
                                goalCursor.moveToFirst();
                                do {
                                    SummaryFrequency frequency = SummaryFrequency.fromDays(goalCursor
                                            .getInt(goalCursor.getColumnIndex("frequency")));
                                    // Daily-frequency rows in the range are skipped; the first
                                    // weekly row is updated in place and the scan stops.
                                    if (frequency == SummaryFrequency.WEEKLY) {
                                        int recordId = goalCursor.getInt(goalCursor.getColumnIndex("_id"));
                                        context.getContentResolver().update(
                                                UserGoalSettingsContract.CONTENT_URI,
                                                toGoalValues(settings, FieldType.ACTIVITY),
                                                "_id = " + recordId, 
                                                null);
                                        recordUpdated = true;
                                        settings.appendTargetEntry(FieldType.ACTIVITY);
                                        break;
                                    }
                                } while (goalCursor.moveToNext());
                            }
                            
                            goalCursor.close();
                            goalCursor = null;
                        }
                            
                        // With no weekly row this week, a new row is dated at the week start so
                        // the target applies to the whole current week.
                        if (!recordUpdated) {
                            // if no weekly record yet insert new one with selected date
                            goalValues = toGoalValues(settings, FieldType.ACTIVITY);
                            goalValues.put("dateRecorded", selectedDate);
                            context.getContentResolver().insert(UserGoalSettingsContract.CONTENT_URI, goalValues);
                            settings.recordTarget(FieldType.ACTIVITY);
                        }
                    } else {
                        // Daily targets, or a switch between daily and weekly, use the same
                        // per-day update-or-insert as the other goal types.
                        goalCursor = queryLatestRecord(FieldType.ACTIVITY, "dateRecorded DESC LIMIT 1");
                        if (goalCursor != null) {
                            upsertDailyValue(settings, goalCursor, FieldType.ACTIVITY);
                            goalCursor.close();
                            goalCursor = null;
                        }
                    }
                }
            }
            if (tagsChanged) {
                settings.setEventTagsDateUpdated(timestamp);
            }

            // The passed object becomes currentSettings, replacing the fresh read installed by
            // refreshSettings above.
            bindSettings(settings);
            
            // No selection is given, so every row of the settings table gets these values.
            context.getContentResolver().update(UserSettingsContract.CONTENT_URI,
                    toSettingsValues(settings), null, null);
        }
    }

    /**
     * Save or update row in db
     * @param tmpSettings User settings
     * @param goalCursor Cursor to search existing targets for specific type
     * @param type Goal type
     */
    private void upsertDailyValue(UserSettings tmpSettings, Cursor goalCursor, FieldType type) {

        // here we have to check if we have record for this day - then update value
        // or insert new for new day
        final String currentDate = DateTimeUtils.formatDateWithPattern("yyyy-MM-dd",
                new Date(), true);
        // Only the first cursor row is examined; callers pass the newest row dated today or
        // earlier. Example: changing a target twice in one day updates the row inserted by the
        // first change instead of adding another.
        ContentValues goalValues;
        boolean recordUpdated = false;
        
        if (goalCursor.getCount() > 0) {
            goalCursor.moveToFirst();
            String recordDate = goalCursor.getString(
                    goalCursor.getColumnIndex("dateRecorded"));
            // Dates are compared as yyyy-MM-dd text; a match updates the row by _id, and the row
            // keeps its recorded date.
            if (currentDate.equalsIgnoreCase(recordDate)) {
                int recordId = goalCursor.getInt(
                        goalCursor.getColumnIndex("_id"));
                
                context.getContentResolver().update(UserGoalSettingsContract.CONTENT_URI,
                        toGoalValues(tmpSettings, type), "_id = " + recordId, null);
                recordUpdated = true;
                tmpSettings.appendTargetEntry(type);
            }
        } 
        // An empty cursor, or a newest row from an earlier day, leads to a new row dated today.
        if (!recordUpdated) {
            goalValues = toGoalValues(tmpSettings, type);
            goalValues.put("dateRecorded", currentDate);
            context.getContentResolver().insert(UserGoalSettingsContract.CONTENT_URI, goalValues);
            tmpSettings.recordTarget(type);
        }
    }

    /**
     * Saving goals in a background thread
     * @param goalsList Goals received from the server
     */
    public Promise<Boolean, Throwable, Void> saveGoals(final List<GoalsResponse> goalsList) {
        
        // Runs on the executor. The promise resolves TRUE after the merge, and also when goalsList
        // is null and nothing is written.
        DeferredAsyncTask<Void, Void, Boolean> task = new DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... arg0) throws Exception {
                
                if (goalsList != null) {
                    String key;
                    Cursor c;
                    ContentValues goalValues;
                    TreeMap<String, GoalsResponse> goalsMap = new TreeMap<>();
                    // Sorts the caller's list in place, newest recordedDate first, so the
                    // de-duplication below keeps the latest entry for each day.
                    Collections.sort(goalsList, new Comparator<GoalsResponse>() {
                        @Override
                        public int compare(GoalsResponse g1, GoalsResponse g2) {
                            return g1.getRecordedDate() == g2.getRecordedDate() ? 0 :
                                g1.getRecordedDate() > g2.getRecordedDate() ? -1 : 1;
                        }
                    });
                    
                    DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC();
                    
                    // Keeps one response per UTC day and goal key. Example: two steps responses on
                    // the same day, recorded at different times, reduce to the later one; the
                    // TreeMap then walks the keys in date-then-key text order.
                    for (GoalsResponse gr : goalsList) {
                        key = fmt.print(gr.getRecordedDate());
                        if (!goalsMap.containsKey(key + gr.getGoalKey())) {
                            goalsMap.put(key + gr.getGoalKey(), gr);
                        }
                    }
                    
                    // loop through the server goals records
                    for (Map.Entry<String, GoalsResponse> entry : goalsMap.entrySet()) {
                        key = fmt.print(entry.getValue().getRecordedDate());
                        final FieldType type = FieldType.fromGoalKey(entry.getValue().getGoalKey());
                        // Looks for a local row of the same type already recorded on that UTC day.
                        c = context.getContentResolver().query(
                                UserGoalSettingsContract.CONTENT_URI,
                                null,
                                "type = " + type.getValue()
                                        + " AND dateRecorded = '" + key
                                        + "'", null, null);
                        if (c != null) {
                            // if there's record for same type and date - update it with server data
                            if (c.getCount() > 0) {
                                c.moveToFirst();
                                // On a match the local row is overwritten with the server value,
                                // id and update time, and keeps its date.
                                if (key.equalsIgnoreCase(c.getString(
                                        c.getColumnIndex("dateRecorded")))) {
                                    int recordId = c.getInt(
                                            c.getColumnIndex("_id"));
                                    context.getContentResolver().update(
                                            UserGoalSettingsContract.CONTENT_URI,
                                            toResponseValues(entry.getValue(), type),
                                            "_id = " + recordId, null);
                                } else {
                                    // if no local goal for this date then add it
                                    goalValues = toResponseValues(entry.getValue(), type);
                                    goalValues.put("dateRecorded", key);
                                    context.getContentResolver().insert(UserGoalSettingsContract.CONTENT_URI, goalValues);
                                }
                            } else { // no local record - add data from server
                                // With no local row for that type and day, the server goal is
                                // inserted with the day as dateRecorded.
                                goalValues = toResponseValues(entry.getValue(), type);
                                goalValues.put("dateRecorded", key);
                                context.getContentResolver().insert(UserGoalSettingsContract.CONTENT_URI, goalValues);
                            }
                            c.close();
                            c = null;
                        }
                    }
                    
                    // Re-reads settings, then rebuilds the target maps synchronously on this task
                    // thread; refreshSettings also starts its own background history load.
                    refreshSettings();
 
                    queryGoalValues(90, FieldType.BG_TESTS.getValue(), FieldType.STEPS.getValue(),
                            FieldType.ACTIVITY.getValue(), FieldType.CARBS.getValue());
                }

                return Boolean.TRUE;
            }
        };
        task.executeOnExecutor(executor);

        return task.promise();
    }

    /**
     * Save configs with last update time
     */
    public Promise<Boolean, Throwable, Void> saveConfigs(final List<ConfigResponse> configs) {

        DeferredAsyncTask<Void, Void, Boolean> task = new DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... arg0) throws Exception {
                
                // A null or empty list writes nothing and still resolves TRUE.
                if (configs != null && !configs.isEmpty()) {
                    
                    // One set of values collects every recognised key, so a key repeated later in
                    // the list overwrites the earlier value; keys not in the switch are ignored.
                    ContentValues values = new ContentValues();
                    String configVal, key;
                    
                    for (ConfigRequest config : configs) {
                        key = config.getConfigKey();
                        switch (key) {
                            case "AWARDS_ENABLED":
                                values.put("awardsOn",
                                        parseOnOff(config.getValue()).getValue());
                                values.put("awards_dateUpdated", config.getLastUpdatedDate());
                                break;
                            case "MENTOR_TIPS_ENABLED":
                                values.put("mentorTipsOn",
                                        parseOnOff(config.getValue()).getValue());
                                values.put("mentorTips_dateUpdated", config.getLastUpdatedDate());
                                break;
                            // BG_TESTS_ENABLED and GOALS_ENABLED both set goals_dateUpdated, so
                            // the later of the two in the list decides the stored time.
                            case "BG_TESTS_ENABLED":
                                values.put("testGoalOn",
                                        parseOnOff(config.getValue()).getValue());
                                values.put("goals_dateUpdated", config.getLastUpdatedDate());
                                break;
                            case "GOALS_ENABLED":
                                values.put("goalsOn",
                                        parseOnOff(config.getValue()).getValue());
                                values.put("goals_dateUpdated", config.getLastUpdatedDate());
                                break;
                            case "EVENT_TAGS_LIST":
                                // A missing list leaves the stored tags as they are.
                                if (config.getValue() == null) {
                                    break;
                                }
                                // Converts each comma-separated label to its EventCategory code
                                // and rejoins them with commas in the same order; a list of three
                                // labels becomes three codes.
                                configVal = "";
                                int i = 0;
                                for (String label : config.getValue().split(",")) {
                                    if (i > 0) {
                                        configVal += ",";
                                    }
                                    configVal += EventCategory.fromLabel(label).getCode();
                                    i++;
                                }
                                values.put("eventTags_dateUpdated", config.getLastUpdatedDate());
                                values.put("eventTagsPriority", configVal);
                                break;
                        }
                    }
                    
                    // The update has no selection, so it applies to every settings row; settings
                    // are re-read only when at least one column was set.
                    if (values.size() > 0) {
                        context.getContentResolver().update(UserSettingsContract.CONTENT_URI, values, null, null);
                        refreshSettings();
                    }
                }
                
                return Boolean.TRUE;
            }
        };
        
        task.executeOnExecutor(executor);
        
        return task.promise();
    }
}
