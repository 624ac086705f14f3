/*
 * Keeps one user's profile and time-slot boundaries in memory, loaded once from the first row of
 * the users provider when the object is built. Each editor setter writes to the SQLCipher database
 * through updateUser, which matches the row by the id column kept in the profile's email field, so
 * writes go to the row that was loaded. Some setters also change the in-memory profile, while the
 * others and the save methods change only the database. saveTimeSlots is the only writer that goes
 * through the content resolver, and it also replaces the in-memory boundaries.
 */
package app.clinicdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import logging.Logger;
import app.content.DiabetesType;
import app.content.Gender;
import app.provider.contract.UsersContract;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.PeriodBoundaries;
import com.fenvevik.reveal.entities.UserProfile;

import net.sqlcipher.database.SQLiteDatabase;

public class UserProfileStore implements UserProfileEditor {
    /**
     * Period boundaries read from the users row; saveTimeSlots replaces this whole object.
     */
    private PeriodBoundaries timeSlots;
    /**
     * Built at construction. Its email field holds the row's id, which is the key for every
     * updateUser write.
     */
    private UserProfile profile;

    private Context context;

    public UserProfileStore(Context context) {
        this.context = context;
        timeSlots = new PeriodBoundaries();
        profile = new UserProfile();
        loadProfile();
    }

    /**
     * Reads only the first row; with no row or a null cursor, the profile and boundaries keep
     * their defaults. Several columns are passed to setters with unrelated names, and the save
     * methods write the same getters back to the same columns, so a change on one side must be
     * matched on the other: middleName to country, suffix to phone, emailAddress to middleName,
     * dateOfBirth to region, address3 to company, city to language, state to nickname and zipCode
     * to photoUrl.
     */
    private void loadProfile() {
        Cursor cursor = context.getContentResolver().query(UsersContract.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int genderConfirmed = cursor.getInt(cursor.getColumnIndex("genderConfirmed"));
                DiabetesType diabetesType = DiabetesType.fromKey((cursor.getString(cursor.getColumnIndex("diabetesType"))));
                int diabetesTypeConfirmed = cursor.getInt(cursor.getColumnIndex("diabetesTypeConfirmed"));
                profile.setGenderCode(cursor.getInt(cursor.getColumnIndex("gender")));
                // A flag column reads as true only when it holds 1. genderConfirmed is kept as
                // notificationsEnabled and diabetesTypeConfirmed as termsAccepted.
                profile.setNotificationsEnabled(genderConfirmed==1);
                profile.setUnit(diabetesType);
                profile.setTermsAccepted(diabetesTypeConfirmed==1);
                profile.setFirstName(cursor.getString(cursor.getColumnIndex("firstName")));
                profile.setLastName(cursor.getString(cursor.getColumnIndex("lastName")));
                profile.setCountry(cursor.getString(cursor.getColumnIndex("middleName")));
                profile.setPhone(cursor.getString(cursor.getColumnIndex("suffix")));
                profile.setMiddleName(cursor.getString(cursor.getColumnIndex("emailAddress")));
                profile.setRegion(cursor.getString(cursor.getColumnIndex("dateOfBirth")));

                profile.setLine1(cursor.getString(cursor.getColumnIndex("address1")));
                profile.setLine2(cursor.getString(cursor.getColumnIndex("address2")));
                profile.setCompany(cursor.getString(cursor.getColumnIndex("address3")));
                profile.setLanguage(cursor.getString(cursor.getColumnIndex("city")));
                profile.setNickname(cursor.getString(cursor.getColumnIndex("state")));
                profile.setPhotoUrl(cursor.getString(cursor.getColumnIndex("zipCode")));
                profile.setPhoneNumber(cursor.getString(cursor.getColumnIndex("primaryPhoneNumber")));

                profile.setEmail(cursor.getString(cursor.getColumnIndex("id")));

                // Each boundary column goes to a differently named setter, for example eveningend
                // into setAfternoonStart; saveTimeSlots writes them back through the matching
                // getters.
                timeSlots.setEveningEnd(cursor.getLong(cursor.getColumnIndex("overnightend")));
                timeSlots.setMorningStart(cursor.getLong(cursor.getColumnIndex("morningend")));
                timeSlots.setDayStart(cursor.getLong(cursor.getColumnIndex("afternoonend")));
                timeSlots.setAfternoonStart(cursor.getLong(cursor.getColumnIndex("eveningend")));
                timeSlots.setNightStart(cursor.getLong(cursor.getColumnIndex("nightend")));
                profile.setFax(cursor.getString(cursor.getColumnIndex("nhiId")));
                profile.setWebsite(cursor.getString(cursor.getColumnIndex("ispermanentnhi")));
                profile.setSchool(cursor.getString(cursor.getColumnIndex("legalfirstname")));
                profile.setHonorific(cursor.getString(cursor.getColumnIndex("birthlastname")));
                profile.setPassport(cursor.getString(cursor.getColumnIndex("nhistatus")));
                profile.setAddress(cursor.getString(cursor.getColumnIndex("placeofbirth")));
                profile.setCity(cursor.getString(cursor.getColumnIndex("birthcity")));
                profile.setZip(cursor.getString(cursor.getColumnIndex("birthcountry")));
                // The diagnosis month is stored as height and the year as weight, and saveProfile
                // and saveFullProfile write them back the same way.
                profile.setHeight(cursor.getInt(cursor.getColumnIndex("diabetesDiagnosisMonth")));
                profile.setWeight(cursor.getInt(cursor.getColumnIndex("diabetesDiagnosisYear")));

            }
            cursor.close();
        }
    }

    /**
     * Opens the database directly rather than through the provider, and updates only the row whose
     * id equals the loaded profile's email field. If the database is not open, nothing is written.
     * Any failure is sent to Crashlytics and swallowed, so setTransactionSuccessful is skipped and
     * endTransaction rolls the change back. The database is closed either way, and callers cannot
     * tell success from failure.
     */
    private void updateUser(ContentValues values) {
        SQLiteDatabase db = RevealDatabaseHelper.getInstance(context).openWritable();
        if (db.isOpen()) {
            try {
                db.beginTransaction();
                db.update("users", values, "id=?", new String[]{profile.getEmail()});
                db.setTransactionSuccessful();
            } catch (Throwable fault) {
                FirebaseCrashlytics.getInstance().recordException(fault);
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Changes the in-memory flag before storing 1 or 0, so the profile shows the new value even if
     * the write fails.
     */
    @Override
    public void setDiabetesConfirmed(boolean diabetesConfirmed) {
        profile.setTermsAccepted(diabetesConfirmed);
        ContentValues values = new ContentValues();
        values.put("diabetesTypeConfirmed", diabetesConfirmed ? 1 : 0);
        updateUser(values);
    }

    @Override
    public UserProfile getProfile() {
        return profile;
    }

    /**
     * Writes only to the database; the in-memory region field, which holds the date of birth,
     * stays unchanged until the next load.
     */
    @Override
    public void setDateOfBirth(String dob) {
        ContentValues values = new ContentValues();
        values.put("dateOfBirth", dob);
        updateUser(values);
    }

    /**
     * The emailAddress column changes, but the profile's middleName field, which mirrors it, does
     * not.
     */
    @Override
    public void setEmail(String email) {
        ContentValues values = new ContentValues();
        values.put("emailAddress", email);
        updateUser(values);
    }

    /**
     * Writes both columns in one update; the in-memory height and weight fields that hold them are
     * not changed.
     */
    @Override
    public void setDiagnosisDate(final int year, final int month) {
        ContentValues values = new ContentValues();
        values.put("diabetesDiagnosisYear", year);
        values.put("diabetesDiagnosisMonth", month);
        updateUser(values);
    }

    @Override
    public void setGenderConfirmed(boolean genderConfirmed) {
        profile.setNotificationsEnabled(genderConfirmed);
        ContentValues values = new ContentValues();
        values.put("genderConfirmed", genderConfirmed ? 1 : 0);
        updateUser(values);
    }

    /**
     * Stores the gender's numeric code, the same integer that loadProfile passes to setGenderCode.
     */
    @Override
    public void setGender(Gender gender) {
        profile.setGender(gender);
        ContentValues values = new ContentValues();
        values.put("gender", gender.getCode());
        updateUser(values);
    }


    /**
     * The profile keeps the parsed DiabetesType, while the database keeps the raw key string
     * passed in.
     */
    @Override
    public void setDiabetesType(String diabetesType) {
        profile.setUnit(DiabetesType.fromKey(diabetesType));
        ContentValues values = new ContentValues();
        values.put("diabetesType", diabetesType);
        updateUser(values);
    }

    public PeriodBoundaries getTimeSlots() {
        return timeSlots;
    }

    /**
     * Writes the eight birth and NHI columns from the same getters that loadProfile fills, for
     * example nhiId from getFax.
     */
    public void saveNhiInfo(UserProfile userProfile) {
        ContentValues values = new ContentValues();
        values.put("nhiId", userProfile.getFax());
        values.put("ispermanentnhi", userProfile.getWebsite());
        values.put("legalfirstname", userProfile.getSchool());
        values.put("birthlastname", userProfile.getHonorific());
        values.put("nhistatus", userProfile.getPassport());
        values.put("placeofbirth", userProfile.getAddress());
        values.put("birthcity", userProfile.getCity());
        values.put("birthcountry", userProfile.getZip());
        updateUser(values);
    }

    /**
     * Updates with no selection, so the provider decides which rows change, and logs the
     * affected-row count. The in-memory boundaries are replaced by the argument even when that
     * count is 0.
     */
    public void saveTimeSlots(PeriodBoundaries timeSlots) {

        ContentValues values = new ContentValues();
        values.put("overnightend", timeSlots.getEveningEnd());
        values.put("morningend", timeSlots.getMorningStart());
        values.put("afternoonend", timeSlots.getDayStart());
        values.put("eveningend", timeSlots.getAfternoonStart());
        values.put("nightend", timeSlots.getNightStart());
        int result = context.getContentResolver().update(UsersContract.CONTENT_URI, values, null, null);
        this.timeSlots = timeSlots;
        Logger.log("Update result: %s", result);
    }


    /**
     * Also rewrites the id column with the profile's email field, which is the same value
     * updateUser uses as the lookup key. The two confirmation flags are put as Boolean values,
     * whereas the single setters put 1 or 0. The held profile object is not replaced.
     */
    public void saveProfile(UserProfile userProfile) {

        ContentValues values = new ContentValues();

        values.put("id", userProfile.getEmail());

        values.put("gender", userProfile.getGender().getCode());
        values.put("genderConfirmed", userProfile.isNotificationsEnabled());

        values.put("diabetesType", userProfile.getUnitLabel());
        values.put("diabetesTypeConfirmed", userProfile.isTermsAccepted());

        values.put("firstName", userProfile.getFirstName());
        values.put("lastName", userProfile.getLastName());
        values.put("dateOfBirth", userProfile.getRegion());
        values.put("emailAddress", userProfile.getMiddleName());
        values.put("diabetesDiagnosisYear", userProfile.getWeight());
        values.put("diabetesDiagnosisMonth", userProfile.getHeight());

        updateUser(values);
    }
    /**
     * Writes only id, email address and date of birth, taken from getEmail, getMiddleName and
     * getRegion.
     */
    public void saveBasicInfo(UserProfile userProfile) {
        ContentValues values = new ContentValues();
        values.put("id", userProfile.getEmail());
        values.put("emailAddress", userProfile.getMiddleName());
        values.put("dateOfBirth", userProfile.getRegion());
        updateUser(values);
    }

    /**
     * Covers the name, contact and address columns and the diagnosis dates, but not gender or the
     * diabetes fields. primaryPhoneNumber is written from getPhoneDigits, although loadProfile
     * reads that column into setPhoneNumber.
     */
    public void saveFullProfile(UserProfile userProfile) {
        ContentValues values = new ContentValues();
        values.put("firstName", userProfile.getFirstName());
        values.put("lastName", userProfile.getLastName());
        values.put("middleName", userProfile.getCountry());
        values.put("suffix", userProfile.getPhone());
        values.put("emailAddress", userProfile.getMiddleName());
        values.put("dateOfBirth", userProfile.getRegion());

        values.put("address1", userProfile.getLine1());
        values.put("address2", userProfile.getLine2());

        values.put("address3", userProfile.getCompany());
        values.put("city", userProfile.getLanguage());
        values.put("state", userProfile.getNickname());
        values.put("zipCode", userProfile.getPhotoUrl());
        values.put("primaryPhoneNumber", userProfile.getPhoneDigits());
        values.put("id", userProfile.getEmail());
        values.put("diabetesDiagnosisYear", userProfile.getWeight());
        values.put("diabetesDiagnosisMonth", userProfile.getHeight());

        updateUser(values);
    }

}
