/*
 * Maps each asset kind to a fixed integer code, 1 through 4, held in mRawValue.
 */
package com.fenvevik.devicesync.enumeration;

public enum AssetType {
    SPLASH_SCREEN(1),
    RANGE_INDICATOR_ICON(2),
    TAG_ICON(3),
    THEME_PACK(4);

    public int mRawValue;

    AssetType(int mRawValue) {
        this.mRawValue = mRawValue;
    }
}
