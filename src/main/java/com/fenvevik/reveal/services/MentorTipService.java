/*
 * Picks at most one coaching tip for the newest glucose reading of the last 14 days, stores it,
 * and keeps the stored tips and their reminder ids in memory. loadTips reloads active tips from
 * the database and copies them into previousTips. It then checks that tips are enabled, builds the
 * 14-day pattern summary and runs one asynchronous chain of checks. A LOW reading goes through
 * lower-than-usual, timing, event-tag and treat-low checks. Any other reading goes through
 * close-to-low, high-by-event, near-high, recovery, consistency and weekly-average checks. A
 * branch ends either by calling storeTip, which resolves the run's deferred, or by resolving or
 * rejecting that deferred directly. scheduleReminder and clearReminder change the reminder ids
 * kept in a tip's JSON and write the change back to the tip's row.
 */
package com.fenvevik.reveal.services;

import org.jdeferred.Deferred;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.DoneCallback;

import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;

import org.jdeferred.multiple.OneReject;
import org.jdeferred.multiple.MultipleResults;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.alert.ActionType;
import app.alert.AlertType;
import app.alert.ReminderTiming;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.BloodSugarMentorEvent;
import app.analytics.events.UiLabel;
import app.clinicdata.ReminderStore;
import app.content.EventCategory;
import app.content.GlucoseLevel;
import app.content.SyncMode;
import app.model.Measurement.MealTag;
import app.model.ProgressSummary;
import app.model.ReadingReminder;
import app.provider.contract.MentorTipsContract;
import logging.Logger;

import preferences.StringPreference;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.ItemOrderComparator;
import com.fenvevik.reveal.utils.RankedItemComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import javax.inject.Inject;

import net.sqlcipher.database.SQLiteMisuseException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.json.JSONException;
import org.json.JSONObject;

import reading.groups.ReadingFilter;
import reading.groups.ReadingGroup;

/**
 * Service that loads, evaluates and stores Mentor Tips (reading recommendations).
 */
public class MentorTipService {
    private final Context context;
    private final ExecutorService executor;
    private final MeterSyncManager meterSyncManager;
    /**
     * Supplies the settings that decide whether tips run, and the remote flag written to crash
     * logs.
     */
    private final GoalRepository userProfile;
    /**
     * Source of every reading query used by the checks. Each query returns a promise, so the
     * checks continue inside done and fail callbacks rather than returning values.
     */
    private final EventRepository tipRepository;
    /**
     * Gives the current target range and classifies a glucose value against it for a meal tag.
     * Every LOW, HIGH or NORMAL decision in this class goes through it.
     */
    private final ReadingRangeManager rangeProvider;
    /**
     * Builds the 14-day pattern summary that loadTips stores in patternSet before any check runs.
     */
    private final ResultSummaryService patternSetFactory;
    /**
     * Used only to ask whether a paired device of the required meter kind exists.
     */
    private final RemoteConfigService pairingChecker;
    /**
     * Its getDeviceType() value is the prefix that insertTip gives to new tip ids.
     */
    private final StringPreference taskRunner;
    private final GlucoseUnitFormatter unitConverter;
    private AnalyticsTracker analytics;

    /**
     * Tips of the current run, keyed by the reading's userResultId (the reading's sourceId).
     * loadActiveTips and storeTip fill it, and getActiveTip reads it.
     */
    private HashMap<String, ReadingReminder> activeTips;
    /**
     * Tips that were loaded before the current run. storeTip searches it by userResultId, so a tip
     * found for the same reading again updates the existing row instead of adding a duplicate.
     */
    private HashMap<String, ReadingReminder> previousTips;
    /**
     * Set in loadTips before any check is started. Until then it is null, so findGroupContaining
     * and getRecurringGroups must not run before the first successful reading load.
     */
    private ProgressSummary patternSet;

    /**
     * Registered only through getActiveTipAndListen, and only while activeTips is empty. It is
     * called each time storeTip saves a tip.
     */
    private TipsUpdateListener tipsListener;
    /**
     * Used by scheduleReminder and clearReminder. loadActiveTips creates its own local
     * ReminderStore instead of using this field.
     */
    private ReminderStore reminderStore;
    /**
     * Copied from loadTips' fillGaps argument. When false, getRecurringGroups returns an empty
     * list, so neither recurring-pattern tip can be chosen.
     */
    private boolean recentMode;

    // Listener to be called back when loading tips
    public interface TipsUpdateListener {
        // Called every time a tip has been stored
        void onTipsUpdated();
    }

    /**
     * Stores the injected collaborators and starts with empty tip maps and recentMode off. No data
     * is loaded until loadTips is called.
     */
    @Inject
    public MentorTipService(Context context, ExecutorService executor, MeterSyncManager meterSyncManager,
                            GoalRepository userProfile, EventRepository tipRepository,
                            ReadingRangeManager rangeProvider, ResultSummaryService patternSetFactory,
                            RemoteConfigService pairingChecker, StringPreference taskRunner,
                            AnalyticsTracker analytics, GlucoseUnitFormatter unitConverter) {
        this.context = context;
        this.executor = executor;
        this.meterSyncManager = meterSyncManager;
        this.userProfile = userProfile;
        this.tipRepository = tipRepository;
        this.rangeProvider = rangeProvider;
        this.patternSetFactory = patternSetFactory;
        this.taskRunner = taskRunner;
        activeTips = new HashMap<>();
        previousTips = new HashMap<>();
        reminderStore = new ReminderStore(context);
        recentMode = false;
        this.pairingChecker = pairingChecker;
        this.analytics = analytics;
        this.unitConverter = unitConverter;
    }

    /*
     * Formats MentorTip into new ContentValues object for contentProvider.insert()
     */
    private ContentValues toContentValues(ReadingReminder mentorTip) {
        // The keys match the mentor_tips columns that the queries below read back. updateTipRecord
        // uses "id" to find the row.
        ContentValues values = new ContentValues();
        values.put("id", mentorTip.getReadingId());
        values.put("userResultId", mentorTip.getUserResultId());
        // The tip type is stored as its enum ordinal and read back with AlertType.fromOrdinal.
        // Reordering AlertType constants would therefore change the meaning of rows already
        // stored.
        values.put("mentorTipType", mentorTip.getMentorTipType().ordinal());
        // The reminder ids are stored as the JSON object's text, for example a key such as
        // "15MinutesReminderId" mapped to a reminder id.
        values.put("reminderIds", mentorTip.getReminderIds().toString());
        values.put("dateUpdated", mentorTip.getDateUpdated());
        values.put("active", (mentorTip.isActive() ? 1 : 0));
        return values;
    }

    /**
     * Creates a fasting low tip for a before-meal reading taken between 5AM and 9AM.
     */
    private ReadingReminder createFastingLowTip(GlucoseEntry reading) {
        // Has logged reading between 5AM and 9AM.
        MealTag meal = MealTag.fromCode(reading.getActivityType());
        // The hour is taken in UTC and the range is inclusive, so a reading at 09:45 UTC (hour 9)
        // still counts, while one at 10:00 does not.
        if (meal == MealTag.BEFORE && isWithinHours(5, 9, reading)) {
            AlertType type = AlertType.FASTING_LOW;
            // Only once per day
            if (!hasTipOfTypeToday(type, reading)) {
                return createTip(reading, type);
            }
        }

        // Null means no tip of this kind. handleReadingTiming then tries the next candidate in its
        // order.
        return null;
    }

    /**
     * Wraps the reading and type without any group data. The recurring tips use the three-argument
     * constructor to attach their groups.
     */
    private ReadingReminder createTip(GlucoseEntry entry, AlertType mentorTipType) {
        return new ReadingReminder(entry, mentorTipType);
    }

    private ReadingReminder createHighRecurringTip(GlucoseEntry reading) {
        List<ReadingGroup> groups = getRecurringGroups(reading, ReadingFilter.Level.HIGH);

        // The list holds the members of the reading's pattern group. At least two members are
        // needed, and the list is empty whenever recentMode is off.
        if (groups.size() > 1) {
            return new ReadingReminder(reading, AlertType.HIGH_RECURRING_PATTERN, groups);
        }

        return null;
    }

    private ReadingReminder createExerciseTip(GlucoseEntry reading) {
        // has logged an exercise event tag and is low.
        if (hasEventTag(reading, EventCategory.EXERCISE)) {
            // Only the exercise tag is tested here. Whether the reading is low is decided by the
            // caller, because this method is reached only from the low chain.
            return createTip(reading, AlertType.LOW_EXERCISE_EVENT_TAG);
        }

        return null;
    }

    private ReadingReminder createLowPatternTip(GlucoseEntry reading) {
        // Check if low falls into a pattern in the last 14 days
        if (isInGroup(reading)) {
            return createTip(reading, AlertType.LOW_PATTERN);
        }

        return null;
    }

    private ReadingReminder createLowRecurringTip(GlucoseEntry reading) {
        List<ReadingGroup> recurringDateGroup = getRecurringGroups(reading, ReadingFilter.Level.LOW);

        // Same rule as createHighRecurringTip: more than one member in the reading's group.
        if (recurringDateGroup.size() > 1) {
            return new ReadingReminder(reading, AlertType.LOW_RECURRING_PATTERN, recurringDateGroup);
        }

        return null;
    }

    /**
     * The last step of the low chain. The tip is stored without a once-per-day check, so every low
     * reading that reaches here gets TREAT_LOW.
     */
    private void treatLowTip(GlucoseEntry reading, Deferred<Void, Throwable, Void> task) {
        storeTip(createTip(reading, AlertType.TREAT_LOW), task);
    }

    /*
     * Returns the members of the pattern group containing the given reading. Returns an empty
     * list if the reading is not grouped, recent mode is off, or fewer than two groups exist.
     */
    private List<ReadingGroup> getRecurringGroups(GlucoseEntry reading, ReadingFilter.Level level) {
        List<ReadingGroup> recurringDateGroups = new ArrayList<>();

        // Reads the 14-day summary built in loadTips, so a call before loadTips would fail on the
        // null patternSet.
        List<ReadingGroup> patternGroups = patternSet.getItems();

        ReadingGroup groupForReading = findGroupContaining(reading);
        // Both a group containing the reading and recentMode are required before group members are
        // returned.
        if (groupForReading != null && recentMode) {
            // check if this group has recurring dates
            if (!patternGroups.isEmpty() && patternGroups.size() >= 2) {
                recurringDateGroups = groupForReading.getGroupMembers(true);
            }
        }

        return recurringDateGroups;
    }

    /*
     * Finds the ReadingGroup that contains the given reading.
     */
    private ReadingGroup findGroupContaining(GlucoseEntry reading) {
        // Linear scan in summary order. The first group whose tag names include the reading's
        // sourceId wins, so membership is by id string and not by time.
        for (ReadingGroup group : patternSet.getItems()) {
            if (group.getTagNames().contains(reading.sourceId)) {
                return group;
            }
        }

        return null;
    }

    /*
     * Generates a list of the event categories tagged on the reading, ordered by the comparator
     * for the reading's glucose level (only for low or high readings).
     */
    private List<EventCategory> getEventCategories(GlucoseEntry reading) {
        // Empty unless the reading has at least one real tag and is LOW or HIGH. NORMAL readings
        // return no categories even when they are tagged.
        List<EventCategory> categories = new ArrayList<>();

        // The reading's quantity value is turned into a byte and expanded into the list of event
        // tags attached to the reading.
        List<EventTag> tags = EventTag.eventList(AppUtils2.toByte(reading.getQuantity()));

        // Removal goes from the end so that deleting an element does not shift the next unchecked
        // one into the current index. Going forward over [NO_TAG, NO_TAG] would skip the second
        // one.
        for (int ix = tags.size() - 1; ix >= 0; ix--) {
            if (tags.get(ix) == EventTag.NO_TAG) {
                tags.remove(ix);
            }
        }

        if (tags.size() > 0) {
            GlucoseRange range = rangeProvider.getCurrentRange();
            GlucoseLevel level = rangeProvider.getStatus(reading.getGlucose(), range,
                    MealTag.fromCode(reading.getActivityType()));
            // The comparator depends on the level: RankedItemComparator for LOW and
            // ItemOrderComparator for HIGH. It stays null for other levels, which leaves the
            // result empty.
            Comparator<EventCategory> cpr = null;

            if (level == GlucoseLevel.LOW) {
                cpr = new RankedItemComparator();
            } else if (level == GlucoseLevel.HIGH) {
                cpr = new ItemOrderComparator();
            }

            if (cpr != null) {
                List<EventCategory> values = Arrays.asList(EventCategory.values());

                // The TreeSet sorts every EventCategory with that comparator. A TreeSet keeps only
                // one of any two categories the comparator ranks as equal.
                TreeSet<EventCategory> set = new TreeSet<>(cpr);
                set.addAll(values);

                // The result keeps the comparator's order. That order decides which category
                // handleHighByEvents and handleLowByEvents test first, and the first qualifying
                // one wins.
                for (EventCategory cat : set) {
                    if (tags.contains(cat.getTag())) {
                        categories.add(cat);
                    }
                }
            }
        }

        return categories;
    }

    /*
     * Checks the remaining high reading tips: stress tag, pattern, bedtime and higher than usual.
     */
    private void handleHighReading(GlucoseEntry reading, Deferred<Void, Throwable, Void> task) {
        // Check for a STRESS event tag
        if (hasEventTag(reading, EventCategory.STRESS)) {
            // The checks run in a fixed order: stress tag, pattern group, bedtime, then higher
            // than usual. Each stores at most one tip and returns, so later checks are skipped.
            storeTip(createTip(reading, AlertType.HIGH_STRESS_EVENT_TAG), task);
            return;
        }

        if (isInGroup(reading)) {
            storeTip(createTip(reading, AlertType.HIGH_PATTERN), task);
            return;
        }

        // user logged high reading at bedtime (10PM to 1AM)
        if (isWithinHours(22, 1, reading)) {
            AlertType alertType = AlertType.BEDTIME_HIGH;
            if (!hasTipOfTypeToday(alertType, reading)) {
                storeTip(createTip(reading, alertType), task);
                return;
            }
        }

        // when() waits for both promises on the given executor. done receives their results in
        // argument order: index 0 is the first-reading list and index 1 is the high neighbor.
        DefaultDeferredManager combinedPromise = new DefaultDeferredManager(executor);
        combinedPromise
            .when(tipRepository.loadFirstReading(false), findHighNeighbor(reading))
            .done(new DoneCallback<MultipleResults>() {
                @Override
                public void onDone(MultipleResults results) {
                    List<GlucoseEntry> readings = (List<GlucoseEntry>) results.get(0).getResult();
                    GlucoseEntry highNeighbor = (GlucoseEntry) results.get(1).getResult();
                    // The element at index 0 of the first-reading list is the reference point for
                    // how much history exists.
                    GlucoseEntry highPrevious = readings.get(0);
                    LocalDateTime previous = new LocalDateTime(highPrevious.getTimestamp());
                    LocalDateTime current = new LocalDateTime(reading.getTimestamp());
                    // Counted with LocalDateTime, this is whole 24-hour periods. For example, 13
                    // days and 23 hours gives 13, which is not enough.
                    int daysBetween = Days.daysBetween(previous, current).getDays();

                    // Fourteen days of history, a high neighbor, and the same activityType as the
                    // neighbor are all required before the 10% test.
                    if (daysBetween >= 14 && highNeighbor != null && highNeighbor.activityType == reading.activityType) {
                        // The neighbor's value plus 10%. A neighbor of 200 gives 220, so 221
                        // passes but 220 does not.
                        float high = (float) (highNeighbor.glucose + (highNeighbor.glucose * 0.1));
                        if (reading.glucose > high) {
                            AlertType alertType = AlertType.HIGHER_THAN_USUAL;
                            if (!hasTipOfTypeToday(alertType, reading)) {
                                storeTip(createTip(reading, alertType), task);
                                return;
                            }
                        }
                    }
                    // None of the high checks matched, so the run ends without a tip.
                    task.resolve(null);
                }
            })
            .fail(new FailCallback<OneReject>() {
                @Override
                public void onFail(OneReject failureResult) {
                    // If either promise fails, the run still resolves without a tip, so loadTips'
                    // caller never gets a rejection from this step.
                    task.resolve(null);
                }
            });
    }

    /*
     * Evaluates how high reading is in relation to glucose events logged the previous 30 days.
     */
    private void handleHighByEvents(GlucoseEntry reading, Deferred<Void, Throwable, Void> task) {
        // check for fasting pattern
        MealTag meal = MealTag.fromCode(reading.getActivityType());
        // Same fasting window as the low variant: a before-meal reading between UTC hours 5 and 9.
        // It is limited to one FASTING_HIGH per day across readings.
        if (meal == MealTag.BEFORE && isWithinHours(5, 9, reading)) {
            AlertType type = AlertType.FASTING_HIGH;
            // Only once per day
            if (!hasTipOfTypeToday(type, reading)) {
                storeTip(createTip(reading, type), task);
                return;
            }
        }

        // check for occurrences in recurring groups
        ReadingReminder tip = createHighRecurringTip(reading);
        if (tip != null) {
            storeTip(tip, task);
            return;
        }

        // The window runs from 30 days before the reading, computed in UTC, to the reading's own
        // timestamp.
        DateTime thirtyDaysAgo = new DateTime(reading.timestamp, DateTimeZone.UTC).minusDays(30);

        Promise<List<GlucoseEntry>,Throwable,Void> previousReadingsPromise =
                tipRepository.loadReadingsBetween(thirtyDaysAgo.getMillis(), reading.timestamp, false);

        previousReadingsPromise.done(new DoneCallback<List<GlucoseEntry>>() {
            @Override
            public void onDone(List<GlucoseEntry> previousReadings) {
                // The reading being evaluated can fall inside its own window. It is removed using
                // GlucoseEntry.equals, and only one occurrence is removed.
                previousReadings.remove(reading);
                List<GlucoseEntry> events = new ArrayList<>();
                GlucoseRange range = rangeProvider.getCurrentRange();
                List<EventCategory> eventCategories = getEventCategories(reading);

                if (!eventCategories.isEmpty()) {
                    for (EventCategory category : eventCategories) {
                        // The same list is reused for each category, so counts from one category
                        // never add to another.
                        events.clear(); // reset events list for current tag category

                        for (GlucoseEntry prevReading : previousReadings) {
                            GlucoseLevel level = rangeProvider.getStatus(prevReading.getGlucose(), range,
                                    MealTag.fromCode(prevReading.getActivityType()));

                            if (level == GlucoseLevel.HIGH) {
                                // check if event was of this category
                                if (hasEventTag(prevReading, category) && !events.contains(prevReading)) {
                                    events.add(prevReading);
                                }
                            }
                        }

                        // For example, a CARBS-tagged high with two earlier CARBS-tagged highs in
                        // 30 days qualifies, but one earlier match does not.
                        if (events.size() >= 2) {
                            // found at least two prev events with current tag
                            AlertType alertType;
                            switch (category) {
                                case CARBS:
                                    alertType = AlertType.HIGH_EVENT_TAG_PATTERN_CARBS;
                                    break;
                                case EXERCISE:
                                    alertType = AlertType.HIGH_EVENT_TAG_PATTERN_EXERCISE;
                                    break;
                                case ILLNESS:
                                    alertType = AlertType.HIGH_EVENT_TAG_PATTERN_ILLNESS;
                                    break;
                                case STRESS:
                                    alertType = AlertType.HIGH_EVENT_TAG_PATTERN_STRESS;
                                    break;
                                case MOOD:
                                    alertType = AlertType.HIGH_EVENT_TAG_PATTERN_MOOD;
                                    break;
                                case MEDS:
                                    alertType = AlertType.HIGH_EVENT_TAG_PATTERN_MEDICINE;
                                    break;
                                case INSULIN:
                                    alertType = AlertType.HIGH_EVENT_TAG_PATTERN_INSULIN;
                                    break;
                                case GLUCOSE:
                                    alertType = AlertType.HIGH_EVENT_TAG_PATTERN_GLUCOSE;
                                    break;
                                // Categories not listed map to NONE. The check below then looks
                                // for NONE among the earlier readings' tips.
                                default:
                                    alertType = AlertType.NONE;
                            }

                            // check if we have reading actions for previous readings
                            List<ReadingReminder> previousTips = queryTipsForReadings(events);

                            if (!containsType(previousTips, alertType)) {
                                // No alert sent for previous events for current tag
                                // Add a new tip and leave
                                storeTip(createTip(reading, alertType), task);
                                return;
                            }
                        }
                    }
                }

                // no tip types for previous events were met, try this
                handleHighReading(reading, task);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable t) {
                // no tip types for previous events were met, try this
                handleHighReading(reading, task);
            }
        });
    }

    /*
     * Evaluates how low reading is in relation to glucose events logged the previous 30 days.
     */
    private void handleLowByEvents(GlucoseEntry reading, Deferred<Void, Throwable, Void> task) {
        // Same 30-day UTC window and event-tag matching as handleHighByEvents, but counting LOW
        // readings and ending in treatLowTip. Every path of this method therefore stores a tip.
        DateTime thirtyDaysAgo = new DateTime(reading.timestamp, DateTimeZone.UTC).minusDays(30);

        Promise<List<GlucoseEntry>,Throwable,Void> previousReadingsPromise =
                tipRepository.loadReadingsBetween(thirtyDaysAgo.getMillis(), reading.timestamp, false);

        previousReadingsPromise.done(new DoneCallback<List<GlucoseEntry>>() {
            @Override
            public void onDone(List<GlucoseEntry> previousReadings) {
                // Removes the evaluated reading from its own window so it cannot count as an
                // earlier event.
                previousReadings.remove(reading);
                List<GlucoseEntry> events = new ArrayList<>();
                GlucoseRange range = rangeProvider.getCurrentRange();
                List<EventCategory> eventCategories = getEventCategories(reading);

                if (!eventCategories.isEmpty()) {
                    for (EventCategory category : eventCategories) {
                        events.clear(); // reset events list for current tag category

                        for (GlucoseEntry prevReading : previousReadings) {
                            GlucoseLevel level = rangeProvider.getStatus(prevReading.getGlucose(), range,
                                    MealTag.fromCode(prevReading.getActivityType()));

                            if (level == GlucoseLevel.LOW) {
                                // check if event was of this category
                                if (hasEventTag(prevReading, category)) {
                                    events.add(prevReading);
                                }
                            }
                        }

                        // Two or more earlier low readings with the same tag are needed to make
                        // this category a candidate.
                        if (events.size() >= 2) {
                            // found at least two prev events with current tag
                            AlertType alertType;
                            switch (category) {
                                case CARBS:
                                    alertType = AlertType.LOW_EVENT_TAG_PATTERN_CARBS;
                                    break;
                                case EXERCISE:
                                    alertType = AlertType.LOW_EVENT_TAG_PATTERN_EXERCISE;
                                    break;
                                case ILLNESS:
                                    alertType = AlertType.LOW_EVENT_TAG_PATTERN_ILLNESS;
                                    break;
                                case STRESS:
                                    alertType = AlertType.LOW_EVENT_TAG_PATTERN_STRESS;
                                    break;
                                case MOOD:
                                    alertType = AlertType.LOW_EVENT_TAG_PATTERN_MOOD;
                                    break;
                                case MEDS:
                                    alertType = AlertType.LOW_EVENT_TAG_PATTERN_MEDICINE;
                                    break;
                                case INSULIN:
                                    alertType = AlertType.LOW_EVENT_TAG_PATTERN_INSULIN;
                                    break;
                                case GLUCOSE:
                                    alertType = AlertType.LOW_EVENT_TAG_PATTERN_GLUCOSE;
                                    break;
                                default:
                                    alertType = AlertType.NONE;
                            }

                            // check if we have reading actions for previous readings
                            List<ReadingReminder> previousTips = queryTipsForReadings(events);

                            if (!containsType(previousTips, alertType)) {
                                // No alert sent for previous events for current tag
                                // Add a new tip and leave
                                storeTip(createTip(reading, alertType), task);
                                return;
                            }
                        }
                    }
                }

                // No tip types for previous events. Try this
                treatLowTip(reading, task);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable t) {
                // no tip types for previous events were met, try this
                treatLowTip(reading, task);
            }
        });
    }

    private void checkConsistency(GlucoseEntry reading, Deferred<Void, Throwable, Void> task) {
        // Starts the consistency step, which is reached only for non-high readings that matched no
        // near-high or recovery tip.
        Promise<List<GlucoseEntry>,Throwable,Void> previousReadingsPromise =
                tipRepository.loadFirstReading(false);
        previousReadingsPromise.done(new DoneCallback<List<GlucoseEntry>>() {
            @Override
            public void onDone(List<GlucoseEntry> previousReadings) {
                // Index 0 of the first-reading list is the reference for how long the history is.
                GlucoseEntry highPrevious = previousReadings.get(0);
                LocalDate previous = new LocalDate(highPrevious.getTimestamp());
                LocalDate current = new LocalDate(reading.getTimestamp());
                // Counted with LocalDate, this is calendar days. A reference at 23:00 and a
                // reading at 01:00 seven dates later count as 7 days, even though less than 7 full
                // days passed.
                int daysBetween = Days.daysBetween(previous, current).getDays();

                // At least seven days of history are required. With less, the run resolves without
                // a tip and the weekly average check is skipped too.
                if (daysBetween >= 7) {
                    // Holds tips of other readings from midnight UTC seven days before through the
                    // end of the reading's day. The same list is passed on to the weekly average
                    // check.
                    List<ReadingReminder> weeklyTips = getTipsForDaysBefore(7, reading);
                    if (!containsType(weeklyTips, AlertType.CONSISTENCE)) {
                        // no Consistency tips in the past 7 days
                        DateTime weekAgo = new DateTime(reading.timestamp, DateTimeZone.UTC).minusDays(7);
                        Promise<List<GlucoseEntry>,Throwable,Void> previousReadingsPromise =
                                tipRepository.loadReadingsBetween(weekAgo.getMillis(), reading.timestamp, false);

                        previousReadingsPromise.done(new DoneCallback<List<GlucoseEntry>>() {
                            @Override
                            public void onDone(List<GlucoseEntry> weeklyReadings) {
                                GlucoseRange range = rangeProvider.getCurrentRange();
                                int normal = 0;
                                for (GlucoseEntry prevReading : weeklyReadings) {
                                    GlucoseLevel level = rangeProvider.getStatus(prevReading.getGlucose(), range,
                                            MealTag.fromCode(prevReading.getActivityType()));

                                    if (level == GlucoseLevel.NORMAL) {
                                        normal++;
                                    }
                                }
                                // Strictly more than 70% of the week's readings must be NORMAL.
                                // With 10 readings the limit is 7.0, so 8 are needed and 7 is not
                                // enough.
                                if (normal > (weeklyReadings.size() * 0.7)) {
                                    // 70 percent of the week in range
                                    long timestamp = reading.getTimestamp();
                                    // The count starts at 1 for the reading's own date. It grows
                                    // each time a reading's date differs from the one compared
                                    // just before it.
                                    int days = 1;
                                    // Consecutive entries are compared by calendar date only. For
                                    // a reading on day 8 and readings dated [8, 7, 7, 6], the
                                    // differences give days = 3.
                                    for (int ix = 0; ix < weeklyReadings.size(); ix++){
                                        long current = weeklyReadings.get(ix).timestamp;
                                        DateTimeComparator cmper = DateTimeComparator.getDateOnlyInstance();
                                        if (cmper.compare(timestamp, current) != 0){
                                            days++;
                                        }
                                        timestamp = current;
                                    }
                                    // CONSISTENCE needs readings on at least two separate dates in
                                    // the week, not only a high share of normal readings.
                                    if (days >= 2) {
                                        storeTip(createTip(reading, AlertType.CONSISTENCE), task);
                                        return;
                                    }
                                }

                                // With fewer than two readings in the week, the run ends without a
                                // tip. With more, the weekly average check runs.
                                if (weeklyReadings.size() > 1) {
                                    checkWeeklyAverage(reading, weeklyTips, task);
                                } else {
                                    task.resolve(null);
                                }
                            }
                        }).fail(new FailCallback<Throwable>() {
                            @Override
                            public void onFail(Throwable t) {
                                // A failed week load still lets the weekly average check run.
                                checkWeeklyAverage(reading, weeklyTips, task);
                            }
                        });
                    } else {
                        // CONSISTENCE was already given this week, so that step is skipped and the
                        // weekly average check runs with the same tip list.
                        checkWeeklyAverage(reading, weeklyTips, task);
                    }
                } else {
                    // This resolves the task in the case of fewer than 7 days of history.
                    task.resolve(null);
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable t) {
                // If the first-reading load fails, the run resolves quietly instead of rejecting.
                task.resolve(null);
            }
        });
    }

    private void checkWeeklyAverage(GlucoseEntry reading, List<ReadingReminder> weeklyTips, Deferred<Void, Throwable, Void> task) {
        // Only one WEEKLY_AVERAGE tip per week, judged against the tips of other readings
        // collected by checkConsistency.
        if (!containsType(weeklyTips, AlertType.WEEKLY_AVERAGE)) {
            // check weekly average
            Promise<List<GlucoseEntry>,Throwable,Void> weeklyReadingsPromise;
            // This uses loadReadingsForDays(7), which may cover a different window from the
            // timestamp-based window in checkConsistency. Its list size decides the tip.
            weeklyReadingsPromise = tipRepository.loadReadingsForDays(7, false);
            weeklyReadingsPromise.done(weeklyReadings1 -> addWeeklyAverageTip(reading, task, weeklyReadings1))
                    .fail(t -> task.resolve(null));
        } else {
            task.resolve(null);
        }
    }

    private void handleLowerThanUsual(GlucoseEntry reading, Deferred<Void, Throwable, Void> task) {
        // Entry point of the low chain. Both promises are awaited together, and findLowNeighbor
        // never rejects, so only a failure of the first-reading load reaches the fail callback.
        DefaultDeferredManager combinedPromise = new DefaultDeferredManager(executor);
        //check if last low was 14 or more days ago
        combinedPromise
            .when(tipRepository.loadFirstReading(false), findLowNeighbor(reading))
            .done(new DoneCallback<MultipleResults>() {
                @Override
                public void onDone(MultipleResults results) {
                    List<GlucoseEntry> readings = (List<GlucoseEntry>) results.get(0).getResult();
                    GlucoseEntry lowNeighbor = (GlucoseEntry) results.get(1).getResult();
                    // Index 0 of the first-reading list is the reference point for the 14-day
                    // history rule.
                    GlucoseEntry lowPrevious = readings.get(0);
                    LocalDateTime previous = new LocalDateTime(lowPrevious.getTimestamp());
                    LocalDateTime current = new LocalDateTime(reading.getTimestamp());
                    int daysBetween = Days.daysBetween(previous, current).getDays();

                    // Needs 14 whole days since the reference reading and a lowest other reading
                    // within the last two weeks.
                    if (daysBetween >= 14 && lowNeighbor != null) {
                        // last low found & current reading has neighbor readings for the past 2 weeks
                        float glucose1 = lowNeighbor.glucose;
                        float glucose2 = reading.glucose;
                        // Both values are converted to mg/dL when the user's unit is not mg/dL, so
                        // the 5-unit margin below is always measured in mg/dL.
                        if (!unitConverter.isMgDl()) {
                            glucose1 = unitConverter.mmolToMgDl(lowNeighbor.glucose);
                            glucose2 = unitConverter.mmolToMgDl(reading.glucose);
                        }
                        // compare neighbor low reading with current reading
                        // only alert if current reading is at least 5mg/dl lower than the other 
                        if (glucose1 - glucose2 > 5.0F) {
                            storeTip(createTip(reading, AlertType.LOWER_THAN_USUAL), task);
                            return;
                        }
                    }
                    // No lower-than-usual tip, so the low checks continue in timing-dependent
                    // order.
                    handleReadingTiming(reading, task);
                }
            })
            .fail(new FailCallback<OneReject>() {
                @Override
                public void onFail(OneReject failureResult) {
                    handleReadingTiming(reading, task);
                }
            });
    }

    private void handleReadingLevel(GlucoseEntry reading, Deferred<Void, Throwable, Void> task) {
        // Readings reach here only when loadTips did not classify them as LOW, so they are HIGH,
        // NORMAL or another non-low level.
        GlucoseRange range = rangeProvider.getCurrentRange();
        GlucoseLevel level = rangeProvider.getStatus(reading.getGlucose(), range,
                MealTag.fromCode(reading.getActivityType()));
        if (level == GlucoseLevel.HIGH) {
            handleHighByEvents(reading, task);
            return;
        }

        // Any non-HIGH level goes to the near-high and back-in-range checks.
        handleNearHighOrRecovery(reading, task);
    }

    private void handleReadingTiming(GlucoseEntry reading, Deferred<Void, Throwable, Void> task) {
        // A throwaway NONE tip is built only to compute the reading's timing. It is never stored.
        ReminderTiming timing = createTip(reading, AlertType.NONE).computeTiming();
        // For LATE readings, the pattern checks (recurring, then group) come before exercise and
        // fasting. Otherwise fasting and exercise come first. In both cases the first non-null tip
        // is stored.
        if (timing == ReminderTiming.LATE) {
            ReadingReminder tip = createLowRecurringTip(reading);
            if (tip == null) {
                tip = createLowPatternTip(reading);
            }
            if (tip == null) {
                tip = createExerciseTip(reading);
            }
            if (tip == null) {
                tip = createFastingLowTip(reading);
            }
            if (tip != null) {
                storeTip(tip, task);
                return;
            }
        } else {
            ReadingReminder tip = createFastingLowTip(reading);
            if (tip == null) {
                tip = createExerciseTip(reading);
            }
            if (tip == null) {
                tip = createLowRecurringTip(reading);
            }
            if (tip == null) {
                tip = createLowPatternTip(reading);
            }
            if (tip != null) {
                storeTip(tip, task);
                return;
            }
        }
        // No direct low tip matched, so the 30-day event-tag checks run next. They end in
        // TREAT_LOW.
        handleLowByEvents(reading, task);
    }

    private void checkCloseToLow(GlucoseEntry reading, Deferred<Void, Throwable, Void> task) {
        // The range is chosen by the reading's meal tag, so after-meal and before-meal readings
        // use different bounds.
        final TargetRange range = getTargetRange(reading);
        // 15% of the span above the low bound, rounded up. With low 70 and high 130 this is 70 + 9
        // = 79, so readings from 70 up to just under 79 are close to low.
        double threshold = Math.ceil(range.low + ((range.high - range.low) * 0.15));

        Promise<List<GlucoseEntry>,Throwable,Void> promise =
                tipRepository.loadPreviousReadings(reading, 3, false);

        promise.done(new DoneCallback<List<GlucoseEntry>>() {
            @Override
            public void onDone(List<GlucoseEntry> previousReadings) {
                // The reading must be at or above the low bound and below the threshold. A reading
                // under the low bound is not close to low.
                if (reading.glucose >= range.low && reading.glucose < threshold) {
                    int readingCount = 0;

                    // Check if the latest 3 readings are higher than this one
                    for (GlucoseEntry previous : previousReadings) {
                        // Only previous readings with the same meal tag count. A reading with
                        // another tag stops the count from reaching three.
                        if (sameMealTag(previous, reading)) {
                            if (previous.glucose > reading.glucose) {
                                readingCount++;
                            }
                        }
                    }

                    // All three previous readings must be same-tag and higher. If fewer than three
                    // are returned, this tip cannot be chosen.
                    if (readingCount == 3) {
                        storeTip(createTip(reading, AlertType.CLOSE_TO_LOW), task);
                        return;
                    }
                }

                // On no match or a load failure, the reading is passed on to level-based checks.
                handleReadingLevel(reading, task);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable t) {
                handleReadingLevel(reading, task);
            }
        });
    }

    /*
     * Retrieves tips from the given number of days before the reading's day up to the end of
     * that day, filtering tips from the reading being evaluated
     */
    List<ReadingReminder> getTipsForDaysBefore(int days, GlucoseEntry reading) {
        // Starts at midnight UTC of the reading's day, moved back by the given number of days. A
        // value of 0 gives only the reading's own day.
        long start = new DateTime(reading.timestamp, DateTimeZone.UTC)
                .withTimeAtStartOfDay()
                .minusDays(days)
                .getMillis();

        // Ends at 23:59:59 UTC of the reading's day. The millisecond part stays at zero, so the
        // last fraction of that second is outside the window.
        long end = new DateTime(reading.timestamp, DateTimeZone.UTC)
                .withTimeAtStartOfDay()
                .plusHours(23)
                .plusMinutes(59)
                .plusSeconds(59)
                .getMillis();

        List<ReadingReminder> unfilteredList = queryTipsBetween(start, end);

        // Filter tips from the current reading
        List<ReadingReminder> preFilteredList = new ArrayList<>();

        for (ReadingReminder tip : unfilteredList) {
            // Tips of the reading being evaluated are dropped by case-insensitive sourceId, so a
            // re-run does not count its own earlier tip.
            if (!(tip.getUserResultId().equalsIgnoreCase(reading.sourceId))) {
                preFilteredList.add(tip);
            }
        }

        return preFilteredList;
    }

    List<ReadingReminder> queryTipsBetween(long start, long end) {
        // Both bounds are inclusive, and only active, non-future results are joined. Rows come
        // newest reading first, then most recently updated.
        String sql = "SELECT mentorTips._id, mentorTips.userResultId, mentorTips.mentorTipType, " +
                "mentorTips.dateUpdated, userResults.readingdate, mentorTips.active " +
                "FROM mentor_tips AS mentorTips " +
                " INNER JOIN user_results AS userResults " +
                "ON mentorTips.userResultId = userResults.id " +
                "WHERE userResults.active = 1 AND userResults.isfuture = 0 " +
                "AND userResults.readingdate >= " + start + " AND " +
                " userResults.readingdate <= " + end + " ORDER BY " +
                " userResults.readingdate DESC , " +
                " mentorTips.dateUpdated DESC ";

        // The bounds are numbers built into the SQL text, so rawQuery gets no selection arguments.
        Cursor cursor = RevealDatabaseHelper.getInstance(context).openReadable().rawQuery(sql, null);
        List<ReadingReminder> tips = new ArrayList<>();

        // A null or empty cursor gives an empty list. callers such as containsType then report
        // false.
        if (cursor != null) {
            int count = cursor.getCount();

            if (count > 0) {
                cursor.moveToFirst();

                do {
                    ReadingReminder tip = new ReadingReminder();
                    tip.setReadingId(cursor.getString(cursor.getColumnIndex("_id")));
                    tip.setUserResultId(cursor.getString(cursor.getColumnIndex("userResultId")));
                    // Reverses the ordinal stored by toContentValues.
                    tip.setMentorTipType(AlertType.fromOrdinal(cursor.getInt(cursor.getColumnIndex("mentorTipType"))));
                    tip.setDateUpdated(cursor.getLong(cursor.getColumnIndex("dateUpdated")));
                    tip.setReadingDate(cursor.getLong(cursor.getColumnIndex("readingdate")));
                    int active = cursor.getInt(cursor.getColumnIndex("active"));
                    tip.setActive(active == 1);

                    tips.add(tip);
                } while (cursor.moveToNext());
            }

            // The cursor is closed only after all rows are copied. The returned tips do not depend
            // on it.
            cursor.close();
        }

        return tips;
    }

    /**
     * Returns the stored tips of the given readings. Callers in this class pass the earlier
     * matched readings, at least two of them.
     */
    List<ReadingReminder> queryTipsForReadings(List<GlucoseEntry> readings) {
        List<ReadingReminder> tips = new ArrayList<>();

        StringBuilder sb = new StringBuilder();

        for (GlucoseEntry reading : readings) {
            // Builds a quoted, comma-separated list of ids. For example, ids a and b give 'a','b'
            // inside the IN clause.
            if (sb.length() == 0) {
                sb.append("'");
                sb.append(reading.sourceId);
                sb.append("'");
            } else {
                sb.append(",'");
                sb.append(reading.sourceId);
                sb.append("'");
            }
        }

        // Same join and ordering as loadActiveTips, but limited to the listed result ids and
        // including inactive tips.
        String sql = "SELECT mentorTips.id" +
                ", mentorTips.userResultId" +
                ", mentorTips.mentorTipType" +
                ", mentorTips.reminderIds" +
                ", mentorTips.dateUpdated" +
                ", userResults.readingdate" +
                ", mentorTips.active" +
                " FROM mentor_tips AS mentorTips " +
                " INNER JOIN user_results AS userResults " +
                "ON mentorTips.userResultId" +
                " = userResults.id WHERE " +
                "userResults. id IN ( " + sb.toString() + " ) AND " +
                "userResults.active = 1 AND " +
                "userResults.isfuture = 0 " +
                " ORDER BY " +
                "userResults.readingdate" +
                " DESC , " + "mentorTips.dateUpdated" +
                " DESC ";

        Cursor cursor = RevealDatabaseHelper.getInstance(context).openReadable().rawQuery(sql, null);

        if (cursor != null) {
            int count = cursor.getCount();

            if (count > 0) {
                cursor.moveToFirst();

                do {
                    // Each tip is built from the current cursor row, including its reminder id
                    // JSON.
                    ReadingReminder tip = new ReadingReminder(cursor);
                    tips.add(tip);
                } while (cursor.moveToNext());
            }

            // The cursor is closed once the rows are read, including when there are none.
            cursor.close();
        }

        return tips;
    }

    /*
     * Removes from the tip the reminder ids whose reminders are no longer in the given list.
     */
    private void removeStaleReminders(ReadingReminder tip, List<String> validIds) {
        try {
            // Deal with any 15/60/120 minute reminders.
            List<ActionType> actions = AlertType.getActions(tip)
                    .stream().filter(action -> hasReminderMinutes(action)).collect(Collectors.toList());
            if (actions.size() > 0) {
                for (ActionType action : actions) {
                    for (int ix : action.getReminderMinutes()) {
                        // The key format is the same as in scheduleReminder and clearReminder. For
                        // example, 60 minutes gives "60MinutesReminderId".
                        String name = String.format("%dMinutesReminderId", ix);

                        if (tip.getReminderIds().has(name)) {
                            String json = tip.getReminderIds().get(name).toString();

                            if (!TextUtils.isEmpty(json)) {
                                long id = Long.parseLong(json);

                                // An id greater than zero is removed when it is not among the due
                                // repeating reminders. Zero or negative ids stay in the JSON.
                                if (id > 0 && !validIds.contains(json)) {
                                    // Reminder has a valid ID and is no longer available
                                    // Lets remove it
                                    tip.getReminderIds().remove(name);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error stops further cleanup of this tip, but loading the remaining tips goes
            // on.
            e.printStackTrace();
        }
    }

    public ReadingReminder getActiveTip(GlucoseEntry reading) {
        // Returns null when this run or the last load stored no tip for the reading.
        return activeTips.get(reading.sourceId);
    }

    /*
     * Stores the tip, reusing the record of a previous tip for the same reading if one exists,
     * and makes it the active tip for that reading.
     */
    private void storeTip(ReadingReminder tip, Deferred<Void, Throwable, Void> task) {
        // Searches previousTips by case-insensitive userResultId. The first match is the record to
        // reuse.
        ReadingReminder in = null;

        Set<Map.Entry<String, ReadingReminder>> entrySet = previousTips.entrySet();
        for (Map.Entry<String, ReadingReminder> entry : entrySet) {
            ReadingReminder t = entry.getValue();
            if (t.getUserResultId().equalsIgnoreCase(tip.getUserResultId())) {
                // found previous reminder, save it
                in = t;
                break;
            }
        }

        if (in != null) {
            // Copy the previous alert so we don't end up with duplicates
            tip.setReadingId(in.getReadingId());
            tip.setReminderIds(in.getReminderIds());
            updateTipRecord(tip);
        } else {
            // It is an alert we haven't seen before. Lets add it
            insertTip(tip);
        }
        // Notify listener if we have new tips available
        if (tipsListener != null) {
            // Called for every stored tip, whether it was newly inserted or updated.
            tipsListener.onTipsUpdated();
        }
        // The new tip replaces any earlier entry for the same reading.
        activeTips.put(tip.getUserResultId(), tip);
        // Resolving here ends the run. Storing a tip is the last step of every chain that finds
        // one.
        task.resolve(null);
    }

    public ReadingReminder getActiveTipAndListen(GlucoseEntry reading, TipsUpdateListener listener) {
        // A listener is registered only while no tips are active. Otherwise the previously
        // registered listener is kept.
        if (activeTips.isEmpty()) {
            this.tipsListener = listener;
        }

        return activeTips.get(reading.sourceId);
    }

    /*
     * Inserts a new tip record with a freshly generated id.
     */
    private Uri insertTip(ReadingReminder tip) {
        // The new id is the device type with a UUID appended. It is set on the tip first, so the
        // inserted row and the object in memory carry the same id.
        String id = AppUtils2.appendUuid(taskRunner.getDeviceType());
        tip.setReadingId(id);

        return context.getContentResolver().insert(MentorTipsContract.CONTENT_URI, toContentValues(tip));
    }

    private void updateTipRecord(ReadingReminder tip) {
        // Finds the row by the tip's id. A tip that was never inserted matches no row.
        String selectionClause = "id = ?";
        String[] selectionArgs = new String[]{tip.getReadingId()};

        context.getContentResolver().update(MentorTipsContract.CONTENT_URI,
                toContentValues(tip), selectionClause, selectionArgs);
    }

    void loadActiveTips() {
        // Only due reminders with repeat type 1 count as valid. scheduleReminder creates reminders
        // with that repeat type.
        ReminderStore reminderStore = new ReminderStore(context);
        // ids of the reminders with repeat type 1
        List<String> validIds = reminderStore.getDueReminders().stream().filter(r -> isRepeating(r))
                .map(r -> r.getId()).collect(Collectors.toList());

        // Load all the active stored mentor tips into active tips
        String sql = "SELECT mentorTips.id" +
                ", mentorTips.userResultId" +
                ", mentorTips.mentorTipType" +
                ", mentorTips.reminderIds" +
                ", mentorTips.dateUpdated" +
                ", userResults.readingdate" +
                ", mentorTips.active" +
                " FROM mentor_tips AS mentorTips " +
                " INNER JOIN user_results AS userResults " +
                "ON mentorTips.userResultId" +
                " = userResults.id WHERE " +
                "userResults.active = 1 AND " +
                "userResults.isfuture = 0 AND " +
                "mentorTips.active = 1 " +
                " ORDER BY " +
                " userResults.readingdate" +
                " DESC , " + "mentorTips.dateUpdated" +
                " DESC ";

        // Rows come newest reading first. Because later puts overwrite earlier ones, for a
        // repeated userResultId the last row in this order stays in activeTips.
        Cursor cursor = RevealDatabaseHelper.getInstance(context).openReadable().rawQuery(sql, null);

        if (cursor != null) {
            int count = cursor.getCount();

            if (count > 0) {
                cursor.moveToFirst();

                do {
                    ReadingReminder tip = new ReadingReminder(cursor);
                    // Stale reminder ids are removed from the tip in memory before it is cached.
                    // The database row is not rewritten here.
                    removeStaleReminders(tip, validIds);
                    activeTips.put(tip.getUserResultId(), tip);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
    }

    private void loadActiveTipsWithRetry() {
        // Only SQLiteMisuseException is retried, and only once. Other exceptions propagate to
        // loadTips.
        try {
            // Loads the active tips from the DB in to the memory
            loadActiveTips();
        } catch (SQLiteMisuseException e) {
            logCrashlyticsError(e, "Error retrieving active mentor tips, will try again.");
            try {
                // The active tips has exception on the load from DB. Trying one more time.
                loadActiveTips();
            } catch (SQLiteMisuseException ee) {
                // After a second failure the error is only logged. activeTips keeps whatever the
                // failed attempts put into it.
                logCrashlyticsError(ee, "Error retrieving active mentor tips for the second time.");
            }
        }
    }

    public Promise<Void,Throwable,Void> loadTips() {
        // Runs with recentMode off, so recurring-pattern tips are not produced.
        return loadTips(false);
    }

    public Promise<Void,Throwable,Void> loadTips(boolean fillGaps) {
        // Set first so that every check in this run reads the new value.
        recentMode = fillGaps;

        Deferred<Void,Throwable,Void> deferred = new DeferredObject<>();

        // Loads the active tips from the DB in to the memory
        loadActiveTipsWithRetry();
        // Moves the active tips to a temporary list and clears the active tips list
        previousTips.putAll(activeTips);
        // Cleared so that after this run activeTips holds only tips stored during it.
        activeTips.clear();

        if (!isMentorTipsEnabled()) {
            // Rejects after the tips have already been moved into previousTips, so activeTips
            // stays empty when tips are disabled.
            deferred.reject(new UnknownError("Reflect meter is not paired OR mentor tips not enabled on App"));
            return deferred.promise();
        }

        // Only the element at index 0 is evaluated, so a run produces at most one tip.
        Promise<List<GlucoseEntry>, Throwable, Void> promise =
                tipRepository.loadLatestReadingForDays(14, false);

        promise.done(new DoneCallback<List<GlucoseEntry>>() {
            @Override
            public void onDone(List<GlucoseEntry> readings) {
                if (readings != null && !readings.isEmpty()) {
                    GlucoseEntry reading = readings.get(0);
                    GlucoseRange range = rangeProvider.getCurrentRange();
                    GlucoseLevel level = rangeProvider.getStatus(reading.getGlucose(), range,
                            MealTag.fromCode(reading.getActivityType()));

                    // Built before either branch starts, because the group and recurring checks
                    // read patternSet.
                    patternSet = patternSetFactory.summarize(14);

                    // LOW readings go down the low chain. Every other level starts with the
                    // close-to-low check.
                    if (level == GlucoseLevel.LOW) {
                        handleLowerThanUsual(reading, deferred);
                    } else {
                        checkCloseToLow(reading, deferred);
                    }
                } else {
                    // With no reading in the last 14 days, nothing is evaluated and the run
                    // resolves without a tip.
                    deferred.resolve(null); // Returning as we are unable to find a reading to handle user's cases.
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable f) {
                // Only a failure of the initial reading load rejects the run. Later failures
                // inside the chains resolve it instead.
                deferred.reject(f); // Returning as there is an exception
            }
        });

        return deferred.promise();
    }

    /**
     * Returns true if a tip of the given type exists for another reading on the reading's day.
     */
    private boolean hasTipOfTypeToday(AlertType type, GlucoseEntry reading) {
        // A value of 0 limits the search to the reading's own UTC day, excluding the reading's own
        // tips.
        List<ReadingReminder> todaysTips = getTipsForDaysBefore(0, reading);
        return containsType(todaysTips, type);
    }

    /*
     * Returns whether the given list of ReadingReminders contains a tip type of the type passed
     * as a parameter.
     */
    boolean containsType(List<ReadingReminder> tips, AlertType type) {
        // Compares enum identity, and returns false for an empty list.
        boolean result = false;

        for (ReadingReminder tip : tips) {
            if (tip.getMentorTipType() == type) {
                result = true;
                break;
            }
        }

        return result;
    }

    /*
     * Mentor Tips are enabled when a BSM meter is paired and the sync mode is APP_ON or BOTH_ON.
     */
    boolean isMentorTipsEnabled() {
        // No paired meter of the required kind means tips are off, whatever the setting says.
        if (!pairingChecker.hasBsmMeter(meterSyncManager.getPairedDevices())) {
            return false;
        } else {
            SyncMode syncMode = userProfile.getSettings().getMentorTipsOn();
            // Only APP_ON and BOTH_ON enable tips. Any other mode disables them.
            return (syncMode == SyncMode.APP_ON || syncMode == SyncMode.BOTH_ON);
        }
    }

    public void clearReminder(ReadingReminder tip, int minutes) {
        // Removes one reminder: deletes it from the store, asks for rescheduling, removes its key
        // from the tip and saves the tip.
        long reminderId = 0;

        // Deleting reminder from the Reminders list and on the DB
        String name = String.format("%dMinutesReminderId", minutes);

        try {
            // If the key is missing, get throws JSONException. The error is logged and nothing is
            // deleted or changed.
            String json = tip.getReminderIds().get(name).toString();
            reminderId = Long.parseLong(json);

            // The reminder is deleted before rescheduling is requested, so the deleted reminder is
            // not among the reminders scheduled again.
            reminderStore.deleteById(Long.toString(reminderId));

            // This intent will schedule the reminder
            Intent reminderIntent = new Intent();
            reminderIntent.setAction("com.fenvevik.reveal.ChooseReminder");
            SchedulerService.enqueue(context, reminderIntent);

            // Removes reminder id from JSON
            tip.getReminderIds().remove(name);
            // Saves the reduced reminder id JSON so a later load does not show the cleared
            // reminder again.
            updateTipRecord(tip);
        } catch (JSONException e) {
            Logger.error("Error while getting reminder ID from JSON: " + e.getMessage());
        }
    }

    /*
     * Hardcoded reminders when the user clicks the reminder buttons.
     */
    public void scheduleReminder(ReadingReminder tip, int minutes) {
        analytics.trackAnalyticEvent(BloodSugarMentorEvent.SetReminderMentorTipsEvent.INSTANCE);
        long reminderId = 0;
        // step 1 - create a Reveal reminder based on minutes selected
        UserReminder reminder = new UserReminder();
        reminder.setTitle(context.getString(R.string.ReminderMessagePlaceHolder));
        // Repeat type 1 is the value loadActiveTips treats as valid, so this reminder survives
        // removeStaleReminders while it is due.
        reminder.setRepeatType(1);
        reminder.setStatus(1);
        reminder.setBody("");

        // Now plus the chosen minutes, with seconds and milliseconds set to zero. For example,
        // 10:07:42 plus 15 minutes gives 10:22:00.
        DateTime dateTime = new DateTime().plusMinutes(minutes).withSecondOfMinute(0).withMillisOfSecond(0);

        // Calendar.getInstance uses the default zone, so the fields copied below are that zone's
        // local date and time fields.
        Calendar utcCal = Calendar.getInstance();
        utcCal.setTimeInMillis(dateTime.getMillis());

        Calendar cal = new UtcCalendar();
        // Each field is copied one by one into a UtcCalendar. The stored millis therefore depend
        // on the zone that calendar uses, not on dateTime's instant.
        cal.set(Calendar.HOUR_OF_DAY, utcCal.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, utcCal.get(Calendar.MINUTE));
        cal.set(Calendar.SECOND, utcCal.get(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, utcCal.get(Calendar.MILLISECOND));
        cal.set(Calendar.DATE, utcCal.get(Calendar.DATE));
        cal.set(Calendar.MONTH, utcCal.get(Calendar.MONTH));
        cal.set(Calendar.YEAR, utcCal.get(Calendar.YEAR));

        reminder.setDateUpdated(cal.getTimeInMillis());

        // inserting reminder to reminder list
        Uri uri = reminderStore.insertReminder(reminder);

        // The new reminder's id is the last segment of the returned uri. A non-numeric segment
        // would make Long.valueOf throw.
        reminderId = Long.valueOf(uri.getLastPathSegment());

        JSONObject ids = tip.getReminderIds();
        String name = String.format("%dMinutesReminderId", minutes);

        try {
            // Stored as a number under the minute key. clearReminder and removeStaleReminders read
            // it back through toString and Long.parseLong.
            ids.put(name, reminderId);
            tip.setReminderIds(ids);
            // This intent will schedule the reminder
            Intent reminderIntent = new Intent();
            reminderIntent.setAction("com.fenvevik.reveal.ChooseReminder");
            SchedulerService.enqueue(context, reminderIntent);
            // The tip row is saved only after the reminder id has been added to its JSON.
            updateTipRecord(tip);
        } catch (JSONException e) {
            Logger.error("Error while saving reminders to JSON");
        }

        // The analytics event is sent even when saving the reminder id to JSON failed.
        trackReminderSet(minutes);
    }

    private void trackReminderSet(int reminderInMinutes) {
        // Only 15, 60 and 120 have labels. Any other value sends the event with a null label.
        UiLabel label = null;
        if (reminderInMinutes == 15) {
            label = UiLabel.LABEL_15_MINUTES;
        } else if (reminderInMinutes == 60) {
            label = UiLabel.LABEL_60_MINUTES;
        } else if (reminderInMinutes == 120) {
            label = UiLabel.LABEL_120_MINUTES;
        }

        analytics.trackEventWithLabel(AnalyticsCategory.CATEGORY_MENTOR_TIP, AnalyticsAction.ACTION_SET_REMINDER, label);
    }

    private boolean sameMealTag(GlucoseEntry reading1, GlucoseEntry reading2) {
        // Compares the decoded meal tags rather than the raw activity codes, so two codes that
        // decode to the same MealTag count as the same.
        return MealTag.fromCode(reading1.getActivityType()) ==
                MealTag.fromCode(reading2.getActivityType());
    }

    private boolean hasEventTag(GlucoseEntry reading, EventCategory tagCategory) {
        List<EventTag> tags = EventTag.eventList(AppUtils2.toByte(reading.getQuantity()));

        for (EventTag tag : tags) {
            // Compares raw tag values rather than enum identity. A tag list may include NO_TAG
            // here, which matters only if a category's tag has NO_TAG's raw value.
            if (tag.mRawValue == tagCategory.getTag().mRawValue) {
                return true;
            }
        }

        return false;
    }

    /*
     * Checks whether the given reading belongs to an overall reading group.
     */
    private boolean isInGroup(GlucoseEntry reading) {
        return findGroupContaining(reading) != null;
    }

    /*
     * Determines whether the reading's hour lies within the given hours (inclusive). A range
     * whose min is greater than its max wraps past midnight. Times are UTC based.
     */
    private boolean isWithinHours(int min, int max, GlucoseEntry reading) {
        boolean result = true;
        DateTime time = new DateTime(reading.timestamp, DateTimeZone.UTC);
        int hour = time.getHourOfDay();

        // For example, 22 to 1 gives min - max = 21 > 0, so only hours strictly between 1 and 22
        // fail. For 5 to 9, hours 5 through 9 pass.
        if ((min - max) > 0) {
            // range spans midnight
            if ((hour < min && hour > max)) {
                result = false;
            }
        } else if (hour < min || hour > max) {
            result = false;
        }

        return result;
    }

    /*
     * Finds the lowest other reading of the past two weeks, provided the given reading is
     * considered "low". This is used to find a previous reference to compare with.
     */
    private Promise<GlucoseEntry,Throwable,Void> findLowNeighbor(GlucoseEntry reading) {
        // Never rejects: a load failure resolves with null, so the combined promise in
        // handleLowerThanUsual does not fail because of this lookup.
        final Deferred<GlucoseEntry,Throwable,Void> deferred = new DeferredObject<>();

        long end = reading.timestamp;
        // Two weeks back in UTC from the reading's own timestamp.
        long start = new DateTime(end, DateTimeZone.UTC).minusWeeks(2).getMillis();

        Promise<List<GlucoseEntry>,Throwable,Void> promise =
                tipRepository.loadReadingsBetween(start, end, false);

        promise.done(new DoneCallback<List<GlucoseEntry>>() {
            @Override
            public void onDone(List<GlucoseEntry> neighborReadings) {
                GlucoseRange range = rangeProvider.getCurrentRange();
                GlucoseEntry lowNeighbor = null;

                for (GlucoseEntry neighborReading : neighborReadings) {
                    if (!neighborReading.equals(reading)) {
                        // The status is taken from the evaluated reading, the same for every
                        // neighbor. So either no neighbor is chosen, or the lowest of all the
                        // other readings is.
                        GlucoseLevel previousLevel = rangeProvider.getStatus(reading.getGlucose(), range,
                                MealTag.fromCode(reading.getActivityType()));

                        if (previousLevel == GlucoseLevel.LOW) {
                            if (lowNeighbor == null || neighborReading.glucose < lowNeighbor.glucose) {
                                // first or lowest low found
                                lowNeighbor = neighborReading;
                            }
                        }
                    }
                }

                // Null when the window held only the reading itself, or when the reading is not
                // LOW.
                deferred.resolve(lowNeighbor);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable t) {
                deferred.resolve(null);
            }
        });

        return deferred.promise();
    }

    /*
     * Finds the highest other reading of the past two weeks, provided the given reading is
     * considered "high". This is used to find a previous reference to compare with.
     */
    private Promise<GlucoseEntry,Throwable,Void> findHighNeighbor(GlucoseEntry reading) {
        // Mirror of findLowNeighbor for HIGH readings. It resolves with null instead of rejecting.
        final Deferred<GlucoseEntry,Throwable,Void> deferred = new DeferredObject<>();

        long end = reading.timestamp;
        long start = new DateTime(end, DateTimeZone.UTC).minusWeeks(2).getMillis();

        Promise<List<GlucoseEntry>,Throwable,Void> promise =
                tipRepository.loadReadingsBetween(start, end, false);

        promise.done(new DoneCallback<List<GlucoseEntry>>() {
            @Override
            public void onDone(List<GlucoseEntry> neighborReadings) {
                GlucoseRange range = rangeProvider.getCurrentRange();
                GlucoseEntry highNeighbor = null;

                for (GlucoseEntry neighborReading : neighborReadings) {
                    if (!neighborReading.equals(reading)) {
                        // As in findLowNeighbor, the level comes from the evaluated reading. When
                        // it is HIGH, the highest other reading in the two weeks is kept.
                        GlucoseLevel currentLevel = rangeProvider.getStatus(reading.getGlucose(), range,
                                MealTag.fromCode(reading.getActivityType()));

                        if (currentLevel == GlucoseLevel.HIGH) {
                            if (highNeighbor == null || neighborReading.glucose > highNeighbor.glucose) {
                                // first or highest high found
                                highNeighbor = neighborReading;
                            }
                        }
                    }
                }

                // Null makes handleHighReading skip the higher-than-usual test.
                deferred.resolve(highNeighbor);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable t) {
                deferred.resolve(null);
            }
        });

        return deferred.promise();
    }

    private static boolean hasReminderMinutes(ActionType a) {
        // True when an action defines at least one reminder minute value, such as 15, 60 or 120.
        return !a.getReminderMinutes().isEmpty();
    }

    private static boolean isRepeating(UserReminder r) {
        // The same repeat type that scheduleReminder sets.
        return r.getRepeatType() == 1;
    }

    /**
     * The list comes from loadReadingsForDays(7) and includes the reading itself, so one other
     * reading in the period is enough for the tip.
     */
    private void addWeeklyAverageTip(GlucoseEntry reading, Deferred task, List weeklyReadings1) {
        // The task is resolved without a tip when fewer than two readings are found.
        if (weeklyReadings1.size() >= 2) {
            // there are two or more readings in the past 7 days including current
            storeTip(createTip(reading, AlertType.WEEKLY_AVERAGE), task);
        } else {
            task.resolve(null);
        }
    }

    private void logCrashlyticsError(SQLiteMisuseException e, String logMessage) {
        // Logging exceptions to crashlytics.
        FirebaseCrashlytics.getInstance().log(logMessage);
        // Adds whether the remote flag is on and whether tips are enabled, to give context for the
        // exception recorded next.
        FirebaseCrashlytics.getInstance().log("Reflect user: " + userProfile.isRemoteFlagOn());
        FirebaseCrashlytics.getInstance().log("MentorTips enabled: " + isMentorTipsEnabled());
        // The exception goes to both Crashlytics and the app logger.
        FirebaseCrashlytics.getInstance().recordException(e);
        Logger.logException(e, logMessage);
    }

    private TargetRange getTargetRange(GlucoseEntry reading) {
        // The general low and high bounds apply to readings whose meal tag is neither AFTER nor
        // BEFORE.
        GlucoseRange range = rangeProvider.getCurrentRange();
        float low = range.rangeLow;
        float high = range.rangeHigh;

        MealTag meal = MealTag.fromCode(reading.getActivityType());

        // AFTER keeps the general high but uses the after-meal low. BEFORE keeps the general low
        // but uses the before-meal high.
        switch (meal) {
            case AFTER:
                high = range.rangeHigh;
                low = range.rangeLowAfterMeal;
                break;
            case BEFORE:
                low = range.rangeLow;
                high = range.rangeHighBeforeMeal;
                break;
        }

        return new TargetRange(low, high);
    }

    /**
     * Holds the low and high bounds used by the close-to-low and close-to-high tests.
     */
    private class TargetRange {
        final float low;
        final float high;

        TargetRange(float low, float high) {
            this.low = low;
            this.high = high;
        }
    }

    private void handleNearHighOrRecovery(GlucoseEntry reading, Deferred<Void, Throwable, Void> task) {
        final TargetRange range = getTargetRange(reading);
        // 15% of the span below the high bound, rounded to the nearest whole number. With low 70
        // and high 180 this is 180 - 16.5 = 163.5, rounded to 164.
        double threshold = Math.round(range.high - ((range.high - range.low) * 0.15));

        Promise<List<GlucoseEntry>,Throwable,Void> promise =
                tipRepository.loadPreviousReadings(reading, 3, false);

        promise.done(new DoneCallback<List<GlucoseEntry>>() {
            @Override
            public void onDone(List<GlucoseEntry> previousReadings) {
                // Inclusive on both ends: readings from the threshold up to and including the high
                // bound qualify.
                if (reading.glucose >= threshold && reading.glucose <= range.high) {
                    int readingCount = 0;

                    // Check if the latest 3 readings are lower than this one
                    for (GlucoseEntry previous : previousReadings) {
                        if (sameMealTag(previous, reading)) {
                            if (previous.glucose < reading.glucose) {
                                readingCount++;
                            }
                        }
                    }

                    // All three previous readings must have the same meal tag and be lower. The
                    // tip type then follows the reading's own meal tag.
                    if (readingCount == 3) {
                        switch (MealTag.fromCode(reading.getActivityType())) {
                            case BEFORE:
                                storeTip(createTip(reading, AlertType.CLOSE_TO_HIGH_BEFORE_MEAL), task);
                                break;
                            case AFTER:
                                storeTip(createTip(reading, AlertType.CLOSE_TO_HIGH_AFTER_MEAL), task);
                                break;
                            default:
                                storeTip(createTip(reading, AlertType.CLOSE_TO_HIGH), task);
                                break;
                        }

                        return;
                    }
                }

                // From here on, `range` refers to the full GlucoseRange and shadows the
                // TargetRange used above.
                GlucoseRange range = rangeProvider.getCurrentRange();

                // last two readings low?
                if (previousReadings.size() >= 2) {
                    // Copies the first two elements of previousReadings. The size check above
                    // guarantees both exist.
                    List<GlucoseEntry> latestTwoReadings = new ArrayList<>();
                    while (latestTwoReadings.size() < 2) {
                        latestTwoReadings.add(previousReadings.get(latestTwoReadings.size()));
                    }

                    int lowCount = 0;

                    for (GlucoseEntry latestTwoReading : latestTwoReadings) {
                        GlucoseLevel prevLevel = rangeProvider.getStatus(latestTwoReading.getGlucose(), range,
                                MealTag.fromCode(latestTwoReading.getActivityType()));

                        if (prevLevel == GlucoseLevel.LOW) {
                            lowCount++;
                        }
                    }

                    // Both of those two readings must be LOW for the back-in-range-after-low tip.
                    if (lowCount >= 2) {
                        // last two readings were low
                        storeTip(createTip(reading, AlertType.BACK_IN_RANGE_AFTER_LOW), task);
                        return;
                    }
                }

                // iterate through previous readings
                // check if last 3 were high ?
                int highCount = 0;

                // All previous readings count here regardless of meal tag. Since at most three are
                // requested, every one of them must be HIGH.
                for (GlucoseEntry previousReading : previousReadings) {
                    GlucoseLevel prevLevel = rangeProvider.getStatus(previousReading.getGlucose(), range,
                            MealTag.fromCode(previousReading.getActivityType()));

                    if (prevLevel == GlucoseLevel.HIGH) {
                        highCount++;
                    }
                }

                if (highCount >= 3) {
                    storeTip(createTip(reading, AlertType.BACK_IN_RANGE_AFTER_HIGH), task);
                    return;
                }

                // No near-high or back-in-range tip matched, so the weekly consistency and average
                // checks run last.
                checkConsistency(reading, task);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable t) {
                checkConsistency(reading, task);
            }
        });
    }
}
