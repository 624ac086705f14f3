package mock;

import java.util.ArrayList;

/**
 * The glucose readings of a mock data set as records numbered by test counter, in the order the
 * set lists them (the first is counter 1).
 */
public class MockDataSorter {

    public static class SortableRecord {
        public final int counter;
        public final MockGlucoseReading reading;

        SortableRecord(int counter, MockGlucoseReading reading) {
            this.counter = counter;
            this.reading = reading;
        }
    }

    private final ArrayList<SortableRecord> records = new ArrayList<>();

    public MockDataSorter(MockDataSet dataSet) {
        if (dataSet.glucoseReadings != null) {
            for (MockGlucoseReading reading : dataSet.glucoseReadings) {
                records.add(new SortableRecord(records.size() + 1, reading));
            }
        }
    }

    public ArrayList<SortableRecord> getRecords() {
        return records;
    }
}
