package com.fenvevik.reveal.services;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppComponent;
import app.di.DaggerAppComponent;

import com.fenvevik.reveal.application.OneTouchRevealApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import okhttp3.MediaType;
import org.jdeferred.Promise;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import portal.PortalServer;

/** What the service tests share: the app's component, a logged-in user, the backend's view of the account, waiting. */
public final class PortalTestSupport {
    /** The local backend of the test class running now (see {@link #backend()}). */
    public static PortalServer server;

    private PortalTestSupport() {
    }

    /**
     * The local backend for a test class, as its @ClassRule: up before the class's first test, so
     * before the app starts (it reads the backend's address at its start), and down after its last.
     */
    public static TestRule backend() {
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                server = PortalServer.start();
            }

            @Override
            protected void after() {
                server.stop();
                server = null;
            }
        };
    }

    /** What the app's Dagger component (the one the Application starts with) provides for a type. */
    public static <T> T provided(Class<T> type) throws ReflectiveOperationException {
        AppComponent component = ((OneTouchRevealApplication) ApplicationProvider.getApplicationContext())
                .getStartupComponent();
        for (Field field : DaggerAppComponent.class.getDeclaredFields()) {
            if (field.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                field.setAccessible(true);
                return type.cast(((dagger.internal.Provider<?>) field.get(component)).get());
            }
        }
        throw new IllegalArgumentException("the component provides no " + type.getName());
    }

    /** Waits for a promise as the screens do, through the main looper; answers "done" or the failure's message. */
    public static String settle(Promise<?, Throwable, Void> promise) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        promise.done(result -> outcome.set("done")).fail(failure -> outcome.set(String.valueOf(failure.getMessage())));
        return await(outcome::get);
    }

    /** What the backend holds of the account's data in one section, as the app's download asks for it. */
    public static JsonNode onTheServer(PortalServer server, AuthenticationService auth, String section) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "mobile/health/v1/data/subscribe").header("token", auth.getToken())
                .post(RequestBody.create("{\"readingTypes\":[\"" + section + "\"]}", MediaType.get("application/json")))
                .build()).execute()) {
            return new ObjectMapper().readTree(response.body().string()).path("result");
        }
    }

    /** Signs a user up and logs in through the app's AuthenticationService, as the signup and login screens do. */
    public static AuthenticationService logIn(String email, String password) throws Exception {
        AuthenticationService service = provided(AuthenticationService.class);
        String signedUp = settle(service.registerAccount(email, password, "Ann", "Lee", true, "19800402", "", "", "", null, null));
        String loggedIn = settle(service.logInWithOptions(email, password, true, true, false));
        if (!"done".equals(signedUp) || !"done".equals(loggedIn)) {
            throw new AssertionError("signup: " + signedUp + ", login: " + loggedIn);
        }
        return service;
    }

    /** Runs the main looper until the callback has answered or twenty seconds have passed (the first call of a run loads much). */
    public static <T> T await(Supplier<T> answer) throws InterruptedException {
        for (int i = 0; i < 2000 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }
}
