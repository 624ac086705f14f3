package com.fenvevik.reveal.demo;

import static org.junit.Assert.assertEquals;

import app.content.TrendCategory;

import com.fenvevik.reveal.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sorting.MockDataSorter;

/** Loading a demo data set: its CSV rows become glucose records dated from today. */
@RunWith(RobolectricTestRunner.class)
public class DemoDataSetTest {

    @Test
    public void aDataSetReadsAsGlucoseRecordsKeepingTheirTimeOfDayAndDayShift() {
        ArrayList<MockDataSorter.SortableRecord> records =
                new MockDataSorter(RuntimeEnvironment.getApplication(), R.raw.espanol).readRecords();

        assertEquals(6, records.size());
        MockDataSorter.GlucoseRecord first = (MockDataSorter.GlucoseRecord) records.get(0);
        assertEquals("DEMO0001", first.serialNumber);
        assertEquals(105F, first.value, 0F);
        assertEquals(TrendCategory.GLUCOSE, TrendCategory.fromCode(first.code));

        Calendar time = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        time.setTimeInMillis(first.timestamp);
        assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, time.get(Calendar.MINUTE));
        // 7:28 on the row shifted a day back (the rows keep the second they were read in)
        assertEquals(24 * 60 - 28, Math.round((first.timestamp - records.get(4).timestamp) / 60000.0));
    }
}
