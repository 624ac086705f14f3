/*
 * Holds one logged item: the title, description, active flag, level and timestamp are fixed at
 * construction, while the flag, tags, start, end and index can be changed afterwards. The tags
 * live in the one list created in the constructor, and getTags returns that list itself, so a
 * caller who changes it changes the entry.
 */
package com.fenvevik.reveal.entities;

import java.util.ArrayList;
import java.util.List;

public class LogEntry {
    private String title;
    private List<String> tags;
    private boolean active;
    private long timestamp;
    private boolean flagged;
    private String description;
    private long startTime;
    private long endTime;
    private int index;
    private int level;

    public LogEntry(String title, String description, boolean active, boolean flagged, int level, long timestamp) {
        this.tags = new ArrayList<>();
        this.title = title;
        this.description = description;
        this.active = active;
        this.flagged = flagged;
        this.timestamp = timestamp;
        this.level = level;
    }

    /**
     * Clears and refills the same list instead of replacing it, so a list obtained earlier from
     * getTags sees the new tags. The feeling is always appended last, even when it is null.
     */
    public void replaceTags(List<String> tags, String feeling) {
        this.tags.clear();
        this.tags.addAll(tags);
        this.tags.add(feeling);
    }

    public void addTag(String tag) {
        this.tags.add(tag);
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLevel() {
        return level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getIndex() {
        return index;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isActive() {
        return active;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
