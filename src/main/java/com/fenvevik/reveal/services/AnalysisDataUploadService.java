/*
 * Runs the analysis upload as background work. Callers enqueue an intent, onCreate injects the
 * helper from the application's startup component, and onHandleWork passes the profile email to
 * uploadData and logs whether anything was sent.
 */
package com.fenvevik.reveal.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.clinicdata.UserProfileStore;

import com.fenvevik.reveal.application.OneTouchRevealApplication;

import javax.inject.Inject;

import logging.Logger;

public class AnalysisDataUploadService extends JobIntentService {

    @Inject
    AnalysisDataUploadHelper analysisDataUploadHelper;

    public static void enqueueUpload(Context context, Intent intent) {
        // JobIntentService expects one fixed job id per service class, so every enqueue of this
        // class uses 1000.
        enqueueWork(context, AnalysisDataUploadService.class, 1000, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((OneTouchRevealApplication) getApplication()).getStartupComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.debug("Running Upload Job");
        String partnerOrCCMSId = new UserProfileStore(getApplicationContext()).getProfile().getEmail();
        // A null or empty email is passed on as an empty string.
        if (TextUtils.isEmpty(partnerOrCCMSId)) {
            partnerOrCCMSId = "";
        }
        boolean sent = analysisDataUploadHelper.uploadData(partnerOrCCMSId);
        Logger.debug("Job completed.. Data Sent? = %b ", sent);
    }
}
