/*
 * Computes glucose statistics for recent periods and delivers them through jdeferred promises.
 * Each load gets entries from EventRepository. buildSummary then puts every entry into one
 * time-of-day list, one meal-tag list and one range-status list, and totals the values for the
 * averages. loadComparisonSummary joins a 7-day and a 14-day load and summarizes only the 14-day
 * entries missing from the 7-day one.
 */
package com.fenvevik.reveal.services;

import android.content.Context;

import app.analytics.events.AveragesScreen;
import app.clinicdata.UserProfileStore;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.impl.DeferredObject;
import app.content.GlucoseLevel;
import app.model.Measurement;
import app.model.NamedValue;
import app.model.ReadingStats;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.entities.PeriodBoundaries;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReadingSummaryService {

    private final EventRepository readingRepository;
    private final ReadingRangeManager rangeCalculator;
    private final PeriodBoundaries timeBoundaries;

    @Inject
    public ReadingSummaryService(Context context, EventRepository eventRepository, ReadingRangeManager rangeManager) {
        this.readingRepository = eventRepository;
        this.rangeCalculator = rangeManager;
        // Time slots are fetched once here, and every later summary uses this same
        // PeriodBoundaries reference.
        timeBoundaries = new UserProfileStore(context).getTimeSlots();
    }

    private ReadingStats buildSummary(float days, List<GlucoseEntry> entries) {
        ArrayList<GlucoseEntry> allEntries = new ArrayList<>();
        List<NamedValue> highValues = new ArrayList<>();
        List<NamedValue> lowValues = new ArrayList<>();
        List<NamedValue> inRangeValues = new ArrayList<>();
        List<NamedValue> beforeValues = new ArrayList<>();
        List<NamedValue> afterValues = new ArrayList<>();
        List<NamedValue> untaggedValues = new ArrayList<>();
        List<NamedValue> overnightValues = new ArrayList<>();
        List<NamedValue> morningValues = new ArrayList<>();
        List<NamedValue> afternoonValues = new ArrayList<>();
        List<NamedValue> eveningValues = new ArrayList<>();
        List<NamedValue> nightValues = new ArrayList<>();
        // The current range is read once per summary, so every entry in that summary is classified
        // against the same range.
        GlucoseRange range = rangeCalculator.getCurrentRange();
        float total = 0f;

        for (GlucoseEntry entry : entries) {
            allEntries.add(entry);
            float value = entry.getGlucose();
            NamedValue namedValue = new NamedValue(entry.sourceId, entry.getGlucose());
            total += value;
            long timeOfDay = entry.getLocalTime().getMillisOfDay();

            // The checks run in order and the first boundary the time falls below wins, so each
            // entry lands in exactly one of the five time lists; a time at or past
            // getAfternoonStart goes to the night list.
            if (timeOfDay < timeBoundaries.getEveningEnd()) {
                overnightValues.add(namedValue);
            } else if (timeOfDay < timeBoundaries.getMorningStart()) {
                morningValues.add(namedValue);
            } else if (timeOfDay < timeBoundaries.getDayStart()) {
                afternoonValues.add(namedValue);
            } else if (timeOfDay < timeBoundaries.getAfternoonStart()) {
                eveningValues.add(namedValue);
            } else {
                nightValues.add(namedValue);
            }

            // Entries whose activity type matches neither the AFTER code nor the BEFORE code go to
            // the untagged list, which is what setAllList receives below.
            if (entry.getActivityType() == Measurement.MealTag.AFTER.getCode()) {
                afterValues.add(namedValue);
            } else if (entry.getActivityType() == Measurement.MealTag.BEFORE.getCode()) {
                beforeValues.add(namedValue);
            } else {
                untaggedValues.add(namedValue);
            }

            // Any status other than HIGH or LOW counts as in range.
            GlucoseLevel level = rangeCalculator.getStatus(entry.getGlucose(), range, Measurement.MealTag.fromCode(entry.getActivityType()));

            if (level == GlucoseLevel.HIGH) {
                highValues.add(namedValue);
            } else if (level == GlucoseLevel.LOW) {
                lowValues.add(namedValue);
            } else {
                inRangeValues.add(namedValue);
            }
        }

        // Worked example: readings of 100 and 140 over 7 days give a total of 240, a count of 2,
        // an average of 120 and a weighted average of 2/7, about 0.29. An empty list gives an
        // average of 0 instead of dividing zero by zero.
        float count = (float) entries.size();

        return ReadingStats.newBuilder()
                .setHighCount(highValues.size())
                .setInRangeCount(inRangeValues.size())
                .setLowCount(lowValues.size())
                .setAfterList(afterValues)
                .setBeforeList(beforeValues)
                .setAllList(untaggedValues)
                .setTotalCount(Math.round(count))
                .setAverage(count == 0f ? 0f : total / count)
                .setWeightedAverage(count / days)
                .setOvernightList(overnightValues)
                .setMorningList(morningValues)
                .setAfternoonList(afternoonValues)
                .setEveningList(eveningValues)
                .setNightList(nightValues)
                .setReadings(allEntries).build();
    }

    /**
     * The int day count widens to float for buildSummary.
     */
    private void completeSummary(Deferred deferred, int days, List entries) {
        deferred.resolve(buildSummary(days, entries));
    }

    private void completeFilteredSummary(Deferred deferred, MultipleResults results) {
        // Result 0 is the 7-day load and result 1 is the 14-day load, matching the argument order
        // given to when.
        List<GlucoseEntry> entries1 = (List<GlucoseEntry>) results.get(0).getResult();
        List<GlucoseEntry> entries2 = (List<GlucoseEntry>) results.get(1).getResult();
        List<GlucoseEntry> entries = new ArrayList<>();

        // Keep only the readings of the longer period that are not part of the shorter one
        for (GlucoseEntry reading : entries2) {
            // Membership is decided by GlucoseEntry.equals. For example, 10 entries in the 14-day
            // load, of which 4 also appear in the 7-day load, leave 6 to summarize.
            if (!entries1.contains(reading))
                entries.add(reading);
        }

        // The kept readings are still divided by 7 days for the weighted average.
        deferred.resolve(buildSummary(7f, entries));
    }

    private void completeWeeklySummary(Deferred deferred, List entries) {
        deferred.resolve(buildSummary(7f, entries));
    }

    /**
     * Resolves with an empty list rather than rejecting, so a failed load looks like a period with
     * no readings.
     */
    private static void completeEmpty(Deferred deferred, Throwable throwable) {
        deferred.resolve(new ArrayList<GlucoseEntry>());
    }

    private Promise<List<GlucoseEntry>, Void, Void> loadReadingsForDays(int days) {
        Deferred deferred = new DeferredObject();
        // Because failures resolve with an empty list, the promise returned here is never
        // rejected.
        readingRepository.loadAllReadings(days).done(deferred::resolve).fail(throwable -> completeEmpty(deferred, throwable));
        return deferred.promise();
    }

    public Promise<ReadingStats, Throwable, Void> loadSummary(int period) {
        Deferred deferred = new DeferredObject();
        // A failed load rejects the returned promise with the load's error.
        readingRepository.loadAllReadings(period).done(result -> completeSummary(deferred, period, result)).fail(deferred::reject);
        return deferred.promise();
    }

    public Promise<ReadingStats, Throwable, Void> loadComparisonSummary() {
        Deferred deferred = new DeferredObject();
        // when resolves only after both loads are done. Since neither load rejects, a failing
        // repository still produces a summary, possibly of zero readings.
        new DefaultDeferredManager().when(loadReadingsForDays(7), loadReadingsForDays(14)).done(result -> completeFilteredSummary(deferred, result));
        return deferred.promise();
    }

    public Promise<ReadingStats, Throwable, Void> loadWeeklySummary() {
        Deferred deferred = new DeferredObject();
        loadReadingsForDays(7).done(result -> completeWeeklySummary(deferred, result));
        return deferred.promise();
    }

    /**
     * Pairs each supported period length with two analytics screens. getStartRange returns the
     * first screen given to the constructor and getEndRange the second; for example, DAY_30 gives
     * 30 days, Averages30DaysScreen and Averages30DaysDetailScreen.
     */
    public enum SummaryPeriod {
        DAY_7(7, AveragesScreen.Averages7DaysScreen.INSTANCE, AveragesScreen.Averages7DaysDetailScreen.INSTANCE),
        DAY_14(14, AveragesScreen.Averages14DaysScreen.INSTANCE, AveragesScreen.Averages14DaysDetailScreen.INSTANCE),
        DAY_30(30, AveragesScreen.Averages30DaysScreen.INSTANCE, AveragesScreen.Averages30DaysDetailScreen.INSTANCE),
        DAY_90(90, AveragesScreen.Averages90DaysScreen.INSTANCE, AveragesScreen.Averages90DaysDetailScreen.INSTANCE);
        private final AveragesScreen startRange;
        private final AveragesScreen endRange;
        private final int days;

        SummaryPeriod(int days, AveragesScreen startRange, AveragesScreen endRange) {
            this.days = days;
            this.startRange = startRange;
            this.endRange = endRange;
        }

        public AveragesScreen getStartRange() {
            return startRange;
        }

        public AveragesScreen getEndRange() {
            return endRange;
        }

        public int getDays() {
            return days;
        }
    }
}
