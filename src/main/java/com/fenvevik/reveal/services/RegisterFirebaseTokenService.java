/*
 * Runs as a background job that posts a Firebase messaging registration token, together with
 * device details, to the server's saveDevice endpoint. It records in a boolean preference whether
 * the post succeeded. onCreate injects the fields before any work runs. onHandleWork then reads
 * the "token" extra and sends it with a blocking call on the job's worker thread. Nothing is sent,
 * and the preference is left unchanged, when the auth token is empty or the device is offline.
 */
package com.fenvevik.reveal.services;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import preferences.BooleanPreference;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.models.networking.SaveDeviceRequest;
import com.fenvevik.reveal.utils.NetworkUtils;

import java.util.Locale;

import javax.inject.Inject;

import logging.Logger;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RegisterFirebaseTokenService extends JobIntentService {

    @Inject
    BooleanPreference preferences;

    @Inject
    AuthenticationService authService;

    @Inject
    RemoteConfigService config;

    @Inject
    OkHttpClient client;

    Context context;
    RetrofitFactory retrofitFactory;
    FireBaseEndPoint endPoint;

    /**
     * JobIntentService requires the same job id for all work queued for this class, so 1001 must
     * stay fixed.
     */
    public static void enqueue(Context context, Intent work) {
        JobIntentService.enqueueWork(context, RegisterFirebaseTokenService.class, 1001, work);
    }

    /**
     * Needs non-null profile data from the remote config. This call is outside the try block in
     * sendTokenToServer, so a failure here is not caught there.
     */
    private void createEndPoint() {
        retrofitFactory = new RetrofitFactory(client);
        endPoint = retrofitFactory.createRetrofit(config.getUserProfileData().getUrl()).create(FireBaseEndPoint.class);
    }

    private void sendTokenToServer(String registrationToken) {
        // Returns early without touching the preference, so a later run can still try again.
        if (authService.getToken().equals("") || !NetworkUtils.isConnected(context)) {
            return;
        }
        if (endPoint == null) {
            createEndPoint();
        }
        String token;
        try {

            SaveDeviceRequest saveDeviceRequest = new SaveDeviceRequest();
            // The Android ID serves as the device id sent to the server.
            token = Settings.Secure.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            saveDeviceRequest.setDeviceId(token);
            // Sends only the country part of the default locale, for example "US" for en_US, or an
            // empty string when the locale has no country.
            saveDeviceRequest.setLocale(Locale.getDefault().getCountry());
            saveDeviceRequest.setPlatform("Android");
            saveDeviceRequest.setRegistrationToken(registrationToken);

            Call<ResponseBody> registerDeviceCall;
            registerDeviceCall = endPoint.saveDevice(authService.getToken(), saveDeviceRequest);
            // execute() blocks, which is acceptable because onHandleWork runs off the main thread.
            // Any non-2xx status stores false.
            if (registerDeviceCall.execute().isSuccessful()) {
                Logger.log("RegisterFirebaseTokenService: sendFirebaseMessageTokenToServer: Successfull");
                preferences.set(true);
            } else {
                Logger.log("RegisterFirebaseTokenService: sendFirebaseMessageTokenToServer: Fail");
                preferences.set(false);
            }
        } catch (Exception exception) {
            Logger.logFormat("RegisterFirebaseTokenService: sendFirebaseMessageTokenToServer: %s", exception.getMessage());
            preferences.set(false);
            FirebaseCrashlytics.getInstance().log("Fail to register Firebase token");
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((OneTouchRevealApplication) getApplication()).getStartupComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Set before sendTokenToServer, which needs it for the connectivity check.
        context = getApplicationContext();
        String token = intent.getStringExtra("token");
        sendTokenToServer(token);
    }

    private interface FireBaseEndPoint {
        @Headers("Content-Type: application/json; charset=utf-8")
        @POST("mobile/notification/v1/saveDevice")
        Call<ResponseBody> saveDevice(
                @Header("authenticationToken") final String token,
                @Body final SaveDeviceRequest saveDeviceRequest);
    }
}
