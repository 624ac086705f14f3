/*
 * Runs the meter search screen. startScanning acts only when the device manager reports READY: it
 * clears earlier results and posts a DeviceFoundListener, which forwards a received IntentSender
 * through launchIntent or, on an error, signals that no meter was found. continueDiscovery then
 * passes an Intent to the device manager and waits up to scanTimeoutMillis for the first device.
 * It either publishes that device to devices or posts NoMeterFound. The launchIntentPosted flag is
 * reset on each scan and links the listener's two callbacks. One-shot outcomes travel through
 * SingleEventLiveData fields, and screen state through plain LiveData.
 */
package viewmodel

import app.ui.adapters.DeviceListAdapter
import app.analytics.events.AnalyticsTracker
import app.analytics.events.MeterPairingEvent
import android.app.Application
import android.content.Intent
import android.content.IntentSender
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.fenvevik.devicesync.communication.cdm.DeviceFoundListener
import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.devicesync.model.OneTouchDeviceManager
import com.fenvevik.reveal.R
import com.fenvevik.reveal.utils.AppUtils.isTrue
import extensions.getString
import java.time.Duration
import javax.inject.Inject
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import logging.Logger

class SearchMeterViewModel @Inject constructor(
    application: Application,
    private val oneTouchDeviceManager: OneTouchDeviceManager,
    private val analyticsService: AnalyticsTracker,
) : AndroidViewModel(application) {

    val scanning = MutableLiveData(false)
    val statusText = MutableLiveData<String>(getString(R.string.search_meters_scanning_hint))
    /**
     * Recomputed on every change of scanning, switching between the scanning and idle scan-button
     * strings.
     */
    val buttonLabel: LiveData<String> =
        scanning.map { isScanning ->
            if (isScanning) {
                application.getString(R.string.scanning_meters_button)
            } else {
                application.getString(R.string.common_scan_meters_button)
            }
        }
    val devices = MutableLiveData<List<OneTouchDevice>>(emptyList())

    /**
     * Each value posted to these SingleEventLiveData fields reaches one observer once, and an
     * observer attached later does not receive it again.
     */
    val launchIntent = SingleEventLiveData<IntentSender>()

    /**
     * Volatile so that writes from startScanning and the listener callbacks are visible to later
     * reads in onError.
     */
    @Volatile
    private var launchIntentPosted = false
    val nextStep = SingleEventLiveData<SearchStep>()
    val scanInProgress = SingleEventLiveData<Boolean>()
    val navigation = SingleEventLiveData<NavigationAction>()
    val cdmListener = SingleEventLiveData<DeviceFoundListener>()

    enum class SearchStep { NoMeterFound, PairingCodeInfo }

    enum class NavigationAction { Back, Cancel, Skip }

    /**
     * Publishes the found list, switches the status to the found hint and reports the count to
     * analytics as a string; for example, one device is logged as "1".
     */
    private fun onDevicesFound(scannedDevices: List<OneTouchDevice>) {
        devices.value = scannedDevices
        statusText.value = getString(R.string.search_meters_found_hint)
        logDeviceCount(scannedDevices.size)
    }

    private fun logDeviceCount(deviceCount: Int) {
        analyticsService.trackAnalyticEvent(MeterPairingEvent.PairingWizardMetersFound(deviceCount.toString()))
    }

    // Suspends until the device manager reports a found device or a finished scan.
    private suspend fun discoverDevice2(data: Intent): Pair<OneTouchDevice?, OneTouchError?> =
        suspendCancellableCoroutine { cont ->
            val listener = ScanResultListener(cont, oneTouchDeviceManager)

            // The listener is added before discovery starts so that a result reported during
            // discoverDevice is not missed.
            oneTouchDeviceManager.addListener(listener)
            oneTouchDeviceManager.discoverDevice(data)
            Logger.instance.log("Calling oneTouchDeviceManager.discoverDevice(data)")

            // Runs when withTimeout cancels the wait, so a timed-out scan leaves no listener on
            // the shared device manager.
            cont.invokeOnCancellation {
                Logger.instance.log("On invokeOnCancellation")
                oneTouchDeviceManager.removeListener(listener)
            }
        }

    fun onBackClicked() {
        navigation.postValue(NavigationAction.Back)
    }

    fun onPairingInfoClicked() {
        nextStep.postValue(SearchStep.PairingCodeInfo)
    }

    fun onSkipOrCancel() {
        if (isTrue(scanning.value)) {
            navigation.postValue(NavigationAction.Skip)
        } else {
            navigation.postValue(NavigationAction.Cancel)
        }
    }

    fun resetStatus() {
        statusText.value = getString(R.string.search_meters_found_hint)
    }

    fun startScanning() = viewModelScope.launch {
        Logger.instance.log("Start scanning..")
        // In any other manager state the call does nothing, with no status change and no events.
        if (oneTouchDeviceManager.managerState == OneTouchDeviceManagerState.READY) {
            statusText.value = getString(R.string.search_meters_scanning_hint)
            devices.value = emptyList<OneTouchDevice>()
            launchIntentPosted = false
            scanInProgress.postValue(true)
            // A fresh listener is posted for every scan; it only uses postValue, so its callbacks
            // may arrive on any thread.
            cdmListener.postValue(object : DeviceFoundListener {
                override fun onDeviceFound(intentSender: IntentSender?) {
                    if (intentSender != null) {
                        Logger.instance.log("Show launcher for CDM")
                        launchIntentPosted = true
                        launchIntent.postValue(intentSender)
                    } else {
                        Logger.instance.log("Received sender intent is null")
                    }
                }

                override fun onError(error: CharSequence?) {
                    Logger.instance.logInfo("error from CDM:  $error")
                    val gotError = error ?: ""
                    // Show "no meter" if no launch intent was posted in this scan, or if the error is a
                    // cancel, timeout or rejection. Any other error after the chooser appeared is
                    // only logged. A null error becomes "", which matches none of the named cases.
                    if (!launchIntentPosted || gotError == "canceled" || gotError == "discovery_timeout" || gotError == "user_rejected") {
                        viewModelScope.launch {
                            scanInProgress.postValue(false)
                            nextStep.postValue(SearchMeterViewModel.SearchStep.NoMeterFound)
                        }
                    }
                }
            })
        }
    }

    fun continueDiscovery(data: Intent) = viewModelScope.launch {
        Logger.instance.logInfo("Discover Device... ")
        try {
            try {
                // withTimeout cancels discoverDevice2 after scanTimeoutMillis (20 000 ms) and
                // throws TimeoutCancellationException, which the inner catch turns into
                // NoMeterFound.
                val res: Pair<OneTouchDevice?, OneTouchError?> =
                    withTimeout(scanTimeoutMillis) {
                        discoverDevice2(data)
                    }
                Logger.instance.log("Device found ${res.first}: ${res.second}")
                val device = res.first
                if (device != null) {
                    onDevicesFound(listOf(device))
                } else {
                    Logger.instance.log("Error: ${res.second}")
                    nextStep.postValue(SearchStep.NoMeterFound)
                }
            } catch (exception: TimeoutCancellationException) {
                Logger.instance.logException(exception)
                nextStep.postValue(SearchStep.NoMeterFound)
            }
        } finally {
            scanInProgress.postValue(false)
        }
    }

    companion object {
        /**
         * Twenty seconds expressed as milliseconds, 20 000, for withTimeout.
         */
        val scanTimeoutMillis = Duration.ofSeconds(20).toMillis()

        @JvmStatic
        fun RecyclerView.bindDevices(devices: List<OneTouchDevice>) {
            val compositeAdapter = adapter as? DeviceListAdapter
            compositeAdapter?.addDevices(devices)
        }
    }
}
