package com.fenvevik.reveal.services;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.featureconfig.ServerUrl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import portal.PortalServer;
import preferences.DeviceTypeStore;

/** What the service tests share: the app's HTTP client, the base URL and a signed-up user. */
final class PortalTestSupport {
    private PortalTestSupport() {
    }

    static OkHttpClient client(Context context) {
        return new OkHttpClient.Builder().addInterceptor(new AppHeaderInterceptor(context,
                new DeviceTypeStore(context.getSharedPreferences("test", Context.MODE_PRIVATE), "appversion", "5.15.0")))
                .build();
    }

    /** Until the country config service compiles, only the base URL is read from it. */
    static LocalizationService localization() {
        return (LocalizationService) Proxy.newProxyInstance(PortalTestSupport.class.getClassLoader(),
                new Class<?>[] {LocalizationService.class}, (proxy, method, args) -> new ServerUrl("default"));
    }

    /** Signs a user up and logs in as the signup and login screens do; returns the token. */
    static String signUpAndLogIn(OkHttpClient client, PortalServer server, String email, String password)
            throws IOException {
        client.newCall(new Request.Builder().url(server.baseUrl() + "mobile/user/v3/register")
                .post(RequestBody.create("{\"emailAddress\":\"" + email + "\",\"password\":\"" + password + "\"}",
                        MediaType.get("application/json"))).build()).execute().close();
        try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + "mobile/user/v3/authenticate")
                .header("login", email).header("password", password)
                .post(RequestBody.create(new byte[0])).build()).execute()) {
            return new ObjectMapper().readTree(response.body().string()).path("result").path("token").asText();
        }
    }

    /** Runs the main looper until the callback has answered or five seconds have passed. */
    static <T> T await(Supplier<T> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }
}
