/*
 * Assigns each of five tag rows a consecutive byte code, 0x56 through 0x5A, kept in mByteValue.
 */
package com.fenvevik.devicesync.enumeration;

public enum EventTagPosition {
    ROW1 ( (byte) 0x56),
    ROW2 ( (byte) 0x57),
    ROW3 ( (byte) 0x58),
    ROW4 ( (byte) 0x59),
    ROW5 ( (byte) 0x5A);

    public byte mByteValue;

    EventTagPosition(byte eventPositionByte) {
        this.mByteValue = eventPositionByte;
    }
}
