/*
 * Exports the user's glucose readings and logged carbs, insulin and activity events for a time
 * frame picked from three labels, either as a CSV built on the device or as a PDF report fetched
 * through PublishAsyncTask. The title extra puts the screen in PDF mode or CSV mode. A click on
 * email, open or print stores the requested IntentType. In CSV mode the click then runs getEvents
 * and createCSV at once. In PDF mode it starts the publish task, and the task's success callback
 * decodes the returned Base64 PDF into a cache file. Both paths end in shareIntent, which reads
 * the shared file and intentType fields to start an email, a viewer chooser or a print job.
 */
package com.fenvevik.reveal.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintManager;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.PrintAdapter;
import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.controller.sync.PublishAsyncTask;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.dao.UserEventsDao;
import com.fenvevik.reveal.entity.CSV;
import com.fenvevik.reveal.entity.Glucose;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.entity.UserEvent;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class ShareReportActivity extends BaseActivity
        implements PublishAsyncTask.OnPostExecutePublishAsyncTaskListener<String> {

    /**
     * Key of the intent extra that holds the action bar title; its value also decides between PDF
     * and CSV mode.
     */
    public static final String TITLE = "TITLE";
    private static final String TAG = ShareReportActivity.class.getSimpleName();
    public final String TYPE_CSV = "text/csv";
    public final String TYPE_PDF = "application/pdf";
    /**
     * View and string ids are kept as constants so the shared click listener can switch on the
     * clicked view's id.
     */
    private final int TIME_FRAME_RESOURCE_ID = R.id.textView_timeFrame;
    private final int PDF_TITLE_RESOURCE_ID = R.string.share_report_pdf;
    private final int EMAIL_RESOURCE_ID = R.id.button_email;
    private final int PRINT_RESOURCE_ID = R.id.button_print;
    private final int OPEN_RESOURCE_ID = R.id.button_open;
    private Context context;
    private TextView timeFrame;
    private Dialog timeFramePicker;
    /**
     * The three time-frame labels shown by the picker; index 0 is the default, and the analytics
     * mapping in the picker relies on this order.
     */
    private String[] values;
    private ProgressBar emailProgressBar;
    private ProgressBar printProgressBar;
    private ProgressBar openInProgressBar;
    private boolean isPDFScreen = false;
    /**
     * The file most recently written by createCSV or finishPublishRequestWithSuccess; shareIntent
     * attaches, opens or prints whichever file was written last.
     */
    private File file;
    private ArrayList<Glucose> bgReadings;
    private ArrayList<UserEvent> events;
    /**
     * Merged rows from both lists, sorted and written out by createCSV and cleared again by
     * getEvents.
     */
    private ArrayList<CSV> listItems;
    /**
     * Action chosen by the last click, read later by shareIntent, possibly only after the
     * asynchronous PDF request returns.
     */
    private IntentType intentType;
    private BuildSettingsGlobals buildSettingsGlobal;
    private Credentials credentials;
    /**
     * Either "PDF" or "CSV", reused as the action label for analytics events sent from this
     * screen.
     */
    private String analyticsAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setMainView(R.layout.activity_share_report);
        getWindow().setBackgroundDrawableResource(R.color.color_headerBackground);

        timeFrame = (TextView) findViewById(TIME_FRAME_RESOURCE_ID);
        RelativeLayout email = (RelativeLayout) findViewById(EMAIL_RESOURCE_ID);
        RelativeLayout openIn = (RelativeLayout) findViewById(OPEN_RESOURCE_ID);

        emailProgressBar = (ProgressBar) findViewById(R.id.progressBar_share_email);
        openInProgressBar = (ProgressBar) findViewById(R.id.progressBar_share_open);
        buildSettingsGlobal = BuildSettingsGlobals.getInstance(context);

        values = new String[]{getResources().getString(R.string.share_time_frame14),
                getResources().getString(R.string.share_time_frame30),
                getResources().getString(R.string.share_time_frame90)};
        // The picker starts on the first label. The click listener parses the digits out of this
        // text, so each label has to carry its day count; for example, a label "14 Days" gives 14.
        timeFrame.setText(values[0]);

        timeFrame.setOnClickListener(onClickListener);
        email.setOnClickListener(onClickListener);
        openIn.setOnClickListener(onClickListener);

        context = getApplicationContext();

        String title = getIntent().getExtras().getString(TITLE);
        ActionBar actionBar = getActionBar();

        if (actionBar != null) {
            actionBar.setTitle(title);
        }

        // PDF mode when the title matches the PDF title string, ignoring case; any other title
        // gives CSV mode.
        isPDFScreen = title.equalsIgnoreCase(getResources().getString(PDF_TITLE_RESOURCE_ID));
        RelativeLayout print = (RelativeLayout) findViewById(PRINT_RESOURCE_ID);

        if (isPDFScreen) {
            // The print button is only wired up from KitKat onward, the API level PrintManager
            // needs; below that, printProgressBar stays null, which is why the error paths check
            // it before hiding it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                print.setVisibility(View.VISIBLE);
                print.setOnClickListener(onClickListener);
                printProgressBar = (ProgressBar) findViewById(R.id.progressBar_share_print);
            }
            Analytics.recordScreenName(context, "ShareReportPage");
            analyticsAction = "PDF";

        } else {
            print.setVisibility(View.GONE);
            Analytics.recordScreenName(context, "ShareExportPage");
            analyticsAction = "CSV";

        }
        Analytics.recordEvent(context, "Sharing", analyticsAction, "");

        // These lists are created once here and reused for every export; getEvents empties them
        // before each run.
        timeFramePicker = new Dialog(this);
        events = new ArrayList<>();
        bgReadings = new ArrayList<>();
        listItems = new ArrayList<>();
        credentials = Credentials.getInstance(context);
    }

    /**
     * Creates a CSV file and stores it in the external cache directory.
     */
    private void createCSV() throws IOException {
        try {
            String csvString = "";
            // The file is opened under the same name on every export, and PrintStream truncates
            // it, so a new export replaces the previous one in the cache directory.
            file = new File(getExternalCacheDir(), context.getResources().getString(R.string.csv_file_name));
            PrintStream printStream = new PrintStream(file, "UTF-8");

            // The header row goes first; appendCSV returns a new string, so its result has to be
            // reassigned to keep the text built so far.
            csvString = appendCSV(
                    new String[]{getResources().getString(R.string.csv_header_type),
                            getResources().getString(R.string.csv_header_date),
                            getResources().getString(R.string.csv_header_value),
                            getResources().getString(R.string.csv_header_unit),
                            getResources().getString(R.string.csv_header_manual),
                            getResources().getString(R.string.csv_header_additional_value),
                            getResources().getString(R.string.csv_header_notes)}, csvString);

            //go through each bg reading
            for (Glucose glucose : bgReadings) {
                long readingDate = glucose.getReadingDate();
                String additionalValue = "";
                // Meal tag 0 maps to the before-meal label and 1 to the after-meal label; any
                // other tag leaves the additional-value column empty.
                switch (glucose.getMealTag()) {
                    case 0:
                        additionalValue = getResources().getString(R.string.periods_before_meal);
                        break;
                    case 1:
                        additionalValue = getResources().getString(R.string.periods_after_meal);
                        break;
                    default:
                        break;
                }

                CSV csv = new CSV();
                csv.setItemType(String.valueOf(getResources().getString(R.string.csv_type_bg)));
                csv.setDate(readingDate);
                csv.setValue(CommonUtil.getGlucoseTextValue(context, glucose.getValue(), true, true));
                // The unit comes from the build settings, so every glucose row carries the current
                // unit of measure, matching the values converted in getEvents.
                csv.setUnit(buildSettingsGlobal.getUOM());
                csv.setManualString(glucose.isManual() ? getResources().getString(R.string.csv_manual_true) : getResources().getString(R.string.csv_manual_false));
                csv.setAdditionalValue(additionalValue);
                csv.setNotes(String.valueOf(glucose.getNotes()));

                listItems.add(csv);
            }

            //go through each event
            for (UserEvent userEvent : events) {
                long readingDate = userEvent.getReadingDate();
                String type = "";
                String unit = "";
                String additionalValue = "";

                // Event type 2 maps to carbs in grams, 3 to insulin in units with its kind as the
                // additional value, and 4 to activity in minutes; getEvents only adds types 2 to 4
                // to this list.
                switch (userEvent.getEventType()) {
                    case 2:
                        type = getResources().getString(R.string.csv_type_carbs);
                        unit = getResources().getString(R.string.csv_unit_grams);
                        break;
                    case 3:
                        type = getResources().getString(R.string.csv_type_insulin);
                        unit = getResources().getString(R.string.csv_unit_insulin_units);
                        // Insulin subtypes 0 to 3 map to the rapid, long, mix and nph strings; any
                        // other code falls into the other label.
                        switch (userEvent.getType()) {
                            case 0:
                                additionalValue = getResources().getString(R.string.event_detail_insulin_controller_rapid);
                                break;
                            case 1:
                                additionalValue = getResources().getString(R.string.event_detail_insulin_controller_long);
                                break;
                            case 2:
                                additionalValue = getResources().getString(R.string.event_detail_insulin_controller_mix);
                                break;
                            case 3:
                                additionalValue = getResources().getString(R.string.event_detail_insulin_controller_nph);
                                break;
                            default:
                                additionalValue = getResources().getString(R.string.event_detail_insulin_controller_other);
                                break;
                        }
                        break;
                    case 4:
                        type = getResources().getString(R.string.csv_type_activity);
                        unit = getResources().getString(R.string.csv_unit_min);
                        // Activity subtype 2 is moderate and 3 is intense; every other code,
                        // including 0 and 1, is exported as light.
                        switch (userEvent.getType()) {
                            case 2:
                                additionalValue = getResources().getString(R.string.activity_type_moderate);
                                break;
                            case 3:
                                additionalValue = getResources().getString(R.string.activity_type_intense);
                                break;
                            default:
                                additionalValue = getResources().getString(R.string.activity_type_light);
                                break;
                        }
                        break;
                    default:
                        break;
                }

                CSV csv = new CSV();
                csv.setItemType(String.valueOf(type));
                csv.setDate(readingDate);
                csv.setValue(buildSettingsGlobal.convertFloatToStrUOMLocal(userEvent.getValue(), true, true));
                csv.setUnit(String.valueOf(unit));
                // Events carry no manual flag, so their manual column stays empty.
                csv.setManualString("");
                csv.setAdditionalValue(additionalValue);
                csv.setNotes(String.valueOf(userEvent.getNotes()));

                listItems.add(csv);
            }

            // Sorting interleaves readings and events into one newest-first list; see
            // CSVDateCompare.
            Collections.sort(listItems, new CSVDateCompare());

            //create strings from each CSV object
            for (CSV csv : listItems) {
                // The date pattern follows the device's 24-hour setting; the 12-hour pattern
                // appends the AM/PM marker.
                String dateStr = CommonUtil.getDateTime(csv.getDate(), DateFormat.is24HourFormat(context) ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd hh:mm:ss a", false);

                csvString = appendCSV(
                        new String[]{csv.getItemType(),
                                String.valueOf(dateStr),
                                csv.getValue(),
                                csv.getUnit(),
                                csv.getManualString(),
                                csv.getAdditionalValue(),
                                csv.getNotes()}
                        , csvString);
            }

            // A byte order mark is printed first through the UTF-8 stream, so the file begins with
            // the UTF-8 BOM that spreadsheet apps use to detect the encoding.
            printStream.print('\uFEFF');
            printStream.write(csvString.getBytes());
            // Closing flushes the stream; only after this is the file complete for shareIntent.
            printStream.close();

        } catch (Exception e) {
            // Any failure is logged and rethrown, so the caller does not share the file as it
            // stands.
            RLog.e(TAG, "" + e.getLocalizedMessage());
            // Wrapping every failure in IOException lets both click branches handle a single
            // exception type.
            throw new IOException(e);
        }
    }

    /**
     * Prepares and grabs (if any) bg and event readings.
     *
     * @param timeRange number of days to include, ending today.
     */
    private void getEvents(int timeRange) {

        //reset our private variables for next time use
        bgReadings.clear();
        // Clearing all three lists makes each export start fresh; without it, rows from an earlier
        // click would be exported again beside the new ones.
        events.clear();
        listItems.clear();

        long endOfDay = DateTimeUtils.getEndOfTodayMillis();
        UtcCalendar revealCalendar = new UtcCalendar(false);
        // Going back timeRange - 1 days and taking the start of that day gives timeRange whole
        // days, today included; for example, 14 moves back 13 days, and the end is the end of
        // today.
        revealCalendar.add(Calendar.DAY_OF_MONTH, -timeRange + 1);
        long startOfDay = DateTimeUtils.getStartOfDayMillis(revealCalendar.getTimeInMillis());

        // Newest first; createCSV sorts the merged list again, so this order does not decide the
        // output.
        String sortOrder = "readingdate DESC";
        Cursor cursorBg = getApplicationContext().getContentResolver().query(UserResultsColumns.CONTENT_URI, null, GlucoseDao.getReadingsInTimeFrameClause(startOfDay, endOfDay), null, sortOrder);

        if (cursorBg != null) {
            // The count check keeps the do-while from reading an empty cursor, and moveToFirst
            // positions it on the first row before the loop reads it.
            if (cursorBg.getCount() != 0) {
                cursorBg.moveToFirst();
                do {
                    Glucose glucose = new Glucose();
                    glucose.setActive(cursorBg.getInt(cursorBg.getColumnIndex("active")));
                    glucose.setManual(cursorBg.getInt(cursorBg.getColumnIndex("ismanual")));
                    glucose.setNotes(cursorBg.getString(cursorBg.getColumnIndex("notes")));
                    // The stored integer value is converted into the local unit of measure before
                    // it is kept.
                    glucose.setValue(buildSettingsGlobal.convertToUOMLocal(cursorBg.getInt(cursorBg.getColumnIndex("value"))));
                    glucose.setUpdatedDate(cursorBg.getLong(cursorBg.getColumnIndex("dateupdated")));
                    glucose.setMealTag(cursorBg.getInt(cursorBg.getColumnIndex("tagtype")));
                    glucose.setReadingDate(cursorBg.getLong(cursorBg.getColumnIndex("readingdate")));
                    glucose.setRecordedDate(cursorBg.getLong(cursorBg.getColumnIndex("daterecorded")));

                    bgReadings.add(glucose);
                } while (cursorBg.moveToNext());
            }

            // Each cursor is closed once it has been read.
            cursorBg.close();
        }

        Cursor cursorEvents = getApplicationContext().getContentResolver().query(UserEventsColumns.CONTENT_URI,
                null, UserEventsDao.getReadingsInTimeFrameClause(startOfDay, endOfDay), null, sortOrder);

        if (cursorEvents != null) {
            if (cursorEvents.getCount() != 0) {
                cursorEvents.moveToFirst();
                do {
                    int eventType = cursorEvents.getInt(cursorEvents.getColumnIndex("eventtype"));
                    Glucose glucose;
                    UserEvent userEvent;
                    // The events table also holds glucose readings as type 1; these go into
                    // bgReadings so they export as glucose rows. Types 2 to 4 become UserEvent
                    // objects, and any other type is dropped.
                    switch (eventType) {
                        // glucose measurement stored as an event
                        case 1:
                            glucose = new Glucose();
                            glucose.setActive(cursorEvents.getInt(cursorEvents.getColumnIndex("active")));
                            glucose.setManual(cursorEvents.getInt(cursorEvents.getColumnIndex("ismanual")));
                            glucose.setNotes(cursorEvents.getString(cursorEvents.getColumnIndex("notes")));
                            glucose.setValue(buildSettingsGlobal.convertToUOMLocal(cursorEvents.getInt(cursorEvents.getColumnIndex("value"))));
                            glucose.setUpdatedDate(cursorEvents.getLong(cursorEvents.getColumnIndex("dateupdated")));
                            glucose.setMealTag(cursorEvents.getInt(cursorEvents.getColumnIndex("tagtype")));
                            glucose.setReadingDate(cursorEvents.getLong(cursorEvents.getColumnIndex("readingdate")));
                            glucose.setRecordedDate(cursorEvents.getLong(cursorEvents.getColumnIndex("daterecorded")));

                            bgReadings.add(glucose);
                            break;
                        // carbs, insulin and activity events
                        case 2:
                        case 3:
                        case 4:

                            userEvent = new UserEvent();
                            userEvent.setEventType(eventType);
                            userEvent.setUserId(cursorEvents.getString(cursorEvents.getColumnIndex("userid")));
                            // Event values are read as floats, while glucose values are read as
                            // integers and then converted.
                            userEvent.setValue(cursorEvents.getFloat(cursorEvents.getColumnIndex("value")));
                            userEvent.setNotes(cursorEvents.getString(cursorEvents.getColumnIndex("notes")));
                            userEvent.setType(cursorEvents.getInt(cursorEvents.getColumnIndex("type")));
                            userEvent.setDateRecorded(cursorEvents.getLong(cursorEvents.getColumnIndex("daterecorded")));
                            userEvent.setDateUpdated(cursorEvents.getLong(cursorEvents.getColumnIndex("dateupdated")));
                            userEvent.setTimeZoneRecorded(cursorEvents.getInt(cursorEvents.getColumnIndex("timezonerecorded")));
                            userEvent.setReadingDate(cursorEvents.getLong(cursorEvents.getColumnIndex("readingdate")));
                            userEvent.setActive(cursorEvents.getInt(cursorEvents.getColumnIndex("active")));

                            events.add(userEvent);
                            break;
                        default:
                            break;
                    }
                } while (cursorEvents.moveToNext());
            }

            cursorEvents.close();
        }
    }

    /**
     * Joins items with commas, ends the row with a newline, appends it to csvString and returns
     * the result; for example, ["a","b"] added to "" gives "a,b\n". Values are written exactly as
     * given.
     */
    private String appendCSV(String[] items, String csvString) {

        for (int i = 0; i < items.length; i++) {

            csvString += items[i];
            csvString += (i == (items.length - 1) ? "\n" : ",");
        }

        return csvString;
    }

    /**
     * Handles all sharing options.
     *
     * @param subject  is the subject of an email.
     * @param content  is the body of an email.
     * @param fileType is the file's mime type.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void shareIntent(String subject, String content, String fileType) {

        // The action is built from intentType and the file field, so a file must have been written
        // before this is called.
        Intent sharingIntent = null;
        Uri uri = Uri.fromFile(file);
        boolean showOpenOption = false;

        switch (intentType) {
            case EMAIL_INTENT:
                // The email carries the file as an attached stream and the body with the footer
                // string added after a blank line.
                sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setData(Uri.parse("mailto:"));
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, content + "\n\n" + getResources().getString(R.string.share_email_footer));
                sharingIntent.setType(fileType);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                hideProgressBar(emailProgressBar);
                showOpenOption = true;
                break;
            // Print hands the file to PrintManager through PrintAdapter. showOpenOption stays
            // false, so no chooser is started and the view intent created here goes unused.
            case PRINT_INTENT:
                sharingIntent = new Intent(Intent.ACTION_VIEW);
                PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
                String jobName = getString(R.string.summary_screen_title) + " Document";
                printManager.print(jobName, new PrintAdapter(file), null);
                hideProgressBar(printProgressBar);
                break;
            case OPEN_CSV_INTENT:
                // Both open cases show the file in a viewer for the given MIME type.
                sharingIntent = new Intent(Intent.ACTION_VIEW);
                sharingIntent.setDataAndType(uri, fileType);
                hideProgressBar(openInProgressBar);
                showOpenOption = true;
                break;
            case OPEN_PDF_INTENT:
                sharingIntent = new Intent(Intent.ACTION_VIEW);
                sharingIntent.setDataAndType(uri, fileType);
                hideProgressBar(openInProgressBar);
                showOpenOption = true;
                break;
            default:
                break;
        }

        if (showOpenOption) {
            // The chooser lets the user pick the receiving app, using the share_open_in string as
            // its title.
            startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_open_in)));
        }
    }

    /**
     * Shows a dialog whose NumberPicker steps through the indexes 0 to 2 of values while
     * displaying their labels, starting on the current label.
     */
    private void showTimeFramePicker() {

        timeFramePicker.setContentView(R.layout.dialog_event_custom);
        timeFramePicker.setTitle(getResources().getString(R.string.share_time_frame_title));

        final NumberPicker numberPicker = (NumberPicker) timeFramePicker.findViewById(R.id.dialog_number_picker);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(values.length - 1);
        numberPicker.setDisplayedValues(values);
        numberPicker.setValue(Arrays.asList(values).indexOf(timeFrame.getText()));
        // Blocking descendant focus stops the picker's inline text field from taking focus and
        // opening a keyboard.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        Button positiveButton = (Button) timeFramePicker.findViewById(R.id.button_positive);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen label becomes the time frame text, which every later click parses for
                // its day count.
                timeFrame.setText(values[numberPicker.getValue()]);
                timeFramePicker.dismiss();
                String selection;
                // The label is mapped back to fixed English analytics values so reports do not
                // depend on the localized text; any index past 1 reports "90 Days".
                if (timeFrame.getText().toString().equals(values[0])) {
                    selection = "14 Days";
                } else if (timeFrame.getText().toString().equals(values[1])) {
                    selection = "30 Days";
                } else {
                    selection = "90 Days";
                }
                Analytics.recordEvent(context, "Sharing", analyticsAction, selection);
            }
        });

        timeFramePicker.show();
    }

    /**
     * Called when the publish task succeeds, with the PDF report as Base64 text in message.
     */
    @Override
    public void finishPublishRequestWithSuccess(String message) {
        byte[] data = Base64.decode(message, Base64.DEFAULT);
        try {
            // The decoded bytes are written to the report file, and the file field now points
            // there, so shareIntent uses the PDF.
            file = new File(getExternalCacheDir(), context.getResources().getString(R.string.report_file_name));
            FileOutputStream os = new FileOutputStream(file);
            os.write(data);
            os.close();

            // The day count is parsed from the label, for example "30 Days" gives 30, and is
            // placed into the email body.
            int timeRange = Integer.parseInt(timeFrame.getText().toString().replaceAll("[^\\d.]", ""));

            // The intentType stored at click time decides whether this ends in an email, a viewer
            // or a print job.
            shareIntent(getResources().getString(R.string.report_email_subject), getResources().getString(R.string.report_email_content, timeRange), TYPE_PDF);
        } catch (IOException e) {
            RLog.e(TAG, "" + e.getLocalizedMessage());
            hideProgressBar(emailProgressBar);
            hideProgressBar(openInProgressBar);
            // The print bar only exists on KitKat and later, hence the null check.
            if (printProgressBar != null) {
                hideProgressBar(printProgressBar);
            }
            showErrorDialog();
        }
    }

    /**
     * A server error ends whichever action is pending: progress bars are hidden and the generic
     * error dialog is shown.
     */
    @Override
    public void finishPublishRequestWithErrors(ArrayList<ServerResponseError> errors) {
        hideProgressBar(emailProgressBar);
        hideProgressBar(openInProgressBar);
        if (printProgressBar != null) {
            hideProgressBar(printProgressBar);
        }

        Log.e("Error generating PDF", errors.toString());
        showErrorDialog();
    }

    @Override
    public void finishPublishRequestWithCancel() {
    }

    /**
     * Orders rows by date, newest first. compare(100, 200) returns 1, so the row dated 200 comes
     * first; equal dates return 0 and keep their order because Collections.sort is stable.
     */
    class CSVDateCompare implements Comparator<CSV> {

        @Override
        public int compare(CSV csv1, CSV csv2) {

            return (csv1.getDate() < csv2.getDate() ? 1 : (csv1.getDate() > csv2.getDate() ? -1 : 0));
        }
    }

    private void showProgressBar(ProgressBar progressBar) {
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    private void hideProgressBar(ProgressBar progressBar) {
        // INVISIBLE keeps the bar's layout space, so the buttons do not shift when it hides.
        progressBar.setVisibility(ProgressBar.INVISIBLE);
    }

    /**
     * Displays the generic response timeout error pop-up dialog, with the single button "ok" action
     */
    public void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.auth_popup_error_title);
        builder.setMessage(context.getString(R.string.network_error_timeout));
        // A null listener on the neutral button means pressing ok just dismisses the dialog.
        builder.setNeutralButton(R.string.app_common_ok, null);

        builder.create().show();
    }

    /**
     * One listener serves the time-frame text and all share buttons and switches on the clicked
     * view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int timeFramePdf;
            PublishAsyncTask publishAsyncTask;

            // Every character except digits and dots is stripped from the label before parsing;
            // for example, "90 Days" gives 90, which serves as the day count for both the CSV
            // query and the report request.
            timeFramePdf = Integer.parseInt(timeFrame.getText().toString().replaceAll("[^\\d.]", ""));

            // A task is created on every click, but only the PDF and print branches execute it; an
            // AsyncTask runs only once, so each request needs a new one.
            publishAsyncTask = new PublishAsyncTask(ShareReportActivity.this, context, PublishAsyncTask.PublishType.PUBLISH_PROGRESS_REPORT, timeFramePdf);

            switch (v.getId()) {
                case TIME_FRAME_RESOURCE_ID:
                    showTimeFramePicker();
                    break;
                case OPEN_RESOURCE_ID:
                    showProgressBar(openInProgressBar);

                    // PDF open waits for the asynchronous callback, while the CSV branch builds
                    // the file on the main thread and shares it at once.
                    if (isPDFScreen) {
                        intentType = IntentType.OPEN_PDF_INTENT;
                        publishAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Credentials[]{credentials});
                        Analytics.recordEvent(context, "Sharing", "PDF", "Open In");
                    } else {
                        try {
                            // getEvents has to run before createCSV, because it refills the lists
                            // that createCSV turns into rows.
                            getEvents(timeFramePdf);
                            createCSV();
                        } catch (IOException e) {
                            RLog.e(TAG, "" + e.getLocalizedMessage());
                            hideProgressBar(openInProgressBar);
                            showErrorDialog();
                            // Returning here skips sharing, so a failed export leaves only the
                            // hidden bar and the error dialog.
                            return;
                        }

                        intentType = IntentType.OPEN_CSV_INTENT;
                        shareIntent("", "", TYPE_CSV);
                        Analytics.recordEvent(context, "Sharing", "CSV", "Open In");
                    }
                    break;
                case EMAIL_RESOURCE_ID:
                    showProgressBar(emailProgressBar);
                    // intentType is set before the task starts so the success callback knows to
                    // email the PDF.
                    intentType = IntentType.EMAIL_INTENT;
                    if (isPDFScreen) {
                        publishAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Credentials[]{credentials});
                        Analytics.recordEvent(context, "Sharing", "PDF", "Email");
                    } else {
                        try {
                            getEvents(timeFramePdf);
                            createCSV();
                        } catch (IOException e) {
                            RLog.e(TAG, "" + e.getLocalizedMessage());
                            hideProgressBar(emailProgressBar);
                            showErrorDialog();
                            return;
                        }

                        // The subject dates are now and timeFramePdf days earlier, both formatted
                        // with Date.toString.
                        Calendar calendar = Calendar.getInstance();
                        String endDate = calendar.getTime().toString();
                        calendar.add(Calendar.DATE, -timeFramePdf);
                        String startDate = calendar.getTime().toString();

                        shareIntent(getResources().getString(R.string.csv_email_subject), getResources().getString(R.string.csv_email_content, startDate, endDate), TYPE_CSV);
                        Analytics.recordEvent(context, "Sharing", "CSV", "Email");
                    }
                    break;
                case PRINT_RESOURCE_ID:
                    // Print is only reachable on PDF screens from KitKat onward, so it always goes
                    // through the publish task, and its bar exists.
                    showProgressBar(printProgressBar);
                    intentType = IntentType.PRINT_INTENT;
                    publishAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Credentials[]{credentials});
                    break;
            }

        }
    };

    /**
     * Which action a pending share performs; it is set on click and read by shareIntent.
     */
    private enum IntentType {EMAIL_INTENT, PRINT_INTENT, OPEN_CSV_INTENT, OPEN_PDF_INTENT}
}
