/*
 * Collects meter records in arrival order alongside a second list of the positions they were added
 * at. Removal by position takes the entry out of both lists together.
 */
package com.fenvevik.reveal.entities;

import com.fenvevik.devicesync.model.BloodGlucoseRecord;

import java.util.ArrayList;
import java.util.List;

public final class ReadingBuffer {
    private List<BloodGlucoseRecord> records = new ArrayList<>();
    private List<Integer> indices = new ArrayList<>();

    /**
     * ArrayList.add returns true, so a position (the new size minus one, e.g. 0 for the first
     * record) is appended on each add.
     */
    public boolean addRecord(BloodGlucoseRecord record) {
        boolean added = records.add(record);
        if (added) {
            indices.add(getCount() - 1);
        }
        return added;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<BloodGlucoseRecord> getRecords() {
        return records;
    }

    public BloodGlucoseRecord removeRecord(int position) {

        int last = getCount() - 1;
        // An out-of-range position returns null and changes nothing. On an empty buffer last is
        // -1, so every position is out of range.
        if (position >= 0 && position <= last) {
            BloodGlucoseRecord record = records.remove(position);
            // The int argument selects List.remove(int), which removes by index rather than
            // removing an Integer equal to position.
            indices.remove(position);
            return record;
        }
        return null;
    }

    public int getCount() {
        return records.size();
    }
}
