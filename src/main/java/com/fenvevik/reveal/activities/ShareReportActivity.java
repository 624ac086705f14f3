package com.fenvevik.reveal.activities;

import app.databinding.AbstractLogLayoutBinding;

import org.jdeferred.Promise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;

import app.analytics.events.ScreenPage;
import app.analytics.events.ShareEvent;
import app.analytics.events.ShareScreen;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;
import app.ui.adapters.PdfExportAdapter;
import analytics.constants.ResponseOption;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.services.ReportGenerationService;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;

import java.io.File;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * Screen that builds a CSV, PDF or AGP report for a chosen number of days, then emails, opens or
 * prints it. Each action hides the progress dialog and reports success or failure to analytics.
 */
public class ShareReportActivity extends SyncBaseActivity {

    private AbstractLogLayoutBinding binding;

    public enum ReportType {

        /**
         * onCreate looks up the type with values()[code], so each code must equal the constant's
         * position. Reordering or renumbering these changes which report the "type" extra selects.
         */
        CSV(0), PDF(1), AGP(2);

        private final int type;

        ReportType(int type) {
            this.type = type;
        }

        public int getCode() {
            return type;
        }
    }


    /**
     * Paired by index with durationLabels and read with the same index in onDurationSelected, so
     * both arrays must keep the same length and order. Index 0 is the default period.
     */
    private final int[] durationOptions = new int[]{14, 30, 90};
    private CharSequence[] durationLabels;

    private int durationDays;

    private ReportType reportType;

    @Inject
    ReportGenerationService reportService;

    /**
     * Creates the export promise based of the {@link #reportType}.
     *
     * @return {@link Promise} of pdf or csv {@link File}.
     */
    private Promise<File, Throwable, Void> createExportRequest() {
        // Any type other than CSV or PDF falls through to the AGP request.
        if (reportType == ReportType.CSV) {
            return reportService.exportCsvReport(durationDays);
        } else if (reportType == ReportType.PDF) {
            return reportService.generatePdfReport(durationDays);
        } else {
            return reportService.requestAgpReport(durationDays);
        }
    }

    /**
     * Gets the {@link ResponseOption} based on the {@link #reportType}.
     *
     * @return {@link ResponseOption#CSV} for csv or {@link ResponseOption#PDF} otherwise
     */
    private ResponseOption getExportFormat() {

        // AGP reports are also logged with the PDF format label.
        if (reportType == ReportType.CSV) {
            return ResponseOption.CSV;
        } else {
            return ResponseOption.PDF;
        }
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        if (reportType == ReportType.CSV) {
            return ShareScreen.ShareHealthDataCSVScreen.INSTANCE;
        } else if (reportType == ReportType.PDF) {
            return ShareScreen.ShareHealthDataPDFScreen.INSTANCE;
        } else {
            return ShareScreen.ShareHealthDataAGPScreen.INSTANCE;
        }
    }

    /**
     * Shares the report by email.
     */
    protected void shareByEmail() {
        // Only the done or fail handler hides this dialog. The screen event below is logged at
        // once, before the export finishes.
        showLoadingDialog();

        createExportRequest()
                .done(this::sendByEmail)
                .fail(this::onEmailError);

        analyticsTracker.logScreen(ScreenPage.SCREEN_SHARE_EXPORT);
    }

    /**
     * Opens a view to open the report.
     */
    protected void openReport() {
        showLoadingDialog();

        createExportRequest()
                .done(this::openInViewer)
                .fail(this::onViewerError);

        analyticsTracker.logScreen(ScreenPage.SCREEN_SHARE_EXPORT);
    }

    /**
     * Sends the report to a printer.
     */
    protected void printReport() {
        showLoadingDialog();

        createExportRequest()
                .done(this::sendToPrinter)
                .fail(this::onPrintError);

        analyticsTracker.logScreen(ScreenPage.SCREEN_SHARE_EXPORT);
    }

    /**
     * Shows the dialog with reports period to be included.
     */
    protected void showDurationPicker() {

        // Choosing an item applies that period through onDurationSelected. The OK button has no
        // listener and only dismisses the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle(getString(R.string.importdata_learnmore_change))
                .setItems(durationLabels, this::onDurationSelected)
                .setPositiveButton(getText(R.string.button__ok), null)
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AbstractLogLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        getStartupComponent().injectShareReportActivity(this);

        Intent intent = getIntent();
        // A missing extra defaults to CSV. A code outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        reportType = ReportType.values()[intent.getIntExtra("type", ReportType.CSV.getCode())];

        updateTitle();

        // Initialise data period
        durationLabels = new CharSequence[]{getText(R.string.importdata_timedata_3m),
                getText(R.string.importdata_timedata_1m), getText(R.string.importdata_timedata_6m)};

        // The label and the day count both start from index 0 so they stay in step.
        binding.titleSecond.setText(durationLabels[0]);
        durationDays = durationOptions[0];

        // Only pdf and agp reports show this section.
        binding.layoutFourth.setVisibility(reportType == ReportType.PDF || reportType == ReportType.AGP ? View.VISIBLE : View.GONE);

        updateAgpVisibility();

        // Capture click event
        setClickListeners();

    }

    /**
     * which indexes both durationLabels and durationOptions.
     */
    private void onDurationSelected(DialogInterface dialog, int which) {
        binding.titleSecond.setText(durationLabels[which]);
        durationDays = durationOptions[which];
    }

    private void onDurationClicked(View view) {
        showDurationPicker();
    }

    private void onShareEmailClicked(View view) {
        shareByEmail();
    }

    private void onPrintClicked(View view) {
        printReport();
    }

    private void onOpenClicked(View view) {
        openReport();
    }

    private void updateAgpVisibility() {
        // Only AGP shows this section
        binding.layoutSecond.setVisibility(reportType == ReportType.AGP ? View.VISIBLE : View.GONE);
    }
    private void setClickListeners() {
        // Data quantity
        binding.layoutFirst.setOnClickListener(this::onDurationClicked);

        // Export / email / print
        binding.layoutFifth.setOnClickListener(this::onShareEmailClicked);
        // The print action is attached to the title view, not to a layout row.
        binding.titleFirst.setOnClickListener(this::onPrintClicked);

        // Export / open
        binding.layoutSixth.setOnClickListener(this::onOpenClicked);
    }

    private void updateTitle() {
        int title;

        // Set Header title
        if (reportType == ReportType.CSV) {
            title = R.string.profile_export;
        } else if (reportType == ReportType.PDF) {
            title = R.string.profile_pdf_report;
        } else {
            title = R.string.profile_agp_report;
        }

        binding.toolbarInclude.toolbarTitle.setText(getString(title));

    }

    /**
     * Private method that returns the right mime type based on the {@link #reportType}.
     *
     * @return {@code String} the csv mime type for csv reports, the pdf mime type otherwise
     */
    private String getMimeType() {
        // AGP shares the PDF mime type with PDF reports.
        return (reportType == ReportType.CSV) ? "text/csv" : "application/pdf";
    }

    /**
     * Private method handles the completion of the email request to share reports.
     */
    private void sendByEmail(File file) {
        // The export can finish after the user has left the screen. In that case all UI work and
        // analytics are skipped.
        if (!isFinishing()) {
            dismissLoginDialog();

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setData(android.net.Uri.parse("mailto:"));
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getEmailSubject());
            intent.putExtra(android.content.Intent.EXTRA_TEXT, buildEmailBody());
            intent.setType(getMimeType());
            // Lets the chosen app read the file URI placed in EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.putExtra(android.content.Intent.EXTRA_STREAM, AppUtils2.getFileUri(this, file));
            startActivity(android.content.Intent.createChooser(intent,
                    getResources().getString(R.string.profileexportdialog_choose_emailapp)));

            if (reportType == ReportType.AGP) {
                analyticsTracker.logEvent(new ShareEvent.ShareAGPDataSuccess(ResponseOption.EMAIL.getLabel()));
            } else {
                analyticsTracker.logEvent(new ShareEvent.ShareDataSuccess(ResponseOption.EMAIL.getLabel()));
            }
            // The screen closes as soon as the chooser is launched.
            finish();
        }
    }

    /**
     * Private method handles the rejection of the email request to share reports.
     *
     * @param error promise failure result {@link Throwable}
     */
    private void onEmailError(Throwable error) {
        if (!isFinishing()) {
            dismissLoginDialog();

            if (reportType == ReportType.AGP) {
                analyticsTracker.logEvent(new ShareEvent.ShareAGPDataFailure(ResponseOption.EMAIL.getLabel()));
                showErrorDialog(error);
            } else {
                showErrorMessage(error);
                // Puts the error text into the shared label before the failure event is logged.
                // This happens only on the non-AGP email path.
                UiLabel.LABEL_SHARE_REPORT_ERROR.setLabelName(error.getMessage());
                analyticsTracker.logEvent(new ShareEvent.ShareDataFailure(ResponseOption.EMAIL.getLabel()));
            }
        }
    }

    /**
     * This method opens the export file in a viewer app chosen by the user.
     */
    private void openInViewer(File file) {
        if (!isFinishing()) {
            dismissLoginDialog();
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(AppUtils2.getFileUri(this, file), getMimeType());
            startActivity(Intent.createChooser(intent,
                    getResources().getString(R.string.profileexportdialog_choose_emailapp)));
            if (reportType == ReportType.AGP) {
                analyticsTracker.logEvent(new ShareEvent.ShareAGPDataSuccess(getExportFormat().getLabel()));
            } else {
                analyticsTracker.logEvent(new ShareEvent.ShareDataSuccess(getExportFormat().getLabel()));
            }

            finish();
        }
    }

    /**
     * Handles the promise rejection while opening the report.
     *
     * @param error {@link Throwable} or failure result of the request
     */
    private void onViewerError(Throwable error) {

        if (!isFinishing()) {
            dismissLoginDialog();

            if (reportType == ReportType.AGP) {
                analyticsTracker.logEvent(new ShareEvent.ShareAGPDataFailure(getExportFormat().getLabel()));
                showErrorDialog(error);
            } else {
                showErrorMessage(error);
                analyticsTracker.logEvent(new ShareEvent.ShareDataFailure(getExportFormat().getLabel()));
            }
        }
    }

    /**
     * This method sends the report file to a printer for printing.
     */
    private void sendToPrinter(File file) {
        if (!isFinishing()) {
            dismissLoginDialog();

            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            PdfExportAdapter pdfPrintAdapter = new PdfExportAdapter(file);
            // Printing closes the screen only when the adapter reports completion through
            // finishListener, unlike email and open, which finish at once.
            pdfPrintAdapter.setCallback(finishListener);
            // The print job name is the localized title followed by " Document".
            printManager.print(getResources().getString(R.string.profile_print_report) + " Document", pdfPrintAdapter, null);
            if (reportType == ReportType.AGP) {
                analyticsTracker.logEvent(new ShareEvent.ShareAGPDataSuccess(getExportFormat().getLabel()));
            } else {
                analyticsTracker.logEvent(new ShareEvent.ShareDataSuccess(getExportFormat().getLabel()));
            }

        }
    }

    private final PdfExportAdapter.CompletionCallback finishListener = this::finish;

    /**
     * Handles the promise rejection while printing the report.
     */
    private void onPrintError(Throwable error) {
        if (!isFinishing()) {
            dismissLoginDialog();

            if (reportType == ReportType.AGP) {
                analyticsTracker.logEvent(new ShareEvent.ShareAGPDataFailure(getExportFormat().getLabel()));
                showErrorDialog(error);
            } else {
                showErrorMessage(error);
                analyticsTracker.logEvent(new ShareEvent.ShareDataFailure(getExportFormat().getLabel()));
            }
        }
    }

    /**
     * Private helper method to build the Email Body based on the {@link #reportType}.
     *
     * @return {@link String} the Email Body
     */
    private String buildEmailBody() {
        String body;
        if (reportType == ReportType.CSV) {
            // The period ends now and starts durationDays earlier at the same time of day. For 14
            // days, the start is exactly two weeks before today's timestamp.
            Calendar calendar = Calendar.getInstance();
            String todayString = DateTimeUtils.formatDateInLocale("EEE MMM dd HH:mm:ss zzz yyyy", calendar.getTime());
            calendar.add(Calendar.DATE, -durationDays);
            String periodStartString = DateTimeUtils.formatDateInLocale("EEE MMM dd HH:mm:ss zzz yyyy", calendar.getTime());
            body = getResources().getString(R.string.profileexportdialog_emailcsv_body, periodStartString, todayString);

        } else {
            body = getResources().getString(R.string.profileexportdialog_emailpdf_body, Integer.toString(durationDays));
        }

        // The warning is appended for every report type, including PDF and AGP.
        body = body + "\n\n" + getResources().getString(R.string.profileexportdialog_emailcsv_warning);

        return body;
    }

    /**
     * Gets the email subject based on the {@link #reportType}
     *
     * @return {@code String} subject string for email
     */
    private String getEmailSubject() {

        if (reportType == ReportType.CSV) {
            return getResources().getString(com.fenvevik.reveal.R.string.profileexportdialog_emailcsv_subject);
        } else {
            return getResources().getString(com.fenvevik.reveal.R.string.profileexportdialog_emailpdf_subject);
        }
    }

    /**
     * Shows the AGP error dialog based on the message of the error.
     */
    private void showErrorDialog(Throwable error) {
        // Expects a non-null message, because a null message throws NullPointerException here. A
        // message equal to "201" selects the no-data text, and any other message selects the
        // no-graph-data text.
        if (error.getMessage().equals(String.valueOf(201))) {

            showErrorAlert(error, R.string.profile_agp_report_header, R.string.profile_agp_report_no_data_message);

        } else {

            showErrorAlert(error, R.string.profile_agp_report_no_graph_data_header, R.string.profile_agp_report_no_graph_data_message);
        }
    }

    /**
     * Show simple error message {@link androidx.appcompat.app.AlertDialog}
     *
     * @param error   {@link Throwable} of failed promise
     */
    private void showErrorMessage(Throwable error) {
        String message = getResources().getString(R.string.generic_horocrux_message);
        // Connectivity failures show their own message. Every other error shows the generic text.
        DialogUtils.showSafeAlert(this, error instanceof NoConnectivityException ? error.getMessage() : message);
    }

    /**
     * Shows error {@link androidx.appcompat.app.AlertDialog}
     *
     * @param error   {@link Throwable} of failed promise
     * @param title   the title resource id
     * @param message the message resource id
     */
    private void showErrorAlert(Throwable error, int title, int message) {
        String msg = getResources().getString(message);

        // As in showErrorMessage, a connectivity error's own message replaces the resource
        // message.
        DialogUtils.buildAndShowAlert(this, title,
                error instanceof NoConnectivityException ? error.getMessage() : msg,
                R.string.button__ok, -1, null, true);
    }
}
