/*
 * Stateless static helpers for UI code: showing and hiding the keyboard, toggling password
 * masking, styling text with spans, turning glucose readings into colors and labels, building SQL
 * WHERE-clause strings for time windows, hashing and id generation, and registering the Firebase
 * push token. The only shared state is decimalFormat, which is built once when the class loads.
 * Several helpers call each other. colorMarkedText relies on findDoubleHashRanges, and
 * hashWithSalt relies on sha512Hex. The query builders all go through buildCondition, and
 * getResultColorFromString ends in getResultColor. fetchFirebaseToken finishes asynchronously
 * through sendFirebaseToken, which hands the token to RegisterFirebaseTokenService.
 */
package com.fenvevik.reveal.utils;

import app.clinicdata.ReminderStore;

import app.content.ConnectedAppType;
import app.content.GlucoseLevel;
import app.content.TimeWindow;

import app.model.Measurement;
import app.model.ReadingReminder;

import preferences.EcommercePreference;

import chat.pubnub.PubNubService;

import logging.Logger;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.services.RegisterFirebaseTokenService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import org.joda.time.DateTime;

public class AppUtils2 {

    /**
     * Built once at class load from the default locale of that moment, so a later locale change
     * does not alter its symbols.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.#", createDecimalFormatSymbols());

    public static void togglePasswordVisibility(ImageView showPassword, EditText password) {
        // Plain-text display means the password is currently visible, so this branch masks it
        // again and swaps the icon.
        if (password.getTransformationMethod().equals(HideReturnsTransformationMethod.getInstance())) {
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPassword.setImageResource(R.drawable.input_body_password);
            // Puts the cursor at the end of the text after the transformation changes, in both
            // branches.
            password.setSelection(password.getText().length());
        } else {
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPassword.setImageResource(R.drawable.show_pass);
            password.setSelection(password.getText().length());
        }
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 asks for an unconditional hide of the window that owns this view's token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        boolean appInstalled;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    public static boolean isReminderEligible(LocalizationService localizationService, EcommercePreference ecommercePreference) {
        // True only when all five hold: chat enabled, store URL valid, contact preferences present
        // and notified, and the chat service enabled. The null check before requireNonNull keeps
        // it from throwing.
        return localizationService.isPubnubChatEnabled() && localizationService.getEcommerceSettings().isStoreUrlValid() && ecommercePreference.getContactPreferences() != null && Objects.requireNonNull(ecommercePreference.getContactPreferences()).isNotified() && PubNubService.isEnabled();
    }

    public static boolean isAccountActive(LocalizationService localizationService, EcommercePreference ecommercePreference) {
        // Reduces to: store URL valid, contact preferences present, and the popup flag not set.
        return localizationService.getEcommerceSettings().isStoreUrlValid() && ecommercePreference.getContactPreferences() != null && (ecommercePreference.getContactPreferences() == null || !Objects.requireNonNull(ecommercePreference.getContactPreferences()).isShowPopup());
    }

    public static boolean isOlderThanYear(long time) {
        // Counts days with DateTimeUtils.daysBetween from now to the given time; more than 365
        // means true.
        return DateTimeUtils.daysBetween(System.currentTimeMillis(), time) > 365;
    }

    public static boolean isExpired(long time, TimeWindow timeWindow) {
        // A missing or unset time (zero or negative) counts as expired.
        if (time <= 0) {
            return true;
        }
        DateTime measurementTime = new DateTime(time);
        // Compares elapsed milliseconds with the window length. With a 2-hour window, a reading 3
        // hours old is expired. A future time gives a negative difference, so it is not expired.
        return DateTime.now().getMillis() - measurementTime.getMillis() > timeWindow.getDurationMillis();
    }

    public static boolean isReminderSet(ReadingReminder readingReminder, int minutes) {
        // Builds the map key from the minute count, e.g. 15 becomes "15MinutesReminderId".
        String reminderId = String.format("%dMinutesReminderId", minutes);
        try {
            // A missing key, a null value or a non-numeric id all throw and land in the catch, so
            // each of them reads as "not set".
            if (Long.parseLong(readingReminder.getReminderIds().get(reminderId).toString()) > 0L)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isUserEligibleForSync(LocalizationService localizationService, EcommercePreference ecommercePreference) {
        return localizationService.getEcommerceSettings().isStoreUrlValid() && ecommercePreference.getContactPreferences() != null && !Objects.requireNonNull(ecommercePreference.getContactPreferences()).isShowPopup() && !Objects.requireNonNull(ecommercePreference.getContactPreferences()).isNotified();
    }

    public static boolean isWithinLast30Minutes(DateTime currentDateTime, DateTime time) {
        DateTime thirtyMinutesAgo = time.minusMinutes(30);
        // Tests currentDateTime against [time − 30 min, time], both ends inclusive. With time at
        // 10:30, 10:05 passes and 10:31 fails.
        return currentDateTime.getMillis() >= thirtyMinutesAgo.getMillis() && currentDateTime.getMillis() <= time.getMillis();
    }

    private static void sendFirebaseToken(Activity activity, Task<String> task) {
        // Nothing is registered when the token fetch failed or produced no token.
        if (!task.isSuccessful()) return;
        if (task.getResult() != null) {
            String token = task.getResult();
            Objects.requireNonNull(token);
            Intent intent = new Intent();
            intent.putExtra("token", token);
            // The token travels to the registration service as the "token" extra of an otherwise
            // empty intent.
            RegisterFirebaseTokenService.enqueue(activity, intent);
        }
    }

    public static String readAssetFile(Context context, String fileName) throws FileNotFoundException {
        String jsonString = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            // Sizes the buffer to the bytes the stream reports as available, then decodes the
            // whole buffer as UTF-8.
            byte[] jsonBuffer = new byte[inputStream.available()];
            inputStream.read(jsonBuffer);
            jsonString = new String(jsonBuffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.d(e.getLocalizedMessage());
            // Any read failure reaches the caller as FileNotFoundException carrying the asset
            // name, with the original IOException kept as its cause.
            FileNotFoundException failure = new FileNotFoundException(fileName);
            failure.initCause(e);
            throw failure;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.d(e.getLocalizedMessage());
                }
            }
        }
        return jsonString;
    }

    public static void openUri(Context context, Uri uri) {
        try {
            // Any failure to start a viewer, such as no app handling the URI, is printed and
            // swallowed, so callers get no signal.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte toByte(final int x) {
        // Keeps only the low 8 bits. For example, 300 (0x12C) becomes 44 (0x2C).
        return (byte) (x & 0xFF);
    }

    public static float parseFloat(String value) throws ParseException {
        // Empty or malformed input yields 0.
        return parseFloatOrDefault(value, 0f);
    }

    public static float parseFloatOrDefault(String value, float defaultValue) throws ParseException {
        // Rewrites comma and repeated-dot separators to a single dot, so "1,5" and "1,.5" both
        // become "1.5".
        value = value.replace(",.", ".").replace(".,", ".").replace(",", ".").replace("...", ".").replace("..", ".");
        int noOfDotOccurrence = value.length() - value.replace(".", "").length();
        int noOfCommaOccurrence = value.length() - value.replace(",", "").length();
        // Input left empty, a lone dot, or more than one dot (e.g. "1.2.3") returns the default
        // instead of parsing.
        return value.equals("") || value.equals(".") || noOfDotOccurrence > 1 || noOfCommaOccurrence > 1 ? defaultValue : Float.valueOf(value);
    }

    public static int toUnsignedInt(final byte x) {
        // Reads the byte as unsigned, so -1 becomes 255.
        return x & 0xFF;
    }

    public static int pxToDp(int px, Context context) {
        // densityDpi / 160 is pixels per dp. At 480 dpi, 300 px gives 100 dp, and the int cast
        // truncates any fraction.
        int dp = (int) (px / (context.getResources().getDisplayMetrics().densityDpi / 160f));
        return dp;
    }

    public static float roundToWhole(float value) {
        // Locale.US forces a dot separator so parseFloat can read the formatted text. The
        // formatter rounds half up, so 2.5 gives 3.
        return Float.parseFloat(String.format(Locale.US, "%.0f", value));
    }

    public static float roundToOneDecimal(float value) {
        // Rounds to one decimal through formatting, e.g. 7.26 gives 7.3.
        return Float.parseFloat(String.format(Locale.US, "%.1f", value));
    }

    public static String formatDecimal(Float value) {
        if (value != null) {
            // Rounds up to at most two decimals, e.g. 1.231 gives "1.24", using the default
            // locale's separator. A null value gives "0".
            DecimalFormat df = new DecimalFormat("#.##");
            df.setRoundingMode(RoundingMode.CEILING);
            return df.format(value);
        } else {
            return "0";
        }
    }

    public static void fetchFirebaseToken(Activity activity) {
        // Returns at once; the token is handed on only when the asynchronous fetch completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> sendFirebaseToken(activity, task));
    }

    public static Uri createReminderUri(Context context) {
        UserReminder reminder = new UserReminder();
        reminder.setTitle(context.getString(R.string.test_engagement_record));
        reminder.setRepeatType(1);
        reminder.setStatus(1);
        reminder.setBody("");
        // Schedules the reminder 15 minutes ahead, truncated to the whole minute: 10:07:42 becomes
        // 10:22:00.000.
        DateTime nextReminderTime = new DateTime().plusMinutes(15)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0);
        Calendar nwCal = Calendar.getInstance();
        nwCal.setTimeInMillis(nextReminderTime.getMillis());
        Calendar utcCal = new UtcCalendar();
        // Copies the local wall-clock fields one by one into the UtcCalendar, so the stored value
        // keeps the local date and time as its fields.
        utcCal.set(Calendar.HOUR_OF_DAY, nwCal.get(Calendar.HOUR_OF_DAY));
        utcCal.set(Calendar.MINUTE, nwCal.get(Calendar.MINUTE));
        utcCal.set(Calendar.SECOND, nwCal.get(Calendar.SECOND));
        utcCal.set(Calendar.MILLISECOND, nwCal.get(Calendar.MILLISECOND));
        utcCal.set(Calendar.DAY_OF_MONTH, nwCal.get(Calendar.DAY_OF_MONTH));
        utcCal.set(Calendar.MONTH, nwCal.get(Calendar.MONTH));
        utcCal.set(Calendar.YEAR, nwCal.get(Calendar.YEAR));

        reminder.setDateUpdated(utcCal.getTimeInMillis());
        ReminderStore reminderStore = new ReminderStore(context);
        // Returns the URI that ReminderStore assigns to the inserted reminder.
        return reminderStore.insertReminder(reminder);
    }

    public static void setMenuItemColor(Context context, MenuItem menuItem, int colorResId) {
        SpannableString spanString = new SpannableString(menuItem.getTitle().toString());
        // Colors the whole title, from index 0 to its length.
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorResId)), 0, spanString.length(), 0);
        menuItem.setTitle(spanString);
    }

    /**
     * Generates an SHA-512 hash on the input message.
     */
    public static String sha512Hex(String message) {
        // On NoSuchAlgorithmException the builder stays empty, so the method returns "".
        StringBuilder hash = new StringBuilder();
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA512");
            // getBytes() encodes the message with the platform default charset.
            byte[] hashedBytes = sha.digest(message.getBytes());
            for (byte hashedByte : hashedBytes) {
                // Adding 0x100 always yields three hex digits, and dropping the first keeps two
                // with any leading zero, e.g. 0x0a gives "10a" and then "0a".
                hash.append(Integer.toString((hashedByte & 0xff) + 0x100, 16).substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            Logger.e(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return hash.toString();
    }

    public static void showKeyboard(View editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 requests showing the keyboard for this view with no extra conditions.
        imm.showSoftInput(editText, 0);
    }

    public static void adjustImageHeight(TextView textView, ImageView imageView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the resize run once, after the first layout
                // pass, when the text height is known.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Sets the image height to the text height plus 300 pixels.
                layoutParams.height = textView.getHeight() + 300;
                imageView.setLayoutParams(layoutParams);
            }
        });
    }

    public static SpannableString colorMarkedText(@NonNull String text, int color) {
        // Ranges are computed on the marked text but already point into the text with every "##"
        // removed.
        List<Pair<Integer, Integer>> ranges = findDoubleHashRanges(text);
        // Every "##" is removed, so unpaired markers vanish from the displayed text too.
        String finalText = text.replaceAll("##", "");
        SpannableString spannableString = new SpannableString(finalText);
        for (Pair<Integer, Integer> range : ranges) {
            spannableString.setSpan(new ForegroundColorSpan(color), range.first, range.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }

    public static int compareVersions(String version1, String version2) {
        // Splits on literal dots, e.g. "1.2" gives ["1", "2"].
        ArrayList<String> versionList1 = new ArrayList<>(Arrays.asList(version1.split("\\.")));
        ArrayList<String> versionList2 = new ArrayList<>(Arrays.asList(version2.split("\\.")));
        // Pads the shorter list with "0" so "1.2" and "1.2.0" compare equal.
        while (versionList2.size() < versionList1.size()) {
            versionList2.add("0");
        }
        while (versionList1.size() < versionList2.size()) {
            versionList1.add("0");
        }
        int result = 0;
        boolean done = false;
        for (int counter = 0; counter < versionList2.size(); counter++) {
            // Compares each part numerically, so "1.10" is newer than "1.9". A non-numeric part
            // makes Integer.valueOf throw NumberFormatException.
            if (Integer.valueOf(versionList1.get(counter)) < Integer.valueOf(versionList2.get(counter))) {
                result = -1;
                done = true;
            } else if (Integer.valueOf(versionList1.get(counter)) > Integer.valueOf(versionList2.get(counter))) {
                result = 1;
                done = true;
            }
            // The first differing part decides the result. Comparing "1.2" with "1.2.1" pads to
            // 1.2.0 against 1.2.1 and returns -1.
            if (done) break;
        }
        return result;
    }

    public static void startRegistrationService(Context context, String pushToken) {
        // Deletes the ReminderStore entry whose id is the push token, and does nothing for a null
        // or empty token.
        if (!TextUtils.isEmpty(pushToken))
            new ReminderStore(context).deleteById(pushToken);
    }

    /**
     * Returns the ranges enclosed by "##" markers, shifted to their positions once the markers are removed.
     */
    public static List<Pair<Integer, Integer>> findDoubleHashRanges(String text) {
        List<Pair<Integer, Integer>> ranges = new ArrayList<>();
        // Each marker pair hides 4 characters, so every later pair shifts left by 4 more than the
        // one before.
        int start = text.indexOf("##"), end = text.indexOf("##", start + 1);
        end = Math.max(start, end);
        if (start > -1)
            ranges.add(new Pair<>(start, end - 2));
        int decrement = 4;
        while (start != -1) {
            // A later search continues after the previous closing marker. There start becomes 8
            // and end 12, and subtracting 4 gives (4, 6), which is "ef".
            start = text.indexOf("##", end + 1);
            end = text.indexOf("##", start + 1);
            // When no closing marker follows, end falls back to start.
            end = Math.max(start, end);
            if (start > -1)
                ranges.add(new Pair<>(start - decrement, end - decrement - 2));
            decrement += 4;
        }
        return ranges;
    }

    public static String hashWithSalt(String password) {
        String ret = "";
        ret = sha512Hex(password);
        // The second round hashes the first hex digest with the password appended, giving a
        // 128-character hex string.
        ret = sha512Hex(ret + password);
        return ret;
    }

    public static String generateUuid() {
        // Gives 32 hex characters with the hyphens removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String appendUuid(String uuidName) {
        return String.format("%s%s", uuidName, generateUuid());
    }

    public static String buildDateRangeQuery(String columnName, long days, String sourceType) {
        Calendar calendar = new UtcCalendar(false);
        // Moves back days − 1 days, so days = 7 starts six days ago and the window covers today
        // plus the six days before it. days = 0 moves one day forward and yields an empty range.
        calendar.add(Calendar.DAY_OF_MONTH, (int) ((days - 1) * -1));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long tDate = calendar.getTimeInMillis();
        // The upper bound is midnight after today and is exclusive in the condition below.
        calendar.add(Calendar.DAY_OF_MONTH, (int) days);
        long fDate = calendar.getTimeInMillis();
        if (sourceType.equals("USER_RESULT")) {
            return "ACTIVE=1" +
                    " AND " + buildCondition(columnName, ">=", tDate) +
                    " AND " + buildCondition(columnName, "<", fDate);
        } else {
            return "ACTIVE=1" +
                    " AND " + buildCondition(columnName, ">=", tDate) +
                    " AND " + buildCondition(columnName, "<", fDate) +
                    " AND isprime=0 AND ((eventtype =2 AND source !='FITBIT' OR source IS NULL) OR eventtype !=2)";
        }
    }

    public static String buildManualDateRangeQuery(String columnName, long days, boolean includeManual, String sourceType) {
        if (includeManual) {
            return buildDateRangeQuery(columnName, days, sourceType);
        } else {
            // Excluding manual entries only appends one more condition to the same range.
            return buildDateRangeQuery(columnName, days, sourceType) + " AND ismanual= 0 ";
        }
    }

    public static String buildDayRangeQuery(String columnName, long displayDate, long days) {
        Calendar calendar = new UtcCalendar(displayDate, false);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long tDate = calendar.getTimeInMillis();
        // The range ends at midnight that starts displayDate's day (exclusive) and reaches back
        // the given number of days. With days = 1 it covers exactly the day before displayDate.
        calendar.add(Calendar.DAY_OF_MONTH, (int) (-days));
        long fDate = calendar.getTimeInMillis();
        return "ACTIVE= 1" +
                " AND " + buildCondition(columnName, ">=", fDate) +
                " AND " + buildCondition(columnName, "<", tDate);
    }

    private static DecimalFormatSymbols createDecimalFormatSymbols() {
        Locale locale = Locale.getDefault();
        // For Arabic the language is swapped to English with the same region, so the formatter's
        // symbols come from English rather than Arabic.
        if (locale.getLanguage().equalsIgnoreCase("ar")) {
            locale = new Locale.Builder()
                    .setLanguage("en")
                    .setRegion(locale.getCountry())
                    .build();
        }
        return new DecimalFormatSymbols(locale);
    }

    public static int getResultColor(Context context, float valueToCheck, int measurementTagInt, GlucoseRange glucoseRange, boolean manualEntry, boolean displayUnit, GlucoseUnitFormatter glucoseSettings) {
        float rangeLow = 0f;
        float rangeHigh = 0f;
        float result;
        if (displayUnit) {
            // Results are compared in display units at one decimal, so converting here keeps them
            // in the same scale as the rounded bounds.
            result = AppUtils2.roundToOneDecimal(valueToCheck);
        } else {
            result = AppUtils2.roundToOneDecimal(glucoseSettings.toDisplayUnitValue(valueToCheck));
        }

        // Entries that are not manual, or have no meal tag, use the general range. Manual entries
        // use the before- or after-meal range.
        if (!manualEntry || measurementTagInt == Measurement.MealTag.NOT_SET.getCode()) {
            rangeLow = glucoseRange.rangeLow;
            rangeHigh = glucoseRange.rangeHigh;
        } else if (measurementTagInt == Measurement.MealTag.BEFORE.getCode()) {
            rangeLow = glucoseRange.rangeLowBeforeMeal;
            rangeHigh = glucoseRange.rangeHighBeforeMeal;
        } else if (measurementTagInt == Measurement.MealTag.AFTER.getCode()) {
            rangeLow = glucoseRange.rangeLowAfterMeal;
            rangeHigh = glucoseRange.rangeHighAfterMeal;
        }

        // A rounded result of 0 means no reading and takes the NO_VALUE color before any range
        // check.
        if (result == 0) {
            return ContextCompat.getColor(context, GlucoseLevel.NO_VALUE.getColorRes());
        } else if (result < roundToOneDecimal(rangeLow)) {
            return ContextCompat.getColor(context, GlucoseLevel.LOW.getColorRes());
        } else if (result > roundToOneDecimal(rangeHigh)) {
            return ContextCompat.getColor(context, GlucoseLevel.HIGH.getColorRes());
        } else {
            return ContextCompat.getColor(context, GlucoseLevel.NORMAL.getColorRes());
        }
    }

    public static int getResultColorFromString(Context context, String label, int measurementTagInt, GlucoseRange glucoseRange, boolean manualEntry, boolean displayUnit, GlucoseUnitFormatter glucoseSettings) {
        float result = 0;
        // The localized "High" and "Low" labels stand for the formatter's limits, which are used
        // directly without unit conversion.
        if (label.equals(context.getString(R.string.high))) {
            result = glucoseSettings.getHighLimit();

        } else if (label.equals(context.getString(R.string.low))) {
            result = glucoseSettings.getLowLimit();

        } else {
            NumberFormat numberFormat = NumberFormat.getInstance();
            try {
                // Parses with the default locale's separators. On failure the result stays 0,
                // which later maps to the NO_VALUE color.
                result = numberFormat.parse(label).floatValue();
            } catch (ParseException e) {
                Logger.d(e.getLocalizedMessage());
            }
            if (!displayUnit) result = glucoseSettings.toDisplayUnitValue(result);
        }
        // Passes true for displayUnit because the value is already in display units, which avoids
        // converting it a second time.
        return getResultColor(context, result, measurementTagInt, glucoseRange, manualEntry, true, glucoseSettings);
    }

    @Deprecated
    public static String getResultLabel(Context context, float valueToCheck, boolean displayUnit, boolean suffix, GlucoseUnitFormatter glucoseSettings) {
        float result = 0;
        if (displayUnit) {
            result = valueToCheck;
        } else {
            result = glucoseSettings.toDisplayUnitValue(valueToCheck);
        }

        String label = glucoseSettings.formatNumber(result, true, suffix);
        // Readings beyond the formatter's limits show the localized "High" or "Low" word instead
        // of a number.
        if (result > glucoseSettings.getHighLimit()) {
            label = context.getResources().getString(R.string.high);
        } else if (result < glucoseSettings.getLowLimit()) {
            label = context.getResources().getString(R.string.low);
        }
        return label;
    }

    public static String getDataSourceName(Context context, GlucoseEntry entry) {
        // Only the two connected-app type names map to localized names. Any other source shows the
        // entry's device name, and a null source gives "".
        if (entry.deviceSource != null) {
            if (entry.deviceSource.equals(ConnectedAppType.AppleHealth.getTypeName())) {
                return context.getString(ConnectedAppType.AppleHealth.getTypeResId());
            } else if (entry.deviceSource.equals(ConnectedAppType.Fitbit.getTypeName())) {
                return context.getString(ConnectedAppType.Fitbit.getTypeResId());
            } else {
                return entry.getDeviceName();
            }
        } else {
            return "";
        }

    }

    public static Uri buildHelpUri(String helpKey) {
        // The key is added to the URI without encoding.
        return Uri.parse("otr://help/" + helpKey);
    }

    public static String formatColoredHtml(Resources res, String raw, int colorResId) {
        int color = res.getColor(colorResId, null);
        // Drops the alpha byte so the font color is six hex digits, e.g. 0xFF336699 gives
        // "#336699".
        color = color & 0x00FFFFFF;
        String hex = String.format("#%06x", color);
        return String.format("<font color=\"%s\">%s</font>", hex, raw);
    }

    public static String buildCalendarMinutesQuery(String columnName, int minutes, boolean skipActiveFilter, boolean filterNonBolusMeasurement) {
        Calendar calendar = new UtcCalendar(false);
        long tDate = calendar.getTimeInMillis();
        // Calendar is lenient, so a negative minute rolls back across hours or days. At 10:20 with
        // 90 minutes, the start is 08:50.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) - minutes);
        long fDate = calendar.getTimeInMillis();
        String query = "";
        // Passing true for skipActiveFilter leaves out the ACTIVE=1 condition.
        if (!skipActiveFilter) {
            query += "ACTIVE" + "=1" + " AND ";
        }
        query += buildCondition(columnName, ">=", fDate) +
                " AND " + buildCondition(columnName, "<=", tDate);
        // When filterNonBolusMeasurement is false, rows already used in a bolus are excluded.
        if (!filterNonBolusMeasurement) {
            query += " AND isusedinbolus = 0";
        }
        return query;
    }

    public static String buildRollingMinutesQuery(String columnName, int minutes, boolean skipActiveFilter, boolean filterNonBolusMeasurement) {
        long currentDateTime = DateTime.now().getMillis();
        String query = "";
        if (!skipActiveFilter) {
            query += "ACTIVE=1 AND ";
        }
        // The 1L makes the arithmetic long so large minute counts do not overflow int. For
        // example, 30 minutes gives 1,800,000 ms.
        query += buildCondition(columnName, ">=", currentDateTime - (1L * minutes * 1000L * 60L)) +
                " AND " + buildCondition(columnName, "<=", currentDateTime);
        if (!filterNonBolusMeasurement) {
            query += " AND isusedinbolus = 0";
        }
        return query;
    }

    public static int getBooleanColor(Context context, Boolean isSuccessful) {
        // isSuccessful is unboxed here, so it must not be null.
        return ContextCompat.getColor(context, isSuccessful ? R.color.successful_color : R.color.missed_color);
    }

    public static String buildCondition(String columnName, String operator, long value) {
        // Builds plain text such as "created >= 1700000000000". The values are always numeric, and
        // the column and operator are inserted as given.
        return columnName + " " + operator + " " + value;
    }

    public static SimpleDateFormat createDateFormat(boolean isLocal) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        if (!isLocal) {
            // UTC unless local time is asked for. The English locale keeps the digits and the
            // pattern independent of the device language.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format;
    }

    public static String getStringByName(Context context, String aString) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        return context.getString(resId);
    }

    public static SpannableString superscriptRange(String inputText, int key, int value) {
        SpannableString superscriptSpannable = new SpannableString(inputText);
        // Styling is skipped for a negative start or a non-positive end, such as an indexOf miss.
        // The span covers start inclusive to end exclusive.
        if (key >= 0 && value > 0) {
            // Shrinks the span's text to 60% size and raises it as a superscript.
            superscriptSpannable.setSpan(new RelativeSizeSpan(.6f), key, value, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            superscriptSpannable.setSpan(new SuperscriptSpan(), key, value, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return superscriptSpannable;
    }

    public static Uri getFileUri(Context context, File file) {
        // Needs a FileProvider registered under this authority, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.fenvevik.reveal.provider", file);
    }
}
