/*
 * Writes the given ReportGenerationService into a ShareReportActivity's reportService field, with
 * no checks.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.ReportGenerationService;

public final class ShareReportInjector {
    public static void injectReportService(ShareReportActivity instance, ReportGenerationService reportService) {
        instance.reportService = reportService;
    }
}
