package com.fenvevik.reveal.entity;

import com.fenvevik.reveal.entities.UtcCalendar;

import java.io.Serializable;

/**
 * One glucose record from the meter: read from the glucose measurement characteristic of the
 * Bluetooth glucose profile, or built from a record the meter sent over its UART.
 */
public class GlucoseMeasurement implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The meter's clock counts seconds from 2000-01-01 00:00 UTC. */
    private static final long METER_EPOCH_MILLIS = 946684800000L;
    private static final float LOW_MGDL = 19F;
    private static final float HIGH_MGDL = 601F;
    /** mmol/L to mg/dL. */
    private static final float MGDL_PER_MMOLL = 18.0182F;

    private final int mSequenceNumber;
    private final UtcCalendar mBaseTime;
    private final boolean mConcentrationPresent;
    /** 0: kg/L, 1: mol/L (the profile's units flag). */
    private final byte mUnits;
    private float mConcentration;
    private final int mType;
    private final int mSampleLocation;
    private final SensorStatusAnnunciation mSensorStatus;

    public GlucoseMeasurement(int sequenceNumber, int timestampInSeconds, byte units, sfloat concentration,
            byte type, byte sampleLocation, SensorStatusAnnunciation sensorStatus) {
        mSequenceNumber = sequenceNumber;
        mBaseTime = new UtcCalendar(METER_EPOCH_MILLIS + timestampInSeconds * 1000L);
        mUnits = units;
        mConcentrationPresent = true;
        mConcentration = concentration.getValue();
        mType = type;
        mSampleLocation = sampleLocation;
        mSensorStatus = sensorStatus;
    }

    /**
     * Parses the characteristic: flags, sequence number, base time (year, month, day, hours,
     * minutes, seconds), then the time offset, the concentration with its type and sample location,
     * and the sensor status, each where its flag says it is present.
     */
    public GlucoseMeasurement(byte[] value) {
        int flags = value[0] & 0xFF;
        mSequenceNumber = uint16(value, 1);
        mBaseTime = new UtcCalendar(0L);
        mBaseTime.set(uint16(value, 3), (value[5] & 0xFF) - 1, value[6] & 0xFF,
                value[7] & 0xFF, value[8] & 0xFF, value[9] & 0xFF);
        mBaseTime.set(java.util.Calendar.MILLISECOND, 0);
        int offset = 10;
        if ((flags & 0x01) != 0) {
            mBaseTime.add(java.util.Calendar.MINUTE, (short) uint16(value, offset));
            offset += 2;
        }
        mUnits = (byte) ((flags & 0x04) != 0 ? 1 : 0);
        mConcentrationPresent = (flags & 0x02) != 0;
        if (mConcentrationPresent) {
            mConcentration = new sfloat(uint16(value, offset)).getValue();
            mType = value[offset + 2] & 0x0F;
            mSampleLocation = (value[offset + 2] & 0xF0) >> 4;
            offset += 3;
        } else {
            mType = 0;
            mSampleLocation = 0;
        }
        mSensorStatus = (flags & 0x08) != 0
                ? new SensorStatusAnnunciation(new byte[]{value[offset], value[offset + 1]}) : null;
    }

    private static int uint16(byte[] value, int offset) {
        return (value[offset] & 0xFF) | (value[offset + 1] & 0xFF) << 8;
    }

    public int getSequenceNumber() {
        return mSequenceNumber;
    }

    public UtcCalendar getBaseTime() {
        return mBaseTime;
    }

    public boolean isGlucoseConcentrationPresent() {
        return mConcentrationPresent;
    }

    public int getType() {
        return mType;
    }

    public int getSampleLocation() {
        return mSampleLocation;
    }

    public float getGlucoseConcentrationInMGDL() {
        // kg/L: 1 mg/dL is 1e-5 kg/L; mol/L: 1 mmol/L is 1e-3 mol/L.
        return mUnits == 0 ? mConcentration * 100000F : mConcentration * 1000F * MGDL_PER_MMOLL;
    }

    /** Marks a reading under the meter's range: it is kept just below 20 mg/dL. */
    public void setGlucoseConcentrationLow() {
        setInMGDL(LOW_MGDL);
    }

    /** Marks a reading over the meter's range: it is kept just above 600 mg/dL. */
    public void setGlucoseConcentrationHigh() {
        setInMGDL(HIGH_MGDL);
    }

    private void setInMGDL(float mgdl) {
        mConcentration = mUnits == 0 ? mgdl / 100000F : mgdl / 1000F / MGDL_PER_MMOLL;
    }

    @Override
    public String toString() {
        return "#" + mSequenceNumber + " " + getGlucoseConcentrationInMGDL() + " mg/dL at "
                + mBaseTime.getTimeInMillis() + " type " + mType + " location " + mSampleLocation
                + " status " + mSensorStatus;
    }
}
