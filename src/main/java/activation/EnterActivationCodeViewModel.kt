/*
 * Drives an activation-code entry screen: the controller in `manager` supplies the typed code and
 * reports completeness through `listener`, and the view model answers by toggling `canContinue`,
 * `errorVisible` and `resetSignal`. `continueButtonClick` sends the code to `CoachingActivator`,
 * keeps `coachingActive` true while that call suspends, and then either reports failure or
 * publishes one `activationResult` event.
 */
package activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coaching.CoachingActivator
import com.fenvevik.reveal.manager.CodeEntryController
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.utils.AppUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewmodel.SingleEventLiveData

class EnterActivationCodeViewModel(
    private val activateCoachingUseCase: CoachingActivator
) : ViewModel() {

    private val _coachingActive = MutableLiveData(false)
    val coachingActive: LiveData<Boolean> = _coachingActive

    val canContinue = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    val resetSignal = SingleEventLiveData<Boolean>()
    val activationResult = SingleEventLiveData<ActivationResult>()
    /**
     * Until this is assigned, `continueButtonClick` returns without doing anything, because the
     * code is read from it.
     */
    var manager: CodeEntryController? = null

    enum class ActivationResult {
        ACTIVATION_SUCCESS,
        ACTIVATION_SUCCESS_WITHOUT_DETAIL
    }

    val listener = object : CodeEntryController.CodeEntryListener {
        override fun onEditRequested() {}
        override fun searchOffice() {}

        override fun onCompletionChanged(isAlFilled: Boolean) {
            // Continue is enabled only when every field is filled and `AppUtils.isTrue` accepts
            // the manager's `isIdle`; an incomplete code always disables it.
            canContinue.value = if (isAlFilled) AppUtils.isTrue(manager?.isIdle) else false
            if (AppUtils.isTrue(errorVisible.value)) errorVisible.value = false
            if (isAlFilled) resetSignal.value = false
        }
    }

    fun continueButtonClick(): Job = viewModelScope.launch {
        // A missing manager or code ends the coroutine before any state changes, so
        // `coachingActive` is never left set.
        val code = manager?.code ?: return@launch
        _coachingActive.value = true
        errorVisible.value = false

        val result = activateCoachingUseCase.activateCoaching(code)

        when (result) {
            is Failure -> {
                canContinue.value = false
                manager?.enterVerifyMode()
                errorVisible.value = true
            }
            is Success -> {
                // The success payload is read as a Boolean: true maps to `ACTIVATION_SUCCESS` and
                // false to `ACTIVATION_SUCCESS_WITHOUT_DETAIL`.
                activationResult.value = if (result.data as Boolean) {
                    ActivationResult.ACTIVATION_SUCCESS
                } else {
                    ActivationResult.ACTIVATION_SUCCESS_WITHOUT_DETAIL
                }
            }
        }

        // This runs after both the failure and the success branch, so the busy flag drops once the
        // call has returned.
        _coachingActive.value = false
    }

    fun clearError() {
        errorVisible.value = false
        manager?.reset()
    }
}
