/*
 * Checks that UserAnalyticsReporter turns a stored profile and the paired-meter table into the
 * user properties it sends to an AnalyticsTracker. The test stores a profile, inserts one meter
 * row through the content resolver, builds the reporter's dependencies on one private
 * SharedPreferences file and calls trackFitbit(). It then reads the properties that the fake
 * tracker captured. The fake tracker keeps only what setUserDimensions receives and ignores every
 * other call. The database helper's static instance is set to null before and after each test.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ScreenPage;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;
import app.clinicdata.DaoFactoryService;
import app.clinicdata.UserProfileStore;
import app.content.Gender;
import app.provider.contract.UserDevicesContract;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.RemoteConfigService;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;

/** User properties sent to the tracker come from the stored profile and paired meters. */
@RunWith(RobolectricTestRunner.class)
public class UserAnalyticsReporterTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /** What the tracker was given: each property's key with the value it had when it was set. */
    private final Map<String, String> sent = new HashMap<>();

    @Before
    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(RevealDatabaseHelper.class, "instance", null);
    }

    /**
     * Only setUserDimensions records anything; a key sent twice keeps its last value in the map.
     */
    private final AnalyticsTracker tracker = new AnalyticsTracker() {
        @Override public void setUserDimensions(UserProperty... dimensions) {
            for (UserProperty p : dimensions) sent.put(p.getKey(), p.getUserDimenValue());
        }
        @Override public void trackAction(AnalyticsCategory category, AnalyticsAction action) { }
        @Override public void trackEventWithLabel(AnalyticsCategory category, AnalyticsAction action, UiLabel label) { }
        @Override public void trackEventWithText(AnalyticsCategory category, AnalyticsAction action, String labelText) { }
        @Override public void trackScreen(ScreenPage screenName) { }
        @Override public void dispatchPendingEvents() { }
        @Override public void setTrackingId(String trackingId) { }
        @Override public void trackAnalyticEvent(TrackableEvent analyticEvent) { }
    };

    @Test
    public void profileAndMeterCountBecomeUserProperties() {
        UserProfileStore profile = new UserProfileStore(context);
        profile.setGender(Gender.FEMALE);
        profile.setDiabetesType("DIABETES_TYPE_1");
        // Only the year comes back, as diagnosis_year "2015"; the month is set but not asserted.
        profile.setDiagnosisDate(2015, 4);
        // Exactly forty years before today, so the age is 40 and falls in the "35-44" bucket on
        // whatever day the test runs.
        profile.setDateOfBirth(LocalDate.now().minusYears(40).toString("yyyy-MM-dd") + " 00:00:00");
        ContentValues meter = new ContentValues();
        meter.put("devicename", "Meter 1");
        // One row in the user devices table, which is expected to become user_meter_count "1".
        context.getContentResolver().insert(UserDevicesContract.CONTENT_URI, meter);

        // Every preference below shares this one file under a distinct key.
        SharedPreferences prefs = context.getSharedPreferences("reporter-test", Context.MODE_PRIVATE);
        RemoteConfigService config = new RemoteConfigService(context, new ObjectMapper(),
                new FeatureFlagService(context), new BooleanPreference(prefs, "config"));
        CountryServiceImpl countries = new CountryServiceImpl(context, config, new IntPreference(prefs, "country"),
                new StringPreference(prefs, "locale", ""));
        // trackFitbit() is the only reporter call made, so the assertions expect it to send the
        // profile and meter properties as well.
        new UserAnalyticsReporter(new DaoFactoryService(context), tracker, new StringPreference(prefs, "type", ""),
                new BooleanPreference(prefs, "mentor"), new BooleanPreference(prefs, "touchId"),
                new BooleanPreference(prefs, "keepLoggedIn"), new BooleanPreference(prefs, "fitbit"), countries)
                .trackFitbit();

        // Stored as Gender.FEMALE, the gender is sent as "Female", while the diabetes type passes
        // through unchanged.
        assertEquals("Female", sent.get("gender"));
        assertEquals("DIABETES_TYPE_1", sent.get("diabetes_type"));
        assertEquals("35-44", sent.get("age"));
        assertEquals("2015", sent.get("diagnosis_year"));
        assertEquals("1", sent.get("user_meter_count"));
    }
}
