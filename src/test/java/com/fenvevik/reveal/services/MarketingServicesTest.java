package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.model.DataCallback;

import com.fenvevik.reveal.models.networking.ContactKeyResponse;
import com.fenvevik.reveal.models.networking.MobileEventRequest;
import com.fenvevik.reveal.models.networking.MobileEventResponse;
import com.fenvevik.reveal.services.retrowrapper.Failure;
import com.fenvevik.reveal.services.retrowrapper.NetworkResult;
import com.fenvevik.reveal.services.retrowrapper.Unauthorized;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import portal.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Marketing Cloud contact key and marketing events (jobs section 17) against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class MarketingServicesTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private PortalServer server;
    private OkHttpClient client;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start();
        client = PortalTestSupport.client(context);
        token = PortalTestSupport.signUpAndLogIn(client, server, "ann@example.com", "Secret1!");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void contactKeyIsTheUsersOwnAndEventsArePosted() throws Exception {
        AtomicReference<String> key = new AtomicReference<>();
        new SalesforceContactKeyService(client, PortalTestSupport.localization(), context)
                .getContactKey(token, new DataCallback<ContactKeyResponse>() {
                    @Override public void onData(ContactKeyResponse data) {
                        key.set(data.getResponse().getContactKey());
                    }
                });
        assertFalse(PortalTestSupport.await(key::get).isEmpty());

        MobileEventRequest request = new MobileEventRequest();
        request.setEvent("first_use_tour_completed");
        AtomicReference<Boolean> posted = new AtomicReference<>();
        new MobileEventService(client, PortalTestSupport.localization(), context)
                .postMobileEvent(token, request, new DataCallback<MobileEventResponse>() {
                    @Override public void onData(MobileEventResponse data) {
                        posted.set(data != null && data.getResponse() != null);
                    }
                });
        assertEquals(Boolean.TRUE, PortalTestSupport.await(posted::get));
    }

    @Test
    public void expiredTokenIsRefusedAsUnauthorized() throws Exception {
        server.expireTokens();
        MobileEventService service = new MobileEventService(client, PortalTestSupport.localization(), context);
        NetworkResult<MobileEventResponse> result = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> service.mobileEvent(token, new MobileEventRequest(), cont));
        assertTrue(result instanceof Failure);
        assertTrue(((Failure<?>) result).getErrorException().getErrorType() instanceof Unauthorized);
    }
}
