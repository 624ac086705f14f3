/*
 * Lists user-settable meter parameters, each with a fixed byte address and a mutable int value. A
 * caller stores a value with setValue or withValue and can then check it with validateValue. Both
 * setters change the shared enum constant, so the stored value is visible to every user of that
 * parameter.
 */
package com.fenvevik.devicesync.enumeration;

public enum OneTouchUserParam {
    ALERT_MESSAGE_TOOL( (byte) 0x01),
    PATTERN_ALERT_TOOL( (byte) 0x1A),
    BASIC_MODE_TOOL( (byte) 0x16),
    AWARDS_TOOL( (byte) 0x19),
    MENTOR_TIPS_TOOL( (byte) 0x1B),

    LOWER_THAN_USUAL_TOOL( (byte) 0x3C),
    FASTING_LOW_TOOL( (byte) 0x3D),
    TREAT_LOW_TOOL( (byte) 0x3E),
    HIGH_IMPROVEMENT_TOOL( (byte) 0x3F),
    HIGHER_THAN_USUAL_TOOL( (byte) 0x40),
    FASTING_HIGH_TOOL( (byte) 0x41),
    BEDTIME_HIGH_TOOL( (byte) 0x42),

    T90D_IMPROVEMENT_TOOL( (byte) 0x43),
    T90D_INCREASE_TOOL( (byte) 0x44),
    T90D_UPDATE_TOOL( (byte) 0x45),
    CLOSE_TO_LOW_TOOL( (byte) 0x46),
    CLOSE_TO_HIGH_TOOL( (byte) 0x47),
    BIR_AFTER_HIGH_TOOL( (byte) 0x48),
    BIR_AFTER_LOW_TOOL( (byte) 0x49),
    BIR_FOR_FIRST_TIME_TOOL( (byte) 0x4A),

    CONSISTENCY_TOOL( (byte) 0x4B),
    WEEKLY_AVERAGE_TOOL( (byte) 0x4C),
    DEVICE_NOT_PAIRED_TOOL( (byte) 0x4D),
    NOT_CONNECTED_TOOL( (byte) 0x4E),
    LOW_EVENT_TAG_TOOL( (byte) 0x4F),
    LOW_EXERCISE_TAG_TOOL( (byte) 0x50),
    HIGH_EVENT_TAG_TOOL( (byte) 0x51),
    HIGH_STRESS_TAG_TOOL( (byte) 0x52),

    DAILY_TEST_MODE_TARGET( (byte) 0x17),
    TREND_90_TARGET( (byte) 0x15);



    private byte mAddress;
    private int mValue;

    OneTouchUserParam(byte address) {
        this.mAddress = address;
    }

    public byte getAddress() {
        return mAddress;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        this.mValue = value;
    }

    /**
     * Checks the currently stored value, which stays 0 until a value is set.
     */
    public boolean validateValue() {
        return validateValue(this.mValue);
    }
    public OneTouchUserParam withValue(int value) {
        this.mValue = value;
        return this;
    }

    /**
     * Only the two targets have explicit ranges: TREND_90_TARGET accepts 99 to 265 and
     * DAILY_TEST_MODE_TARGET accepts 0 to 8. Every other parameter accepts any non-negative value,
     * so 0 passes for a tool while -1 fails.
     */
    public boolean validateValue(int value) {
        switch (this) {
            case TREND_90_TARGET:
                return (value >= 99 && value <= 265);
            case DAILY_TEST_MODE_TARGET:
                return (value >= 0 && value <= 8);
        }
        return (value > -1);
    }
}
