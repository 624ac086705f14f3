/*
 * Builds a ConsentService over preferences in a private test file and checks when it asks for the
 * terms-update notice. With nothing stored it counts as a fresh install and shows the notice. With
 * stored versions of 1.0 it shows nothing. A stored privacy version of 0.9 shows the notice with
 * the GP upload section but not the patient-data notification.
 */
package com.fenvevik.reveal.services;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import preferences.BooleanPreference;
import preferences.StringPreference;

/**
 * Accepting updated terms: the update notice is due on a fresh install and whenever the country
 * configuration carries a newer document version than the one accepted, and it names the document.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentServiceTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final SharedPreferences prefs = context.getSharedPreferences("consent-test", Context.MODE_PRIVATE);

    /**
     * Each call makes a new service, so in the tests that store versions it is built after
     * accepted() has written them.
     */
    private ConsentService consentService() throws ReflectiveOperationException {
        return new ConsentService(PortalTestSupport.provided(AuthenticationService.class),
                PortalTestSupport.provided(RemoteConfigService.class), new ErrorResponseParser(new ObjectMapper()),
                new StringPreference(prefs, "appVersion", "5.15.0"), new StringPreference(prefs, "privacy", "1.0"),
                new StringPreference(prefs, "terms", "1.0"), new StringPreference(prefs, "marketing", "1.0"),
                new BooleanPreference(prefs, "prompt"), new BooleanPreference(prefs, "publishPending"),
                new BooleanPreference(prefs, "upgraded"), new OkHttpClient());
    }

    private void accepted(String privacy) {
        // commit writes synchronously, so the values are in place before the service is built.
        // Only the privacy version varies; terms and marketing stay at 1.0 and the app version at
        // 5.15.0.
        prefs.edit().putString("appVersion", "5.15.0").putString("privacy", privacy)
                .putString("terms", "1.0").putString("marketing", "1.0").commit();
    }

    @Test
    public void freshInstallShowsTheUpdateNotice() throws Exception {
        assertTrue(consentService().shouldShowUpdateNotice());
    }

    @Test
    public void acceptedCurrentVersionsShowNothing() throws Exception {
        accepted("1.0");
        ConsentService consent = consentService();
        assertFalse(consent.shouldShowUpdateNotice());
        assertFalse(consent.isConsentReaccepted());
    }

    @Test
    public void aNewerPrivacyVersionShowsTheNoticeWithItsSection() throws Exception {
        accepted("0.9");
        ConsentService consent = consentService();
        assertTrue(consent.shouldShowUpdateNotice());
        assertTrue(consent.shouldShowUploadViaGp());
        assertFalse(consent.shouldShowPatientDataNotification());
    }
}
