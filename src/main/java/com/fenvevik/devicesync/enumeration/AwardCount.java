/*
 * Lists award counters, each pairing a fixed byte address from 36 to 41 with a mutable int value
 * that hasValidValue checks against the unsigned 16-bit range.
 */
package com.fenvevik.devicesync.enumeration;

public enum AwardCount {
    TEST_EXPERT((byte) 36),
    TEST_LEGEND((byte) 37),
    RANGE_KING ((byte) 38),
    RANGE_MASTER((byte) 39),
    EVENT_TAG_PRO((byte) 40),
    CONNECTIVITY_WIZARD((byte) 41);

    private byte mAddress;
    private int mValue;

    AwardCount(byte address) {
        this.mAddress = address;
    }

    public byte getAddress() {
        return mAddress;
    }

    public int getValue() {
        return mValue;
    }

    public boolean hasValidValue() {
        // Counters are 2 bytes in size
        return (mValue >= 0 && mValue <= 65535);
    }

    public void setValue(int value) {
        this.mValue = value;
    }

    /**
     * Sets the value on the shared enum constant and returns that constant, so every holder of
     * this constant sees the new value.
     */
    public AwardCount withValue(int value) {
        this.mValue = value;
        return this;
    }
}
