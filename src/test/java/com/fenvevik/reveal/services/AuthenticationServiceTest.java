package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import app.clinicdata.UserProfileStore;

import com.fenvevik.reveal.models.networking.LogInResponse;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import portal.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with e-mail and password (jobs section 3) through AuthenticationService against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationServiceTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final SharedPreferences prefs = context.getSharedPreferences("login-test", Context.MODE_PRIVATE);
    private PortalServer server;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start();
        client = PortalTestSupport.client(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginKeepsTheSessionAndTheAccountsIdInTheProfile() throws Exception {
        PortalTestSupport.signUpAndLogIn(client, server, "pat@example.com", "Secret123!");
        AuthenticationService auth = PortalTestSupport.accountServices(context, prefs, client);

        AtomicReference<LogInResponse> answer = new AtomicReference<>();
        auth.logInWithCallback("pat@example.com", "Secret123!", true, false, false, null).done(answer::set);

        assertNotNull(PortalTestSupport.await(answer::get));
        assertFalse(auth.getToken().isEmpty());
        assertTrue(auth.hasCredentials());
        assertEquals(answer.get().getResult().getGuid(), new UserProfileStore(context).getProfile().getEmail());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        PortalTestSupport.signUpAndLogIn(client, server, "sam@example.com", "Secret123!");
        AuthenticationService auth = PortalTestSupport.accountServices(context, prefs, client);

        AtomicReference<Throwable> failure = new AtomicReference<>();
        auth.logInWithCallback("sam@example.com", "wrong", true, false, false, null).fail(failure::set);

        assertNotNull(PortalTestSupport.await(failure::get));
        assertFalse(auth.hasCredentials());
    }
}
