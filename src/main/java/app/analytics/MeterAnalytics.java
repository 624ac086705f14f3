/*
 * Builds analytics events from meter activity, stores them locally, and later uploads and purges
 * them. Each report method fills an AnalyticsEventData, wraps it as a JSON AnalyticsEventRecord
 * with a label and a creation time, and passes the batch to EventDatabaseTasks to be saved.
 * Reports depend on FeatureFlags, and isTrackingEnabled must allow the label. When a saved batch
 * holds a BG_RECORD_INFO event, an upload round starts: the current time is stored, older events
 * are loaded and sent through AnalyticsUploader, and after completion the events before that time
 * are deleted.
 */
package app.analytics;

import app.ble.codec.AnalyticsPrefs;
import app.ble.codec.DateFormatting;
import app.ble.codec.DisplayStrings;
import app.ble.codec.FeatureFlags;
import analytics.AnalyticsEventRecord;
import app.events.ReadingSyncQueue;
import app.upload.UploadCallback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;
import com.fenvevik.devicesync.analytics.enums.AnalyticsTrackingFlag;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.licensecheck.NativeLicenseChecker;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.network.model.AnalyticsEventData;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MeterAnalytics extends AnalyticsBase {
    /**
     * Single instance, created lazily by getInstance, which keeps the first Context it was given.
     */
    private static MeterAnalytics instance;
    private final Context context;
    /**
     * Runs after AnalyticsUploader finishes a batch. It purges events older than the
     * EVENT_UPLOAD_TIME stored when the round began, so events saved while the upload was running
     * stay for the next round.
     */
    private final UploadCallback uploadTask = new UploadCallback() {
        @Override
        public void onUploadComplete() {
            long deletionStartTime = AnalyticsPrefs.getLong2(getContext(MeterAnalytics.this), "EVENT_UPLOAD_TIME");
            EventDatabaseTasks.deleteEventsBeforeAsync(getContext(MeterAnalytics.this), Instant.ofEpochMilli(deletionStartTime), getUploadListener(MeterAnalytics.this));
        }
    };

    /**
     * Receives the results from EventDatabaseTasks on its background threads and drives the cycle
     * of save, load, upload and delete.
     */
    private final ReadingSyncQueue uploadListener = new ReadingSyncQueue() {
        @Override
        public void onSaved(List<AnalyticsEventRecord> events) {
            // Only batches containing a BG_RECORD_INFO event start an upload round. The device and
            // app info batch saved during that round carries other labels, so it does not start
            // another round.
            boolean blGlucoseFound = false;
            for (AnalyticsEventRecord batchEvent : events) {
                if (batchEvent.getLabel().equals(AnalyticsEventLabel.BG_RECORD_INFO.toString())) {
                    blGlucoseFound = true;
                }
            }
            if (blGlucoseFound) {
                boolean isMeter = FeatureFlags.isEmulated();
                boolean isDemoMode = FeatureFlags.isDemoMode();

                if (isMeter || isDemoMode) {
                    uploadPendingEvents();
                    reportDeviceAndAppInfo();
                }
            }
        }

        @Override
        public void onDeleted() {
            // The stored load start time is left as it is, so a later purge still only removes
            // events saved before its own load started.
        }

        @Override
        public void onLoaded(List<AnalyticsEventRecord> events) {
            // An empty load skips the upload, so no purge follows in that round.
            if (events.size() > 0) {
                AnalyticsUploader.getInstance(getContext(MeterAnalytics.this)).upload(events, getUploadTask(MeterAnalytics.this));
            }
        }
    };
    /**
     * Scratch holder that every report method reassigns before use. It only ever holds the data of
     * the most recent event built.
     */
    private AnalyticsEventData currentRecord;

    /**
     * These static accessors let the anonymous callbacks reach this instance's context, callback
     * and listener.
     */
    static Context getContext(MeterAnalytics meterAnalytics) {
        return meterAnalytics.context;
    }

    static UploadCallback getUploadTask(MeterAnalytics meterAnalytics) {
        return meterAnalytics.uploadTask;
    }

    static ReadingSyncQueue getUploadListener(MeterAnalytics meterAnalytics) {
        return meterAnalytics.uploadListener;
    }

    private MeterAnalytics(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The id is set to 0 and the creation time to now. The data object is serialized to JSON at
     * this point, so later changes to the object do not alter the record.
     */
    private AnalyticsEventRecord createEventRecord(AnalyticsEventData currentRecord, AnalyticsEventLabel label) {
        AnalyticsEventRecord message = new AnalyticsEventRecord();
        message.setId(0);
        message.setEventGenerationTime(Instant.now());
        message.setLabel(label.toString());
        message.setEventData(new Gson().toJson(currentRecord));
        return message;
    }

    /**
     * Sort key that orders blood glucose records by their millisecond date, oldest first.
     */
    private static Instant toInstant (BloodGlucoseRecord record){
        return Instant.ofEpochMilli(record.getDate());
    }

    private void uploadEvents(ArrayList<AnalyticsEventRecord> messages) {
        EventDatabaseTasks.saveEventsAsync(context, messages, uploadListener);
    }

    /**
     * Later calls ignore their context argument and return the instance made by the first call.
     */
    public static MeterAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new MeterAnalytics(context);
        }
        return instance;
    }

    /**
     * Runs only when emulated; demo mode alone is not enough. The BG_TARGET_RANGE preference must
     * hold a BloodGlucoseTargetType constant name, which picks the label; for example, LOW becomes
     * TARGET_RANGE_LOW. The value is then saved as a one-event batch.
     */
    public void reportTargetRange( int value) {
        if (FeatureFlags.isEmulated()) {
            ArrayList<AnalyticsEventRecord> messages = new ArrayList<>();
            final String targettype = AnalyticsPrefs.getString2(context, "BG_TARGET_RANGE");

            currentRecord = new AnalyticsEventData();
            currentRecord.setTargetRangeValue(value);

            AnalyticsEventLabel analyticsEventLabel;
            switch (BloodGlucoseTargetType.valueOf(targettype)) {
                case LOW:
                    analyticsEventLabel = AnalyticsEventLabel.TARGET_RANGE_LOW;
                    break;
                case HIGH:
                    analyticsEventLabel = AnalyticsEventLabel.TARGET_RANGE_HIGH;
                    break;
                case BEFORE_MEAL_LOW:
                    analyticsEventLabel = AnalyticsEventLabel.BEFORE_MEAL_LOW;
                    break;
                case BEFORE_MEAL_HIGH:
                    analyticsEventLabel = AnalyticsEventLabel.BEFORE_MEAL_HIGH;
                    break;
                case AFTER_MEAL_LOW:
                    analyticsEventLabel = AnalyticsEventLabel.AFTER_MEAL_LOW;
                    break;
                case AFTER_MEAL_HIGH:
                    analyticsEventLabel = AnalyticsEventLabel.AFTER_MEAL_HIGH;
                    break;
                default:
                    analyticsEventLabel = null;
                    break;
            }
            if (isTrackingEnabled(analyticsEventLabel)) {
                messages.add(createEventRecord(currentRecord, analyticsEventLabel));
                uploadEvents(messages);
            }
        }
    }

    /**
     * Requires emulated or demo mode, a positive license check and an allowed label. ERROR values
     * get a prefix, so "timeout" is stored as "Meter Communication Error: timeout"; values for
     * other labels are kept as given.
     */
    public void reportEvent(AnalyticsEventLabel eventLabel, String value) {
        boolean isMeter = FeatureFlags.isEmulated();
        boolean isDemoMode = FeatureFlags.isDemoMode();

        if (isMeter || isDemoMode) {
            if (NativeLicenseChecker.isLicensed(context) && isTrackingEnabled(eventLabel)) {
                ArrayList<AnalyticsEventRecord> messages = new ArrayList<>();
                currentRecord = new AnalyticsEventData();
                if (eventLabel.equals(AnalyticsEventLabel.ERROR)) {
                    currentRecord.setEventValue("Meter Communication Error: " + value);
                } else {
                    currentRecord.setEventValue(value);
                }
                messages.add(createEventRecord(currentRecord, eventLabel));
                uploadEvents(messages);
            }
        }
    }

    /**
     * A non-null name must match an AnalyticsTrackingFlag constant, or valueOf throws before
     * anything is written. Null only clears the enabled flag and leaves the previous level stored,
     * so isTrackingEnabled returns false for every label until a level is set again.
     */
    public void setTrackingFlag(String trackingFlag) {

        if (trackingFlag != null) {
            AnalyticsPrefs.putString(context, "ANALYTICS_TRACKING_FLAG", AnalyticsTrackingFlag.valueOf(trackingFlag).toString());
            AnalyticsPrefs.putBoolean(context, "IS_ANALYTICS_FLAG_ENABLED", true);
        } else {
            AnalyticsPrefs.putBoolean(context, "IS_ANALYTICS_FLAG_ENABLED", false);
        }
    }

    /**
     * Runs only when emulated. It merges all map entries into one AnalyticsEventData and saves it
     * as a single event under the given label. Keys other than the six handled types set nothing.
     */
    public void reportTargetRanges( HashMap<BloodGlucoseTargetType, Integer> results, AnalyticsEventLabel eventLabel) {
        if (FeatureFlags.isEmulated()) {
            if (isTrackingEnabled(eventLabel)) {
                ArrayList<AnalyticsEventRecord> messages = new ArrayList<>();
                currentRecord = new AnalyticsEventData();
                for (HashMap.Entry<BloodGlucoseTargetType, Integer> entry : results.entrySet()) {
                    switch (entry.getKey()) {
                        case HIGH:
                            currentRecord.setTargetRangeHigh(entry.getValue());
                            break;
                        case LOW:
                            currentRecord.setTargetRangeLow(entry.getValue());
                            break;
                        case BEFORE_MEAL_HIGH:
                            currentRecord.setBeforeMealHigh(entry.getValue());
                            break;
                        case BEFORE_MEAL_LOW:
                            currentRecord.setBeforeMealLow(entry.getValue());
                            break;
                        case AFTER_MEAL_HIGH:
                            currentRecord.setAfterMealHigh(entry.getValue());
                            break;
                        case AFTER_MEAL_LOW:
                            currentRecord.setAfterMealLow(entry.getValue());
                            break;
                    }
                }
                messages.add(createEventRecord(currentRecord, eventLabel));
                uploadEvents(messages);
            }
        }
    }


    /**
     * Reports only records newer than the LAST_BG_RECORD_DATE high-water mark, each as its own
     * event under the given label, and saves them as one batch. If nothing qualifies, including
     * when tracking is off, it starts the upload round and the device and app report directly
     * instead of waiting for onSaved.
     */
    public void reportBloodGlucoseRecords(List<BloodGlucoseRecord> records, AnalyticsEventLabel  BgRecordInfo) {

        ArrayList<AnalyticsEventRecord> messages = new ArrayList<>();
        boolean isMeter = FeatureFlags.isEmulated();
        boolean isDemoMode = FeatureFlags.isDemoMode();


        if (isMeter || isDemoMode){
            boolean trackingEnabled = isTrackingEnabled(BgRecordInfo);
            if (trackingEnabled){
                String unit = AnalyticsPrefs.getString2(context, "UNIT_OF_MEASURE");

                // Sorts the caller's list in place by ascending date, so the high-water mark only
                // moves forward during the loop.
                records.sort(Comparator.comparing
                        (MeterAnalytics::toInstant));
                for (BloodGlucoseRecord record : records) {
                    // The mark is read again on each pass because the previous pass may have
                    // raised it. With a stored 1000 and dates 900, 1000, 1500, 1500, only the
                    // first 1500 is reported and the mark ends at 1500. Dates equal to the mark
                    // are skipped.
                    long lastSyncDate = AnalyticsPrefs.getLong2(context, "LAST_BG_RECORD_DATE");
                    if (record.getDate() > lastSyncDate) {
                        AnalyticsPrefs.putLong(context, "LAST_BG_RECORD_DATE", record.getDate());
                        currentRecord = new AnalyticsEventData();
                        currentRecord.setGlucoseValue( record.getValue());
                        currentRecord.setRecordDate(DateFormatting.formatUtcMillis(record.getDate()));
                        currentRecord.setTestType( DisplayStrings.testTypeToString(record.getTestType()));
                        currentRecord.setMealTag(DisplayStrings.mealTagToString(record.getMealTag()));
                        currentRecord.setComment(DisplayStrings.commentTypeToString(record.getComment()));
                        currentRecord.setBatteryLevel(record.getBatteryLevel());
                        currentRecord.setRecordError( DisplayStrings.recordErrorToString(record.getError()));
                        currentRecord.setEventTags( DisplayStrings.eventTagsToStrings(record.getEventTags()));
                        // Falls back to mg/dL when no unit preference is stored.
                        currentRecord.setUnitOfMeasure(unit != null ? unit : "mg/dL");
                        messages.add(createEventRecord(currentRecord, BgRecordInfo));
                    }
                }
            }
            // When there are new records, the upload round is left to onSaved, which starts it
            // only if the label passed was BG_RECORD_INFO.
            if (messages.size() > 0) {
                uploadEvents(messages);
            } else {
                uploadPendingEvents();
                reportDeviceAndAppInfo();
            }
        }
    }

    /**
     * The start time is stored before loading so that onUploadComplete purges against the same
     * instant that selected the loaded events.
     */
    public void uploadPendingEvents() {
        final Instant startTime = Instant.now();
        AnalyticsPrefs.putLong(context, "EVENT_UPLOAD_TIME", startTime.toEpochMilli());
        EventDatabaseTasks.loadEventsAsync(context, startTime, uploadListener);
    }

    /**
     * Requires emulated or demo mode and a license check. It builds up to two events, DEVICE_INFO
     * and APP_INFO, each only if its label is allowed, and saves them together as one batch.
     */
    public void reportDeviceAndAppInfo() {
        ArrayList<AnalyticsEventRecord> messages = new ArrayList<>();
        boolean isMeter = FeatureFlags.isEmulated();
        boolean isDemoMode = FeatureFlags.isDemoMode();

        if (isMeter || isDemoMode) {
            if (NativeLicenseChecker.isLicensed(context)) {
                if (isTrackingEnabled(AnalyticsEventLabel.DEVICE_INFO)) {

                    currentRecord = new AnalyticsEventData();
                    currentRecord.setDeviceModel(Build.MODEL);
                    currentRecord.setOsName("Android");
                    currentRecord.setOsVersion(Build.VERSION.RELEASE);
                    messages.add(createEventRecord(currentRecord, AnalyticsEventLabel.DEVICE_INFO));
                }

                if (isTrackingEnabled(AnalyticsEventLabel.APP_INFO)) {

                    String packageName = context.getApplicationContext().getPackageName();
                    String applicationName = context.getApplicationContext().getApplicationInfo().loadLabel(context.getPackageManager()).toString();

                    String appVersion;
                    try {
                        // If the package cannot be found, a fixed version string is reported
                        // instead.
                        appVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        appVersion = "4.9";
                    }
                    currentRecord = new AnalyticsEventData();
                    currentRecord.setAppVersion(appVersion);
                    currentRecord.setPackageName(packageName);
                    currentRecord.setAppName(applicationName);
                    messages.add(createEventRecord(currentRecord, AnalyticsEventLabel.APP_INFO));
                }
                uploadEvents(messages);
            }
        }
    }

}
