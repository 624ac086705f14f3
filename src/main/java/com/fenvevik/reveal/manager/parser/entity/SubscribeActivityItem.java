/*
 * Gson model of one activity reading in a subscribe reply. Its getters turn the raw JSON into the
 * values ParserSubscribeResponse stores: an intensity code from the first extended attribute, a
 * float from a string field, a single note and a reading time in milliseconds.
 */
package com.fenvevik.reveal.manager.parser.entity;

import com.google.gson.annotations.SerializedName;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.utils.CommonUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SubscribeActivityItem {

    private static final String TAG = SubscribeActivityItem.class.getSimpleName();

    public static class ExtendedAttributes {
        public static class AttributeValue {
            @SerializedName("value")
            public String value = "";
        }

        @SerializedName("attributeValue")
        protected ArrayList<AttributeValue> attributeValues = new ArrayList<>();
    }

    public static class Annotation {
        @SerializedName("annotation")
        public String annotation = "";
    }

    @SerializedName("annotation")
    protected ArrayList<Annotation> mNotes = new ArrayList<>();

    @SerializedName("extendedAttributes")
    protected ExtendedAttributes mExtended = new ExtendedAttributes();

    /**
     * Numeric text that getValue parses, so the empty default fails when the key is missing.
     */
    @SerializedName("healthAttributesValue")
    protected String mHealthAttributesValue = "";

    @SerializedName("id")
    protected String mId = "";

    @SerializedName("active")
    protected boolean mActive = false;

    @SerializedName("createdDate")
    protected long mCreatedDate = 0;

    @SerializedName("lastUpdatedDate")
    protected long mLastUpdatedDate = 0;

    /**
     * Date text that getReadingDate converts with CommonUtil's date format.
     */
    @SerializedName("readingDate")
    protected String mReadingDate = "";

    // 1 = light, 2 = medium, 3 = hard intensity; -1 when no attribute is present
    public int getType() {
        // Only the first attribute is examined and matching ignores case. Any text other than the
        // medium or hard markers, including an empty value, gives 1.
        int type = -1;
        if (mExtended.attributeValues.size() > 0) {
            String value = mExtended.attributeValues.get(0).value;
            if (value.equalsIgnoreCase("EXERCISE_INTENSITY_MEDIUM")) {
                type = 2;
            } else if (value.equalsIgnoreCase("EXERCISE_INTENSITY_HARD")) {
                type = 3;
            } else {
                type = 1;
            }
        }
        return type;
    }

    public float getValue() {
        // Accepts text like "30" or "2.5" and throws NumberFormatException for empty or
        // non-numeric text.
        return Float.parseFloat(mHealthAttributesValue);
    }

    public String getNotes() {
        // A note is returned only when exactly one annotation exists; none or several give an
        // empty string.
        String notes = "";
        if (mNotes.size() == 1) {
            notes = mNotes.get(0).annotation;
        }
        return notes;
    }

    public String getId() {
        return mId;
    }

    public boolean isActive() {
        return mActive;
    }

    public long getCreatedDate() {
        return mCreatedDate;
    }

    public long getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    /**
     * Parses the date text, loads it into a UtcCalendar and returns its milliseconds. A
     * ParseException is logged and 0 is returned, so an unparseable date becomes 0.
     */
    public long getReadingDate() {
        long time = 0;
        try {
            SimpleDateFormat sdf = CommonUtil.getDateFormat(false);
            Date date = sdf.parse(mReadingDate);
            UtcCalendar revealCal = new UtcCalendar();
            revealCal.setTime(date);
            time = revealCal.getTimeInMillis();
        } catch (ParseException e) {
            RLog.e(TAG, "" + e);
        }
        return time;
    }
}
