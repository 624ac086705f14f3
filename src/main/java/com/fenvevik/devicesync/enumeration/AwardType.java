/*
 * Lists bronze, silver and gold awards for each of six award categories, each with a byte address
 * from 42 to 59 and a mutable int value checked against the unsigned 16-bit range.
 */
package com.fenvevik.devicesync.enumeration;

public enum AwardType {
    TEST_EXPERT_BRONZE((byte) 42),
    TEST_EXPERT_SILVER((byte) 43),
    TEST_EXPERT_GOLD((byte) 44),

    TEST_LEGEND_BRONZE((byte) 45),
    TEST_LEGEND_SILVER((byte) 46),
    TEST_LEGEND_GOLD((byte) 47),

    RANGE_KING_BRONZE((byte) 48),
    RANGE_KING_SILVER((byte) 49),
    RANGE_KING_GOLD((byte) 50),

    RANGE_MASTER_BRONZE((byte) 51),
    RANGE_MASTER_SILVER((byte) 52),
    RANGE_MASTER_GOLD((byte) 53),

    EVENT_TAG_PRO_BRONZE((byte) 54),
    EVENT_TAG_PRO_SILVER((byte) 55),
    EVENT_TAG_PRO_GOLD((byte) 56),

    CONNECTIVITY_WIZARD_BRONZE((byte) 57),
    CONNECTIVITY_WIZARD_SILVER((byte) 58),
    CONNECTIVITY_WIZARD_GOLD((byte) 59);

    private byte mAddress;
    private int mValue;

    AwardType(byte address) {
        this.mAddress = address;
    }

    public byte getAddress() {
        return mAddress;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Accepts 0 through 65535, so 65535 passes while 70000 or -1 fail.
     */
    public boolean hasValidValue() {
        // Counters are 2 bytes in size
        return (mValue >= 0 && mValue <= 65535);
    }

    public void setValue(int value) {
        this.mValue = value;
    }

    /**
     * Mutates the constant itself, so the value persists for all users until it is set again.
     */
    public AwardType withValue(int value) {
        this.mValue = value;
        return this;
    }
}
