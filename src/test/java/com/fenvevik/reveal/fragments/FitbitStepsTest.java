/*
 * Publishes Fitbit step counts to the test backend's health endpoint, then opens the Summary so
 * that its account sync runs. Each test then polls the local user-events provider for step rows
 * whose source is Fitbit. The first test opens the Summary with the account-sync extra and waits
 * for one row. The second test calls the Summary's pull-to-refresh listener and waits for two
 * rows, one for today and one for yesterday, newest first.
 */
package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.services.PortalTestSupport.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.content.ConnectedAppType;
import app.content.TrendCategory;
import app.provider.contract.UserEventsContract;

import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


/** The steps goal's Fitbit import, which the Summary runs after its account sync. */
@RunWith(RobolectricTestRunner.class)
public class FitbitStepsTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** Steps the account holds from Fitbit (yesterday's, as the backend proxies them) come in with the Summary's account sync. */
    @Test
    public void theSummarysAccountSyncImportsFitbitSteps() throws Exception {
        // This is created before publishSteps, which reads AuthenticationService's token at the
        // moment it is called.
        SummaryScreens screens = new SummaryScreens();
        publishSteps(LocalDate.now().minusDays(1), 5400);
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false);
        // The Summary as the pairing screen opens it, with an account sync.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, new Intent(screens.app, SummaryActivity.class)
                .putExtra("SHOULD_INITIATE_ACCOUNT_SYNC_EXTRA_KEY", true)).setup().get();

        // The lambda returns null until a matching row exists, and the first row's value after
        // that.
        Integer steps = PortalTestSupport.await(() -> {
            try (Cursor row = summary.getContentResolver().query(UserEventsContract.CONTENT_URI, new String[]{"value"},
                    "eventtype = ? AND source = ?", new String[]{String.valueOf(TrendCategory.STEPS.getCode()),
                            ConnectedAppType.Fitbit.getTypeName()}, null)) {
                // Only the first matching row is read.
                return row.moveToFirst() ? row.getInt(0) : null;
            }
        });
        assertEquals(Integer.valueOf(5400), steps);
    }

    /**
     * A pull on the Summary of a user with no meter paired runs the account sync, which brings in
     * the steps of today and yesterday.
     */
    @Test
    public void aPullOnTheSummaryImportsTodaysAndYesterdaysSteps() throws Exception {
        PortalTestSupport.logIn("bo@example.com", "Secret1!");
        publishSteps(LocalDate.now(), 8432);
        publishSteps(LocalDate.now().minusDays(1), 10234);
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false);
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class).setup().get();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(summary, "refreshListener")).onRefresh();

        List<Integer> steps = new ArrayList<>();
        // The loop runs up to 1000 rounds, each advancing the looper 20 ms and sleeping 10 ms, and
        // stops once two rows are found.
        for (int i = 0; i < 1000 && steps.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            // The list is cleared each round, so rows from an earlier poll are not counted twice.
            steps.clear();
            try (Cursor row = summary.getContentResolver().query(UserEventsContract.CONTENT_URI, new String[]{"value"},
                    "eventtype = ? AND source = ?", new String[]{String.valueOf(TrendCategory.STEPS.getCode()),
                            ConnectedAppType.Fitbit.getTypeName()}, "readingdate DESC")) {
                while (row.moveToNext()) {
                    steps.add(row.getInt(0));
                }
            }
        }
        // Sorting by reading date descending puts today's 8432 before yesterday's 10234.
        assertEquals(List.of(8432, 10234), steps);
    }

    /** Steps of a day as the account holds them from Fitbit (the backend proxies them). */
    private static void publishSteps(LocalDate day, int steps) throws Exception {
        // The day is sent as its ISO date followed by midnight UTC, so a LocalDate becomes
        // "yyyy-MM-ddT00:00:00.000Z".
        try (Response published = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/health/v1/data/publish")
                .header("token", PortalTestSupport.provided(AuthenticationService.class).getToken())
                .post(RequestBody.create("{\"healthAttributes\":[{\"healthAtributesLookup\":\"HEALTH_ATTRIBUTE_STEPS\","
                        + "\"healthAttributesValue\":" + steps + ",\"readingDate\":\"" + day + "T00:00:00.000Z\"}]}",
                        MediaType.get("application/json"))).build()).execute()) {
            // A failed publish fails the test here, before any screen opens.
            assertTrue(published.isSuccessful());
        }
    }
}
