/*
 * OkHttp calls authenticate after an HTTP 401 response. The method blocks the calling network
 * thread while AuthenticationService logs in again. It then returns a copy of the rejected request
 * carrying the new token, or null to give up. Requests whose path contains "authenticate" or
 * "authentication" are never retried, so a failing login call does not start another login.
 */
package com.fenvevik.reveal.utils;

import android.content.Context;

import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.services.AuthenticationService;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import logging.Logger;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.DoneCallback;

public class TokenRefreshInterceptor implements Authenticator {

    @Inject
    AuthenticationService authenticationService;

    private boolean refreshSucceeded;
    private Context context;

    public TokenRefreshInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Injects authenticationService on every call, before anything below reads it.
     */
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        ((OneTouchRevealApplication) context.getApplicationContext()).getStartupComponent().inject(this);

        if (response.request().url().encodedPath().contains("authenticate") || response.request().url().encodedPath().contains("authentication")) {
            return null;
        }
        final AtomicBoolean callRefreshSucceeded = new AtomicBoolean(false);
        // Any resolution of the promise counts as success, whatever Boolean it carries. The
        // AtomicBoolean carries the outcome from the callbacks back to this thread.
        Promise<Boolean, Throwable, Void> promise = authenticationService.autoLogIn(true, false)
                .done(new DoneCallback<Boolean>() {
                    @Override
                    public void onDone(Boolean result) {
                        callRefreshSucceeded.set(true);
                    }
                }).fail(new FailCallback<Throwable>() {
                    @Override
                    public void onFail(Throwable result) {
                        callRefreshSucceeded.set(false);
                    }
                });

        // Blocks this network thread until auto-login completes. If interrupted, it gives up.
        try {
            promise.waitSafely();
        } catch (InterruptedException e) {
            Logger.log("Exception while refreshing the token: %s", e.getMessage());
            // Restores the interrupt flag, which the InterruptedException cleared, before giving
            // up.
            Thread.currentThread().interrupt();
            return null;
        }

        // Reuses whichever header the rejected request carried, checking "token" and then
        // "Authorization". It falls back to "authenticationToken" when neither is present.
        String headerKey = response.request().header("token") != null ?
                "token" : response.request().header("Authorization") != null ? "Authorization" :
                "authenticationToken";

        if (callRefreshSucceeded.get()) {
            return response.request().newBuilder()
                    .header(headerKey, authenticationService.getToken())
                    .build();
        }

        return null;
    }
}
