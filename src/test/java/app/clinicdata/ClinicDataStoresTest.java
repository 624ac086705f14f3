/*
 * Exercises the stores over the app's content provider on a new database in each test. Reminders
 * are filtered by status, repeat type and due time, and notes are listed after the preset ones. A
 * profile is saved at login, then edited and read back, and clinic requests are sorted and matched
 * by code. Devices are looked up, updated and deleted, and countries are grouped with their
 * languages. The database helper's static instance is nulled before and after each test, so no
 * test reuses another's open database.
 */
package app.clinicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.ClinicRequest;
import com.fenvevik.reveal.entities.MeterDevice;
import com.fenvevik.reveal.entities.Notice;
import com.fenvevik.reveal.entities.PeriodBoundaries;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.entities.UserReminder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The stores over reveal.db (reminders, notes, clinic requests, devices, user profile): what each reads back, filters and sorts. */
@RunWith(RobolectricTestRunner.class)
public class ClinicDataStoresTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    /**
     * Builds a reminder whose due time is carried in dateUpdated. Repeat type and status are raw
     * ints, and these tests treat status 0 as switched off.
     */
    private static UserReminder reminder(String title, int repeatType, int status, long due) {
        UserReminder r = new UserReminder();
        r.setTitle(title);
        r.setRepeatType(repeatType);
        r.setStatus(status);
        r.setDateUpdated(due);
        return r;
    }

    /**
     * Clinic id and request id both derive from the name, so "req-Alpha" identifies Alpha's
     * request in the lookups below. The status is the patient link status code.
     */
    private static ClinicRequest request(String name, String code, int status) {
        ClinicRequest c = new ClinicRequest();
        c.setClinic("id-" + name, name, code);
        c.setPatientClinic("req-" + name, status);
        return c;
    }

    @Test
    public void remindersFilterByStatusRepeatAndTime() {
        ReminderStore store = new ReminderStore(context);
        long now = System.currentTimeMillis();
        // Four reminders: once (repeat 1) due in 2 minutes, daily (repeat 2) due in 1 minute, an
        // off one due in 30 seconds, and an active one whose time has already passed.
        store.insertReminder(reminder("once", 1, 1, now + 120_000));
        String daily = store.insertReminder(reminder("daily", 2, 1, now + 60_000)).getLastPathSegment();
        store.insertReminder(reminder("off", 2, 0, now + 30_000));
        store.insertReminder(reminder("past", 3, 1, now - 60_000));

        assertEquals("daily", store.findById(daily).getTitle());
        // The off reminder is due sooner but is skipped, so daily, due in a minute, comes next.
        assertEquals(daily, store.getNextReminder().getId());
        // Among the active reminders, daily (type 2) and past (type 3) count as repeating; once
        // (type 1) and the switched-off one do not.
        assertEquals(2, store.getRepeatingReminders().size());
        // From now+1 ms both active future reminders match: daily at +60 s and once at +120 s.
        // From now+60,001 ms only once matches, and the off and past reminders never match.
        assertEquals(2, store.getRemindersInMinute(now + 1).size());
        assertEquals(1, store.getRemindersInMinute(now + 60_001).size());

        UserReminder changed = store.findById(daily);
        changed.setStatus(0);
        // updateReminder returns the number of rows changed, and switching daily off drops the
        // repeating count to 1.
        assertEquals(1, store.updateReminder(changed));
        assertEquals(1, store.getRepeatingReminders().size());
    }

    @Test
    public void reminderTitlesShowPresetsByTheirTextAndSkipBlankNotes() {
        NoteStore store = new NoteStore(context);
        store.addNote("Check feet");
        store.addNote("   ");
        List<Notice> notes = store.getAll();
        // Eight presets come before user notes, so the whitespace-only note was not stored and
        // "Check feet" sits at index 8.
        assertEquals(9, notes.size());
        assertEquals(context.getString(com.fenvevik.reveal.R.string.reminder_preset_perform_glucose_test), notes.get(0).getTitle());
        Notice added = notes.get(8);
        assertEquals("Check feet", added.getTitle());
        // A newly added note is saved with status 1.
        assertEquals(1, added.getStatus());
        assertEquals("Check feet", store.findById(added.getIdentifier()).getTitle());
        // Deleting the note leaves the presets untouched, so eight entries remain.
        store.deleteById(added.getIdentifier());
        assertNull(store.findById(added.getIdentifier()));
        assertEquals(8, store.getAll().size());
    }

    @Test
    public void profileSavedAtLoginAndEditReadsBackFromTheUsersRow() {
        // The login save puts data into fields whose names differ from their content: email holds
        // the user id, middle name the email address and region the date of birth. The read-back
        // asserts confirm this mapping.
        UserProfile login = new UserProfile();
        login.setEmail("guid-1");
        login.setMiddleName("ann@example.com");
        login.setRegion("1980-02-03 00:00:00");
        new UserProfileStore(context).saveBasicInfo(login);

        UserProfileStore store = new UserProfileStore(context);
        UserProfile edit = store.getProfile();
        assertEquals("guid-1", edit.getEmail());
        assertEquals("ann@example.com", edit.getMiddleName());
        edit.setFirstName("Ann");
        // The phone number is stored as typed, and getPhoneDigits strips every non-digit: "+1
        // (555) 010-2000" gives 15550102000.
        edit.setPhoneNumber("+1 (555) 010-2000");
        edit.setLine1("1 Main St");
        store.saveFullProfile(edit);
        // Each setter writes one value. The diabetes type reads back through getUnit, the
        // confirmation through isTermsAccepted, and the diagnosis year and month through getWeight
        // and getHeight.
        store.setGender(app.content.Gender.FEMALE);
        store.setDiabetesType("DIABETES_TYPE_2");
        store.setDiabetesConfirmed(true);
        store.setDiagnosisDate(2015, 4);
        // Time slots are read, changed and saved as a whole. The morning start is 7 hours in
        // milliseconds, 25,200,000.
        PeriodBoundaries slots = store.getTimeSlots();
        slots.setMorningStart(7 * 3_600_000L);
        store.saveTimeSlots(slots);

        UserProfile read = new UserProfileStore(context).getProfile();
        assertEquals("Ann", read.getFirstName());
        assertEquals("15550102000", read.getPhoneDigits());
        assertEquals("1 Main St", read.getLine1());
        // saveFullProfile kept the date of birth stored at login.
        assertEquals("1980-02-03 00:00:00", read.getRegion());
        assertEquals(app.content.Gender.FEMALE, read.getGender());
        assertEquals(app.content.DiabetesType.TYPE_2, read.getUnit());
        assertTrue(read.isTermsAccepted());
        assertEquals(2015, read.getWeight());
        assertEquals(4, read.getHeight());
        assertEquals(7 * 3_600_000L, new UserProfileStore(context).getTimeSlots().getMorningStart());
    }

    @Test
    public void clinicRequestsSortByNameAndMatchOneLiveCode() {
        RequestStore store = new RequestStore(context);
        // The names mix upper and lower case, and two requests share clinic code D1.
        store.saveAll(Arrays.asList(request("beta", "B1", 1), request("Alpha", "A1", 2),
                request("gone", "G1", 3), request("dup1", "D1", 1), request("dup2", "D1", 2)));

        List<ClinicRequest> all = store.getAll();
        // Sorting ignores case, so Alpha comes before beta even though "b" sorts after "A" by raw
        // character code.
        assertEquals("Alpha", all.get(0).getName());
        assertEquals("beta", all.get(1).getName());
        assertEquals(1, all.get(1).getPatientLinkStatusCode());
        assertEquals("req-Alpha", store.findByClinicCode("A1").getPatientClinicId());
        // G1's only request has status 3 and does not match. D1 has two requests with statuses 1
        // and 2, so it also yields null.
        assertNull(store.findByClinicCode("G1"));
        assertNull(store.findByClinicCode("D1"));
        // deleteAll returns the number of rows removed, here five.
        assertEquals(5, store.deleteAll());
    }

    @Test
    public void devicesAreFoundOnlyByKnownColumnsAndUpdatedByName() {
        MeterDevice meter = new MeterDevice();
        meter.setName("Meter 1");
        meter.setIdentifier("AA:BB");
        // This row goes straight through the provider with the same name but another identifier.
        // saveDevice then updates it by name rather than adding a second row, which gives the
        // count of one.
        context.getContentResolver().insert(app.provider.contract.UserDevicesContract.CONTENT_URI,
                valuesOf("devicename", "Meter 1", "identifier", "old"));
        DeviceDataSource store = new DeviceDataSource(context);
        store.saveDevice(meter);

        assertEquals(1, store.getCount());
        assertEquals("Meter 1", store.findDevice("AA:BB", null).getName());
        // With "userid" as the column, findDevice returns a device with no name rather than null.
        assertNull(store.findDevice("Meter 1", "userid").getName());
        // The update replaced the old identifier, so deleting by it removes nothing.
        assertEquals(0, store.deleteDevice("old"));
        assertEquals(1, store.deleteDevice("AA:BB"));
    }

    @Test
    public void countriesComeOncePerCountryWithTheirLanguages() {
        List<com.fenvevik.reveal.entities.LocalizedCatalog> countries = new CountryRepository(context).getCountries();
        try (android.database.Cursor c = context.getContentResolver().query(
                app.provider.contract.CountryContract.CONTENT_URI, null, null, null, null)) {
            // The count equals the row count of the raw country table, and US carries two language
            // entries.
            assertEquals(c.getCount(), countries.size());
        }
        com.fenvevik.reveal.entities.LocalizedCatalog us = null;
        for (com.fenvevik.reveal.entities.LocalizedCatalog country : countries) {
            if ("US".equals(country.getCode())) us = country;
        }
        assertEquals(2, us.getEntries().size());
    }

    /**
     * Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static android.content.ContentValues valuesOf(String... pairs) {
        android.content.ContentValues v = new android.content.ContentValues();
        for (int i = 0; i < pairs.length; i += 2) v.put(pairs[i], pairs[i + 1]);
        return v;
    }
}
