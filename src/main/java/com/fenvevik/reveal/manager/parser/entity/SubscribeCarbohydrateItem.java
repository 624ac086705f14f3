/*
 * Gson model of one food reading in a subscribe reply. ParserSubscribeResponse reads its grams
 * value, note, flags, dates and parsed reading time to build a carbohydrate event.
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

public class SubscribeCarbohydrateItem {

    private static final String TAG = SubscribeCarbohydrateItem.class.getSimpleName();

    public static class Carbohydrates {
        @SerializedName("value")
        public int value = -1;
    }

    public static class Annotation {
        @SerializedName("annotation")
        public String annotation = "";
    }

    @SerializedName("carbohydrates")
    protected Carbohydrates mCarbs = new Carbohydrates();

    @SerializedName("annotation")
    protected ArrayList<Annotation> mNotes = new ArrayList<>();

    @SerializedName("id")
    protected String mId = "";

    @SerializedName("active")
    protected boolean mActive = false;

    @SerializedName("createdDate")
    protected long mCreatedDate = 0;

    @SerializedName("lastUpdatedDate")
    protected long mLastUpdatedDate = 0;

    @SerializedName("readingDate")
    protected String mReadingDate = "";

    /**
     * Boxes the int, which the caller unboxes again, so the -1 default passes through unchanged.
     */
    public Integer getValue() {
        return mCarbs.value;
    }

    public String getNotes() {
        // Exactly one annotation yields its text; zero or two yield an empty string.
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
     * Uses the same conversion as the other item types: the format from CommonUtil, milliseconds
     * from a UtcCalendar, and 0 after a logged ParseException.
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

    /**
     * Returns 0 for every item; the carbohydrate path in ParserSubscribeResponse does not call it.
     */
    public int getType() {
        return 0;
    }
}
