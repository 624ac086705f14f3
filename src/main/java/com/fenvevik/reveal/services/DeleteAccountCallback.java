/*
 * Handles the reply to the delete-user request that LogInCallback sends, settling that callback's
 * deferred. Transport failures go to the login failure handler, and every reply, successful or
 * not, goes to the delete-account response handler.
 */
package com.fenvevik.reveal.services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteAccountCallback implements Callback<Object> {
  final LogInCallback logInCallback;

  DeleteAccountCallback(LogInCallback logInCallback) {
    this.logInCallback = logInCallback;
  }

  @Override
  public void onFailure(Call<Object> call, Throwable t) {
    AuthenticationService.dispatchLogInFailure(logInCallback.authenticationService,
        t,
        logInCallback.deferred);
  }

  @Override
  public void onResponse(Call<Object> call, Response<Object> response) {
    AuthenticationService.dispatchDeleteAccountResponse(logInCallback.authenticationService,
        response,
        logInCallback.deferred);
  }
}
