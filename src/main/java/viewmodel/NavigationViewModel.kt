/*
 * Tracks the pairing flow's screens on a back stack and publishes the user's navigation choices as
 * events through SingleEventLiveData. Each action method assigns value, which uses setValue and so
 * must run on the main thread.
 */
package viewmodel

import app.analytics.events.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.fenvevik.reveal.services.RemoteConfigService
import app.content.PairingScreen
import preferences.StringPreference
import java.util.Stack
import javax.inject.Inject

class NavigationViewModel @Inject constructor(
    application: Application,
    val analyticsService: AnalyticsTracker,
    private val localizationService: RemoteConfigService,
    val mSelectedMeterPreference: StringPreference
) : AndroidViewModel(application) {


    /**
     * With isRemove true the top screen is popped first, then the new top is peeked. For a stack
     * A, B with B on top, currentScreen(true) returns A. Either step throws EmptyStackException
     * when the stack is empty.
     */
    fun currentScreen(isRemove: Boolean): PairingScreen? {
        if (isRemove) {
            backStack.pop()
        }
        return backStack.peek()
    }

    val navigationEvents = SingleEventLiveData<NavigationEvent>()
    fun yesBluetoothOn() {
        navigationEvents.value = NavigationEvent.YES_BLUETOOTH_ON
    }

    fun noBluetooth() {
        navigationEvents.value = NavigationEvent.NO_BLUETOOTH
    }


    fun back() {
        navigationEvents.value = NavigationEvent.BACK
    }

    fun skip() {
        navigationEvents.value = NavigationEvent.SKIP
    }

    fun cancel() {
        navigationEvents.value = NavigationEvent.CANCEL
    }

    enum class NavigationEvent {
        YES_BLUETOOTH_ON, NO_BLUETOOTH, BACK, SKIP, CANCEL, NEXT
    }

    val backStack = Stack<PairingScreen> ()

}
