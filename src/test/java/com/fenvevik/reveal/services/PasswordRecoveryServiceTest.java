/*
 * Checks password recovery two ways against the class-wide backend. One is the callback API that
 * screens use, where the outcome arrives as data or an error message. The other is the suspend
 * API, which returns a NetworkResult. One account is registered before the tests: a known address
 * gets a response, an unknown one gets the not-registered message, and with no active network both
 * APIs report a failure.
 */
package com.fenvevik.reveal.services;

import static com.fenvevik.reveal.services.PortalTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import app.model.DataCallback;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.ScreenSupport;
import com.fenvevik.reveal.models.networking.PasswordRecoveryRequest;
import com.fenvevik.reveal.models.networking.PasswordRecoveryResponse;
import com.fenvevik.reveal.services.retrowrapper.Failure;
import com.fenvevik.reveal.services.retrowrapper.NetworkResult;
import com.fenvevik.reveal.services.retrowrapper.NoInternetConnection;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgot password, through the service and the app's header interceptor. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryServiceTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Runs once inside the class rule, so the backend is already up, and the account then exists
     * for every test in the class.
     */
    @BeforeClass
    public static void registerAccount() throws Exception {
        ScreenSupport.register(server, "ann@example.com", "Secret1!");
    }

    /**
     * Sends the request through the callback API with the fixed arguments shown and packs the
     * outcome as a pair. The pair is either "data" with whether a response body came back, or
     * "error" with the message handed to onError. await returns the pair once either callback has
     * run.
     */
    private String[] recover(String email) throws Exception {
        PasswordRecoveryRequest request = new PasswordRecoveryRequest();
        request.setEmail(email);
        AtomicReference<String[]> outcome = new AtomicReference<>();
        PortalTestSupport.provided(PasswordRecoveryService.class).recoverPassword("FR", "fr", "PATIENT", request, new DataCallback<PasswordRecoveryResponse>() {
            @Override public void onData(PasswordRecoveryResponse data) {
                outcome.set(new String[] {"data", String.valueOf(data.getResponse() != null)});
            }
            @Override public void onError(String message) {
                outcome.set(new String[] {"error", message});
            }
        });
        return PortalTestSupport.await(outcome::get);
    }

    @Test
    public void knownAddressGetsRecoveryAndUnknownOneIsRefused() throws Exception {
        // For the known address only the kind of outcome is checked, not the body flag.
        assertEquals("data", recover("ann@example.com")[0]);
        String[] unknown = recover("nobody@example.com");
        assertEquals("error", unknown[0]);
        assertEquals(context.getString(R.string.email_address_not_registered), unknown[1]);
    }

    /** Offline, the screen's callback still hears of the failure, with a message the user can read. */
    @Test
    public void offlineRecoveryReportsAnErrorTheUserCanRead() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network is what makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        String[] outcome = recover("ann@example.com");
        assertEquals("error", outcome[0]);
        assertEquals(context.getString(R.string.GENERAL_ERROR_DIALOG_TITLE), outcome[1]);
    }

    @Test
    public void offlineRequestFailsWithoutReachingTheServer() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        PasswordRecoveryRequest request = new PasswordRecoveryRequest();
        request.setEmail("ann@example.com");
        PasswordRecoveryService service = PortalTestSupport.provided(PasswordRecoveryService.class);
        // Instead of calling onError, the suspend API hands back the failure, with
        // NoInternetConnection as its error type.
        NetworkResult<PasswordRecoveryResponse> result = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> service.getRecoveryPassword("FR", "fr", "PATIENT", request, cont));
        assertTrue(result instanceof Failure);
        assertTrue(((Failure<?>) result).getErrorException().getErrorType() instanceof NoInternetConnection);
    }
}
