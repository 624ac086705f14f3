/*
 * Registers a dependent account, then signs the guardian in, and reports progress and results to
 * the UI through LiveData. A caller sets dependentRequestModel, turns it into a request with
 * buildRegisterRequest, and passes both to verifyDependentSignup, which shows progress and runs
 * the registration in viewModelScope. On Success it publishes the response and calls
 * loginWithCredentials, whose loginCallback then drives progressState and loginResponseLiveData.
 * On Failure it shows an error and publishes null, so observers of both result streams must accept
 * null. submitCredentials stands apart and only saves a profile locally.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clinicdata.UserProfileStore
import com.fenvevik.reveal.entities.RegistrationErrorResponse
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.models.HcpDependentDataRequestModel
import com.fenvevik.reveal.models.networking.GuardianLoginResponse
import com.fenvevik.reveal.models.networking.RegisterGuardianAccountRequest
import com.fenvevik.reveal.services.CountryServiceImpl
import com.fenvevik.reveal.services.GuardianLoginService
import com.fenvevik.reveal.services.GuardianUserService
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.NetworkResult
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.utils.DateTimeUtils
import app.content.Gender
import kotlinx.coroutines.launch
import app.model.DataCallback
import preferences.BooleanPreference
import java.util.Date

class DependentViewModel(
    private val mGuardianUserService: GuardianUserService,
    private val mGuardianLoginService: GuardianLoginService,
    private val mCountryService: CountryServiceImpl,
    private val keepMeLoggedInPreference: BooleanPreference,
    private val touchIdEnabledPreference: BooleanPreference
) : ViewModel() {

    /**
     * Shared by the registration and login steps, so one observer sees the progress dialog opened
     * once and then either dismissed or replaced by an error.
     */
    val progressState: MutableLiveData<DependentUiEvent> = MutableLiveData<DependentUiEvent>()
    var dependentRequestModel: HcpDependentDataRequestModel? = null
    private val userLiveData: MutableLiveData<RegistrationErrorResponse> = MutableLiveData<RegistrationErrorResponse>()
    val loginResponseLiveData: MutableLiveData<GuardianLoginResponse> = MutableLiveData<GuardianLoginResponse>()

    /**
     * Both branches call super first and then use setValue, so the login service must call them on
     * the main thread.
     */
    private val loginCallback: DataCallback<GuardianLoginResponse> =
        object : DataCallback<GuardianLoginResponse>() {
            override fun onError(message: String?) {
                super.onError(message)
                progressState.setValue(DependentUiEvent.SHOW_ERROR_MESSAGE)
                loginResponseLiveData.setValue(null)
            }

            override fun onData(data: GuardianLoginResponse) {
                super.onData(data)
                progressState.setValue(DependentUiEvent.DISMISS_PROGRESS_DIALOG)
                loginResponseLiveData.setValue(data)
            }
        }

    /**
     * Returns an empty, default-built request when dependentRequestModel is null, so the model
     * must be set first. Otherwise it copies the dependent's names, email, gender, diabetes type
     * and global id, and forces the middle name to empty. The guardian's password becomes the
     * account password, which the later login reuses.
     */
    fun buildRegisterRequest(): RegisterGuardianAccountRequest {
        val registerAccountGuardianRequest =
            RegisterGuardianAccountRequest()

        if (dependentRequestModel != null) {
            // The date of birth is parsed, turned into epoch milliseconds and reformatted in the
            // compact form. It must parse, because the assertion on the next line throws on null.
            val dob: Date? = DateTimeUtils.parseDate(dependentRequestModel!!.getDateOfBirth())?.toDate()
            val epochTime: Long = dob!!.time
            val formattedDate = DateTimeUtils.formatCompactDate(epochTime)
             // The nested guardian carries only a first and last name.
             val guardian : RegisterGuardianAccountRequest.Guardian = RegisterGuardianAccountRequest.Guardian()
            guardian.firstName = dependentRequestModel!!.getGuardianFirstName()
            guardian.lastName = dependentRequestModel!!.getGuardianLastName()
            registerAccountGuardianRequest.mFirstName =
                dependentRequestModel!!.getFirstName()
            registerAccountGuardianRequest.mLastName =
                dependentRequestModel!!.getLastName()
            registerAccountGuardianRequest.mMiddleName=("")
            registerAccountGuardianRequest.mEmail = dependentRequestModel!!.getEmail()

            registerAccountGuardianRequest.mPassword =
                (dependentRequestModel!!.getGuardianPassword())
            registerAccountGuardianRequest.mDateOfBirth =
                (formattedDate)
            registerAccountGuardianRequest.mGender =
                Gender.fromValue(dependentRequestModel!!.getGender()).value
            registerAccountGuardianRequest.mDiabetesType =
                (dependentRequestModel!!.getDiabetesType())
            registerAccountGuardianRequest.mGlobalUserId =
                (dependentRequestModel!!.getGlobalUserId())
            registerAccountGuardianRequest.mGuardian=(guardian)
        }

        return registerAccountGuardianRequest
    }

    // Registers the dependent and, on success, logs the guardian in with the same credentials
    fun verifyDependentSignup(
        dependentDataRequestModel: HcpDependentDataRequestModel,
        registerAccountGuardianRequest: RegisterGuardianAccountRequest
    ): LiveData<RegistrationErrorResponse> {

        // Country code and locale both come from the current country. The locale's hyphen is
        // swapped for an underscore, so a locale such as en-GB is sent as en_GB.
        val country = mCountryService.getCurrentCountry().code
        val language_country:String = mCountryService.getCurrentCountry()
            .findOptionForLanguage().locale

        val language_country_with_hyphen: String = language_country.replace("-", "_")

        // Set synchronously before the coroutine starts, so observers see the dialog before any
        // result.
        progressState.setValue(DependentUiEvent.SHOW_PROGRESS_DIALOG)


        viewModelScope.launch {

            val result=mGuardianUserService.getRegisterDependentUser(
                dependentDataRequestModel.getEmail(),
                dependentDataRequestModel.isOptIn(),
                language_country_with_hyphen,
                country,
                dependentDataRequestModel.getClinicCode(),
                registerAccountGuardianRequest
            )
            when (result){
                is Success ->{
                    progressState.postValue(DependentUiEvent.DISMISS_PROGRESS_DIALOG)
                    userLiveData.setValue(result.get())
                    // Logs in with the email and password just registered and passes on the same
                    // opt-in flag.
                    loginWithCredentials(
                        Pair(
                            registerAccountGuardianRequest.mEmail,
                            registerAccountGuardianRequest.mPassword
                        ),
                        dependentDataRequestModel.isOptIn()
                    )
                }
                is Failure ->{
                    progressState.setValue(DependentUiEvent.SHOW_ERROR_MESSAGE)
                    userLiveData.setValue(null)
                }
            }
        }
        // Returned at once while the request still runs. The same instance comes back on every
        // call, so earlier observers also receive later results.
        return userLiveData
    }

    /**
     * The keep-me-logged-in and Touch ID flags are read from preferences at call time, not when
     * the ViewModel is built.
     */
    private fun loginWithCredentials(credPair: Pair<String, String>, isOptIn: Boolean) {
        mGuardianLoginService.loginForGuardian(
            credPair.first,
            credPair.second,
            keepMeLoggedInPreference.get(),
            touchIdEnabledPreference.get(),
            isOptIn,
            loginCallback
        )
    }

    /**
     * Builds a fresh UserProfileStore from the given context on each call and saves the profile,
     * apart from the network flow.
     */
    fun submitCredentials(context: Context, user: UserProfile) {
        val userProfileStore = UserProfileStore(context)
        userProfileStore.saveProfile(user)
    }

    fun getLoginResponse(): MutableLiveData<GuardianLoginResponse> {
        return loginResponseLiveData
    }

    enum class DependentUiEvent() {
        SHOW_PROGRESS_DIALOG,
        DISMISS_PROGRESS_DIALOG,
        SHOW_ERROR_MESSAGE
    }
}
