/*
 * Bridges the device manager's listener callbacks to a suspended coroutine: the first found device
 * or finished scan becomes a device-and-error pair handed to the waiting continuation, and the
 * listener then unregisters itself.
 */
package viewmodel

import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.listener.OneTouchDeviceManagerListener
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.devicesync.model.OneTouchDeviceManager
import com.fenvevik.reveal.utils.resumeIfActive
import kotlinx.coroutines.CancellableContinuation

class ScanResultListener(private val csnl: CancellableContinuation<Pair<OneTouchDevice?, OneTouchError?>>, private val deviceManager: OneTouchDeviceManager) : OneTouchDeviceManagerListener {
    override fun onDeviceConnected(device: OneTouchDevice) {}

    override fun onDeviceFound(device: OneTouchDevice) {
        csnl.resumeIfActive(Pair(device, null))
        deviceManager.removeListener(this)
    }

    override fun onScanComplete(devices: MutableList<OneTouchDevice?>?, oneTouchError: OneTouchError?) {
        // A scan ending with a null or empty list yields a null device, alongside whatever error
        // was reported.
        csnl.resumeIfActive(Pair(devices?.firstOrNull(), oneTouchError))
        deviceManager.removeListener(this)
    }

    override fun onStateChanged(state: OneTouchDeviceManagerState) {}
}
