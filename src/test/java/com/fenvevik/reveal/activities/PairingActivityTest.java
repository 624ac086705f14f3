package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.databinding.ConstraintPanelBinding;
import app.databinding.ItemHeaderBinding;
import app.databinding.LogoListBinding;
import app.databinding.ProgressLogoBinding;
import app.databinding.SplashPagerBinding;
import app.databinding.SplashScreenBinding;
import app.databinding.SummaryTextBinding;
import app.prefs.LegacyPrefs;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.fragments.DeviceIntroFragment;
import com.fenvevik.reveal.fragments.DeviceSetupFragment;
import com.fenvevik.reveal.fragments.MeterPairingErrorFragment;
import com.fenvevik.reveal.fragments.MeterPairingFragment;
import com.fenvevik.reveal.fragments.VerifyMeterSetupFragment;
import com.fenvevik.reveal.fragments.OnboardingDevicesFragment;
import com.fenvevik.reveal.fragments.ReadingSyncFragment;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.List;

import meter.MeterStandIn;
import model.SyncResult;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Meter pairing: the wizard as far as it goes without a meter. */
@RunWith(RobolectricTestRunner.class)
public class PairingActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** The flag a new account sets (LandingActivity, ResetUserDataActivity): pairing is pending. */
    private static void onboarding(boolean pending) {
        LegacyPrefs.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("IS_ONBOARDING", pending).commit();
    }

    private static Fragment shown(PairingActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(com.fenvevik.reveal.R.id.frame_root);
    }

    /** The onboarding wizard with Bluetooth on, as far as the first meter's check of its set-up. */
    private static PairingActivity toTheMeterCheck() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The app made the meter library's manager before this device gained Bluetooth LE.
        ReflectionHelpers.setStaticField(OneTouchDeviceManager.class, "sSingleton", null);
        ReflectionHelpers.callStaticMethod(OneTouchDeviceManager.class, "getInstance",
                ReflectionHelpers.ClassParameter.from(Context.class, app), ReflectionHelpers.ClassParameter.from(boolean.class, false));
        PairingActivity screen = Robolectric.buildActivity(PairingActivity.class,
                PairingActivity.createIntent(app, true, false, false)).setup().get();

        Fragment meters = shown(screen);
        assertEquals(OnboardingDevicesFragment.class, meters.getClass());
        ViewGroup pages = SplashPagerBinding.bind(meters.requireView()).pager;
        pages.getChildAt(0).performClick();
        Fragment intro = shown(screen);
        assertEquals(DeviceIntroFragment.class, intro.getClass());
        ConstraintPanelBinding.bind(intro.requireView()).actionButton.performClick();
        return screen;
    }

    @Test
    public void picksAMeterAndGoesOnTowardsPairing() {
        PairingActivity screen = toTheMeterCheck();
        Fragment verify = shown(screen);
        assertEquals(VerifyMeterSetupFragment.class, verify.getClass());
        ProgressLogoBinding.bind(verify.requireView()).actionButton.performClick();
        Fragment setup = shown(screen);
        assertEquals(DeviceSetupFragment.class, setup.getClass());
        SplashScreenBinding.bind(setup.requireView()).actionButton.performClick();
        // The pairing screen opens; its Bluetooth search needs the meter library's native string table.
        assertEquals(MeterPairingFragment.class, shown(screen).getClass());
    }

    @Test
    public void aMeterFoundByTheScanShowsAsARowThatPairsWhenTapped() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        PairingActivity screen = toTheMeterCheck();
        ProgressLogoBinding.bind(shown(screen).requireView()).actionButton.performClick();
        SplashScreenBinding.bind(shown(screen).requireView()).actionButton.performClick();
        MeterPairingFragment pairing = (MeterPairingFragment) shown(screen);
        shadowOf(Looper.getMainLooper()).idle();
        CompanionDeviceManager cdm = (CompanionDeviceManager) screen.getSystemService(Context.COMPANION_DEVICE_SERVICE);
        assertFalse(shadowOf(cdm).getLastAssociationRequest().isSingleDevice());

        // The meter picked in the chooser is read over GATT with the meter library's native string
        // table (README), so the search's answer is handed to the screen as its discovery gives it.
        MeterStandIn meter = new MeterStandIn(app, "E2:86:01:C6:47:BE");
        OneTouchDevice found = new OneTouchDeviceBuilder().setIdentifier(meter.device().getAddress())
                .setSerialNumber("ZAHCJ00D").setOneTouchDeviceType(OneTouchDeviceType.VERIO_FLEX).build();
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(pairing, "viewModel"), "onDevicesFound",
                ReflectionHelpers.ClassParameter.from(List.class, List.of(found)));
        shadowOf(Looper.getMainLooper()).idle();
        LogoListBinding view = DataBindingUtil.getBinding(pairing.requireView());
        assertEquals(screen.getString(R.string.search_meters_found_hint), view.subtitleText.getText().toString());
        View row = view.itemList.getChildAt(0);
        assertEquals("ZAHCJ00D", SummaryTextBinding.bind(row).thirdText.getText().toString());
        Rect onScreen = new Rect();
        assertTrue(row.getGlobalVisibleRect(onScreen) && view.footerText.getGlobalVisibleRect(onScreen));

        row.performClick();
        meter.refusePairing();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MeterPairingErrorFragment));
    }

    @Test
    public void aMeterToSetUpAgainShowsHowToSetItsDateAndTime() {
        PairingActivity screen = toTheMeterCheck();
        ProgressLogoBinding.bind(shown(screen).requireView()).includedPanel.confirmButton.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetupMeterActivity.class.getName(), next.getComponent().getClassName());

        SetupMeterActivity setup = Robolectric.buildActivity(SetupMeterActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ItemHeaderBinding page = ReflectionHelpers.getField(setup, "mBinding");
        assertTrue(((AnimationDrawable) page.secondIcon.getDrawable()).isRunning());
        page.firstIcon.performClick();
        assertTrue(setup.isFinishing());
    }

    /** A new user without a meter skips pairing: the Summary it opens stays (it opened pairing again, over and over). */
    @Test
    public void aNewUserWhoSkipsPairingStaysOnTheSummary() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivityTest.logIn(server, splash);
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false); // as the accepted terms notice leaves it
        onboarding(true);
        PairingActivity screen = Robolectric.buildActivity(PairingActivity.class,
                PairingActivity.createIntent(splash, true, true, false)).setup().get();
        SplashPagerBinding.bind(shown(screen).requireView()).toolbarBinding.thirdButton.performClick(); // Skip
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), home.getComponent().getClassName());

        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, home).setup().get();
        Intent next = ScreenSupport.awaitNextActivity(summary, 50);
        assertTrue(next == null || !PairingActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /**
     * A sync that leaves no reading on the pairing screen opens take-a-reading, which goes on in
     * the onboarding only for a user whose new account is waiting for its meter.
     */
    @Test
    public void takeAReadingIsOpenedInTheOnboardingOnlyForANewAccount() throws Exception {
        for (boolean pending : new boolean[] {true, false}) {
            onboarding(pending);
            PairingActivity screen = Robolectric.buildActivity(PairingActivity.class,
                    PairingActivity.createIntent(ApplicationProvider.getApplicationContext(), pending, false, false)).setup().get();
            screen.startSync(false, false, null, false);
            Intent next;
            do { // past any system request (an implicit intent) the sync may start first
                next = ScreenSupport.awaitNextActivity(screen, 300);
            } while (next != null && next.getComponent() == null);
            assertEquals(TakeReadingDecisionActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(pending, next.getBooleanExtra("onboarding_key", !pending));
            // In the onboarding the screen's own sync opens take-a-reading a second time: let it
            // land here, not in the next case (started activities are counted app-wide).
            while (ScreenSupport.awaitNextActivity(screen, 100) != null) { }
        }
    }

    /** A paired meter's sync that answers after the user has left the pairing screen is let go (it crashed). */
    @Test
    public void aSyncThatAnswersAfterTheUserLeftIsLetGo() {
        ActivityController<PairingActivity> controller = Robolectric.buildActivity(PairingActivity.class,
                PairingActivity.createIntent(ApplicationProvider.getApplicationContext(), false, false, false)).setup();
        ReadingSyncFragment sync = syncOfAPairedMeter(controller.get());
        controller.pause().stop().destroy();
        ReflectionHelpers.callInstanceMethod(sync, "showResult", ReflectionHelpers.ClassParameter.from(SyncResult.class, new SyncResult()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A failed sync, reported off the main thread just before the user leaves, is let go (its posted code crashed). */
    @Test
    public void aFailureReportedAsTheUserLeavesIsLetGo() throws InterruptedException {
        ActivityController<PairingActivity> controller = Robolectric.buildActivity(PairingActivity.class,
                PairingActivity.createIntent(ApplicationProvider.getApplicationContext(), false, false, false)).setup();
        ReadingSyncFragment sync = syncOfAPairedMeter(controller.get());
        Thread worker = new Thread(() -> ReflectionHelpers.callInstanceMethod(sync, "showFailureDialog"));
        worker.start();
        worker.join();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Tells the pairing screen a meter is ready, and returns the sync step it then shows. */
    private static ReadingSyncFragment syncOfAPairedMeter(PairingActivity screen) {
        MeterPairingFragment.PairingCallbacks paired = ReflectionHelpers.getField(screen, "pairingListener");
        paired.onDeviceReady("E2:86:01:C6:47:BE", false);
        return (ReadingSyncFragment) shown(screen);
    }
}
