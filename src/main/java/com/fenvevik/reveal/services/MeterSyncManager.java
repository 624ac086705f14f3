/*
 * Runs glucose-meter pairing and syncing on top of a OneTouch device manager, and reports each
 * sync's outcome to the most recently registered SyncListener. startSync collects the stored
 * meters and hands them to DeviceSyncSequence, which syncs one meter at a time through
 * syncWithDevice; that method enqueues a unique WorkManager chain that WorkObserver watches until
 * its publish step ends, and the aggregated result settles a promise built by createSyncPromise.
 * pairDevice runs pair, device-info read, unit-of-measure reconciliation (possibly through a
 * dialog) and initial user status setup in turn. Shared mutable state (syncInProgress, the
 * one-shot validation options, the attached activity and manager) ties the paths together.
 * attachToDeviceManager, called by startSync, must have run before a sync or pairing can proceed.
 */
package com.fenvevik.reveal.services;

import app.model.MeterSyncValue;
import model.SyncResult;
import app.model.LastReadingResult;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.MeterEvent;
import app.analytics.events.MeterPairingEvent;
import com.fenvevik.reveal.analytics.AnalyticsEvent;
import com.fenvevik.reveal.analytics.AnalyticsKey;
import com.fenvevik.reveal.analytics.AppsFlyerService;
import app.analytics.events.OnboardingEvent;
import app.analytics.events.UiLabel;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import listeners.SyncListener;
import logging.Logger;
import preferences.BooleanPreference;
import preferences.IntPreference;
import preferences.LongPreference;
import app.syncerrors.CrashReporter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.OperationCanceledException;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.enumeration.OneTouchUserParam;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;
import com.fenvevik.devicesync.listener.OneTouchDeviceManagerListener;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceInfo;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.ForegroundTracker;
import com.fenvevik.reveal.utils.DeviceStateUtils;
import com.fenvevik.reveal.utils.DeviceTimestamp;
import com.fenvevik.reveal.utils.DialogUtils.ButtonCallbacks;
import com.fenvevik.reveal.utils.WorkInfoUtils;
import com.fenvevik.reveal.workers.GetDeviceInfoWorker;
import com.fenvevik.reveal.workers.OneTouchRevealWorker;
import com.fenvevik.reveal.workers.PublishDataWorker;
import com.fenvevik.reveal.workers.ReadBloodGlucoseRecordsWorker;
import com.fenvevik.reveal.workers.ReadMeterToolsWorker;
import com.fenvevik.reveal.workers.SyncSettingsWorker;
import com.fenvevik.reveal.workers.ValidateTargetRangeWorker;
import com.fenvevik.reveal.workers.ValidateTimeDifferenceWorker;
import com.fenvevik.reveal.workers.ValidateUnitOfMeasureWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * One instance holds per-sync mutable state (validation options, attached activity and manager,
 * busy flag), so it serves one sync at a time, with syncInProgress as the guard.
 */
public final class MeterSyncManager {
    /**
     * Read at construction to seed pairedDevices and again on every startSync, so startSync sees
     * stored meters that pairedDevices may not hold.
     */
    private final ReadingStore deviceRepository;

    /**
     * Registered with the device manager in attachToDeviceManager; of its callbacks, only
     * onDeviceConnected acts.
     */
    @NonNull
    private final OneTouchDeviceManagerListener deviceManagerListener =
            new OneTouchDeviceManagerListener() {
                @Override
                public void onStateChanged(OneTouchDeviceManagerState state) {
                    // DO NOTHING
                }

                @Override
                public void onScanComplete(List<OneTouchDevice> devices, OneTouchError error) {
                    // DO NOTHING
                }

                @Override
                public void onDeviceFound(OneTouchDevice device) {
                    // DO NOTHING
                }

                // In the background this starts a single-meter sync, provided background sync is
                // enabled and nothing else is syncing; in the foreground it only tells the UI
                // through a local broadcast.
                @Override
                public void onDeviceConnected(OneTouchDevice device) {
                    if (ForegroundTracker.isBackground) {
                        // startSync checks the same flag, so setting it here keeps a foreground
                        // sync from starting while this background chain runs.
                        if (backgroundSyncEnabled.get() && !syncInProgress) {
                            syncInProgress = true;
                            MeterSyncValue tag = new MeterSyncValue(null, false, false, 0, null, false);
                            // The promise pops the top entry of callbackStack when it settles, so
                            // whichever listener was last pushed by setCallback or startSync
                            // receives this background result.
                            Deferred<SyncResult, SyncError[], Void> deferred = createSyncPromise(callbackStack, tag);
                            // The true flag reaches PublishDataWorker as its background-sync
                            // input; validation options are usually off here because
                            // enqueueSyncWork resets them after each chain it builds.
                            syncWithDevice(device, true)
                                    .done(result -> handleSyncSuccess(deferred, result))
                                    .fail(syncError -> handleSyncFailure(deferred, device, syncError));
                        }
                    } else {
                        // No sync starts in the foreground; receivers of this action get the
                        // connected device as an extra.
                        Intent intent = new Intent("INTENT_ACTION_DEVICE_CONNECTED");
                        intent.putExtra("INTENT_EXTRA_DEVICE", device);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }

                // Clears the busy flag before rejecting, so a listener reacting to the failure can
                // start a new sync; the single error is wrapped in an array to match the
                // listener-facing promise type.
                private void handleSyncFailure(Deferred<SyncResult, SyncError[], Void> deferred,
                                               OneTouchDevice device,
                                               SyncError syncError) {
                    syncInProgress = false;
                    deferred.reject(new SyncError[]{syncError});
                    Logger.info("Background Sync with meter failed: %s", syncError.name());
                    errorReporter.onBackgroundSyncFailed(syncError, device);
                }

                // Wraps the one meter's result into a SyncResult, the same shape startSync
                // produces for many meters.
                private void handleSyncSuccess(Deferred<SyncResult, SyncError[], Void> deferred,
                                               LastReadingResult result) {
                    syncInProgress = false;
                    // Set to true after every successful background sync, before the listener is
                    // told.
                    pendingSyncFlag.set(true);
                    SyncResult syncResult = new SyncResult();
                    syncResult.addResults(Collections.singletonList(result));
                    // The last-sync time is stored, as the current time in milliseconds, only when
                    // the result reports future events; otherwise it keeps its previous value.
                    if (result.isFutureEvents()) {
                        lastSyncStore.set(DateTime.now().getMillis());
                    }
                    deferred.resolve(syncResult);
                }
            };
    /**
     * Used for string lookups, local broadcasts, the Bluetooth permission check and as the
     * argument to every device operation.
     */
    private final Context context;

    /**
     * Filled with four entries by the constructor; a manager state outside them maps to null,
     * which READY.equals treats as not ready in syncWithDevice and unpairDevice.
     */
    @NonNull
    private final Map<OneTouchDeviceManagerState, ServiceState> stateMapping;

    private final AnalyticsTracker analyticsTracker;
    private final AppsFlyerService metricsReporter;
    private final IntPreference unitOfMeasurePreference;
    private final RemoteConfigService userSettings;
    private final GlucoseUnitFormatter unitPreferenceStore;
    private final MeterSyncController
            syncStatusRecorder;
    /**
     * Insertion-ordered, so getNonReflectDevices keeps the order meters were stored or paired;
     * seeded from the repository and extended by successful pairings.
     */
    private final LinkedHashSet<OneTouchDevice> pairedDevices;
    /**
     * Holds epoch milliseconds, written only by the background success path.
     */
    private       LongPreference                lastSyncStore;
    private       BooleanPreference             pendingSyncFlag;
    /**
     * Gate for the background path in onDeviceConnected; when false, background connections are
     * ignored.
     */
    private       BooleanPreference             backgroundSyncEnabled;
    private       WorkManager                   workManager;

    /**
     * Keyed by device identifier; filled from pairedDevices at construction, and pairing failures
     * remove the failed meter's identifier.
     */
    @NonNull
    private Map<String, OneTouchDevice> devicesByIdentifier = new HashMap<>();

    /**
     * Without an attached manager this reports NOT_READY, so no sync or unpair can run before
     * attachToDeviceManager.
     */
    @NonNull
    private ServiceState currentServiceState() {
        return deviceManager != null ?
                stateMapping.get(deviceManager.getManagerState()) :
                ServiceState.NOT_READY;
    }

    /**
     * Adds into the existing map rather than a new one; two devices with the same identifier leave
     * only the later one, and the returned map is the field itself.
     */
    @NonNull
    private Map<String, OneTouchDevice> indexDevicesByIdentifier() {
        for (OneTouchDevice device : pairedDevices) {
            devicesByIdentifier.put(device.getIdentifier(), device);
        }
        return devicesByIdentifier;
    }

    /**
     * Returns the display label for the given unit of measure.
     */
    private String getUnitLabel(@NonNull final UnitOfMeasure unit) {
        @StringRes int resId = 0;
        // Maps MGDL to R.string.mgdl and MMOLL to R.string.mmoll; both are looked up through
        // context.
        switch (unit) {
            case MGDL:
                resId = R.string.mgdl;
                break;
            case MMOLL:
                resId = R.string.mmoll;
                break;
        }
        return context.getString(resId);
    }

    /**
     * Null until attachToDeviceManager; resolveUnitMismatch needs it to show dialogs and rejects
     * while it is null, and the sync result is passed to syncStatusRecorder with it.
     */
    private Activity                  activity;
    private OneTouchDeviceManager     deviceManager;
    /**
     * This and the two validate flags are set from the startSync tag and consumed by the next
     * enqueueSyncWork, which resets them to null and false.
     */
    private String                    expectedSoftwareVersion;
    private int                       targetRangeValue;
    private boolean                   validateTargetRange;
    private boolean                   validateUnitOfMeasure;
    private List<OneTouchUserParam>   userParams = new ArrayList<>();
    private CrashReporter errorReporter;
    /**
     * setCallback and startSync each clear this and push exactly one listener; each settled sync
     * promise pops the top one, so a pushed listener hears at most one outcome.
     */
    public Stack<SyncListener> callbackStack = new Stack<>();
    /**
     * Single busy flag shared by startSync, the background connect handler, finishSync,
     * WorkObserver and resetSyncInProgress.
     */
    private       boolean                       syncInProgress;

    /**
     * The state mapping is built before anything reads it, and indexDevicesByIdentifier runs last
     * because it reads pairedDevices, which would otherwise still be empty.
     */
    @Inject
    public MeterSyncManager(
            Context context,
            ReadingStore deviceRepository,
            AnalyticsTracker analyticsTracker,
            AppsFlyerService metricsReporter,
            IntPreference unitOfMeasurePreference,
            RemoteConfigService userSettings,
            GlucoseUnitFormatter unitPreferenceStore,
            LongPreference lastSyncStore,
            BooleanPreference pendingSyncFlag,
            BooleanPreference backgroundSyncEnabled,
            WorkManager workManager,
            CrashReporter errorReporter,
            MeterSyncController syncStatusRecorder) {
        this.context = context;
        this.deviceRepository = deviceRepository;
        this.stateMapping = new EnumMap<>(OneTouchDeviceManagerState.class);
        this.stateMapping.put(OneTouchDeviceManagerState.READY,
                              ServiceState.READY);
        this.stateMapping.put(OneTouchDeviceManagerState.NOT_READY,
                              ServiceState.NOT_READY);
        this.stateMapping.put(OneTouchDeviceManagerState.BLUETOOTH_OFF,
                              ServiceState.BLUETOOTH_POWERED_OFF);
        this.stateMapping.put(OneTouchDeviceManagerState.BLUETOOTH_NOT_SUPPORTED,
                              ServiceState.UNSUPPORTED);
        this.analyticsTracker = analyticsTracker;
        this.metricsReporter = metricsReporter;
        this.unitOfMeasurePreference = unitOfMeasurePreference;
        this.userSettings = userSettings;
        this.unitPreferenceStore = unitPreferenceStore;
        this.syncStatusRecorder = syncStatusRecorder;
        this.lastSyncStore = lastSyncStore;
        this.pendingSyncFlag = pendingSyncFlag;
        this.backgroundSyncEnabled = backgroundSyncEnabled;
        pairedDevices = new LinkedHashSet<>();
        for (DeviceTimestamp ts : deviceRepository.getAllDevices()) {
            this.pairedDevices.add(ts.getDevice());
        }
        this.workManager = workManager;
        this.errorReporter = errorReporter;
        indexDevicesByIdentifier();
    }

    /**
     * App-side view of the device manager state; currentServiceState produces it through
     * stateMapping.
     */
    public enum ServiceState {
        NOT_READY,
        READY,
        BLUETOOTH_POWERED_OFF,
        UNSUPPORTED
    }

    /**
     * Each constant is a single shared instance, so withMessage overwrites the message seen
     * through every reference to that constant until the next withMessage call.
     */
    public enum SyncError {
        DEVICE_NOT_FOUND,
        FAILED_TO_PERSIST_DATA,
        INVALID_DATE_TIME,
        INVALID_UNIT_OF_MEASURE,
        SERVICE_NOT_READY,
        SYNC_IN_PROGRESS,
        USER_RANGES_NOT_AVAILABLE,
        FAILED_TO_SYNC_DEVICE,
        FAILED_TO_PAIR,
        NO_NEW_READINGS,
        FAILED_TO_CONNECT,
        TIME_OUT,
        BLUETOOTH_OFF,
        TARGET_RANGE_CONFLICT,
        UNIT_OF_MEASURE_CONFLICT,
        BLUETOOTH_PERMISSION_NOT_GRANTED;

        private String message;

        SyncError() {
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the same constant, so a reject call can set the message and pass the error in
         * one expression.
         */
        public SyncError withMessage(String message) {
            this.message = message;
            return this;
        }
    }

    @NonNull
    private SyncError toSyncError(WorkInfo workInfo, final String softwareVersion) {

        SyncError finalError;
        if (workInfo == null) {
            String errMsg = MeterSyncManager.class.getSimpleName() + " sync failed during syncing because workInfo object is null.";
            if (!TextUtils.isEmpty(softwareVersion)) {
                errMsg = errMsg + " software version: " + softwareVersion;
            }
            finalError = SyncError.FAILED_TO_SYNC_DEVICE.withMessage(errMsg);
        } else {
            Data currentSettingsError = workInfo.getOutputData();
            // The worker stores the meter error in its output Data; null here means the step
            // failed without recording one.
            OneTouchError oneTouchError = OneTouchRevealWorker.getOneTouchErrorOf(currentSettingsError);
            if (oneTouchError != null) {
                String errMsg = oneTouchError.getReason();
                // Uses isEmpty directly, so softwareVersion must not be null; handleFailedWork,
                // the only caller, passes "" when no version is known.
                if (!softwareVersion.isEmpty()) {
                    errMsg = errMsg + " software version: " + softwareVersion;
                }
                switch (oneTouchError) {
                    case FAILED_TO_CONNECT:
                        finalError = SyncError.FAILED_TO_CONNECT.withMessage(errMsg);
                        break;
                    case OPERATION_TIMED_OUT:
                        finalError = SyncError.TIME_OUT.withMessage(errMsg);
                        break;
                    default:
                        // The default message names the error and, when present, its reason, so
                        // errors without their own SyncError constant can still be told apart in
                        // reports.
                        String errorMessage = MeterSyncManager.class.getSimpleName() + " sync failed during syncing because of " + oneTouchError.name() + ".";
                        if (!TextUtils.isEmpty(oneTouchError.getReason())) {
                            errorMessage = errorMessage + " " + oneTouchError.getReason();
                        }
                        if (!TextUtils.isEmpty(softwareVersion)) {
                            errorMessage = errorMessage + " software version: " + softwareVersion;
                        }
                        finalError = SyncError.FAILED_TO_SYNC_DEVICE.withMessage(errorMessage);
                        break;
                }
            } else {
                String errMsg = MeterSyncManager.class.getSimpleName() + " sync failed during syncing. OneTouchError is null.";
                if (!TextUtils.isEmpty(softwareVersion)) {
                    errMsg = errMsg + " software version: " + softwareVersion;
                }
                finalError = SyncError.FAILED_TO_SYNC_DEVICE.withMessage(errMsg);
            }
        }
        return finalError;
    }

    /**
     * Showing throws BadTokenException once the activity's window is gone; the deferred is then
     * rejected. When the activity is finishing, nothing is shown and the deferred is rejected.
     */
    private void showDialogSafely(AlertDialog.Builder builder, Deferred deferred) {
        try {
            // When the dialog is shown, nothing is settled here; the deferred is left to the
            // dialog's button callbacks.
            if (activity.isFinishing() == false) {
                builder.create().show();
            } else {
                deferred.reject(new OperationCanceledException());
            }
        } catch (WindowManager.BadTokenException ignore) {
            deferred.reject(new OperationCanceledException());
        }
    }

    /**
     * Notifying consumes the listener; a null entry on top (from a null listener passed to
     * startSync or setCallback) is left in place and nobody is notified.
     */
    private static void popAndNotifySuccess(Stack s, MeterSyncValue tag, SyncResult data) {
        if (s.peek() != null) {
            ((SyncListener) s.pop())
                    .onSuccess(data, tag);
        }
    }

    /**
     * Same rule as the success path: the top listener is popped and told once, and a null top
     * entry is skipped.
     */
    private static void popAndNotifyFailure(Stack s, MeterSyncValue tag, SyncError[] error) {
        if (s.peek() != null) {
            ((SyncListener) s.pop())
                    .onFailure(error, tag);
        }
    }

    /**
     * Records the meter's time-difference flag first, whether or not reading failed; then rejects
     * with the error code and message stored by the reading step, or resolves with the parsed
     * reading result.
     */
    private void handleSyncWorkResult(Deferred<LastReadingResult, SyncError, Void> deferred,
                                      Data data) {
        syncStatusRecorder.recordTimeDifference(
                OneTouchRevealWorker.getMeterSerialNumber(data),
                OneTouchRevealWorker.getHasTimeDifference(data));

        if (ReadBloodGlucoseRecordsWorker.hasError(data)) {
            String softwareVersion = ReadBloodGlucoseRecordsWorker.getSoftwareVersion(data);
            // The message names the reading stage and, when known, the meter software version, so
            // failures at this stage can be told from work-chain failures in toSyncError.
            String error = MeterSyncManager.class.getSimpleName() + " sync failed while reading blood glucose value during sync.";
            if (!TextUtils.isEmpty(softwareVersion)) {
                error = error + " software version: " + softwareVersion;
            }
            deferred.reject(ReadBloodGlucoseRecordsWorker.getErrorCode(data).withMessage(error));
        } else {
            deferred.resolve(ReadBloodGlucoseRecordsWorker.getSyncResult(data));
        }
    }

    /**
     * Callbacks are attached before the deferred is returned, so a rejection issued immediately by
     * the caller, as in startSync's early exits, still reaches the listener.
     */
    private Deferred<SyncResult, SyncError[], Void> createSyncPromise(Stack<SyncListener> callbackStack,
                                                                      MeterSyncValue tag) {
        Deferred<SyncResult, SyncError[], Void> deferred = new DeferredObject<>();

        deferred.promise()
                .done(result -> popAndNotifySuccess(callbackStack, tag, result))
                .fail(error -> popAndNotifyFailure(callbackStack, tag, error));
        return deferred;
    }

    /**
     * Clears the busy flag first, then resolves only when no errors were collected. Example:
     * errors [TIME_OUT, NO_NEW_READINGS] log a zero record count and reject with both, while an
     * empty array logs totalReadings and resolves.
     */
    private void finishSync(Deferred<SyncResult, SyncError[], Void> deferred,
                            SyncResult results,
                            int totalReadings,
                            SyncError[] error) {
        syncInProgress = false;
        // The second argument shows the first error, or NO_NEW_READINGS when the array is empty,
        // which is the success case.
        Logger.warn("Finished with errors %d %s", error.length, error.length > 0 ? error[0] : SyncError.NO_NEW_READINGS);
        if (error.length == 0) {
            logRecordCount(totalReadings);
            deferred.resolve(results);
        } else {
            // a no-new-readings error may come from any device; still log the zero record count
            if (error.length > 0 && Arrays.asList(error).contains(SyncError.NO_NEW_READINGS)) {
                logRecordCount(0);
            }
            deferred.reject(error);
        }
    }

    private void logRecordCount(int records) {
        // For 3 records the label becomes "3"; for 0 or fewer it becomes the no-new-result label's
        // name, so analytics get either a count or a fixed marker.
        String label = records > 0 ? "" + records : UiLabel.LABEL_NO_NEW_RESULT.getLabelName();
        // Writes into a shared enum constant, so the label holds the last count logged until the
        // next call.
        UiLabel.LABEL_RECORD_COUNT.setLabelName(label);
        analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_METER_TRANSFER,
                                             AnalyticsAction.ACTION_SUCCESS,
                                             UiLabel.LABEL_RECORD_COUNT);

    }

    /**
     * Only Reflect and Vue meters are touched: a status of 0 is rewritten to 1, and a null or
     * non-zero status is left alone. Every success path resolves with null, and failures are
     * reported and rejected with null; other meter types resolve at once.
     */
    private Promise<OneTouchDeviceInfo, Throwable, Void> ensureInitialUserStatus(final OneTouchDevice device) {
        final Deferred<OneTouchDeviceInfo, Throwable, Void> deferred = new DeferredObject<>();
        if (device.getType().isReflectMeter() || device.getType().isVueMeter()) {
            device.operations().getInitialUserStatus(this.context, new CompletionListener<Integer>() {
                @Override
                public void onSuccess(@NonNull OneTouchDevice device, Integer oneTouchDeviceInfo) {
                    super.onSuccess(device, oneTouchDeviceInfo);
                    // The null check comes first because the Integer is compared by unboxing; a
                    // null status counts as already set.
                    if (oneTouchDeviceInfo != null && oneTouchDeviceInfo == 0) {
                        device.operations().setInitialUserStatus(context, 1, new CompletionListener<Integer>() {
                            @Override
                            public void onSuccess(@NonNull OneTouchDevice device, @NonNull Integer oneTouchDeviceInfo) {
                                deferred.resolve(null);
                            }

                            @Override
                            public void onFailure(@NonNull OneTouchError oneTouchError) {
                                errorReporter.onReflectSetupFailed(oneTouchError, device);
                                deferred.reject(null);
                            }
                        });
                    } else {
                        deferred.resolve(null);
                    }
                }

                @Override
                public void onFailure(@NonNull OneTouchError oneTouchError) {
                    errorReporter.onReflectSetupFailed(oneTouchError, device);
                    deferred.reject(null);
                }
            });
        } else {
            deferred.resolve(null);
        }
        return deferred.promise();
    }

    /**
     * Builds eight one-time requests and runs them as one unique chain; the returned promise
     * settles when WorkObserver sees the publish step finish, with that step's output Data or a
     * SyncError.
     */
    private Promise<Data, SyncError, Void> enqueueSyncWork(@NonNull OneTouchDevice device, boolean isBackgroundSync) {
        Deferred<Data, SyncError, Void> deferred =
                new DeferredObject<>();
        // Only this first step gets the device identifier; later steps rely on what reaches them
        // along the chain.
        final OneTimeWorkRequest getDeviceInfo = new OneTimeWorkRequest.Builder(
                GetDeviceInfoWorker.class)
                .setInputData(GetDeviceInfoWorker.inputData(device.getIdentifier()))
                .addTag("WORK_SYNC_GET_DEVICE_INFO_TAG")
                .build();
        // The expected software version and validate flag are copied into the request here, before
        // the fields are reset below.
        final OneTimeWorkRequest validateUnitOfMeasure =
                new OneTimeWorkRequest.Builder(ValidateUnitOfMeasureWorker.class)
                        .addTag("WORK_SYNC_VALIDATE_UOM_TAG")
                        .setInputData(ValidateUnitOfMeasureWorker.createInputData(expectedSoftwareVersion,
                                                                                          this.validateUnitOfMeasure))
                        .build();

        final OneTimeWorkRequest validateTimeDifference =
                new OneTimeWorkRequest.Builder(ValidateTimeDifferenceWorker.class)
                        .addTag("WORK_SYNC_VALIDATE_TIME_DIFFERENCE_TAG")
                        .build();

        final OneTimeWorkRequest meterTools =
                new OneTimeWorkRequest.Builder(ReadMeterToolsWorker.class)
                        .addTag("WORK_SYNC_READ_METER_TOOLS_TAG")
                        .build();

        // Carries the range type from the startSync tag together with the flag that turns this
        // check on.
        final OneTimeWorkRequest validateTargetRange =
                new OneTimeWorkRequest.Builder(ValidateTargetRangeWorker.class)
                        .addTag("WORK_SYNC_VALIDATE_TARGET_RANGE_TAG")
                        .setInputData(ValidateTargetRangeWorker.createInputData(expectedSoftwareVersion,
                                                                                        this.validateTargetRange,
                                                                                        this.targetRangeValue))
                        .build();

        final OneTimeWorkRequest syncSettings =
                new OneTimeWorkRequest.Builder(SyncSettingsWorker.class)
                        .addTag("WORK_SYNC_METER_SETTINGS_TAG")
                        .build();

        final OneTimeWorkRequest readReadings =
                new OneTimeWorkRequest.Builder(ReadBloodGlucoseRecordsWorker.class)
                        .addTag("WORK_SYNC_READ_BG_RECORDS_TAG")
                        .build();

        // Tells the publish step whether this is a background sync, as passed from
        // onDeviceConnected or DeviceSyncSequence.
        final OneTimeWorkRequest publishData =
                new OneTimeWorkRequest.Builder(PublishDataWorker.class)
                        .addTag("WORK_SYNC_PUBLISH_DATA_TAG")
                        .setInputData(PublishDataWorker.createInputData(isBackgroundSync))
                        .build();
        // Reset after the requests have copied them, so the options apply to this chain only; for
        // a multi-meter startSync, only the first meter's chain is validated.
        this
                .validateUnitOfMeasure = false;
        this.validateTargetRange = false;
        this.expectedSoftwareVersion = null;

        // The steps run strictly in this order, each only after the previous one succeeds, and
        // WorkManager merges each step's output into the next step's input. If any step fails or
        // is cancelled, every later step, publish included, ends in the same state, which is why
        // WorkObserver watches only the publish step. REPLACE under the one unique name cancels
        // any chain still running, and that chain's observer then rejects with FAILED_TO_SYNC_DEVICE.
        workManager
                .beginUniqueWork("WORK_SYNC_KEY", ExistingWorkPolicy.REPLACE, getDeviceInfo)
                .then(validateUnitOfMeasure)
                .then(meterTools)
                .then(validateTargetRange)
                .then(validateTimeDifference)
                .then(syncSettings)
                .then(readReadings)
                .then(publishData)
                .enqueue();
        // observeForever has no lifecycle owner, so WorkObserver removes itself on every terminal
        // state; LiveData also requires this call to run on the main thread.
        LiveData<List<WorkInfo>> workStatus = workManager
                .getWorkInfosForUniqueWorkLiveData("WORK_SYNC_KEY");
        workStatus.observeForever(new WorkObserver(workStatus, deferred));
        return deferred.promise();
    }

    /**
     * Rejects at once with SERVICE_NOT_READY when no manager is attached or it is not READY, and
     * with BLUETOOTH_PERMISSION_NOT_GRANTED when permissions are missing; these early rejections
     * leave syncInProgress as it was.
     */
    private Promise<LastReadingResult, SyncError, Void> syncWithDevice(@NonNull final OneTouchDevice device, boolean isBackgroundSync) {
        Deferred<LastReadingResult, SyncError, Void> deferred = new DeferredObject<>();
        if (deviceManager == null || !ServiceState.READY.equals(currentServiceState())) {
            deferred.reject(SyncError.SERVICE_NOT_READY);
        } else if (!DeviceStateUtils.hasBluetoothPermissions(this.context)) {
            deferred.reject(SyncError.BLUETOOTH_PERMISSION_NOT_GRANTED);
        } else {
            // Work output goes through handleSyncWorkResult to become a LastReadingResult, while
            // chain errors pass through unchanged.
            enqueueSyncWork(device, isBackgroundSync).then((workData -> {
                handleSyncWorkResult(deferred, workData);
            })).fail(deferred::reject);
        }
        return deferred.promise();
    }

    /**
     * Uses the same encoding that resolveUnitConflict reads: 0 for MGDL, 1 for anything else, with
     * -1 meaning unset.
     */
    private void applyUnitOfMeasure(final OneTouchDeviceInfo deviceInfo) {
        final int selectedIndex = deviceInfo.getUnitOfMeasure() == UnitOfMeasure.MGDL ?
                0 :
                1;
        unitOfMeasurePreference.set(selectedIndex);
    }

    /**
     * Picks the expected unit: the stored preference when set, otherwise one derived from the two
     * remote settings, otherwise null. Example: preference -1, showMeasureUnitC false and
     * showMeasureUnitA true give MGDL; a null expectation always takes the mismatch path.
     */
    private Promise<OneTouchDeviceInfo, Throwable, Void> resolveUnitConflict(@NonNull final OneTouchDeviceInfo deviceInfo) {

        Deferred<OneTouchDeviceInfo, Throwable, Void> deferred = new DeferredObject<>();

        final UnitOfMeasure unitOfMeasureFromSettings;
        if (unitOfMeasurePreference.get() != -1) // -1 invalid unit value
        {
            unitOfMeasureFromSettings = unitOfMeasurePreference.get() == 0 ?
                    UnitOfMeasure.MGDL :
                    UnitOfMeasure.MMOLL;
        } else if (!userSettings.showMeasureUnitC()) {
            unitOfMeasureFromSettings = userSettings.showMeasureUnitA() ?
                    UnitOfMeasure.MGDL :
                    UnitOfMeasure.MMOLL;
        } else {
            unitOfMeasureFromSettings = null;
        }

        resolveUnitMismatch(deviceInfo, unitOfMeasureFromSettings, deferred);

        return deferred.promise();
    }

    private void resolveUnitMismatch(@NonNull final OneTouchDeviceInfo deviceInfo,
                                     final UnitOfMeasure unitOfMeasureFromSettings,
                                     final Deferred<OneTouchDeviceInfo, Throwable, Void> resultDeferred) {
        // Checked before units are compared, so pairing fails with no attached activity even when
        // the units already agree.
        if (activity == null) {
            resultDeferred.reject(new OperationCanceledException("Activity is null"));
            return;
        }
        // Equal units resolve with the meter's info unchanged, and no dialog is shown.
        if (unitOfMeasureFromSettings != null && unitOfMeasureFromSettings.equals(deviceInfo.getUnitOfMeasure())) {
            resultDeferred.resolve(deviceInfo);
        } else {
            if (ForegroundTracker.isBackground) {
                // Can't resolve UOM conflict during background sync.
                errorReporter.onUomResolveFailed(deviceInfo, unitOfMeasureFromSettings);
                resultDeferred.reject(new OperationCanceledException("Can not resolve UOM difference during background sync"));
            } else {
                // Decides both the dialog's content and whether confirming can succeed.
                final boolean bothUomSupported = userSettings.showMeasureUnitC();
                ButtonCallbacks callback = new ButtonCallbacks() {
                    // Always broadcasts UOM_UPDATED; when both units are supported it stores the
                    // meter's unit as the index (0 MGDL, 1 MMOLL) and resolves, otherwise it
                    // reports and rejects, so with one supported unit the dialog can only end the
                    // pairing.
                    @Override
                    public void onPositive() {
                        Intent intent = new Intent("UOM_UPDATED");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        if (bothUomSupported) {
                            if (deviceInfo.getUnitOfMeasure() == UnitOfMeasure.MGDL) {
                                unitPreferenceStore.setUnitIndex(0);
                            } else if (deviceInfo.getUnitOfMeasure() == UnitOfMeasure.MMOLL) {
                                unitPreferenceStore.setUnitIndex(1);
                            }
                            analyticsTracker.trackAnalyticEvent(OnboardingEvent.UomSelectionEvent.INSTANCE);
                            resultDeferred.resolve(deviceInfo);
                        } else {
                            errorReporter.onTwoUomNotSupported(deviceInfo, unitOfMeasureFromSettings);
                            resultDeferred.reject(new OperationCanceledException(
                                    "User has unsupported meter"));
                        }
                    }

                    @Override
                    public void onNegative() {
                        resultDeferred.reject(new OperationCanceledException("User tapped Cancel"));
                    }
                };
                // Not cancelable, so the deferred can settle only through a button or through
                // showDialogSafely's own rejections.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(R.string.app_name)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, callback);

                final String message;
                if (bothUomSupported) {
                    // With both units supported, the message offers the meter's unit; otherwise it
                    // names the unit taken from settings.
                    message = context.getString(R.string.settings_uom_dialog, getUnitLabel(deviceInfo.getUnitOfMeasure()), getUnitLabel(deviceInfo.getUnitOfMeasure()));
                    builder.setNegativeButton(R.string.keep_current_uom, callback);
                } else {
                    message = context.getString(R.string.settings_uom_dialog_unsupported,
                            getUnitLabel(unitOfMeasureFromSettings));
                }
                builder.setMessage(message);

                // This branch runs onPositive on the calling thread and resolves before this
                // method returns, with no dialog shown.
                if (bothUomSupported
                        && unitOfMeasurePreference.get() == -1) { // -1 invalid unit value
                    // Create default unit if we are missing it
                    callback.onPositive();
                } else {
                    // Dialogs must be created and shown on the UI thread, while this method can be
                    // reached from device-callback threads.
                    activity.runOnUiThread(() -> showDialogSafely(builder, resultDeferred));
                }
            }
        }
    }

    @NonNull
    public LinkedHashSet<OneTouchDevice> getNonReflectDevices() {
        LinkedHashSet<OneTouchDevice> ret = new LinkedHashSet<>();
        for (OneTouchDevice d : pairedDevices) {
            if (!d.getType().isReflectMeter()) {
                ret.add(d);
            }
        }
        return ret;
    }

    @NonNull
    public LinkedHashSet<OneTouchDevice> getPairedDevices() {
        return pairedDevices;
    }

    /**
     * startSync calls this on every run, so the latest activity and manager replace any earlier
     * ones, and the listener is added each time.
     */
    public void attachToDeviceManager(@NonNull Activity activity, OneTouchDeviceManager deviceManager) {
        this.activity = activity;
        this.deviceManager = deviceManager;
        this.deviceManager.addListener(deviceManagerListener);
    }

    /**
     * Syncs meters strictly one after another: the next meter starts only from the previous
     * meter's callback. Running chains in parallel would not work, because every chain uses the
     * same unique work name with REPLACE and a new one cancels the old.
     */
    private final class DeviceSyncSequence {
        private final List<OneTouchDevice> devices;
        private final List<OneTouchDevice> syncedDevices;
        private final List<SyncError>      syncErrors;
        private final List<LastReadingResult>      syncResults;
        private final SyncCallback                syncCallback;

        private int     currentIndex    = 0;
        /**
         * Once true, later failures are no longer collected.
         */
        private Boolean hadSuccess;

        private DeviceSyncSequence(@NonNull List<OneTouchDevice> devices,
                                   @NonNull SyncCallback callback) {
            this.syncResults = new ArrayList<>();
            this.syncedDevices = new ArrayList<>();
            this.syncErrors = new ArrayList<>();
            this.devices = devices;
            this.syncCallback = callback;
            this.hadSuccess = false;
        }

        static void start(DeviceSyncSequence self) {
            self.syncNextDevice();
        }

        private void syncNextDevice() {
            // The end condition; reached after the last meter, and immediately for an empty list,
            // which startSync never passes.
            if (devices.size() == currentIndex) {
                syncCallback.onComplete(
                        syncResults,
                        syncedDevices,
                        syncErrors.toArray(new SyncError[syncErrors.size()]));
            } else {
                final OneTouchDevice current = devices.get(currentIndex);
                Logger.info("Beginning syncing with: %s, %s",
                            current.getIdentifier(),
                            current.getModelNumber());

                DeviceSyncSequence that = this;
                MeterSyncManager.this
                        .syncWithDevice(current, false)
                        .done(result -> that.onDeviceSynced(current, result))
                        .fail(error -> that.onDeviceFailed(current, error));
            }
        }

        private void advanceToNextDevice() {
            ++currentIndex;
            syncNextDevice();
        }

        /**
         * Clearing the errors on success means the final error array is non-empty only when no
         * meter has succeeded so far. Example: A fails TIME_OUT, B succeeds, C fails
         * FAILED_TO_CONNECT gives [], so startSync resolves.
         */
        private void onDeviceSynced(OneTouchDevice device, LastReadingResult result) {
            Logger.info("Sync with meter complete: %s", device.getIdentifier());
            syncResults.add(result);
            syncedDevices.add(device);
            hadSuccess = true;
            syncErrors.clear();
            advanceToNextDevice();
        }

        /**
         * Every failure is reported to errorReporter, but only failures before the first success
         * reach the final array.
         */
        private void onDeviceFailed(OneTouchDevice device, SyncError error) {
            errorReporter.onSyncFailed(error, device);
            Logger.info("Sync with meter failed: %s", error.name());
            if (!hadSuccess) {
                syncErrors.add(error);
            }
            // A target-range or unit conflict stops the run: remaining meters are skipped, and the
            // error appears in the array only if no earlier meter succeeded.
            if (error == SyncError.TARGET_RANGE_CONFLICT
                    || error == SyncError.UNIT_OF_MEASURE_CONFLICT) {
                syncCallback.onComplete(
                        syncResults,
                        syncedDevices,
                        syncErrors.toArray(new SyncError[syncErrors.size()]));
            } else {
                advanceToNextDevice();
            }
        }
    }

    /**
     * Receives the results and synced devices in sync order, plus the errors collected under
     * DeviceSyncSequence's rules.
     */
    private interface SyncCallback {
        void onComplete(List<LastReadingResult> results,
                        List<OneTouchDevice> devices,
                        SyncError[] errors);
    }

    /**
     * Settles syncWithDevice's chain promise from WorkManager state, judged by the publish step
     * alone; it detaches on SUCCEEDED, FAILED, CANCELLED and on any exception.
     */
    private class WorkObserver implements Observer<List<WorkInfo>> {
        private final LiveData<List<WorkInfo>> liveData;
        private final Deferred<Data, SyncError, Void>      syncResultFuture;

        WorkObserver(LiveData<List<WorkInfo>> liveData,
                     Deferred<Data, SyncError, Void> syncResultFuture) {
            this.liveData = liveData;
            this.syncResultFuture = syncResultFuture;
        }

        /**
         * True only when the step with this tag exists and its output error type equals the given
         * value.
         */
        private boolean hasWorkError(@NonNull final Iterable<WorkInfo> infos,
                                     @NonNull final String tag,
                                     @NonNull final String errorType) {
            WorkInfo workInfo = WorkInfoUtils.findWorkByTag(infos, tag);
            return workInfo != null && errorType.equals(OneTouchRevealWorker.getErrorTypeOf(workInfo.getOutputData()));
        }


        /**
         * Conflicts are checked in a fixed order, target range before unit of measure, and each
         * gets its own SyncError so DeviceSyncSequence can stop early; anything else goes through
         * toSyncError.
         */
        private void handleFailedWork(@NonNull final Iterable<WorkInfo> infos) {
            liveData.removeObserver(this); // Stop listening
            syncInProgress = false;
            if (hasWorkError(infos,
                             "WORK_SYNC_VALIDATE_TARGET_RANGE_TAG",
                             "VALIDATE_TARGET_RANGE_ERROR_CONFLICT_RANGES")) {
                syncResultFuture.reject(SyncError.TARGET_RANGE_CONFLICT);
            } else if (hasWorkError(infos, "WORK_SYNC_VALIDATE_UOM_TAG", "UPDATE_UOM_ERROR_ACTION_REQUIRED")) {
                syncResultFuture.reject(SyncError.UNIT_OF_MEASURE_CONFLICT);
            } else {
                WorkInfo latestWorkInfo  = WorkInfoUtils.latestWorkInfo(infos);
                WorkInfo deviceWorkInfo = WorkInfoUtils.findWorkByTag(infos, "WORK_SYNC_GET_DEVICE_INFO_TAG");
                // Falls back to "" rather than null, because toSyncError calls isEmpty on the
                // version without a null check.
                final String softwareVersion = deviceWorkInfo != null && deviceWorkInfo.getOutputData().getString("DEVICE_INFO_SOFTWARE_VERSION") != null
                        ? deviceWorkInfo.getOutputData().getString("DEVICE_INFO_SOFTWARE_VERSION") : "";
                syncResultFuture.reject(toSyncError(latestWorkInfo, softwareVersion));
            }
        }

        @Override
        public void onChanged(List<WorkInfo> workInfos) {
            // LiveData can deliver null; ignoring it keeps the observer attached for the next
            // update.
            if (workInfos == null) {
                return;
            }
            WorkInfo publishWorkInfo =
                    WorkInfoUtils.findWorkByTag(workInfos,
                                  "WORK_SYNC_PUBLISH_DATA_TAG");
            if (publishWorkInfo != null) {
                try {
                    // ENQUEUED, BLOCKED and RUNNING go to the default branch, which only logs; the
                    // observer stays attached until a terminal state arrives.
                    switch (publishWorkInfo.getState()) {
                        case SUCCEEDED:
                            liveData.removeObserver(
                                    this); // Stop listening
                            final Data resultData = publishWorkInfo.getOutputData();
                            syncResultFuture.resolve(resultData);
                            break;
                        case FAILED:
                            handleFailedWork(workInfos);
                            break;
                        // Includes a chain replaced by a newer one under the same unique name.
                        case CANCELLED:
                            liveData.removeObserver(this); // Stop listening
                            syncInProgress = false;
                            syncResultFuture.reject(SyncError.FAILED_TO_SYNC_DEVICE.withMessage(
                                    MeterSyncManager.class.getSimpleName() + " sync work was cancelled."));
                            break;
                        default:
                            Logger.warn("Work State %s", publishWorkInfo.getState());
                            break;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    syncInProgress = false;
                    liveData.removeObserver(this); // Stop listening
                    syncResultFuture.reject(SyncError.FAILED_TO_SYNC_DEVICE.withMessage(
                            MeterSyncManager.class.getSimpleName() + " sync failed while observing work state."));
                }
            }
        }
    }

    public boolean isSyncInProgress() {
        return syncInProgress;
    }

    /**
     * Pair, then read device info, reconcile the unit, set the initial user status, and only then
     * add the meter to pairedDevices and resolve with its identifier; each failure rejects with
     * its own SyncError.
     */
    public Promise<String, SyncError, Void> pairDevice(@NonNull OneTouchDevice device) {
        Deferred<String, SyncError, Void> deferred = new DeferredObject<>();
        CompletionListener<Void> pairListener = new CompletionListener<Void>() {
            @Override
            public void onFailure(@NonNull OneTouchError oneTouchError) {
                analyticsTracker.trackAnalyticEvent(MeterPairingEvent.PairingPinFailed.INSTANCE);
                errorReporter.onPairFailed(oneTouchError, device);
                // A jdeferred deferred can be settled only once, and settling again throws, so
                // every settle in this flow first checks that it is still pending.
                if (deferred.isPending()) {
                    deferred.reject(SyncError.FAILED_TO_PAIR);
                }
            }

            @Override
            public void onSuccess(@NonNull OneTouchDevice device) {
                CompletionListener<OneTouchDeviceInfo> infoListener = new CompletionListener<OneTouchDeviceInfo>() {
                    // The info here is the unit-reconciled info, whose unit becomes the stored
                    // preference index; the promise resolves before the meter is added to
                    // pairedDevices, so listeners running during resolve do not yet see it.
                    private void finishPairing(OneTouchDeviceInfo deviceInfo, Deferred<String, SyncError, Void> deferred, OneTouchDevice pairedDevice, OneTouchDeviceInfo updatedDeviceInfo) {
                        if (deviceInfo != null) {
                            applyUnitOfMeasure(deviceInfo);
                        }
                        if (deferred.isPending()) {
                            deferred.resolve(pairedDevice.getIdentifier());
                            pairedDevices.add(pairedDevice);
                        }
                    }

                    // Uses the info read from the meter only to add its software version to the
                    // message; the thrown error itself is not used.
                    private static void failPairing(OneTouchDeviceInfo deviceInfo, Deferred<String, SyncError, Void> deferred, Throwable error) {
                        String errorMessage = MeterSyncManager.class.getSimpleName() + " sync failed during syncing because get initial user status operation failed.";
                        if (!TextUtils.isEmpty(deviceInfo.getSoftwareVersion())) {
                            errorMessage = errorMessage + " software version: " + deviceInfo.getSoftwareVersion();
                        }
                        deferred.reject(SyncError.FAILED_TO_SYNC_DEVICE.withMessage(errorMessage));
                    }

                    // The original info is kept for failure messages and the reconciled info is
                    // kept for finishPairing; the status step's own value is always null.
                    private void initializePairedDevice(OneTouchDevice pairedDevice, Deferred<String, SyncError, Void> deferred, OneTouchDeviceInfo deviceInfo, OneTouchDeviceInfo updatedDeviceInfo) {
                        ensureInitialUserStatus(pairedDevice)
                                .done(info -> finishPairing(updatedDeviceInfo, deferred, pairedDevice, info))
                                .fail(error -> failPairing(deviceInfo, deferred, error));
                    }

                    // Every unit-reconciliation rejection, whether cancel, background, missing
                    // activity or unsupported meter, becomes INVALID_UNIT_OF_MEASURE; the
                    // analytics label follows the meter's unit, MGDL or otherwise MMOL.
                    private void handleUnsupportedUom(Deferred<String, SyncError, Void> deferred, OneTouchDeviceInfo deviceInfo, OneTouchDevice pairedDevice, Throwable error) {
                        if (deferred.isPending()) {
                            String errorMsg = MeterSyncManager.class.getSimpleName() + " sync failed during syncing because of invalid unit of measure.";
                            if (!TextUtils.isEmpty(deviceInfo.getSoftwareVersion())) {
                                errorMsg = errorMsg + " software version: " + deviceInfo.getSoftwareVersion();
                            }
                            deferred.reject(
                                    SyncError.INVALID_UNIT_OF_MEASURE.withMessage(errorMsg)
                            );
                        }
                        UiLabel label = deviceInfo.getUnitOfMeasure() == UnitOfMeasure.MGDL ?
                                UiLabel.LABEL_UNSUPPORTED_METER_UOM_MGDL :
                                UiLabel.LABEL_UNSUPPORTED_METER_UOM_MMOL;
                        analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_METER_PAIRING,
                                                             AnalyticsAction.ACTION_ERROR,
                                                             label);
                        devicesByIdentifier.remove(pairedDevice.getIdentifier());
                    }

                    @Override
                    public void onSuccess(@NonNull OneTouchDevice device,
                                          OneTouchDeviceInfo oneTouchDeviceInfo) {
                        resolveUnitConflict(oneTouchDeviceInfo)
                                .done(info -> this.initializePairedDevice(device, deferred, oneTouchDeviceInfo, info))
                                .fail(error -> this.handleUnsupportedUom(deferred, oneTouchDeviceInfo, device, error));
                    }

                    // A failed device-info read is reported as FAILED_TO_CONNECT, carrying the
                    // meter error's reason as its message.
                    @Override
                    public void onFailure(@NonNull OneTouchError oneTouchError) {
                        if (deferred.isPending()) {
                            deferred.reject(SyncError.FAILED_TO_CONNECT.withMessage(oneTouchError.getReason()));
                        }
                        devicesByIdentifier.remove(device.getIdentifier());
                    }
                };
                // Reads info from the device that the pairing callback returned.
                device.operations().getDeviceInfo(context, infoListener);
            }
        };

        if (deviceManager != null) {
            // Forwards the manager's pairing outcome to pairListener.
            deviceManager.pair(context, device, new CompletionListener<Void>() {
                @Override
                public void onFailure(@NonNull OneTouchError oneTouchError) {
                    pairListener.onFailure(oneTouchError);
                }

                @Override
                public void onSuccess(@NonNull OneTouchDevice device) {
                    pairListener.onSuccess(device);
                }
            });
        }

        return deferred.promise();
    }

    /**
     * Replaces any waiting listener, so the next settled sync, including a background one,
     * notifies this listener.
     */
    public void setCallback(SyncListener callback) {
        callbackStack.clear();
        callbackStack.push(callback);
    }

    /**
     * Entry point for a user-started sync: claims the busy flag, attaches the manager, copies the
     * tag's one-shot options, picks the meters and runs DeviceSyncSequence; every path settles the
     * promise that notifies externalListener.
     */
    public void startSync(@NonNull Activity activity,
                          @NonNull OneTouchDeviceManager oneTouchDeviceManager,
                          MeterSyncValue tag,
                          SyncListener externalListener) {
        Logger.info("Beginning a sync   mSyncingIsInProgress: %s", syncInProgress);
        // The listener is replaced even when busy, so the busy rejection below goes to this
        // caller.
        callbackStack.clear();
        callbackStack.push(externalListener);

        Deferred<SyncResult, SyncError[], Void> deferred = createSyncPromise(callbackStack, tag);

        // A running sync is reported as SERVICE_NOT_READY; the running sync itself is left alone.
        if (syncInProgress) {
            Logger.info("Sync cancelled, service is busy.");

            // already in progress so reject with current callback
            deferred.reject(new SyncError[]{SyncError.SERVICE_NOT_READY});
        } else {
            syncInProgress = true;
            attachToDeviceManager(activity,
                                  oneTouchDeviceManager);

            // These options are consumed by the first chain enqueueSyncWork builds, which in a
            // multi-meter run is the first meter's.
            this.validateUnitOfMeasure = tag.getConfirmUnitOfMeasureChange();
            this.validateTargetRange = tag.getConfirmRangeUpdate();
            this.targetRangeValue = tag.getRangeUpdateType();
            this.expectedSoftwareVersion = tag.getConfirmationDeviceId();

            // grab all devices
            List<OneTouchDevice> allDevices = new ArrayList<>();
            // Reads the repository again rather than pairedDevices, so the meter list is whatever
            // is stored at this moment.
            for (DeviceTimestamp ts : deviceRepository.getAllDevices()) {
                allDevices.add(ts.getDevice());
            }

            // reject if one or more meters are on the books but bluetooth is off
            if (allDevices.size() > 0
                    && deviceManager.getManagerState()
                    .equals(OneTouchDeviceManagerState.BLUETOOTH_OFF)) {
                errorReporter.onBluetoothNotEnabled();
                deferred.reject(new SyncError[]{SyncError.BLUETOOTH_OFF});
                syncInProgress = false;
            } else {
                // scope down to the meter being paired - if applicable
                List<OneTouchDevice> devicesToSyncWith = new ArrayList<>();
                // A tag naming a paired meter narrows the run to matching identifiers; no match
                // leads to DEVICE_NOT_FOUND.
                if (tag.getPairedMeterId() != null) {
                    for (OneTouchDevice d : allDevices) {
                        if (d.getIdentifier().equals(tag.getPairedMeterId())) {
                            devicesToSyncWith.add(d);
                        }
                    }
                } else {
                    devicesToSyncWith.addAll(allDevices);
                }

                // let the caller know there was a problem - or -
                // prep to sync with one/many
                if (devicesToSyncWith.isEmpty()) {
                    Logger.info("Sync cancelled, no meters to sync with at this time.");

                    syncInProgress = false;
                    deferred.reject(new SyncError[]{SyncError.DEVICE_NOT_FOUND});
                } else {
                    // sync with the one or more meters; accumulate results
                    DeviceSyncSequence.start(
                            new DeviceSyncSequence(
                                    devicesToSyncWith,
                                    new MeterSyncManager.SyncCallback() {
                                        @Override
                                        public void onComplete(List<LastReadingResult> results,
                                                               List<OneTouchDevice> devices,
                                                               SyncError[] errors) {
                                            SyncResult aggResults = new SyncResult();
                                            aggResults.addResults(results);
                                            aggResults.setErrors(errors);

                                            Logger.info("Complete syncing with all meters with %d new Reading(s)",
                                                        aggResults.getTotalNewReadings());
                                            syncStatusRecorder.onSyncResult(MeterSyncManager.this.activity, aggResults, tag);
                                            int numReadings = aggResults.getTotalNewReadings();
                                            finishSync(deferred, aggResults, numReadings, errors);
                                            if (numReadings > 0) {
                                                analyticsTracker.trackAnalyticEvent(MeterEvent.MeterSyncSuccessWithNewReadings.INSTANCE);
                                                metricsReporter.logEvent(AnalyticsEvent.BG_RECORDS, AnalyticsKey.NO_OF_BG_RECORDS_SYNC, String.valueOf(numReadings));
                                            }
                                        }
                                    })
                    );
                }
            }
        }
    }

    /**
     * Clears the flag only; chains already running continue and still settle their promises.
     */
    public void resetSyncInProgress() {
        syncInProgress = false;
    }

    /**
     * Returns false and does nothing unless an attached manager is READY; otherwise it unpairs and
     * calls the repository, then returns true.
     */
    public boolean unpairDevice(@NonNull final OneTouchDevice device) {
        if (deviceManager == null || !ServiceState.READY.equals(currentServiceState())) {
            return false;
        } else {
            deviceManager.unpair(device);
            deviceRepository.countResults(device.getIdentifier()); // the repository call that deletes the row by identifier
            return true;
        }
    }
}
