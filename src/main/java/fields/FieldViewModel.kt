package fields

import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.events.AnalyticsTracker
import app.model.CareRole
import app.model.DataCallback
import com.fenvevik.reveal.models.networking.UpdateProfileResponse
import com.fenvevik.reveal.models.networking.UserProfileUpdateRequest
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.BirthDateResolver
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.services.UpdateUserProfileService
import com.fenvevik.reveal.utils.AppUtils
import org.jdeferred.FailCallback
import org.joda.time.LocalDate
import preferences.BooleanPreference

/**
 * The form that collects a missing date of birth before login completes: the date (picked), the
 * account's user name (shown, not editable) and the password typed again. The form can be sent
 * once a date is set, until login has completed (the screen then marks it ready).
 */
class FieldViewModel(
    private val authenticationService: AuthenticationService,
    private val analyticsTracker: AnalyticsTracker,
    private val touchIdEnabled: BooleanPreference,
    private val keepMeLoggedIn: BooleanPreference,
    private val ageValidationService: BirthDateResolver,
    private val localizationService: RemoteConfigService,
    private val userProfileService: UpdateUserProfileService
) : BaseObservable() {

    enum class Command {
        /** The date of birth is not accepted (too young for the country). */
        MessageError,
        /** The profile could not be sent. */
        GenericError
    }

    private val commandData = MutableLiveData<Command>()
    val commands: LiveData<Command> = commandData

    private val submitEnabledData = MutableLiveData(false)
    val submitEnabled: LiveData<Boolean> = submitEnabledData

    var date: LocalDate? = null
        private set

    private var username: String? = null
    private var message: String? = null
    private var password: String = ""
    private var ready = false

    val isValid: Boolean
        get() = !ready && date != null

    fun setUsername(username: String?) {
        this.username = username
        notifyChange()
    }

    fun setMessage(message: String?) {
        this.message = message
        notifyChange()
    }

    fun setDate(date: LocalDate) {
        this.date = date
        notifyChange()
        submitEnabledData.value = isValid
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
        submitEnabledData.value = isValid
    }

    /** The picked date as the date field shows it. */
    fun getSecondLabel(): String? = date?.let { AppUtils.formatDate(it) }

    /** The account's user name, shown in the second field. */
    fun getPasswordLabel(): String? = username

    /** The user name field only shows the account's name. */
    fun isPasswordEnabled(): Boolean = false

    fun getThirdLabel(): String? = message

    /** Text typed into the password field. */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        password = s.toString()
    }

    /**
     * A date the age check refuses raises MessageError and fails; otherwise the date of birth
     * (with the password, when one was typed) is sent as a profile update of the patient.
     */
    fun submit(callback: DataCallback<UpdateProfileResponse>, failCallback: FailCallback<Throwable>) {
        val birthDate = date ?: return
        if (ageValidationService.getBirthDateError(birthDate) != 0) {
            commandData.value = Command.MessageError
            failCallback.onFail(IllegalArgumentException("date of birth not accepted"))
            return
        }
        val request = UserProfileUpdateRequest.builder()
            .setDateOfBirth(AppUtils.formatDate(birthDate))
        if (password.isNotEmpty()) {
            request.setPassword(password)
        }
        try {
            userProfileService.updateUserProfile(
                authenticationService.token, CareRole.Patient.typeName, request.build(), callback
            )
        } catch (e: RuntimeException) {
            commandData.value = Command.GenericError
            failCallback.onFail(e)
        }
    }
}
