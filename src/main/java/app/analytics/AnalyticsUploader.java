package app.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import analytics.AnalyticsEventRecord;
import api.LicenseApiService;
import app.upload.UploadCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads stored meter analytics events to the meter-sync cloud; the callback hears of a
 * successful upload only, so failed events stay stored for the next try.
 */
public final class AnalyticsUploader extends AnalyticsBase {
    private static AnalyticsUploader instance;

    private AnalyticsUploader(Context context) {
        super(context);
    }

    public static AnalyticsUploader getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsUploader(context);
        }
        return instance;
    }

    public void upload(List<AnalyticsEventRecord> events, UploadCallback callback) {
        LicenseApiService.getApi().uploadBgRecordToCloud(getHeaders(), events).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onUploadComplete();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable error) {
            }
        });
    }
}
