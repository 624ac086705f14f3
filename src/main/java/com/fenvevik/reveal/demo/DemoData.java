/*
 * Loads demo glucose readings or demo events from a comma-separated raw resource into in-memory
 * lists. The constructor calls readFile at once. The typeFile argument picks which column layout
 * is parsed and which list receives the rows. Each date column goes through getCalendarFormatter,
 * which keeps only the time of day from the file and moves it onto a date near now by a per-row
 * day offset. Callers read the results through the two getters.
 */
package com.fenvevik.reveal.demo;

import android.content.Context;
import android.content.res.Resources;

import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DemoData {

    private static final String TAG = DemoData.class.getSimpleName();
    /**
     * These values are passed as typeFile to pick a column layout; any other value still reads
     * every line but stores nothing.
     */
    public static final int GLUCOSE_TYPE = 1;
    public static final int EVENT_TYPE = 2;

    /**
     * The getters return these same lists, not copies, and each further readFile call appends to
     * them.
     */
    private ArrayList<GlucoseRow> mGlucoseList = new ArrayList<GlucoseRow>();
    private ArrayList<EventRow> mEventList = new ArrayList<EventRow>();

    public ArrayList<GlucoseRow> getGlucoseRowList() {
        return mGlucoseList;
    }

    public ArrayList<EventRow> getEventRowList() {
        return mEventList;
    }

    public DemoData(Context context, int idFile, int typeFile) {

        readFile(context, idFile, typeFile);
    }

    /**
     * Reading and IO or date-parse errors are logged rather than thrown, so a failed read leaves
     * the lists partly filled or empty.
     */
    public void readFile(Context context, int idFile, int typeFile) {

        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(idFile);

        BufferedReader buffReader = null;
        try {
            String line = "";

            buffReader = new BufferedReader(new InputStreamReader(inputStream));

            // the first line is a header and is skipped
            boolean header = false;
            // The header flag is set only after the check, so only the first line is skipped; an
            // empty resource adds no rows.
            while ((line = buffReader.readLine()) != null) {

                if (header) {
                    // The split has no quoting support, so a comma inside a field shifts every
                    // later column, and trailing empty fields are dropped from the array.
                    String[] token = line.split(",");


                    if (typeFile == GLUCOSE_TYPE) {

                        // Column 6 is used both as the day shift for the reading date and as
                        // timeZone; column 7 is not read, and testCounter is always 1.
                        int dif = Integer.valueOf(token[6]);

                        String serialNumber = token[0];
                        int value = Integer.valueOf(token[1]);
                        long readingDate = getCalendarFormatter(token[2], dif);
                        int manual = Integer.valueOf(token[3]);
                        int tag = Integer.valueOf(token[4]);
                        int clockOff = Integer.valueOf(token[5]);
                        int testCounter = 1;
                        int timeZone = Integer.valueOf(token[6]);
                        int active = Integer.valueOf(token[8]);
                        // A notes field written as two single quotes becomes an empty string; any
                        // other text is kept as is.
                        String notes = (token[9].equals("''")) ? "" : token[9];

                        GlucoseRow glucoseRow = new GlucoseRow(serialNumber, value, readingDate, manual, tag, clockOff, testCounter, timeZone, active, notes);
                        mGlucoseList.add(glucoseRow);

                    } else if (typeFile == EVENT_TYPE) {

                        // Column 5 is both the day shift applied to all three dates and, as text,
                        // timeZoneRecorded.
                        int clockOff = Integer.valueOf(token[5]);

                        int eventType = Integer.valueOf(token[0]);
                        int type = Integer.valueOf(token[1]);
                        float value = Float.valueOf(token[2]);
                        long dateRecorded = getCalendarFormatter(token[3], clockOff);
                        long dateUpdated = getCalendarFormatter(token[4], clockOff);
                        String timeZoneRecorded = String.valueOf(clockOff);
                        long readingDate = getCalendarFormatter(token[6], clockOff);
                        int active = Integer.valueOf(token[7]);
                        String notes = (token[8].equals("''")) ? "" : token[8];


                        EventRow eventRow = new EventRow(eventType, type, value, dateRecorded, dateUpdated, timeZoneRecorded, readingDate, active, notes);
                        mEventList.add(eventRow);

                    }
                }
                header = true;
            }
        } catch (IOException ex) {
            RLog.e(TAG, "" + ex.getLocalizedMessage());
        } catch (ParseException ex) {
            RLog.e(TAG, "" + ex.getLocalizedMessage());
        } finally {
            // Closing the reader also closes the raw resource stream it wraps.
            if (buffReader != null) {
                try {
                    buffReader.close();
                } catch (IOException e) {
                    RLog.e(TAG, "" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Only the hour and minute of dateString are used; the year, month and day come from a new
     * UtcCalendar, and clockOff is then added as days. For example, "3/4/2016 14:30" with clockOff
     * -2 gives 14:30:00 two days before that calendar's own date.
     */
    private long getCalendarFormatter(String dateString, int clockOff) throws ParseException {

        // The pattern has no seconds field, so the parsed seconds are 0, and the text is read in
        // the device's default time zone.
        DateFormat format = new SimpleDateFormat("M/d/y H:m");

        Date date = format.parse(dateString);

        Calendar calendar = Calendar.getInstance();
        calendar.set(2016, Calendar.MARCH, 4, 0, 0, 0);
        calendar.set(Calendar.DAY_OF_YEAR, 35);


        UtcCalendar cal = new UtcCalendar();

        Calendar localCal = Calendar.getInstance();
        localCal.setTime(date);

        // keeps the current date and takes only the time of day from the file
        cal.set(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                localCal.get(Calendar.HOUR_OF_DAY),
                localCal.get(Calendar.MINUTE),
                localCal.get(Calendar.SECOND));

        // The offset is added to DAY_OF_YEAR, so a positive clockOff moves the time forward and a
        // negative one moves it back.
        cal.set(Calendar.DAY_OF_YEAR, (cal.get(Calendar.DAY_OF_YEAR) + clockOff));

        return cal.getTimeInMillis();
    }


    /**
     * Inner, non-static class, so each row needs an enclosing DemoData; the fields are public and
     * set once in the constructor.
     */
    public class GlucoseRow {

        public String serialNumber;
        public int value;
        public long readingDate;
        public int manual;
        public int tag;
        public int clockOff;
        public int testCounter;
        public int timeZone;
        public int active;
        public String notes;

        public GlucoseRow(String serialNumber, int value, long readingDate, int manual, int tag, int clockOff, int testCounter, int timeZone, int active, String notes) {
            this.serialNumber = serialNumber;
            this.value = value;
            this.readingDate = readingDate;
            this.manual = manual;
            this.tag = tag;
            this.clockOff = clockOff;
            this.testCounter = testCounter;
            this.timeZone = timeZone;
            this.active = active;
            this.notes = notes;
        }


    }


    /**
     * Event row with the same layout as GlucoseRow; its three date fields hold millisecond times
     * produced by getCalendarFormatter.
     */
    public class EventRow {

        public int eventType;
        public int type;
        public float value;
        public long dateRecorded;
        public long dateUpdated;
        public String timeZoneRecorded;
        public long readingDate;
        public int active;
        public String notes;

        public EventRow(int eventType, int type, float value, long dateRecorded, long dateUpdated, String timeZoneRecorded, long readingDate, int active, String notes) {

            this.eventType = eventType;
            this.type = type;
            this.value = value;
            this.dateRecorded = dateRecorded;
            this.dateUpdated = dateUpdated;
            this.timeZoneRecorded = timeZoneRecorded;
            this.readingDate = readingDate;
            this.active = active;
            this.notes = notes;
        }
    }
}
