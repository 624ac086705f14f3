/*
 * Holds the simulated meter's constants (log tag, unit codes, default range bounds, a one-byte
 * acknowledgement) and the callbacks reporting a finished or failed run or differing unit, range
 * or time.
 */
package com.fenvevik.reveal.test.ble;

public interface MockMeterCallback {

    public static final String LOG_TAG = "MockMeter";

    public static final int UOM_MGDL = 0;
    public static final int UOM_MMOL = 1;

    public static final int LOW_RANGE = 70;
    public static final int HIGH_RANGE = 180;

    public static final byte[] RESPONSE_ACK = new byte[] { (byte) 0x81 };

    public void mockFinished();
    public void mockError();

    public void differentUOM();
    public void differentRanges();
    public void differentTime();
}
