/*
 * Handles the response to the publish request sent by NetworkDataService and settles its Deferred
 * with the timestamp for the next sync. On a successful response with a body, it clears the three
 * section flags, has the event repository delete the entries the server reported as duplicates,
 * and resolves once that deletion finishes, whichever way it ends. Error responses and transport
 * failures reject the Deferred.
 */
package com.fenvevik.reveal.services;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.exceptions.NetworkException;
import com.fenvevik.reveal.models.networking.PublishEventsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PublishCallback implements Callback<PublishEventsResponse> {
  final NetworkDataService service;
  final long requestTime;
  final Deferred chain;

  PublishCallback(NetworkDataService service, long requestTime, Deferred chain) {
    this.service = service;
    this.requestTime = requestTime;
    this.chain = chain;
  }

  @Override
  public void onResponse(@NonNull Call<PublishEventsResponse> call, @NonNull Response<PublishEventsResponse> response) {
    if (response.isSuccessful()) {
      PublishEventsResponse publishEventsResponse = response.body();
      if (publishEventsResponse != null) {
        NetworkDataService.getTargetRangeEnabled(service).set(false);
        NetworkDataService.getProfileSyncEnabled(service).set(false);
        NetworkDataService.getTherapiesEnabled(service).set(false);
        NetworkDataService.getEventRepository(service)
          .deleteByIds(publishEventsResponse.getBloodGlucoseDuplicateIds(),
            publishEventsResponse.getEventDuplicateIds())
          .always((state, result1, throwable) -> handlePublishResponse(publishEventsResponse, requestTime, chain, state, result1, throwable));
      }
    } else {
      chain.reject(new NetworkException(NetworkDataService.getErrorParser(service).parseErrorResponse(response)));
    }
  }

  @Override
  public void onFailure(@NonNull Call<PublishEventsResponse> call, @NonNull Throwable t) {
    chain.reject(t);
  }

  /**
   * Resolves with the earlier of the server timestamp and the local request time: a request time
   * of 1000 with a server timestamp of 1200 resolves 1000, and a server timestamp of 900 resolves
   * 900.
   */
  private static void handlePublishResponse(PublishEventsResponse publishEventsResponse, long requestTime, Deferred chain, Promise.State state, Void result1, Throwable throwable) {
    if (publishEventsResponse.getSyncTimeStamp() > requestTime) {
      timber.log.Timber.d("Saving local time instead of server time for next sync: %s", requestTime);
      chain.resolve(requestTime);
    } else {
      chain.resolve(publishEventsResponse.getSyncTimeStamp());
    }
  }
}
