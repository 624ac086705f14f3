package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.BloodGlucoseCommentType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseDeviceError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseRecordError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.enumeration.MealTag;

import java.util.ArrayList;

/**
 * A data model for a blood glucose record.
 */
@SuppressWarnings({"NullableProblems", "unused", "WeakerAccess"})
public class BloodGlucoseRecord implements Parcelable
{
    public static final Creator<BloodGlucoseRecord> CREATOR = new Creator<BloodGlucoseRecord>() {
        public BloodGlucoseRecord createFromParcel(Parcel in) {
            return new BloodGlucoseRecord(in);
        }

        public BloodGlucoseRecord[] newArray(int size) {
            return new BloodGlucoseRecord[size];
        }
    };

    private final BloodGlucoseCommentType mComment;
    private final BloodGlucoseTestType mTestType;
    private final BloodGlucoseValue mValue;
    private final MealTag mMealTag;
    private final ArrayList<EventTag> mEventTags;
    private final int mAnchor;
    private final BloodGlucoseDeviceError mDeviceError;
    private final long mDate;
    private final int mBatteryLevel;
    private final boolean mIsCorrupted;


    public int describeContents()
    {
        return 0;
    }

    /**
     * Return the unique anchor value of the record.
     * @return the anchor value of the record
     */
    public int getAnchor()
    {
        return mAnchor;
    }

    /**
     * Return the battery level of the record.
     * @return the battery level value of the record
     */
    public int getBatteryLevel()
    {
        return mBatteryLevel;
    }

    /**
     * Return the comment value of the record.
     * @return the comment value of the record
     */
    public BloodGlucoseCommentType getComment()
    {
        return mComment;
    }

    /**
     * Return the unix date of the record.
     * @return the unix date of the record
     */
    public long getDate()
    {
        return mDate;
    }

    // A high or low error reported by the device takes precedence. Otherwise the value is checked
    // against 20 to 600, inclusive at both ends. For example, 15 gives LOW_GLUCOSE, 601 gives
    // HIGH_GLUCOSE, and 20 or 600 give NO_ERROR.
    @NonNull
    public BloodGlucoseRecordError getError()
    {
        if (mDeviceError == BloodGlucoseDeviceError.HIGH_GLUCOSE) {
            return BloodGlucoseRecordError.HIGH_GLUCOSE;
        }
        else if (mDeviceError == BloodGlucoseDeviceError.LOW_GLUCOSE) {
            return BloodGlucoseRecordError.LOW_GLUCOSE;
        }
        else {
            // Negative values, including the -1 that getValue returns on a data error, skip the
            // range check and give NO_ERROR.
            if (getValue() > -1) {
                if (getValue() < BloodGlucoseValue.MINIMUM_VALUE) {
                    return BloodGlucoseRecordError.LOW_GLUCOSE;
                }
                else if (getValue() > BloodGlucoseValue.MAXIMUM_VALUE) {
                    return BloodGlucoseRecordError.HIGH_GLUCOSE;
                }
            }
        }
        return BloodGlucoseRecordError.NO_ERROR;
    }

    /**
     * Return the event tag values of the record.
     * @return the event tag values of the record
     */
    public ArrayList<EventTag> getEventTags()
    {
        return mEventTags;
    }

    /**
     * The event tag values as a string
     * @return the event tag values as a string
     */
    public String getEventTagsAsString() { return EventTag.eventListAsString(mEventTags); }

    /**
     * Return the meal tag value of the record.
     * @return the meal tag value of the record
     */
    public MealTag getMealTag()
    {
        return mMealTag;
    }


    /**
     * Return the test type value of the record.
     * @return the test type value of the record
     */
    public BloodGlucoseTestType getTestType()
    {
        return mTestType;
    }


    /**
     * Return the blood glucose value of the record. (If the record has a data error the value will be -1.)
     * @return the blood glucose value of the record
     */
    public int getValue()
    {
        // A null device error counts as no data error. In that case mValue must be non-null or
        // this call throws.
        if (mDeviceError != null && mDeviceError.hasDataError()) {
            return -1;
        } else {
            return mValue.getRawValue();
        }
    }


    /**
     * Return true if the record was corrupted
     * @return whether or not the record was corrupted
     */
    public boolean isCorrupted()
    {
        return mIsCorrupted;
    }

    // This order fixes the parcel layout and must match the Parcel constructor. The enums are
    // written as ordinals, so both sides must use the same constant order. All four enum fields
    // must be non-null here, since ordinal() is called on each.
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeParcelable(mValue, flags);
        out.writeLong(mDate);
        out.writeInt(mTestType.ordinal());
        out.writeInt(mMealTag.ordinal());
        out.writeInt(mComment.ordinal());
        out.writeInt(mBatteryLevel);
        out.writeInt(mDeviceError.ordinal());
        out.writeByte((byte) (mIsCorrupted ? 1 : 0));
        out.writeInt(mAnchor);
        // The event tags travel as one byte packed by EventTag and are expanded back into a list
        // on read.
        out.writeByte(EventTag.getEventTagFromList(mEventTags));
    }


    // This constructor is package-private. Event tags arrive as the packed byte and are expanded
    // into a list here.
    BloodGlucoseRecord(BloodGlucoseValue value,
                       long date,
                       BloodGlucoseTestType testType,
                       MealTag mealTag,
                       BloodGlucoseCommentType commentType,
                       int batteryLevel,
                       BloodGlucoseDeviceError deviceError,
                       boolean isCorrupted,
                       int anchor,
                       byte eventTags)
    {
        mValue = value;
        mDate = date;
        mTestType = testType;
        mMealTag = mealTag;
        mComment = commentType;
        mBatteryLevel = batteryLevel;
        mDeviceError = deviceError;
        mIsCorrupted = isCorrupted;
        mAnchor = anchor;
        mEventTags = EventTag.eventList(eventTags);
    }

    @SuppressWarnings("WeakerAccess")
    private BloodGlucoseRecord(Parcel in)
    {
        // BloodGlucoseValue's class loader is passed so the nested Parcelable can be resolved.
        mValue = in.readParcelable(BloodGlucoseValue.class.getClassLoader());
        mDate = in.readLong();
        // An ordinal outside an enum's range throws ArrayIndexOutOfBoundsException in any of these
        // lookups.
        mTestType = BloodGlucoseTestType.values()[in.readInt()];
        mMealTag = MealTag.values()[in.readInt()];
        mComment = BloodGlucoseCommentType.values()[in.readInt()];
        mBatteryLevel = in.readInt();
        mDeviceError = BloodGlucoseDeviceError.values()[in.readInt()];
        mIsCorrupted = in.readByte() != 0;
        mAnchor = in.readInt();
        mEventTags = EventTag.eventList(in.readByte());
    }

}
