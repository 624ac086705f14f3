/*
 * Reads and writes paired meter devices through the content resolver's user-devices table and
 * keeps Device objects refreshed. A Device is built from one row found by name, serial number or
 * identifier, or from the meter serial of the newest transfer. get() and getLastSyncDevice() also
 * register a DeviceObserver that refills the device's cursor and notifies its observers whenever
 * the table changes. insertOrUpdate chooses between insert, which creates a new device id and
 * stamps upload and sync times, and update, which writes every field back matched on device name.
 * The remaining methods list identifiers, count rows, and rewrite or clear last-sync times.
 */
package com.fenvevik.reveal.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.contentprovider.tables.UserDevicesColumns;
import com.fenvevik.reveal.contentprovider.tables.UserTransfersColumns;
import com.fenvevik.reveal.entity.Device;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.utils.CommonUtil;

import java.util.Calendar;
import java.util.HashMap;

public class DeviceDao {

    /**
     * Used for every content resolver and preference access in this DAO.
     */
    private Context mContext;

    private static final String TAG = "DeviceDao";
    /**
     * These two type constants are what insert writes into DEVICETYPE, chosen by the device model.
     */
    public static final String METER_TYPE_VERIO_FLEX = "METERTYPES_ONETOUCHVERIOFLEX";
    private static final String METER_TYPE_SELECT_PLUS_FLEX = "METERTYPES_ONETOUCHSELECTPLUSFLEX";

    public DeviceDao(Context context) {
        mContext = context;
    }

    /**
     * The returned Device carries a cursor over all device rows; each call registers a further
     * DeviceObserver bound to that new Device.
     */
    public Device get() {
        Device device = new Device();

        fillCursor(device);

        RLog.v(TAG, "Created device " + device);

        mContext.getContentResolver().registerContentObserver(UserDevicesColumns.CONTENT_URI, true,
                new DeviceObserver(new Handler(mContext.getMainLooper()), device));

        return device;
    }

    // Find by device name, serial number or identifier
    public Device get(String deviceUniqueID, String columnName) {
        // A null or empty column name falls back to a lookup by identifier.
        if (columnName == null || columnName.isEmpty())
            columnName = UserDevicesColumns.IDENTIFIER;

        Device device = new Device();
        // Only device name, serial number and identifier are accepted as keys; any other column,
        // or a null or empty value, returns a blank Device without querying.
        if (deviceUniqueID != null && !deviceUniqueID.isEmpty()
                && (columnName.equals(UserDevicesColumns.DEVICENAME) || columnName.equals(UserDevicesColumns.SERIALNUMBER)
                        || columnName.equals(UserDevicesColumns.IDENTIFIER))) {
            // The value is passed as a selection argument rather than concatenated into the
            // selection.
            Cursor cursor = mContext.getContentResolver().query(UserDevicesColumns.CONTENT_URI, UserDevicesColumns.FULL_PROJECTION,
                    columnName + "=?", new String[] {
                        deviceUniqueID
                    }, null);

            if (cursor != null) {
                int counter = cursor.getCount();
                // When several rows match, only the first is read into the Device.
                if (0 < counter) {
                    device.setCursor(cursor);
                    cursor.moveToFirst();
                    device.setActive(cursor.getInt(cursor.getColumnIndex(UserDevicesColumns.ACTIVE)));
                    device.setDeviceName(cursor.getString(cursor.getColumnIndex(UserDevicesColumns.DEVICENAME)));
                    device.setDeviceModel(cursor.getString(cursor.getColumnIndex(UserDevicesColumns.DEVICEMODEL)));
                    device.setDeviceType(cursor.getString(cursor.getColumnIndex(UserDevicesColumns.DEVICETYPE)));
                    device.setIdentifier(cursor.getString(cursor.getColumnIndex(UserDevicesColumns.IDENTIFIER)));
                    device.setLastUpload(cursor.getLong(cursor.getColumnIndex(UserDevicesColumns.LASTUPLOAD)));
                    device.setLastSync(cursor.getLong(cursor.getColumnIndex(UserDevicesColumns.LASTSYNC)));
                    device.setLastUploadRecordCount(cursor.getInt(cursor.getColumnIndex(UserDevicesColumns.LASTUPLOADRECORDCOUNT)));
                    device.setLastUploadTestCounter(cursor.getInt(cursor.getColumnIndex(UserDevicesColumns.LASTUPLOADTESTCOUNTER)));
                    device.setNumberOfUploads(cursor.getInt(cursor.getColumnIndex(UserDevicesColumns.NUMBEROFUPLOADS)));
                    device.setSerialNumber(cursor.getString(cursor.getColumnIndex(UserDevicesColumns.SERIALNUMBER)));
                }

                cursor.close();
            }
        }

        return device;
    }

    /**
     * Transfers are sorted by descending _ID, so the first row has the highest id; with no
     * transfers a blank Device is returned. An observer is registered in both cases.
     */
    public Device getLastSyncDevice() {
        Device device = new Device();
        Cursor cursorLastTransferid = mContext.getContentResolver().query(UserTransfersColumns.CONTENT_URI,
                UserTransfersColumns.FULL_PROJECTION, null, null,
                UserTransfersColumns._ID + " DESC");
        if (cursorLastTransferid != null) {
            if (cursorLastTransferid.getCount() > 0) {
                cursorLastTransferid.moveToFirst();
                String meterserial = cursorLastTransferid.getString(cursorLastTransferid
                        .getColumnIndex((UserTransfersColumns.METERSERIAL)));
                // The transfer's meter serial is matched against the devices' serial number
                // column.
                device = get(meterserial, UserDevicesColumns.SERIALNUMBER);
            }
            cursorLastTransferid.close();
        }

        mContext.getContentResolver().registerContentObserver(UserDevicesColumns.CONTENT_URI, true,
                new DeviceObserver(new Handler(mContext.getMainLooper()), device));

        return device;
    }

    /**
     * Called by get() and again by DeviceObserver on every table change; it queries all columns of
     * all device rows.
     */
    public void fillCursor(Device device) {
        RLog.v(TAG, "Filling device " + device);
        Cursor cursor = mContext.getContentResolver().query(UserDevicesColumns.CONTENT_URI, null, null, null, null);

        device.setCursor(cursor);
        if (cursor != null) {
            cursor.close();
        }
    }

    public void insertOrUpdate(Device device) {
        // Existence is decided by the serial number: a found row shows up as a non-null serial on
        // the returned Device.
        Device newDevice = get(device.getSerialNumber(), UserDevicesColumns.SERIALNUMBER);

        if (newDevice.getSerialNumber() != null) {
            // Only the update branch stamps the times here; insert stamps its own.
            long date = System.currentTimeMillis();
            device.setLastUpload(date);
            device.setLastSync(date);
            // update matches rows on device name, not on the serial number used for the existence
            // check above.
            update(device);

        } else {
            insert(device);
        }

    }

    /**
     * Sets the sync time on the object and then rewrites every column through update().
     */
    public void updateLastSync(Device device) {
        long date = System.currentTimeMillis();
        device.setLastSync(date);
        update(device);
    }

    public Uri insert(Device device) {
        ContentValues newValues = new ContentValues();
        // Device id is the stored client id preference, or an empty string if unset, followed by a
        // generated unique id.
        String deviceId = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_client_id", "")
                + CommonUtil.generateUniqueID();
        newValues.put(UserDevicesColumns.DEVICEID, deviceId);
        newValues.put(UserDevicesColumns.USERID, 0);
        // One timestamp serves as both last upload and last sync; only last upload is also set on
        // the passed Device object.
        long readingDate = System.currentTimeMillis();
        device.setLastUpload(readingDate);
        newValues.put(UserDevicesColumns.IDENTIFIER, device.getIdentifier());
        newValues.put(UserDevicesColumns.SERIALNUMBER, device.getSerialNumber());
        newValues.put(UserDevicesColumns.DEVICENAME, device.getDeviceName());
        newValues.put(UserDevicesColumns.DEVICEMODEL, device.getDeviceModel());
        newValues.put(UserDevicesColumns.ACTIVE, device.getActive());
        newValues.put(UserDevicesColumns.NUMBEROFUPLOADS, device.getNumberOfUploads());
        newValues.put(UserDevicesColumns.LASTUPLOAD, readingDate);
        newValues.put(UserDevicesColumns.LASTSYNC, readingDate);
        newValues.put(UserDevicesColumns.LASTUPLOADRECORDCOUNT, device.getLastUploadRecordCount());
        newValues.put(UserDevicesColumns.LASTUPLOADTESTCOUNTER, device.getLastUploadTestCounter());
        // The exact model "Select Plus Flex" maps to the Select Plus type; every other model is
        // stored as Verio Flex.
        newValues.put(UserDevicesColumns.DEVICETYPE, device.getDeviceModel().equals("Select Plus Flex") ? METER_TYPE_SELECT_PLUS_FLEX
                : METER_TYPE_VERIO_FLEX);

        return mContext.getContentResolver().insert(UserDevicesColumns.CONTENT_URI, newValues);
    }

    /**
     * Minimal insert: only the address as device name and the upload date are given.
     */
    public Uri insert(String mDeviceAddress, long readingdate) {
        ContentValues newValues = new ContentValues();
        newValues.put(UserDevicesColumns.DEVICENAME, mDeviceAddress);
        newValues.put(UserDevicesColumns.LASTUPLOAD, readingdate);

        return mContext.getContentResolver().insert(UserDevicesColumns.CONTENT_URI, newValues);
    }

    public void update(Device device) {
        ContentValues newValues = new ContentValues();
        newValues.put(UserDevicesColumns.IDENTIFIER, device.getIdentifier());
        newValues.put(UserDevicesColumns.SERIALNUMBER, device.getSerialNumber());
        newValues.put(UserDevicesColumns.DEVICENAME, device.getDeviceName());
        newValues.put(UserDevicesColumns.DEVICEMODEL, device.getDeviceModel());
        // Unlike insert, the type is taken from the object as it stands rather than derived from
        // the model.
        newValues.put(UserDevicesColumns.DEVICETYPE, device.getDeviceType());
        newValues.put(UserDevicesColumns.ACTIVE, device.getActive());
        newValues.put(UserDevicesColumns.NUMBEROFUPLOADS, device.getNumberOfUploads());
        newValues.put(UserDevicesColumns.LASTUPLOAD, device.getLastUpload());
        newValues.put(UserDevicesColumns.LASTSYNC, device.getLastSync());
        newValues.put(UserDevicesColumns.LASTUPLOADRECORDCOUNT, device.getLastUploadRecordCount());
        newValues.put(UserDevicesColumns.LASTUPLOADTESTCOUNTER, device.getLastUploadTestCounter());

        // The calling identity is cleared so the provider sees this process rather than an IPC
        // caller; finally restores it even if update throws.
        long token = Binder.clearCallingIdentity();
        try {
            // Every row whose device name equals the object's device name is overwritten with all
            // the listed fields.
            mContext.getContentResolver().update(UserDevicesColumns.CONTENT_URI, newValues, UserDevicesColumns.DEVICENAME + "=?",
                    new String[] {
                        device.getDeviceName()
                    });
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    /**
     * Inner class so it can call the enclosing DAO's fillCursor; the main-looper handler makes
     * onChange run on the main thread.
     */
    class DeviceObserver extends ContentObserver {
        private Device device;

        public DeviceObserver(Handler handler, Device device) {
            super(handler);
            this.device = device;
        }

        @Override
        public void onChange(boolean selfChange) {
            // The single-argument callback delegates with a null Uri, so both paths refresh the
            // same way.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            RLog.v(TAG, "Changed " + uri);
            // Refill first, then notify, so observers see the updated cursor.
            fillCursor(device);
            device.notifyObservers(device);
        }
    }

    /**
     * Acts as a set: every stored identifier maps to true, and duplicate identifiers collapse to a
     * single key.
     */
    public HashMap<String, Boolean> getRememberedDevicesList() {
        HashMap<String, Boolean> deviceList = new HashMap<String, Boolean>();
        String[] arrAux = {
            UserDevicesColumns.IDENTIFIER
        };

        // Only the identifier column is projected, because nothing else is read.
        Cursor c = mContext.getContentResolver().query(UserDevicesColumns.CONTENT_URI, arrAux, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                deviceList.put(c.getString(c.getColumnIndex(UserDevicesColumns.IDENTIFIER)), true);
            }
            c.close();
        }

        return deviceList;
    }

    /**
     * Update when time change.
     */
    public void updateWhenTimeChange() {
        // The new last-sync time takes day, month, year and hour from now and minute, second and
        // millisecond from the previous last sync. For example, a last sync at 10:37:12.500
        // checked at 15:05 becomes 15:37:12.500 today.
        Device lastSync = getLastSyncDevice();

        /* time of the last sync */
        Calendar lastSyncDevice = Calendar.getInstance();
        lastSyncDevice.setTimeInMillis(lastSync.getLastSync());

        /* set current date and hour */
        UtcCalendar cal = new UtcCalendar();
        cal.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
        cal.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));

        /* keep minutes, seconds and milliseconds of the last sync */
        cal.set(Calendar.MINUTE, lastSyncDevice.get(Calendar.MINUTE));
        cal.set(Calendar.SECOND, lastSyncDevice.get(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, lastSyncDevice.get(Calendar.MILLISECOND));
        long date = cal.getTimeInMillis();

        RLog.w(TAG, "Update last sync when time change: " + date);

        /* save it */
        lastSync.setLastSync(date);
        // Written back through update, so the row is located by the device's name.
        update(lastSync);
    }

    /**
     * Reset last sync date devices.
     */
    public void resetLastSyncDateDevices() {
        RLog.w(TAG, "Reset last sync devices");

        /* set last sync to 0 */
        ContentValues arg1 = new ContentValues();
        // A null selection applies the zero last-sync to every device row; the count of changed
        // rows is only logged.
        arg1.put(UserDevicesColumns.LASTSYNC, 0);
        int numberOfUpdate = mContext.getContentResolver().update(UserDevicesColumns.CONTENT_URI, arg1, null,
                null);
        RLog.w(TAG, "Reset last sync date devices number of devices: " + numberOfUpdate);
    }

    /**
     * Get number of paired devices
     */
    public int getNumberOfPairedDevices() {

        int result = 0;

        // Returns the count of all device rows, or 0 when the resolver returns no cursor.
        Cursor cursor = mContext.getContentResolver().query(UserDevicesColumns.CONTENT_URI, UserDevicesColumns.FULL_PROJECTION, null, null,
                null);

        if (cursor != null) {
            result = cursor.getCount();
            cursor.close();
        }
        return result;
    }

}
