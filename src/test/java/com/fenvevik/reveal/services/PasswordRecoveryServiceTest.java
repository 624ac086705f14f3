package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.featureconfig.ServerUrl;
import app.model.DataCallback;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.models.networking.PasswordRecoveryRequest;
import com.fenvevik.reveal.models.networking.PasswordRecoveryResponse;
import com.fenvevik.reveal.services.retrowrapper.Failure;
import com.fenvevik.reveal.services.retrowrapper.NetworkResult;
import com.fenvevik.reveal.services.retrowrapper.NoInternetConnection;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import portal.PortalServer;
import preferences.DeviceTypeStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgot password (jobs section 3), through the service and the app's header interceptor. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryServiceTest {
    private PortalServer server;
    private PasswordRecoveryService service;
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        server = PortalServer.start();
        SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AppHeaderInterceptor(context, new DeviceTypeStore(prefs, "appversion", "5.15.0")))
                .build();
        // Until the country config service compiles, only the base URL is read from it here.
        LocalizationService localization = (LocalizationService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LocalizationService.class},
                (proxy, method, args) -> new ServerUrl("default"));
        service = new PasswordRecoveryService(client, localization, context);
        // An account to recover, registered as the signup screen does.
        client.newCall(new Request.Builder().url(server.baseUrl() + "mobile/user/v3/register")
                .post(RequestBody.create("{\"emailAddress\":\"ann@example.com\",\"password\":\"Secret1!\"}",
                        MediaType.get("application/json"))).build()).execute().close();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String[] recover(String email) throws InterruptedException {
        PasswordRecoveryRequest request = new PasswordRecoveryRequest();
        request.setEmail(email);
        AtomicReference<String[]> outcome = new AtomicReference<>();
        service.requestPasswordRecovery("FR", "fr", "PATIENT", request, new DataCallback<PasswordRecoveryResponse>() {
            @Override public void onData(PasswordRecoveryResponse data) {
                outcome.set(new String[] {"data", String.valueOf(data.getResponse() != null)});
            }
            @Override public void onError(String message) {
                outcome.set(new String[] {"error", message});
            }
        });
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome.get();
    }

    @Test
    public void knownAddressGetsRecoveryAndUnknownOneIsRefused() throws Exception {
        assertEquals("data", recover("ann@example.com")[0]);
        String[] unknown = recover("nobody@example.com");
        assertEquals("error", unknown[0]);
        assertEquals(context.getString(R.string.email_address_not_registered), unknown[1]);
    }

    @Test
    public void offlineRequestFailsWithoutReachingTheServer() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        PasswordRecoveryRequest request = new PasswordRecoveryRequest();
        request.setEmail("ann@example.com");
        NetworkResult<PasswordRecoveryResponse> result = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> service.getRecoveryPassword("FR", "fr", "PATIENT", request, cont));
        assertTrue(result instanceof Failure);
        assertTrue(((Failure<?>) result).getErrorException().getErrorType() instanceof NoInternetConnection);
    }
}
