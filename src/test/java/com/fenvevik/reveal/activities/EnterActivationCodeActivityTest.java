/*
 * Logs in on the test backend, opens the connections screen and follows its tertiary button to the
 * code-entry screen, which is started for a result. Codes are typed one character per field and
 * submitted. The test then polls the screen's state while the answer arrives, calling
 * ScreenSupport.alert on each pass. A wrong code must show the error area, and the right one must
 * finish the screen with RESULT_OK and leave coaching active on the backend.
 */
package com.fenvevik.reveal.activities;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import app.databinding.ActivityConnectionsBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.PortalTestSupport;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Activate coaching with a code, from Connections. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivationCodeActivityTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Needs a code of at least six characters, and each of the first six goes into its own field
     * in order. For example, "COACH1" puts C in the first field and 1 in the sixth, and then
     * submit is pressed.
     */
    private static void enter(Activity screen, String code) {
        int[] fields = {R.id.codeFieldOne, R.id.codeFieldTwo, R.id.codeFieldThree, R.id.codeFieldFour, R.id.codeFieldFive, R.id.codeFieldSix};
        for (int i = 0; i < 6; i++) {
            ScreenSupport.type(screen, fields[i], String.valueOf(code.charAt(i)));
        }
        screen.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void aWrongCodeIsShownAndTheRightOneActivatesCoaching() throws Exception {
        AuthenticationService auth = PortalTestSupport.logIn("ann@example.com", "Secret1!");
        ConnectionsActivity connections = Robolectric.buildActivity(ConnectionsActivity.class,
                ConnectionsActivity.newIntent(ApplicationProvider.getApplicationContext(), false)).setup().get();
        // The first child of the content view is the data-bound root, so its binding gives typed
        // access to the connections screen's buttons.
        ActivityConnectionsBinding views = DataBindingUtil.getBinding(((ViewGroup) connections.findViewById(android.R.id.content)).getChildAt(0));
        views.tertiaryButton.performClick();
        EnterActivationCodeActivity screen = Robolectric.buildActivity(EnterActivationCodeActivity.class,
                shadowOf(connections).getNextStartedActivityForResult().intent).setup().get();

        enter(screen, "WRONG1");
        // Polls up to 2000 times at 10 ms apart, about 20 seconds in all, and stops as soon as the
        // error area is visible.
        for (int i = 0; i < 2000 && screen.findViewById(R.id.error_container).getVisibility() != View.VISIBLE; i++) {
            ScreenSupport.alert();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_container).getVisibility());

        enter(screen, "COACH1");
        // Same bounded poll, this time until the screen starts finishing after the accepted code.
        for (int i = 0; i < 2000 && !screen.isFinishing(); i++) {
            ScreenSupport.alert();
            Thread.sleep(10);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Reads the patient's coaching association from the backend with the logged-in token. The
        // returned JSON must report an active subscription.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/coaching/v1/patient/association").header("token", auth.getToken()).build()).execute()) {
            assertTrue(response.body().string().contains("\"activeSubscription\":true"));
        }
    }
}
