/*
 * Drives LoginActivity against the portal backend for a patient and a guardian, and checks that
 * keep-me-logged-in is honoured by SplashActivity. Each test registers its own account on the
 * server first, then builds the screen from LoginActivity.createIntent, types into the fields and
 * clicks the sign-in button. On-screen refusals are read back through ScreenSupport.alert or
 * awaitAlert, and success is read from the next started activity.
 */
package com.fenvevik.reveal.activities.login;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.activities.SplashActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.services.PortalTestSupport;

import app.model.CareRole;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A patient logs in with e-mail and password and lands on the summary; empty fields and a bad e-mail are
 * refused on the screen, and a wrong password shows its error on the same screen, the e-mail kept.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Shared by all three tests, which is why each registers a different address.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void logsInAndRefusesBadInput() throws Exception {
        // Registered directly on the server before the screen opens.
        ScreenSupport.register(server, "ana@example.com", "Secret123!");
        // The arguments are passed as they stand; the string sets the patient role.
        Intent intent = LoginActivity.createIntent(ApplicationProvider.getApplicationContext(), -1, false, false, "PATIENT", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        // With both fields still empty, the click must be refused before any request is made.
        login.findViewById(R.id.login_signin_button).performClick();
        assertEquals(login.getString(R.string.auth_login_page_not_all_fields_complete_message), ScreenSupport.alert());

        // ana@example has no dot after the @, so it fails the format check.
        ScreenSupport.type(login, R.id.login_username_input, "ana@example");
        ScreenSupport.type(login, R.id.login_password_input, "Secret123!");
        login.findViewById(R.id.login_signin_button).performClick();
        assertEquals(login.getString(R.string.auth_email_validation_email_not_valid_format), ScreenSupport.alert());

        // Dismissing the format error dialog first means the alert read next belongs to the
        // wrong-password attempt.
        ShadowDialog.getLatestDialog().dismiss();
        ScreenSupport.type(login, R.id.login_username_input, "ana@example.com");
        ScreenSupport.type(login, R.id.login_password_input, "wrong");
        login.findViewById(R.id.login_signin_button).performClick();
        // the user stays on this screen, with the error shown and the e-mail kept
        assertEquals(login.getString(R.string.wrong_username_or_password), ScreenSupport.awaitAlert());
        // Null means the failed login started no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("ana@example.com", ((TextView) login.findViewById(R.id.login_username_input)).getText().toString());
        // Only the password is retyped; the kept e-mail is reused.
        ScreenSupport.type(login, R.id.login_password_input, "Secret123!");
        login.findViewById(R.id.login_signin_button).performClick();
        assertEquals(SummaryActivity.class.getName(), ScreenSupport.awaitNextActivity(login, 1000).getComponent().getClassName());
    }

    /** "Keep me logged in" switched on at login: the next start skips the password and opens the summary. */
    @Test
    public void keepMeLoggedInSkipsTheLoginAtTheNextStart() throws Exception {
        ScreenSupport.register(server, "kim@example.com", "Secret123!");
        Intent intent = LoginActivity.createIntent(ApplicationProvider.getApplicationContext(), -1, false, false, "PATIENT", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // toggleFirst is the keep-me-logged-in switch, turned on before signing in.
        login.findViewById(R.id.toggleFirst).performClick();
        ScreenSupport.type(login, R.id.login_username_input, "kim@example.com");
        ScreenSupport.type(login, R.id.login_password_input, "Secret123!");
        login.findViewById(R.id.login_signin_button).performClick();
        assertEquals(SummaryActivity.class.getName(), ScreenSupport.awaitNextActivity(login, 1000).getComponent().getClassName());

        // A fresh splash stands for the next app start.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper clock by 3.1 seconds, so work the splash delayed by up to that long
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // The splash goes straight to the summary, with no login screen in between.
        assertEquals(SummaryActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A guardian account, as the dependent signup registers it, logs in under the guardian role. */
    @Test
    public void guardianLogsIn() throws Exception {
        // Registered as a guardian, as the dependent sign-up does.
        ScreenSupport.registerGuardian(server, "gro@example.com", "Secret123!");
        // The role comes from CareRole.Guardian rather than the literal "PATIENT".
        Intent intent = LoginActivity.createIntent(ApplicationProvider.getApplicationContext(), -1, false, false,
                CareRole.Guardian.getTypeName(), false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ScreenSupport.type(login, R.id.login_username_input, "gro@example.com");
        ScreenSupport.type(login, R.id.login_password_input, "Secret123!");
        login.findViewById(R.id.login_signin_button).performClick();
        assertEquals(SummaryActivity.class.getName(), ScreenSupport.awaitNextActivity(login, 1000).getComponent().getClassName());
    }
}
