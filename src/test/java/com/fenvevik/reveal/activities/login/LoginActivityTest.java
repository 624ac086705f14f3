package com.fenvevik.reveal.activities.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ScreenSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

/**
 * The login screen refuses empty fields and a bad e-mail, and a wrong password resets the session back to
 * a new login screen. (A right password is accepted by the backend, but the screen then stays on its
 * progress dialog here: see the report of issue 9.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static PortalServer server;

    /** Before the app starts, which reads the backend's URL once. */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = PortalServer.start();
    }

    @Test
    public void refusesBadInputAndResetsOnWrongPassword() throws Exception {
        ScreenSupport.register(server, "ana@example.com", "Secret123!");
        Intent intent = LoginActivity.createIntent(ApplicationProvider.getApplicationContext(), -1, false, false, "PATIENT", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        login.findViewById(R.id.login_signin_button).performClick();
        assertEquals(login.getString(R.string.auth_login_page_not_all_fields_complete_message), ScreenSupport.alert());

        ScreenSupport.type(login, R.id.login_username_input, "ana@example");
        ScreenSupport.type(login, R.id.login_password_input, "Secret123!");
        login.findViewById(R.id.login_signin_button).performClick();
        assertEquals(login.getString(R.string.auth_email_validation_email_not_valid_format), ScreenSupport.alert());

        ScreenSupport.type(login, R.id.login_username_input, "ana@example.com");
        ScreenSupport.type(login, R.id.login_password_input, "wrong");
        login.findViewById(R.id.login_signin_button).performClick();
        Intent again = ScreenSupport.awaitNextActivity(login, 1000);
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName()); // the session is reset
    }
}
