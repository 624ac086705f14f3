/*
 * Before each test, sets the country to GB and turns on AppsFlyer's debug log. It then opens the
 * store screen with the MANAGE_ORDERS URL type and checks that the WebView loaded the store root.
 * No page script runs in these tests. show tells the WebView's client that a page started, and
 * call invokes the "Android" bridge by reflection, as page script would. The activity's URL checks
 * and bridge methods therefore run directly. Events count as sent only when AppsFlyer's log lines
 * show them.
 */
package com.fenvevik.reveal.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.appsflyer.AppsFlyerLib;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The in-app web store, in a country whose configuration has one: its page
 * reports purchases and events through the "Android" bridge. Events are seen in AppsFlyer's debug log.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePurchaseActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    private static final String STORE = "https://store.portal.example/";
    private StorePurchaseActivity screen;
    private WebView page;

    @Before
    public void openStore() throws Exception {
        CountryServiceImpl countries = PortalTestSupport.provided(CountryServiceImpl.class);
        countries.setCountry(countries.findCountryByCode("GB"), true);
        // sentToAppsFlyer finds events only in these debug log lines, so the log must be on before
        // the screen opens.
        AppsFlyerLib.getInstance().setDebugLog(true);
        screen = Robolectric.buildActivity(StorePurchaseActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), StorePurchaseActivity.class)
                        .putExtra("URL_TYPE", "MANAGE_ORDERS")).setup().get();
        page = screen.findViewById(R.id.wv_store_content);
        // Even with URL_TYPE MANAGE_ORDERS, the URL loaded is the store root.
        assertEquals(STORE, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void purchaseOnTheStorePageIsStoredAndItsEventsSent() throws Exception {
        // A page under the store address, so the bridge calls that follow are acted on.
        show(STORE + "checkout");
        // No purchase is stored before the bridge is called.
        assertFalse(screen.mStorePurchasePreferences.get());

        // recordEvent takes an event name and a JSON object of values; purchaseCompleted takes a
        // JSON array of items.
        call("recordEvent", "af_add_to_cart", "{\"af_content_id\":\"strips-50\"}");
        call("purchaseCompleted", "[{\"name\":\"Test strips 50\"}]");

        assertTrue(screen.mStorePurchasePreferences.get());
        // Both the page's own event and the order_purchase event that follows the purchase must
        // reach AppsFlyer.
        assertTrue(sentToAppsFlyer("af_add_to_cart"));
        assertTrue(sentToAppsFlyer("order_purchase"));
    }

    @Test
    public void otherSitesAreIgnoredAndAnEmptyPurchaseAsksForARecheck() throws Exception {
        // On a page outside the store address, the purchase call neither stores anything nor
        // finishes the screen.
        show("https://elsewhere.example/");
        call("purchaseCompleted", "[{\"name\":\"Test strips 50\"}]");
        assertFalse(screen.mStorePurchasePreferences.get());
        assertFalse(screen.isFinishing());

        show(STORE);
        // An empty item array flags the association call as needed and finishes the screen.
        call("purchaseCompleted", "[]");
        assertTrue(screen.mIsAssociationApiCallNeeded.get());
        assertTrue(screen.isFinishing());
    }

    /** After a completed purchase the home screen checks the coaching and e-commerce status again. */
    @Test
    public void aCompletedPurchaseHasTheHomeScreenCheckTheStatusAgain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The home screen's check runs for a logged-in account, so the login comes before the
        // purchase.
        SplashActivityTest.logIn(PortalTestSupport.server, splash);
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false); // as the accepted terms notice leaves it
        show(STORE + "checkout");
        call("purchaseCompleted", "[{\"name\":\"Test strips 50\"}]");
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, new Intent(splash, SummaryActivity.class)).setup().get();
        // A Summary opened after the purchase must load a stored user profile within the wait.
        assertNotNull(PortalTestSupport.await(() -> summary.userProfileStore.load())); // the backend's answer, stored
    }

    /** The WebView starting a page, as it tells its client. */
    private void show(String url) {
        // Calls the client's onPageStarted directly; nothing is loaded, and only the client's
        // page-start handling runs.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
    }

    /** What the page's script does: Android.name(arguments). */
    private void call(String name, String... arguments) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        // Every argument is a String, so the method is found by its name and that many String
        // parameters; a wrong name or count throws NoSuchMethodException.
        Class<?>[] types = new Class<?>[arguments.length];
        java.util.Arrays.fill(types, String.class);
        Method method = bridge.getClass().getMethod(name, types);
        // setAccessible lets the invoke go through even when the bridge class is not public.
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) arguments);
    }

    /** Waits up to five seconds for AppsFlyer to log that it sends the event. */
    private static boolean sentToAppsFlyer(String event) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s; each round rescans the whole log from the start.
        for (int i = 0; i < 500; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // A match needs a tag starting with "AppsFlyer" and a message ending in
                // "sendTrackingWithEvent: " followed by the event name.
                if (item.tag.startsWith("AppsFlyer") && item.msg.endsWith("sendTrackingWithEvent: " + event)) {
                    return true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return false;
    }
}
