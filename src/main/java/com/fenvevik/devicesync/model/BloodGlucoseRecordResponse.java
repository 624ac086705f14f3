/*
 * Bundles a list of blood glucose records with a last anchor value so both cross a Parcel
 * together. The list passed in is stored and returned by reference, and writeToParcel and the
 * Parcel constructor share one field order that both must keep.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings({"NullableProblems", "unused", "WeakerAccess"})
public final class BloodGlucoseRecordResponse implements Parcelable
{

    public static final Creator<BloodGlucoseRecordResponse> CREATOR = new Creator<BloodGlucoseRecordResponse>() {
        public BloodGlucoseRecordResponse createFromParcel(Parcel in) {
            return new BloodGlucoseRecordResponse(in);
        }

        public BloodGlucoseRecordResponse[] newArray(int size) {
            return new BloodGlucoseRecordResponse[size];
        }
    };

    private final List<BloodGlucoseRecord> mBloodGlucoseRecords;

    private final int mLastAnchor;


    public int describeContents()
    {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public List<BloodGlucoseRecord> getBloodGlucoseRecords()
    {
        return mBloodGlucoseRecords;
    }

    // Returns the anchor given at construction or read back from the Parcel; it is not computed
    // from the records.
    public int getLastAnchor()
    {
        return mLastAnchor;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeTypedList(mBloodGlucoseRecords);
        out.writeInt(mLastAnchor);
    }

    public BloodGlucoseRecordResponse(List<BloodGlucoseRecord> bloodGlucoseRecords,
                                      int lastAnchor)
    {
        mBloodGlucoseRecords = bloodGlucoseRecords;
        mLastAnchor = lastAnchor;
    }

    @SuppressWarnings("unchecked")
    private BloodGlucoseRecordResponse(Parcel in)
    {
        // The records are rebuilt one by one through BloodGlucoseRecord.CREATOR, and then the
        // anchor int is read, mirroring writeToParcel.
        mBloodGlucoseRecords = in.createTypedArrayList(BloodGlucoseRecord.CREATOR);
        mLastAnchor = in.readInt();
    }

}
