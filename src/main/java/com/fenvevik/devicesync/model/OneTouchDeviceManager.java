package com.fenvevik.devicesync.model;

import app.devicesync.task.DeviceTask;
import app.devicesync.task.ReadAlertThresholdChangeRecordTask;
import app.devicesync.task.ReadAwardCountTask;
import app.devicesync.task.ReadAwardThresholdTask;
import app.devicesync.task.ReadBatteryChangeRecordTask;
import app.devicesync.task.ReadDateTimeChangeRecordTask;
import app.devicesync.task.ReadErrorRecordTask;
import app.devicesync.task.ReadEventTagSettingsTask;
import app.devicesync.task.ReadGlucoseDiagnosticRecordTask;
import app.devicesync.task.ReadInitialStatusTask;
import app.devicesync.task.ReadLangIndexTask;
import app.devicesync.task.ReadLastWaveDataTask;
import app.devicesync.task.ReadSupportedLangTask;
import app.devicesync.task.ReadToolStatusTask;
import app.devicesync.task.ResetAssetTask;
import app.devicesync.task.WriteAssetTask;
import app.devicesync.task.WriteAwardCountTask;
import app.devicesync.task.WriteAwardThresholdTask;
import app.devicesync.task.WriteEventTagSettingTask;
import app.devicesync.task.WriteInitialStatusTask;
import app.devicesync.task.WriteLangIndexTask;
import app.devicesync.task.WriteToolStatusTask;

import android.content.Context;

import androidx.annotation.NonNull;

import app.device.sync.AwardCountWriteTask;
import app.device.sync.AwardThresholdReadTask;
import app.device.sync.AwardThresholdWriteTask;
import app.device.sync.AssetOperation;
import app.device.sync.BatteryChangeRecordReadTask;
import app.device.sync.ClockSetOperation;
import app.device.sync.DeviceStringListOperation;
import app.device.sync.GlucoseDiagnosticRecordOperation;
import app.device.sync.InitialUseStatusOperation;
import app.device.sync.IntegerParamWriteOperation;
import app.device.sync.LanguageIndexOperation;
import app.device.sync.ReadAlertThresholdsOperation;
import app.device.sync.ReadAwardCountsOperation;
import app.device.sync.ReadDateTimeChangeRecordOperation;
import app.device.sync.ReadErrorRecordOperation;
import app.device.sync.ReadEventTagSettingOperation;
import app.device.sync.SettingWriteOperation;
import app.device.sync.ToolStatusOperation;
import app.device.sync.WaveDataOperation;
import app.device.sync.WriteEventTagSettingOperation;
import app.device.sync.WriteToolStatusOperation;

import com.fenvevik.devicesync.enumeration.AssetType;
import com.fenvevik.devicesync.enumeration.AwardCount;
import com.fenvevik.devicesync.enumeration.AwardType;
import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.enumeration.GlucoseDiagnosticRecordType;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.enumeration.OneTouchUserParam;
import com.fenvevik.devicesync.listener.OperationCompletionListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Manages operations with a compatible OneTouch device through an internal
 * operation stack.
 *
 */

public class OneTouchDeviceManager extends OneTouchBaseDeviceManager {

    /**
     * Singleton instance of {@link OneTouchDeviceManager}. This object needs to be
     * kept throughout the application so that our internal operation stack can be maintained.
     */
    private static OneTouchDeviceManager sSingleton;

    /**
     * {@inheritDoc}
     */
    private OneTouchDeviceManager(Context context) {
        super(context);
    }

    /**
     * Creates the manager, passing the given flag on to the base manager.
     */
    private OneTouchDeviceManager(Context context, boolean flag) {
        // The flag is passed unchanged to the base manager; this class never reads it.
        super(context, flag);
    }


    /**
     * Get singleton instance of {@link OneTouchDeviceManager}. If one is not already
     * created, it will be created.
     *
     * @param context Application or activity context.
     * @return The singleton instance of this class.
     */
    public static OneTouchDeviceManager getInstance(final Context context) {
        // The instance is created only on the first call. Later calls return it unchanged, so the
        // context they pass is ignored and only the first caller's context reaches the base
        // manager. Both getInstance overloads share this field, so whichever runs first decides
        // whether the flag constructor is used.
        if (sSingleton == null) {
            sSingleton = new OneTouchDeviceManager(context);
        }
        return sSingleton;
    }

    /**
     * Same as {@link #getInstance(Context)}, but a newly created instance gets the given
     * flag passed on to the base manager.
     */
    static OneTouchDeviceManager getInstance(Context context, boolean flag) {
        // The flag only takes effect if this call creates the instance. If the singleton already
        // exists it is returned as is, whatever flag it was built with. This overload is
        // package-private, so only code in this package can choose the flag.
        if (sSingleton == null) {
            sSingleton = new OneTouchDeviceManager(context, flag);
        }
        return sSingleton;
    }

    /**
     * Method which identifies the task that needs to be executed and executes it.
     *
     * @param currentStackItem         {@link DeviceTask} to be executed.
     * @param context                  Context object.
     * @param oneTouchDevice           Device on which the task is executed.
     * @param operationCompletionListener Completion Listener which must be called
     *                                 after task is done.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void executeOperation(
            final DeviceTask currentStackItem, final Context context,
            final OneTouchDevice oneTouchDevice,
            final OperationCompletionListener operationCompletionListener) {

        // Each case casts the task to the concrete class for its operation, so getOperation() and
        // the task class must agree or the cast throws ClassCastException. Most cases wrap the
        // task's own listener in a HiddenCompletionListener and hand operationCompletionListener
        // to execute, leaving completion to that operation.
        switch (currentStackItem.getOperation()) {

            // Every award type is checked before anything is sent, so one invalid value rejects
            // the whole batch and nothing is written. An empty list passes the check.
            case WRITING_AWARD_THRESHOLD:
                WriteAwardThresholdTask writingStackItem = (WriteAwardThresholdTask) currentStackItem;
                for (AwardType type : writingStackItem.getAwardTypes()) {
                    if (!type.hasValidValue()) {
                        ((WriteAwardThresholdTask) currentStackItem).getListener()
                                .onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchDeviceManager.class.getSimpleName() +
                                        " failed while writing award threshold to meter"));
                        // Completion is reported here because no device operation is started that
                        // could report it.
                        operationCompletionListener.onComplete();
                        return;
                    }
                }
                // Only reached when every value passed the check above.
                new AwardThresholdWriteTask(
                        context, new HiddenCompletionListener<>(((WriteAwardThresholdTask) currentStackItem).getListener()),
                        oneTouchDevice, ((WriteAwardThresholdTask) currentStackItem).getAwardTypes()).execute(operationCompletionListener);
                break;
            // Same rule as the award thresholds: one invalid count fails the whole request with
            // INVALID_PARAMETER and nothing is written.
            case WRITING_AWARD_COUNT:
                WriteAwardCountTask writingAwardCountStackItem = (WriteAwardCountTask) currentStackItem;
                for (AwardCount awardCount : writingAwardCountStackItem.getAwardCounts()) {
                    if (!awardCount.hasValidValue()) {
                        ((WriteAwardCountTask) currentStackItem).getListener()
                                .onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchDeviceManager.class.getSimpleName() +
                                        " failed while writing award count to meter"));
                        operationCompletionListener.onComplete();
                        return;
                    }
                }
                new AwardCountWriteTask(
                        context, new HiddenCompletionListener<>(((WriteAwardCountTask) currentStackItem).getListener()),
                        oneTouchDevice, ((WriteAwardCountTask) currentStackItem).getAwardCounts()).execute(operationCompletionListener);
                break;
            // Reads take the list of award types as given; only the write paths validate values.
            case READING_AWARD_THRESHOLD:
                ReadAwardThresholdTask readingAwardThresholdStackItem = (ReadAwardThresholdTask) currentStackItem;
                new AwardThresholdReadTask(context, new HiddenCompletionListener<>(readingAwardThresholdStackItem.getListener()),
                        oneTouchDevice, readingAwardThresholdStackItem.getAwardTypes()).execute(operationCompletionListener);

                break;
            case READING_AWARD_COUNT:
                ReadAwardCountTask readingAwardCountStackItem = (ReadAwardCountTask) currentStackItem;
                new ReadAwardCountsOperation(context, new HiddenCompletionListener<>(readingAwardCountStackItem.getListener()),
                        oneTouchDevice, readingAwardCountStackItem.getAwardCounts()).execute(operationCompletionListener);
                break;
            // Each parameter value is validated before writing. The first invalid one fails the
            // request and completes the task without contacting the device.
            case WRITING_TOOL_STATUS:
                WriteToolStatusTask writingToolStatusStackItem = (WriteToolStatusTask) currentStackItem;
                for (OneTouchUserParam param : writingToolStatusStackItem.getUserParams()) {
                    if (!param.validateValue()) {
                        ((WriteToolStatusTask) currentStackItem).getListener()
                                .onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchDeviceManager.class.getSimpleName() +
                                        " failed because of writing invalid tool type value to meter"));
                        operationCompletionListener.onComplete();
                        return;
                    }
                }
                new WriteToolStatusOperation(
                        context, new HiddenCompletionListener<>(writingToolStatusStackItem.getListener()),
                        oneTouchDevice, writingToolStatusStackItem.getUserParams()).execute(operationCompletionListener);
                break;
            case READING_TOOL_STATUS:
                ReadToolStatusTask readingToolStatusStackItem = (ReadToolStatusTask) currentStackItem;
                new ToolStatusOperation(
                        context, new HiddenCompletionListener<>(readingToolStatusStackItem.getListener()),
                        oneTouchDevice, readingToolStatusStackItem.getUserParams()).execute(operationCompletionListener);
                break;
            // The initial status is passed through as given; unlike the award and tool status
            // writes, nothing is validated here.
            case WRITING_INITIAL_STATUS:
                WriteInitialStatusTask writingInitialStatusStackItem = (WriteInitialStatusTask) currentStackItem;
                new IntegerParamWriteOperation(
                        context, new HiddenCompletionListener<>(writingInitialStatusStackItem.getListener()),
                        oneTouchDevice, writingInitialStatusStackItem.getInitialStatus()).execute(operationCompletionListener);
                break;
            // This read and the language, supported language and wave data reads below need
            // nothing beyond the device.
            case READING_INITIAL_STATUS:
                ReadInitialStatusTask readingInitialStatusStackItem = (ReadInitialStatusTask) currentStackItem;
                new InitialUseStatusOperation(
                        context, new HiddenCompletionListener<>(readingInitialStatusStackItem.getListener()),
                        oneTouchDevice).execute(operationCompletionListener);
                break;
            case READING_LANG_INDEX:
                ReadLangIndexTask readingLangStackItem = (ReadLangIndexTask) currentStackItem;
                new LanguageIndexOperation(
                        context, new HiddenCompletionListener<>(currentStackItem.getListener()), oneTouchDevice)
                        .execute(operationCompletionListener);
                break;
            // The language index is passed through without a range check.
            case WRITING_LANG_INDEX:
                WriteLangIndexTask writingLangStackItem = (WriteLangIndexTask) currentStackItem;
                new SettingWriteOperation(
                        context, new HiddenCompletionListener<>(writingLangStackItem.getListener()),
                        oneTouchDevice, writingLangStackItem.getLangIndex()).execute(operationCompletionListener);
                break;
            case READING_SUPPORTED_LANG:
                ReadSupportedLangTask readingSupportedLangStackItem =
                        (ReadSupportedLangTask) currentStackItem;
                new DeviceStringListOperation(
                        context, new HiddenCompletionListener<>(readingSupportedLangStackItem.getListener()),
                        oneTouchDevice).execute(operationCompletionListener);
                break;
            case READING_LAST_WAVE_DATA:
                ReadLastWaveDataTask readingLastWaveDataStackItem =
                        (ReadLastWaveDataTask) currentStackItem;
                new WaveDataOperation(
                        context, new HiddenCompletionListener<>(readingLastWaveDataStackItem.getListener()),
                        oneTouchDevice).execute(operationCompletionListener);
                break;
            // Error records are read by a chain of operations that all share errorRecordResponse.
            // Each success starts the next read and passes the number of records gathered so far;
            // with 4 records collected, the next operation receives 4.
            case READING_ERROR_RECORD:
                ReadErrorRecordTask readingErrorStackItem = (ReadErrorRecordTask) currentStackItem;
                final ErrorRecordResponse errorRecordResponse = new ErrorRecordResponse();

                CompletionListener<ErrorRecordResponse> recordsListener = new CompletionListener<ErrorRecordResponse>() {
                    @Override
                    public void onSuccess(
                            @NonNull OneTouchDevice device, ErrorRecordResponse data) {
                        // The data argument is not used. The caller finally receives the shared
                        // errorRecordResponse, which is handed to every operation in the chain.
                        // Passing this as the listener keeps the same callbacks for every further
                        // read, so the loop only ends through onFailure.
                        super.onSuccess(device, data);
                        new ReadErrorRecordOperation(
                                context, new HiddenCompletionListener<>(this), device,
                                errorRecordResponse.getErrorRecords().size(), errorRecordResponse)
                                .execute(operationCompletionListener);
                    }

                    @Override
                    public void onFailure(@NonNull OneTouchError error) {
                        super.onFailure(error);
                        // INVALID_PARAMETER ends the loop as a success and delivers everything
                        // collected, which may be nothing if the first read returned it. Any other
                        // error is reported as a plain failure and the collected records are not
                        // delivered.
                        if (error == OneTouchError.INVALID_PARAMETER) {
                            ((ReadErrorRecordTask) currentStackItem).getListener().onSuccess(oneTouchDevice, errorRecordResponse);
                        } else {
                            ((ReadErrorRecordTask) currentStackItem).getListener()
                                    .onFailure(error.setReason(OneTouchDeviceManager.class.getSimpleName() +
                                            " failed while reading error record"));
                        }
                    }
                };

                // The first read is started with the same listener that every later read reuses.
                new ReadErrorRecordOperation(
                        context, new HiddenCompletionListener<>(recordsListener), oneTouchDevice,
                        errorRecordResponse.getErrorRecords().size(), errorRecordResponse).execute(operationCompletionListener);
                break;

            // Same looping pattern as the error records. Each success starts another
            // BatteryChangeRecordReadTask on the same batteryChangeResponse, and only
            // INVALID_PARAMETER ends the loop as a success. Unlike the other record reads, no
            // count is passed.
            case READING_BATTERY_CHANGE_RECORD:
                ReadBatteryChangeRecordTask readingBatteryChangeStackItem = (ReadBatteryChangeRecordTask) currentStackItem;
                // Starts with an empty list and 0, so a loop that ends on its first read delivers
                // an empty response.
                final BatteryChangeRecordResponse batteryChangeResponse =
                        new BatteryChangeRecordResponse(new ArrayList<BatteryChangeRecord>(), 0);
                CompletionListener<BatteryChangeRecordResponse> batteryRecordsListener = new CompletionListener<BatteryChangeRecordResponse>() {
                    @Override
                    public void onSuccess(
                            @NonNull OneTouchDevice device, BatteryChangeRecordResponse data) {
                        super.onSuccess(device, data);
                        new BatteryChangeRecordReadTask(
                                context, new HiddenCompletionListener<>(this), device, batteryChangeResponse)
                                .execute(operationCompletionListener);
                    }

                    @Override
                    public void onFailure(@NonNull OneTouchError error) {
                        super.onFailure(error);
                        if (error == OneTouchError.INVALID_PARAMETER) {
                            ((ReadBatteryChangeRecordTask) currentStackItem).getListener().onSuccess(oneTouchDevice, batteryChangeResponse);
                        } else {
                            ((ReadBatteryChangeRecordTask) currentStackItem).getListener()
                                    .onFailure(error.setReason(OneTouchDeviceManager.class.getSimpleName() +
                                            " failed while reading battery change record from meter"));
                        }
                    }
                };
                new BatteryChangeRecordReadTask(
                        context, new HiddenCompletionListener<>(batteryRecordsListener), oneTouchDevice, batteryChangeResponse)
                        .execute(operationCompletionListener);
                break;

            // Unlike the other record reads, this loop collects records in a local list and runs
            // with execute(null), so operationCompletionListener is never used. Every path that
            // ends the loop calls popStackAndExecuteNext itself.
            case READING_GLUCOSE_DIAGNOSTIC_RECORD:
                final List<GlucoseDiagnosticRecord> glucoseDiagnosticRecords = new ArrayList<>();
                ReadGlucoseDiagnosticRecordTask readingGlucoseDiagnosticRecordStackItem = (ReadGlucoseDiagnosticRecordTask) currentStackItem;
                CompletionListener<GlucoseDiagnosticRecord> glucoseDiagnosticRecordsListener = new CompletionListener<GlucoseDiagnosticRecord>() {
                    @Override
                    public void onSuccess(
                            @NonNull OneTouchDevice device, GlucoseDiagnosticRecord data) {
                        super.onSuccess(device, data);

                        // A null record ends the read. The records gathered so far, possibly none,
                        // are delivered and the task is ended through popStackAndExecuteNext.
                        if (data == null) {
                            readingGlucoseDiagnosticRecordStackItem.getListener().onSuccess(device, glucoseDiagnosticRecords);
                            popStackAndExecuteNext(currentStackItem);
                            return;
                        }

                        glucoseDiagnosticRecords.add(data);
                        // && binds tighter than ||, so this reads as (DIAGNOSTIC and fewer than
                        // 20) or (ERROR and fewer than 10). DIAGNOSTIC reads stop at 20 records
                        // and ERROR reads at 10; any other or null type stops after the first
                        // record. Once the 20th DIAGNOSTIC record is added, size is 20 and the
                        // list is delivered.
                        if (readingGlucoseDiagnosticRecordStackItem.getDiagnosticType() == GlucoseDiagnosticRecordType.DIAGNOSTIC
                                && glucoseDiagnosticRecords.size() < 20
                                || readingGlucoseDiagnosticRecordStackItem.getDiagnosticType() == GlucoseDiagnosticRecordType.ERROR
                                && glucoseDiagnosticRecords.size() < 10) {
                            // The next read receives the current list size, 3 after three records,
                            // and reuses this listener so results keep collecting in the same
                            // list.
                            new GlucoseDiagnosticRecordOperation(
                                    context, glucoseDiagnosticRecords.size(),
                                    readingGlucoseDiagnosticRecordStackItem.getDiagnosticType(),
                                    new HiddenCompletionListener<>(this), device)
                                    .execute(null);

                        } else {
                            readingGlucoseDiagnosticRecordStackItem.getListener().onSuccess(device, glucoseDiagnosticRecords);
                            popStackAndExecuteNext(currentStackItem);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull OneTouchError error) {
                        super.onFailure(error);
                        // INVALID_PARAMETER ends the read as a success with whatever was
                        // collected. Other errors deliver the partial list through
                        // onFailButRetrievedSomeRecords when at least one record was read, and a
                        // plain failure otherwise.
                        if (error == OneTouchError.INVALID_PARAMETER) {
                            readingGlucoseDiagnosticRecordStackItem.getListener().onSuccess(oneTouchDevice, glucoseDiagnosticRecords);
                        } else if (!glucoseDiagnosticRecords.isEmpty()) {
                            readingGlucoseDiagnosticRecordStackItem.getListener().onFailButRetrievedSomeRecords(error, oneTouchDevice, glucoseDiagnosticRecords);
                        } else {
                            readingGlucoseDiagnosticRecordStackItem.getListener()
                                    .onFailure(error.setReason(OneTouchDeviceManager.class.getSimpleName() +
                                            " failed while reading glucose diagnostic record from meter"));
                        }
                        // Called on every failure path, since no operationCompletionListener was
                        // passed to the operations.
                        popStackAndExecuteNext(currentStackItem);
                    }
                };

                // The first read gets a size of 0 because the list was just created.
                new GlucoseDiagnosticRecordOperation(
                        context, glucoseDiagnosticRecords.size(),
                        readingGlucoseDiagnosticRecordStackItem.getDiagnosticType(),
                        new HiddenCompletionListener<>(glucoseDiagnosticRecordsListener), oneTouchDevice)
                        .execute(null);

                break;

            // Same looping pattern as the error records. Each success re-reads into
            // dateTimeChangeResponse with the current record count, and INVALID_PARAMETER ends the
            // loop as a success.
            case READING_DATE_TIME_CHANGE_RECORD:
                ReadDateTimeChangeRecordTask readingDateTimeChangeStackItem = (ReadDateTimeChangeRecordTask) currentStackItem;
                final DateTimeChangeRecordResponse dateTimeChangeResponse = new DateTimeChangeRecordResponse();
                CompletionListener<DateTimeChangeRecordResponse> dateTimeRecordListener = new CompletionListener<DateTimeChangeRecordResponse>() {
                    @Override
                    public void onSuccess(
                            @NonNull OneTouchDevice device, DateTimeChangeRecordResponse data) {
                        super.onSuccess(device, data);
                        // This constructor takes the response before the count, the reverse of
                        // ReadErrorRecordOperation.
                        new ReadDateTimeChangeRecordOperation(
                                context, new HiddenCompletionListener<>(this), device, dateTimeChangeResponse,
                                dateTimeChangeResponse.getDateTimeChangeRecords().size()).execute(operationCompletionListener);
                    }

                    @Override
                    public void onFailure(@NonNull OneTouchError error) {
                        super.onFailure(error);
                        if (error == OneTouchError.INVALID_PARAMETER) {
                            readingDateTimeChangeStackItem.getListener().onSuccess(oneTouchDevice, dateTimeChangeResponse);
                        } else {
                            readingDateTimeChangeStackItem.getListener()
                                    .onFailure(error.setReason(OneTouchDeviceManager.class.getSimpleName() +
                                            " failed while reading date time change record from meter"));
                        }
                    }
                };

                new ReadDateTimeChangeRecordOperation(
                        context, new HiddenCompletionListener<>(dateTimeRecordListener), oneTouchDevice, dateTimeChangeResponse,
                        dateTimeChangeResponse.getDateTimeChangeRecords().size()).execute(operationCompletionListener);
                break;

            // Alert threshold changes follow the same loop. The response starts with an empty list
            // and 0, so the first read receives a count of 0.
            case READING_ALERT_THRESHOLD_CHANGE_RECORD:
                ReadAlertThresholdChangeRecordTask readingAlertThresholdChangeStackItem = (ReadAlertThresholdChangeRecordTask) currentStackItem;
                final AlertThresholdChangeRecordResponse alertThresholdChangeResponse =
                        new AlertThresholdChangeRecordResponse(new ArrayList<AlertThresholdChangeRecord>(), 0);
                CompletionListener<AlertThresholdChangeRecordResponse> alertThresholdChangeRecordsListener =
                        new CompletionListener<AlertThresholdChangeRecordResponse>() {
                            @Override
                            public void onSuccess(
                                    @NonNull OneTouchDevice device, AlertThresholdChangeRecordResponse data) {
                                super.onSuccess(device, data);
                                new ReadAlertThresholdsOperation(
                                        context, new HiddenCompletionListener<>(this), device, alertThresholdChangeResponse,
                                        alertThresholdChangeResponse.getAlertThresholdChangeRecords().size()).execute(operationCompletionListener);

                            }

                            @Override
                            public void onFailure(@NonNull OneTouchError error) {
                                super.onFailure(error);
                                if (error == OneTouchError.INVALID_PARAMETER) {
                                    readingAlertThresholdChangeStackItem.getListener().onSuccess(oneTouchDevice, alertThresholdChangeResponse);
                                } else {
                                    readingAlertThresholdChangeStackItem.getListener()
                                            .onFailure(error.setReason(OneTouchDeviceManager.class.getSimpleName() +
                                                    " failed while reading alert threshold change record from meter"));
                                }
                            }
                        };

                new ReadAlertThresholdsOperation(
                        context, new HiddenCompletionListener<>(alertThresholdChangeRecordsListener), oneTouchDevice,
                        alertThresholdChangeResponse, alertThresholdChangeResponse.getAlertThresholdChangeRecords().size())
                        .execute(operationCompletionListener);
                break;

            // Asset type, block index and data all come from the task; onWriteAssetRequested
            // always creates it with AssetType.SPLASH_SCREEN.
            case WRITE_ASSET:
                WriteAssetTask writeAssetStackItem = (WriteAssetTask) currentStackItem;
                new ClockSetOperation(
                        context, new HiddenCompletionListener<>(writeAssetStackItem.getListener()), oneTouchDevice,
                        writeAssetStackItem.getAssetType(), writeAssetStackItem.getBlockIndex(), writeAssetStackItem.getData()).execute(operationCompletionListener);
                break;

            case RESET_ASSET:
                ResetAssetTask resetAssetStackItem = (ResetAssetTask) currentStackItem;
                new AssetOperation(
                        context, new HiddenCompletionListener<>(resetAssetStackItem.getListener()), oneTouchDevice,
                        resetAssetStackItem.getAssetType()).execute(operationCompletionListener);
                break;

            case READING_EVENT_TAG_SETTING:
                ReadEventTagSettingsTask readingEventTagStackItem = (ReadEventTagSettingsTask) currentStackItem;
                new ReadEventTagSettingOperation(
                        context, new HiddenCompletionListener<>(readingEventTagStackItem.getListener()), oneTouchDevice).execute(operationCompletionListener);
                break;

            // Tasks created by onWriteEventTagSettingsRequested arrive already filtered, checked
            // and padded to five entries, so none of that is repeated here.
            case WRITING_EVENT_TAG_SETTING:
                WriteEventTagSettingTask writingEventTagStackItem = (WriteEventTagSettingTask) currentStackItem;
                new WriteEventTagSettingOperation(
                        context, new HiddenCompletionListener<>(writingEventTagStackItem.getListener()), oneTouchDevice,
                        writingEventTagStackItem.getEventTags()).execute(operationCompletionListener);
                break;
            // Any other operation is ignored: neither the task's listener nor
            // operationCompletionListener is called.
            default:
                break;
        }
    }

    /**
     * Pushes a task reading the alert threshold change records onto the operation stack
     * and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the alert
     *                       threshold records are to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     */
    void onAlertRecordsRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull
    CompletionListener<AlertThresholdChangeRecordResponse> listener) {
        // Every request method follows the same two steps: push the task onto mOperationStack,
        // then call the base manager's no-argument executeOperation() to process the stack.
        mOperationStack.push(new ReadAlertThresholdChangeRecordTask(context, oneTouchDevice, listener));
        executeOperation();
    }

    /**
     * Pushes a task reading the award counts onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the
     *                       award counts are to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param awardCounts    {@link List} of {@link AwardCount}s to be read from the meter.
     */
    void onAwardCountRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull List<AwardCount> awardCounts,
                               @NonNull CompletionListener<OneTouchAwardCount> listener) {
        mOperationStack.push(new ReadAwardCountTask(context, oneTouchDevice, listener, awardCounts));
        executeOperation();
    }

    /**
     * Pushes a task reading the award thresholds onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the
     *                       award thresholds are to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param awardTypes     {@link List} of {@link AwardType}s to be read from the meter.
     */
    void onAwardThresholdRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull List<AwardType> awardTypes,
                                   @NonNull CompletionListener<OneTouchAwardThreshold> listener) {
        mOperationStack.push(new ReadAwardThresholdTask(context, oneTouchDevice, listener, awardTypes));
        executeOperation();
    }

    /**
     * Pushes a task reading the battery change records onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the battery
     *                       change records are to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     */
    void onBatteryRecordsRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                   @NonNull CompletionListener<BatteryChangeRecordResponse> listener) {
        mOperationStack.push(new ReadBatteryChangeRecordTask(context, oneTouchDevice, listener));
        executeOperation();
    }

    /**
     * Pushes a task reading the date time change records onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the
     *                       datetime change records are to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     */
    void onDateTimeRecordsRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                    @NonNull CompletionListener<DateTimeChangeRecordResponse> listener) {
        mOperationStack.push(new ReadDateTimeChangeRecordTask(context, oneTouchDevice, listener));
        executeOperation();
    }

    /**
     * Pushes a task reading the error records onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the error
     *                       records are to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     */
    void onErrorRecordsRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                 @NonNull CompletionListener<ErrorRecordResponse> listener) {
        mOperationStack.push(new ReadErrorRecordTask(context, oneTouchDevice, listener));
        executeOperation();
    }

    /**
     * Pushes a task reading the event tag settings onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the event
     *                       tags settings are to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     */
    void onEventTagSettingsRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                     @NonNull CompletionListener<EventTagSettings> listener) {
        mOperationStack.push(new ReadEventTagSettingsTask(context, oneTouchDevice, listener));
        executeOperation();
    }

    /**
     * Pushes a task reading the language index onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the language
     *                       index is to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     */
    void onLanguageIndexRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                  @NonNull CompletionListener<OneTouchLanguageIndex> listener) {
        mOperationStack.push(new ReadLangIndexTask(context, oneTouchDevice, listener));
        executeOperation();
    }

    /**
     * Pushes a task reading the glucose diagnostic records onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the
     *                       glucose records are to be read.
     * @param type           Diagnostic type, which will be either {@link GlucoseDiagnosticRecordType#DIAGNOSTIC}
     *                       or {@link GlucoseDiagnosticRecordType#ERROR} depending on the data user intends
     *                       to read from the record.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     */
    void onReadGlucoseDiagnosticRecordRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                                GlucoseDiagnosticRecordType type, @NonNull CompletionListener<List<GlucoseDiagnosticRecord>> listener) {
        // type is not marked @NonNull. A null type makes the read stop after the first record,
        // because neither limit in executeOperation applies.
        mOperationStack.push(new ReadGlucoseDiagnosticRecordTask(context, type, oneTouchDevice, listener));
        executeOperation();
    }

    /**
     * Pushes a task reading the initial use status onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the initial
     *                       use status records are to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     */
    void onReadInitialUseStatusRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                         @NonNull CompletionListener<Integer> listener) {
        mOperationStack.push(new ReadInitialStatusTask(context, oneTouchDevice, listener));
        executeOperation();
    }

    /**
     * Pushes a task reading the last wave data onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the wave
     *                       data is to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     */
    void onReadLastWaveDataRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                     @NonNull CompletionListener<List<Integer>> listener) {
        mOperationStack.push(new ReadLastWaveDataTask(context, oneTouchDevice, listener));
        executeOperation();
    }

    /**
     * Pushes a task reading the supported languages onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the
     *                       supported languages are to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     */
    void onReadSupportedLanguageRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                          @NonNull CompletionListener<List<String>> listener) {
        mOperationStack.push(new ReadSupportedLangTask(context, oneTouchDevice, listener));
        executeOperation();
    }

    /**
     * Pushes a task reading the tool status onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter from which the tool
     *                       status is to be read.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param userParams     {@link List} of {@link OneTouchUserParam}s, value of which are to be read
     *                       from the device.
     */
    void onToolStatusRequested(@NonNull OneTouchDevice oneTouchDevice,
                               @NonNull Context context, @NonNull List<OneTouchUserParam> userParams,
                               @NonNull CompletionListener<OneTouchToolStatus> listener) {
        mOperationStack.push(new ReadToolStatusTask(context, oneTouchDevice, listener, userParams));
        executeOperation();
    }

    /**
     * Pushes a task writing the splash screen asset onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter to which the assets
     *                       is to be written.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param data           Data to be written to the splash screen asset.
     */
    void onWriteAssetRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull List<Byte> data,
                               @NonNull CompletionListener<Void> listener) {
        // The asset type is fixed to SPLASH_SCREEN, so no other asset can be written through this
        // method.
        mOperationStack.push(new WriteAssetTask(context, oneTouchDevice, listener, AssetType.SPLASH_SCREEN, data));
        executeOperation();
    }

    /**
     * Pushes a task resetting an asset onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter to reset.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param type           {@link AssetType} to be reset.
     */
    void onWriteAssetReset(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                           @NonNull AssetType type, @NonNull CompletionListener<Integer> listener) {
        mOperationStack.push(new ResetAssetTask(context, oneTouchDevice, listener, type));
        executeOperation();
    }

    /**
     * Pushes a task writing the award counts onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter to which the award counts
     *                       is to be written.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param awardCounts    {@link List} of {@link AwardCount}s to be written to the device.
     */
    void onWriteAwardCountRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull List<AwardCount> awardCounts,
                                    @NonNull CompletionListener<OneTouchAwardCount> listener) {
        // Each award count is validated only when the task runs, not here, so a request with an
        // invalid value is still queued.
        mOperationStack.push(new WriteAwardCountTask(context, oneTouchDevice, listener, awardCounts));
        executeOperation();
    }

    /**
     * Pushes a task writing the award thresholds onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter to which the award
     *                       thresholds is to be written.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param awardTypes     {@link List} of {@link AwardType}s to be written to the device.
     */
    void onWriteAwardThresholdRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                        @NonNull List<AwardType> awardTypes, @NonNull CompletionListener<OneTouchAwardThreshold> listener) {
        // Award thresholds are likewise validated only when the task runs.
        mOperationStack.push(new WriteAwardThresholdTask(context, oneTouchDevice, listener, awardTypes));
        executeOperation();
    }

    /**
     * Validates the event tags and, if they are valid, pushes a task writing them onto the
     * operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter to which the event tag
     *                       settings is to be written.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param eventTags      {@link EventTag} to be written to the device.
     */
    void onWriteEventTagSettingsRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                          @NonNull CompletionListener<Void> listener, EventTag[] eventTags) {

        //Remove all NO TAGs
        List<EventTag> newEventTags = new ArrayList<>();
        // A null array throws NullPointerException here. NO_TAG entries are dropped first, so they
        // count neither toward the limit of five nor as duplicates.
        for (EventTag tag : eventTags) {
            if (tag != EventTag.NO_TAG)
                newEventTags.add(tag);
        }
        // A set drops repeats, so a list longer than its set holds a duplicate. Requests with
        // duplicates, more than five real tags, or none at all fail at once with INVALID_PARAMETER
        // and nothing is pushed. For example, [A, NO_TAG, A] becomes [A, A] and is rejected.
        if (newEventTags.size() > new HashSet<>(newEventTags).size() || newEventTags.size() > 5 || newEventTags.isEmpty()) {
            listener.onFailure(OneTouchError.INVALID_PARAMETER.setReason(OneTouchDeviceManager.class.getSimpleName() +
                    " failed because of duplicate tags or event tag list is empty or event tag size is more " +
                    "than event tags supported on meter"));
        } else {
            // The device always gets exactly five entries: [A, NO_TAG, B] becomes [A, B] and is
            // padded to [A, B, NO_TAG, NO_TAG, NO_TAG].
            while (newEventTags.size() < 5) {
                newEventTags.add(EventTag.NO_TAG);
            }
            mOperationStack.push(new WriteEventTagSettingTask(context, oneTouchDevice, listener, newEventTags.toArray(new EventTag[0])));
            executeOperation();
        }

    }

    /**
     * Pushes a task writing the initial use status onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter to which the intial
     *                       use status is to be written.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param status         Status to be written to the device.
     */
    void onWriteInitialUseStatusRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull Integer status,
                                          @NonNull CompletionListener<Integer> listener) {
        mOperationStack.push(new WriteInitialStatusTask(context, oneTouchDevice, listener, status));
        executeOperation();
    }

    /**
     * Pushes a task writing the language index onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter to which the language
     *                       index is to be written.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param index          Index to be written to the device.
     */
    void onWriteLanguageIndex(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context, @NonNull Integer index,
                              @NonNull CompletionListener<Integer> listener) {
        mOperationStack.push(new WriteLangIndexTask(context, oneTouchDevice, listener, index));
        executeOperation();
    }

    /**
     * Pushes a task writing the tool status onto the operation stack and executes it.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object representing the meter to which the tool status
     *                       is to be written.
     * @param listener       {@link CompletionListener} for the operation to provide the results to.
     * @param userParams     {@link List} of {@link OneTouchUserParam}s to be written to the device.
     */
    void onWriteToolStatusRequested(@NonNull OneTouchDevice oneTouchDevice, @NonNull Context context,
                                    @NonNull List<OneTouchUserParam> userParams,
                                    @NonNull CompletionListener<OneTouchToolStatus> listener) {
        // Parameter values are validated when the task runs in executeOperation, not here.
        mOperationStack.push(new WriteToolStatusTask(context, oneTouchDevice, listener, userParams));
        executeOperation();
    }

    /**
     * Same as parent function.
     *
     * @param oneTouchDevice {@link OneTouchDevice} object to be paired.
     * @param listener       Completion listener to listen to pairing the call back with completion
     */
    @Override
    public void pair(@NonNull Context context, @NonNull OneTouchDevice oneTouchDevice, @NonNull CompletionListener<Void> listener) {
        // Only delegates to the base manager, so pairing behaves exactly as it does there.
        super.pair(context, oneTouchDevice, listener);
    }

}
