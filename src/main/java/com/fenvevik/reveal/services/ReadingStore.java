/*
 * Stores glucose readings and meter records synced from OneTouch meters through the app's content
 * providers, and reads meter rows back as DeviceTimestamp objects. syncRecords is the main path:
 * it drops corrupted records, then runs a task on the injected executor that splits the rest by
 * whether a matching stored row is inactive. That task reactivates those rows, removes readings
 * already stored within three minutes, writes a transfer row and a result row per new reading,
 * updates the meter's upload counters and resolves a promise. registerDevice likewise inserts a
 * meter row off the calling thread. Meter types are saved as tag strings and mapped back by a pair
 * of switch methods that must stay in step.
 */
package com.fenvevik.reveal.services;

import app.clinicdata.DeviceDataSource;

import app.model.LastReadingResult;
import app.model.Measurement;

import app.provider.contract.UserDevicesContract;
import app.provider.contract.UserResultsContract;
import app.provider.contract.UserTransfersContract;

import app.syncerrors.CrashReporter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import preferences.StringPreference;

import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.enumeration.MealTag;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.MeterDevice;
import com.fenvevik.reveal.entities.ReadingBuffer;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DeviceTimestamp;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.sqlcipher.database.SQLiteDatabase;

import org.joda.time.DateTime;

import org.jdeferred.Promise;
import org.jdeferred.android.DeferredAsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ReadingStore {
    /**
     * One day, 86,400,000 ms; added to the UtcCalendar time to set the cutoff for future readings.
     */
    private static final long DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    /**
     * Half-width of the window, 180,000 ms, that removeDuplicates uses to match an incoming
     * reading against stored ones with the same value.
     */
    private static final long TOLERANCE_MILLIS = TimeUnit.MINUTES.toMillis(3);

    private final Context context;
    private final ExecutorService executor;
    /**
     * Supplies the low and high bounds that clampValue applies to every stored value and every
     * lookup by value.
     */
    private final GlucoseUnitFormatter valueRange;
    /**
     * Only its getAppVersion value is read, as input to AppUtils2.appendUuid when building result
     * and device ids.
     */
    private final StringPreference session;
    private final DeviceDataSource deviceRepo;
    /**
     * Receives failure reports when a device row or a transfer row cannot be saved.
     */
    private final CrashReporter syncTracker;

    @Inject
    public ReadingStore(
            Context context,
            ExecutorService executor,
            GlucoseUnitFormatter valueRange,
            StringPreference session,
            DeviceDataSource repository,
            CrashReporter syncTracker
    ) {
        this.context = context;
        this.executor = executor;
        this.valueRange = valueRange;
        this.session = session;
        this.deviceRepo = repository;
        this.syncTracker = syncTracker;
    }

    /**
     * Rewrites each user_results row whose value and readingdate equal the record's clamped value
     * and date, and returns how many rows changed; syncRecords calls it for rejected records with
     * active true, which reactivates them. It uses the same match criteria as queryActiveFlag, so
     * a row found there is the row updated here. The mockValue argument goes to ismanual, while
     * testcounter comes from the record's anchor.
     */
    private int updateResult(
            BloodGlucoseRecord record, boolean active, int mealTagCode, int mockValue, String note, long dateUpdated, int eventTag) {
        // Clamped the same way as on insert, so an out-of-range reading is looked up by the value
        // it was stored with.
        float value = this.clampValue(record.getValue());

        long readingDate = this.recordDate(record);

        // query criteria
        String where = "value = ? AND readingdate = ?";
        String[] args = new String[]{String.valueOf(value), String.valueOf(readingDate)};

        // prepare new values
        ContentValues values = new ContentValues();
        values.put("userid", 0);
        values.put("patternid", 0);
        values.put("tagtype", mealTagCode);
        values.put("ismanual", mockValue);
        values.put("value", value);
        values.put("notes", note);
        values.put("dateupdated", dateUpdated);
        values.put("timezonerecorded", 0);
        values.put("deviceresultid", 0);
        values.put("active", active ? 1 : 0);
        values.put("testcounter", record.getAnchor());
        values.put("eventtags", eventTag);

        // update
        ContentResolver resolver = this.context.getContentResolver();
        return resolver.update(UserResultsContract.CONTENT_URI, values, where, args);
    }

    /**
     * Limits value to one below the low bound and one above the high bound from valueRange; e.g.
     * with bounds 20 and 600, 700 becomes 601, 5 becomes 19 and 150 is unchanged. Because readings
     * are clamped before storing, every lookup by value clamps first as well.
     */
    private float clampValue(float value) {
        return Math.max(
                this.valueRange.getLowValue(false) - 1,
                Math.min(this.valueRange.getHighValue(false) + 1, value));
    }

    private long recordDate(BloodGlucoseRecord record) {
        return record.getDate();
    }

    /**
     * Maps a meter type to the tag saved in the devicetype column; deviceTypeFromTag is its
     * inverse, so a new type needs a case in both. VERIO_FLEX and any unlisted type share the
     * default tag, and a null type makes the switch throw NullPointerException.
     */
    private String meterTypeTag(OneTouchDeviceType type) {
        switch (type) {
            case VERIO_FLEX:
            default:
                return "METERTYPES_ONETOUCHVERIOFLEX";
            case SELECT_PLUS_FLEX:
                return "METERTYPES_ONETOUCHSELECTPLUSFLEX";
            case VERIO_REFLECT:
                return "METERTYPES_ONETOUCHVERIOREFLECT";
            case SELECT_PLUS2:
                return "METERTYPES_ONETOUCHSELECTPLUS2";
            case ULTRA_PLUS_FLEX:
                return "METERTYPES_ONETOUCHULTRAPLUSFLEX";
            case VERIO_VUE:
                return "METERTYPES_ONETOUCHVERIOVUE";
            case ULTRA_PLUS_REFLECT:
                return "METERTYPES_ONETOUCHULTRAPLUSREFLECT";
        }
    }

    /**
     * Returns the active flag of the first stored result matching the record's clamped value and
     * date, or -1 when no row matches or no cursor comes back. syncRecords treats -1 and 1 as
     * acceptable and any other flag as a reading to reactivate.
     */
    private int queryActiveFlag(BloodGlucoseRecord record) {
        float value = this.clampValue(record.getValue());

        long date = this.recordDate(record);

        // query criteria
        String where = "value = ? AND readingdate = ?";
        String[] args = new String[]{String.valueOf(value), String.valueOf(date)};

        // query results
        ContentResolver resolver = this.context.getContentResolver();
        Cursor cursor = resolver
                .query(UserResultsContract.CONTENT_URI, new String[]{"active"}, where
                        , args, null
                );

        int active = -1;

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                active = cursor
                        .getInt(cursor.getColumnIndex("active"));
            }
            cursor.close();
        }

        return active;
    }

    /**
     * Turns a stored devicetype tag back into a meter type; an unrecognised tag falls back to
     * VERIO_FLEX, and a null tag makes the string switch throw NullPointerException.
     */
    private OneTouchDeviceType deviceTypeFromTag(String tag) {
        switch (tag) {
            default:
                return OneTouchDeviceType.VERIO_FLEX;
            case "METERTYPES_ONETOUCHSELECTPLUSFLEX":
                return OneTouchDeviceType.SELECT_PLUS_FLEX;
            case "METERTYPES_ONETOUCHVERIOREFLECT":
                return OneTouchDeviceType.VERIO_REFLECT;
            case "METERTYPES_ONETOUCHSELECTPLUS2":
                return OneTouchDeviceType.SELECT_PLUS2;
            case "METERTYPES_ONETOUCHULTRAPLUSFLEX":
                return OneTouchDeviceType.ULTRA_PLUS_FLEX;
            case "METERTYPES_ONETOUCHVERIOVUE":
                return OneTouchDeviceType.VERIO_VUE;
            case "METERTYPES_ONETOUCHULTRAPLUSREFLECT":
                return OneTouchDeviceType.ULTRA_PLUS_REFLECT;
        }
    }

    /**
     * Inserts one user_results row for a new reading and returns the URI the provider gives back;
     * syncRecords counts a non-null URI as an inserted row. The record argument is the raw integer
     * reading, clamped here before storing.
     */
    private Uri insertReading(
            int record,
            long date,
            long transferId,
            long dateRecorded,
            boolean active,
            boolean afterCalendarDay,
            int mockValue,
            int eventTag,
            MealTag tag
    ) {
        ContentValues values = new ContentValues();

        // unique id
        String id = AppUtils2.appendUuid(this.session.getAppVersion());

        // normalized value
        float value = this.clampValue(record);

        // timezone
        long timeInMillis = System.currentTimeMillis();
        TimeZone timezone = TimeZone.getDefault();
        // Offset of the default zone at this moment, converted to seconds; e.g. a zone two hours
        // ahead of UTC gives 7,200,000 ms and stores 7200.
        int tzOffset = timezone.getOffset(timeInMillis) / 1000;

        // populate
        values.put("id", id);
        values.put("userid", 0);
        values.put("usertransferid", transferId);
        values.put("patternid", 0);
        values.put("isfuture", afterCalendarDay ? 1 : 0);
        // Stored one below the MealTag value, e.g. a tag whose value is 1 is saved as 0.
        values.put("tagtype", tag.getValue() - 1);
        values.put("ismanual", 0);
        values.put("value", value);
        values.put("notes", "");
        values.put("daterecorded", dateRecorded);
        values.put("dateupdated", dateRecorded);
        values.put("timezonerecorded", tzOffset);
        values.put("deviceresultid", 0);
        values.put("readingdate", date);
        // Subtracts the zone offset in milliseconds from the reading date; with the two-hour
        // example, eventtimestamp is date minus 7,200,000.
        values.put("eventtimestamp", date + (timezone.getOffset(timeInMillis) * -1));
        // A future reading is stored inactive whatever active says.
        values.put("active", active && !afterCalendarDay ? 1 : 0);

        // Callers pass the record's anchor here, so this column receives the meter's test counter.
        values.put("testcounter", mockValue);
        values.put("eventtags", eventTag);

        // insert
        ContentResolver cr = this.context.getContentResolver();
        return cr.insert(UserResultsContract.CONTENT_URI, values);
    }

    /**
     * Writes one user_transfers row describing a sync batch and returns its URI; syncRecords
     * parses the row id from it and attaches that id to each reading of the batch.
     */
    private Uri insertUploadRecord(long dateUpdated, int numberOfResults, String meterSerialNumber) {
        ContentValues values = new ContentValues();

        // populate
        values.put("userid", 0);
        values.put("numberofresults", numberOfResults);
        values.put("meterserial", meterSerialNumber);
        values.put("timeset", 0);
        values.put("error", 0);
        values.put("dateupdated", dateUpdated);

        // insert
        ContentResolver cr = this.context.getContentResolver();
        return cr.insert(UserTransfersContract.CONTENT_URI, values);
    }

    /**
     * True when the record's date is at or after the time UtcCalendar reports plus one day; e.g. a
     * reading stamped exactly 24 hours past that time counts as future, one a millisecond earlier
     * does not.
     */
    public static boolean isAfterCalendarDay(BloodGlucoseRecord record) {
        Calendar calendar = new UtcCalendar();
        long today = calendar.getTimeInMillis();

        return record.getDate() >= today + DAY_MILLIS;
    }

    /**
     * True when both timestamps are positive and differ by under 181 whole seconds; integer
     * division makes 180,999 ms pass and 181,000 ms fail. A zero start, as for the first record in
     * syncRecords, never matches.
     */
    private boolean isWithinThreeMinutes(long start, long end) {
        return (start > 0 && end > 0 && Math.abs(end - start) / 1000 < 181);
    }

    /**
     * Drops each buffered record for which user_results already holds a row with the same value
     * and a readingdate within three minutes either side, inclusive at both ends. The raw integer
     * value is compared here, not the clamped one.
     */
    private void removeDuplicates(ReadingBuffer records) {
        SQLiteDatabase db = RevealDatabaseHelper.getInstance(context).openReadable();

        // Walks from the last index down so that removeRecord(i) only shifts entries that have
        // already been checked.
        for (int i = records.getCount() - 1; i >= 0; i--) {
            BloodGlucoseRecord next = records.getRecords().get(i);
            long date = this.recordDate(next);
            int value = next.getValue();

            // E.g. a reading at 1,000,000 ms searches readingdate from 820,000 to 1,180,000.
            String query = "SELECT DISTINCT active " +
                    "FROM user_results " +
                    "WHERE " +
                    "value = " + value + " AND " +
                    "readingdate BETWEEN " + (date - TOLERANCE_MILLIS) + " AND " + (date + TOLERANCE_MILLIS);

            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // already stored
                    records.removeRecord(i);
                }
                cursor.close();
            }
        }
    }

    /**
     * Inserts a user_devices row for the meter on the injected executor and returns a promise that
     * resolves true when the provider returns a URI, or false after reporting the failure to
     * syncTracker. lastupload and lastsync both start at the current time and the upload counters
     * at zero.
     */
    public Promise<Boolean, Throwable, Void> registerDevice(@NonNull final OneTouchDevice device, final int numberOfUploads) {
        DeferredAsyncTask<Void, Void, Boolean> insertDevice = new DeferredAsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackgroundSafe(Void... params) {
                boolean result = false;

                ContentValues values = new ContentValues();

                // unique device id
                String id = AppUtils2.appendUuid(session.getAppVersion());

                // user id
                int userId = 0;

                // last sync & upload date
                long lastSyncDate = DateTimeUtils.toUtcMillisOfDate(DateTime.now());

                // populate
                values.put("deviceid", id);
                values.put("userid", userId);

                // Display name from the last four characters of the serial, e.g. serial ABC12345
                // gives OneTouch 2345; substring needs a serial of at least four characters.
                String name = String
                        .format(
                                "OneTouch %s",
                                device
                                        .getSerialNumber()
                                        .substring(device.getSerialNumber().length() - 4)
                        );
                values.put("identifier", device.getIdentifier());
                values.put("serialnumber", device.getSerialNumber());
                values.put("devicename", name);
                values.put("devicemodel", device.getModelNumber());
                values.put("active", 1);
                values.put("numberofuploads", numberOfUploads);
                values.put("lastupload", lastSyncDate);
                values.put("lastsync", lastSyncDate);
                values.put("lastuploadrecordcount", 0);
                values.put("lastuploadtestcounter", 0);
                values.put("bleVersion", device.getBleSoftwareRevision());
                values.put("firmwareVersion", device.getFirmwareVersion());
                // Saved as a tag string so that deviceTypeFromTag can rebuild the type when rows
                // are read back.
                values.put("devicetype", meterTypeTag(device.getType()));

                // insert
                ContentResolver cr = context.getContentResolver();
                Uri uri = cr.insert(UserDevicesContract.CONTENT_URI, values);

                if (uri != null) {
                    result = true;
                }

                if (!result) {
                    // report the failure
                    syncTracker.onDeviceInfoSaveFailed(device);
                }

                return result;
            }
        };
        insertDevice.executeOnExecutor(executor);
        return insertDevice.promise();
    }

    /**
     * Looks up the meter by serial number and passes that same object to deviceRepo.saveDevice
     * without changing it here.
     */
    public void deleteDevice(String deviceSerialNumber) {
        MeterDevice device = this.deviceRepo
                .findDevice(deviceSerialNumber, "serialnumber");
        this.deviceRepo.saveDevice(device);
    }

    /**
     * When either stored version is null, overwrites both firmware and BLE versions with the given
     * values and saves; when both are present nothing is written, even if the new values differ.
     */
    public void fillMissingVersions(OneTouchDevice device, String firmVers, String bleVers) {
        MeterDevice dbDevice = this.deviceRepo
                .findDevice(device.getSerialNumber(), "serialnumber");
        if (dbDevice.getFirmwareVersion() == null || dbDevice.getBleVersion() == null) {
            dbDevice.setFirmwareVersion(firmVers);
            dbDevice.setBleVersion(bleVers);
            this.deviceRepo.updateDevice(dbDevice);
        }
    }

    /**
     * Returns the device row with the greatest lastsync, or null when the table is empty or no
     * cursor comes back. The LIMIT rides in the sort-order argument so only one row is read.
     * Unlike the other readers, it leaves the BLE and firmware versions unset.
     */
    public DeviceTimestamp getLastSyncedDevice() {
        ContentResolver resolver = this.context.getContentResolver();
        Cursor cursor = resolver
                .query(UserDevicesContract.CONTENT_URI, null, null, null, "lastsync DESC LIMIT 1");

        DeviceTimestamp device = null;

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                long lastSync = cursor.getLong(cursor.getColumnIndex("lastsync"));
                String deviceType = cursor.getString(cursor.getColumnIndex("devicetype"));

                OneTouchDevice otd = new OneTouchDeviceBuilder()
                        .setIdentifier(cursor.getString(cursor.getColumnIndex("identifier")))
                        .setSerialNumber(cursor.getString(cursor.getColumnIndex("serialnumber")))
                        .setModel(cursor.getString(cursor.getColumnIndex("devicemodel")))
                        .setDeviceName(cursor.getString(cursor.getColumnIndex("devicename")))
                        .setOneTouchDeviceType(deviceTypeFromTag(deviceType))
                        .build();
                device = new DeviceTimestamp(otd, lastSync);
            }
            cursor.close();
        }

        return device;
    }

    /**
     * Returns the first row whose identifier equals the argument, with versions filled in, or null
     * when nothing matches.
     */
    public DeviceTimestamp getDeviceByIdentifier(String identifier) {
        ContentResolver resolver = this.context.getContentResolver();
        Cursor cursor = resolver
                .query(UserDevicesContract.CONTENT_URI, null, "identifier = ?", new String[]{identifier}, null);

        DeviceTimestamp device = null;

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                long lastSync = cursor.getLong(cursor.getColumnIndex("lastsync"));
                String deviceType = cursor.getString(cursor.getColumnIndex("devicetype"));

                OneTouchDevice otd = new OneTouchDeviceBuilder()
                        .setIdentifier(cursor.getString(cursor.getColumnIndex("identifier")))
                        .setSerialNumber(cursor.getString(cursor.getColumnIndex("serialnumber")))
                        .setModel(cursor.getString(cursor.getColumnIndex("devicemodel")))
                        .setDeviceName(cursor.getString(cursor.getColumnIndex("devicename")))
                        .setOneTouchDeviceType(deviceTypeFromTag(deviceType))
                        .setBleVersion(cursor.getString(cursor.getColumnIndex("bleVersion")))
                        .setFirmwareVersion(cursor.getString(cursor.getColumnIndex("firmwareVersion")))
                        .build();
                device = new DeviceTimestamp(otd, lastSync);
            }
            cursor.close();
        }

        return device;
    }

    /**
     * Builds one DeviceTimestamp per device row; the LinkedHashSet keeps cursor order, and an
     * empty table gives an empty collection.
     */
    public Collection<DeviceTimestamp> getAllDevices() {
        AbstractCollection<DeviceTimestamp> devices = new LinkedHashSet<>();

        ContentResolver resolver = this.context.getContentResolver();
        Cursor cursor = resolver.query(UserDevicesContract.CONTENT_URI, null, null, null, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    long lastSync = cursor.getLong(cursor.getColumnIndex("lastsync"));
                    String deviceType = cursor.getString(cursor.getColumnIndex("devicetype"));

                    OneTouchDevice otd = new OneTouchDeviceBuilder()
                            .setIdentifier(cursor.getString(cursor.getColumnIndex("identifier")))
                            .setSerialNumber(cursor.getString(cursor.getColumnIndex("serialnumber")))
                            .setModel(cursor.getString(cursor.getColumnIndex("devicemodel")))
                            .setDeviceName(cursor.getString(cursor.getColumnIndex("devicename")))
                            .setOneTouchDeviceType(deviceTypeFromTag(deviceType))
                            .setBleVersion(cursor.getString(cursor.getColumnIndex("bleVersion")))
                            .setFirmwareVersion(cursor.getString(cursor.getColumnIndex("firmwareVersion")))
                            .build();
                    devices.add(new DeviceTimestamp(otd, lastSync));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return devices;
    }

    /**
     * Corrupted records are filtered here on the calling thread; the rest of the work runs on the
     * executor, and the promise resolves with the number of rows inserted, whether any reading lay
     * in the future, and whether the meter type reports isReflectMeter. maxTestCounter ends up on
     * the device row as its last upload test counter.
     */
    public Promise<LastReadingResult, Throwable, Void> syncRecords(
            final OneTouchDevice device,
            List<BloodGlucoseRecord> unfiltered,
            final int maxTestCounter,
            final boolean hasMoreRecords
    ) {
        final List<BloodGlucoseRecord> filtered = new ArrayList<>();
        for (BloodGlucoseRecord record : unfiltered) {
            if (!record.isCorrupted()) {
                filtered.add(record);
            }
        }

        DeferredAsyncTask<Void, Void, LastReadingResult> syncMeter = new DeferredAsyncTask<Void, Void, LastReadingResult>() {
            // A record with no stored match (-1) or an active match (1) is accepted; any other
            // stored flag sends it to rejected. Accepted records then lose any with a stored row
            // of the same value within three minutes, so an active exact match is neither inserted
            // nor updated.
            private void partitionRecords(ReadingBuffer accepted, ReadingBuffer rejected) {
                for (BloodGlucoseRecord record : filtered) {
                    int active = queryActiveFlag(record);

                    if (active == -1 || active == 1) {
                        accepted.addRecord(record);
                    } else {
                        rejected.addRecord(record);
                    }
                }

                removeDuplicates(accepted);
            }

            // Reloads the meter row by serial, stamps last upload and last sync with now, adds one
            // to the upload count, and records how many readings this sync touched: new plus
            // reactivated, e.g. 5 accepted and 2 rejected give 7.
            private void updateDeviceInfo(ReadingBuffer rejected, int uploadCount, long dateUpdated, int maxTestCounter) {
                // last sync & upload date
                long lastSyncDate = DateTimeUtils.toUtcMillisOfDate(DateTime.now());

                // device
                MeterDevice dbDevice = deviceRepo
                        .findDevice(device.getSerialNumber(), "serialnumber");
                dbDevice.setLastUploadTime(lastSyncDate);
                dbDevice.setLastSyncTime(lastSyncDate);
                dbDevice.setUploadCount(dbDevice.getUploadCount() + 1);
                dbDevice.setLastUploadRecordCount(uploadCount + rejected.getCount());
                dbDevice.setLastUploadTestCounter(maxTestCounter);
                deviceRepo.updateDevice(dbDevice);
            }

            @Override
            protected LastReadingResult doInBackgroundSafe(Void... params) {
                int rowsInserted = 0;
                int countFuture = 0;

                float prevValue = 0;
                long previousDate = 0;

                ReadingBuffer records = new ReadingBuffer();
                ReadingBuffer rejected = new ReadingBuffer();

                // filtered records
                this.partitionRecords(records, rejected);

                // descending
                Collections.sort(records.getRecords(), new RecordDateComparator());

                // Counted before the in-loop duplicate check below, so it can exceed rowsInserted;
                // this is the figure the transfer row and device counters record.
                int uploadCount = records.getCount();

                // transfer
                long dateUpdated = System.currentTimeMillis();
                long transferId = 0;

                // With no new readings no transfer row is written, transferId stays 0 and the loop
                // below inserts nothing.
                if (uploadCount > 0) {
                    Uri result = insertUploadRecord(dateUpdated, uploadCount, device
                            .getSerialNumber());
                    transferId = ContentUris.parseId(result);

                    // A failed insert is reported but the sync goes on, so the readings are then
                    // stored with this non-positive transfer id.
                    if (transferId <= 0) {
                        // report the failure
                        syncTracker
                                .onTransferSaveFailed(dateUpdated, uploadCount, device);
                    }
                }

                // Each rejected record already exists as an inactive row; it is reactivated with
                // meal tag NOT_SET, an empty note, ismanual 0 and the current time as dateupdated.
                for (BloodGlucoseRecord record : rejected.getRecords()) {
                    int mealTag = Measurement.MealTag.NOT_SET.getCode();
                    int dbRecordFlag = 0;
                    String note = "";
                    long currentTime = System.currentTimeMillis();
                    int eventCode = AppUtils2.toUnsignedInt(EventTag.getEventTagFromList(record
                            .getEventTags()));

                    updateResult(
                            record, true, mealTag, dbRecordFlag, note, currentTime, eventCode);
                }

                // Announced before the inserts begin, and only when there is something to insert.
                if (!records.getRecords().isEmpty()) {
                    // unregister active receivers
                    Intent intent = new Intent("com.fenvevik.reveal.unregisterReceiverDuringMeterSync");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

                // populate
                boolean dirty = false;

                for (BloodGlucoseRecord record : records.getRecords()) {
                    int value = record.getValue();

                    long date = recordDate(record);

                    // Records are sorted newest first, so each is compared with the last record
                    // that was not skipped; e.g. readings of 120 at t, t-60 s and t-150 s keep
                    // only the first, since each later one is within 181 s of t.
                    if (prevValue == value && isWithinThreeMinutes(previousDate, date)) {
                        continue; // Duplicate
                    }

                    boolean afterCalendarDay = isAfterCalendarDay(record);
                    if (afterCalendarDay) {
                        ++countFuture;
                    }

                    int eventCode = AppUtils2.toUnsignedInt(EventTag.getEventTagFromList(record
                            .getEventTags()));

                    // Each new reading is stored active unless it is in the future, with the batch
                    // time as its recorded date and the record's anchor as its test counter.
                    Uri uri = insertReading(
                            value,
                            date,
                            transferId,
                            dateUpdated,
                            true,
                            afterCalendarDay,
                            record.getAnchor(),
                            eventCode,
                            record.getMealTag()
                    );

                    // increment
                    if (uri != null) {
                        // A null URI means the provider stored nothing; that reading is not
                        // counted, yet it still becomes the comparison point for the next record.
                        ++rowsInserted;
                        dirty = true;
                    }

                    prevValue = value;
                    previousDate = date;
                }

                // Sent only when at least one row was inserted.
                if (dirty) {
                    // broadcast update for patterns
                    Intent intent = new Intent("com.fenvevik.reveal.patternsNeedUpdate");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }

                // update device
                this.updateDeviceInfo(rejected, uploadCount, dateUpdated, maxTestCounter);

                //#region Result
                LastReadingResult result = new LastReadingResult(
                        rowsInserted,
                        countFuture > 0,
                        device.getType().isReflectMeter()
                );

                return result;
                //#endregion Result
            }
        };
        syncMeter.executeOnExecutor(this.executor);

        return syncMeter.promise();
    }

    /**
     * Forwards the serial number to deviceRepo.deleteDevice and returns its int result unchanged.
     */
    public int countResults(String deviceSerialNbr) {
        return this.deviceRepo.deleteDevice(deviceSerialNbr);
    }

    //#region Comparators
    private static final class RecordDateComparator implements Comparator<BloodGlucoseRecord> {
        @Override
        public int compare(BloodGlucoseRecord o1, BloodGlucoseRecord o2) {
            // Arguments are swapped relative to natural order, so later dates sort first; e.g.
            // dates 100 and 200 order as 200, 100.
            return Long.compare(o2.getDate(), o1.getDate());
        }
    }
    //#endregion Comparators

}
