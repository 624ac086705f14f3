package sorting;

import android.content.Context;

import app.content.TrendCategory;

import com.fenvevik.reveal.demo.DemoData;

import java.util.ArrayList;

/**
 * Reads a demo data set (a raw CSV resource in DemoData's glucose columns) into records of one
 * category, value and time.
 */
public class MockDataSorter {

    public static class SortableRecord {
        public final int code;
        public final float value;
        public final long timestamp;

        SortableRecord(int code, float value, long timestamp) {
            this.code = code;
            this.value = value;
            this.timestamp = timestamp;
        }
    }

    /** A glucose reading, with the serial number of the meter that took it. */
    public static class GlucoseRecord extends SortableRecord {
        public final String serialNumber;

        GlucoseRecord(float value, long timestamp, String serialNumber) {
            super(TrendCategory.GLUCOSE.getCode(), value, timestamp);
            this.serialNumber = serialNumber;
        }
    }

    private final Context context;
    private final int resourceId;

    public MockDataSorter(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public ArrayList<SortableRecord> readRecords() {
        ArrayList<SortableRecord> records = new ArrayList<>();
        for (DemoData.GlucoseRow row : new DemoData(context, resourceId, DemoData.GLUCOSE_TYPE).getGlucoseRowList()) {
            records.add(new GlucoseRecord(row.value, row.readingDate, row.serialNumber));
        }
        return records;
    }
}
