/*
 * Holds one glucose diagnostic record as a mutable bean: the no-argument constructor leaves every
 * field at its Java default, and paired setters fill them one at a time. The same values move
 * between processes as a Parcelable, with writeToParcel emitting the index, the record type, the
 * test counter, the corrupted flag, the test type, seventeen floats and finally the list of
 * integer measurements, and the Parcel constructor reading them back in exactly that sequence.
 * Both enum fields travel as their ordinal with -1 standing for null, so the enums' constant order
 * is part of the parcel format.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.GlucoseDiagnosticRecordType;

import java.util.ArrayList;
import java.util.List;

public class GlucoseDiagnosticRecord implements Parcelable {
    private int mIndex;
    private GlucoseDiagnosticRecordType mType;
    private int mTestCounter;
    private boolean mIsCorrupted;
    private BloodGlucoseTestType mGlucoseTestType;
    private float mCapacitance;
    private float iL;
    private float iR;
    private float x;
    private float mTemperature;
    private float mHaematocrit;
    private float mGBasic;
    private float mGHaema;
    private float mGFinal;
    private float mIT110;
    private float mIT380;
    private float mIT405;
    private float mIT410;
    private float mIT415;
    private float mIT420;
    private float mIT450;
    private float mIT500;
    /**
     * Unlike the float fields this list has no usable default: it stays null until
     * setCurrentMeasurements is called, while the Parcel constructor always assigns a new list
     * before reading into it.
     */
    private List<Integer> currentMeasurements;

    /**
     * Leaves the numbers at 0, the flag false, and both enum fields and the measurement list null.
     */
    public GlucoseDiagnosticRecord() {
    }

    public float getCapacitance() {
        return mCapacitance;
    }

    /**
     * Returns the stored list itself, null if it was never set.
     */
    public List<Integer> getCurrentMeasurements() {
        return currentMeasurements;
    }

    public float getGBasic() {
        return mGBasic;
    }

    public float getGFinal() {
        return mGFinal;
    }

    public float getGHaema() {
        return mGHaema;
    }

    public BloodGlucoseTestType getGlucoseTestType() {
        return mGlucoseTestType;
    }

    public float getHaematocrit() {
        return mHaematocrit;
    }

    public float getIT110() {
        return mIT110;
    }

    public float getIT380() {
        return mIT380;
    }

    public float getIT405() {
        return mIT405;
    }

    public float getIT410() {
        return mIT410;
    }

    public float getIT415() {
        return mIT415;
    }

    public float getIT420() {
        return mIT420;
    }

    public float getIT450() {
        return mIT450;
    }

    public float getIT500() {
        return mIT500;
    }

    public int getIndex() {
        return mIndex;
    }

    public float getTemperature() {
        return mTemperature;
    }

    public int getTestCounter() {
        return mTestCounter;
    }

    public GlucoseDiagnosticRecordType getType() {
        return mType;
    }

    public float getX() {
        return x;
    }

    public float getiL() {
        return iL;
    }

    public float getiR() {
        return iR;
    }

    public boolean isCorrupted() {
        return mIsCorrupted;
    }

    public void setCapacitance(float mCapacitance) {
        this.mCapacitance = mCapacitance;
    }

    public void setCurrentMeasurements(List<Integer> currentMeasurements) {
        this.currentMeasurements = currentMeasurements;
    }

    public void setGBasic(float mGBasic) {
        this.mGBasic = mGBasic;
    }

    public void setGHaema(float mGHaema) {
        this.mGHaema = mGHaema;
    }

    /**
     * Writes mGFinal, the value getGFinal returns.
     */
    public void setGHinal(float mGHinal) {
        this.mGFinal = mGHinal;
    }

    public void setGlucoseTestType(BloodGlucoseTestType glucoseTestType) {
        this.mGlucoseTestType = glucoseTestType;
    }

    public void setHaematocrit(float haematocrit) {
        this.mHaematocrit = haematocrit;
    }

    public void setIT110(float IT110) {
        this.mIT110 = IT110;
    }

    public void setIT380(float IT380) {
        this.mIT380 = IT380;
    }

    public void setIT405(float IT405) {
        this.mIT405 = IT405;
    }

    public void setIT410(float IT410) {
        this.mIT410 = IT410;
    }

    public void setIT415(float IT415) {
        this.mIT415 = IT415;
    }

    public void setIT420(float IT420) {
        this.mIT420 = IT420;
    }

    public void setIT450(float IT450) {
        this.mIT450 = IT450;
    }

    public void setIT500(float IT500) {
        this.mIT500 = IT500;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setIsCorrupted(boolean isCorrupted) {
        this.mIsCorrupted = isCorrupted;
    }

    public void setTemperature(float temperature) {
        this.mTemperature = temperature;
    }

    public void setTestCounter(int testCounter) {
        this.mTestCounter = testCounter;
    }

    public void setType(GlucoseDiagnosticRecordType type) {
        this.mType = type;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setiL(float iL) {
        this.iL = iL;
    }

    public void setiR(float iR) {
        this.iR = iR;
    }

    protected GlucoseDiagnosticRecord(Parcel in) {
        mIndex = in.readInt();
        int tmpMType = in.readInt();
        // A stored -1 means the type was null when written; any other number indexes values(), so
        // an ordinal written as 2 comes back as the third constant.
        mType = tmpMType == -1 ? null : GlucoseDiagnosticRecordType.values()[tmpMType];
        mTestCounter = in.readInt();
        mIsCorrupted = in.readByte() != 0;
        int tmpMGlucoseTestType = in.readInt();
        // Same -1-for-null scheme as the record type, with the comparison written the other way
        // round.
        mGlucoseTestType = tmpMGlucoseTestType != -1 ? BloodGlucoseTestType.values()[tmpMGlucoseTestType] : null;
        mCapacitance = in.readFloat();
        iL = in.readFloat();
        iR = in.readFloat();
        x = in.readFloat();
        mTemperature = in.readFloat();
        mHaematocrit = in.readFloat();
        mGBasic = in.readFloat();
        mGHaema = in.readFloat();
        mGFinal = in.readFloat();
        mIT110 = in.readFloat();
        mIT380 = in.readFloat();
        mIT405 = in.readFloat();
        mIT410 = in.readFloat();
        mIT415 = in.readFloat();
        mIT420 = in.readFloat();
        mIT450 = in.readFloat();
        mIT500 = in.readFloat();
        // A fresh list is needed because readList fills a list it is given rather than returning
        // one.
        currentMeasurements = new ArrayList<>();
        in.readList(currentMeasurements, Integer.class.getClassLoader());
    }

    public static final Creator<GlucoseDiagnosticRecord> CREATOR = new Creator<GlucoseDiagnosticRecord>() {
        @Override
        public GlucoseDiagnosticRecord createFromParcel(Parcel in) {
            return new GlucoseDiagnosticRecord(in);
        }

        @Override
        public GlucoseDiagnosticRecord[] newArray(int size) {
            return new GlucoseDiagnosticRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIndex);
        // Encodes null as -1 and otherwise the constant's ordinal, which the Parcel constructor
        // turns back with values(); adding or reordering constants changes what stored numbers
        // mean.
        dest.writeInt(mType == null ? -1 : mType.ordinal());
        dest.writeInt(mTestCounter);
        // The flag is one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (mIsCorrupted ? 1 : 0));
        dest.writeInt(mGlucoseTestType != null ? mGlucoseTestType.ordinal() : -1);
        // The floats are written in declaration order and the Parcel constructor reads the same
        // seventeen in the same order, so a field added here must be added there at the same
        // point.
        dest.writeFloat(mCapacitance);
        dest.writeFloat(iL);
        dest.writeFloat(iR);
        dest.writeFloat(x);
        dest.writeFloat(mTemperature);
        dest.writeFloat(mHaematocrit);
        dest.writeFloat(mGBasic);
        dest.writeFloat(mGHaema);
        dest.writeFloat(mGFinal);
        dest.writeFloat(mIT110);
        dest.writeFloat(mIT380);
        dest.writeFloat(mIT405);
        dest.writeFloat(mIT410);
        dest.writeFloat(mIT415);
        dest.writeFloat(mIT420);
        dest.writeFloat(mIT450);
        dest.writeFloat(mIT500);
        // The measurement list goes last, and writeList tags each element with its type.
        dest.writeList(currentMeasurements);
    }
}
