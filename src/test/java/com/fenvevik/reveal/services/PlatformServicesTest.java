package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
