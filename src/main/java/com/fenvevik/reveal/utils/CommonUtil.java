package com.fenvevik.reveal.utils;

import android.content.Context;
import android.content.res.Resources;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Static helpers for glucose display, range classification, SQL date clauses and number parsing.
 * Glucose comparisons happen in the unit returned by BuildSettingsGlobals.convertToUOMLocal.
 */
public class CommonUtil {
    public static final String SIMPLE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SIMPLE_DATE_FORMAT_12_HOUR = "yyyy-MM-dd hh:mm:ss a";

    public static final String TAG = "CommonUtil";

    /* Get Range category based on Meal Tag and Meal Tag On
    * @param value - reading value
    * @param range - Range object
    * Meal tags: 0 = before meal, 1 = after meal, 2 = none */
    public static String getRangeCategory(float value, Range range, int mealTag, boolean isMealTagOn, Context context) {
        //find the range
        String rangeCategory;

        // Range bounds go through convertToUOMLocal below, so value must already be in that local
        // unit.
        BuildSettingsGlobals buildObj = BuildSettingsGlobals.getInstance(context);

        float rangeHigh;
        float rangeLow;

        // Meal-specific bounds apply only when tagging is on and the tag is 0 or 1. Tag 2, any
        // other tag, or tagging off all use the general range.
        if (isMealTagOn && mealTag != 2) {
            switch (mealTag) {
                case 0:
                    rangeHigh = buildObj.convertToUOMLocal(range.highBeforeMeal);
                    rangeLow = buildObj.convertToUOMLocal(range.lowBeforeMeal);

                    rangeCategory = compareRanges(context, value, rangeHigh, rangeLow);
                    break;
                case 1:
                    rangeHigh = buildObj.convertToUOMLocal(range.highAfterMeal);
                    rangeLow = buildObj.convertToUOMLocal(range.lowAfterMeal);

                    rangeCategory = compareRanges(context, value, rangeHigh, rangeLow);
                    break;
                default:
                    rangeHigh = buildObj.convertToUOMLocal(range.rangeHigh);
                    rangeLow = buildObj.convertToUOMLocal(range.rangeLow);

                    rangeCategory = compareRanges(context, value, rangeHigh, rangeLow);
                    break;
            }
        } else {
            rangeHigh = buildObj.convertToUOMLocal(range.rangeHigh);
            rangeLow = buildObj.convertToUOMLocal(range.rangeLow);

            rangeCategory = compareRanges(context, value, rangeHigh, rangeLow);
        }

        return rangeCategory;
    }

    /**
     * Both bounds are inclusive, so a value equal to high or low is in range. High is tested
     * first, so if low exceeds high, a value above high reports high.
     */
    public static String compareRanges(Context context, float value, float high, float low) {
        String rangeCategory;
        Resources resources = context.getResources();

        if (value > high) {
            rangeCategory = resources.getString(R.string.app_common_high);
        } else if (value < low) {
            rangeCategory = resources.getString(R.string.app_common_low);
        } else {
            rangeCategory = resources.getString(R.string.app_common_in_range);
        }

        return rangeCategory;
    }

    // Values beyond the medical limits are shown as HI / LO.
    public static String getGlucoseTextValue(Context context, float value, boolean glucoseConverted,
            boolean escapeDisplayString) {

        BuildSettingsGlobals buildSettingsGlobals =
                BuildSettingsGlobals.getInstance(context);

        float convertedValue;
        String displayString;
        // When glucoseConverted is true, value is already in the local unit and is used as is.
        if (glucoseConverted) {
            convertedValue = value;
        } else {
            convertedValue = buildSettingsGlobals.convertToUOMLocal(value);
        }
        // The numeric text is built first and is replaced only when the value lies outside the
        // medical limits.
        displayString = buildSettingsGlobals
                .convertFloatToStrUOMLocal(convertedValue, true, escapeDisplayString);

        // Both limits are exclusive, so a value exactly at a limit still shows as a number.
        if (convertedValue > buildSettingsGlobals.getMedicalMaxHighLimit()) {
            displayString = context.getResources().getString(R.string.app_common_hi);
        } else if (convertedValue < buildSettingsGlobals.getMedicalMinLowLimit()) {
            displayString = context.getResources().getString(R.string.app_common_lo);
        }
        return displayString;
    }

    /**
     * @param clmName    - Column Name
     * @param action     - Comparison operator
     * @param dateMillis - Date Value
     * @return WHERE String
     */
    public static String getSQLTimeClause(String clmName, String action, long dateMillis) {
        // Joins the parts with single spaces, e.g. ("date", ">=", 1000) gives "date >= 1000".
        return clmName + " " + action + " " + dateMillis;
    }

    /*  return something like
    *   ACTIVE=1 AND date>=<start of first day> AND date<<start of the day after today>
    * */
    public static String getDaysWhereClause(String clmName, long daysAgo) {
        // Example with daysAgo 7: startingDay is -6 and endingDay is 7. The window runs from
        // midnight six days back to the midnight after today, which is seven calendar days.
        // daysAgo 1 covers today only. daysAgo 0 gives equal bounds and matches nothing.
        long startingDay = -1 * (daysAgo - 1);
        long endingDay = -1 * (startingDay) + 1;

        UtcCalendar calendar = new UtcCalendar(false);

        calendar.add(Calendar.DATE, (int) startingDay);

        // Truncation comes after the day shift, so openDate is that day's midnight and the second
        // add also starts from midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long openDate = calendar.getTimeInMillis();

        calendar.add(Calendar.DATE, (int) endingDay);

        // This calculation is Open interval at the end, so we need following date
        long closeDate = calendar.getTimeInMillis();

        String whereStr = "ACTIVE" + "=" + Constants.GLUCOSE_ACTIVE + " AND " +
                getSQLTimeClause(clmName, ">=", openDate) + " AND " +
                getSQLTimeClause(clmName, "<", closeDate);

        return whereStr;
    }

    /**
     * Turns display text back into a number. The HI and LO strings become the medical limits, and
     * anything else is parsed with the default locale's number format. Text that fails to parse is
     * logged and counts as 0.
     */
    public static int getGlucoseColor(Context context, String displayText, int mealTag, Range range,
                                      boolean mealTagOn, boolean glucoseConverted) {
        float glucoseValue = 0;
        BuildSettingsGlobals buildSettingsGlobals =
                BuildSettingsGlobals.getInstance(context);
        if (displayText.equals(context.getString(R.string.app_common_hi))) {
            glucoseValue = buildSettingsGlobals.getMedicalMaxHighLimit();
        } else if (displayText.equals(context.getString(R.string.app_common_lo))) {
            glucoseValue = buildSettingsGlobals.getMedicalMinLowLimit();
        } else {
            NumberFormat df = NumberFormat.getInstance();
            try {
                Number num = df.parse(displayText);
                glucoseValue = num.floatValue();
            } catch (ParseException e) {
                RLog.e(TAG, "" + e.getLocalizedMessage());
            }
            // The HI and LO limits skip this conversion, since they are already in the local unit
            // as in getGlucoseTextValue.
            if (!glucoseConverted) {
                glucoseValue = buildSettingsGlobals.convertToUOMLocal(glucoseValue);
            }
        }
        // Passes true because glucoseValue is in the local unit by this point.
        return getGlucoseColor(context, glucoseValue, mealTag, range, mealTagOn, true);
    }

    /**
     * A new instance per call is never shared between threads, which matters because
     * SimpleDateFormat is not thread-safe. Without UTC, the device's default time zone applies.
     */
    public static SimpleDateFormat getDateFormat(boolean isLocalTime) {
        SimpleDateFormat dateFormat =
                new SimpleDateFormat(SIMPLE_DATE_FORMAT, Locale.getDefault());

        if (!isLocalTime) {
            // Set UTC:
            dateFormat.setTimeZone(TimeZone.getTimeZone(Constants.UTC));
        }

        return dateFormat;
    }

    public static String getDateTime(long date, String simpleDateFormat, boolean isLocalTime) {

        SimpleDateFormat dateFormat =
                new SimpleDateFormat(simpleDateFormat, Locale.getDefault());

        if (!isLocalTime) {
            // Set UTC:
            dateFormat.setTimeZone(TimeZone.getTimeZone(Constants.UTC));
        }

        // The long is boxed, and DateFormat.format(Object) treats a Number as epoch milliseconds.
        return dateFormat.format(date);
    }


    /* Get Glucose Color for results screen and log views
    * @param value - glucose value
    * @param mealTag - 0 = before meal, 1 = after meal, 2 = none
    * @param range - range object
    * @return - color value*/
    public static int getGlucoseColor(Context context, float value, int mealTag, Range range, boolean mealTagOn,
                                      boolean glucoseConverted) {

        float rangeLow = 0;
        float rangeHigh = 0;
        BuildSettingsGlobals buildSettingsGlobals =
                BuildSettingsGlobals.getInstance(context);

        // Both the reading and the bounds are rounded to one decimal before comparing. For
        // example, 10.04 against a high of 10.0 counts as in range.
        if (glucoseConverted) {
            value = roundFloat(value);
        } else {
            value = buildSettingsGlobals.convertToUOMLocal(value);
            value = roundFloat(value);
        }

        // Unlike getRangeCategory, the bounds here are taken from Range without convertToUOMLocal.
        if (mealTagOn && mealTag != 2) {
            switch (mealTag) {
                case 0:
                    rangeLow = range.lowBeforeMeal;
                    rangeHigh = range.highBeforeMeal;
                    break;
                case 1:
                    rangeLow = range.lowAfterMeal;
                    rangeHigh = range.highAfterMeal;
                    break;
            }
        } else {
            rangeLow = range.rangeLow;
            rangeHigh = range.rangeHigh;
        }

        rangeHigh = roundFloat(rangeHigh);
        rangeLow = roundFloat(rangeLow);

        // Low is tested before high here, the reverse of compareRanges. The results differ only
        // when low exceeds high, and both bounds are inclusive.
        if (value < rangeLow) {
            return context.getResources().getColor(R.color.color_low_reading);
        } else if (value > rangeHigh) {
            return context.getResources().getColor(R.color.color_high_reading);
        } else {
            return context.getResources().getColor(R.color.color_in_range_reading);
        }
    }

    /**
     * The empty string and the LO and HI texts always count as valid. In mg/dL mode only integers
     * pass, so "120.5" is rejected while Integer.parseInt accepts "-5" and "+5". A null value
     * throws.
     */
    public static boolean isValidGlucoseStringValue(Context context, String newValue,
            boolean mgdlPattern) {

        boolean isValidValue = false;
        if (!((newValue.length() > 0) &&
                !newValue.equals(context.getResources().getString(R.string.app_common_lo)) &&
                !newValue.equals(context.getResources().getString(R.string.app_common_hi)))) {
            isValidValue = true;
        } else if (!mgdlPattern) {
            isValidValue = isValidFloatFormatterValue(newValue);
        } else {
            try {
                // Try to convert the input to an integer value.
                Integer.parseInt(newValue);
                isValidValue = true;
            } catch (Exception ex) {
                // Not accepting that String.
            }
        }
        return isValidValue;
    }

    /**
     * Accepts both , and . as decimal separator: separators are normalized to a single dot
     * before parsing. Returns 0 for an empty input or a lone dot.
     */
    public static float parseFloatLocaleSensitive(String input) throws ParseException {
        //remove wrong case when user past
        String inputFiltered = input.replace(",.", ".");
        // Order matters: mixed pairs collapse first, then commas become dots, then runs of three
        // and two dots. For example, "1,5", "1,.5" and "1...5" all give 1.5.
        inputFiltered = inputFiltered.replace(".,", ".");
        inputFiltered = inputFiltered.replace(",", ".");
        inputFiltered = inputFiltered.replace("...", ".");
        inputFiltered = inputFiltered.replace("..", ".");
        float number = 0;
        //count for more than one dots and commas
        int dotsNumber = inputFiltered.length() - inputFiltered.replace(".", "").length();
        int commasNumber = inputFiltered.length() - inputFiltered.replace(",", "").length();
        // Input that still holds more than one dot, such as "1.2.3", returns 0 instead of
        // throwing. Non-numeric text such as "abc" makes Float.valueOf throw
        // NumberFormatException.
        if (!inputFiltered.equals("") && !inputFiltered.equals(".") && dotsNumber <= 1 && commasNumber <= 1) {
            number = Float.valueOf(inputFiltered);
        }
        return number;
    }

    /**
     * @param value - Pass the String containing float. example "3.6".
     * @return true if the input string can be parsed as a float value.
     */
    public static boolean isValidFloatFormatterValue(String value) {
        // Any exception, including NumberFormatException and a null input, yields false. Because
        // multi-dot input parses to 0 without throwing, "1.2.3" counts as valid.
        boolean validValue = false;
        try {
            // Parse the string and if error occurs then send false flag.
            Float.valueOf(parseFloatLocaleSensitive(value));
            validValue = true;
        } catch (Exception ex) {
            RLog.d(TAG, "" + ex);
        }
        return validValue;
    }

    public static float roundFloat(float a) {

        // Locale.US keeps '.' as the separator so parseFloat succeeds in comma-decimal locales.
        // %.1f rounds half up, e.g. 2.25 gives 2.3.
        String placestr = String.format(Locale.US, "%.1f", a);

        return Float.parseFloat(placestr);
    }

    /**
     * Load json data.
     *
     * @param assetFileName - Path where file is located.
     * @return - String content of file.
     */
    public static String loadJSONFromAsset(Context context, String assetFileName)
            throws FileNotFoundException {
        // FileNotFoundException is an IOException, so a missing asset is caught below and the
        // method returns null instead of throwing. Callers detect failure by the null result.
        String json = null;
        InputStream is = null;
        try {

            is = context.getAssets().open(assetFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            RLog.e(ex.getLocalizedMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    RLog.e(ex.getLocalizedMessage());
                }
            }
        }
        return json;
    }

    /**
     * Returns a randomly generated unique id.
     *
     * @return unique id
     */
    public static String generateUniqueID() {
        UUID id = UUID.randomUUID();
        // Removing the four hyphens leaves 32 lowercase hex characters.
        String clientId = id.toString().replace("-", "");
        return clientId;
    }

    /**
     * Returns the string resource with the given name.
     *
     * @param context application context
     * @param key     name of the string resource
     * @return string value for required key
     */
    public static String getStringResourceByName(Context context, String key) {
        String packageName = context.getPackageName();
        int resId =
                context.getResources().getIdentifier(key, "string", packageName);
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        return context.getString(resId);
    }
}
