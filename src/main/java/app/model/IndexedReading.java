/*
 * Immutable pair of an ActivityLevel reading and an int index, both set once in the constructor
 * and only read afterwards.
 */
package app.model;

import app.content.ActivityLevel;

public final class IndexedReading {
    private final ActivityLevel reading;
    private final int index;
    public IndexedReading(ActivityLevel glucoseEntry, int i) {
        reading = glucoseEntry;
        index = i;
    }

    public int getIndex() {
        return index;
    }

    public ActivityLevel getReading() {
        return reading;
    }
}
