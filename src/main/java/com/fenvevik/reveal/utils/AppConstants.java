/*
 * Holds app-wide constants: two deprecated arrays of string resource ids, fixed option lists for
 * versions and ratio steps, and Float bounds for a scale (0 to 1.3, default 1.0) and a ratio (0.4
 * to 0.6).
 */
package com.fenvevik.reveal.utils;

import com.fenvevik.reveal.R;

public class AppConstants {

    @Deprecated
    public static final int[] legacyStringIds = {
            R.string.strip_expired_message,
            R.string.strip_no_result,
            R.string.strip_not_detected,
            R.string.strip_invalid_message,
            R.string.strip_hot_alert
    };

    @Deprecated
    public static final int[] legacyLabelIds = {
            R.string.blood_glucose_error_strip_not_detected_label,
            R.string.blood_glucose_error_strip_not_applied,
            R.string.blood_glucose_error_strip_not_calibrated_label
    };

    /**
     * Versions run from 2.0 to 6.5 in steps of 0.5, kept as strings in ascending order.
     */
    public static final String[] versionNumbers = {"2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0", "5.5", "6.0", "6.5"};

    public static final String[] ratioSteps = {"0.5", "1.0"};

    public static final Float defaultScale = 1.0f;
    public static final Float maxScale = 1.3f;
    public static final Float minScale = 0f;

    /**
     * Refers to the same Float as defaultScale, so it is 1.0.
     */
    public static final Float defaultRatio = defaultScale;
    public static final Float upperBound = 0.6f;
    public static final Float lowerBound = 0.4f;

}
