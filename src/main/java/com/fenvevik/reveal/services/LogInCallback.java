/*
 * Handles the authenticate reply in the logIn flow, which ends in account deletion. A non-2xx
 * reply goes to the service's login error handler. A 2xx reply whose login name differs from the
 * saved username, ignoring case, is rejected with code 0. Otherwise the token and its save time
 * are stored, deleteUser is sent with that token, and DeleteAccountCallback settles the same
 * deferred.
 */
package com.fenvevik.reveal.services;

import org.jdeferred.Deferred;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.exceptions.NetworkException;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.models.networking.LogInResponse;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogInCallback implements Callback<LogInResponse> {
  final AuthenticationService authenticationService;
  final Deferred<Boolean, Throwable, Void> deferred;

  LogInCallback(AuthenticationService authenticationService,
      Deferred<Boolean, Throwable, Void> deferred) {
    this.authenticationService = authenticationService;
    this.deferred = deferred;
  }

  @Override
  public void onResponse(Call<LogInResponse> call, Response<LogInResponse> response) {
    if (!response.isSuccessful()) {
      AuthenticationService.dispatchLogInError(authenticationService, response, deferred);
      return;
    }
    LogInResponse logInResponse = response.body();
    if (!authenticationService.getUsername()
        .equalsIgnoreCase(logInResponse.getResult().getLoginName())) {
      deferred.reject(new NetworkException(0,
          AuthenticationService.getContext(authenticationService)
              .getString(R.string.wrong_username_or_password)));
      return;
    }
    // Saving the timestamp with the token makes isTokenValid treat this token as fresh for the
    // next 20 minutes.
    AuthenticationService.getPreferences(authenticationService).edit()
        .putString("token", logInResponse.getResult().getToken())
        .putLong("timestamptoken", Calendar.getInstance().getTimeInMillis()).apply();
    AuthenticationService.getEndpoint(authenticationService).deleteUser("Android",
            AuthenticationService.getGuidStore(authenticationService).get(),
        logInResponse.getResult().getToken()).enqueue(new DeleteAccountCallback(this));
  }

  @Override
  public void onFailure(Call<LogInResponse> call, Throwable t) {
    // Offline errors pass through unchanged; any other failure is rejected with the message under
    // a fixed resource id, and its cause is dropped.
    if (t instanceof NoConnectivityException) {
      deferred.reject(t);
    } else {
      String errMessage =
          AuthenticationService.getContext(authenticationService).getString(2132017214);
      deferred.reject(new Throwable(errMessage));
    }
  }
}
