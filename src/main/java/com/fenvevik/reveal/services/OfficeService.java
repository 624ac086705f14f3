/*
 * Runs the clinic calls (add, delete, list, and search by clinic code) and returns a jdeferred
 * promise for each, resolving or rejecting it from Retrofit's asynchronous callback. The Retrofit
 * endpoint is built from the user profile URL held by the remote config. The constructor builds it
 * only if profile data already exists, and add, delete and list build it lazily if it is still
 * missing. Search rebuilds it on every call. Add, delete and list send the auth token as a header,
 * while search sends the current country code instead.
 */
package com.fenvevik.reveal.services;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;

import org.jdeferred.impl.DeferredObject;

import com.fenvevik.reveal.entities.ClinicRequest;
import com.fenvevik.reveal.exceptions.ClinicAddException;
import com.fenvevik.reveal.exceptions.ClinicNotFoundException;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.models.networking.ClinicAddResponse;
import com.fenvevik.reveal.models.networking.ClinicListResponse;
import com.fenvevik.reveal.models.networking.ClinicSearchResponse;

import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class OfficeService extends RetrofitFactory {
    private final RemoteConfigService config;
    private final CountryServiceImpl session;
    private final AuthenticationService authService;
    /**
     * Stays null until profile data is available, so every call path must go through
     * ensureEndPoint or createEndPoint before using it.
     */
    private OfficeEndPoint endPoint;

    @Inject
    public OfficeService(
            RemoteConfigService config,
            CountryServiceImpl session,
            AuthenticationService authService,
            OkHttpClient client) {
        super(client);
        this.config = config;
        this.session = session;
        this.authService = authService;
        // Building here without profile data would dereference a null profile, so construction is
        // deferred to the first call.
        if (config.getUserProfileData() != null) {
            createEndPoint();
        }
    }

    private void createEndPoint() {
        // Precondition: getUserProfileData() must be non-null. Retrofit rejects a base URL whose
        // path does not end in '/'.
        endPoint = createRetrofit(config.getUserProfileData().getUrl()).create(OfficeEndPoint.class);
    }

    /**
     * Builds only once and reuses the endpoint afterwards, so a later change to the profile URL is
     * not picked up by add, delete or list.
     */
    private void ensureEndPoint() {
        if (endPoint == null) {
            createEndPoint();
        }
    }

    /**
     * The promise resolves true only when the HTTP status is 2xx and the body reports success. A
     * body-level failure rejects with its status code, message and fault. A non-2xx status rejects
     * with the HTTP message only.
     */
    public Promise<Boolean, ClinicAddException, Void> addClinic2(String clinicId) {

        Deferred deferred = new DeferredObject();

        ensureEndPoint();
        endPoint.addClinic(authService.getToken(), clinicId)
                .enqueue(new Callback<ClinicAddResponse>() {

                    @Override
                    public void onResponse(Call<ClinicAddResponse> call, Response<ClinicAddResponse> response) {
                        if (response.isSuccessful()) {
                            ClinicAddResponse body = response.body();
                            if (body.getSuccess()) {
                                deferred.resolve(true);
                            } else {
                                deferred.reject(new ClinicAddException(body.getStatusCode(), body.getMessage(), body.getFault()));
                            }
                        } else {
                            deferred.reject(new ClinicAddException(response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ClinicAddResponse> call, Throwable t) {
                        // The transport Throwable is dropped, so the rejection carries no cause or
                        // detail.
                        deferred.reject(new ClinicAddException());
                    }
                });
        return deferred.promise();
    }

    /**
     * Any 2xx status resolves true without reading the body. Other statuses reject with the HTTP
     * code and message and a null fault, using the same ClinicAddException type as add.
     */
    public Promise<Boolean, ClinicAddException, Void> deleteClinic2(String clinicId) {
        Deferred deferred = new DeferredObject();

        ensureEndPoint();
        endPoint.deleteClinic(authService.getToken(), clinicId)
                .enqueue(new Callback<Object>() {

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.isSuccessful()) {
                            deferred.resolve(true);
                        } else {
                            deferred.reject(new ClinicAddException(response.code(), response.message(), null));
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        deferred.reject(new ClinicAddException());
                    }
                });
        return deferred.promise();
    }

    /**
     * Resolves with the body's clinic list. Rejections are ClinicAddException even though the
     * promise's failure type is declared as Throwable.
     */
    public Promise<List<ClinicListResponse.Clinic>, Throwable, Void> listClinics2() {
        Deferred deferred = new DeferredObject();

        ensureEndPoint();
        endPoint.listClinics(authService.getToken())
                .enqueue(new Callback<ClinicListResponse>() {
                    @Override
                    public void onResponse(Call<ClinicListResponse> call, Response<ClinicListResponse> response) {
                        if (response.isSuccessful()) {
                            ClinicListResponse body = response.body();
                            deferred.resolve(body.getClinics());
                        } else {
                            deferred.reject(new ClinicAddException(response.message()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ClinicListResponse> call, Throwable t) {
                        deferred.reject(new ClinicAddException());
                    }
                });

        return deferred.promise();
    }

    public Promise<ClinicRequest, Throwable, Void> searchService(String clinicCode) {
        Deferred deferred = new DeferredObject();

        // Always rebuilt here so the current base URL is used
        createEndPoint();
        // This call sends no auth token, only the country code header and the clinic code in the
        // path.
        endPoint.searchServiceByClinicCode(session.getCurrentCountry().getCode(), clinicCode)
                .enqueue(new Callback<ClinicSearchResponse>() {

                    @Override
                    public void onResponse(Call<ClinicSearchResponse> call, Response<ClinicSearchResponse> response) {
                        if (response.isSuccessful()) {
                            ClinicSearchResponse responseData = response.body();

                            ClinicRequest clinicSearchResponse = new ClinicRequest();
                            // Copies the id, name and code, then the formatted phone, from the
                            // search response into a new ClinicRequest.
                            clinicSearchResponse.setClinic(responseData.getClinicId(), responseData.getClinicName(), responseData.getClinicCode());
                            clinicSearchResponse.setPhoneFormatted(responseData.getClinicPhoneFormatted());

                            deferred.resolve(clinicSearchResponse);
                        } else {
                            deferred.reject(new ClinicNotFoundException());
                        }
                    }

                    @Override
                    public void onFailure(Call<ClinicSearchResponse> call, Throwable t) {
                        // NoConnectivityException passes through unchanged so callers can tell an
                        // offline device apart from an unknown code. For example, a timeout
                        // becomes ClinicNotFoundException, while a connectivity failure stays as
                        // it is.
                        deferred.reject((t instanceof NoConnectivityException) ? t : new ClinicNotFoundException());
                    }
                });
        return deferred.promise();
    }

    private interface OfficeEndPoint {
        @POST("mobile/org/v1/request/{clinicId}")
        Call<ClinicAddResponse> addClinic(
                @Header("authenticationToken") String token,
                @Path("clinicId") String clinicId);

        @DELETE("mobile/org/v1/request/{clinicId}")
        Call<Object> deleteClinic(
                @Header("authenticationToken") String token,
                @Path("clinicId") String clinicId);

        @GET("mobile/org/v1/clinics")
        Call<ClinicListResponse> listClinics(
                @Header("authenticationToken") String token);

        @GET("mobile/org/v1/{clinicCode}")
        Call<ClinicSearchResponse> searchServiceByClinicCode(
                @Header("countryISO") String countryISO,
                @Path("clinicCode") String clinicCode);
    }
}
