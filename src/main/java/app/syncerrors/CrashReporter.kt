/*
 * Sends meter pairing, sync, storage and connectivity failures to Firebase Crashlytics as
 * non-fatal exceptions, with context attached as custom keys and log lines. Each public on… method
 * picks an ErrorKind and passes whatever device, sync error, pair error or event text it has to
 * reportError. reportError sets the country, error and device keys, then hands off to recordCrash,
 * which adds pair-error keys, the event log and a timestamp before recording the exception.
 * Nothing here removes a key from the shared Crashlytics instance, so a key set by one report
 * stays on later reports that do not overwrite it.
 */
package app.syncerrors

import android.content.Context
import preferences.StringPreference
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.enumeration.UnitOfMeasure
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.devicesync.model.OneTouchDeviceInfo
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.exceptions.NonFatalDeviceException
import com.fenvevik.reveal.services.CountryServiceImpl
import com.fenvevik.reveal.services.MeterSyncManager
import com.fenvevik.reveal.utils.AppUtils2
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Reports meter and connectivity failures to FirebaseCrashlytics as non-fatal exceptions.
 */
class CrashReporter @Inject constructor(
    private val context: Context,
    private val countryService: CountryServiceImpl,
    private val trackingIdPreference: StringPreference
) {
    companion object

    /**
     * The constant's name is sent as the "Error Key" custom key, and its message becomes the
     * message of the recorded NonFatalDeviceException.
     */
    private enum class ErrorKind(val message: String) {
        FAILED_TO_SAVE_DEVICE_INFO_DB("Failed to save device info into db."),
        FAILED_TO_SAVE_USER_TRANSFER_DB("Cannot create device user transfer."),
        BACKGROUND_SYNC_FAILED("Background sync with meter failed."),

        FAILED_TO_PAIR_WITH_DEVICE("Failed to pair with device."),
        FAILED_TO_SYNC_WITH_METER("Failed to sync with meter."),
        FAILED_TO_SETUP_REFLECT_METER("Failed to setup Reflect meter."),
        FAILED_TO_RESOLVE_UOM("Failed to resolve UoM on background sync."),
        METER_DOES_NOT_SUPPORT_TWO_UOM("Locale has two Units of Measure, but meter does not support this setting."),

        BLUETOOTH_NOT_ENABLED("Bluetooth not enabled."),
        BLUETOOTH_PERMISSION_NOT_GRANTED("Bluetooth permission not granted."),
        LOCATION_SERVICE_NOT_ENABLED("Location service not enabled.");
    }

    private fun describeDevice(oneTouchDevice: OneTouchDevice) =
        "Device name: ${oneTouchDevice.name}, Manufacturer: ${oneTouchDevice.manufacturer}," +
                "Model: ${oneTouchDevice.modelNumber} "

    /**
     * Every argument after error defaults to null, and each one adds keys or log lines only when
     * it is non-null.
     */
    private fun reportError(
        error: ErrorKind,
        oneTouchDevice: OneTouchDevice? = null,
        syncError: MeterSyncManager.SyncError? = null,
        pairError: OneTouchError? = null,
        eventLog: String? = null
    ) {
        FirebaseCrashlytics.getInstance().apply {
            // The country code is read again on every report, so it follows the current country
            // rather than the country at construction.
            setCustomKey(
                "Country", countryService.getCurrentCountry().getCode()
            )
            setCustomKey("Error Key", error.name)

            oneTouchDevice?.apply {
                setCustomKey("Meter Model", modelNumber)
                log(describeDevice(this))

                // These keys are set only when the value is non-null, so a missing firmware or BLE
                // version leaves whatever an earlier report stored.
                firmwareVersion?.let { setCustomKey("Meter Firmware Version", it) }
                bleSoftwareRevision?.let { setCustomKey("BLE Version", it) }
            }

            // The cast requires the application context to be a OneTouchRevealApplication;
            // otherwise it throws ClassCastException and no exception is recorded.
            val oneTouchRevealApplication =
                context.applicationContext as OneTouchRevealApplication
            // The Screen and App Background State keys are written only when a sync or pair error
            // is given, never for the connectivity or UoM reports.
            syncError?.apply {
                setCustomKey("Sync Error", this.name)
                this.message?.let {
                    setCustomKey("Reason", it)
                }
                setCustomKey("Screen", oneTouchRevealApplication.startScreenClassName)
                setCustomKey("App Background State", oneTouchRevealApplication.inBackground)
            }
            recordCrash(this, error, oneTouchRevealApplication, pairError, eventLog)
        }
    }

    private fun recordCrash(
        crashlytics: FirebaseCrashlytics, error: ErrorKind,
        oneTouchRevealApplication: OneTouchRevealApplication, pairError: OneTouchError?, eventLog: String?
    ) {
        // No caller here passes both a sync error and a pair error, so the shared Reason, Screen
        // and background keys always come from just one of them.
        pairError?.apply {
            crashlytics.setCustomKey("Pair Error", this.name)
            this.reason?.let {
                crashlytics.setCustomKey("Reason", it)
            }
            crashlytics.setCustomKey("Screen", oneTouchRevealApplication.startScreenClassName)
            crashlytics.setCustomKey("App Background State", oneTouchRevealApplication.inBackground)
        }
        eventLog?.let {
            crashlytics.log(it)
        }

        // The timestamp is taken when the report is made and logged before recordException, so it
        // is attached to this exception.
        val deviceTimestamp = AppUtils2.createDateFormat(true).format(DateTime.now().millis)
        crashlytics.log("Event date: ${deviceTimestamp}")

        // This runs after every key and log line is set, so the recorded exception carries all of
        // them.
        crashlytics.recordException(NonFatalDeviceException(error.message))
    }

    /**
     * Unlike onSyncFailed, this does not filter NO_NEW_READINGS, so a background sync reports
     * every sync error it receives.
     */
    fun onBackgroundSyncFailed(deviceError: MeterSyncManager.SyncError, oneTouchDevice: OneTouchDevice) {
        reportError(
            ErrorKind.BACKGROUND_SYNC_FAILED,
            oneTouchDevice,
            deviceError
        )
    }

    fun onBluetoothNotEnabled() {
        reportError(ErrorKind.BLUETOOTH_NOT_ENABLED)
    }

    fun onBluetoothPermissionDenied() {
        reportError(ErrorKind.BLUETOOTH_PERMISSION_NOT_GRANTED)
    }

    fun onTransferSaveFailed(
        transferDate: Long, totalResults: Int,
        oneTouchDevice: OneTouchDevice
    ) {
        // The values go into a log line rather than keys; for example, transferDate 5000 with
        // totalResults 3 logs "transferDate: 5000, totalResults: 3".
        reportError(
            ErrorKind.FAILED_TO_SAVE_USER_TRANSFER_DB,
            oneTouchDevice,
            eventLog = "transferDate: $transferDate, totalResults: $totalResults"
        )
    }

    fun onDeviceInfoSaveFailed(oneTouchDevice: OneTouchDevice) {
        reportError(ErrorKind.FAILED_TO_SAVE_DEVICE_INFO_DB, oneTouchDevice)
    }

    fun onPairFailed(error: OneTouchError, oneTouchDevice: OneTouchDevice) {
        reportError(
            ErrorKind.FAILED_TO_PAIR_WITH_DEVICE,
            oneTouchDevice,
            pairError = error
        )
    }

    fun onUomResolveFailed(
        deviceInfo: OneTouchDeviceInfo, applicationUoM: UnitOfMeasure?
    ) {
        // No device is passed, so no meter keys are set. A null applicationUoM is printed as
        // "null" in the event text.
        reportError(
            ErrorKind.FAILED_TO_RESOLVE_UOM, eventLog = "Meter UoM: " +
                    "${deviceInfo.unitOfMeasure.name}, Application UoM: ${applicationUoM?.name}"
        )
    }

    fun onReflectSetupFailed(error: OneTouchError, oneTouchDevice: OneTouchDevice) {
        reportError(
            ErrorKind.FAILED_TO_SETUP_REFLECT_METER,
            oneTouchDevice,
            pairError = error
        )
    }

    fun onSyncFailed(error: MeterSyncManager.SyncError, oneTouchDevice: OneTouchDevice) {
        // Having no new readings is not reported as a sync failure
        if (error != MeterSyncManager.SyncError.NO_NEW_READINGS) {
            reportError(
                ErrorKind.FAILED_TO_SYNC_WITH_METER,
                oneTouchDevice,
                syncError = error
            )
        }
    }

    fun onLocationServiceDisabled() {
        reportError(ErrorKind.LOCATION_SERVICE_NOT_ENABLED)
    }

    fun onTwoUomNotSupported(deviceInfo: OneTouchDeviceInfo, applicationUoM: UnitOfMeasure?) {
        // Uses the same event text format as onUomResolveFailed, so the two reports differ only in
        // their error kind.
        reportError(
            ErrorKind.METER_DOES_NOT_SUPPORT_TWO_UOM,
            eventLog = "Meter UoM: " +
                    "${deviceInfo.unitOfMeasure.name}, Application UoM: ${applicationUoM?.name}"
        )
    }

    // Tags Crashlytics reports with the stored tracking id, when there is one
    fun applyActorKey() {
        // An empty id sets nothing, so any actor key set earlier stays in place. Because the
        // method is public, it can be called again after an id is stored.
        if (trackingIdPreference.get().isNotEmpty()) {
            FirebaseCrashlytics.getInstance().setCustomKey("actor", trackingIdPreference.get())
        }
    }

    /**
     * Runs on every construction, so each instance tags reports with the stored id before any
     * report is made.
     */
    init {
        applyActorKey()
    }
}
