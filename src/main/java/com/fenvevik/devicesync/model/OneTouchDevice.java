/*
 * Describes one discovered meter, with its name, maker, model, serial number, identifier, versions
 * and type, and moves it between JSON (via Jackson field annotations) and Android parcels.
 * Equality and ordering both use only the serial number. Raw scan data is kept in memory but goes
 * into neither format. operations() hands out a lazily made, cached operation object bound to this
 * device, which is the way to issue requests to the meter.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;

/**
 * Unknown JSON keys are skipped so payloads with extra fields still load; the field annotations,
 * not the ignored getters, set the JSON names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class OneTouchDevice implements Parcelable, Comparable<OneTouchDevice>{

    @JsonProperty("deviceName")
    String mDeviceName;

    @JsonProperty("manufacturer")
    String mManufacturer;

    @JsonProperty("model")
    String mModelNumber;

    @JsonProperty("serialNumber")
    String mSerialNumber;

    @JsonProperty("identifier")
    String mIdentifier;

    @JsonProperty("bleVersion")
    String mBleVersion;

    @JsonProperty("firmWareVersion")
    String mFirmwareVersion;

    @JsonProperty("deviceType")
    OneTouchDeviceType mOneTouchDeviceType;

    /**
     * Not parcelled; a device read from a parcel gets an empty array here.
     */
    private byte[] mScanData;

    /**
     * Keeps the cached operation object out of JSON.
     */
    @JsonIgnore
    private OneTouchOperation mOneTouchOperation;

    protected OneTouchDevice() {
        // Default constructor required for Jackson
    }

    /**
     * Reads in the exact order writeToParcel writes: five strings, the type ordinal, then the BLE
     * and firmware versions. The type is rebuilt from its ordinal, so reordering
     * OneTouchDeviceType constants changes what existing parcels decode to.
     */
    protected OneTouchDevice(Parcel in) {
        mDeviceName = in.readString();
        mManufacturer = in.readString();
        mModelNumber = in.readString();
        mSerialNumber = in.readString();
        mIdentifier = in.readString();
        mOneTouchDeviceType = OneTouchDeviceType.values()[in.readInt()];
        mScanData = new byte[]{};
        mBleVersion = in.readString();
        mFirmwareVersion = in.readString();

    }

    OneTouchDevice(String name, String manufacturer, String modelNumber, String serialNumber,
            String identifier, OneTouchDeviceType oneTouchDeviceType, byte[] scanData,
            String bleVersion, String firmwareVersion) {
        mDeviceName = name;
        mManufacturer = manufacturer;
        mModelNumber = modelNumber;
        mSerialNumber = serialNumber;
        mIdentifier = identifier;
        mOneTouchDeviceType = oneTouchDeviceType;
        mScanData = scanData;
        mBleVersion = bleVersion;
        mFirmwareVersion = firmwareVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeviceName);
        dest.writeString(mManufacturer);
        dest.writeString(mModelNumber);
        dest.writeString(mSerialNumber);
        dest.writeString(mIdentifier);
        // The type is stored as its ordinal, so mOneTouchDeviceType must be non-null when
        // parcelling.
        dest.writeInt(mOneTouchDeviceType.ordinal());
        dest.writeString(mBleVersion);
        dest.writeString(mFirmwareVersion);
    }

    public static final Creator<OneTouchDevice> CREATOR = new Creator<OneTouchDevice>() {
        @Override
        public OneTouchDevice createFromParcel(Parcel in) {
            return new OneTouchDevice(in);
        }

        @Override
        public OneTouchDevice[] newArray(int size) {
            return new OneTouchDevice[size];
        }
    };

    @JsonIgnore
    public String getManufacturer() {
        return mManufacturer;
    }

    @JsonIgnore
    public String getModelNumber() {
        return mModelNumber;
    }

    @JsonIgnore
    public String getSerialNumber() {
        return mSerialNumber;
    }

    @JsonIgnore
    public String getIdentifier() {
        return mIdentifier;
    }

    @JsonIgnore
    public String getBleSoftwareRevision() {
        return mBleVersion;
    }

    @JsonIgnore
    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }



    @JsonIgnore
    byte[] getScanData() {
        return mScanData;
    }

    @JsonIgnore
    public String getName() {
        return mDeviceName;
    }

    @JsonIgnore
    public OneTouchDeviceType getType() {
        return mOneTouchDeviceType;
    }

    /**
     * Creates the operation object on the first call and returns that same instance on every later
     * call.
     */
    public OneTouchOperation operations() {

        if(mOneTouchOperation == null){
            mOneTouchOperation = new OneTouchOperation(this);
        }

        return mOneTouchOperation;
    }

    /**
     * Two devices are equal when their serial numbers are equal; no other field is compared, and
     * the other device's serial number must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof OneTouchDevice){
            return ((OneTouchDevice) obj).getSerialNumber().equals(getSerialNumber());
        }
        return false;
    }

    /**
     * Compares the other serial number against this one, so sorting gives descending serial order:
     * for this "A" and other "B", "B".compareTo("A") is positive and this device sorts after.
     */
    @Override
    public int compareTo(@NonNull OneTouchDevice oneTouchDevice) {
        return oneTouchDevice.getSerialNumber().compareTo(this.getSerialNumber());
    }
}
