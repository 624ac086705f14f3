package com.fenvevik.reveal.services;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import app.content.TrendCategory;
import app.prefs.LegacyPrefs;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenvevik.reveal.entities.GlucoseEntry;
import app.provider.contract.UserEventsContract;

import com.fenvevik.reveal.workers.PublishDataWorker;
import com.fenvevik.reveal.workers.ReadBloodGlucoseRecordsWorker;

import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account data sync, push token registration and per-country flags. */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    private static void logCarbs() throws Exception {
        assertEquals("done", PortalTestSupport.settle(PortalTestSupport.provided(EventRepository.class).addEvent(
                TrendCategory.CARBS, 30f, "", -1, DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0), null)));
    }

    private static int carbRecordsOnTheServer(AuthenticationService auth) throws Exception {
        return PortalTestSupport.onTheServer(server, auth, "foodRecords").path("foodReadings").size();
    }

    /**
     * The sync keeps two times: its watermark (when the server last answered) and the date of the
     * last sync, read as UTC. East of UTC that date lies hours ahead; an event logged after one
     * sync still goes up with the next.
     */
    @Test
    public void anEventLoggedAfterASyncGoesUpWithTheNext() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tokyo"));
        try {
            AuthenticationService auth = PortalTestSupport.logIn("ann@example.com", "Secret1!");
            NetworkDataService sync = PortalTestSupport.provided(NetworkDataService.class);
            assertEquals("done", PortalTestSupport.settle(sync.sync()));
            Thread.sleep(1_000); // the sync compares times to the second: the event comes a second later
            logCarbs();
            assertEquals("done", PortalTestSupport.settle(sync.sync()));
            assertEquals(1, carbRecordsOnTheServer(auth));
        } finally {
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
    }

    private static ListenableWorker.Result runPublishStep() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PublishDataWorker worker = TestWorkerBuilder.from(context, PublishDataWorker.class, Executors.newSingleThreadExecutor())
                .setInputData(new Data.Builder().putAll(PublishDataWorker.createInputData(false))
                        .putInt(ReadBloodGlucoseRecordsWorker.READ_BG_LAST_SYNC_RESULT_TOTAL_READINGS, 1).build())
                .build();
        AtomicReference<ListenableWorker.Result> result = new AtomicReference<>();
        Executors.newSingleThreadExecutor().execute(() -> result.set(worker.doWork())); // off the looper it waits on
        return PortalTestSupport.await(result::get);
    }

    /**
     * The meter sync's last step, injected from the app's component, when the read step found
     * readings: it publishes what was logged on the device, then downloads the account's data
     * (here into a device that holds none of it and never synced).
     */
    @Test
    public void publishStepOfTheMeterSyncPublishesThenDownloads() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("cid@example.com", "Secret1!");
        logCarbs();
        assertTrue(runPublishStep() instanceof ListenableWorker.Result.Success);
        assertEquals(1, carbRecordsOnTheServer(auth));

        PortalTestSupport.settle(PortalTestSupport.provided(EventRepository.class).clearAll());
        PortalTestSupport.provided(NetworkDataService.class).resetSyncData();
        assertTrue(runPublishStep() instanceof ListenableWorker.Result.Success);
        Context context = ApplicationProvider.getApplicationContext();
        try (Cursor events = context.getContentResolver().query(UserEventsContract.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, events.getCount());
        }
    }

    @Test
    public void pushTokenIsRegisteredWithTheBackend() throws Exception {
        PortalTestSupport.logIn("bob@example.com", "Secret1!");
        RegisterFirebaseTokenService service = Robolectric.buildService(RegisterFirebaseTokenService.class).create().get();
        service.onHandleWork(new Intent().putExtra("token", "fcm-token-1"));
        assertTrue(service.preferences.get());
    }

    /**
     * The analysis upload sends the recent readings, then nothing more until the
     * configured number of days (7) has passed since the last upload.
     */
    @Test
    public void readingsGoUpForAnalysisOncePerPeriod() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("dee@example.com", "Secret1!");
        GlucoseEntry reading = new GlucoseEntry();
        reading.setGlucose(123f);
        reading.setTimestamp(DateTime.now().minusHours(2).getMillis());
        assertEquals("done", PortalTestSupport.settle(PortalTestSupport.provided(EventRepository.class).addReading(reading, null)));
        AnalysisDataUploadService service = Robolectric.buildService(AnalysisDataUploadService.class).create().get();
        service.onHandleWork(new Intent());
        service.onHandleWork(new Intent());
        JsonNode uploads = PortalTestSupport.onTheServer(server, auth, "analysis").path("analysis");
        assertEquals(1, uploads.size());
        assertEquals(1, uploads.get(0).path("bgReadings").size());
    }

    @Test
    public void flagsFollowTheCountryConfiguration() throws Exception {
        CountryServiceImpl countries = PortalTestSupport.provided(CountryServiceImpl.class);
        RemoteConfigService config = PortalTestSupport.provided(RemoteConfigService.class);
        countries.setCountry(countries.findCountryByCode("FR"), false);
        assertTrue(config.isNhiFlowEnabled());
        countries.setCountry(countries.findCountryByCode("US"), false);
        assertFalse(config.isNhiFlowEnabled());
    }

    /** An entry logged on the device is stored under an id made of this install's client id, as the backend issued it. */
    @Test
    public void aLoggedEntryIsIdentifiedByTheClientId() throws Exception {
        PortalTestSupport.logIn("ida@example.com", "Secret1!");
        Context context = ApplicationProvider.getApplicationContext();
        String clientId = LegacyPrefs.getDefaultSharedPreferences(context).getString("pref_client_id", "");
        assertFalse(clientId.isEmpty());
        logCarbs();
        try (Cursor events = context.getContentResolver().query(UserEventsContract.CONTENT_URI, null, null, null, null)) {
            assertTrue(events.moveToFirst());
            assertTrue(events.getString(events.getColumnIndexOrThrow("id")).startsWith(clientId));
        }
    }
}
