package com.fenvevik.reveal.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordBuilder;
import com.fenvevik.devicesync.model.BloodGlucoseValue;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.robolectric.Robolectric;

/** What the Summary tab tests share: a logged-in user with a paired meter, its synced readings, the screen. */
final class SummaryScreens {
    final Application app = ApplicationProvider.getApplicationContext();
    final OneTouchDevice meter;
    private final List<BloodGlucoseRecord> records = new ArrayList<>();

    /** A user who logged in and paired a meter, as login and pairing leave the app. */
    SummaryScreens() throws Exception {
        this(OneTouchDeviceType.VERIO_FLEX);
    }

    /** The same with a meter of this type. */
    SummaryScreens(OneTouchDeviceType type) throws Exception {
        this(type, "ann@example.com");
    }

    /** The same for this user: a class's second test (same backend) signs another user up. */
    SummaryScreens(OneTouchDeviceType type, String email) throws Exception {
        meter = new OneTouchDeviceBuilder().setIdentifier("E2:86:01:C6:47:BE").setSerialNumber("ZAHCJ00D")
                .setDeviceName("Meter J00D").setModel("Meter").setOneTouchDeviceType(type).build();
        PortalTestSupport.logIn(email, "Secret1!");
        ReadingStore readings = PortalTestSupport.provided(ReadingStore.class);
        await(readings.registerDevice(meter, 0));
        PortalTestSupport.provided(MeterSyncManager.class).getPairedDevices().add(meter);
    }

    /** A reading of the meter, minutes before now (the meter's clock: local time); sent with the next sync. */
    SummaryScreens reading(int mgdl, int minutesAgo) {
        records.add(new BloodGlucoseRecordBuilder().setValue(new BloodGlucoseValue(mgdl))
                .setDate(DateTime.now().minusMinutes(minutesAgo).withZoneRetainFields(DateTimeZone.UTC).getMillis())
                .setTestType(BloodGlucoseTestType.BLOOD_TEST).setTestCounter(records.size() + 1).build());
        return this;
    }

    /** The meter's records as a meter sync stores them. */
    SummaryScreens sync() throws Exception {
        await(PortalTestSupport.provided(ReadingStore.class).syncRecords(meter, new ArrayList<>(records), records.size(), false));
        records.clear();
        return this;
    }

    /**
     * The Summary screen as the launcher opens it for a logged-in user who accepted the terms (as
     * the update notice leaves it) and has seen the last-reading screen of the last meter sync.
     */
    SummaryActivity open() throws Exception {
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false);
        PortalTestSupport.provided(SharedPreferences.class).edit()
                .putBoolean("PREF_BACKGROUND_CHANGE_SYNC_CHANGE_PROMPT", false).commit();
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class,
                new Intent(app, SummaryActivity.class)).setup().get();
        settle();
        return summary;
    }

    /** The texts of the views with this id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return texts;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static <T> T await(org.jdeferred.Promise<T, Throwable, ?> promise) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        promise.done(answer::set).fail(answer::set);
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (answer.get() instanceof Throwable) throw new AssertionError((Throwable) answer.get());
        @SuppressWarnings("unchecked") T result = (T) answer.get();
        return result;
    }
}
