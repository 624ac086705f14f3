/*
 * Logs a user in on the test backend and reaches the delete screen by building it from the intent
 * the account screen started. It then submits credentials twice, first wrong and then right, and
 * reads each outcome from the alert that follows. The deletion is then confirmed by calling the
 * backend directly over HTTP. The class rule starts one shared backend for every test in the
 * class.
 */
package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.PortalTestSupport;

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

/** Delete the account from My account, after logging in again. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Fills the screen's two input fields with the given values and presses the delete button.
     * Callers tick the checkboxes first, because the button's enabled state depends on them.
     */
    private static void submit(DeleteAccountActivity screen, String email, String password) {
        ScreenSupport.type(screen, R.id.password_input, email);
        ScreenSupport.type(screen, R.id.username_input, password);
        screen.findViewById(R.id.action_button_2).performClick();
    }

    @Test
    public void aWrongPasswordKeepsTheAccountAndTheRightOneDeletesIt() throws Exception {
        PortalTestSupport.logIn("ann@example.com", "Secret1!");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.label_six).performClick();
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        ((CheckBox) screen.findViewById(R.id.terms_checkbox)).setChecked(true);
        ScreenSupport.type(screen, R.id.password_input, "ann@example.com");
        // With only the terms box ticked and one field filled, the delete button must still be
        // disabled. The second checkbox is ticked next.
        assertFalse(screen.findViewById(R.id.action_button_2).isEnabled());
        ((CheckBox) screen.findViewById(R.id.remember_checkbox)).setChecked(true);

        submit(screen, "ann@example.com", "Wrong1!x");
        // A wrong password gets the backend's refusal text as an alert. The account stays in
        // place, so the next submission can still succeed.
        assertEquals("Wrong username or password", ScreenSupport.awaitAlert());
        submit(screen, "ann@example.com", "Secret1!");
        assertEquals(screen.getString(R.string.delete_success), ScreenSupport.awaitAlert());
        // Authenticates directly with the deleted credentials, sending login and password as
        // headers with an empty POST body. A 401 shows those credentials are no longer accepted.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/user/v3/authenticate").header("login", "ann@example.com")
                .header("password", "Secret1!").post(RequestBody.create(new byte[0])).build()).execute()) {
            assertEquals(401, response.code());
        }
    }
}
