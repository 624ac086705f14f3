package entries;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;

/**
 * An entry of a mock data set that happened at a time; the set's dates can be moved as a whole.
 * In the JSON the time is an ISO-8601 text.
 */
public abstract class MockTimedEntry {

    private DateTime time;

    protected MockTimedEntry() {
    }

    protected MockTimedEntry(DateTime time) {
        this.time = time;
    }

    @JsonIgnore
    public DateTime getTime() {
        return time;
    }

    @JsonProperty("time")
    public String getTimeText() {
        return time == null ? null : time.toString();
    }

    @JsonProperty("time")
    public void setTimeText(String text) {
        time = text == null ? null : DateTime.parse(text);
    }

    /** Moves this entry by whole days, keeping its time of day. */
    public void shiftDays(int days) {
        time = time.plusDays(days);
    }
}
