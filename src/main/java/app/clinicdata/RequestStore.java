/*
 * Stores clinic request records in the provider table at OfficeContract.CONTENT_URI and rebuilds
 * ClinicRequest objects from it. toContentValues is the one column mapping for writes, used by
 * saveAll through insertRequest; getAll and findByClinicCode read the same columns back by name.
 * saveAll only appends rows, so replacing the stored set takes a deleteAll call first.
 */
package app.clinicdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.provider.contract.OfficeContract;
import com.fenvevik.reveal.entities.ClinicRequest;

import java.util.ArrayList;
import java.util.List;

public class RequestStore implements RequestSource {

    private Context context;

    public RequestStore(Context context) {
        this.context=context;
    }

    /**
     * Column names differ from the getter names: the patient clinic id goes to request_id, and the
     * link status code goes to status, which findByClinicCode filters on.
     */
    private ContentValues toContentValues(ClinicRequest clinic) {
        ContentValues values = new ContentValues();
        values.put("id", clinic.getClinicId());
        values.put("name", clinic.getName());
        values.put("phone", clinic.getPhoneFormatted());
        values.put("status", clinic.getPatientLinkStatusCode());
        values.put("doctor_last_name", clinic.getHcpLastName());
        values.put("doctor_first_name", clinic.getHcpFirstName());
        values.put("request_id", clinic.getPatientClinicId());
        values.put("clinic_code", clinic.getClinicCode());
        return values;
    }


    /**
     * saveAll discards the Uri returned here.
     */
    private Uri insertRequest(final ClinicRequest clinic) {
        ContentValues values = toContentValues(clinic);
        return context.getContentResolver().insert(OfficeContract.CONTENT_URI, values);
    }

    @Override
    public List<ClinicRequest> getAll() {
        // Rows come back sorted by name with case ignored, so the list is alphabetical whatever
        // order the rows were inserted in.
        Cursor cursor = context.getContentResolver().query(OfficeContract.CONTENT_URI, null, null, null, "name COLLATE NOCASE ASC");
        List<ClinicRequest> result = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The do-while after moveToFirst reads each row once and skips an empty cursor; a
                // null cursor yields an empty list.
                do {
                    ClinicRequest clinic = new ClinicRequest();

                    clinic.setPhoneFormatted(cursor.getString(cursor.getColumnIndex("phone")));
                    clinic.setClinic(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                            cursor.getString(cursor.getColumnIndex("clinic_code")));
                    clinic.setPatientClinic(cursor.getString(cursor.getColumnIndex("request_id")),
                            cursor.getInt(cursor.getColumnIndex("status")));
                    clinic.setHcpName(cursor.getString(cursor.getColumnIndex("doctor_first_name")),
                            cursor.getString(cursor.getColumnIndex("doctor_last_name")));
                    result.add(clinic);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return result;
    }

    /**
     * With no selection every row is deleted; returns how many rows the provider removed.
     */
    public int deleteAll() {
        return context.getContentResolver().delete(OfficeContract.CONTENT_URI, null, null);
    }

    public void saveAll(List<ClinicRequest> clinics) {
        for (ClinicRequest clinic : clinics) {
            insertRequest(clinic);
        }
    }

    /**
     * Rows with status 3 are excluded from the match, and a code shared by two remaining rows
     * returns null just as a code with no rows does.
     */
    public ClinicRequest findByClinicCode(final String clinicCode) {
        Cursor cursor = context.getContentResolver().query(OfficeContract.CONTENT_URI, null, "clinic_code = ? AND status != ?",
                new String[]{clinicCode, String.valueOf(3)}, null);
        ClinicRequest clinic = null;
        if (cursor != null) {
            // Only a single matching row yields a result
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                clinic = new ClinicRequest();

                // Unlike getAll, only id, name, code, request id and status are filled here; the
                // phone and doctor names stay unset.
                clinic.setClinic(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("clinic_code")));
                clinic.setPatientClinic(cursor.getString(cursor.getColumnIndex("request_id")),
                        cursor.getInt(cursor.getColumnIndex("status")));
            }
            cursor.close();
        }
        return clinic;
    }
}
