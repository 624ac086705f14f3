package com.fenvevik.reveal.services;

import dagger.MembersInjector;

/**
 * Dagger members injector; sets the upload helper on the service
 */
public final class AnalysisDataUploadService_MembersInjector implements MembersInjector<AnalysisDataUploadService> {

    public static void injectUploadHelper(AnalysisDataUploadService instance, AnalysisDataUploadHelper uploadHelper) {
        instance.uploadHelper = uploadHelper;
    }
}
