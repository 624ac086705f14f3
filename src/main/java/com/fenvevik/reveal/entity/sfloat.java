package com.fenvevik.reveal.entity;

import java.io.Serializable;

/**
 * A Bluetooth SFLOAT: a 12-bit mantissa and a 4-bit exponent of ten, as glucose meters report
 * concentrations.
 */
public class sfloat implements Serializable {

    private static final long serialVersionUID = 1L;

    private final byte mExponent;
    private final short mMantissa;

    public sfloat(byte exponent, short mantissa) {
        mExponent = exponent;
        mMantissa = mantissa;
    }

    /** From the two bytes of a characteristic, low byte first. */
    sfloat(int raw) {
        int mantissa = raw & 0x0FFF;
        int exponent = (raw >> 12) & 0x0F;
        mMantissa = (short) (mantissa >= 0x0800 ? mantissa - 0x1000 : mantissa);
        mExponent = (byte) (exponent >= 0x08 ? exponent - 0x10 : exponent);
    }

    public float getValue() {
        return (float) (mMantissa * Math.pow(10, mExponent));
    }
}
