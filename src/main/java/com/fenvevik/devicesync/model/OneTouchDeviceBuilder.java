/*
 * Gathers a meter's name, manufacturer, model, serial number, identifier, type, raw scan data and
 * BLE and firmware versions through chained setters, and passes them to the OneTouchDevice
 * constructor in build in that order. No field has a default, so any field never set reaches the
 * device as null. Setters can be called in any order, and a repeated call replaces the earlier
 * value.
 */
package com.fenvevik.devicesync.model;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;

/**
 * Fluent builder of a meter as it is found by a scan or stored as paired.
 */
public final class OneTouchDeviceBuilder {
    private String mDeviceName;
    private String mManufacturer;
    private String mModel;
    private String mSerialNumber;
    private String mIdentifier;
    private OneTouchDeviceType mType;
    /**
     * The array reference is stored as given, without a copy in this builder.
     */
    private byte[] mScanData;
    private String mBleVersion;
    private String mFirmwareVersion;

    /**
     * Can be called more than once; each call constructs a new device from the fields as they
     * stand.
     */
    public OneTouchDevice build() {
        return new OneTouchDevice(mDeviceName, mManufacturer, mModel, mSerialNumber, mIdentifier,
                mType, mScanData, mBleVersion, mFirmwareVersion);
    }

    public OneTouchDeviceBuilder setDeviceName(String deviceName) {
        mDeviceName = deviceName;
        return this;
    }

    public OneTouchDeviceBuilder setManufacturer(String manufacturer) {
        mManufacturer = manufacturer;
        return this;
    }

    public OneTouchDeviceBuilder setModel(String model) {
        mModel = model;
        return this;
    }

    public OneTouchDeviceBuilder setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
        return this;
    }

    public OneTouchDeviceBuilder setIdentifier(String identifier) {
        mIdentifier = identifier;
        return this;
    }

    public OneTouchDeviceBuilder setOneTouchDeviceType(OneTouchDeviceType type) {
        mType = type;
        return this;
    }

    public OneTouchDeviceBuilder setScanData(byte[] scanData) {
        mScanData = scanData;
        return this;
    }

    public OneTouchDeviceBuilder setBleVersion(String bleVersion) {
        mBleVersion = bleVersion;
        return this;
    }

    public OneTouchDeviceBuilder setFirmwareVersion(String firmwareVersion) {
        mFirmwareVersion = firmwareVersion;
        return this;
    }
}
