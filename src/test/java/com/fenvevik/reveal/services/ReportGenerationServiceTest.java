/*
 * Checks that ReportGenerationService delivers its reports as files. The progress and AGP reports
 * come from the local backend after a login, while the CSV export is built without one. Each
 * report's promise is awaited through the main looper, and the resulting file is read whole.
 */
package com.fenvevik.reveal.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.jdeferred.Promise;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Progress (PDF) and AGP reports from the backend, CSV built on the device. */
@RunWith(RobolectricTestRunner.class)
public class ReportGenerationServiceTest {
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    /**
     * Answers the file's content, "failed: " followed by the failure, or null if nothing answered
     * within await's twenty seconds.
     */
    private static String firstBytes(Promise<File, Throwable, Void> report) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        report.done(file -> outcome.set(readStart(file))).fail(failure -> outcome.set("failed: " + failure));
        return PortalTestSupport.await(outcome::get);
    }

    private static String readStart(File file) {
        try {
            // ISO-8859-1 maps every byte to one character, so a binary PDF reads without decoding
            // errors and its "%PDF" header stays intact.
            return new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        } catch (java.io.IOException e) {
            return "unreadable: " + e;
        }
    }

    @Test
    public void progressAndAgpReportsArriveAsPdfFiles() throws Exception {
        // The backend reports need a logged-in account.
        PortalTestSupport.logIn("ann@example.com", "Secret1!");
        ReportGenerationService service = PortalTestSupport.provided(ReportGenerationService.class);
        assertTrue(firstBytes(service.generatePdfReport(30)).startsWith("%PDF"));
        assertTrue(firstBytes(service.requestAgpReport(14)).startsWith("%PDF"));
    }

    @Test
    public void csvExportIsBuiltOnTheDevice() throws Exception {
        ReportGenerationService service = PortalTestSupport.provided(ReportGenerationService.class);
        String csv = firstBytes(service.exportCsvReport(30));
        // No readings are stored, so the export holds only its header line.
        assertEquals(csv, 1, csv.split("\n").length);
        assertTrue(csv, csv.endsWith("Type,Date and time,Result,Recommended dose,Unit,Source,Detail,Notes,Device or app\n"));
    }
}
