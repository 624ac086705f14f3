/*
 * Loads one of several bundled demo data sets into the reading store and closes when done. A click
 * handler shows a loading dialog, clears all stored readings, then reads and sorts the chosen raw
 * resource, shifts each record's time so the newest lands on or before today, and saves them as
 * promises. A deferred manager waits on all saves, then syncs or logs a connectivity event before
 * finishing. Both the clear and the load failures go to one shared handler that dismisses the
 * dialog and shows an alert.
 */
package com.fenvevik.reveal.demo.activities;

import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.FailCallback;
import app.content.TrendCategory;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;
import app.databinding.ReportDetailBinding;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.Promise;
import sorting.MockDataSorter;

import androidx.appcompat.app.ActionBar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SyncBaseActivity;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class DemoDataSetActivity extends SyncBaseActivity {
    /**
     * Built once in the constructor, so the clear step and the load step report failures through
     * the same callback.
     */
    private final FailCallback errorHandler;
    @Inject
    DefaultDeferredManager dataSource;

    @Inject
    ReadingStore deviceService;

    private ReportDetailBinding binding;

    public DemoDataSetActivity() {
        //hook the error handling
        this.errorHandler = (FailCallback<Throwable>) this::showLoadError;
    }

    /**
     * Views are not wired in numeric order, so a view's number says nothing about which data set
     * it loads; valueText1 opens the mock data screen instead of loading a set.
     */
    private void bindClickListeners() {
        binding.valueText10.setOnClickListener(this::onDemoOption1Clicked);
        binding.valueText11.setOnClickListener(this::onDemoOption2Clicked);
        binding.valueText12.setOnClickListener(this::onDemoOption3Clicked);
        binding.valueText14.setOnClickListener(this::onDemoOption4Clicked);
        binding.valueText13.setOnClickListener(this::onDemoOption5Clicked);
        binding.valueText9.setOnClickListener(this::onDemoOption6Clicked);
        binding.valueText8.setOnClickListener(this::onDemoOption7Clicked);
        binding.valueText16.setOnClickListener(this::onDemoOption8Clicked);
        binding.valueText15.setOnClickListener(this::onDemoOption9Clicked);
        binding.valueText20.setOnClickListener(this::onDemoOption10Clicked);
        binding.valueText19.setOnClickListener(this::onDemoOption11Clicked);
        binding.valueText18.setOnClickListener(this::onDemoOption12Clicked);
        binding.valueText17.setOnClickListener(this::onDemoOption13Clicked);
        binding.valueText4.setOnClickListener(this::onDemoOption14Clicked);
        binding.valueText5.setOnClickListener(this::onDemoOption15Clicked);
        binding.valueText3.setOnClickListener(this::onDemoOption16Clicked);
        binding.valueText6.setOnClickListener(this::onDemoOption17Clicked);
        binding.valueText2.setOnClickListener(this::onDemoOption18Clicked);
        binding.valueText7.setOnClickListener(this::onDemoOption19Clicked);
        binding.valueText1.setOnClickListener(this::onMockDataClicked);
    }

    private void setupToolbar() {
        //Launch Toolbar setup.
        setSupportActionBar(binding.statsBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ico_back_arrow);

        }
        binding.statsBinding.titleText.setText("Documentation");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DemoDataSetActivity.class);
        context.startActivity(intent);
    }

    /**
     * Expects records sorted newest first, so the first record fixes a single offset that moves it
     * to today at its own time of day, or to yesterday if that time is still ahead of now. Every
     * later record gets the same offset, which keeps the gaps between readings. Example: now is
     * 10:00 and the newest record is at 14:30; today 14:30 is in the future, so it moves to
     * yesterday 14:30, and a record two hours older lands at 12:30 yesterday.
     */
    private List<Promise> createDemoRecords(ArrayList<MockDataSorter.SortableRecord> records) {
        // Flag, 0 until a device has been registered, so only one demo device is created per load.
        int serializedGlucose = 0;
        // Zero marks that no offset has been computed yet; the first loop pass always sets it.
        long timestamp = 0L;

        Calendar currentDate = new UtcCalendar(false);
        List<Promise> promiseList = new ArrayList<>();

        for (int index = 0; index < records.size(); index++) {
            final MockDataSorter.SortableRecord reading = records.get(index);
            final float value = reading.value;
            long readingTime;

            if (timestamp == 0L) {
                //Sets this readings calendar date to today but leaves the time of day intact.
                final Calendar readingCalendar = Calendar.getInstance();
                readingCalendar.setTimeInMillis(reading.timestamp);

                readingCalendar.set(
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH),
                        currentDate.get(Calendar.DAY_OF_MONTH));


                if (readingCalendar.getTimeInMillis() > currentDate.getTimeInMillis()) {
                    readingCalendar.add(Calendar.DAY_OF_MONTH, -1);
                }

                readingTime = readingCalendar.getTimeInMillis();
                // Offset applied to every following reading
                timestamp = readingTime - reading.timestamp;
            } else {
                readingTime = reading.timestamp + timestamp;
            }
            //Register a demo OneTouch device with the serial number of the first glucose reading.
            if (serializedGlucose == 0 && TrendCategory.fromCode(reading.code) == TrendCategory.GLUCOSE) {
                registerDemoDevice(((MockDataSorter.GlucoseRecord) reading).serialNumber);
                serializedGlucose = 1;
            }

            // Times are cut to the whole minute before saving, so two records in the same minute
            // get equal times.
            promiseList.add(readingRepository.addEvent(
                    TrendCategory.fromCode(reading.code),
                    value,
                    "",
                    -1,
                    new DateTime(readingTime).withSecondOfMinute(0).withMillisOfSecond(0),
                    null
            ));
        }
        return promiseList;
    }

    /**
     * Returns 1 when the second record is later, which puts the newest records first when used to
     * sort; createDemoRecords relies on that order.
     */
    private static int compareByTimestamp(MockDataSorter.SortableRecord m1, MockDataSorter.SortableRecord m2) {
        if (m2.timestamp > m1.timestamp) {
            return 1;
        }
        if (m2.timestamp < m1.timestamp) {
            return -1;
        }
        return 0;
    }

    /**
     * Runs only after every save has succeeded; the activity finishes whether or not a network is
     * available.
     */
    private void onDemoLoadFinished(MultipleResults results) {
        // Skips dismissing the dialog if the activity is already being torn down.
        if (!isFinishing()) {
            dismissLoginDialog();
        }

        if (NetworkUtils.isNetworkAvailable(this)) {
            // With a connection the new readings are synced at once; without one only an analytics
            // error is recorded.
            this.networkData.syncWithProfileFlag(false);
        } else {
            this.analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_ERROR, AnalyticsAction.ACTION_INTERNET_CONNECTION, UiLabel.LABEL_CONNECTIONS);
        }
        finish();
    }

    /**
     * Must be called after the store has been cleared, so the demo readings do not mix with
     * earlier data.
     */
    private void loadDataSet(int dataSetResourceId, Boolean readRequest) {
        final MockDataSorter readingSorter =
                new MockDataSorter(this, dataSetResourceId);

        ArrayList<MockDataSorter.SortableRecord> demoRecords = readingSorter.readRecords();
        demoRecords.sort((m1, m2) -> compareByTimestamp(m1, m2));

        List<Promise> readings = createDemoRecords(demoRecords);

        // The list is copied into an array because the manager's when takes varargs promises.
        dataSource.when(readings.toArray(new Promise[readings.size()])).
                done(this::onDemoLoadFinished)
                .fail((errorHandler));
    }

    /**
     * Does nothing when the activity is finishing, so no dialog is shown over a closing screen.
     */
    private void showLoadError(Throwable throwable) {
        if (!isFinishing()) {
            dismissLoginDialog();
            String message = throwable.getLocalizedMessage();
            DialogUtils.showSafeAlert(this, message);
        }
    }

    private void onDemoOption1Clicked(View view) {
        requestDataSet(R.raw.espanol);
    }

    private void onDemoOption10Clicked(View view) {
        requestDataSet(R.raw.no_tag_spanish);
    }

    private void onDemoOption11Clicked(View view) {
        requestDataSet(R.raw.no_tag_irregular);
    }

    private void onDemoOption12Clicked(View view) {
        requestDataSet(R.raw.no_tag);
    }

    private void onDemoOption13Clicked(View view) {
        requestDataSet(R.raw.highactlow);
    }

    private void onDemoOption14Clicked(View view) {
        requestDataSet(R.raw.allthree);
    }

    private void onDemoOption15Clicked(View view) {
        requestDataSet(R.raw.medactlow);
    }

    private void onDemoOption16Clicked(View view) {
        requestDataSet(R.raw.allschedule);
    }

    private void onDemoOption17Clicked(View view) {
        requestDataSet(R.raw.norm);
    }

    private void onDemoOption18Clicked(View view) {
        requestDataSet(R.raw.after);
    }

    private void onDemoOption19Clicked(View view) {
        requestDataSet(R.raw.high);
    }

    private void onDemoOption2Clicked(View view) {
        requestDataSet(R.raw.dawn);
    }

    private void onMockDataClicked(View view) {
        openMockData();
    }

    private void onDemoOption3Clicked(View view) {
        requestDataSet(R.raw.med);
    }

    private void onDemoOption4Clicked(View view) {
        requestDataSet(R.raw.low);
    }

    private void onDemoOption5Clicked(View view) {
        requestDataSet(R.raw.lows);
    }

    private void onDemoOption6Clicked(View view) {
        requestDataSet(R.raw.periwave);
    }

    private void onDemoOption7Clicked(View view) {
        requestDataSet(R.raw.pc_only);
    }

    private void onDemoOption8Clicked(View view) {
        requestDataSet(R.raw.prolongpeak);
    }

    private void onDemoOption9Clicked(View view) {
        requestDataSet(R.raw.complete);
    }

    /**
     * The dialog shown here is dismissed by either the finish path or the error path; clearing
     * finishes before the load starts.
     */
    private void requestDataSet(int resourceId) {
        showLoadingDialog();
        readingRepository.clearAll().done((readRequest) -> {
            loadDataSet(resourceId, readRequest);
        }).fail(errorHandler);
    }

    /**
     * Uses a fixed identifier and the Verio Flex type; only the serial number comes from the data
     * set.
     */
    private void registerDemoDevice(String serialNumber) {
        OneTouchDevice newDevice = new OneTouchDeviceBuilder().
                setIdentifier("00:11:22:AA:BB:CC").
                setSerialNumber(serialNumber).
                setOneTouchDeviceType(OneTouchDeviceType.VERIO_FLEX)
                .build();
        deviceService.registerDevice(newDevice, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReportDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ((OneTouchRevealApplication) getApplication()).getStartupComponent().inject(this);
        setupToolbar();
        bindClickListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow just closes this screen; the item is still passed to the base class.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void openMockData() {
        MockDataActivity.start(this);
    }
}
