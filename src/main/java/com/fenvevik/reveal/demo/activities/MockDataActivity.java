/*
 * Turns demo data into stored app data: the user edits JSON in an input field or picks a JSON or
 * XML file, and the data is saved as readings from a registered mock meter. At start the field is
 * filled with a generated set holding one reading. Each switch toggle re-reads and re-formats the
 * field. Saving parses the field, can delete existing rows, inserts measurements, registers a
 * device and hands glucose records to syncService2, whose deferred result finishes the screen. The
 * mockData field is shared state: the parse and generate methods replace it and uploadRecords
 * reads it, so an upload uses whatever set was parsed or generated last.
 */
package com.fenvevik.reveal.demo.activities;

import app.clinicdata.DeviceDataSource;
import app.content.FieldType;
import app.databinding.SettingsFormBinding;
import entries.MockTimedEntry;
import logging.Logger;
import mock.MockDataSet;
import mock.MockDataSorter;
import mock.MockDevice;
import mock.MockGlucoseReading;
import mock.MockMeasurement;
import mock.MockSample;
import app.model.LastReadingResult;
import preferences.BooleanPreference;
import app.provider.contract.UserEventsContract;
import app.provider.contract.UserGoalSettingsContract;
import app.provider.contract.UserResultsContract;
import org.jdeferred.impl.DefaultDeferredManager;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.devicesync.enumeration.BloodGlucoseCommentType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.MealTag;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordBuilder;
import com.fenvevik.devicesync.model.BloodGlucoseValue;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.BaseActivity;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.entities.MeterDevice;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MockDataActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Height of innerLayout at the first layout pass, kept as the keyboard-closed baseline; 0
     * means not yet measured.
     */
    private int layoutHeight;
    /**
     * Source of the random glucose value in generated sample data.
     */
    private Random random = new Random();
    private SettingsFormBinding binding;
    /**
     * Set by readMockDataForm, exportMockDataJson and generateMockJson; read by saveMockData and
     * uploadRecords.
     */
    MockDataSet mockData;

    @Inject
    ReadingStore syncService2;
    @Inject
    DefaultDeferredManager eventTracker;
    @Inject
    BooleanPreference preferences;

    // Moves all entries so that the newest one falls on today.
    private void shiftDatesToToday() {
        // All three entry kinds go into one list so a single day count, taken from the newest
        // entry of any kind, shifts them all; a null array is skipped.
        List<MockTimedEntry> records = new ArrayList<>();

        if (mockData.samples != null)
            records.addAll(Arrays.asList(mockData.samples));

        if (mockData.glucoseReadings != null)
            records.addAll(Arrays.asList(mockData.glucoseReadings));

        if (mockData.measurements != null)
            records.addAll(Arrays.asList(mockData.measurements));

        records.sort(MockDataActivity::compareByDate);
        // compareByDate sorts newest first, so index 0 holds the newest entry. With no samples,
        // readings or measurements the list is empty and there is nothing to shift.
        if (records.isEmpty()) return;
        DateTime oldestDate = records.get(0).getTime();

        // Only whole days count. If the newest entry is 3 days and 5 hours old this gives 3, and
        // every entry gets shiftDays(3), so the gaps between entries stay the same.
        org.joda.time.Days oldestNumDaysFromNow = org.joda.time.Days.daysBetween(oldestDate, DateTime.now());

        for (MockTimedEntry record : records) {
            // addAll copies references to the array elements, so shifting here changes the entries
            // held in mockData in place.
            record.shiftDays(oldestNumDaysFromNow.getDays());
        }

    }
    /**
     * Parses the field with a plain ObjectMapper, then rebuilds the set with the three switch
     * states, so the switches and not the JSON decide the add, delete and timestamp flags. On any
     * exception, such as malformed JSON or a literal null document failing on the first field
     * access, it shows a dialog with the exception message and returns null.
     */
    private MockDataSet readMockDataForm() {
        MockDataSet mockData = null;
        try {
            binding.inputField.clearFocus();
            String json = binding.inputField.getText().toString();
            ObjectMapper mapper = new ObjectMapper();
            mockData = mapper.readValue(json, MockDataSet.class);
            MockDevice device = mockData.device;
            MockSample[] samples = mockData.samples;
            MockMeasurement[] measurements = mockData.measurements;
            MockGlucoseReading[] readings = mockData.glucoseReadings;
            // firstSwitch, secondSwitch and thirdSwitch give the add, delete and timestamp flags,
            // in that order.
            boolean addToExisting = binding.firstSwitch.isChecked();
            Boolean deleteExisting = binding.secondSwitch.isChecked();
            Boolean updateTimestamps = binding.thirdSwitch.isChecked();

            mockData = new MockDataSet(addToExisting, deleteExisting,
                    samples, measurements, device, readings, updateTimestamps);

        } catch (Exception e) {
            e.printStackTrace();
            AlertDialog.Builder errDialogBuilder = new AlertDialog.Builder(this);
            errDialogBuilder.setTitle("Error")
                    .setMessage(e.getMessage())
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show();
            return null;
        }

        return mockData;
    }

    /**
     * Each flag clears a whole table: the null selection deletes every row behind that URI.
     */
    private void deleteExistingData(boolean goalsExist, boolean readingsExist, boolean eventsExist) {

        if (goalsExist) {
            getContentResolver().delete(UserGoalSettingsContract.CONTENT_URI, null, null);
        }

        if (eventsExist) {
            getContentResolver().delete(UserEventsContract.CONTENT_URI, null, null);
        }

        if (readingsExist) {
            getContentResolver().delete(UserResultsContract.CONTENT_URI, null, null);
        }
    }

    /**
     * Needs an exact, case-sensitive match with one of the two names; null gives false.
     */
    public boolean isReflectDevice(String oneTouchDeviceType) {
        return oneTouchDeviceType != null && (oneTouchDeviceType.equals("OneTouchVerioReflect") || oneTouchDeviceType.equals("OneTouchUltraPlusReflect"));
    }

    /**
     * Builds one goal-settings row. frequency is written only for ACTIVITY measurements.
     * dateUpdated is the current time while thirdSwitch is checked, else 0, and dateRecorded keeps
     * only the calendar day.
     */
    private ContentValues toContentValues(MockMeasurement input) {
        ContentValues values = new ContentValues();
        values.put("type", input.getType().getValue());
        values.put("value", input.getValue());

        if (input.getType() == FieldType.ACTIVITY) {
            values.put("frequency", input.getFrequency().getDays());
        }

        values.put("dateUpdated", binding.thirdSwitch.isChecked() ? System.currentTimeMillis() : 0);
        values.put("dateRecorded", DateTimeUtils.formatDateInLocale("yyyy-MM-dd", input.getDate().toDate()));

        return values;
    }

    /**
     * Re-reads the form, which also replaces mockData and shows the error dialog on bad input,
     * then serializes it without null fields. Returns null if parsing or serializing fails.
     */
    private String exportMockDataJson() {
        try {
            ObjectMapper mapper = new ObjectMapper();
            mockData = readMockDataForm();
            if (mockData != null) {
                mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
                return mapper.writeValueAsString(mockData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // Indents the JSON text by brace and bracket depth, one line per value.
    private String prettyPrintJson(String json) {
        // An empty string is what generateMockJson and readUriText return on failure; it stays
        // empty.
        if (json.equals(""))
            return "";

        StringBuilder prettyJson = new StringBuilder();
        String indent = "";

        // Trace for {"a":[1,2]}: '{' writes "{", a newline and one tab; '"a":' is copied; '['
        // writes the current tab, "[", a newline and two tabs; '1' then ',' break the line; ']'
        // drops a tab and writes a newline, one tab and "]"; '}' gives a newline and "}". The
        // bracket line thus reads tab, "a", colon, tab, "[".
        for (int i = 0; i < json.length(); i++) {
            char letter = json.charAt(i);
            switch (letter) {
                case '{':
                case '[':
                    prettyJson.append(indent).append(letter).append("\n");
                    indent += "\t";
                    prettyJson.append(indent);
                    break;
                case '}':
                case ']':
                    // Removes one tab; with no tabs left the indent stays empty, so extra closers
                    // do not throw.
                    indent = indent.replaceFirst("\t", "");
                    prettyJson.append("\n").append(indent).append(letter);
                    break;
                case ',':
                    prettyJson.append(letter).append("\n").append(indent);
                    break;
                default:
                    prettyJson.append(letter);
                    break;
            }
        }

        return prettyJson.toString();
    }

    /**
     * Each reading becomes a blood-test record with fixed meal tag, comment, battery level 100 and
     * test counter 0; the value is narrowed to int. A null array gives an empty list.
     */
    private List<BloodGlucoseRecord> toBloodGlucoseRecords(MockGlucoseReading[] readings) {
        List<BloodGlucoseRecord> records = new ArrayList<>();

        if (readings != null)
            for (MockGlucoseReading reading : readings) {
                BloodGlucoseRecord record = new BloodGlucoseRecordBuilder()
                        .setValue(new BloodGlucoseValue((int) reading.getValue()))
                        .setDate(reading.getTime().getMillis())
                        .setTestType(BloodGlucoseTestType.BLOOD_TEST)
                        .setMealTag(MealTag.NO_TAG)
                        .setComment(BloodGlucoseCommentType.NO_COMMENT)
                        .setBatteryLevel(100)
                        .setTestCounter(0)
                        .build();

                records.add(record);
            }

        return records;
    }

    /**
     * Builds a set holding one reading at the current UTC time and a fixed demo serial, stores it
     * in mockData and returns it as JSON without null fields; returns an empty string on failure.
     */
    private String generateMockJson() {
        try {
            ObjectMapper mapper = new ObjectMapper();
            DateTime time = new DateTime(DateTimeZone.UTC);

            // nextInt(380) yields 0 to 379, so the value lies in 20 to 399.
            MockGlucoseReading reading = new MockGlucoseReading(20 + random.nextInt(380), time);
            MockDevice device = new MockDevice("KOTRDEMO");
            mockData = new MockDataSet(true, null, null, null,
                    device, new MockGlucoseReading[]{reading},  true);

            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);

            return mapper.writeValueAsString(mockData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Appends the last four characters of the serial to a fixed prefix: "ZOTRDEMO" gives the
     * prefix plus "DEMO". A serial shorter than four characters makes substring throw.
     */
    private String deviceNameFor(String serialNumber) {
        String name = "OneTouch ";

        String substring = serialNumber.substring(serialNumber.length() - 4, serialNumber.length());
        if (substring.length() < 2){
            name += "Demo";
        }
        else name += substring;

        return name;
    }

    /**
     * Reads the display name of the picked document and matches its suffix case-sensitively, so
     * "data.JSON" gives UNKNOWN. Any query failure also gives UNKNOWN, and the cursor is closed in
     * finally.
     */
    private DocumentType detectFileType(Uri uri) {
        Cursor meta = getContentResolver().query(uri, null, null, null, null, null);
        try {
            if (meta != null) {
                if (meta.moveToFirst()) {
                    String name = meta.getString(meta.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    if (!TextUtils.isEmpty(name)) {
                        if (name.endsWith(DocumentType.JSON.getExtension()))
                            return DocumentType.JSON;
                        else if (name.endsWith(DocumentType.EGRXML.getExtension()))
                            return DocumentType.EGRXML;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (meta != null && meta.isClosed() == false)
                meta.close();
        }

        return DocumentType.UNKNOWN;
    }

    /**
     * A null or empty serial falls back to a fixed demo serial. Its first character picks the
     * device type, and deviceNameFor gives both the device name and the model.
     */
    private OneTouchDevice createAndSaveDevice(String serialNumber) {
        if (serialNumber == null || serialNumber.equals(""))
            serialNumber = "ZOTRDEMO";

        char charType = serialNumber.charAt(0);
        OneTouchDeviceType type = OneTouchDeviceType.fromCharType(charType);

        String duplicatedInfo = deviceNameFor(serialNumber);
        OneTouchDevice device = new OneTouchDeviceBuilder()
                .setIdentifier(AppUtils2.generateUuid())
                .setSerialNumber(serialNumber)
                .setDeviceName(duplicatedInfo)
                .setModel(duplicatedInfo)
                .setManufacturer("OneTouch")
                .setOneTouchDeviceType(type)
                .build();


        if (isReflectDevice(type.toJsonValue()) && !preferences.isEnabled()) {
            preferences.setEnabled(true);
        }

        // The device is registered before records are synced, and onUploadSuccess deletes it again
        // by serial when no new readings are stored.
        syncService2.registerDevice(device, 0);

        return device;
    }

    /**
     * Returns the last upload test counter of the stored device with the same serial, or 0 when
     * none is found or its counter is not positive; uploadRecords passes it to syncRecords.
     */
    private int getExistingDeviceId(OneTouchDevice device) {
        DeviceDataSource deviceSource = new DeviceDataSource(this);
        MeterDevice existingDeviceModel = deviceSource.findDevice(device.getSerialNumber(), "serialnumber");

        int testcounter = 0;
        if (existingDeviceModel != null && existingDeviceModel.getLastUploadTestCounter() > 0) {
            testcounter = existingDeviceModel.getLastUploadTestCounter();
        }

        return testcounter;
    }

    // Sorts newest first.
    private static int compareByDate(MockTimedEntry x, MockTimedEntry y) {
        // Explicit comparisons avoid the overflow that narrowing a difference of two millisecond
        // longs to int could cause.
        long xDate = x.getTime().getMillis();
        long yDate = y.getTime().getMillis();

        if (xDate == yDate) return 0;
        else if (xDate > yDate) return -1;
        else return 1;
    }

    // Hides the cursor of the input field while the keyboard is closed.
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The first layout pass is taken as keyboard closed, since onCreate clears the field's
            // focus. If the baseline is 1200 and the keyboard shrinks the layout to 700, the
            // heights differ and the cursor is shown.
            if (MockDataActivity.this.layoutHeight == 0) {
                MockDataActivity.this.layoutHeight = binding.innerLayout.getHeight();
            }
            if (MockDataActivity.this.layoutHeight == binding.innerLayout.getHeight()) {
                binding.inputField.clearFocus();
                binding.inputField.setCursorVisible(false);
            } else {
                binding.inputField.setCursorVisible(true);
            }
        }
    };

    /**
     * Orders by counter, highest first.
     */
    private static int compareByCounter(MockDataSorter.SortableRecord x, MockDataSorter.SortableRecord y) {
        if (y.counter > x.counter) return 1;
        else if (y.counter < x.counter) return -1;
        else {
            return 0;
        }
    }

    /**
     * Each measurement becomes one goal-settings row; a null array inserts nothing.
     */
    private void insertMeasurements(MockMeasurement[] measurements) {
        if (measurements == null) return;

        for (MockMeasurement m : measurements) {
            ContentValues values = toContentValues(m);
            getContentResolver().insert(UserGoalSettingsContract.CONTENT_URI, values);
        }
    }

    /**
     * When new readings were stored, the first uploaded record's calendar day is compared with
     * today: 13 days back is under 14 and enables auto-sync, 14 does not. A network sync follows
     * only when a network is available. With no new readings the just-registered device is
     * removed. Both paths finish the screen.
     */
    private void onUploadSuccess(List<BloodGlucoseRecord> records, OneTouchDevice device, LastReadingResult lastReadingResult) {
        dismissLoginDialog();
        if (lastReadingResult.getTotalNewReadings() > 0) {
            final DateTime DATE = new DateTime(records.get(0).getDate());
            final DateTime TODAY_DATETIME = DateTime.now();
            final int NUM_DAYS_PAST_RECORDS_SHOULD_BE_UNDER = 14;
            LocalDate startDate = new LocalDate(DATE);
            LocalDate endDate = new LocalDate(TODAY_DATETIME);
            org.joda.time.Days daysBetween = Days.daysBetween(startDate, endDate);

            if (daysBetween.getDays() < NUM_DAYS_PAST_RECORDS_SHOULD_BE_UNDER) {
                autoSyncPreference.setValue(true);
            }

            if (NetworkUtils.isNetworkAvailable(this)) {
                networkData.syncWithProfileFlag(false);
            }
        } else {
            syncService2.deleteDevice(device.getSerialNumber());
        }

        finish();
    }

    /**
     * Logs the error and closes the screen without telling the user.
     */
    private void onUploadError(Throwable e) {
        dismissLoginDialog();
        Logger.error(e);
        finish();
    }

    private void onChooseFileClick(View ignore) {
        chooseFile();
    }

    private void onDocumentationClick(View ignore) {
        openDocumentation();
    }

    private void onSaveClick(View ignore) {
        saveMockData();
    }

    // Lets the input field scroll inside the scrolling parent.
    private static boolean onEditTextTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.inputField) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        return false;
    }

    /**
     * Dates are shifted first, so measurements inserted and readings converted afterwards carry
     * the shifted times. Records passed in from an XML file take precedence; a null or empty list
     * falls back to mockData's glucose readings.
     */
    private void uploadRecords(ArrayList<BloodGlucoseRecord> records) {
        MockDataSorter sorter = new MockDataSorter(mockData);
        if (mockData.shiftDates)
            shiftDatesToToday();

        sorter.getRecords().sort(MockDataActivity::compareByCounter);

        insertMeasurements(mockData.measurements);

        OneTouchDevice device = createAndSaveDevice(mockData.device.getSerialNumber());
        final List<BloodGlucoseRecord> recordsToUpload = (records != null && records.size() > 0) ?
                records : toBloodGlucoseRecords(mockData.glucoseReadings);

        // The success and error handlers each dismiss a dialog before finishing the screen.
        showSyncDialog();

        final int testCounter = getExistingDeviceId(device);

        // thirdSwitch is passed to syncRecords as well as deciding dateUpdated for measurements.
        syncService2.syncRecords(device, recordsToUpload, testCounter, binding.thirdSwitch.isChecked())
                .done(lastReadingResult -> onUploadSuccess(recordsToUpload, device, lastReadingResult))
                .fail(e -> onUploadError(e));
    }

    /**
     * Walks the XML events: a Records start tag creates the list, each Record start tag fills a
     * builder from its attributes, and the matching end tag adds the built record. Any exception,
     * such as a missing attribute making a string switch throw on null, a non-numeric value, or a
     * comment index outside BloodGlucoseCommentType, ends parsing with nothing uploaded.
     */
    private void parseEgrXml(String xml) {
        if (xml.equals("")) {
            return;
        }

        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = pullParserFactory.newPullParser();
            // Encodes as UTF-8; the null encoding passed to setInput lets the parser detect it
            // from the bytes.
            InputStream in_s = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));

            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in_s, null);

            ArrayList<BloodGlucoseRecord> records = null;
            BloodGlucoseRecordBuilder record = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for text events; name is only read in the tag branches.
                String name = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (name.equalsIgnoreCase("Records")) {
                            records = new ArrayList<>();
                        } else if (("Record").equals(name)) {
                            record = new BloodGlucoseRecordBuilder();
                            // The attribute value is passed to setDate unchanged, with no
                            // conversion to milliseconds.
                            record.setDate(Long.parseLong(parser.getAttributeValue("", "SecondsSince01Jan2000")));
                            String sampleType = parser.getAttributeValue("", "SampleType");
                            // SampleType "0" marks a blood test and "1" control solution; other
                            // values leave the test type unset.
                            switch (sampleType) {
                                case "0":
                                    record.setTestType(BloodGlucoseTestType.BLOOD_TEST);
                                    break;
                                case "1":
                                    record.setTestType(BloodGlucoseTestType.CONTROL_SOLUTION);
                                    break;
                            }

                            String corruptionFlag = parser.getAttributeValue("", "CorruptionFlag");
                            switch (corruptionFlag) {
                                case "0":
                                    record.setCorrupted(false);
                                    break;
                                case "1":
                                    record.setCorrupted(true);
                                    break;
                            }
                            record.setValue(new BloodGlucoseValue(Integer.parseInt(parser.getAttributeValue("", "Glucose"))));

                            String comment = parser.getAttributeValue("", "UserComment");
                            // An empty comment is treated as "0", the first
                            // BloodGlucoseCommentType constant.
                            if (comment.equals("")) {
                                comment = "0";
                            }

                            record.setMealTag(MealTag.NO_TAG);
                            // The comment number is used as an index into the enum's declared
                            // order.
                            record.setComment(BloodGlucoseCommentType.values()[Integer.parseInt(comment)]);
                            record.setTestCounter(Integer.parseInt(parser.getAttributeValue("", "TestCounter")));
                            record.setBatteryLevel(Integer.parseInt(parser.getAttributeValue("", "BatteryLevel")));
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        if(name.equalsIgnoreCase("Record") && record != null && records != null) {
                            records.add(record.build());
                        }
                        break;
                }

                eventType = parser.next();
            }

            // If no Records tag was seen the list is still null, and uploadRecords falls back to
            // mockData's readings.
            uploadRecords(records);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the lines without separators, so line breaks are lost. Returns an empty string if the
     * stream cannot be opened or read.
     */
    private String readUriText(Uri uri) {
        try {
            InputStream stream = getContentResolver().openInputStream(uri);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder sb = new StringBuilder();
            String s;
            while((s = reader.readLine()) != null) {
                sb.append(s);
            }
            stream.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Matched in onActivityResult to recognise the file picker's result.
     */
    private static final int READ_REQUEST_CODE = 99;

    private void loadSampleData() {
        String generatedJson = generateMockJson();
        // generateMockJson also replaces mockData, so a later XML import has a set to upload with.
        binding.inputField.setText(prettyPrintJson(generatedJson));
    }

    private void registerBackCallback() {
        OnBackPressedCallback backCallback =
                new OnBackPressedCallback(/* enabled setting */ true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Back is pressed... Return to parent
                        DemoDataSetActivity.start(MockDataActivity.this);
                    }
                };
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbarInclude.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        }

        binding.toolbarInclude.toolbarTitle.setText("Manual Entry");
    }

    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // Any MIME type is accepted; detectFileType decides from the file name afterwards.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), READ_REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            // Thrown when no app can handle the chooser intent.
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MockDataActivity.class);
        context.startActivity(intent);
    }

    /**
     * A parse error is shown by readMockDataForm's dialog and leaves the field text unchanged.
     */
    private void fillSampleJson() {
        try {
            String generatedJson = exportMockDataJson();
            if (generatedJson != null) {
                binding.inputField.setText(prettyPrintJson(generatedJson));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void chooseFile() {
        try {
            openFilePicker();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void openDocumentation() {
        MockDataDocumentActivity.start(this);
    }

    /**
     * The delete flag clears only tables whose array is present, even if empty: measurements clear
     * goal settings, glucose readings clear results, samples clear events. The null argument makes
     * uploadRecords use the readings from the JSON.
     */
    void saveMockData() {
        mockData = readMockDataForm();

        if (mockData != null) {
            if (mockData.deleteExisting) {
                boolean userEventsExist = mockData.measurements != null;
                boolean targetEventsExist = mockData.glucoseReadings != null;
                boolean eGRsExist = mockData.samples != null;
                deleteExistingData(userEventsExist, targetEventsExist, eGRsExist);
            }
            uploadRecords(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                if (resultData != null) {
                    Uri uri = resultData.getData();
                    DocumentType docType = detectFileType(uri);
                    switch (docType) {
                        case JSON:
                            // A JSON file is only loaded into the field for editing; an XML file
                            // is uploaded at once.
                            binding.inputField.setText(prettyPrintJson(readUriText(uri)));
                            break;
                        case EGRXML:
                            parseEgrXml(readUriText(uri));
                            break;
                        case UNKNOWN:
                            Toast.makeText(this, "This file is not supported", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        fillSampleJson();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneTouchRevealApplication app = (OneTouchRevealApplication) getApplication();
        // Injection must run before the injected fields are used.
        app.getStartupComponent().inject(this);

        binding = SettingsFormBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupToolbar();
        // Fills the field and mockData before the switch listeners exist.
        loadSampleData();
        binding.firstSwitch.setOnCheckedChangeListener(this);
        binding.secondSwitch.setOnCheckedChangeListener(this);
        binding.thirdSwitch.setOnCheckedChangeListener(this);
        // If a switch starts unchecked, these calls fire onCheckedChanged, which re-parses the
        // sample with the new switch states.
        binding.thirdSwitch.setChecked(true);
        binding.firstSwitch.setChecked(true);
        binding.inputField.clearFocus();
        binding.innerLayout.requestFocus();

        // Removed again in onDestroy so the listener stops touching the binding after destroy.
        binding.innerLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        binding.primaryButton.setOnClickListener(this::onChooseFileClick);
        binding.iconImage.setOnClickListener(this::onDocumentationClick);
        binding.secondaryButton.setOnClickListener(this::onSaveClick);
        binding.inputField.setOnTouchListener((v, event) -> onEditTextTouch(v, event));

        registerBackCallback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.innerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the home button through the dispatcher so it takes the same path as the
                // Back callback.
                getOnBackPressedDispatcher().onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * detectFileType only tests the JSON and EGRXML suffixes, so CSV and UNKNOWN are never
     * returned by a suffix match.
     */
    enum DocumentType {
        JSON(".json"),
        EGRXML(".egrxml"),
        CSV(".csv"),
        UNKNOWN(".");

        private String extension;

        DocumentType(String ext) {
            this.extension = ext;
        }

        public String getExtension() {
            return extension;
        }
    }
}
