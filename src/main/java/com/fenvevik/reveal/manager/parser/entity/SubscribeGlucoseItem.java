/*
 * Gson model of one glucose reading in a subscribe reply. Its getters convert the text value to a
 * float, the meal tag text to a small code, the single note to a string and the reading date to
 * milliseconds, all for ParserSubscribeResponse to copy into a Glucose.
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

public class SubscribeGlucoseItem {

    private static final String TAG = SubscribeGlucoseItem.class.getSimpleName();

    public static class BgValue {
        @SerializedName("value")
        public String value =  "0";
    }

    public static class Annotation {
        @SerializedName("annotation")
        public String annotation = "";
    }

    @SerializedName("bgValue")
    protected BgValue mGlucose = new BgValue();

    @SerializedName("annotation")
    protected ArrayList<Annotation> mNotes = new ArrayList<>();

    @SerializedName("id")
    protected String mId = "";

    /**
     * The parser stores this in the Glucose entity as 1 or 0.
     */
    @SerializedName("manual")
    protected boolean mManual = false;

    @SerializedName("active")
    protected boolean mActive = false;

    @SerializedName("createdDate")
    protected long mCreatedDate = 0;

    @SerializedName("lastUpdatedDate")
    protected long mLastUpdatedDate = 0;

    @SerializedName("readingDate")
    protected String mReadingDate = "";

    @SerializedName("mealTag")
    protected String mMealTag = "";

    public float getValue() {
        // Parses text such as "5.6"; non-numeric text throws NumberFormatException.
        return Float.valueOf(mGlucose.value);
    }

    public String getNotes() {
        // Exactly one annotation yields its text; none or several give an empty string.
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

    public boolean isManual() {
        return mManual;
    }

    public long getCreatedDate() {
        return mCreatedDate;
    }

    public long getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    /**
     * Milliseconds from CommonUtil's format and a UtcCalendar; unparseable text is logged and
     * gives 0.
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

    // 0 = pre-meal or fasting, 1 = post-meal, 2 = anything else
    public int getMealTag() {
        int tag;
        // Case is ignored, so "meal_tag_fasting" gives 0. An empty or unrecognised tag, including
        // the default, gives 2.
        if(mMealTag.equalsIgnoreCase("MEAL_TAG_PRE_MEAL") || mMealTag.equalsIgnoreCase("MEAL_TAG_FASTING")) {
            tag = 0;
        } else if(mMealTag.equalsIgnoreCase("MEAL_TAG_POST_MEAL")) {
            tag = 1;
        } else {
            tag = 2;
        }
        return tag;
    }
}
