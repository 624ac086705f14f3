/*
 * Holds log entries at one position: a primary and a secondary entry that are set later and
 * counted by hasEntries, plus an entry given at construction.
 */
package com.fenvevik.reveal.entities;

public class ReadingSlot {

    private LogEntry primaryEntry;
    private LogEntry secondaryEntry;
    private int index;

    private LogEntry entry;

    /**
     * entry is dereferenced immediately, so passing null fails here. ReadingSet replaces this slot
     * index with the slot's position in the set.
     */
    public ReadingSlot(int index, LogEntry entry) {
        this.index = index;
        this.entry = entry;
        this.entry.setIndex(2);
    }


    public LogEntry getPrimaryEntry() {
        return primaryEntry;
    }

    public LogEntry getSecondaryEntry() {
        return secondaryEntry;
    }

    public int getIndex() {
        return index;
    }


    /**
     * Ignores entry; only the primary and secondary entries count.
     */
    public boolean hasEntries() {
        return primaryEntry != null || secondaryEntry != null;
    }

    public LogEntry getEntry() {
        return entry;
    }

    public void setPrimaryEntry(LogEntry primaryEntry) {
        this.primaryEntry = primaryEntry;
    }

    public void setSecondaryEntry(LogEntry secondaryEntry) {
        this.secondaryEntry = secondaryEntry;
    }

    public void setEntry(LogEntry entry) {
        this.entry = entry;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
