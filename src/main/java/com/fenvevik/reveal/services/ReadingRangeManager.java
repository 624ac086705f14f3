/*
 * Stores, reads and applies the user's glucose target ranges through the UserRangesContract
 * content provider. loadRange reads the newest stored row; when none exists, it builds defaults
 * from the converter and from remote config, inserts them, and records the time in lastCheckStore.
 * A boolean flag passed through loadRange, buildValues and insertRange controls conversion: when
 * true, values read are converted to the display unit, and values written are converted back and
 * clamped. getStatus and classifyValue rate readings, with meal-specific bounds used only while
 * the boolean preference is true.
 */
package com.fenvevik.reveal.services;

import app.content.GlucoseLevel;
import app.provider.contract.UserRangesContract;
import app.featureconfig.LocalizedTargetRange;
import app.model.Measurement;
import preferences.BooleanPreference;
import preferences.LongPreference;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.models.networking.TargetRange;

import java.util.Calendar;

import javax.inject.Inject;

public final class ReadingRangeManager {

    private final Context context;
    private final GlucoseUnitFormatter converter;
    private final LongPreference lastCheckStore;
    private final BooleanPreference featureFlags;
    /**
     * Taken once from remote config at construction, so later config changes are not seen by this
     * instance.
     */
    private final LocalizedTargetRange defaultRanges;

    @Inject
    public ReadingRangeManager(
        Context context,
        GlucoseUnitFormatter converter,
        RemoteConfigService remoteConfig,
        LongPreference lastCheckStore,
        BooleanPreference featureFlags
    ) {
        this.context = context;
        this.converter = converter;
        this.defaultRanges = remoteConfig.getActiveFlags();
        this.lastCheckStore = lastCheckStore;
        this.featureFlags = featureFlags;
    }

    /**
     * Passes a null selection and null arguments, so which rows change is decided by the provider.
     */
    private void updateRange(GlucoseRange range, boolean skipConversion) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = buildValues(range, skipConversion);

        resolver.update(UserRangesContract.CONTENT_URI, values, null, null);
    }

    /**
     * When the flag is true, each bound is converted from the display unit; lows are raised to at
     * least 60 and highs lowered to at most 300. For example, converted values of 55 and 320 are
     * stored as 60 and 300. When the flag is false, values are stored exactly as given. userid and
     * timezonerecorded are always written as fixed values, and daterecorded as the current time.
     */
    private ContentValues buildValues(GlucoseRange range, boolean skipConversion) {
        ContentValues values = new ContentValues();
        values.put("userid", "0");
        values.put(
            "rangelow",
            skipConversion ? Math.max(converter.fromDisplayUnit(range.rangeLow), 60) : range.rangeLow
        );
        values.put(
            "rangehigh",
            skipConversion ? Math.min(converter.fromDisplayUnit(range.rangeHigh), 300) : range.rangeHigh
        );
        values.put("daterecorded", System.currentTimeMillis());
        values.put("timezonerecorded", 0);
        values.put(
            "rangehighbeforemeal",
            skipConversion ? Math.min(converter.fromDisplayUnit(range.rangeHighBeforeMeal), 300) : range.rangeHighBeforeMeal
        );
        values.put(
            "rangelowbeforemeal",
            skipConversion ? Math.max(converter.fromDisplayUnit(range.rangeLowBeforeMeal), 60) : range.rangeLowBeforeMeal
        );
        values.put(
            "rangelowaftermeal",
            skipConversion ? Math.max(converter.fromDisplayUnit(range.rangeLowAfterMeal), 60) : range.rangeLowAfterMeal
        );
        values.put(
            "rangehighaftermeal",
            skipConversion ? Math.min(converter.fromDisplayUnit(range.rangeHighAfterMeal), 300) : range.rangeHighAfterMeal
        );
        return values;
    }

    /**
     * Clears the binder calling identity so the provider query runs as this app when called on a
     * binder thread. The finally block restores it on every path, including exceptions.
     */
    private void loadRange(GlucoseRange range, boolean skipConversion) {
        final long id = Binder.clearCallingIdentity();
        try {
            ContentResolver resolver = context.getContentResolver();
            String order = "daterecorded DESC LIMIT 1";

            // Sorting by daterecorded descending with LIMIT 1 selects the most recently recorded
            // range row.
            Cursor cursor = resolver.query(UserRangesContract.CONTENT_URI, null, null, null, order);

            // moveToFirst returns false for an empty cursor, which sends a first run into the
            // default branch.
            if (cursor != null && cursor.moveToFirst()) {
                range.rangeHigh = skipConversion
                    ? converter.toDisplayUnitValue(cursor.getFloat(cursor.getColumnIndex("rangehigh")))
                    : cursor.getFloat(cursor.getColumnIndex("rangehigh"));
                range.rangeLow = skipConversion
                    ? converter.toDisplayUnitValue(cursor.getFloat(cursor.getColumnIndex("rangelow")))
                    : cursor.getFloat(cursor.getColumnIndex("rangelow"));
                range.rangeHighAfterMeal = skipConversion
                    ? converter.toDisplayUnitValue(cursor.getFloat(cursor.getColumnIndex("rangehighaftermeal")))
                    : cursor.getFloat(cursor.getColumnIndex("rangehighaftermeal"));
                range.rangeHighBeforeMeal = skipConversion
                    ? converter.toDisplayUnitValue(cursor.getFloat(cursor.getColumnIndex("rangehighbeforemeal")))
                    : cursor.getFloat(cursor.getColumnIndex("rangehighbeforemeal"));
                range.rangeLowAfterMeal = skipConversion
                    ? converter.toDisplayUnitValue(cursor.getFloat(cursor.getColumnIndex("rangelowaftermeal")))
                    : cursor.getFloat(cursor.getColumnIndex("rangelowaftermeal"));
                range.rangeLowBeforeMeal = skipConversion
                    ? converter.toDisplayUnitValue(cursor.getFloat(cursor.getColumnIndex("rangelowbeforemeal")))
                    : cursor.getFloat(cursor.getColumnIndex("rangelowbeforemeal"));
                // The recorded timestamp is copied unconverted, whatever the flag.
                range.dataRecorded = cursor.getLong(cursor.getColumnIndex("daterecorded"));
                cursor.close();
            } else {
                if (cursor != null) cursor.close();
                // no stored range yet: store the defaults
                range.rangeLow = skipConversion ? converter.toDisplayUnitValue(converter.getCurrentLimit()) : converter.getCurrentLimit();
                range.rangeLowAfterMeal = skipConversion
                    ? converter.toDisplayUnitValue(converter.getCurrentTarget())
                    : converter.getCurrentTarget();
                range.rangeLowBeforeMeal = skipConversion
                    ? converter.toDisplayUnitValue(converter.getCurrentMaximum())
                    : converter.getCurrentMaximum();
                // High defaults come from the remote-config ranges, while the lows above come from
                // the converter.
                range.rangeHigh = skipConversion
                    ? converter.toDisplayUnitValue(defaultRanges.getOverallHigh())
                    : defaultRanges.getOverallHigh();
                range.rangeHighBeforeMeal = skipConversion
                    ? converter.toDisplayUnitValue(defaultRanges.getBeforeMealHigh())
                    : defaultRanges.getBeforeMealHigh();
                range.rangeHighAfterMeal = skipConversion
                    ? converter.toDisplayUnitValue(defaultRanges.getAfterMealHigh())
                    : defaultRanges.getAfterMealHigh();
                // The defaults are inserted with the same flag. Display-unit values are therefore
                // converted back and clamped to 60–300 before storage, so a later read can differ
                // from what this call returns.
                insertRange(range, skipConversion);
                lastCheckStore.set(Calendar.getInstance().getTimeInMillis());
            }
        } finally {
            Binder.restoreCallingIdentity(id);
        }
    }

    private GlucoseRange createRange(boolean convertToDefault) {
        GlucoseRange range = new GlucoseRange();
        loadRange(range, convertToDefault);
        return range;
    }

    private Uri insertRange(GlucoseRange range, boolean skipConversion) {
        return context.getContentResolver().insert(UserRangesContract.CONTENT_URI, buildValues(range, skipConversion));
    }

    /**
     * Compares in mg/dL, converting mmol values first. Only values outside 20–600 get a level;
     * anything inside returns null. For example, 650 gives HIGH, 15 gives LOW, and exactly 600 or
     * 20 gives null.
     */
    public GlucoseLevel classifyValue(float value) {
        if (!converter.isMgDl()) {
            value = converter.mmolToMgDl(value);
        }
        if (value > 600) {
            return GlucoseLevel.HIGH;
        } else if (value < 20) {
            return GlucoseLevel.LOW;
        } else {
            return null;
        }
    }

    /**
     * The high and low bounds are always rounded to one decimal, and the value is rounded too
     * unless the unit is mg/dL. A value equal to a bound counts as NORMAL. For example, with a
     * high of 10.0, a value of 10.04 rounds to 10.0 and is NORMAL. Meal-specific bounds replace
     * the overall ones only when the preference is true and the tag is BEFORE or AFTER; any other
     * tag, including null, uses the overall bounds.
     */
    public @NonNull GlucoseLevel getStatus(float value, GlucoseRange range, Measurement.MealTag tag) {
        if (!converter.isMgDl()) {
            // Math.round returns a long here, and dividing by 10f brings it back to one decimal.
            // For example, 7.86 becomes 78.6, rounds to 79, and ends as 7.9.
            value = Math.round(value * 10f) / 10f;
        }
        float actualHigh = range.getRangeHigh();
        float actualLow = range.getRangeLow();
        if (featureFlags.get()) {
            if (tag == Measurement.MealTag.AFTER) {
                actualHigh = range.getRangeHighAfterMeal();
                actualLow = range.getRangeLowAfterMeal();
            } else if (tag == Measurement.MealTag.BEFORE) {
                actualHigh = range.getRangeHighBeforeMeal();
                actualLow = range.getRangeLowBeforeMeal();
            }
        }
        actualHigh = Math.round(actualHigh * 10f) / 10f;
        actualLow = Math.round(actualLow * 10f) / 10f;

        if (value > actualHigh) {
            return GlucoseLevel.HIGH;
        } else if (value < actualLow) {
            return GlucoseLevel.LOW;
        } else {
            return GlucoseLevel.NORMAL;
        }
    }

    /**
     * Returns the color resource of the level chosen by getStatus.
     */
    public int getStatusCode(float value, GlucoseRange range, Measurement.MealTag tag) {
        return getStatus(value, range, tag).getColorRes();
    }

    /**
     * The flag is true when the unit is not mg/dL, so stored values are converted to the display
     * unit. getDefaultRange also reads the newest stored row, but keeps stored units.
     */
    public GlucoseRange getCurrentRange() {
        return createRange(!converter.isMgDl());
    }

    public GlucoseRange getDefaultRange() {
        return createRange(false);
    }

    /**
     * The overall bounds are set directly. The four meal bounds go through GlucoseRange's add
     * methods with the factor returned by toDisplayUnitValue(1.0f). The range is inserted with the
     * flag false, so it is stored without conversion or clamping.
     */
    public Uri insertTargetRange(TargetRange range) {
        float displayUnit = converter.toDisplayUnitValue(1.0f);
        GlucoseRange glucoseRange = new GlucoseRange();
        glucoseRange.setRangeLow(range.getOverallLow());
        glucoseRange.setRangeHigh(range.getOverallHigh());
        glucoseRange.addLowReading(range.getPreMealHigh(), displayUnit);
        glucoseRange.addHighMealReading(range.getPreMealLow(), displayUnit);
        glucoseRange.addLowMealReading(range.getPostMealLow(), displayUnit);
        glucoseRange.addHighReading(range.getPostMealHigh(), displayUnit);
        return insertRange(glucoseRange, false);
    }

    public void saveRange(GlucoseRange range, boolean skipConversion) {
        // a zero before-meal low is taken to mean the meal ranges are unset: start from the stored
        // values, copy the overall bounds in the stored unit, and save with no clamping
        if (range.rangeLowBeforeMeal == 0) {
            float displayUnit = converter.toDisplayUnitValue(1.0f);
            // Starts from the newest stored row in stored units, or from freshly inserted defaults
            // if there is none. Only the overall bounds and the values passed to the add methods
            // come from the caller.
            GlucoseRange updatedRange = getDefaultRange();
            updatedRange.rangeLow = skipConversion ? converter.fromDisplayUnit(range.rangeLow) : range.rangeLow;
            updatedRange.rangeHigh = skipConversion ? converter.fromDisplayUnit(range.rangeHigh) : range.rangeHigh;
            updatedRange.addHighMealReading(updatedRange.rangeLow, displayUnit);
            updatedRange.addHighReading(updatedRange.rangeHigh, displayUnit);
            // The flag is false because the overall bounds were already converted above when
            // needed.
            updateRange(updatedRange, false);
        } else {
            // Saves the caller's range as given, with conversion and clamping decided by the
            // caller's flag.
            updateRange(range, skipConversion);
        }
    }
}
