package com.fenvevik.reveal.activities;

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

import java.util.List;

import meter.MeterStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Meter pairing (JOBS.md section 6): the wizard as far as it goes without a meter. */
@RunWith(RobolectricTestRunner.class)
public class PairingActivityTest {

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
}
