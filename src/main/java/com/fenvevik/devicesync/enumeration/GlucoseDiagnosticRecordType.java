/*
 * Gives the two record kinds byte codes, 1 and 2, masked to the low eight bits.
 */
package com.fenvevik.devicesync.enumeration;

public enum GlucoseDiagnosticRecordType {
    DIAGNOSTIC (1),
    ERROR (2);

    public byte rawValue;

    GlucoseDiagnosticRecordType(int rawValue) {
        this.rawValue = (byte)(rawValue & 0xFF);
    }
}
