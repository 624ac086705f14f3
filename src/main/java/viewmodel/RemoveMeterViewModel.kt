/*
 * Drives the remove-meter screen: a cancel tap emits a one-shot CANCEL_CLICK event. A remove tap
 * asks the injected MeterSyncManager to unpair the device inside viewModelScope, and the Boolean
 * result is posted to removeResult for the screen to observe.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.reveal.services.MeterSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RemoveMeterViewModel @Inject constructor(
    private val mDeviceService: MeterSyncManager
) : ViewModel() {

    val removeResult = MutableLiveData<Boolean>()

    val events = SingleEventLiveData<RemoveMeterAction>()

    enum class RemoveMeterAction { CANCEL_CLICK }

    fun onCancelClick() {
        events.setValue(RemoveMeterAction.CANCEL_CLICK)
    }

    fun onRemoveMeterClick(oneTouchDevice: OneTouchDevice) {
        viewModelScope.launch {
            removeResult.setValue(mDeviceService.unpairDevice(oneTouchDevice))
        }
    }
}
