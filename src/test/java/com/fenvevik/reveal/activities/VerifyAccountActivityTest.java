/*
 * Drives a full date-of-birth completion against the test backend: register and log in through
 * AuthenticationService, start VerifyAccountActivity, pick a date in its dialog, and submit. It
 * then checks that the screen moves on to SummaryActivity and that the server now stores the date.
 * The login has to come first, because this screen completes it. The stored date is read back with
 * a plain HTTP call, so the check does not depend on the app's own storage.
 */
package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import app.databinding.FieldFormBindingBase;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.AuthenticationService;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A user whose account has no date of birth gives it before login completes. Nothing in the app
 * starts this screen, so it is launched directly, after the login it completes.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyAccountActivityTest {
    /**
     * As a class rule, the backend wraps the whole class and is set up once for all of its tests.
     */
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void theMissingDateOfBirthIsSavedAndLoginCompletes() throws Exception {
        ScreenSupport.register(server, "ann@example.com", "Secret1!");
        AuthenticationService auth = PortalTestSupport.provided(AuthenticationService.class);
        assertEquals("done", PortalTestSupport.settle(auth.logInWithOptions("ann@example.com", "Secret1!", true, true, false)));

        VerifyAccountActivity screen = Robolectric.buildActivity(VerifyAccountActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), VerifyAccountActivity.class)).setup().visible().get();
        FieldFormBindingBase form = ReflectionHelpers.getField(screen, "mBinding");
        form.firstInput.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog opened by focusing the first field is the newest one. DatePicker months count
        // from zero, so month 3 below is April, which gives the 19800402 read back at the end.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.alert_date_picker)).updateDate(1980, 3, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so the chosen date reaches the form before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        form.button.performClick();

        Intent next = ScreenSupport.awaitNextActivity(screen, 500);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
        // Asks the backend directly, outside the app, for the same account's data; the empty body
        // is there only because a POST request needs one.
        try (Response login = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/user/v3/authenticate").header("login", "ann@example.com")
                .header("password", "Secret1!").post(RequestBody.create(new byte[0])).build()).execute()) {
            assertEquals("19800402", new ObjectMapper().readTree(login.body().string()).path("result").path("dateOfBirth").asText());
        }
    }
}
