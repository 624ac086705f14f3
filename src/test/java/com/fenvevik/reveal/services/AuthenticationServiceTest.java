package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;

import java.util.concurrent.atomic.AtomicReference;

import org.jdeferred.Promise;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

/** Signup, log in, bad password, token renewal and account deletion (jobs sections 3, 4, 5). */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationServiceTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private PortalServer server;
    private AuthenticationService service;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start();
        service = PortalTestSupport.provided(AuthenticationService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the promise as the screens do, through the main looper; answers "done" or the failure's message. */
    private static String settle(Promise<?, Throwable, Void> promise) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        promise.done(result -> outcome.set("done")).fail(failure -> outcome.set(String.valueOf(failure.getMessage())));
        return PortalTestSupport.await(outcome::get);
    }

    private void signUp(String email, String password) throws InterruptedException {
        assertEquals("done", settle(service.registerAccount(email, password, "Ann", "Lee", true, "19800402",
                "", "", "69001", null, null)));
    }

    @Test
    public void signedUpUserLogsInAndTheSessionIsKept() throws Exception {
        signUp("ann@example.com", "Secret1!");
        assertEquals("done", settle(service.logInWithOptions("ann@example.com", "Secret1!", true, true, false)));
        assertFalse(service.getToken().isEmpty());
        assertEquals("ann@example.com", service.getEmail());
        assertTrue(service.isSessionActive());
    }

    @Test
    public void wrongPasswordIsRefusedAndNoTokenKept() throws Exception {
        signUp("ann@example.com", "Secret1!");
        assertEquals(context.getString(R.string.wrong_username_or_password),
                settle(service.logInWithOptions("ann@example.com", "Wrong1!", true, true, false)));
        assertTrue(service.getToken().isEmpty());
    }

    @Test
    public void expiredTokenIsRenewedWithTheSavedCredentials() throws Exception {
        signUp("ann@example.com", "Secret1!");
        settle(service.logInWithOptions("ann@example.com", "Secret1!", true, true, false));
        String first = service.getToken();
        server.expireTokens();
        assertEquals("done", settle(service.autoLogIn(true, false)));
        assertFalse(first.equals(service.getToken()));
        assertEquals("done", settle(service.syncUserData()));
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() throws Exception {
        signUp("ann@example.com", "Secret1!");
        settle(service.logInWithOptions("ann@example.com", "Secret1!", true, true, false));
        assertEquals("done", settle(service.logIn("ann@example.com", "Secret1!")));
        assertEquals(context.getString(R.string.wrong_username_or_password),
                settle(service.logInWithOptions("ann@example.com", "Secret1!", true, true, false)));
    }
}
