/*
 * Uploads recent blood glucose readings for analysis to a remote endpoint, at most once per
 * configured number of days. uploadData first asks isUploadDue against the stored last-upload
 * time. It then builds the Retrofit endpoint from the remote-config profile URL if it does not
 * exist yet, turns each repository entry for the configured duration into a record, and posts them
 * synchronously with the auth token and the given id as headers. The last-upload time advances
 * only after a successful response, so the stored time and the remote-config frequency together
 * decide whether each call does anything.
 */
package com.fenvevik.reveal.services;

import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.models.networking.AnalysisDataUploadRequest;
import com.fenvevik.reveal.models.networking.BGDataAnalysisRecord;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

import preferences.LongPreference;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class AnalysisDataUploadHelper extends RetrofitFactory {

    /**
     * Millisecond time of the last successful upload; written only by uploadData on success and
     * read by isUploadDue.
     */
    private LongPreference lastUploadTime;
    /**
     * Built on the first upload and then reused, so the base URL read at that moment stays for the
     * life of this instance.
     */
    private AnalysisDataUploadEndpoints endpoints;
    private AuthenticationService authenticationService;
    private RemoteConfigService remoteConfigService;
    private EventRepository bloodGlucoseRepository;

    @Inject
    public AnalysisDataUploadHelper(OkHttpClient okHttpClient,
                                    AuthenticationService authenticationService,
                                    RemoteConfigService remoteConfigService,
                                    EventRepository bloodGlucoseRepository,
                                    LongPreference lastUploadTime) {
        super(okHttpClient);
        this.authenticationService = authenticationService;
        this.remoteConfigService = remoteConfigService;
        this.bloodGlucoseRepository = bloodGlucoseRepository;
        this.lastUploadTime = lastUploadTime;
    }

    private void createEndpoints() {
        if (endpoints == null) {
            endpoints = createRetrofit(remoteConfigService.getUserProfileData().getUrl())
                    .create(AnalysisDataUploadEndpoints.class);
        }
    }

    private boolean isUploadDue() {
        Logger.debug("Send data frequency %d ", remoteConfigService.getAnalysisFrequency());
        // The upload is due once daysBetween the current time and the last upload reaches the
        // remote frequency: with a frequency of 7, a reported gap of 6 skips the upload and a gap
        // of 7 sends it.
        return DateTimeUtils.daysBetween(System.currentTimeMillis(), lastUploadTime.get())
                >= remoteConfigService.getAnalysisFrequency();
    }

    boolean uploadData(String partnerOrCcmsId) {
        try {
            if (!isUploadDue()) {
                Logger.debug("No need to send data ...");
                return false;
            }
            createEndpoints();
            AnalysisDataUploadRequest request = new AnalysisDataUploadRequest();
            Logger.debug("Send data of duration %d ", remoteConfigService.getAnalysisDuration());
            List<BGDataAnalysisRecord> bgReadings = new ArrayList<>();
            List<GlucoseEntry> entries = bloodGlucoseRepository.queryReadingsForDays(remoteConfigService.getAnalysisDuration());

            for (GlucoseEntry entry : entries) {
                bgReadings.add(new BGDataAnalysisRecord(entry));
            }
            Logger.debug("Number of readings.. %s", bgReadings.size());
            request.setBGReadings(bgReadings);
            request.setDeviceDate(System.currentTimeMillis());

            // execute() blocks the calling thread until the server answers, so uploadData must run
            // off the main thread, as it does from the job service.
            Response<ResponseBody> response = endpoints.uploadDataLogs(
                    authenticationService.getToken(),
                    partnerOrCcmsId,
                    request
            ).execute();
            if (response == null) {
                return false;
            } else if (response.isSuccessful()) {
                Logger.debug("Analysis data send success..");
                if (response.body() != null) {
                    // Closing the body hands the underlying connection back to OkHttp.
                    response.body().close();
                }
                // Stamped only on success, so a failed or thrown upload is tried again at the next
                // call instead of waiting a full period.
                lastUploadTime.set(System.currentTimeMillis());
                return true;
            }
            Logger.debug("Analysis data send failure.. %d", response.code());
            if (response.errorBody() != null) {
                Logger.error(response.errorBody().string());
            }
        } catch (Exception e) {
            // Any exception, whether from the network call or from the repository and config
            // lookups, is logged and reported as false.
            Logger.logException(e);
        }
        return false;
    }

    private interface AnalysisDataUploadEndpoints {
        @POST("mobile/analysis/v1/data")
        Call<ResponseBody> uploadDataLogs(@Header("authenticationToken") String token,
                                          @Header("uploadFor") String userId,
                                          @Body AnalysisDataUploadRequest request);
    }
}
