/*
 * Content URI and forty-five column names for user rows, with _ID first. When used as a query
 * projection, the cursor's column positions follow this list. Names mix camelCase such as
 * firstName and zipCode with lowercase such as taggingon and dateupdated.
 */
package app.provider.contract;

import android.net.Uri;
import android.provider.BaseColumns;

public interface UsersContract extends BaseColumns{
    Uri CONTENT_URI = Uri.parse("content://com.fenvevik.reveal/users");

    /**
     * The list runs from identity and contact fields, through gender and diabetes flags and
     * toggles ending in "on", to five time-of-day boundaries from overnightend to nightend, then
     * dates and a final block ending in the diagnosis year and month. Inserting a column mid-list
     * shifts the index of every later one.
     */
    String[] COLUMNS = {
            _ID,
            "id",
            "firstName",
            "lastName",
            "middleName",
            "suffix",
            "emailAddress",
            "dateOfBirth",
            "address1",
            "address2",
            "address3",
            "city",
            "state",
            "zipCode",
            "primaryPhoneNumber",
            "gender",
            "genderConfirmed",
            "diabetesType",
            "diabetesTypeConfirmed",
            "unit",
            "insulintherapy",
            "taggingon",
            "patternson",
            "carbson",
            "exerciseon",
            "insulinon",
            "timeprompton",
            "overnightend",
            "morningend",
            "afternoonend",
            "eveningend",
            "nightend",
            "dateacceptedterms",
            "dateupdated",
            "noteson",
            "nhiId",
            "ispermanentnhi",
            "legalfirstname",
            "birthlastname",
            "nhistatus",
            "placeofbirth",
            "birthcity",
            "birthcountry",
            "diabetesDiagnosisYear",
            "diabetesDiagnosisMonth"
    };
}
