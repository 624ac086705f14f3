/*
 * Checks where the launcher goes after its animation: country selection on a fresh app, nothing
 * after back, and the Summary once a session is active. A pending link gives the Summary a tab and
 * link data. Links come in two ways: as the VIEW intent the splash starts with, or as a
 * DeepLinkResult stored straight into the handler. A stored link is then left either to the route
 * or to a direct handleDeepLink call. route and logIn are package-level so that other tests in
 * this package can reuse them.
 */
package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.model.CareRole;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.fenvevik.reveal.deeplink.model.DeepLinkData;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import org.json.JSONObject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import portal.PortalServer;

import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the launcher's route, its deep links. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** The launcher's route: what it starts once its animation (3000 ms) has run. */
    static Intent route(SplashActivity splash) {
        // Idles 3100 ms, 100 ms past the 3000 ms animation, so the delayed start has run; the
        // result is null if nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** A user signed up earlier logs in with "keep me logged in", as the login screen leaves it. */
    static void logIn(PortalServer server, SyncBaseActivity splash) throws Exception {
        // Registers the account by posting JSON to the test server. OkHttp does not throw on an
        // HTTP error status, so an account that already exists still lets the login below go
        // ahead; the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "mobile/user/v3/register")
                .post(RequestBody.create("{\"emailAddress\":\"ann@example.com\",\"password\":\"Secret1!\"}",
                        MediaType.get("application/json"))).build()).execute().close();
        // Whichever callback fires stores its value here. The loop then waits up to 500 rounds of
        // 10 ms, about 5 s, idling the main looper each time so callbacks posted there can run.
        AtomicReference<Object> answer = new AtomicReference<>();
        splash.authService.logInWithOptions("ann@example.com", "Secret1!", true, true, false)
                .done(answer::set).fail(answer::set);
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        splash.roleStore.set(CareRole.Patient.getTypeName());
        // The login's answer, success or error, is the failure message; the assertion itself only
        // requires an active session.
        assertTrue(String.valueOf(answer.get()), splash.authService.isSessionActive());
    }

    @Test
    public void aNewInstallGoesToCountrySelection() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without a login or a stored country, the route is country selection.
        assertEquals(CountrySelectionActivity.class.getName(), route(splash).getComponent().getClassName());
    }

    @Test
    public void backDuringTheAnimationOpensNoNextScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed before route idles, so no next screen has been started when route looks.
        splash.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(null, route(splash));
    }

    @Test
    public void aLoggedInUserGoesToTheSummary() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        logIn(server, splash);
        Intent next = route(splash);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        // The Summary is told to start the meter and account sync.
        assertTrue(next.getBooleanExtra("SHOULD_INITIATE_METER_AND_ACCOUNT_SYNC_EXTRA_KEY", false));
        // Building the Summary from this very intent checks that it can be created and set up;
        // setup throws if its creation fails.
        Robolectric.buildActivity(SummaryActivity.class, next).setup(); // and it comes up, injected whole
    }

    @Test
    public void anAppLinkOpensTheSummaryHomeTab() throws Exception {
        // The link arrives at creation, before the login, and the route taken afterwards still
        // carries it as the HOME tab.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.onetouchreveal.example/open"));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, link);
        SplashActivity splash = controller.setup().get();
        logIn(server, splash);
        Intent next = route(splash);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SummaryActivity.TabSelection.HOME, next.getSerializableExtra("SHOULD_SHOW_SCREEN"));
    }

    @Test
    public void aOneLinkPageOpensItsSummaryTab() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.onetouchreveal.example/logbook"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        logIn(server, splash);
        // What the Application's AppsFlyer subscription stores when the link resolves.
        splash.deepLinkHandler.storeDeepLink(new DeepLinkResult(DeepLink.AFInAppEventType(
                new JSONObject().put("deep_link_value", "logbook").put("deep_link_sub1", "weekly")), null));
        Intent next = route(splash);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SummaryActivity.TabSelection.LOGBOOK, next.getSerializableExtra("SHOULD_SHOW_SCREEN"));
    }

    /** What the AppsFlyer subscription stores for a OneLink with this page and sub-page. */
    private static DeepLinkResult oneLink(String page, String sub) throws Exception {
        // Puts the page in deep_link_value and the sub-page in deep_link_sub1, with no error.
        return new DeepLinkResult(DeepLink.AFInAppEventType(new JSONObject().put("deep_link_value", page)
                .put("deep_link_sub1", sub)), null);
    }

    /**
     * The page table: each page opens the Summary on its tab (none: the Summary's own), carrying
     * the link for the Summary's action (the account, connections, share...); "choosemeter" only
     * while no meter is paired, else the launcher's own route is taken.
     */
    @Test
    public void eachLinkPageOpensItsPlaceInTheSummary() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.onetouchreveal.example/choosemeter"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        logIn(server, splash);
        // Each row holds the page, its sub-page (null for none) and the expected tab extra (null
        // where the Summary picks its own). The expected DeepLinkData is built from the first two.
        Object[][] table = {{"average", "14dayreading", SummaryActivity.TabSelection.AVERAGES},
            {"a1c", null, SummaryActivity.TabSelection.AVERAGES}, {"addevent", "addevent", SummaryActivity.TabSelection.HOME},
            {"home", null, SummaryActivity.TabSelection.HOME}, {"patterns", null, SummaryActivity.TabSelection.PATTERNS},
            {"myaccount", "myaccount", null}, {"connection", "connection", null},
            {"lastsyncwithmeter", "lastsyncwithmeter", null}, {"share", "share", null}, {"choosemeter", "choosemeter", null}};
        for (Object[] row : table) {
            splash.deepLinkHandler.storeDeepLink(oneLink((String) row[0], (String) row[1]));
            // handleDeepLink runs at once instead of through the route and must report the link
            // handled; the page name is the failure message.
            assertTrue((String) row[0], splash.deepLinkHandler.handleDeepLink(splash, true));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
            assertEquals((String) row[0], row[2], next.getSerializableExtra("SHOULD_SHOW_SCREEN"));
            DeepLinkData carried = next.getParcelableExtra("deeplink_data_key");
            // The carried link data must equal one made from the same page and sub-page, null
            // included.
            assertEquals(new DeepLinkData((String) row[0], (String) row[1]), carried);
            // Handling consumes the link, so nothing stays pending into the next row.
            assertFalse(splash.deepLinkHandler.hasPendingDeepLink());
        }
        // With a meter now paired, "choosemeter" is left to the route, and the Summary it starts
        // carries no link data.
        ScreenSupport.pairMeter();
        splash.deepLinkHandler.storeDeepLink(oneLink("choosemeter", "choosemeter"));
        Intent next = route(splash);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, next.getParcelableExtra("deeplink_data_key"));
    }

    /** A link's action on the Summary it opened: the account, connections, the share hub. */
    @Test
    public void theSummaryOpenedByALinkRunsItsAction() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        logIn(server, splash);
        ScreenSupport.pairMeter();
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false); // as the notice leaves it
        // The splash's own start is used up first, so each link below is handled only by the
        // direct handleDeepLink call.
        route(splash); // its own start, done before the links come
        Object[][] actions = {{"connection", ConnectionsActivity.class}, {"myaccount", AccountActivity.class},
            {"share", ShareActivity.class}};
        for (Object[] action : actions) {
            splash.deepLinkHandler.storeDeepLink(oneLink((String) action[0], (String) action[0]));
            splash.deepLinkHandler.handleDeepLink(splash, true);
            // A real Summary is built from the intent the handler started; it must then start the
            // link's screen within the wait.
            ActivityController<SummaryActivity> summary = Robolectric.buildActivity(SummaryActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup();
            assertEquals(((Class<?>) action[1]).getName(),
                    ScreenSupport.awaitNextActivity(summary.get(), 300).getComponent().getClassName());
            // This Summary is taken down before the next link builds a new one.
            summary.pause().stop().destroy();
        }
    }
}
