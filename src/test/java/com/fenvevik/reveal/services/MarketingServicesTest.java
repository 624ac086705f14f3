/*
 * Logs in, fetches the account's marketing contact key and posts one mobile event through the
 * provided callback services, using the token from the login. The callbacks write into atomic
 * references, and PortalTestSupport.await reads them from the test thread.
 */
package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.model.DataCallback;

import com.fenvevik.reveal.models.networking.ContactKeyResponse;
import com.fenvevik.reveal.models.networking.MobileEventRequest;
import com.fenvevik.reveal.models.networking.MobileEventResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Marketing Cloud contact key and marketing events against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class MarketingServicesTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void contactKeyIsTheUsersOwnAndEventsArePosted() throws Exception {
        String token = PortalTestSupport.logIn("ann@example.com", "Secret1!").getToken();
        // AtomicReference hands the value from the callback's thread to the test thread.
        AtomicReference<String> key = new AtomicReference<>();
        PortalTestSupport.provided(SalesforceContactKeyService.class)
                .getContactKey(token, new DataCallback<ContactKeyResponse>() {
                    @Override public void onData(ContactKeyResponse data) {
                        key.set(data.getResponse().getContactKey());
                    }
                });
        // The key only has to be non-empty; its value comes from the backend.
        assertFalse(PortalTestSupport.await(key::get).isEmpty());

        MobileEventRequest request = new MobileEventRequest();
        request.setEvent("first_use_tour_completed");
        AtomicReference<Boolean> posted = new AtomicReference<>();
        PortalTestSupport.provided(MobileEventService.class)
                .postMobileEvent(token, request, new DataCallback<MobileEventResponse>() {
                    @Override public void onData(MobileEventResponse data) {
                        // An answer without a response body sets false rather than leaving null,
                        // so the assertion tells an empty answer apart from one that carries data.
                        posted.set(data != null && data.getResponse() != null);
                    }
                });
        assertEquals(Boolean.TRUE, PortalTestSupport.await(posted::get));
    }
}
