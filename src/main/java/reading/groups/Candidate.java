/*
 * Holds one reading that GroupBuilder.findNearbyReadings found near a base reading's time of day,
 * with its signed and absolute time-of-day gap, its index in the filtered list and its day offset,
 * for the comparators and selectCompatibleReadings to use.
 */
package reading.groups;

public class Candidate {

    Reading reading;
    /**
     * Set to the reading's time of day, not its full timestamp.
     */
    long timestamp;
    long signedGap;
    long absGap;
    int index;
    long dayOffset;

    public long getDayOffset() {
        return dayOffset;
    }

    public int getIndex() {
        return index;
    }

    public Reading getReading() {
        return reading;
    }

    public long getSignedGap() {
        return signedGap;
    }

    public long getAbsGap() {
        return absGap;
    }

    public void setDayOffset(long dayOffset) {
        this.dayOffset = dayOffset;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReading(Reading reading) {
        this.reading = reading;
    }

    public void setSignedGap(long signedGap) {
        this.signedGap = signedGap;
    }

    public void setAbsGap(long absGap) {
        this.absGap = absGap;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
