package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.services.PortalTestSupport.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import app.content.ConnectedAppType;
import app.content.TrendCategory;
import app.provider.contract.UserEventsContract;

import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.time.LocalDate;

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


/** The steps goal's Fitbit import (JOBS.md §11), which the Summary runs after its account sync. */
@RunWith(RobolectricTestRunner.class)
public class FitbitStepsTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /** Steps the account holds from Fitbit (yesterday's, as the backend proxies them) come in with the Summary's account sync. */
    @Test
    public void theSummarysAccountSyncImportsFitbitSteps() throws Exception {
        SummaryScreens screens = new SummaryScreens();
        String yesterday = LocalDate.now().minusDays(1).toString();
        try (Response published = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/health/v1/data/publish")
                .header("token", PortalTestSupport.provided(AuthenticationService.class).getToken())
                .post(RequestBody.create("{\"healthAttributes\":[{\"healthAtributesLookup\":\"HEALTH_ATTRIBUTE_STEPS\","
                        + "\"healthAttributesValue\":5400,\"readingDate\":\"" + yesterday + "T00:00:00.000Z\"}]}",
                        MediaType.get("application/json"))).build()).execute()) {
            assertTrue(published.isSuccessful());
        }
        PortalTestSupport.provided(ConsentService.class).setUpdateNoticePending(false);
        // The Summary as the pairing screen opens it, with an account sync.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, new Intent(screens.app, SummaryActivity.class)
                .putExtra("SHOULD_INITIATE_ACCOUNT_SYNC_EXTRA_KEY", true)).setup().get();

        Integer steps = PortalTestSupport.await(() -> {
            try (Cursor row = summary.getContentResolver().query(UserEventsContract.CONTENT_URI, new String[]{"value"},
                    "eventtype = ? AND source = ?", new String[]{String.valueOf(TrendCategory.STEPS.getCode()),
                            ConnectedAppType.Fitbit.getTypeName()}, null)) {
                return row.moveToFirst() ? row.getInt(0) : null;
            }
        });
        assertEquals(Integer.valueOf(5400), steps);
    }
}
