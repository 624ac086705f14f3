package com.fenvevik.reveal.services;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import analytics.UserPropertyUpdater;
import app.analytics.events.AnalyticsTracker;

import app.featureconfig.ServerUrl;
import app.syncerrors.CrashReporter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.utils.SecurePreferences;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppComponent;
import app.di.DaggerAppComponent;

import com.fenvevik.reveal.application.OneTouchRevealApplication;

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
import preferences.BooleanPreference;
import preferences.DeviceTypeStore;
import preferences.IntPreference;
import preferences.LongPreference;

/** What the service tests share: the app's HTTP client, the base URL and a signed-up user. */
public final class PortalTestSupport {
    private PortalTestSupport() {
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

    @SuppressWarnings("unchecked")
    private static <T> T inert(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null);
    }

    /**
     * The account services as the app builds them, on the device's (US) country configuration,
     * with preferences in prefs; analytics and user properties go nowhere.
     */
    static AuthenticationService accountServices(Context context, SharedPreferences prefs, OkHttpClient client) {
        RemoteConfigService config = new RemoteConfigService(context, new ObjectMapper(),
                new FeatureFlagService(context), new BooleanPreference(prefs, "config"));
        CountryServiceImpl countries = new CountryServiceImpl(context, config, new IntPreference(prefs, "country"),
                new DeviceTypeStore(prefs, "locale", ""));
        countries.setCountry(countries.getCountryForLocale(), false);
        GlucoseUnitFormatter formatter = new GlucoseUnitFormatter(context, config, countries,
                new IntPreference(prefs, "unit", 0), new IntPreference(prefs, "localeId"));
        ReadingRangeManager ranges = new ReadingRangeManager(context, formatter, config,
                new LongPreference(prefs, "check"), new BooleanPreference(prefs, "mealRanges"));
        return new AuthenticationService(
                new ResultSummaryService(context, ranges, new BooleanPreference(prefs, "midnight"), formatter),
                countries, config, new ErrorResponseParser(new ObjectMapper()), new SecurePreferences(context),
                inert(AnalyticsTracker.class), new FeatureFlagService(context), new DeviceTypeStore(prefs, "clientId"),
                new BooleanPreference(prefs, "loggedIn"), new BooleanPreference(prefs, "dataSharing"),
                new BooleanPreference(prefs, "keepLoggedIn"), new DeviceTypeStore(prefs, "trackingId"),
                new DeviceTypeStore(prefs, "guid"), new BooleanPreference(prefs, "reflect"),
                new DeviceTypeStore(prefs, "loginType"), client, context,
                new CrashReporter(context, countries, new DeviceTypeStore(prefs, "trackingId", "")),
                inert(UserPropertyUpdater.class));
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
