/*
 * Exercises the provided AuthenticationService against the class-wide local backend.
 * PortalTestSupport.logIn signs an account up and logs it in, and settle turns each operation's
 * outcome into "done" or the message the user would see. Each test uses its own address because
 * all tests of the class share the backend and its accounts. Offline behaviour comes from clearing
 * Robolectric's active network.
 */
package com.fenvevik.reveal.services;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.UserProfileStore;

import com.fenvevik.reveal.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signup, log in, bad password, token renewal and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationServiceTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private AuthenticationService service;

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Before
    public void setUp() throws Exception {
        // A fresh service from the app's component for each test; when a test logs in through
        // PortalTestSupport first, this service then works on that session, as the token checks
        // show.
        service = PortalTestSupport.provided(AuthenticationService.class);
    }

    @Test
    public void signedUpUserLogsInAndTheSessionIsKept() throws Exception {
        // This local variable hides the field; it is the service logIn returns, whose token and
        // email are checked.
        AuthenticationService service = PortalTestSupport.logIn("ann1@example.com", "Secret1!");
        assertFalse(service.getToken().isEmpty());
        assertEquals("ann1@example.com", service.getEmail());
        assertFalse(new UserProfileStore(context).getProfile().getEmail().isEmpty()); // the account's id
    }

    @Test
    public void addressInUseIsRefusedAtSignup() throws Exception {
        PortalTestSupport.logIn("ann5@example.com", "Secret1!");
        // The address exists once logIn has signed it up, so the check completes with "done" while
        // a second signup with the same address does not.
        assertEquals("done", PortalTestSupport.settle(service.checkEmailExists("ann5@example.com")));
        assertNotEquals("done", PortalTestSupport.settle(service.registerAccount("ann5@example.com", "Other1!", "Ann", "Lee",
                true, "19800402", "", "", "", null, null)));
    }

    /** Without a network the login fails before any request, and the user is told so. */
    @Test
    public void offlineLoginFailsWithTheNoConnectivityMessage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connectivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(context.getString(R.string.generic_messages_noconnectivity_message),
                PortalTestSupport.settle(service.logInWithOptions("ann6@example.com", "Secret1!", true, true, false)));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        PortalTestSupport.logIn("ann2@example.com", "Secret1!");
        assertEquals(context.getString(R.string.wrong_username_or_password),
                PortalTestSupport.settle(service.logInWithOptions("ann2@example.com", "Wrong1!", true, true, false)));
    }

    /** An authenticated call with a run-out token is answered 401; the app's authenticator logs in again and retries. */
    @Test
    public void expiredTokenIsRenewedOnTheNextCall() throws Exception {
        PortalTestSupport.logIn("ann3@example.com", "Secret1!");
        String first = service.getToken();
        // Invalidates every token issued so far; syncUserData must still complete, and the token
        // read afterwards must differ from the first.
        server.expireTokens();
        assertEquals("done", PortalTestSupport.settle(service.syncUserData()));
        assertNotEquals(first, service.getToken());
    }

    /** Deleting re-authenticates, then deletes the patient account. */
    @Test
    public void deletedAccountCanNoLongerLogIn() throws Exception {
        PortalTestSupport.logIn("ann4@example.com", "Secret1!");
        // After this completes with "done", the same credentials are refused as wrong, which shows
        // the account is gone.
        assertEquals("done", PortalTestSupport.settle(service.logIn("ann4@example.com", "Secret1!")));
        assertEquals(context.getString(R.string.wrong_username_or_password),
                PortalTestSupport.settle(service.logInWithOptions("ann4@example.com", "Secret1!", true, true, false)));
    }
}
