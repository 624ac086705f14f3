/*
 * Mutable earliest and latest timestamps of one group; GroupBuilder seeds both with the base
 * reading's timestamp before each selection pass widens them.
 */
package reading.groups;

public class TimeBounds {
    private long earliest = 0;
    private long latest = 0;

    public long getEarliest() {
        return earliest;
    }

    public long getLatest() {
        return latest;
    }

    public void setEarliest(long earliest) {
        this.earliest = earliest;
    }

    public void setLatest(long latest) {
        this.latest = latest;
    }
}
