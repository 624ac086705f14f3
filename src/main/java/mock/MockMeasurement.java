package mock;

import app.content.FieldType;
import app.content.SummaryFrequency;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import entries.MockTimedEntry;

import org.joda.time.DateTime;

/** A goal setting of a mock data set: its type, value, frequency (activity goals) and date. */
public class MockMeasurement extends MockTimedEntry {

    @JsonProperty
    private FieldType type;
    @JsonProperty
    private int value;
    @JsonProperty
    private SummaryFrequency frequency;

    public MockMeasurement() {
    }

    public FieldType getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public SummaryFrequency getFrequency() {
        return frequency;
    }

    @JsonIgnore
    public DateTime getDate() {
        return getTime();
    }
}
