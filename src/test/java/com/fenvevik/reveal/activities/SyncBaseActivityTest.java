package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvevik.reveal.activities.login.LoginActivity;
import com.fenvevik.reveal.application.OneTouchRevealApplication;

import portal.PortalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A logged-in screen: re-sync on return to the foreground, forced logout (JOBS.md section 1). */
@RunWith(RobolectricTestRunner.class)
public class SyncBaseActivityTest {
    private static PortalServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = PortalServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    private ActivityController<ReminderAddActivity> loggedInScreen() throws Exception {
        ActivityController<ReminderAddActivity> controller = Robolectric.buildActivity(ReminderAddActivity.class).setup();
        SplashActivityTest.logIn(server, controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void returningToTheForegroundSyncsAgain() throws Exception {
        ActivityController<ReminderAddActivity> controller = loggedInScreen();
        OneTouchRevealApplication app = (OneTouchRevealApplication) controller.get().getApplication();
        controller.pause().stop();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(app.inBackground);
        SyncBaseActivity.lastSyncTimeMillis = 90_000; // three finished syncs back off the next one
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.inBackground);
        // The back-off was cleared and one sync ran again (each finished sync adds 30 s).
        assertEquals(30_000, SyncBaseActivity.lastSyncTimeMillis);
    }

    @Test
    public void aForcedLogoutEndsTheSessionAndOpensLogin() throws Exception {
        ReminderAddActivity screen = loggedInScreen().get();
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("com.fenvevik.reveal.logout")
                .putExtra("EXTRA_LOGOUT_ALL_ACTIVITIES", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(screen.authService.isSessionActive());
        assertTrue(screen.isFinishing());
    }
}
