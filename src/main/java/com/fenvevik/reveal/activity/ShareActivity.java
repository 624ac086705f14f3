/*
 * Builds the screen for sharing the user's newest glucose reading by text or email, and for
 * opening the PDF or CSV report screen. onCreate queries the content provider once for the newest
 * reading and converts and rounds its value. It then caches the value, tag, manual flag, notes,
 * range category and formatted date and time in fields. The single click listener reads those
 * fields later to compose the message, so it depends on onCreate having filled them. When no
 * reading exists the last-reading row is hidden and the fields keep their defaults.
 */
package com.fenvevik.reveal.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

public class ShareActivity extends BaseActivity {
    private Context context;
    private final String TAG = ShareActivity.class.getSimpleName();
    /**
     * Holds the newest reading in the user's local unit, rounded to one decimal place, so that the
     * shared text and the range category use the same number.
     */
    private float lastReading;
    /**
     * Compared against 0 (before meal) and 1 (after meal) when the message is built; any other
     * value adds no meal label.
     */
    private int tagType;
    private boolean isManual;
    private String notes;
    private String rangeCategory;
    private String lastReadingDate;
    private String lastReadingTime;

    private final int textResourceId = R.id.linearLayoutShareViaText,
            emailResourceId = R.id.linearLayoutShareViaEmail,
            pdfResourceId = R.id.linearLayoutShareViaPDF,
            csvResourceId = R.id.linearLayoutShareViaCSV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainView(R.layout.activity_share);

        getWindow().setBackgroundDrawableResource(R.color.color_headerBackground);

        LinearLayout shareLastReadingLayout = (LinearLayout) findViewById(R.id.linearLayoutShareLastReading);
        LinearLayout shareViaTextLayout = (LinearLayout) findViewById(R.id.linearLayoutShareViaText);
        LinearLayout shareViaEmailLayout = (LinearLayout) findViewById(R.id.linearLayoutShareViaEmail);
        LinearLayout shareViaPDFLayout = (LinearLayout) findViewById(R.id.linearLayoutShareViaPDF);
        LinearLayout shareViaCSVLayout = (LinearLayout) findViewById(R.id.linearLayoutShareViaCSV);
        TextView shareAgreement = (TextView) findViewById(R.id.share_agreement);
        shareAgreement.setText(CountryManager.getInstance(this).getLocalizedStrings().getShareAgreement());
        LinearLayout emailDividerLayout = (LinearLayout) findViewById(R.id.emailDividerLayout);

        shareViaTextLayout.setOnClickListener(mOnClickListener);
        shareViaEmailLayout.setOnClickListener(mOnClickListener);
        shareViaPDFLayout.setOnClickListener(mOnClickListener);
        shareViaCSVLayout.setOnClickListener(mOnClickListener);
        context = getApplicationContext();

        // The selection comes from GlucoseDao, and "LIMIT 1" is appended to the sort order. The
        // provider therefore returns at most the single row with the largest readingdate.
        Cursor cursor = context.getContentResolver().query(UserResultsColumns.CONTENT_URI, null,
                GlucoseDao.getLastReading(), null, "readingdate" + " DESC " + "LIMIT 1");

        // A null cursor or one with zero rows hides the last-reading row, and the fields keep
        // their defaults (0, 0, false, null).
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();

                // The stored value is converted into the unit chosen for this install before it is
                // rounded or categorised.
                float glucoseLocalUnit = BuildSettingsGlobals.getInstance(context).convertToUOMLocal(cursor.getFloat(cursor.getColumnIndex("value")));

                try {
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma; the locale-sensitive parse reads it back the same way. For example,
                    // 5.56 becomes "5.6" and then 5.6f. If parsing fails, lastReading stays 0 and
                    // only a log line records it.
                    lastReading = CommonUtil.parseFloatLocaleSensitive(String.format("%.1f", glucoseLocalUnit));
                } catch (ParseException e) {
                    RLog.e(TAG, "" + e.getLocalizedMessage());
                }

                long date = cursor.getLong(cursor.getColumnIndex("readingdate"));
                tagType = cursor.getInt(cursor.getColumnIndex("tagtype"));
                isManual = cursor.getInt(cursor.getColumnIndex("ismanual")) == 1;
                notes = cursor.getString(cursor.getColumnIndex("notes"));

                // The meal-tag switch is read from the shared "com.fenvevik.reveal.adapter"
                // preferences and defaults to off when it was never set.
                SharedPreferences pref = context.getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS);
                boolean isMealTagOn = pref.getBoolean("AFTER_BEFORE_ON", false);

                RangeDao rangeDAO = new RangeDao(context);
                // The category is derived from the rounded value, the stored ranges, the tag and
                // the meal-tag switch, and it is inserted into the share text.
                rangeCategory = CommonUtil.getRangeCategory(lastReading, rangeDAO.get(), tagType, isMealTagOn, context);

                UtcCalendar calendarUTC = new UtcCalendar(date);
                UtcCalendar revealDate = new UtcCalendar();

                // Copy the reading's date and time fields into a new calendar
                revealDate.set(Calendar.YEAR, calendarUTC.get(Calendar.YEAR));
                revealDate.set(Calendar.MONTH, calendarUTC.get(Calendar.MONTH));
                revealDate.set(Calendar.DAY_OF_MONTH, calendarUTC.get(Calendar.DAY_OF_MONTH));
                revealDate.set(Calendar.HOUR_OF_DAY, calendarUTC.get(Calendar.HOUR_OF_DAY));
                revealDate.set(Calendar.MINUTE, calendarUTC.get(Calendar.MINUTE));
                revealDate.set(Calendar.SECOND, calendarUTC.get(Calendar.SECOND));
                revealDate.set(Calendar.MILLISECOND, calendarUTC.get(Calendar.MILLISECOND));

                long lastReadingEpoch = revealDate.getTimeInMillis();
                // The date and time are formatted once here as strings; the click handler only
                // concatenates them.
                lastReadingDate = DateTimeUtils.formatShortDate(lastReadingEpoch, false);
                lastReadingTime = DateTimeUtils.formatTime(context, lastReadingEpoch, false);
            } else {
                shareLastReadingLayout.setVisibility(View.GONE);
            }
            // The cursor is closed in both the empty and non-empty cases once all columns have
            // been read.
            cursor.close();
        } else {
            shareLastReadingLayout.setVisibility(View.GONE);
        }

        PackageManager systemManager = getBaseContext().getPackageManager();

        // Devices without telephony cannot send SMS, so the text option and the divider beside it
        // are hidden.
        if (!systemManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            shareViaTextLayout.setVisibility(View.GONE);
            emailDividerLayout.setVisibility(View.GONE);
        }

        Analytics.recordScreenName(context, "SharePage");
        Analytics.recordEvent(context, "Sharing", "Open", "");
    }

    /**
     * One listener serves all four share rows and dispatches on the clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.KITKAT)
        public void onClick(View view) {
            Resources resources = getResources();
            switch (view.getId()) {
                case R.id.linearLayoutShareViaText:
                case R.id.linearLayoutShareViaEmail: {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // Builds the reading part of the message. A manual reading gets a lowercase
                    // "(manual)"-style suffix from resources, then ", " and the before- or
                    // after-meal label when tagType is 0 or 1.
                    String value = CommonUtil.getGlucoseTextValue(context, lastReading, true, false);
                    if (isManual) {
                        value += " (" + resources.getString(R.string.csv_header_manual).toLowerCase(Locale.getDefault()) + ")";
                    }

                    switch (tagType) {
                        case 0:
                            value += ", " + getResources().getString(R.string.periods_before_meal);
                            break;
                        case 1:
                            value += ", " + getResources().getString(R.string.periods_after_meal);
                            break;
                        default:
                            break;
                    }

                    switch (view.getId()) {
                        case R.id.linearLayoutShareViaText: {
                            // The four arguments fill the share_share_content_text template in
                            // order: value, range category, date, time. Text and email use the
                            // same template.
                            String subject = resources.getString(R.string.share_share_content_text, value, rangeCategory, lastReadingDate, lastReadingTime);

                            if (notes != null && notes.length() > 0) {
                                subject += "\n" + notes;
                            }

                            // From KitKat on, the ACTION_SEND text intent is aimed at the default
                            // SMS app. Without one, a toast is shown and the intent is still
                            // started with no package, so the system picks among all text
                            // receivers.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                String packageName = Telephony.Sms.getDefaultSmsPackage(context);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_TEXT, subject);
                                if (packageName != null) {
                                    shareIntent.setPackage(packageName);
                                } else {
                                    Toast.makeText(context, "Please set a default SMS app to send your last reading.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Before KitKat, an sms: view intent carries the body in the
                                // "sms_body" extra instead.
                                shareIntent = new Intent(Intent.ACTION_VIEW);
                                shareIntent.setData(Uri.parse("sms:"));
                                shareIntent.putExtra("sms_body", subject);
                            }

                            startActivity(shareIntent);
                            Analytics.recordEvent(context, "Sharing", "Text", "");
                            break;
                        }
                        case R.id.linearLayoutShareViaEmail: {
                            String subject = resources.getString(R.string.share_share_content_text, value, rangeCategory, lastReadingDate, lastReadingTime);

                            String footer = resources.getString(R.string.share_email_footer);

                            if (notes != null && notes.length() > 0) {
                                // With notes, the body is the template, the notes, a blank line,
                                // then the footer; without notes, the footer follows the template
                                // on the next line.
                                subject += "\n" + notes + "\n\n" + footer;
                            } else {
                                subject += "\n" + footer;
                            }

                            // The ACTION_SEND intent built above is replaced by a mailto: view
                            // intent, so only mail apps match, and a chooser lets the user pick
                            // one.
                            shareIntent = new Intent(Intent.ACTION_VIEW);

                            shareIntent.setData(Uri.parse("mailto:"));
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_last_reading_email_subject));
                            shareIntent.putExtra(Intent.EXTRA_TEXT, subject);

                            startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_open_in)));
                            Analytics.recordEvent(context, "Sharing", "Email", "");
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                case R.id.linearLayoutShareViaPDF:
                case R.id.linearLayoutShareViaCSV: {
                    // PDF and CSV open the same report screen; only the TITLE extra differs, and
                    // that is how ShareReportActivity can tell them apart.
                    boolean isPDF = view.getId() == R.id.linearLayoutShareViaPDF;
                    Intent nextScreen = new Intent(ShareActivity.this, ShareReportActivity.class);
                    Bundle pdfBundle = new Bundle();
                    pdfBundle.putString("TITLE", resources.getString(isPDF ? R.string.share_report_pdf : R.string.share_report_csv));
                    nextScreen.putExtras(pdfBundle);
                    startActivity(nextScreen);

                    break;
                }
                default:
                    break;
            }
        }
    };

}
