package com.fenvevik.reveal.services;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A class for handle all util data format
 */
public final class DateFormatHelper {

    private final Context context;

    @Inject
    public DateFormatHelper(Context context) {
        this.context = context;
    }

    /**
     * get Date format from Android setting, or the medium date format if none is set
     *
     * @return the date format
     */
    public DateFormat getDateFormat() {
        // Null or empty when the user has set no explicit date format.
        String pattern = Settings.System.getString(context.getContentResolver(), Settings.System.DATE_FORMAT);
        // A new SimpleDateFormat per call; a pattern it cannot parse makes the constructor throw
        // IllegalArgumentException.
        return TextUtils.isEmpty(pattern)
                ? android.text.format.DateFormat.getMediumDateFormat(context.getApplicationContext())
                : new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * get Time format from Android setting
     *
     * @return the time format
     */
    public DateFormat getTimeFormat() {
        return android.text.format.DateFormat.getTimeFormat(context);
    }
}
