package com.fenvevik.reveal.entity;

import java.io.Serializable;

/**
 * The sensor status annunciation bits of a glucose record (two bytes, low byte first).
 */
public class SensorStatusAnnunciation implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int mFlags;

    public SensorStatusAnnunciation(byte[] status) {
        mFlags = (status[0] & 0xFF) | (status[1] & 0xFF) << 8;
    }

    @Override
    public String toString() {
        return "0x" + Integer.toHexString(mFlags);
    }
}
