/*
 * Checks that changing the password from My account takes effect on the portal backend, and that a
 * wrong current password changes nothing. typed walks the real path: AccountActivity, a click on
 * its first section, then ChangePasswordActivity built from the intent that click started, with
 * the form filled in and submitted. Each test then waits for the outcome on screen and calls
 * logsIn, a direct HTTP call that skips the app, to see which password the server now accepts.
 * Each test logs in its own user first, so the two tests never share an account.
 */
package com.fenvevik.reveal.activities.changepassword;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityChangePasswordBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.AccountActivity;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.io.IOException;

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

/** Change password from My account. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Asks the server directly whether a pair of credentials is accepted, so the result does not
     * depend on any state held by the app.
     */
    private static boolean logsIn(String email, String password) throws IOException {
        // Credentials go in the login and password headers, and the POST body is empty.
        // try-with-resources closes the response after the status has been read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/user/v3/authenticate").header("login", email).header("password", password)
                .post(RequestBody.create(new byte[0])).build()).execute()) {
            // True for any 2xx status, false for every other status.
            return response.isSuccessful();
        }
    }

    /** Opens the screen from My account and types the three passwords. */
    private static ChangePasswordActivity typed(String current, String next) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.first_section).performClick();
        // Takes the intent that the click started, as Robolectric recorded it, so the password
        // screen gets whatever extras AccountActivity put on it.
        Intent intent = shadowOf(account).getNextStartedActivity();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        // The layout's root view is the first child of android.R.id.content, and
        // DataBindingUtil.getBinding returns the binding already attached to that root.
        ActivityChangePasswordBinding form = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // thirdInput takes the current password, and secondInput and firstInput both take the new
        // one, so the two new-password fields match.
        form.thirdInput.setText(current);
        form.secondInput.setText(next);
        form.firstInput.setText(next);
        // secondaryButton submits the form.
        form.secondaryButton.performClick();
        return screen;
    }

    @Test
    public void theNewPasswordIsTheOneThatLogsIn() throws Exception {
        PortalTestSupport.logIn("ann@example.com", "Secret1!");
        ChangePasswordActivity screen = typed("Secret1!", "Better2@");
        // Polls at most 2000 times with 10 ms sleeps, about 20 s in all, and stops as soon as the
        // screen is finishing.
        for (int i = 0; i < 2000 && !screen.isFinishing(); i++) {
            ScreenSupport.alert();
            Thread.sleep(10);
        }
        // A timeout also ends the loop, so this assertion is what tells success from a timeout.
        assertTrue(screen.isFinishing());
        // Both checks are needed: the new password must log in and the old one must no longer do
        // so.
        assertTrue(logsIn("ann@example.com", "Better2@"));
        assertFalse(logsIn("ann@example.com", "Secret1!"));
    }

    @Test
    public void aWrongCurrentPasswordIsShownAsSuch() throws Exception {
        PortalTestSupport.logIn("bob@example.com", "Secret1!");
        ChangePasswordActivity screen = typed("Wrong1!x", "Better2@");
        // awaitAlert yields the text of the alert shown, which is compared with the localized
        // message.
        assertEquals(screen.getString(R.string.incorrect_account_password_popup_message), ScreenSupport.awaitAlert());
        // The original password still logging in shows that the refused attempt changed nothing on
        // the server.
        assertTrue(logsIn("bob@example.com", "Secret1!"));
    }
}
