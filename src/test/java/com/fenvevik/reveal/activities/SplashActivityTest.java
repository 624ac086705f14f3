package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.model.CareRole;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;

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

/** The start (JOBS.md section 1): the launcher's route, its deep links. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** The launcher's route: what it starts once its animation (3000 ms) has run. */
    static Intent route(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** A user signed up earlier logs in with "keep me logged in", as the login screen leaves it. */
    static void logIn(PortalServer server, SyncBaseActivity splash) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "mobile/user/v3/register")
                .post(RequestBody.create("{\"emailAddress\":\"ann@example.com\",\"password\":\"Secret1!\"}",
                        MediaType.get("application/json"))).build()).execute().close();
        AtomicReference<Object> answer = new AtomicReference<>();
        splash.authService.logInWithOptions("ann@example.com", "Secret1!", true, true, false)
                .done(answer::set).fail(answer::set);
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        splash.roleStore.set(CareRole.Patient.getTypeName());
        assertTrue(String.valueOf(answer.get()), splash.authService.isSessionActive());
    }

    @Test
    public void aNewInstallGoesToCountrySelection() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(CountrySelectionActivity.class.getName(), route(splash).getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserGoesToTheSummary() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        logIn(server, splash);
        Intent next = route(splash);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SHOULD_INITIATE_METER_AND_ACCOUNT_SYNC_EXTRA_KEY", false));
        Robolectric.buildActivity(SummaryActivity.class, next).setup(); // and it comes up, injected whole
    }

    @Test
    public void anAppLinkOpensTheSummaryHomeTab() throws Exception {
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
}
