package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.fenvevik.reveal.workers.PublishDataWorker;
import com.fenvevik.reveal.workers.ReadBloodGlucoseRecordsWorker;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

/** Account data sync, push token registration and per-country flags (jobs section 20). */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {
    private static PortalServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = PortalServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void syncPublishesThenDownloads() throws Exception {
        PortalTestSupport.logIn("ann@example.com", "Secret1!");
        assertEquals("done", PortalTestSupport.settle(PortalTestSupport.provided(NetworkDataService.class).sync()));
    }

    /** The chain's last step, injected from the app's component, syncs the account when the read step found readings. */
    @Test
    public void publishStepOfTheMeterSyncRunsTheAccountSync() throws Exception {
        PortalTestSupport.logIn("cid@example.com", "Secret1!");
        Context context = ApplicationProvider.getApplicationContext();
        PublishDataWorker worker = TestWorkerBuilder.from(context, PublishDataWorker.class, Executors.newSingleThreadExecutor())
                .setInputData(new Data.Builder().putAll(PublishDataWorker.createInputData(false))
                        .putInt(ReadBloodGlucoseRecordsWorker.READ_BG_LAST_SYNC_RESULT_TOTAL_READINGS, 1).build())
                .build();
        AtomicReference<ListenableWorker.Result> result = new AtomicReference<>();
        Executors.newSingleThreadExecutor().execute(() -> result.set(worker.doWork())); // off the looper it waits on
        assertTrue(PortalTestSupport.await(result::get) instanceof ListenableWorker.Result.Success);
    }

    @Test
    public void pushTokenIsRegisteredWithTheBackend() throws Exception {
        PortalTestSupport.logIn("bob@example.com", "Secret1!");
        RegisterFirebaseTokenService service = Robolectric.buildService(RegisterFirebaseTokenService.class).create().get();
        service.onHandleWork(new Intent().putExtra("token", "fcm-token-1"));
        assertTrue(service.preferences.get());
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
}
