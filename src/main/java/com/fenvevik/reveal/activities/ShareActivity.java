/*
 * Offers ways to share glucose data: report screens for PDF, CSV and AGP, and the latest reading
 * as an email or text message. Opening the screen immediately starts a data sync behind a modal
 * progress dialog, with window touches blocked until the outcome is shown. A failed first sync
 * offers a single retry; a failed retry shows a final alert. retryUsed, errorMessage and
 * progressDialog2 are shared across these callbacks, and callbacks that update the UI are posted
 * to the UI thread. The share message is built from the latest reading, its range status, meal
 * tag, source and connected platform.
 */
package com.fenvevik.reveal.activities;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.ShareEvent;
import app.analytics.events.ShareScreen;
import app.analytics.events.TrackableEvent;
import app.content.ConnectedAppType;
import app.content.GlucoseLevel;
import app.databinding.ContentLayoutBinding;
import app.model.Measurement;

import analytics.constants.ResponseOption;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.LatestReadingService;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ShareActivity extends SyncBaseActivity {

    public enum ShareFormat
    {
        EMAIL,
        TEXT
    }

    private ContentLayoutBinding viewBinding;
    @Inject ReadingRangeManager statusResolver;
    @Inject RemoteConfigService settings;
    @Inject GlucoseUnitFormatter valueFormatter;
    @Inject SymbolResources localizer;
    @Inject LatestReadingService shareReminderProvider;
    private AlertDialog progressDialog2;
    /**
     * Set once when the user accepts the retry. It selects the retry dialog's message, blocks
     * further retries and is passed to syncData.
     */
    private boolean retryUsed = false;
    /**
     * Holds the text of the most recent sync error, recorded in the failure analytics events.
     */
    private String errorMessage;

    @NotNull
    public static Intent createIntent(Context context) {
        return new Intent(context, ShareActivity.class);
    }

    public void showNoDataError() {
        DialogUtils.showAlertWithPositive(this, R.string.share_reading_no_data_title, R.string.share_reading_no_data_text, R.string.gtm_launch_dialog_ok);
    }

    /**
     * Checks for the telephony hardware feature, which decides whether the text-message option is
     * shown.
     */
    private Boolean hasTelephony() {
        return getBaseContext().getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    // Blocks touch input on the window while sending is in progress.
    private void keepScreenOn() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void showNoSmsError() {
        DialogUtils.showAlertWithTitle(this, R.string.share_reading_no_sms_text, R.string.gtm_launch_dialog_ok);
    }

    protected void openAgpReport() {
        openReport(ShareReportActivity.ReportType.AGP);
    }

    protected void openCsvReport() {
        openReport(ShareReportActivity.ReportType.CSV);
        analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_SHARING, AnalyticsAction.ACTION_CSV);
    }

    protected void openPdfReport() {
        openReport(ShareReportActivity.ReportType.PDF);
        analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_SHARING, AnalyticsAction.ACTION_PDF);
    }

    protected void shareByEmail() {
        String body = buildShareText(ShareFormat.EMAIL);
        if (body == null) {
            showNoDataError();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The mailto: URI with no address limits the chooser to email handlers and leaves the
        // recipient empty.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_reading_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_reading_email_title)));
        analyticsTracker.track(new ShareEvent.ShareDataSuccess(ResponseOption.EMAIL.getLabel()));
    }

    protected void shareByText() {
        String body = buildShareText(ShareFormat.TEXT);
        if (body == null) {
            showNoDataError();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // When a default SMS app exists the send intent goes directly to it. Otherwise an alert is
        // shown and the intent is started with only its text/plain type set.
        String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (defaultSmsPackage != null) {
            intent.setPackage(defaultSmsPackage);
        } else {
            showNoSmsError();
        }
        startActivity(intent);
        analyticsTracker.track(new ShareEvent.ShareDataSuccess(ResponseOption.TEXT.getLabel()));
    }

    /**
     * Returns null when there is no latest reading. Both share actions treat that as the no-data
     * case.
     */
    private String buildShareText(ShareFormat format) {
        Measurement measurement = shareReminderProvider.getLatestReading();
        if (measurement == null) {
            return null;
        }
        float glucoseValue = measurement.getValue();
        Measurement.MealTag mealTag = measurement.getMealTag();
        GlucoseLevel glucoseLevel = statusResolver.getStatus(glucoseValue, statusResolver.getCurrentRange(), mealTag);
        boolean includeSeconds = DateFormat.is24HourFormat(this);
        // The stored timestamp is wrapped as a UTC DateTime and converted to millis before
        // formatting the date and time.
        DateTime dateTime = new DateTime(measurement.getTimestamp(), DateTimeZone.UTC);
        long timestamp = DateTimeUtils.toMillisOfDateTime(dateTime);
        String date = DateTimeUtils.formatMediumDate(timestamp, includeSeconds);
        String time = DateTimeUtils.formatTime(this, timestamp, true);
        String userComment = measurement.getComment();
        String glucoseText = valueFormatter.formatRange(glucoseValue, true);
        // A manual reading gets the localized word "manual", lowercased, appended in parentheses
        // after the value; a BEFORE or AFTER meal tag then adds a comma and its label.
        if (measurement.getSource() == Measurement.ReadingSource.MANUAL) {
            String mannual = getResources().getString(R.string.manual);
            glucoseText += " (" + mannual.toLowerCase(Locale.getDefault()) + ")";
        }
        if (mealTag == Measurement.MealTag.BEFORE) {
            glucoseText += ", " + getResources().getString(R.string.mtag_before);
        } else if (mealTag == Measurement.MealTag.AFTER) {
            glucoseText += ", " + getResources().getString(R.string.mtag_after);
        }
        String statusText = getResources().getString(glucoseLevel.getDescriptionRes());

        String shareMessage;
        // The platform-specific template is used only when both patient name and device id are
        // present. If the patient name equals the Fitbit type name, the localized Fitbit label
        // replaces the device id.
        if (measurement.getPatientName() != null && measurement.getDeviceId() != null) {
            String platformName = measurement.getPatientName()
                    .equals(ConnectedAppType.Fitbit.getTypeName()) ?
                                  getString(ConnectedAppType.Fitbit.getTypeResId()) : measurement.getDeviceId();
            shareMessage = getResources().getString(R.string.share_reading_app_message, glucoseText, statusText, date, time, platformName);
        } else {
            shareMessage = getResources().getString(R.string.share_reading_trailing_message, glucoseText, statusText, date, time);
        }
        // Only email adds the user's comment, when non-empty, and a trailing paragraph after a
        // blank line. Text messages carry just the base message.
        if(format == ShareFormat.EMAIL)
        {
            if(userComment != null && !userComment.isEmpty())
            {
                shareMessage += "\n" + userComment;
            }
            shareMessage += "\n" + "\n" + getResources().getString(R.string.share_reading_email_message);
        }
        return shareMessage;
    }

    private void openReport(ShareReportActivity.ReportType reportType) {
        Intent intent = new Intent(this, ShareReportActivity.class);
        // The report activity reads its report type from the "type" extra as the enum's code.
        intent.putExtra("type", reportType.getCode());
        startActivity(intent);
    }

    private void bindButtons() {
        viewBinding.fourthContainer.setOnClickListener(this::onPdfClicked);
        viewBinding.secondContainer.setOnClickListener(this::onCsvClicked);
        viewBinding.firstContainer.setOnClickListener(this::onAgpClicked);
        viewBinding.sixthContainer.setOnClickListener(this::onTextClicked);
        viewBinding.thirdContainer.setOnClickListener(this::onEmailClicked);
    }

    private void setupView() {
        Intent intent = getIntent();
        boolean isJUnit = intent.getBooleanExtra("is_junit", false);
        String brand = localizer.getSymbolName(R.string.symbol_product_name);
        viewBinding.titleView.setText(brand);
        viewBinding.includedSection.titleText.setText(R.string.share_reading_cta);
        // The text option also appears when the "is_junit" extra is set, regardless of telephony
        // hardware.
        viewBinding.sixthContainer.setVisibility(isJUnit || hasTelephony() ? View.VISIBLE : View.GONE);
        bindButtons();
        updateReportVisibility();
        analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_SHARING, AnalyticsAction.ACTION_OPEN);
    }

    private void showSuccessDialog() {
        // If the progress dialog is still showing, it is switched to a success state: spinner
        // hidden, success text and logo shown. It is dismissed and touches restored after 2000 ms.
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            ProgressBar progressBar = progressDialog2.findViewById(R.id.progressBar);
            TextView textView = progressDialog2.findViewById(R.id.progressText);
            ImageView imageView = progressDialog2.findViewById(R.id.logo);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (textView != null) {
                textView.setText(R.string.share_reading_alert_success);
            }
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                dismissAndClearFlags();
            }, 2000);
        } else {
            // With no dialog showing there is nothing to update, so only the touch block is
            // lifted.
            clearKeepScreenOn();
        }
    }

    private void dismissAndClearFlags() {
        progressDialog2.dismiss();
        clearKeepScreenOn();
    }

    private void showRetryDialog() {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
        clearKeepScreenOn();
        analyticsTracker.track(new ShareEvent.ShareAutoSyncFailurePopup(errorMessage));
        // The first failure, with retryUsed false, shows the retry message; if retryUsed is
        // already true, the plain failure message is used.
        int message = retryUsed ? R.string.share_reading_alert_message : R.string.share_reading_alert_retry_message;
        DialogUtils.buildAndShowAlert(this, R.string.share_reading_alert_title, getString(message), R.string.gtm_retry,
                R.string.share_reading_alert_cancel, new DialogUtils.ButtonCallbacks() {

                    @Override
                    public void onNegative() {
                        showSendFailure();
                    }

                    @Override
                    public void onPositive() {
                        // Once a retry has been used, a further positive tap just returns, so at
                        // most one retry sync runs.
                        if (!retryUsed) {
                            retryUsed = true;
                            analyticsTracker.track(ShareEvent.ShareRetrySync.INSTANCE);
                        } else {
                            return;
                        }
                        retrySending();
                    }
                }, false);
    }

    private void showProgressDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // The progress dialog is not cancelable and window touches are blocked right after it
        // appears, so the user must wait for a success or failure callback.
        View dialogLayout = inflater.inflate(R.layout.dialog_progress, null);
        ProgressBar progressBar = dialogLayout.findViewById(R.id.progressBar);
        TextView textView = dialogLayout.findViewById(R.id.progressText);
        ImageView imageView = dialogLayout.findViewById(R.id.logo);
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.share_reading_alert_in_progress);
        imageView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        progressDialog2 = builder.create();
        progressDialog2.show();
        keepScreenOn();
    }

    private void showSendFailure() {
        // Called from the retry dialog's cancel button. showRetryDialog already lifted the touch
        // block, so this only closes the progress dialog and shows the final alert.
        progressDialog2.dismiss();
        analyticsTracker.track(ShareEvent.ShareSyncDidNotComplete.INSTANCE);
        DialogUtils.showAlertWithMessageResource(this, R.string.share_reading_failed_title, R.string.share_reading_alert_message,
                R.string.gtm_launch_dialog_ok, null, false);
    }

    private void showRetryFailure() {
        progressDialog2.dismiss();
        analyticsTracker.track(new ShareEvent.ShareRetrySyncFailurePopup(errorMessage));
        DialogUtils.showAlertWithMessageResource(this, R.string.share_reading_alert_title, R.string.share_reading_alert_message,
                R.string.gtm_launch_dialog_ok, new DialogUtils.ButtonCallbacks() {

                    @Override
                    public void onPositive() {
                        // Touches stay blocked after a failed retry until the user acknowledges
                        // this alert.
                        super.onPositive();
                        clearKeepScreenOn();
                    }
                }, false);
    }

    private void startSending() {
        // A first sync failure leads to the retry dialog, while retrySending passes the final
        // failure alert instead, so the same sync path drives both attempts.
        runWithNetworkCheck(this::showRetryDialog);
    }

    private void retrySending() {
        runWithNetworkCheck(this::showRetryFailure);
    }

    public static void start(Context context) {
        Intent intent = createIntent(context);
        context.startActivity(intent);
    }

    private void runWithNetworkCheck(Runnable runnable) {
        boolean online = NetworkUtils.isOnline(getApplicationContext());
        // When offline, no sync starts and confirming the alert closes the screen.
        if (!online) {
            DialogUtils.showAlertWithListener(this, R.string.no_network_message_title, R.string.launch_fieldgl_retry_title, R.string.no_network_message_ok,
                    new DialogUtils.ButtonCallbacks() {

                        @Override
                        public void onPositive() {
                            ShareActivity.this.finish();
                        }
                    });
        } else {
            showProgressDialog();
            // Passes retryUsed so the sync knows whether this is the retry attempt. The failure
            // runnable chosen by the caller decides which dialog follows an error.
            networkData.syncData(retryUsed, false).done(this::onSendSuccess).fail(throwable -> onSendError(runnable, throwable));
        }
    }

    private void updateReportVisibility() {
        // The AGP report option appears only when the remote config enables the BGM report.
        viewBinding.firstContainer.setVisibility(settings.isBgmReportEnabled() ? View.VISIBLE : View.GONE);
    }

    private void onSendSuccess(Object ignored) {
        runOnUiThread(this::showSuccessDialog);
    }

    private void onPdfClicked(View ignored) {
        openPdfReport();
    }

    private void onCsvClicked(View ignored) {
        openCsvReport();
    }

    private void onAgpClicked(View ignored) {
        openAgpReport();
    }

    private void onTextClicked(View ignored) {
        shareByText();
    }

    private void onEmailClicked(View ignored) {
        shareByEmail();
    }

    private void runOnUi(Runnable retryFunction) {
        runOnUiThread(retryFunction);
    }

    private void onSendError(Runnable retryFunction, Throwable throwable) {
        // The error text is saved before dispatch so the dialog that follows can record it in its
        // analytics event.
        errorMessage = throwable.toString();
        runOnUiThread(() -> runOnUi(retryFunction));
    }

    @Override public TrackableEvent currentAnalyticsEvent() { return ShareScreen.ShareDataScreen.INSTANCE; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ContentLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());
        getStartupComponent().injectShareActivity(this);
        setupView();
        // Sync starts as soon as the view is set up, so the progress dialog appears each time this
        // activity is created.
        startSending();
    }
}
