package mock;

import com.fasterxml.jackson.annotation.JsonProperty;

import entries.MockTimedEntry;

import org.joda.time.DateTime;

/** A blood glucose reading (mg/dL) of a mock data set. */
public class MockGlucoseReading extends MockTimedEntry {

    @JsonProperty
    private double value;

    public MockGlucoseReading() {
    }

    public MockGlucoseReading(double value, DateTime time) {
        super(time);
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
