/*
 * Gson model of one insulin reading in a subscribe reply. Its getters turn the dose text into a
 * Float, the injected insulin type text into a numeric kind code, the single note into a string
 * and the reading date into milliseconds for ParserSubscribeResponse.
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

public class SubscribeInsulinItem {

    private static final String TAG = SubscribeInsulinItem.class.getSimpleName();

    public static class BolusDelivered {
        @SerializedName("value")
        public String value = "0";
    }

    public static class Annotation {
        @SerializedName("annotation")
        public String annotation = "";
    }

    @SerializedName("bolusDelivered")
    protected BolusDelivered mInsulin = new BolusDelivered();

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
     * Kind text that getType turns into a numeric code.
     */
    @SerializedName("injectedInsulinType")
    protected String mInjectedInsulinType = "";

    /**
     * Returns a boxed Float that the parser passes straight into the event's value. Non-numeric
     * text throws NumberFormatException.
     */
    public Float getValue() {
        return Float.valueOf(mInsulin.value);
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

    public long getCreatedDate() {
        return mCreatedDate;
    }

    public long getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    /**
     * Milliseconds from CommonUtil's format and a UtcCalendar; a ParseException is logged and 0 is
     * returned.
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

    // 0 = bolus, 1 = long, 2 = mix, 3 = NPH, 4 = other; -1 when unknown
    public int getType() {
        int type = -1;
        // Matching ignores case, so "non_bolus_insulin_mix" gives 2. The empty default and any
        // other text leave -1.
        if(mInjectedInsulinType.equalsIgnoreCase("BOLUS_INSULIN_SHORT")) {
            type = 0;
        } else if(mInjectedInsulinType.equalsIgnoreCase("NON_BOLUS_INSULIN_LONG")) {
            type = 1;
        } else if(mInjectedInsulinType.equalsIgnoreCase("NON_BOLUS_INSULIN_MIX")) {
            type = 2;
        } else if(mInjectedInsulinType.equalsIgnoreCase("NON_BOLUS_INSULIN_NPH")) {
            type = 3;
        } else if(mInjectedInsulinType.equalsIgnoreCase("NON_BOLUS_INSULIN_OTHER")){
            type = 4;
        }
        return type;
    }
}
