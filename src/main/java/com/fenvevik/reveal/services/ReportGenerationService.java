/*
 * Builds patient reports in three ways and hands each back as a jdeferred Promise of a File.
 * exportCsvReport waits for events and readings from EventRepository, turns both into rows, sorts
 * them newest first and writes a CSV to the external cache directory. generatePdfReport and
 * requestAgpReport both ask the server for a PDF over a Retrofit endpoint that is built lazily
 * from the user profile URL and then kept. The AGP path first posts the date range to get a report
 * id, then polls with that id until the PDF arrives or its attempts run out. Both PDF paths decode
 * a Base64 result and write it under one shared cache file name.
 */
package com.fenvevik.reveal.services;

import app.content.LogEntryType;
import app.model.Measurement;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.DoneCallback;

import org.jdeferred.impl.DeferredObject;

import org.jdeferred.multiple.OneReject;
import org.jdeferred.multiple.MultipleResults;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import androidx.annotation.NonNull;

import preferences.StringPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.DoseRecord;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.SyncRecord;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.exceptions.NetworkException;
import com.fenvevik.reveal.models.networking.AGPReportRequest;
import com.fenvevik.reveal.models.networking.AGPReportResponse;
import com.fenvevik.reveal.models.networking.ShareResponse;
import com.fenvevik.reveal.services.retrowrapper.StatusCode;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;

import logging.Logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ReportGenerationService extends RetrofitFactory {
    /**
     * generatePDF fetches the progress PDF in one call, while the other two form the AGP flow:
     * post the range to get an id, then query with that id. Only the AGP calls send an
     * Authorization header.
     */
    private interface ShareEndPoint {
        @GET("mobile/report/v1/progress_report")
        @Headers("Content-Type: application/json; charset=utf-8")
        Call<ShareResponse> generatePDF(@Query("reportStartDate") String reportStartDateToShare, @Query("reportEndDate") String reportEndDateToShare);

        @Headers("Content-Type: application/json; charset=utf-8")
        @POST("mobile/report/v1/agp/bgm/PDF")
        Call<AGPReportResponse> getAGPBGMRequestorId(@Header("Authorization") String authToken, @Body AGPReportRequest agpReportRequest);

        @GET("mobile/report/v1/agp/bgm")
        @Headers("Content-Type: application/json; charset=utf-8")
        Call<ShareResponse> getAGPReport(@Header("Authorization") String authToken, @Query("reportId") String reportRequestorId);
    }

    /**
     * Orders CSV rows by timestamp, newest first.
     */
    static class ReportEntryComparator implements Comparator<SyncRecord> {
        @Override
        public int compare(SyncRecord o1, SyncRecord o2) {
            // The arguments are swapped to reverse the order: with o1 at 100 and o2 at 200,
            // Long.compare(200, 100) is positive, so o1 sorts after o2.
            return Long.compare(o2.getTimestamp(), o1.getTimestamp());
        }
    }

    private final LocalizationService apiProvider;
    private final EventRepository entryRepository;
    private final Context context;
    private final GlucoseUnitFormatter preferences;
    /**
     * Not final because ensureEndPoint fills it on first use; every endpoint call depends on that
     * having run first.
     */
    private ShareEndPoint shareEndPoint;
    private final AuthenticationService authenticationService;
    private final StringPreference tokenStore;

    @Inject
    public ReportGenerationService(LocalizationService apiProvider, EventRepository entryRepository, Context context, OkHttpClient client, GlucoseUnitFormatter preferences, StringPreference tokenStore, AuthenticationService authenticationService) {
        super(client);
        this.apiProvider = apiProvider;
        this.entryRepository = entryRepository;
        this.context = context;
        this.preferences = preferences;
        this.tokenStore = tokenStore;
        this.authenticationService = authenticationService;
    }

    // Gives the PDF download callback access to the context.
    static Context contextOf(ReportGenerationService service) {
        return service.context;
    }

    /**
     * Appends the columns to s, separated by commas and ending with a newline: for {"a","b"} and
     * prefix "x\n" the result is "x\na,b\n". Values are neither quoted nor escaped, so a comma
     * inside a value splits it into two columns, and callers quote fields that need it. An empty
     * array returns s unchanged.
     */
    private String appendCsvFields(String[] columns, String s) {
        StringBuilder sb = new StringBuilder(s);
        for(int i = 0; i < columns.length; ++i) {
            sb.append(columns[i]);
            sb.append(i == columns.length - 1 ? "\n" : ",");
        }

        return sb.toString();
    }

    /**
     * Asks for the finished AGP PDF by report id; attempts is how many requests this call and its
     * retries may still make. A reply without a PDF result goes to handleStatusCode with one
     * attempt spent, and a transport failure rejects at once with no retry.
     */
    private void fetchAgpReport(final String reportRequestId, final Deferred<File, Throwable, Void> deferred, final int attempts) {
        shareEndPoint.getAGPReport(authenticationService.getToken(), reportRequestId).enqueue(new Callback<ShareResponse>() {
            @Override
            public void onFailure(@NonNull Call<ShareResponse> call, @NonNull Throwable t) {
                deferred.reject(t);

            }

            @Override
            public void onResponse(@NonNull Call<ShareResponse> call, @NonNull Response<ShareResponse> response) {
                // A success status whose body has no result, the ACCEPTED case below, takes this
                // branch too, so that a report still being built can be polled again.
                if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null) {
                    handleStatusCode(response, deferred, reportRequestId, attempts - 1);
                } else {
                    handleShareResponse(response.body(), deferred);
                }
            }
        });
    }

    /**
     * Turns a reply without a PDF into a retry or a rejection. Only ACCEPTED schedules a retry;
     * every other status rejects with a NetworkException whose message is a label, the error body
     * text or the numeric code.
     */
    private void handleStatusCode(Response<ShareResponse> response, Deferred<File, Throwable, Void> deferred, String reportRequestId, int attemptsLeft) {
        StatusCode code = StatusCode.getCodeByInt(response.code());

        switch (code) {
            case ACCEPTED:

                    // Trace from requestAgpReport's budget of 10: the first reply leaves 9, each
                    // later reply leaves one fewer, and the tenth reply reaches 0 and rejects. At
                    // most ten GETs are therefore made, about a second apart.
                    if (attemptsLeft > 0) {
                        // new Handler() binds to the Looper of the thread running this callback,
                        // so that thread must have one. The 1000 ms delay spaces out the polls.
                        new Handler().postDelayed(() -> retryFetchAgpReport(reportRequestId, deferred, attemptsLeft), 1000);
                    } else {
                        deferred.reject(new NetworkException("Report not ready"));
                    }

                break;
            case NO_CONTENT:
                deferred.reject(new NetworkException(String.valueOf(201)));

                break;
            case BAD_REQUEST:
                try {
                    deferred.reject(new NetworkException("Bad Request: " + response.errorBody().string()));
                } catch (IOException e) {
                    deferred.reject(new NetworkException(e));
                }
                break;
            case NOT_FOUND:
                try {
                    deferred.reject(new NetworkException("Not Found: " + response.errorBody().string()));
                } catch (IOException e) {
                    deferred.reject(new NetworkException(e));
                }
                break;
            case INTERNAL_SERVER_ERROR:
                try {
                    deferred.reject(new NetworkException("Internal Server Error: " + response.errorBody().string()));
                } catch (IOException e) {
                    deferred.reject(new NetworkException(e));
                }
                break;
            default:
                try {
                    // Falls back to the numeric status code when the reply has no error body.
                    deferred.reject(new NetworkException(response.errorBody() != null ? response.errorBody().string() : String.valueOf(response.code())));
                } catch (IOException e) {
                    deferred.reject(new NetworkException(e));
                }
                break;
        }
    }

    /**
     * Decodes the Base64 result to bytes and writes them to the external cache directory under the
     * aggregated report name, replacing any earlier file. It then resolves with that File; a write
     * error rejects with a NetworkException instead.
     */
    private void handleShareResponse(ShareResponse body, Deferred<File, Throwable, Void> deferred) {
        try {
            byte[] pdfAsBytes = Base64.decode(body.getResult(), Base64.DEFAULT);
            File fd = new File(context.getExternalCacheDir(), context.getResources().getString(R.string.str_aggregated_report_name));
            try (FileOutputStream os = new FileOutputStream(fd)) {
                os.write(pdfAsBytes);
            }
            deferred.resolve(fd);
        } catch (IOException e) {
            deferred.reject(new NetworkException(e));
        }
    }

    private void createEndPoint() {
        // The base URL is read from the user profile only at this moment.
        shareEndPoint = createRetrofit(apiProvider.getUserProfileData().getUrl()).create(ShareEndPoint.class);
    }

    /**
     * Builds the endpoint once and reuses it afterward, so this instance does not pick up a later
     * change of the profile URL.
     */
    private void ensureEndPoint() {
        if(shareEndPoint == null) {
            createEndPoint();
        }
    }

    /**
     * Maps any failure of the combined repository load to a generic UnknownError; the OneReject
     * value is not consulted.
     */
    private static void failWithUnknownError(Deferred<File, Throwable, Void> d, OneReject failureResult) {
        d.reject(new UnknownError("Something went wrong"));
    }

    /**
     * Builds a date range in UTC that ends tonight and asks the server for the progress PDF;
     * PdfDownloadCallback then settles d. The MultipleResults from the earlier loads are not read
     * here.
     */
    private void requestPdfReport(int days, Deferred<File, Throwable, Void> d, MultipleResults multipleResults) {
        ensureEndPoint();

        Calendar calendar = new UtcCalendar(false);
        // Keeps today's date and sets the time to 23:59:59 for the inclusive end of the range.
        // Milliseconds are left as they were, but the format below drops them.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        Date endDate = calendar.getTime();
        // Steps back days - 1 so that today counts as one day. For days = 7 ending on the 10th,
        // the start becomes the 4th at 00:00:00, which spans seven calendar days. days = 1 gives
        // today only, and days below 1 puts the start after the end.
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date startDate = calendar.getTime();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Both query strings are written as year-month-day hours:minutes:seconds in UTC, whatever
        // the device zone is.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String reportStartDate = format.format(startDate);
        String reportEndDate = format.format(endDate);
        shareEndPoint.generatePDF(reportStartDate, reportEndDate).enqueue(new PdfDownloadCallback(this, d));
    }

    /**
     * Gives the same generic UnknownError rejection as failWithUnknownError, for
     * generatePdfReport's failure path.
     */
    private static void failWithUnknownErrorDate(Deferred<File, Throwable, Void> d, OneReject failureResult) {
        d.reject(new UnknownError("Something went wrong"));
    }

    /**
     * Target of the delayed polls from handleStatusCode; it passes the raw Deferred and the
     * remaining attempts straight to fetchAgpReport.
     */
    private void retryFetchAgpReport(String reportRequestorId, Deferred deferred, int attempts) {
        fetchAgpReport(reportRequestorId, deferred, attempts);
    }

    /**
     * Starts the two-step AGP flow: it posts the date range with the auth token, takes the report
     * id from the reply, and polls for the PDF. The returned promise resolves with the cache file
     * or rejects with the first error met.
     */
    public Promise<File, Throwable, Void> requestAgpReport(int days) {
        Deferred<File, Throwable, Void> deferred = new DeferredObject<>();
        ensureEndPoint();

        // Uses the same range as requestPdfReport: midnight days - 1 days back through 23:59:59
        // today, formatted in UTC.
        Calendar calendar = new UtcCalendar(false);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        Date endDate = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        Date startDate = calendar.getTime();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String reportStartDate = format.format(startDate);
        String reportEndDate = format.format(endDate);

        // The constructor takes the end date first, then the start date.
        AGPReportRequest agpReportRequest = new AGPReportRequest(reportEndDate, reportStartDate);

        shareEndPoint.getAGPBGMRequestorId(authenticationService.getToken(), agpReportRequest).enqueue(new Callback<AGPReportResponse>() {
            @Override
            public void onResponse(@NonNull Call<AGPReportResponse> call, @NonNull Response<AGPReportResponse> response) {

                // A missing body or missing response object is handled the same way as a failed
                // status.
                if (response.isSuccessful() && response.body() != null && response.body().getResponse() != null) {
                    String reportRequestId = response.body().getResponse().getReportGenerationId();
                    // 10 is the poll budget traced in handleStatusCode.
                    fetchAgpReport(reportRequestId, deferred, 10);
                } else {
                    try {
                        deferred.reject(new NetworkException(response.errorBody().string()));
                    } catch (IOException e) {
                        deferred.reject(new NetworkException(e));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AGPReportResponse> call, @NonNull Throwable t) {
                deferred.reject(t);

            }
        });

        return deferred.promise();
    }

    /**
     * Writes a CSV of readings and logged events for the last days days and returns a promise of
     * the file. Both repository loads must finish before any row is built. If either load fails,
     * the promise rejects with a generic UnknownError; any error while building or writing rejects
     * with that exception.
     */
    public Promise<File, Throwable, Void> exportCsvReport(int days) {
        Deferred<File, Throwable, Void> deferred = new DeferredObject<>();

        DefaultDeferredManager observable = new DefaultDeferredManager();

        // Results in MultipleResults follow argument order: index 0 holds events and index 1 holds
        // readings.
        observable.when(entryRepository.loadEventsByDate(days), entryRepository.loadAllReadings(days))
                .then(new DoneCallback<MultipleResults>() {
                    @SuppressLint("TimberArgCount")
                    @Override
                    public void onDone(MultipleResults param) {
                        List<SyncRecord> records = new ArrayList<>();
                        List<GlucoseEntry> events = (List<GlucoseEntry>) param.get(0).getResult();
                        List<GlucoseEntry> readings = (List<GlucoseEntry>) param.get(1).getResult();

                        // Uses a fixed name in the external cache directory, so each export
                        // replaces the previous CSV.
                        File fd = new File(context.getExternalCacheDir(), context.getResources().getString(R.string.str_report_name));
                        try (PrintStream ps = new PrintStream(fd, "UTF-8")) {
                            // There are nine header columns, and every row below passes nine
                            // values in the same positional order.
                            String header = appendCsvFields(new String[] {
                                    context.getResources().getString(R.string.str_report_col_event_date),
                                    context.getResources().getString(R.string.str_report_col_time),
                                    context.getResources().getString(R.string.str_report_col_result),
                                    context.getResources().getString(R.string.str_report_col_augmented_label),
                                    context.getResources().getString(R.string.str_report_col_type),
                                    context.getResources().getString(R.string.str_report_col_detail),
                                    context.getResources().getString(R.string.str_report_col_value),
                                    context.getResources().getString(R.string.str_report_col_units),
                                    context.getResources().getString(R.string.str_report_col_notes)
                            }, "");

                            // Each reading becomes a blood glucose row. Its result text goes in
                            // the third column, the unit label in the fifth, manual or meter in
                            // the sixth and meal timing in the seventh.
                            for (GlucoseEntry entry : readings) {
                                long timestamp = DateTimeUtils.toMillisOfDateTime(new DateTime(entry.getTimestamp(), DateTimeZone.UTC));
                                String detail = "";
                                // Only the AFTER and BEFORE tags fill the detail; any other tag
                                // leaves it empty.
                                switch (Measurement.MealTag.fromCode(entry.getActivityType())) {
                                    case AFTER:
                                        detail = context.getResources().getString(R.string.str_after_meal);
                                        break;
                                    case BEFORE:
                                        detail = context.getResources().getString(R.string.str_before_meal);
                                        break;
                                }

                                SyncRecord ritem = new SyncRecord();
                                ritem.setKey(context.getResources().getString(R.string.str_report_blool_glucose_type));
                                ritem.setTimestamp(timestamp);
                                ritem.setHash(AppUtils2.getResultLabel(context, entry.getGlucose(), true, true, preferences));
                                ritem.setLabel(preferences.getUnitLabel());
                                ritem.setCategory("");
                                // isActive() true is shown as manual and false as meter; events
                                // below use the same rule.
                                ritem.setDescription(entry.isActive() ? context.getResources().getString(R.string.str_manual) : context.getResources().getString(R.string.str_meter));
                                ritem.setSource(detail);
                                ritem.setTarget(entry.getSource() != null ? entry.getSource() : "");
                                ritem.setNote(AppUtils2.getDataSourceName(context, entry));

                                records.add(ritem);
                            }

                            // Each event becomes a row whose type and label depend on its type
                            // code. Codes other than 2, 3 and 4 leave both empty but still produce
                            // a row.
                            for (GlucoseEntry entry : events) {
                                // Events take their local-time millis, while readings convert a
                                // UTC DateTime. Both end up in the same timestamp field, so they
                                // sort together.
                                long timestamp = entry.getLocalTime().getMillis();

                                String typeString = "";
                                String typeString2 = "";
                                String detail = "";
                                String unit = "";

                                switch (entry.getType()) {
                                    case 2:
                                        typeString = context.getResources().getString(R.string.str_report_notes_type);
                                        typeString2 = context.getResources().getString(R.string.str_report_notes_label_detail);
                                        break;
                                    case 3: {
                                        typeString = context.getResources().getString(R.string.str_report_meal_type);
                                        typeString2 = context.getResources().getString(R.string.str_report_meal_label_detail);

                                        // Takes the first insulin annotation whose value differs
                                        // from its dose and puts its formatted value in the fourth
                                        // column; if none matches, that column stays empty.
                                        for (DoseRecord record : entry.getAnnotations()) {
                                            if (LogEntryType.fromCode(record.getType()) == LogEntryType.INSULIN
                                                    && record.getValue() != record.getDose()) {
                                                unit = AppUtils2.decimalFormat.format(record.getValue());
                                                break;
                                            }
                                        }

                                        // Activity types 0 to 3 each select their own string
                                        // resource and any other type selects a fallback, so every
                                        // meal row gets a detail.
                                        switch (entry.getActivityType()) {
                                            case 0:
                                                detail = context.getResources().getString(2132017660);
                                                break;
                                            case 1:
                                                detail = context.getResources().getString(2132017656);
                                                break;
                                            case 2:
                                                detail = context.getResources().getString(2132017657);
                                                break;
                                            case 3:
                                                detail = context.getResources().getString(2132017658);
                                                break;
                                            default:
                                                detail = context.getResources().getString(2132017659);
                                                break;
                                        }
                                        break;
                                    }
                                    case 4: {
                                        typeString = context.getResources().getString(R.string.str_report_exercise_type);
                                        typeString2 = context.getResources().getString(R.string.str_report_exercise_detail);

                                        // Only activity types 1 to 3 set a detail; other exercise
                                        // rows leave it empty.
                                        switch (entry.getActivityType()) {
                                            case 1:
                                                detail = context.getResources().getString(2132017229);
                                                break;
                                            case 2:
                                                detail = context.getResources().getString(2132017230);
                                                break;
                                            case 3:
                                                detail = context.getResources().getString(2132017228);
                                                break;
                                        }
                                        break;
                                    }
                                }

                                SyncRecord eitem = new SyncRecord();
                                eitem.setKey(typeString);
                                eitem.setTimestamp(timestamp);
                                // Events format their glucose value through the formatter
                                // directly, whereas readings go through AppUtils2.getResultLabel.
                                eitem.setHash(preferences.formatNumber(entry.getGlucose(), false, true));
                                eitem.setLabel(typeString2);
                                eitem.setCategory(unit);
                                eitem.setDescription(entry.isActive() ? context.getResources().getString(R.string.str_manual) : context.getResources().getString(R.string.str_meter));
                                eitem.setSource(detail);
                                eitem.setTarget(entry.getSource() != null ? entry.getSource() : "");
                                eitem.setNote(AppUtils2.getDataSourceName(context, entry));

                                records.add(eitem);
                            }

                            // Sorting after both loops interleaves readings and events, newest
                            // first.
                            records.sort(new ReportEntryComparator());

                            StringBuilder report = new StringBuilder(header);
                            for (SyncRecord ditem : records) {
                                // Date and time share one field, so the value is wrapped in double
                                // quotes to keep its inner comma from splitting the column.
                                String date = "\"" + DateTimeUtils.formatMediumDate(ditem.getTimestamp(), false) + ", " + DateTimeUtils.formatTime(context, ditem.getTimestamp(), true) + "\"";

                                // Each pass copies the whole report so far into a new builder
                                // through appendCsvFields, adding one line.
                                report = new StringBuilder(appendCsvFields(new String[] {
                                        ditem.getKey(),
                                        date,
                                        ditem.getHash(),
                                        ditem.getCategory(),
                                        ditem.getLabel(),
                                        ditem.getDescription(),
                                        ditem.getSource(),
                                        ditem.getTarget(),
                                        ditem.getNote()}, report.toString()));
                            }

                            // Writes U+FEFF first through the stream's UTF-8 encoder, giving the
                            // byte order mark that readers use to detect UTF-8.
                            ps.print('\ufeff');
                            // getBytes() uses the platform default charset, which is UTF-8 on
                            // Android and so matches the mark above.
                            ps.write(report.toString().getBytes());
                            deferred.resolve(fd);
                        } catch (Exception e) {
                            // Any exception from creating, formatting or writing the file is
                            // logged and passed to the promise unchanged.
                            Logging.d("Share %s", e.getLocalizedMessage());
                            deferred.reject(e);
                        }

                    }
                }).fail(failureResult -> failWithUnknownError(deferred, failureResult));

        return deferred.promise();
    }

    /**
     * Returns a promise of the progress PDF file. It first waits for events and readings over a
     * fixed 365 days, and, when no device type is stored, for an automatic login as well. Once all
     * of these succeed, requestPdfReport sends the request for the given days.
     */
    public Promise<File, Throwable, Void> generatePdfReport(int days) {
        Deferred<File, Throwable, Void> deferred = new DeferredObject<>();
        DefaultDeferredManager observable = new DefaultDeferredManager();
        Promise<List<GlucoseEntry>, Throwable, Void>  events = entryRepository.loadEventsByDate(365);
        Promise<List<GlucoseEntry>, Throwable, Void>  readings = entryRepository.loadAllReadings(365);
        Promise promise = observable.when(events,
                readings);
        // A null or empty device type adds autoLogIn to the wait, so the PDF request starts only
        // after the login promise resolves.
        if(tokenStore.getDeviceType() == null || tokenStore.getDeviceType().isEmpty()) {
            promise = observable.when(events, readings, authenticationService.autoLogIn(true, true));
        }
        // If any awaited promise fails, failWithUnknownErrorDate rejects with UnknownError. The
        // raw cast to OneReject relies on DefaultDeferredManager reporting a multi-promise failure
        // in that form.
        promise.then((DoneCallback<MultipleResults>) results -> requestPdfReport(days, deferred, results)).fail(result -> failWithUnknownErrorDate(deferred, (OneReject) result));


        return deferred.promise();
    }
}
