/*
 * Turns a flat list of readings into ReadingGroups. Each ungrouped reading that passes the filter
 * serves in turn as a base, readings near its time of day on other days are gathered, and a subset
 * fitting inside a 10800000 ms window of clock time is chosen. A group forms when that subset
 * covers at least order - 1 distinct days. Members get groupId 1, which keeps them out of later
 * groups in this call and, through excludeGrouped, out of later filters; the Reading objects are
 * the caller's, so the mark persists.
 */
package reading.groups;

import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupBuilder {

    /**
     * Counts calendar days by collecting start-of-day millis in a set; an empty list gives 0.
     */
    private static int countDistinctDays(ArrayList<Reading> readingGroup) {
        Set<Long> distinctDays = new HashSet<Long>();
        for(int i = 0; i < readingGroup.size(); i++){
            distinctDays.add(DateTimeUtils.getStartOfDayMillis(readingGroup.get(i).getTimestamp()));
        }
        return distinctDays.size();
    }

    /** Find all ungrouped readings whose time of day is within 3 hours of the base reading,
     * stopping at the first one older than timeToExitLoop
     */
    private static ArrayList<Candidate> findNearbyReadings(Reading workingReading, ArrayList<Reading> allReadings, int index, long timeToExitLoop) {
        ArrayList<Candidate> candidates = new ArrayList<Candidate>();
        long workingReadingTime = DateTimeUtils.getTimeOfDayMillis(workingReading.getTimestamp());
        long absTimeBetween;
        long signedTimeBetween;
        // Readings already grouped (groupId > 0) are passed over without the exit-time check, so
        // only an ungrouped reading can end the scan early.
        while (index < allReadings.size()){
            Reading thisReading = allReadings.get(index);
            if (thisReading.getGroupId() <= 0) {
                long thisReadingTime = DateTimeUtils.getTimeOfDayMillis(thisReading.getTimestamp());
                if (thisReading.getTimestamp() < timeToExitLoop) {
                    break;
                }
                signedTimeBetween = DateTimeUtils.getDeltaTimeOfDay(workingReadingTime, thisReadingTime);
                absTimeBetween = Math.abs(DateTimeUtils.getDeltaTimeOfDay(workingReadingTime, thisReadingTime));
                // Inclusive limit: a gap of exactly 10800000 ms still becomes a candidate.
                if (absTimeBetween <= 10800000) {
                    Candidate candidate = new Candidate();
                    candidate.setReading(thisReading);
                    candidate.setTimestamp(thisReadingTime);
                    candidate.setSignedGap(signedTimeBetween);
                    candidate.setAbsGap(absTimeBetween);
                    candidate.setIndex(index);
                    candidate.setDayOffset(DateTimeUtils.daysBetween(workingReading.getTimestamp(), thisReading.getTimestamp()));
                    candidates.add(candidate);
                }
            }
            index++;
        }
        return candidates;
    }

    /**
     * Takes candidates greedily in list order while keeping the window of signed gaps [leftSpan,
     * rightSpan], which always contains 0 for the base reading, no wider than 10800000 ms;
     * accepted indexes are appended to indexes and timeBounds gets the readings that widen the
     * window. Example with gaps -1h, +2.5h, +2.8h in that order: -1h is taken (leftSpan -1h), then
     * +2.5h gives 2.5h - (-1h) = 3.5h and is rejected, as is +2.8h.
     */
    private static ArrayList<Reading> selectCompatibleReadings(ArrayList<Candidate> candidates, List<Integer> indexes, TimeBounds timeBounds) {
        ArrayList<Reading> threeReadings = new ArrayList<Reading>();
        long leftSpan = 0;
        long rightSpan = 0;
        for(int i = 0; i < candidates.size(); i++){
            Candidate candidate = candidates.get(i);
            // Only candidates with a positive dayOffset can be chosen.
            if (candidate.getDayOffset() > 0) {
                if (candidate.getSignedGap() <=  leftSpan) { //If gap is not positive
                    // The new width would be rightSpan minus this gap; a gap equal to leftSpan is
                    // accepted without moving the bound.
                    if (rightSpan - candidate.getSignedGap() <= 10800000L) {
                        threeReadings.add(candidate.getReading());
                        indexes.add(candidate.getIndex());
                        if(candidate.getSignedGap() < leftSpan) {
                            timeBounds.setEarliest(candidate.getReading().getTimestamp());
                            leftSpan = candidate.getSignedGap();
                        }
                    }
                } else {
                    // A gap inside the current window always passes here, since its distance from
                    // leftSpan cannot exceed the width already allowed.
                    if (candidate.getSignedGap() - leftSpan <= 10800000L) {
                        threeReadings.add(candidate.getReading());
                        indexes.add(candidate.getIndex());
                        if(candidate.getSignedGap() > rightSpan) {
                            timeBounds.setLatest(candidate.getReading().getTimestamp());
                            rightSpan = candidate.getSignedGap();
                        }
                    }
                }
            }
        }
        return threeReadings;
    }

    /**
     * @param readings all listed readings
     * @param readStartDate readings before this are not used as a group's base reading
     * @param lookLimit readings before this are skipped
     * @param currentRange ranges only
     * @param enabledAdvancedIcons advanced icon settings
     */
    public static ArrayList<ReadingGroup> buildGroups(ReadingFilter filter, ArrayList<Reading> readings, long readStartDate, long lookLimit, GlucoseRange currentRange, boolean enabledAdvancedIcons) {

        ArrayList<ReadingGroup> matchedReadingGroups = new ArrayList<ReadingGroup>();
        ArrayList<Reading> filteredReadings = new ArrayList<Reading>();
        // skipCount counts filtered readings older than readStartDate; the base loop starts that
        // many entries short of the end of the sorted list, so those trailing entries never act as
        // a base but can still be candidates.
        int skipCount = 0;
        for(int i = 0; i < readings.size(); i++){
            Reading reading = readings.get(i);
            if (filter.matches(reading, lookLimit, currentRange, enabledAdvancedIcons)) {
                filteredReadings.add(reading);
                if (reading.getTimestamp() < readStartDate) {
                    skipCount++;
                }
            }
        }
        if(filteredReadings.size() > 1) {
            // Distinct days, besides the base, the chosen candidates must cover: 1 for order 2, 2
            // for order 3.
            long requiredGroupSize = filter.getOrder() - 1;
            Collections.sort(filteredReadings, new ReadingTimestampComparator());
            for(int a = (filteredReadings.size() - 1) - skipCount; a >= 0; a--) {
                Reading workingReading = filteredReadings.get(a);
                // A reading grouped earlier in this loop, or before the call, is not used as a
                // base.
                if(filteredReadings.get(a).getGroupId() <= 0) {
                    //get readings that are eligible as being within threshold
                    long timeToExitLoop = workingReading.getTimestamp() - 356400000L;
                    // Only indexes after a are scanned, stopping at the first ungrouped reading
                    // more than 356400000 ms before the base.
                    ArrayList<Candidate> candidates = findNearbyReadings(workingReading, filteredReadings, a + 1, timeToExitLoop);
                    Collections.sort(candidates, new DayOffsetComparator());

                    ArrayList<Reading> threeReadings;
                    List<Integer> indexes = new ArrayList<Integer>();
                    TimeBounds timeBounds = new TimeBounds();
                    timeBounds.setEarliest(workingReading.getTimestamp());
                    timeBounds.setLatest(workingReading.getTimestamp());

                    boolean inclusionCriteriaMet;
                    threeReadings = selectCompatibleReadings(candidates, indexes, timeBounds);

                    // Two more orderings are tried only for order 3 or more: ascending signed gap,
                    // then its reverse. Example for order 3 with gaps -1h (day 1), +2.5h (day 2),
                    // +2.8h (day 3): nearest-first and ascending both take -1h and reject the rest
                    // (widths 3.5h and 3.8h), but the descending pass takes +2.8h and +2.5h,
                    // covering two days.
                    if (countDistinctDays(threeReadings) < requiredGroupSize) {
                        if (filter.getOrder() >= 3) {
                            Collections.sort(candidates, new SignedGapComparator());

                            // Each retry needs fresh indexes and bounds reset to the base
                            // timestamp, or the earlier pass's choices would leak into the new
                            // group.
                            indexes = new ArrayList<Integer>();
                            timeBounds.setEarliest(workingReading.getTimestamp());
                            timeBounds.setLatest(workingReading.getTimestamp());

                            threeReadings = selectCompatibleReadings(candidates, indexes, timeBounds);

                            if (countDistinctDays(threeReadings) < requiredGroupSize) {
                                Collections.reverse(candidates);
                                indexes = new ArrayList<Integer>();
                                timeBounds.setEarliest(workingReading.getTimestamp());
                                timeBounds.setLatest(workingReading.getTimestamp());

                                threeReadings = selectCompatibleReadings(candidates, indexes, timeBounds);

                                if (countDistinctDays(threeReadings) < requiredGroupSize) {
                                    inclusionCriteriaMet = false;
                                } else {
                                    inclusionCriteriaMet = true;
                                }
                            } else {
                                inclusionCriteriaMet = true;
                            }
                        } else {
                            inclusionCriteriaMet = false;
                        }
                    } else {
                        inclusionCriteriaMet = true;
                    }
                    if (inclusionCriteriaMet) {
                        // The base reading is added only after the day count, so it never counts
                        // toward requiredGroupSize.
                        threeReadings.add(workingReading);
                        indexes.add(a);
                        long timestamp = workingReading.getTimestamp();
                        Collections.sort(threeReadings, new ReadingTimestampComparator());
                        ReadingGroup readingGroup = new ReadingGroup();
                        readingGroup.setLevel(filter.getLevel());
                        // The group's timestamp is the base reading's; start and end come from the
                        // candidates that widened the window, or from the base when none did.
                        readingGroup.setTimestamp(timestamp);
                        readingGroup.setReadings(threeReadings);
                        readingGroup.setStartTime(timeBounds.getEarliest());
                        readingGroup.setEndTime(timeBounds.getLatest());
                        matchedReadingGroups.add(readingGroup);
                        // Every member is marked, base included, through the indexes collected in
                        // the winning pass.
                        for (int i = 0; i < indexes.size(); i++) {
                            filteredReadings.get(indexes.get(i)).groupId = 1;
                        }
                    }
                }
            }
        }
        return matchedReadingGroups;
    }

}
