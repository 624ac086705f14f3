package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.DependencyDao;

import app.content.TrendCategory;
import app.model.AppUpdateDialogInfo;
import app.model.UpdateType;
import app.provider.contract.UserEventsContract;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.login.LoginActivity;
import com.fenvevik.reveal.services.AppUpdateService;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** A logged-in screen: re-sync on return to the foreground, forced logout, meter sync, health app readings. */
@RunWith(RobolectricTestRunner.class)
public class SyncBaseActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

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

    /**
     * The app-update check of a logged-in screen. A required update's dialog escalates with each
     * "not now" until only "update now" is left. The app asks Play Core's own manager, which this
     * device (no Play Store) answers with an error: no update needed, and the dismissals are forgotten.
     */
    @Test
    public void updateCheckWithoutAStoreFindsNoneAndForgetsTheDismissals() throws Exception {
        ReminderAddActivity screen = loggedInScreen().get();
        AppUpdateService updates = screen.syncManager;
        assertEquals(R.string.appUpdatePopupButtonNotNow, updates.getAppUpdatePopup(UpdateType.UPDATE_REQUIRED_MANDATORY).getNegativeButtonName());
        updates.recordDismissal(UpdateType.UPDATE_REQUIRED_MANDATORY);
        assertTrue(updates.getAppUpdatePopup(UpdateType.UPDATE_REQUIRED_MANDATORY).getMessage()
                .endsWith(screen.getString(R.string.appUpdatePopupMessageSecondTime)));
        updates.recordDismissal(UpdateType.UPDATE_REQUIRED_MANDATORY);
        AppUpdateDialogInfo last = updates.getAppUpdatePopup(UpdateType.UPDATE_REQUIRED_MANDATORY);
        assertEquals(R.string.appUpdateOsNotSupportedUpdateNow, last.getPositiveButtonName());
        assertEquals(-1, last.getNegativeButtonName());

        screen.startSyncIfReady();
        assertTrue(AccountActivityTest.await(() -> updates.getAppUpdatePopup(UpdateType.UPDATE_REQUIRED_MANDATORY)
                .getNegativeButtonName() == R.string.appUpdatePopupButtonNotNow));
        assertEquals(null, ShadowAlertDialog.getLatestDialog());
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

    /** A health app's reading of minutes of exercise, as the health read broadcast carries it. */
    private static void healthAppReads(float minutes, long at) {
        GlucoseEntry exercise = new GlucoseEntry();
        exercise.setType(TrendCategory.ACTIVITY.getCode());
        exercise.setActivityType(2);
        exercise.setGlucose(minutes);
        exercise.setTimestamp(at);
        exercise.setDeviceSource("Health");
        exercise.setComment("workout-17");
        Bundle readings = new Bundle();
        readings.putSerializable("com.fenvevik.reveal.health.datalist", new ArrayList<>(List.of(exercise)));
        LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).sendBroadcast(
                new Intent("com.fenvevik.reveal.health.read").putExtra("com.fenvevik.reveal.health.datalist", readings));
    }

    /** The stored values of the health app's workout, once they hold the expected one (up to 20 seconds). */
    private static List<Float> stored(float expected) throws InterruptedException {
        return PortalTestSupport.await(() -> {
            List<Float> values = new ArrayList<>();
            try (Cursor rows = ApplicationProvider.getApplicationContext().getContentResolver().query(
                    UserEventsContract.CONTENT_URI, null, "externalid = ?", new String[] {"workout-17"}, null)) {
                while (rows.moveToNext()) {
                    values.add(rows.getFloat(rows.getColumnIndexOrThrow("value")));
                }
            }
            return values.contains(expected) ? values : null;
        });
    }

    /** Readings a health app hands over are stored; the same workout read again updates its row. */
    @Test
    public void readingsFromAHealthAppAreStoredAndAReadAgainUpdatesThem() throws Exception {
        loggedInScreen();
        long at = System.currentTimeMillis() - 3_600_000L;
        healthAppReads(30f, at);
        assertEquals(List.of(30f), stored(30f));
        healthAppReads(45f, at);
        assertEquals(List.of(45f), stored(45f));
    }

    /**
     * A meter sync (what the home screen's pull to refresh starts) queues its eight steps under one
     * name, each after the one before. The first (the meter's details) needs the meter library's
     * native string table, which this JVM can't load: it fails, and so does every step after it.
     */
    @Test
    public void aMeterSyncQueuesItsEightStepsInOrder() throws Exception {
        ScreenSupport.pairMeter();
        loggedInScreen().get().beginSyncWithDefaults(false);
        WorkManager work = WorkManager.getInstance(ApplicationProvider.getApplicationContext());
        List<WorkInfo> steps = PortalTestSupport.await(() -> {
            try {
                List<WorkInfo> infos = work.getWorkInfosForUniqueWork("WORK_SYNC_KEY").get();
                return infos.size() == 8 && infos.stream().allMatch(info -> info.getState().isFinished()) ? infos : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Map<String, WorkInfo> byTag = new HashMap<>();
        for (WorkInfo step : steps) {
            step.getTags().forEach(tag -> byTag.put(tag, step));
        }
        String[] order = {"WORK_SYNC_GET_DEVICE_INFO_TAG", "WORK_SYNC_VALIDATE_UOM_TAG", "WORK_SYNC_READ_METER_TOOLS_TAG",
            "WORK_SYNC_VALIDATE_TARGET_RANGE_TAG", "WORK_SYNC_VALIDATE_TIME_DIFFERENCE_TAG", "WORK_SYNC_METER_SETTINGS_TAG",
            "WORK_SYNC_READ_BG_RECORDS_TAG", "WORK_SYNC_PUBLISH_DATA_TAG"};
        DependencyDao dependencies = WorkManagerImpl.getInstance(ApplicationProvider.getApplicationContext())
                .getWorkDatabase().dependencyDao();
        for (int i = 1; i < order.length; i++) {
            String step = byTag.get(order[i]).getId().toString();
            assertEquals(order[i], List.of(byTag.get(order[i - 1]).getId().toString()),
                    Executors.newSingleThreadExecutor().submit(() -> dependencies.getPrerequisites(step)).get());
        }
        for (String tag : order) {
            assertEquals(tag, WorkInfo.State.FAILED, byTag.get(tag).getState());
        }
    }
}
