/*
 * Registers one account on the test backend, then submits three addresses in turn on the
 * forgot-password screen and reads each outcome from the alert shown. An incomplete address leaves
 * the button inactive and raises no alert. An unregistered address gets the not-registered
 * message. The registered address gets the success message, and that message's confirm button
 * closes the screen.
 */
package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.PortalTestSupport;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Forgot password: a bad e-mail can't be sent, an unknown one is refused, a known one gets the recovery mail. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void sendsTheRecoveryMail() throws Exception {
        ScreenSupport.register(server, "ana@example.com", "Secret123!");
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class,
                ForgotPasswordActivity.newIntent(ApplicationProvider.getApplicationContext(), "PATIENT")).setup().get();

        ScreenSupport.type(screen, R.id.editText, "ana@example");
        // "ana@example" has no dot after the @, so the button must not be activated and the click
        // below must raise no alert.
        assertFalse(screen.findViewById(R.id.signInButton).isActivated());
        screen.findViewById(R.id.signInButton).performClick();
        assertNull(ScreenSupport.alert());

        ScreenSupport.type(screen, R.id.editText, "bob@example.com");
        screen.findViewById(R.id.signInButton).performClick();
        // An address that is well formed but unknown to the backend gets the not-registered alert.
        // That alert is dismissed before the next attempt.
        assertEquals(screen.getString(R.string.email_address_not_registered), ScreenSupport.awaitAlert());
        ShadowDialog.getLatestDialog().dismiss();

        ScreenSupport.type(screen, R.id.editText, "ana@example.com");
        screen.findViewById(R.id.signInButton).performClick();
        assertEquals(screen.getString(R.string.password_recovery_success_message), ScreenSupport.awaitAlert());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the positive button, after which the screen must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

}
