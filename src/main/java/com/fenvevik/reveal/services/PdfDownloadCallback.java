/*
 * Handles the server's reply to the progress-report PDF request that ReportGenerationService
 * sends. A successful reply's Base64 result is decoded and written as a PDF into the external
 * cache directory, and the shared Deferred resolves with that File. Any other outcome rejects the
 * Deferred, either with the transport error or with a NetworkException.
 */
package com.fenvevik.reveal.services;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.exceptions.NetworkException;
import com.fenvevik.reveal.models.networking.ShareResponse;

import org.jdeferred.Deferred;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PdfDownloadCallback implements Callback<ShareResponse> {
    final ReportGenerationService reportService;
    final Deferred deferred;

    PdfDownloadCallback(ReportGenerationService reportService, Deferred deferred) {
        this.reportService = reportService;
        this.deferred = deferred;
    }

    @Override
    public void onFailure(@NonNull Call<ShareResponse> call, @NonNull Throwable t) {
        deferred.reject(t);
    }

    @Override
    public void onResponse(@NonNull Call<ShareResponse> call, @NonNull Response<ShareResponse> response) {
        if (response.isSuccessful()) {
            try {
                byte[] pdfAsBytes = Base64.decode(response.body().getResult(), Base64.DEFAULT);
                // The file name comes from the same string resource that handleShareResponse uses,
                // so a progress PDF and an AGP PDF replace each other in the cache.
                File fd = new File(ReportGenerationService.contextOf(reportService).getExternalCacheDir(), ReportGenerationService.contextOf(reportService).getResources().getString(R.string.str_aggregated_report_name));
                try (FileOutputStream os = new FileOutputStream(fd)) {
                    os.write(pdfAsBytes);
                }
                deferred.resolve(fd);
            } catch (IOException e) {
                deferred.reject(new NetworkException(e));
            }
        } else {
            try {
                // The server's error body text becomes the rejection message; if reading that text
                // throws, the IOException is wrapped instead.
                deferred.reject(new NetworkException(response.errorBody().string()));
            } catch (IOException e) {
                deferred.reject(new NetworkException(e));
            }
        }
    }
}
