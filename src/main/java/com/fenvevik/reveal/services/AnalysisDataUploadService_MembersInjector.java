/*
 * Assigns the given upload helper to the analysis data upload service's helper field.
 */
package com.fenvevik.reveal.services;


public final class AnalysisDataUploadService_MembersInjector {

    public static void injectUploadHelper(AnalysisDataUploadService instance, AnalysisDataUploadHelper uploadHelper) {
        instance.analysisDataUploadHelper = uploadHelper;
    }
}
