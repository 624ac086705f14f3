package com.fenvevik.reveal.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import analytics.UserPropertyUpdater;
import app.analytics.events.AnalyticsTracker;
import app.syncerrors.CrashReporter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.utils.SecurePreferences;

import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import preferences.BooleanPreference;
import preferences.DeviceTypeStore;
import preferences.IntPreference;

/**
 * Accepting updated terms: the update notice is due on a fresh install and whenever the country
 * configuration carries a newer document version than the one accepted, and it names the document.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentServiceTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final SharedPreferences prefs = context.getSharedPreferences("consent-test", Context.MODE_PRIVATE);

    @SuppressWarnings("unchecked")
    private static <T> T inert(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null);
    }

    /**
     * The services as the app builds them, with the device's (US) country configuration loaded; the
     * stored versions fall back to the running app version and to "1.0", as PreferencesModule
     * provides them.
     */
    private ConsentService consentService() {
        // A device has an ANDROID_ID (SecurePreferences keys on it); Robolectric's is unset.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        RemoteConfigService config = new RemoteConfigService(context, new ObjectMapper(),
                new FeatureFlagService(context), new BooleanPreference(prefs, "config"));
        CountryServiceImpl countries = new CountryServiceImpl(context, config, new IntPreference(prefs, "country"),
                new DeviceTypeStore(prefs, "locale", ""));
        countries.setCountry(countries.getCountryForLocale(), false);
        GlucoseUnitFormatter formatter = new GlucoseUnitFormatter(context, config, countries,
                new IntPreference(prefs, "unit", 0), new IntPreference(prefs, "localeId"));
        ReadingRangeManager ranges = new ReadingRangeManager(context, formatter, config,
                new preferences.LongPreference(prefs, "check"), new BooleanPreference(prefs, "mealRanges"));
        OkHttpClient client = new OkHttpClient();
        AuthenticationService auth = new AuthenticationService(
                new ResultSummaryService(context, ranges, new BooleanPreference(prefs, "midnight"), formatter),
                countries, config, new ErrorResponseParser(new ObjectMapper()), new SecurePreferences(context),
                inert(AnalyticsTracker.class), new FeatureFlagService(context), new DeviceTypeStore(prefs, "clientId"),
                new BooleanPreference(prefs, "loggedIn"), new BooleanPreference(prefs, "dataSharing"),
                new BooleanPreference(prefs, "keepLoggedIn"), new DeviceTypeStore(prefs, "trackingId"),
                new DeviceTypeStore(prefs, "guid"), new BooleanPreference(prefs, "reflect"),
                new DeviceTypeStore(prefs, "loginType"), client, context,
                new CrashReporter(context, countries, new DeviceTypeStore(prefs, "trackingId", "")),
                inert(UserPropertyUpdater.class));
        return new ConsentService(auth, config, new ErrorResponseParser(new ObjectMapper()),
                new DeviceTypeStore(prefs, "appVersion", "5.15.0"), new DeviceTypeStore(prefs, "privacy", "1.0"),
                new DeviceTypeStore(prefs, "terms", "1.0"), new DeviceTypeStore(prefs, "marketing", "1.0"),
                new BooleanPreference(prefs, "prompt"), new BooleanPreference(prefs, "publishPending"),
                new BooleanPreference(prefs, "upgraded"), client);
    }

    private void accepted(String privacy) {
        prefs.edit().putString("appVersion", "5.15.0").putString("privacy", privacy)
                .putString("terms", "1.0").putString("marketing", "1.0").commit();
    }

    @Test
    public void freshInstallShowsTheUpdateNotice() {
        assertTrue(consentService().shouldShowUpdateNotice());
    }

    @Test
    public void acceptedCurrentVersionsShowNothing() {
        accepted("1.0");
        ConsentService consent = consentService();
        assertFalse(consent.shouldShowUpdateNotice());
        assertFalse(consent.isConsentReaccepted());
    }

    @Test
    public void aNewerPrivacyVersionShowsTheNoticeWithItsSection() {
        accepted("0.9");
        ConsentService consent = consentService();
        assertTrue(consent.shouldShowUpdateNotice());
        assertTrue(consent.shouldShowUploadViaGp());
        assertFalse(consent.shouldShowPatientDataNotification());
    }
}
