/*
 * Tests the other-apps screen through its card binding, which is read by reflection. The first
 * test uses the shipped country configuration as it is and expects no app images to be shown. The
 * second rewrites that configuration's empty app list into one entry and feeds it to the
 * remote-config service's parser. It then checks that a tap opens the app's store page while the
 * app is absent, and launches the app once the package manager knows a launcher activity for it.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.databinding.GroupedCardBinding;

import com.fenvevik.reveal.services.PortalTestSupport;
import com.fenvevik.reveal.services.RemoteConfigService;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The company's other apps: launched when installed, else their store page opened. The shipped
 * configurations list none, so the country's configuration is read here with one listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalOneTouchAppsActivityTest {
    /**
     * Package name given to the injected app entry. The store link is built from it, so the
     * expected store intent data is known exactly.
     */
    private static final String APP = "com.example.cgm";
    private static final String STORE = "https://play.google.com/store/apps/details?id=" + APP;

    /** A country that lists no apps, as every shipped one, shows no app slot. */
    @Test
    public void noAppSlotShowsWhenTheCountryListsNone() {
        ExternalOneTouchAppsActivity screen = Robolectric.buildActivity(ExternalOneTouchAppsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ExternalOneTouchAppsActivity.class)).setup().get();
        GroupedCardBinding binding = ReflectionHelpers.getField(screen, "mBinding");
        // isShown is false when the view or any ancestor is not visible, so this holds whether the
        // images or their group are hidden.
        assertFalse(binding.firstImage.isShown());
        assertFalse(binding.secondImage.isShown());
    }

    @Test
    public void anAppIsLaunchedWhenInstalledElseItsStorePageOpens() throws Exception {
        RemoteConfigService config = PortalTestSupport.provided(RemoteConfigService.class);
        // Builds the asset path from the user's country code, e.g. "GB" gives
        // country/GB/config_GB.json.
        String path = "country/" + config.getUserCountry() + "/config_" + config.getUserCountry() + ".json";
        String json;
        try (InputStream in = ApplicationProvider.getApplicationContext().getAssets().open(path)) {
            // The replacement only matches the empty list written with exactly one space after the
            // colon. If the asset is formatted differently, the JSON stays unchanged and no app
            // entry is added.
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\"external_mobile_apps\": []",
                    "\"external_mobile_apps\": [{\"app_name_key\": \"CGM_APP\", \"app_ios_package\": \"cgm\","
                            + " \"app_android_package\": \"" + APP + "\", \"app_apple_store_url\": \"\","
                            + " \"app_play_store_url\": \"" + STORE + "\"}]");
        }
        // parseConfig is called by reflection to load the edited JSON into the provided service
        // before the screen is built, so the screen reads the one-app list.
        ReflectionHelpers.callInstanceMethod(config, "parseConfig", ClassParameter.from(String.class, json));

        ExternalOneTouchAppsActivity screen = Robolectric.buildActivity(ExternalOneTouchAppsActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ExternalOneTouchAppsActivity.class)).setup().get();
        GroupedCardBinding binding = ReflectionHelpers.getField(screen, "mBinding");
        assertEquals(View.VISIBLE, binding.firstGroup.getVisibility());

        // With no launchable activity registered for the package, the tap falls back to an
        // ACTION_VIEW of the store URL. Idling lets any start that was posted to the looper run
        // first.
        binding.firstImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        // Registers a MAIN/LAUNCHER activity for the package so a launch intent can be resolved.
        // The same tap must then start exactly that component.
        ComponentName launcher = new ComponentName(APP, APP + ".MainActivity");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(launcher, main);
        binding.firstImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(launcher, shadowOf(screen).getNextStartedActivity().getComponent());
    }
}
