/*
 * Reads, updates and deletes meter device rows through the content resolver at
 * UserDevicesContract.CONTENT_URI, converting rows to MeterDevice objects and back. The lookup,
 * delete and update calls clear the Binder calling identity around the resolver call and restore
 * it in a finally block. As a result, the provider sees this process as the caller even inside an
 * incoming IPC, and the identity comes back even if the call throws. saveDevice stamps the upload
 * and sync times and then writes through updateDevice.
 */
package app.clinicdata;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Binder;

import app.provider.contract.UserDevicesContract;

import com.fenvevik.reveal.entities.MeterDevice;
import com.fenvevik.reveal.utils.DateTimeUtils;

import org.joda.time.DateTime;

public class DeviceDataSource implements DeviceCounter {
    private final Context context;

    public DeviceDataSource(Context context2) {
        this.context = context2;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Counts every row the provider returns with no selection; a null cursor counts as 0.
        Cursor cursor = this.context.getContentResolver().query(UserDevicesContract.CONTENT_URI, UserDevicesContract.COLUMNS, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Looks up one device by value in the given column, which defaults to identifier when null or
     * empty. It never returns null: a null or empty value, an unlisted column or no match each
     * yield a blank MeterDevice. When several rows match, only the first is read.
     */
    @SuppressLint({"Range"})
    public MeterDevice findDevice(String value, String column) {
        long token;
        MeterDevice device = new MeterDevice();
        if (column == null || column.isEmpty()) {
            column = "identifier";
        }
        // Only known columns may be used in the selection
        if (value != null && !value.isEmpty() && (column.equals("devicename") || column.equals("serialnumber") || column.equals("identifier"))) {
            token = Binder.clearCallingIdentity();
            try {
                // The column name is concatenated into the selection, while the value is bound
                // through the ? placeholder, which is why the column is checked against a fixed
                // set above.
                Cursor cursor = this.context.getContentResolver().query(UserDevicesContract.CONTENT_URI, UserDevicesContract.COLUMNS, column + "=?", new String[]{value}, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        device.setCursor(cursor);
                        cursor.moveToFirst();
                        device.setActive(cursor.getInt(cursor.getColumnIndex("active")));
                        device.setName(cursor.getString(cursor.getColumnIndex("devicename")));
                        device.setModel(cursor.getString(cursor.getColumnIndex("devicemodel")));
                        device.setType(cursor.getString(cursor.getColumnIndex("devicetype")));
                        device.setIdentifier(cursor.getString(cursor.getColumnIndex("identifier")));
                        device.setLastUploadTime(cursor.getLong(cursor.getColumnIndex("lastupload")));
                        device.setLastSyncTime(cursor.getLong(cursor.getColumnIndex("lastsync")));
                        device.setLastUploadRecordCount(cursor.getInt(cursor.getColumnIndex("lastuploadrecordcount")));
                        device.setLastUploadTestCounter(cursor.getInt(cursor.getColumnIndex("lastuploadtestcounter")));
                        device.setUploadCount(cursor.getInt(cursor.getColumnIndex("numberofuploads")));
                        device.setSerialNumber(cursor.getString(cursor.getColumnIndex("serialnumber")));
                        device.setBleVersion(cursor.getString(cursor.getColumnIndex("bleVersion")));
                        device.setFirmwareVersion(cursor.getString(cursor.getColumnIndex("firmwareVersion")));
                    }
                    cursor.close();
                }
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
        return device;
    }

    /**
     * Deletes rows whose identifier equals the argument and returns the row count the resolver
     * reports.
     */
    public int deleteDevice(String device) {
        long token = Binder.clearCallingIdentity();
        try {
            return this.context.getContentResolver().delete(UserDevicesContract.CONTENT_URI, "identifier = ?", new String[]{device});
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    /**
     * Writes every field of the device to the rows matched by its current name, so this call
     * cannot rename a device; the resolver's row count is discarded.
     */
    public void updateDevice(MeterDevice device) {
        long token;
        ContentValues contentValues = new ContentValues();
        contentValues.put("identifier", device.getIdentifier());
        contentValues.put("serialnumber", device.getSerialNumber());
        contentValues.put("devicename", device.getName());
        contentValues.put("devicemodel", device.getModel());
        contentValues.put("devicetype", device.getType());
        contentValues.put("active", Integer.valueOf(device.getActive()));
        contentValues.put("numberofuploads", Integer.valueOf(device.getUploadCount()));
        contentValues.put("lastupload", Long.valueOf(device.getLastUploadTime()));
        contentValues.put("lastsync", Long.valueOf(device.getLastSyncTime()));
        contentValues.put("lastuploadrecordcount", Integer.valueOf(device.getLastUploadRecordCount()));
        contentValues.put("lastuploadtestcounter", Integer.valueOf(device.getLastUploadTestCounter()));
        contentValues.put("bleVersion", device.getBleVersion());
        contentValues.put("firmwareVersion", device.getFirmwareVersion());
        token = Binder.clearCallingIdentity();
        try {
            this.context.getContentResolver().update(UserDevicesContract.CONTENT_URI, contentValues, "devicename=?", new String[]{device.getName()});
        } finally {
            Binder.restoreCallingIdentity(token);
        }
    }

    public void saveDevice(MeterDevice meter) {
        // Upload and sync times get the same value, and the caller's object is changed before it
        // is written.
        long uploadTime = DateTimeUtils.toUtcMillisOfDate(DateTime.now());
        meter.setLastUploadTime(uploadTime);
        meter.setLastSyncTime(uploadTime);
        updateDevice(meter);
    }
}
