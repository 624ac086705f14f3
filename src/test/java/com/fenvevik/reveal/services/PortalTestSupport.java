package com.fenvevik.reveal.services;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import app.featureconfig.ServerUrl;

import com.fasterxml.jackson.databind.ObjectMapper;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.di.AppComponent;
import app.di.DaggerAppComponent;

import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.application.modules.AppModule;
import com.fenvevik.reveal.application.modules.AppModule2;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import okhttp3.MediaType;
import org.jdeferred.Promise;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import portal.PortalServer;
import preferences.DeviceTypeStore;

/** What the service tests share: the app's HTTP client, the base URL and a signed-up user. */
final class PortalTestSupport {
    private static AppComponent built;
    private static Context builtFor;

    private PortalTestSupport() {
    }

    /**
     * What the app's Dagger component provides for a type: the Application's component once the app
     * starts with it, else one built as ComponentInitializer builds it (WorkManager under test support).
     */
    static <T> T provided(Class<T> type) throws ReflectiveOperationException {
        Context app = ApplicationProvider.getApplicationContext();
        AppComponent component = app instanceof OneTouchRevealApplication
                ? ((OneTouchRevealApplication) app).getStartupComponent() : null;
        if (component == null) {
            if (builtFor != app) {
                Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
                WorkManagerTestInitHelper.initializeTestWorkManager(app);
                built = DaggerAppComponent.builder().coreModule(new AppModule2((Application) app))
                        .applicationModule(new AppModule()).build();
                builtFor = app;
            }
            component = built;
        }
        for (Field field : DaggerAppComponent.class.getDeclaredFields()) {
            if (field.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                field.setAccessible(true);
                return type.cast(((dagger.internal.Provider<?>) field.get(component)).get());
            }
        }
        throw new IllegalArgumentException("the component provides no " + type.getName());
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

    /** Waits for a promise as the screens do, through the main looper; answers "done" or the failure's message. */
    static String settle(Promise<?, Throwable, Void> promise) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        promise.done(result -> outcome.set("done")).fail(failure -> outcome.set(String.valueOf(failure.getMessage())));
        return await(outcome::get);
    }

    /** Signs a user up and logs in through the app's AuthenticationService, as the signup and login screens do. */
    static AuthenticationService logIn(String email, String password) throws Exception {
        AuthenticationService service = provided(AuthenticationService.class);
        String signedUp = settle(service.registerAccount(email, password, "Ann", "Lee", true, "19800402", "", "", "", null, null));
        String loggedIn = settle(service.logInWithOptions(email, password, true, true, false));
        if (!"done".equals(signedUp) || !"done".equals(loggedIn)) {
            throw new AssertionError("signup: " + signedUp + ", login: " + loggedIn);
        }
        return service;
    }

    /** Runs the main looper until the callback has answered or twenty seconds have passed (the first call of a run loads much). */
    static <T> T await(Supplier<T> answer) throws InterruptedException {
        for (int i = 0; i < 2000 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }
}
