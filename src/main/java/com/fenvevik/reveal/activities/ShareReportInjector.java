package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.ReportGenerationService;

import dagger.MembersInjector;

public final class ShareReportInjector implements MembersInjector<ShareReportActivity> {
    /**
     * Writes the field directly, so it must stay non-private.
     */
    public static void injectReportService(ShareReportActivity instance, ReportGenerationService reportService) {
        instance.reportService = reportService;
    }
}
