/*
 * Builds a ProgressSummary from the reading groups that ReportLoader loads for a given number of
 * days. Each group's readings are sorted newest first, in place. The group's linked time is then
 * taken from the oldest reading and its buffer end from the newest. HIGH groups are counted into
 * the total, LOW groups into completed, and other levels into neither. reset asks the loader to
 * refresh.
 */
package com.fenvevik.reveal.services;

import app.clinicdata.ReportLoader;

import app.model.ProgressSummary;

import reading.groups.Reading;
import reading.groups.ReadingGroup;
import reading.groups.TimestampComparator;

import android.content.Context;

import preferences.BooleanPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ListIterator;

import javax.inject.Inject;

public class ResultSummaryService {
    private final ReportLoader calculator;

    @Inject
    public ResultSummaryService(Context context,
                                ReadingRangeManager readingRangeManager,
                                BooleanPreference honourReadingsBeforeMidnight,
                                GlucoseUnitFormatter glucoseUnitFormatter) {
        this.calculator = new ReportLoader(context, readingRangeManager, honourReadingsBeforeMidnight, glucoseUnitFormatter);
    }

    // Sorts the list in place, newest first
    private void sortDescending(ArrayList<Reading> listToSort, TimestampComparator comparator) {
        // Sorts a copy in an array, then writes it back through the ListIterator so the group's
        // own list object is reordered rather than replaced. Arrays.sort on objects is stable.
        Reading[] timestampObjects = listToSort.toArray(new Reading[0]);
        Arrays.sort(timestampObjects, Collections.reverseOrder(comparator));
        ListIterator<Reading> listIterator = listToSort.listIterator();
        for (Object sortedTimestampObject : timestampObjects) {
            listIterator.next();
            listIterator.set((Reading) sortedTimestampObject);
        }
    }

    public ProgressSummary summarize(int days) {
        int numberOfHigh = 0;
        int numberOfLow = 0;

        ArrayList<ReadingGroup> readingGroups = getEntries(days);
        TimestampComparator timestampComparator = new TimestampComparator();

        for (ReadingGroup readingGroup : readingGroups) {
            switch (readingGroup.getLevel()) {
                case HIGH: numberOfHigh += 1; break;
                case LOW: numberOfLow += 1; break;
                default: break;
            }

            ArrayList<Reading> readings = readingGroup.getReadings();
            sortDescending(readings, timestampComparator);
            // Each group must hold at least one reading, or get throws IndexOutOfBoundsException.
            // For readings at 08:00, 20:00 and 12:00, the sorted order is 20:00, 12:00, 08:00,
            // giving a linked time of 08:00 and a buffer end of 20:00.
            readingGroup.withLinkedTime(readings.get(readings.size() - 1).getTimestamp());
            readingGroup.withBufferEnd(readings.get(0).getTimestamp());
        }

        return ProgressSummary
                .builder()
                .setItems(readingGroups)
                .setCompleted(numberOfLow)
                .setTotal(numberOfHigh)
                .build();
    }

    public ArrayList<ReadingGroup> getEntries(int days) {
        // The returned groups are the loader's reminders list, which summarize then mutates.
        return calculator.load(days).reminders;
    }

    public void reset() {
        calculator.refresh();
    }
}
