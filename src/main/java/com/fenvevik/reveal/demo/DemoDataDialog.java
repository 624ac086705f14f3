/*
 * Builds a developer dialog for the summary screen whose buttons wipe the app's content-provider
 * tables and refill them with canned or generated readings, events, target ranges, time periods
 * and offices, or drive a simulated meter sync. Every button starts with clearDatabase, and all
 * but the c7 button end with close, which broadcasts that patterns need updating, dismisses the
 * dialog and re-runs the activity's onResume so the summary redraws. loadGlucoseSet writes one
 * meter device and a bulk batch of result rows. syncWithMeter splits a data set so that manual
 * rows go through loadGlucoseSet and meter rows are replayed by MockMeterManager. show must run
 * before anything reaches close, because close dismisses the dialog that show creates.
 */
package com.fenvevik.reveal.demo;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.contentprovider.tables.OfficeColumns;
import com.fenvevik.reveal.contentprovider.tables.UserDevicesColumns;
import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserNotesColumns;
import com.fenvevik.reveal.contentprovider.tables.UserRangesColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserTransfersColumns;
import com.fenvevik.reveal.controller.RangeController;
import com.fenvevik.reveal.dao.DeviceDao;
import com.fenvevik.reveal.dao.OfficeDao;
import com.fenvevik.reveal.dao.PeriodDao;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.dao.UserReminderDAO;
import com.fenvevik.reveal.entity.Device;
import com.fenvevik.reveal.entity.Office;
import com.fenvevik.reveal.entity.Period;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.UserReminder;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.test.HugeDataTestDataset;
import com.fenvevik.reveal.test.PatternTestData;
import com.fenvevik.reveal.test.ble.MockMeterCallback;
import com.fenvevik.reveal.test.ble.MockMeterManager;
import com.fenvevik.reveal.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Launches a demo data dialog from summary
 */
public class DemoDataDialog
{
    private static final String BRAZIL_SAO_PAULO_TIME_ZONE = "America/Sao_Paulo";
    private static final String EUROPE_LONDON_TIME_ZONE = "Europe/London";
    private static final String ASIA_QATAR_TIME_ZONE = "Asia/Qatar";

    /**
     * Application context, taken from the activity in the constructor; it is used for content
     * resolver, preference and system-service access so these calls do not hold on to the activity
     * itself.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private AlertDialog mDialog;
    /**
     * The owning activity; it supplies the inflater and the dialog builder's context, and close
     * and the reset button call its onResume and recreate.
     */
    private SummaryActivity mActivity;
    /**
     * Build-wide settings singleton; the mock paths read isMGDL from it to choose the unit flag
     * sent to the simulated meter.
     */
    private BuildSettingsGlobals mInstanceSetting;
    /**
     * Range and controller are created fresh on each reset-button press and are not used anywhere
     * else in this class.
     */
    private Range mRange;
    private RangeController mRangeController;
    /**
     * Set to true once loadGlucoseSet has written its device row for a non-empty data set; nothing
     * in this class sets it back to false.
     */
    public static boolean passHere = false;

    /**
     * Only stores references and looks up the settings singleton; no dialog exists until show is
     * called.
     */
    public DemoDataDialog(SummaryActivity activity)
    {
        mContext = activity.getApplicationContext();
        mLayoutInflater = activity.getLayoutInflater();
        mActivity = activity;
        mInstanceSetting = BuildSettingsGlobals.getInstance(mContext);
    }

    /** Clears the database */
    public void clearDatabase()
    {
        // Deletes every row of each table by passing a null selection; results, events, notes,
        // transfers, devices, offices and ranges are all emptied. Preferences, periods and
        // reminders are not touched here.
        mContext.getContentResolver().delete(UserResultsColumns.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(UserEventsColumns.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(UserNotesColumns.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(UserTransfersColumns.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(UserDevicesColumns.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(OfficeColumns.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(UserRangesColumns.CONTENT_URI, null, null);
    }

    /**
     * Writes the given rows as glucose results under one shared transfer id. On the first row it
     * also inserts a single device record, notifies its observers and marks the meter as synced in
     * default preferences. An empty list inserts no device and bulk-inserts an empty array.
     */
    public void loadGlucoseSet(ArrayList<DemoData.GlucoseRow> dataSet)
    {
        // Fixed transfer id shared by every result row in this batch, so all results of one load
        // count as a single upload.
        int userTransferId = 9999;
        int userId = 0;
        int active = 1;
        int patternId = 0; //We don't have pattern assigned by default
        int error = 0;
        Device device = new Device();
        // Result ids are built as this client id plus a generated unique part; when the preference
        // is missing the default is an empty string, so ids then hold only the generated part.
        String clientId = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_client_id", "");

        UtcCalendar cal = new UtcCalendar(false);

        // To improve performance, use bulkInsert() instead of insert()
        ArrayList<ContentValues> cvBulk = new ArrayList<>();

        // The following is a similar setup as inserting a device and its associated results
        // from a device upload. We only want to create a single transfer object for all the results
        int i = 0;
        // The counter i drives both the first-row setup and the per-row deviceresultid.
        for (DemoData.GlucoseRow glucoseRow : dataSet)
        {
            // The calendar is never advanced inside the loop, so every row in the batch gets the
            // same recorded and updated times; only readingDate differs from row to row.
            long	dateRecorded = cal.getTimeInMillis();
            long	dateUpdated = cal.getTimeInMillis();
            int     manual = glucoseRow.manual;
            int     tagType = glucoseRow.tag;
            long    readingDate = glucoseRow.readingDate;
            double  value = glucoseRow.value;
            int timeSet = glucoseRow.clockOff;
            String note = glucoseRow.notes;

            // Runs only once per call, on the first row, so a batch of any size yields one device
            // record and one set of transfer values. The serial number and clock-offset flag are
            // taken from that first row only.
            if(i==0) {
                String serialNumber = glucoseRow.serialNumber;

                ContentValues cvTransfer = new ContentValues();
                cvTransfer.put("id", userTransferId);
                cvTransfer.put("dateupdated", dateUpdated);
                cvTransfer.put("meterserial", serialNumber);
                // Counts the whole data set rather than the rows handled so far, e.g. a 3-row set
                // records 3 here even though this runs on the first row.
                cvTransfer.put("numberofresults", dataSet.size());
                cvTransfer.put("timeset", timeSet);
                cvTransfer.put("error", error);
                cvTransfer.put("userid", userId);

                DeviceDao deviceDao = new DeviceDao(mContext);
                // The device fields are fixed values and are not taken from the data rows; the
                // upload counts come from the data set size.
                device.setSerialNumber("XJR24ADBY");
                device.setDeviceName("OneTouch F04J");
                device.setActive(active);
                device.setNumberOfUploads(dataSet.size());
                device.setLastUpload(dateUpdated);
                device.setLastSync(dateUpdated);
                device.setLastUploadRecordCount(dataSet.size());
                // One more than the number of rows, e.g. a 3-row set stores 4 as the last upload
                // test counter.
                device.setLastUploadTestCounter(dataSet.size()+1);
                device.setIdentifier("00:11:22:AA:BB:CC");
                device.setDeviceModel("METERTYPES_ONETOUCHVERIOFLEX");
                deviceDao.insert(device);
                // Observers are notified only after the insert, so any listener that reads the
                // device table sees the new row.
                device.notifyObservers(device);
                // apply writes the flag asynchronously; the in-memory preferences already hold the
                // new value when this call returns.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                editor.putBoolean("METER_SYNCED", true);
                editor.apply();
                passHere = true;
            }

            // Insert result and use the caller's row number for the counter
            ContentValues cv = new ContentValues();
            // Each result gets its own generated id, so loading the same file twice creates new
            // rows instead of replacing earlier ones.
            cv.put("id", clientId + CommonUtil.generateUniqueID());
            cv.put("usertransferid", userTransferId);
            cv.put("daterecorded", dateRecorded);
            cv.put("dateupdated", dateUpdated);
            cv.put("ismanual", manual);
            cv.put("tagtype",tagType);
            cv.put("readingdate", readingDate);
            cv.put("value", value);
            cv.put("userid", userId);
            cv.put("active", active);
            cv.put("patternid",patternId);
            cv.put("isfuture", 0);
            cv.put("notes",note);
            cv.put("timezonerecorded", 0);
            // Numbered from 1 in data-set order, e.g. the third row gets deviceresultid 3.
            cv.put("deviceresultid", i+1);
            cvBulk.add(cv);

            i++;
        }



        // Copies the list into an array because bulkInsert takes an array of ContentValues;
        // entries keep the same order as the data set.
        ContentValues[] cvBulkArray = new ContentValues[cvBulk.size()];
        for(int j = 0; j < cvBulk.size(); j++)
        {
            cvBulkArray[j] = cvBulk.get(j);
        }
        // One bulkInsert call for all results, so the provider receives the whole batch at once
        // rather than one insert per row.
        mContext.getContentResolver().bulkInsert(UserResultsColumns.CONTENT_URI, cvBulkArray);
    }

    /**
     * Shared exit path for the buttons and for setTimezone. mDialog must already be set by show,
     * so close cannot run before the dialog has been built.
     */
    private void close()
    {

        // Local broadcast, so only receivers registered with LocalBroadcastManager in this app
        // process get it; it tells them stored patterns should be recomputed from the new data.
        Intent i = new Intent("com.fenvevik.reveal.patternsNeedUpdate");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);
        mDialog.dismiss();
        // Calls the activity's onResume directly so the summary reloads from the freshly written
        // tables without leaving the screen.
        mActivity.onResume();
    }

    @SuppressLint("InflateParams")
    public void show()
    {
        // Inflated with a null parent because AlertDialog attaches the view itself; the lint
        // warning about this is suppressed on the method.
        View v = mLayoutInflater.inflate(R.layout.developer_layout, null);

        Button bResetDatabase = (Button)v.findViewById(R.id.dialog_demo_button_reset);
        bResetDatabase.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The reset button empties the tables first, then writes default target ranges,
                // wipes several preference stores and finally recreates the activity.
                clearDatabase();

                //Reconfigure the target settings to default
                BuildSettingsGlobals instanceSettings = BuildSettingsGlobals.getInstance(mContext);

                // A new Range is handed to a new controller, which loads the current model, takes
                // the default values below and then saves them.
                mRange = new Range();
                mRangeController = new RangeController(mRange, mContext);
                // The new defaults are applied between these two messages, so keep the change
                // calls after MESSAGE_POPULATE_MODEL and before MESSAGE_SAVE_MODEL.
                mRangeController.handleMessage(RangeController.MESSAGE_POPULATE_MODEL);

                mRangeController.changeLowBeforeValue(instanceSettings.getBeforeMealLowDefault());
                // The overall low bound is set from the before-meal low default, so overall low
                // and before-meal low start out equal.
                mRangeController.changeLowValue(instanceSettings.getBeforeMealLowDefault());

                mRangeController.changeHighBeforeValue(instanceSettings.getBeforeMealHighDefault());

                mRangeController.changeLowAfterValue(instanceSettings.getAfterMealLowDefault());
                mRangeController.changeHighAfterValue(instanceSettings.getAfterMealHighDefault());
                // The overall high bound is set from the after-meal high default, so overall high
                // and after-meal high start out equal.
                mRangeController.changeHighValue(instanceSettings.getAfterMealHighDefault());

                mRangeController.handleMessage(RangeController.MESSAGE_SAVE_MODEL);

                // Clears every default preference, then reloads the defaults from the preferences
                // XML; passing true as readAgain makes the defaults apply even if they were
                // applied before.
                SharedPreferences pm = android.preference.PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = pm.edit();
                editor.clear();
                editor.apply();
                android.preference.PreferenceManager.setDefaultValues(mContext, R.xml.preferences, true);

                // The about-me store is opened with MODE_MULTI_PROCESS here, while the
                // mock-testers button opens the same store with MODE_PRIVATE; both write into the
                // same preferences file.
                SharedPreferences sp = mContext.getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editorAboutMe = sp.edit();
                editorAboutMe.putBoolean("AFTER_BEFORE_ON", false);
                editorAboutMe.apply();

                SharedPreferences prefs = mContext.getSharedPreferences("com.fenvevik.reveal.activity", Context.MODE_MULTI_PROCESS);
                // Removing IS_FIRST leaves that key missing in this store, so code that reads it
                // sees its default value again.
                prefs.edit().remove("IS_FIRST").apply();

                SharedPreferences prefs2 = mContext.getSharedPreferences("shared_preferences_target_settings", Context.MODE_MULTI_PROCESS);
                prefs2.edit().clear().apply();

                // close sends the broadcast and calls onResume before recreate, so the activity
                // redraws once from the cleared data and is then rebuilt as a whole.
                close();
                mActivity.recreate();

            }
        });

        Button bData1 = (Button)v.findViewById(R.id.dialog_demo_button_data1);
        bData1.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                // The third constructor argument is 1 for glucose files, while the mock-testers
                // button passes 2 for an event file; these buttons differ only in which raw
                // resource they load.
                DemoData demoData = new DemoData(mContext, R.raw.glucosedata5, 1);
                loadGlucoseSet(demoData.getGlucoseRowList());
                close();
            }
        });

        Button bData2 = (Button)v.findViewById(R.id.dialog_demo_button_data2);
        bData2.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                DemoData demoData = new DemoData(mContext, R.raw.glucosedata2, 1);
                loadGlucoseSet(demoData.getGlucoseRowList());
                close();
            }
        });

        Button bData3 = (Button)v.findViewById(R.id.dialog_demo_button_data3);
        bData3.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                DemoData demoData = new DemoData(mContext, R.raw.glucosedata3, 1);
                loadGlucoseSet(demoData.getGlucoseRowList());
                close();
            }
        });

        Button bData4 = (Button)v.findViewById(R.id.dialog_demo_button_data4);
        bData4.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                DemoData demoData = new DemoData(mContext, R.raw.glucosedata4, 1);
                loadGlucoseSet(demoData.getGlucoseRowList());
                close();
            }
        });

        Button bData5 = (Button)v.findViewById(R.id.dialog_demo_button_c1);
        bData5.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                // Pattern test buttons pair one of PatternTestData's data sets with one of its
                // ranges and let setupTestData write them; c1 through c6 differ only in that
                // pairing.
                PatternTestData data = new PatternTestData();
                data.setupTestData(mContext, data.dataSet1, data.range1);
                close();
            }
        });

        Button bData6 = (Button)v.findViewById(R.id.dialog_demo_button_c2);
        bData6.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                PatternTestData data = new PatternTestData();
                data.setupTestData(mContext, data.dataSet2, data.range1);
                close();
            }
        });

        Button bData7 = (Button)v.findViewById(R.id.dialog_demo_button_c3);
        bData7.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                PatternTestData data = new PatternTestData();
                data.setupTestData(mContext, data.dataSet3, data.range2);
                close();
            }
        });

        Button bData8 = (Button)v.findViewById(R.id.dialog_demo_button_c4);
        bData8.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                PatternTestData data = new PatternTestData();
                data.setupTestData(mContext, data.dataSet4, data.range3);
                close();
            }
        });

        Button bData9 = (Button)v.findViewById(R.id.dialog_demo_button_c5);
        bData9.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                PatternTestData data = new PatternTestData();
                data.setupTestData(mContext, data.dataSet5, data.range1);
                close();
            }
        });

        Button bData10 = (Button)v.findViewById(R.id.dialog_demo_button_c6);
        bData10.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                PatternTestData data = new PatternTestData();
                data.setupTestData(mContext, data.dataSet6, data.range1);
                close();
            }
        });

        Button bMockTesters = (Button)v.findViewById(R.id.dialog_demo_button_mock_testers);
        bMockTesters.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                // Mock testers loads events directly, then replays the glucose file through
                // syncWithMeter, then overwrites the profile preferences, the target range and the
                // day periods.
                DemoData demoGlucoseData = new DemoData(mContext, R.raw.glucosedata5, 1);
                DemoData demoEventData = new DemoData(mContext, R.raw.eventdata1, 2);
                loadEventSet(demoEventData.getEventRowList());
                try{
                    // If the mock sync is interrupted, the stack trace is printed and the
                    // remaining preference, range and period writes below still run.
                    syncWithMeter(demoGlucoseData.getGlucoseRowList());
                }
                catch (InterruptedException ex) {
                    ex.printStackTrace();}

                SharedPreferences sp = mContext.getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorAboutMe = sp.edit();
                editorAboutMe.putBoolean("RADIOBUTTON_PUMP", true);
                editorAboutMe.putBoolean("RADIOBUTTON_INJECTION", false);
                editorAboutMe.putBoolean("RADIOBUTTON_NONE", false);
                editorAboutMe.putBoolean("AFTER_BEFORE_ON", true);
                editorAboutMe.apply();

                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor2 = settings.edit();
                editor2.putBoolean("RADIOBUTTON_MALE", false);
                editor2.putBoolean("RADIOBUTTON_FEMALE", true);
                editor2.putBoolean("pref_carbs", false);
                editor2.apply();

                // Writes fixed range values through the DAO's update, which changes the existing
                // range rather than adding a second one.
                RangeDao rangeDao = new RangeDao(mContext);
                //create ranges
                Range range = new Range();
                range.rangeLow = 70f;
                range.lowBeforeMeal = 70f;
                range.lowAfterMeal = 70f;
                range.highBeforeMeal = 130f;
                range.highAfterMeal = 180f;
                range.rangeHigh = 180f;

                rangeDao.update(range);

                // Period boundaries are written as raw long values through PeriodDao's update,
                // replacing the current period settings.
                PeriodDao periodDao = new PeriodDao(mContext);
                Period period = new Period();
                period.setOvernightEnd(17400000);
                period.setMorningEnd(36000000);
                period.setAfternoonEnd(59400000);
                period.setEveningEnd(72000000);
                period.setNightEnd(0);
                periodDao.update(period);

                close();
            }
        });

        // The three fields feed the size arguments of HugeDataTestDataset; they are final so the
        // click listener below can read them.
        final EditText edh = (EditText)v.findViewById(R.id.editText_high) ;
        final EditText edr = (EditText)v.findViewById(R.id.editText_range) ;
        final EditText edl = (EditText)v.findViewById(R.id.editText_low) ;
        Button bData_range  = (Button)v.findViewById(R.id.dialog_demo_button_insert_mock);
        bData_range.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                clearDatabase();

                int rh;
                int rr;
                int rl = 5;

                // Parsing stops at the first bad field. If the high or range field is not a
                // number, all three values stay at or fall back to 5. If only the low field fails,
                // the parsed high and range values are replaced by 5 and low keeps its initial 5.
                // For example, inputs 10, 20, "x" end as 5, 5, 5.
                try {
                    rh = Integer.parseInt(edh.getText().toString());
                    rr = Integer.parseInt(edr.getText().toString());
                    rl = Integer.parseInt(edl.getText().toString());

                }
                catch (Exception e)
                {
                    rh = 5;
                    rr = 5;
                }
                // Builds the generated data set from the three sizes and writes its first data set
                // and first range.
                HugeDataTestDataset data = new HugeDataTestDataset(rh,rr,rl);
                data.setupTestData(mContext, data.dataSet1, data.range1);

                close();
            }
        });


        // The builder is created with the activity, not the application context, because an
        // AlertDialog needs an activity window to show in.
        AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        alert.setView(v);
        // The negative button only dismisses the dialog; it skips close, so no broadcast or
        // onResume happens when the dialog is closed this way.
        alert.setNegativeButton("Close", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        Button bData11 = (Button)v.findViewById(R.id.dialog_demo_button_c7);
        bData11.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {

                // Unlike the other buttons, c7 clears the tables and starts a mock sync but never
                // calls close, so the dialog stays open and the summary is not refreshed from
                // here. The callback only writes log lines for each mock outcome.
                clearDatabase();
                MockMeterCallback callback = new MockMeterCallback() {
                    @Override
                    public void mockFinished() {
                        RLog.d("MockMeter", "Mock finished!");
                    }

                    @Override
                    public void differentRanges() {
                        RLog.d("MockMeter", "Mock found different ranges!");
                    }

                    @Override
                    public void differentUOM() {
                        RLog.d("MockMeter", "Mock found different unit of measure!");
                    }

                    @Override
                    public void differentTime() {
                        RLog.d("MockMeter", "Mock found different times!");
                    }

                    @Override
                    public void mockError() {
                        RLog.e("MockMeter", "Mock finished with error!");
                    }
                };

                // Three fixed readings, one per day, with the newest reading first.
                int[] valuesGlucoseList = new int[]{700, 140, 16};

                long[] timeStamps = new long[valuesGlucoseList.length];
                // Entry i is dated i days before now: index 0 is today, index 1 is yesterday and
                // index 2 is two days ago.
                for (int i = 0; i < timeStamps.length; i++) {
                    UtcCalendar calendar = new UtcCalendar();
                    // Subtracting i days from today's date
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - i);
                    long timeStamp = calendar.getTimeInMillis ();
                    // Subtracting 01-01-2000 timestamp in milliseconds
                    int currentTime = (int)((timeStamp - 946684800000L) / 1000);
                    timeStamps[i] = currentTime;
                }
                int UOM;


                // Unit flag for the mock: mg/dL when the build uses it, otherwise mmol/L.
                if (mInstanceSetting.isMGDL()) {
                    UOM = MockMeterCallback.UOM_MGDL;
                } else {
                    UOM = MockMeterCallback.UOM_MMOL;
                }
                // The mock is told it holds as many tests as there are readings, here 3.
                int TestCounter = valuesGlucoseList.length; //Number of mock tests
                try {
                    MockMeterManager mockMeterUtils = new MockMeterManager(mContext, callback);
                    // Uses the callback's fixed low and high range constants; the null final
                    // argument is passed where syncWithMeter passes its control-solution list.
                    mockMeterUtils.prepareMock(valuesGlucoseList, timeStamps, MockMeterCallback.LOW_RANGE, MockMeterCallback.HIGH_RANGE, UOM, TestCounter, null);
                    mockMeterUtils.runMockSync();
                } catch (Exception e) {
                    RLog.e(DemoDataDialog.class.getSimpleName(), "" + e.getLocalizedMessage());
                }
            }

        });

        Button bData13 = (Button)v.findViewById(R.id.dialog_demo_button_c8);
        bData13.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
               clearDatabase();
                // Loads office rows from a raw resource and inserts them one by one, then closes
                // the dialog and shows how many rows the loaded set held.
                OfficeDemoData demoData = new OfficeDemoData(mContext, R.raw.officedata);
                loadOfficeSet(demoData.getDataSet());
                close();
                Toast.makeText(mContext,"Inserted " + demoData.getDataSet().size() + " offices!", Toast.LENGTH_SHORT).show();
            }
        });


        // The dialog is created only after every listener is attached; assigning mDialog here is
        // what lets close dismiss it later.
        mDialog = alert.create();
        mDialog.show();
    }

    /**
     * Inserts each event row with its own insert call, so unlike loadGlucoseSet the provider gets
     * one request per row. Every event is stored with userid 1 and a fresh id made from the client
     * id plus a generated part.
     */
    public void loadEventSet(ArrayList<DemoData.EventRow> eventDataSet)
    {
        String clientId = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_client_id", "");

        for (DemoData.EventRow eventRow : eventDataSet)
        {
            ContentValues cv = new ContentValues();
            cv.put("id", clientId + CommonUtil.generateUniqueID());
            cv.put("userid", 1);
            cv.put("eventtype", eventRow.eventType);
            cv.put("value", eventRow.value);
            cv.put("notes", eventRow.notes);
            cv.put("daterecorded", eventRow.dateRecorded);
            cv.put("dateupdated", eventRow.dateUpdated);
            // The time zone, reading date, type and active flag are copied from each row as they
            // are, with no conversion.
            cv.put("timezonerecorded", eventRow.timeZoneRecorded);
            cv.put("readingdate", eventRow.readingDate);
            cv.put("type", eventRow.type);
            cv.put("active", eventRow.active);

            mContext.getContentResolver().insert(UserEventsColumns.CONTENT_URI, cv);
        }
    }

    /** Load the specified set of demo data */
    public void loadOfficeSet(ArrayList<OfficeDemoData.OfficeDemoRow> dataSet) {
        // Each demo row becomes one Office with its clinic, patient-request, doctor and phone
        // details set from that row, then is inserted on its own.
        OfficeDao officeDao = new OfficeDao(mContext);
        for (OfficeDemoData.OfficeDemoRow officeDemoRow : dataSet) {
            Office office = new Office();
            office.setClinicInformation(officeDemoRow.id, officeDemoRow.mName, officeDemoRow.mClinicCode);
            office.setPatientClinicInformation(officeDemoRow.mRequestId, officeDemoRow.mStatus);
            office.setHcpInformation(officeDemoRow.mDoctorFirstName, officeDemoRow.mDoctorLastName);
            office.setPhone(officeDemoRow.mPhone);

            officeDao.insert(office);
        }
    }


    /**
     * Creates a repeating reminder relative to the current date.
     * @param frequency One of the UserReminder frequency types
     * @param resourceTitleId The string resource to populate title with
     * @param bodyDescription A constant string to populate the body with
     * @param counter To compute a triggering date relative to a frequency
     */
    private void createReminder(int frequency, int resourceTitleId, String bodyDescription, int counter) {

        // Builds a reminder trigger time from the current local date and time fields, moves it
        // ahead by one period for annual, monthly or daily reminders, and stores it as an
        // available reminder with the given repeat type.
        Calendar calendar = Calendar.getInstance();
        // The current local time fields are copied into the UtcCalendar, then moved ahead
        // according to the frequency.
        UtcCalendar utcCal = new UtcCalendar();

        utcCal.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        utcCal.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + counter);
        utcCal.set(Calendar.SECOND, calendar.get(Calendar.SECOND));
        utcCal.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
        utcCal.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        utcCal.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        utcCal.set(Calendar.YEAR, calendar.get(Calendar.YEAR));

        // An annual frequency moves the year ahead by one. Other values keep the current year.
        utcCal.set(Calendar.YEAR, frequency == UserReminder.REMINDER_ANNUALLY ?
                calendar.get(Calendar.YEAR) + 1 : calendar.get(Calendar.YEAR));
        // A monthly frequency moves the month ahead by one; other values keep the current month.
        utcCal.set(Calendar.MONTH, frequency == UserReminder.REMINDER_MONTHLY ?
                calendar.get(Calendar.MONTH) + 1 : calendar.get(Calendar.MONTH));
        // A daily frequency moves the day of the year ahead by one; other values keep the current
        // day of the year.
        utcCal.set(Calendar.DAY_OF_YEAR, frequency == UserReminder.REMINDER_DAILY ?
                calendar.get(Calendar.DAY_OF_YEAR) + 1 : calendar.get(Calendar.DAY_OF_YEAR));

        utcCal.set(Calendar.MINUTE, utcCal.get(Calendar.MINUTE) + counter);

        // The reminder is written through UserReminderDAO; its title is resolved from the string
        // resource id at the time of creation.
        UserReminderDAO userReminderDao = new UserReminderDAO(mContext);
        UserReminder userReminder = new UserReminder();

        // The computed time is stored as the update date. The repeat type is the given frequency
        // and the status is available.
        userReminder.setDateUpdated(utcCal.getTimeInMillis());
        userReminder.setBody(bodyDescription);
        userReminder.setTitle(mContext.getString(resourceTitleId));
        userReminder.setRepeatType(frequency);
        userReminder.setStatus(UserReminder.REMINDER_STATUS_AVAILABLE);

        userReminderDao.insert(userReminder);
    }

    /**
     * Splits the data set by the manual flag. Rows with manual equal to 1 are inserted directly
     * through loadGlucoseSet, and every other row is queued as a meter reading and replayed by
     * MockMeterManager as if it came from a meter upload.
     */
    private void syncWithMeter(ArrayList<DemoData.GlucoseRow> dataSet) throws InterruptedException
    {
        // Parallel lists: index k in each list refers to the same meter reading, so all five must
        // be appended together and stay the same length.
        List<Integer> valuesGlucoseList = new ArrayList<>();
        List<Boolean> controlSolution = new ArrayList<>();
        List<Long> timeStampConverted = new ArrayList<>();
        List<String> noteList = new ArrayList<String>();
        List<Integer> tagTypeList = new ArrayList<Integer>();

        MockMeterCallback callback = new MockMeterCallback() {
            @Override
            public void mockFinished() {
                RLog.d("MockMeter", "Mock finished!");
            }

            @Override
            public void differentRanges() {
                RLog.d("MockMeter", "Mock found different ranges!");
            }

            @Override
            public void differentUOM() {
                RLog.d("MockMeter", "Mock found different unit of measure!");
            }

            @Override
            public void differentTime() {
                RLog.d("MockMeter", "Mock found different times!");
            }

            @Override
            public void mockError() {
                RLog.e("MockMeter", "Mock finished with error!");
            }
        };
        int UOM;

        // Chooses the unit flag the mock reports, mg/dL or mmol/L, from the build setting, the
        // same way the c7 button does.
        if (mInstanceSetting.isMGDL()) {

            UOM = MockMeterCallback.UOM_MGDL;
        } else {

            UOM = MockMeterCallback.UOM_MMOL;

        }
        String note;
        ArrayList<DemoData.GlucoseRow> glucoseRowsList = new ArrayList<DemoData.GlucoseRow>();
        for (DemoData.GlucoseRow glucoseRow : dataSet) {
            int     manual = glucoseRow.manual;
            int tagType = glucoseRow.tag;
            int value = glucoseRow.value;
            note = glucoseRow.notes;
            // Any manual value other than 1 counts as a meter reading. Meter readings are never
            // marked as control solution, and their notes and tag types are carried over
            // unchanged.
            if(manual!=1) {
                // Seconds since 01-01-2000
                long timeStampMs = (glucoseRow.readingDate - 946684800000L) / 1000;
                valuesGlucoseList.add(value);
                controlSolution.add(false);
                noteList.add(note);
                timeStampConverted.add(timeStampMs);
                tagTypeList.add(tagType);
            }
            else
            {
                // Manual rows keep their millisecond reading dates because they bypass the mock
                // and go straight to loadGlucoseSet.
                glucoseRowsList.add(glucoseRow);
            }
        }

        // Runs before the mock sync, so manual results and the device row written by
        // loadGlucoseSet exist before the simulated upload begins. If no row is manual, nothing is
        // inserted here and no device row is written.
        loadGlucoseSet(glucoseRowsList);

        // The test count equals the number of meter rows queued above, e.g. 10 rows with 4 manual
        // give 6.
        int TestCounter = valuesGlucoseList.size(); //Number of mock tests
        try {
            // An InterruptedException from the mock is caught here and its stack trace printed, so
            // it does not reach the mock-testers button through this path.
            MockMeterManager mockMeterUtils = new MockMeterManager(mContext, callback);
            // The same low and high range as the single-reading mock.
            mockMeterUtils.prepareMock(valuesGlucoseList, timeStampConverted, MockMeterCallback.LOW_RANGE, MockMeterCallback.HIGH_RANGE, UOM, TestCounter, controlSolution, noteList, tagTypeList);
            mockMeterUtils.runMockSync();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the device time zone through AlarmManager using the given zone id, which needs the
     * platform's time-zone permission, then runs close; the dialog must already have been shown.
     */
    public void setTimezone(String string)
    {
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        am.setTimeZone(string);
        this.close();
    }

    public void disableBluetooth(){
        // getSystemService may return null on devices without Bluetooth support, so the adapter is
        // reached only when a manager exists.
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            // Asks the default Bluetooth adapter to turn off; the call returns without waiting for
            // the adapter state to change.
            bluetoothManager.getAdapter().disable();
        }
    }

    }
