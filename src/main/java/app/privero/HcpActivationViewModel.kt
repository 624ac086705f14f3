package app.privero

import androidx.lifecycle.ViewModel
import com.fenvevik.reveal.services.HCPServiceHelper
import org.jdeferred.Promise
import javax.inject.Inject

/**
 * Unlocks the bolus calculator: checks the six-character code a health-care professional gave
 * with the backend.
 */
class HcpActivationViewModel @Inject constructor(
    private val hcpServiceHelper: HCPServiceHelper
) : ViewModel() {

    /** Resolves true when the backend accepts the code, false when it refuses it. */
    fun validateHcpCode(code: String): Promise<Boolean?, Throwable?, Void?> =
        hcpServiceHelper.validateHcpCode(code)
}
