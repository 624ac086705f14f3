/*
 * Reads a comma-separated raw resource of office demo records into a list of rows as soon as it is
 * constructed. The first line is skipped as a header. Each later line's columns are mapped by
 * position to an OfficeDemoRow. Any exception stops reading and is logged, leaving the rows added
 * so far available through getDataSet.
 */
package com.fenvevik.reveal.demo;

import android.content.Context;

import com.fenvevik.reveal.infrastructure.RLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class OfficeDemoData {

    private static final String TAG = OfficeDemoData.class.getSimpleName();
    /**
     * getDataSet returns this list itself, so caller changes are visible here.
     */
    private ArrayList<OfficeDemoRow> mDataSet = new ArrayList<OfficeDemoRow>();

    public ArrayList<OfficeDemoRow> getDataSet() {
        return mDataSet;
    }

    public OfficeDemoData(Context context, int idFile) {

        BufferedReader buffReader = null;
        try {
            InputStream inputStream = context.getResources().openRawResource(idFile);

            String line = "";

            buffReader = new BufferedReader(new InputStreamReader(inputStream));

            // the first line is a header and is skipped
            int lineCount = 0;
            while ((line = buffReader.readLine()) != null) {
                // Every line is split, the header included; only lines after the first are turned
                // into rows.
                String[] token = line.split(",");

                if (lineCount > 0) {

                    String id = token[0];
                    String name = token[1];
                    String phone = token[2];
                    // Only status is parsed as a number; a non-numeric value throws, ends the loop
                    // through the catch below, and keeps earlier rows.
                    int status = Integer.valueOf(token[3]);
                    String doctorFirstName = token[4];
                    String doctorLastName = token[5];
                    String requestId = token[6];
                    String clinicCode = token[7];

                    OfficeDemoRow row = new OfficeDemoRow(id, name, phone, status, doctorFirstName, doctorLastName, requestId, clinicCode);
                    mDataSet.add(row);
                }
                lineCount++;
            }

        } catch (Exception ex) {

            // This catch also covers a missing resource and a line with fewer than eight columns.
            RLog.e(TAG, "" + ex.getLocalizedMessage());

        } finally {
            if (buffReader != null) {
                try {
                    buffReader.close();
                } catch (IOException e) {
                    RLog.e(TAG, "" + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Plain public-field row holding the eight columns in file order; status is the only numeric
     * field.
     */
    public class OfficeDemoRow {
        public String id;
        public String mName;
        public String mPhone;
        public int mStatus;
        public String mDoctorFirstName;
        public String mDoctorLastName;
        public String mRequestId;
        public String mClinicCode;

        public OfficeDemoRow(String id, String name, String phone, int status, String doctorFirstName, String doctorLastName, String requestId, String clinicCode) {
            this.id = id;
            this.mName = name;
            this.mPhone = phone;
            this.mStatus = status;
            this.mDoctorFirstName = doctorFirstName;
            this.mDoctorLastName = doctorLastName;
            this.mRequestId = requestId;
            this.mClinicCode = clinicCode;
        }
    }
}
