package com.fenvevik.devicesync.model;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fenvevik.devicesync.enumeration.AssetType;
import com.fenvevik.devicesync.enumeration.AwardCount;
import com.fenvevik.devicesync.enumeration.AwardType;
import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.enumeration.GlucoseDiagnosticRecordType;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.enumeration.OneTouchUserParam;
import com.fenvevik.devicesync.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The model for OneTouch Operation.
 * Use to invoke an operation such as reading records from a device.
 *
 */
public final class OneTouchOperation extends OneTouchBaseOperation {

    /**
     * Instantiates a new One touch operation.
     *
     * @param device the Device to operate on
     */
    OneTouchOperation(OneTouchDevice device) {
        // Package-private, so only code in this package can create an operation for a device.
        super(device);
    }

    /**
     * Get the alert record data from a OneTouch device. Once completed, the CompletionListener will be informed whether this operation was successful or not.
     *
     * @param context            the context in which to invoke the operation
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void getAlertRecords(@NonNull Context context, @NonNull CompletionListener<AlertThresholdChangeRecordResponse>
            completionListener) {
        // There is no device type check here, so the manager receives this request for every meter
        // type.
        OneTouchDeviceManager.getInstance(context).onAlertRecordsRequested(super.mOneTouchDevice, context, completionListener);
    }

    /**
     * Get the award count of a particular type.
     *
     * @param context            the context in which to invoke the operation
     * @param awardCountType     the AwardCount enum which represents the type of the requested award {@link AwardCount}.
     * @param completionListener the completion listener.
     */
    @JsonIgnore
    public void getAwardCount(@NonNull Context context, AwardCount awardCountType, @NonNull CompletionListener<OneTouchAwardCount>
            completionListener) {
        // Only reflect meters support award counts. Other types get
        // OPERATION_NOT_SUPPORTED_BY_DEVICE, and the manager is never called.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            // The manager takes a list, so the single type is wrapped in a one-element list. The
            // list overload further down sends several types in one request.
            List<AwardCount> awdCountList = new ArrayList<AwardCount>();

            awdCountList.add(awardCountType);
            OneTouchDeviceManager.getInstance(context).onAwardCountRequested(super.mOneTouchDevice, context, awdCountList, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed reading award count from non reflect meter"));
        }
    }

    /**
     * Get reflect meter award Threshold value of a particular type.
     *
     * @param context            the context are being used
     * @param awardType          the AwardType enum which represents the type of the requested threshold value {@link AwardType}
     * @param completionListener the completion listener where the result will be executed in async
     */

    @JsonIgnore
    public void getAwardThreshold(@NonNull Context context, AwardType awardType, @NonNull CompletionListener<OneTouchAwardThreshold>
            completionListener) {
        // Only reflect meters support award thresholds. Other types fail at once without reaching
        // the manager.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            // The single award type is wrapped in a one-element list because the manager only
            // accepts lists.
            List<AwardType> awdCountList = new ArrayList<AwardType>();
            awdCountList.add(awardType);
            OneTouchDeviceManager.getInstance(context).onAwardThresholdRequested(super.mOneTouchDevice, context, awdCountList, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed reading award threshold from non reflect meter"));
        }
    }

    /**
     * Get battery change records data from a meter.
     *
     * @param context            the given application context
     * @param completionListener the CompletionListener notify internal result by callback
     */
    @JsonIgnore
    public void getBatteryRecords(@NonNull Context context, @NonNull CompletionListener<BatteryChangeRecordResponse>
            completionListener) {
        // There is no device type check, so any meter type is forwarded to the manager.
        OneTouchDeviceManager.getInstance(context).onBatteryRecordsRequested(super.mOneTouchDevice, context, completionListener);
    }

    /**
     * Get date and time change records data from a meter.
     *
     * @param context            the given application context
     * @param completionListener the CompletionListener will response to the result to callback
     */
    @JsonIgnore
    public void getDateTimeRecords(@NonNull Context context, @NonNull CompletionListener<DateTimeChangeRecordResponse>
            completionListener) {
        // There is no device type check, so any meter type is forwarded to the manager.
        OneTouchDeviceManager.getInstance(context).onDateTimeRecordsRequested(super.mOneTouchDevice, context, completionListener);
    }

    /**
     * Get error records data from a meter.
     *
     * @param context            the given application context
     * @param completionListener the CompletionListener will callback once the request complete or fail
     */
    @JsonIgnore
    public void getErrorRecords(@NonNull Context context, @NonNull CompletionListener<ErrorRecordResponse>
            completionListener) {

        // There is no device type check, so any meter type is forwarded to the manager.
        OneTouchDeviceManager.getInstance(context).onErrorRecordsRequested(super.mOneTouchDevice, context, completionListener);
    }

    /**
     * Get enabled event tags on a reflect-supported device.
     *
     * @param context            the Context are being used
     * @param completionListener the CompletionListener were response to listener once the request complete done
     */
    @JsonIgnore
    public void getEventTagSetting(@NonNull Context context, @NonNull CompletionListener<EventTagSettings> completionListener) {
        // Event tag settings are read only from reflect meters. Other types fail before the
        // manager is called.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            OneTouchDeviceManager.getInstance(context).onEventTagSettingsRequested(super.mOneTouchDevice, context, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed reading event tag settings from non reflect meter"));
        }
    }

    /**
     * Gets glucose diagnostic records of the given type.
     *
     * @param context            the context
     * @param type               The Glucose Diagnostic Record request type.
     * @param completionListener The completion listener.
     */
    public void getGlucoseDiagnosticRecords(@NonNull Context context, GlucoseDiagnosticRecordType type, @NonNull CompletionListener<List<GlucoseDiagnosticRecord>> completionListener) {
        // This runs with no device type check, and the type argument is passed through without a
        // null check.
        OneTouchDeviceManager.getInstance(context).onReadGlucoseDiagnosticRecordRequested(super.mOneTouchDevice, context, type, completionListener);
    }

    /**
     * Get initial user status of a reflect or vue meter.
     *
     * @param context            the context
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void getInitialUserStatus(@NonNull Context context, @NonNull CompletionListener<Integer>
            completionListener) {

        // This read is accepted by both reflect and vue meters. Every other type fails at once.
        if (mOneTouchDevice.getType().isReflectMeter() || mOneTouchDevice.getType().isVueMeter()) {
            OneTouchDeviceManager.getInstance(context).onReadInitialUseStatusRequested(super.mOneTouchDevice, context, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed reading the meter's first time setup parameter value from non reflect meter"));
        }
    }

    /**
     * Get language index configured on a reflect meter.
     *
     * @param context            the context
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void getLanguageIndex(@NonNull Context context, @NonNull CompletionListener<OneTouchLanguageIndex> completionListener) {

        // The language index is read only from reflect meters. Other types fail before any request
        // is made.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            OneTouchDeviceManager.getInstance(context).onLanguageIndexRequested(super.mOneTouchDevice, context, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed because of reading current language selected to non reflect meter"));
        }
    }

    /**
     * This operation requests the wave data from the previous reading.
     *
     * @param context            The context in which to execute the Android operation.
     * @param completionListener The listener to get callbacks for success or failure.
     */
    public void getLastWaveData(@NonNull Context context, @NonNull CompletionListener<List<Integer>> completionListener) {

        // Wave data is requested only from reflect meters. Other types get
        // OPERATION_NOT_SUPPORTED_BY_DEVICE.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            OneTouchDeviceManager.getInstance(context).onReadLastWaveDataRequested(super.mOneTouchDevice, context, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed reading last wave data from non reflect meter"));
        }
    }

    /**
     * This operation requests the supported languages from the meter. A list of languages is received back in the completion callback.
     *
     * @param context            The context in which to execute the Android operation.
     * @param completionListener The listener to get callbacks for success or failure.
     */
    public void getSupportedLanguages(@NonNull Context context, @NonNull CompletionListener<List<String>> completionListener) {

        // Supported languages are requested only from reflect meters. Other types fail before the
        // manager is called.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            OneTouchDeviceManager.getInstance(context).onReadSupportedLanguageRequested(super.mOneTouchDevice, context, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed reading supported language from non reflect meter"));
        }
    }

    /**
     * Get a status of a specified meter's one tool.
     *
     * @param context            the context
     * @param toolType           the tool type {@link OneTouchUserParam}
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void getToolValue(@NonNull Context context, OneTouchUserParam toolType, @NonNull CompletionListener<OneTouchToolStatus>
            completionListener) {

        // Only reflect meters report tool status. Other types fail without a request being made.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            // The single tool type is wrapped in a one-element list. The manager's request takes
            // lists, which is the same path getToolValues uses.
            List<OneTouchUserParam> toolTypeList = new ArrayList<OneTouchUserParam>();
            toolTypeList.add(toolType);
            OneTouchDeviceManager.getInstance(context).onToolStatusRequested(super.mOneTouchDevice, context, toolTypeList, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed reading tool value from not reflect non reflect meter"));
        }
    }

    /**
     * Get a status of the specified meter's tools.
     *
     * @param context            the context
     * @param toolTypeList       the list of tool type.
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void getToolValues(@NonNull Context context, List<OneTouchUserParam> toolTypeList, @NonNull CompletionListener<OneTouchToolStatus>
            completionListener) {

        // The list is forwarded as given. Nothing here checks it for null or empty input.
        if (mOneTouchDevice.getType().isReflectMeter()) {

            OneTouchDeviceManager.getInstance(context).onToolStatusRequested(super.mOneTouchDevice, context, toolTypeList, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed reading tool value from non reflect meter"));
        }
    }

    /**
     * Set a asset resource reset.
     *
     * @param context            the context
     * @param assetType          the asset type to reset {@link AssetType}.
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void setAssetReset(@NonNull Context context, @NonNull AssetType assetType, @NonNull CompletionListener<Integer>
            completionListener) {

        // An asset reset is sent only to reflect meters. Other types fail before the manager is
        // called.
        if (mOneTouchDevice.getType().isReflectMeter()) {

            OneTouchDeviceManager.getInstance(context).onWriteAssetReset(super.mOneTouchDevice, context, assetType, completionListener);

        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing asset reset to non reflect meter"));
        }
    }

    /**
     * Set reflect meter award count.
     *
     * @param context            the context are being used
     * @param awardType          the award type
     * @param awardValue         the int number of the award
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void setAwardCount(@NonNull Context context, @NonNull AwardCount awardType, final int awardValue, @NonNull
            final CompletionListener<Integer> completionListener) {
        // Award counts are written only to reflect meters. Other types fail, and awardType is left
        // unchanged.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            // This adapter turns the manager's OneTouchAwardCount result into the single Integer
            // the caller asked for.
            CompletionListener<OneTouchAwardCount> requestCompletionListener = new CompletionListener<OneTouchAwardCount>() {
                @Override
                public void onSuccess(@NonNull OneTouchDevice oneTouchDevice, OneTouchAwardCount awdData) {
                    // Only the value for awardType is picked from the returned counts. A null
                    // result becomes -1.
                    completionListener.onSuccess(oneTouchDevice, awdData == null ? -1 : awdData.getAwardCountValue(awardType));
                }

                @Override
                public void onSuccess(@NonNull OneTouchDevice oneTouchDevice) {
                    // A success that carries no data is passed on as is, with no value.
                    completionListener.onSuccess(oneTouchDevice);
                }

                @Override
                public void onFailure(@NonNull OneTouchError totError) {
                    completionListener.onFailure(totError);
                }

                @Override
                public void onFailButRetrievedSomeRecords(@NonNull OneTouchError totError, @NonNull OneTouchDevice device, OneTouchAwardCount t) {
                    // Any partial result is dropped here. The caller always gets -1 along with the
                    // error.
                    completionListener.onFailButRetrievedSomeRecords(totError, device, -1);
                }
            };
            List<AwardCount> awardCountList = new ArrayList<AwardCount>();
            // The value to write travels on the awardType object itself. It must be set before the
            // object goes into the list handed to the manager.
            awardType.setValue(awardValue);
            awardCountList.add(awardType);
            OneTouchDeviceManager.getInstance(context).onWriteAwardCountRequested(super.mOneTouchDevice, context, awardCountList, requestCompletionListener);
        } else {
            completionListener.onFailure(OneTouchError.OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing award count to non reflect meter"));
        }

    }

    /**
     * Set award threshold.
     *
     * @param context            the context are being used
     * @param awardType          the award type
     * @param awardThresholdVal  the threshold value
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void setAwardThreshold(@NonNull Context context, @NonNull AwardType awardType, final int awardThresholdVal, @NonNull
            final CompletionListener<Integer> completionListener) {
        // Award thresholds are written only to reflect meters. Other types fail, and awardType is
        // left unchanged.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            // This adapter narrows the manager's OneTouchAwardThreshold result to the single
            // Integer for awardType.
            CompletionListener<OneTouchAwardThreshold> requestCompletionListener = new CompletionListener<OneTouchAwardThreshold>() {
                @Override
                public void onSuccess(@NonNull OneTouchDevice oneTouchDevice, OneTouchAwardThreshold awdData) {
                    // A null threshold result is reported as -1 instead of a value.
                    completionListener.onSuccess(oneTouchDevice, awdData == null ? -1 : awdData.getAwardThresholdValue(awardType));
                }

                @Override
                public void onSuccess(@NonNull OneTouchDevice oneTouchDevice) {
                    completionListener.onSuccess(oneTouchDevice);
                }

                @Override
                public void onFailure(@NonNull OneTouchError totError) {
                    completionListener.onFailure(totError);
                }

                @Override
                public void onFailButRetrievedSomeRecords(@NonNull OneTouchError totError, @NonNull OneTouchDevice device, OneTouchAwardThreshold t) {
                    // A partial result is discarded. The caller always receives -1 with the error.
                    completionListener.onFailButRetrievedSomeRecords(totError, device, -1);
                }
            };
            List<AwardType> awdTypeList = new ArrayList<AwardType>();
            // The threshold travels on the awardType object. It is set before that object is added
            // to the list that is sent.
            awardType.setValue(awardThresholdVal);
            awdTypeList.add(awardType);
            OneTouchDeviceManager.getInstance(context).onWriteAwardThresholdRequested(super.mOneTouchDevice, context, awdTypeList, requestCompletionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing award threshold to non reflect meter"));
        }
    }

    /**
     * Set enabled event tags on a reflect-supported device.
     *
     * @param context            the context are being used
     * @param completionListener the completion listener
     * @param eventTagVal        the event tag value
     */
    @JsonIgnore
    public void setEventTagSetting(@NonNull Context context, @NonNull CompletionListener<Void> completionListener, EventTag[]
            eventTagVal) {

        // Event tag settings are written only to reflect meters. The array is forwarded without
        // any null or length check.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            OneTouchDeviceManager.getInstance(context).onWriteEventTagSettingsRequested(super.mOneTouchDevice, context, completionListener, eventTagVal);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing event tag settings to non reflect meter"));
        }
    }

    /**
     * Set initial user status of a reflect or vue meter.
     *
     * @param context              the context
     * @param initialUserStatusVal the meter's first time setup parameter
     * @param completionListener   the completion listener
     */
    @JsonIgnore
    public void setInitialUserStatus(@NonNull Context context, @NonNull Integer initialUserStatusVal, @NonNull
            CompletionListener<Integer> completionListener) {

        // Both reflect and vue meters accept this write. Every other type fails before any request
        // is made.
        if (mOneTouchDevice.getType().isReflectMeter() || mOneTouchDevice.getType().isVueMeter()) {

            OneTouchDeviceManager.getInstance(context)
                    .onWriteInitialUseStatusRequested(super.mOneTouchDevice, context, initialUserStatusVal, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing the meter's first time setup parameter to non reflect meter"));
        }
    }

    /**
     * Write the language index to a reflect meter.
     *
     * @param context              the given application context
     * @param languageIndexVal     The integer value of the language index.
     * @param completionListener   the completion listener
     */
    @JsonIgnore
    public void setLanguageIndex(@NonNull Context context, @NonNull Integer languageIndexVal, @NonNull CompletionListener<Integer> completionListener) {

        // The language index is written only to reflect meters, and this code does not range-check
        // the value.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            OneTouchDeviceManager.getInstance(context).onWriteLanguageIndex(super.mOneTouchDevice, context, languageIndexVal, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing the current language selected to non reflect meter"));
        }
    }

    /**
     * Sets splash screen.
     *
     * @param context            the context are being used
     * @param completionListener the completion listener
     * @param bitmapVal          the bitmap value
     */
    @JsonIgnore
    public void setSplashScreen(@NonNull Context context, @NonNull CompletionListener<Void> completionListener, Bitmap bitmapVal) {
        // The check runs first, so a bitmap is never encoded for a meter that cannot take it.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            // The bitmap is encoded on the calling thread before the manager is called. The
            // resulting bytes are what gets written.
            List<Byte> img = ImageUtil.encodeBitmap(bitmapVal);
            OneTouchDeviceManager.getInstance(context).onWriteAssetRequested(super.mOneTouchDevice, context, img, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing splash screen settings" +
                            " to non reflect meter"));
        }
    }

    /**
     * Set a status of a specified meter's one tool.
     *
     * @param context            the context
     * @param toolType           the tool type {@link OneTouchUserParam}
     * @param toolVal            the value to write
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void setToolValue(@NonNull Context context, @NonNull OneTouchUserParam toolType, final int toolVal,
                             @NonNull final CompletionListener<Integer> completionListener) {
        // Tool values are written only to reflect meters. Other types fail, and toolType is left
        // unchanged.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            CompletionListener<OneTouchToolStatus> requestCompletionListener = new CompletionListener<OneTouchToolStatus>() {
                @Override
                public void onSuccess(@NonNull OneTouchDevice oneTouchDevice, OneTouchToolStatus toolStatus) {
                    // Only the value for toolType is picked from the returned statuses. A null
                    // result or a missing tool gives -1.
                    completionListener.onSuccess(oneTouchDevice, toolStatus == null ? -1 : toolStatus.getToolStatusValue(toolType));
                }

                @Override
                public void onSuccess(@NonNull OneTouchDevice oneTouchDevice) {
                    completionListener.onSuccess(oneTouchDevice);
                }

                @Override
                public void onFailure(@NonNull OneTouchError totError) {
                    completionListener.onFailure(totError);
                }

                @Override
                public void onFailButRetrievedSomeRecords(@NonNull OneTouchError totError, @NonNull OneTouchDevice device, OneTouchToolStatus t) {
                    // Unlike the award writes, a partial result still reports the tool's value
                    // when it is present, and -1 otherwise.
                    completionListener.onFailButRetrievedSomeRecords(totError, device, t == null ? -1 : t.getToolStatusValue(toolType));
                }
            };
            List<OneTouchUserParam> toolStatusList = new ArrayList<OneTouchUserParam>();
            // The value to write travels on the toolType object. It must be set before the object
            // goes into the list that is sent.
            toolType.setValue(toolVal);
            toolStatusList.add(toolType);
            OneTouchDeviceManager.getInstance(context)
                    .onWriteToolStatusRequested(super.mOneTouchDevice, context, toolStatusList, requestCompletionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing tool value to non reflect meter"));
        }
    }

    /**
     * Set a status of a list of meter's one tool.
     *
     * @param context            the context
     * @param toolStatusList     A list of OneTouchUserParam to set,
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void setToolValues(@NonNull Context context, @NonNull List<OneTouchUserParam> toolStatusList, @NonNull CompletionListener<OneTouchToolStatus>
            completionListener) {
        if (mOneTouchDevice.getType().isReflectMeter()) {

            // The values to write are taken from the list entries as they are. The caller gets the
            // whole OneTouchToolStatus back, not one Integer.
            OneTouchDeviceManager.getInstance(context).onWriteToolStatusRequested(super.mOneTouchDevice, context, toolStatusList, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing specified meter's status to enable or disabled to non reflect meter"));
        }
    }

    /**
     * Get the award counts of the given types.
     *
     * @param context            the context in which to invoke the operation
     * @param awardCountList     the list of requested award types
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void getAwardCount(@NonNull Context context, List<AwardCount> awardCountList, @NonNull CompletionListener<OneTouchAwardCount>
            completionListener) {
        // The list is forwarded as given. Null or empty lists are not checked here.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            OneTouchDeviceManager.getInstance(context).onAwardCountRequested(super.mOneTouchDevice, context, awardCountList, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed reading award count from non reflect meter"));
        }
    }

    /**
     * Get the award thresholds of the given types.
     *
     * @param context            the context in which to invoke the operation
     * @param awdTypeList        the list of requested award types
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void getAwardThreshold(@NonNull Context context, List<AwardType> awdTypeList, @NonNull CompletionListener<OneTouchAwardThreshold>
            completionListener) {
        // The list is forwarded as given. Null or empty lists are not checked here.
        if (mOneTouchDevice.getType().isReflectMeter()) {
            OneTouchDeviceManager.getInstance(context).onAwardThresholdRequested(super.mOneTouchDevice, context, awdTypeList, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed reading award threshold from non reflect meter"));
        }
    }

    /**
     * Write the given award counts.
     *
     * @param context            the context in which to invoke the operation
     * @param awardCountList     the award counts with their values set
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void setAwardCount(@NonNull Context context, @NonNull List<AwardCount> awardCountList, @NonNull CompletionListener<OneTouchAwardCount>
            completionListener) {
        if (mOneTouchDevice.getType().isReflectMeter()) {
            // Each entry must already carry its value, because nothing is set here before sending.
            OneTouchDeviceManager.getInstance(context).onWriteAwardCountRequested(super.mOneTouchDevice, context, awardCountList, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing award count to non reflect meter"));
        }
    }

    /**
     * Write the given award thresholds.
     *
     * @param context            the context in which to invoke the operation
     * @param awdTypeList        the award types with their threshold values set
     * @param completionListener the completion listener
     */
    @JsonIgnore
    public void setAwardThreshold(@NonNull Context context, @NonNull List<AwardType> awdTypeList, @NonNull CompletionListener<OneTouchAwardThreshold>
            completionListener) {
        if (mOneTouchDevice.getType().isReflectMeter()) {
            // Each entry must already carry its threshold, because this method sets nothing before
            // sending.
            OneTouchDeviceManager.getInstance(context)
                    .onWriteAwardThresholdRequested(super.mOneTouchDevice, context, awdTypeList, completionListener);
        } else {
            completionListener.onFailure(OneTouchError
                    .OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() + " failed writing award threshold to non reflect meter"));
        }
    }
}
