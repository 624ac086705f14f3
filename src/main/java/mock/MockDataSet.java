package mock;

/**
 * A mock data set as the mock data screen reads it from JSON: the meter, its glucose readings,
 * event samples and goal measurements, and how to apply them.
 */
public class MockDataSet {

    public boolean addToExisting;
    public Boolean deleteExisting;
    public MockSample[] samples;
    public MockMeasurement[] measurements;
    public MockDevice device;
    public MockGlucoseReading[] glucoseReadings;
    public Boolean shiftDates;

    public MockDataSet() {
    }

    public MockDataSet(boolean addToExisting, Boolean deleteExisting, MockSample[] samples,
            MockMeasurement[] measurements, MockDevice device, MockGlucoseReading[] glucoseReadings,
            Boolean shiftDates) {
        this.addToExisting = addToExisting;
        this.deleteExisting = deleteExisting;
        this.samples = samples;
        this.measurements = measurements;
        this.device = device;
        this.glucoseReadings = glucoseReadings;
        this.shiftDates = shiftDates;
    }
}
