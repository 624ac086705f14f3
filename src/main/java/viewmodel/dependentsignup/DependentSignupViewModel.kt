/*
 * Runs a dependent signup form. Each field handler validates its input and sets one of seven
 * boolean fields on a single shared ReminderFlags object. That object is republished through
 * formState, so the view can gate submission with isFormValid. Clinic-code lookup and dependent
 * registration run in viewModelScope and publish their results through LiveData, while progress,
 * keyboard and error dialogs are requested as one-shot uiActions. A successful registration is
 * followed by a login with the request's email and password, whose response reaches
 * guardianLoginResult through loginCallback.
 */
package viewmodel.dependentsignup

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.events.AnalyticsTracker
import app.analytics.events.RegistrationEvent
import app.clinicdata.UserProfileStore
import app.content.DiabetesType
import app.content.Gender
import app.model.DataCallback
import app.model.ReminderFlags
import preferences.BooleanPreference

import com.fenvevik.reveal.R
import com.fenvevik.reveal.entities.ClinicRequest
import com.fenvevik.reveal.entities.RegistrationErrorResponse
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.models.networking.ClinicSearchResponse
import com.fenvevik.reveal.models.networking.GuardianLoginResponse
import com.fenvevik.reveal.models.networking.RegisterGuardianAccountRequest
import com.fenvevik.reveal.services.BirthDateResolver
import com.fenvevik.reveal.services.ClinicService
import com.fenvevik.reveal.services.GuardianLoginService
import com.fenvevik.reveal.services.GuardianUserService
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.utils.InputValidator

import kotlinx.coroutines.launch

import org.joda.time.LocalDate

import display.DisplayCommand
import display.DisplayMessage
import viewmodel.SingleEventLiveData

/**
 * The two BooleanPreference values are not cached; they are read at the moment a login is started,
 * so changes made before registration finishes are picked up.
 */
class DependentSignupViewModel constructor(
    val mAnalyticsService: AnalyticsTracker,
    private val mAgeValidationService: BirthDateResolver,
    private val mClinicService: ClinicService,
    private val mGuardianUserService: GuardianUserService,
    private val mGuardianLoginService: GuardianLoginService,
    private val keepMeLoggedInPreference: BooleanPreference,
    private val touchIdEnabledPreference: BooleanPreference,
) : ViewModel() {

    /**
     * One-shot commands for the view. Some are sent with setValue, which delivers immediately, and
     * some with postValue, which is queued to the main thread.
     */
    enum class DependentSignupUiAction {
        HIDE_KEYBOARD,
        SHOW_DATE_PICKER_DIALOG,
        SHOW_PROGRESS_DIALOG,
        DISMISS_PROGRESS_DIALOG,
        SHOW_CLINIC_INFO_DIALOG,
        SHOW_CLINIC_CODE_ERROR,
        HIDE_CLINIC_CODE_ERROR,
        CLEAR_CLINIC_INFO,
        SHOW_ERROR_MESSAGE,
        IS_SHOW_DIABETES_YEAR_OF_DIAGNOSIS_CLICKED,
        SHOW_DIABETES_MONTH_OF_DIAGNOSIS,
        HIDE_DIABETES_MONTH_OF_DIAGNOSIS,
        IS_SHOW_DIABETES_MONTH_OF_DIAGNOSIS_CLICKED
    }

    /**
     * Navigation clicks, kept apart from uiActions so the view can route them separately from
     * dialog and keyboard commands.
     */
    enum class DependentSignupEvent {
        BACK_ARROW_CLICK,
        SIGNUP_BUTTON_CLICK
    }

    val uiActions: SingleEventLiveData<DependentSignupUiAction> =
        SingleEventLiveData<DependentSignupUiAction>()

    val viewEvents: SingleEventLiveData<DependentSignupEvent> =
        SingleEventLiveData<DependentSignupEvent>()

    private val _dateValidation: MutableLiveData<DisplayMessage> = MutableLiveData()
    private val _firstNameValidation: MutableLiveData<DisplayMessage> = MutableLiveData()
    private val _lastNameValidation: MutableLiveData<DisplayMessage> = MutableLiveData()
    /**
     * Every handler sets _formState to the same validationState instance rather than a copy, so an
     * observer holding an earlier value sees later flag changes too.
     */
    private val _formState: MutableLiveData<ReminderFlags> = MutableLiveData()
    /**
     * Flag meanings: AlarmEnabled is date of birth, VibrationEnabled first name, SoundEnabled last
     * name, LightEnabled gender, RepeatEnabled diabetes type, NotifyEnabled diagnosis year, and
     * Silent is whether the month is either chosen or not required.
     */
    private val validationState = ReminderFlags()
    private val _clinicSearchResult: MutableLiveData<ClinicSearchResponse> = MutableLiveData()

    /**
     * Holds the registration response, or null after a failed call, and is the LiveData returned
     * by registerDependent.
     */
    private val verifyDependentResult: MutableLiveData<RegistrationErrorResponse?> =
        MutableLiveData<RegistrationErrorResponse?>()
    private val _guardianLoginResult: MutableLiveData<GuardianLoginResponse?> = MutableLiveData()
    private val _clinicInfo: MutableLiveData<ClinicRequest> = MutableLiveData()

    /**
     * Set by validateDateOfBirth even when the date fails, and defaulted to today by
     * onDateOfBirthClick.
     */
    private var selectedDate: LocalDate? = null
    private var diabetesDiagnosisYear: Int? = null
    /**
     * Cleared whenever a new diagnosis year is chosen, so a month never outlives the year it was
     * picked for.
     */
    private var diagnosisMonth: Int? = null

    val email: String = ""
    val password: String = ""

    val clinicInfo: LiveData<ClinicRequest>
        get() = _clinicInfo

    val dateValidation: LiveData<DisplayMessage>
        get() = _dateValidation

    val firstNameValidation: LiveData<DisplayMessage>
        get() = _firstNameValidation

    val lastNameValidation: LiveData<DisplayMessage>
        get() = _lastNameValidation

    val formState: LiveData<ReminderFlags>
        get() = _formState

    val clinicSearchResult: LiveData<ClinicSearchResponse>
        get() = _clinicSearchResult

    val guardianLoginResult: LiveData<GuardianLoginResponse?>
        get() = _guardianLoginResult

    /**
     * Does nothing if either credential is null. Otherwise the result arrives later through
     * loginCallback, not as a return value.
     */
    private fun loginWithCredentials(email: String?, password: String?, optIn: Boolean) {
        if (email != null && password != null) {
            mGuardianLoginService.loginForGuardian(
                email,
                password,
                keepMeLoggedInPreference.get(),
                touchIdEnabledPreference.get(),
                optIn,
                loginCallback
            )
        }
    }

    private fun validateClinicCode(clinicCode: String) {
        // Removes all whitespace first, so "AB 12 34" becomes "AB1234" and counts as six
        // characters.
        val clinicnWithoutWhiteSpaces = clinicCode.replace("\\s".toRegex(), "")
        // Exactly six characters starts a lookup. One to five non-blank characters shows the
        // error. A blank code hides it. A non-blank code longer than six matches no branch, so
        // nothing is emitted and the error state is left as it was.
        if (isClinicCodeValid(clinicnWithoutWhiteSpaces)) {
            uiActions.setValue(DependentSignupUiAction.HIDE_KEYBOARD)
            observeClinicCode(clinicnWithoutWhiteSpaces)
        } else if (!InputValidator.isBlank(clinicnWithoutWhiteSpaces) &&
            clinicnWithoutWhiteSpaces.length < 6
        ) {
            uiActions.postValue(DependentSignupUiAction.SHOW_CLINIC_CODE_ERROR)
        } else if (InputValidator.isBlank(clinicnWithoutWhiteSpaces)) {
            uiActions.postValue(DependentSignupUiAction.HIDE_CLINIC_CODE_ERROR)
        }
    }

    /**
     * The !! throws on null; the only caller passes a non-null string.
     */
    private fun isClinicCodeValid(clinicCodeInput: String?): Boolean = clinicCodeInput!!.length == 6

    private fun validateFirstName(firstName: String) {
        // A status of 0 means valid; any other value is a string resource id that is passed to the
        // view as the error text.
        val firstNameValidationStatus: Int =
            InputValidator.validateShortText(R.string.signup1_error_first_name, firstName)
        when {
            firstNameValidationStatus == 0 -> {
                _firstNameValidation.setValue(
                    DisplayMessage(
                        DisplayCommand.DISPLAY_SUCCESS,
                        null
                    )
                )
                // Only this handler changes VibrationEnabled, so the first-name flag follows the
                // latest text typed.
                validationState.VibrationEnabled = true
                _formState.setValue(validationState)
            }

            firstNameValidationStatus != 0 -> {
                _firstNameValidation.setValue(
                    DisplayMessage(
                        DisplayCommand.DISPLAY_ERROR,
                        firstNameValidationStatus
                    )
                )
                validationState.VibrationEnabled = false
                _formState.setValue(validationState)
            }

            else -> _firstNameValidation.setValue(
                DisplayMessage(
                    DisplayCommand.DISPLAY_NEUTRAL,
                    null
                )
            )
        }
    }

    private fun validateLastName(lastName: String) {
        val lastNameValidationStatus: Int =
            InputValidator.validateShortText(R.string.signup1_error_last_name, lastName)
        when {
            // Mirrors validateFirstName, but drives SoundEnabled for the last name.
            lastNameValidationStatus == 0 -> {
                _lastNameValidation.setValue(
                    DisplayMessage(
                        DisplayCommand.DISPLAY_SUCCESS,
                        null
                    )
                )
                validationState.SoundEnabled = true
                _formState.setValue(validationState)
            }

            lastNameValidationStatus != 0 -> {
                _lastNameValidation.setValue(
                    DisplayMessage(
                        DisplayCommand.DISPLAY_ERROR,
                        lastNameValidationStatus
                    )
                )
                validationState.SoundEnabled = false
                _formState.setValue(validationState)
            }

            else -> _lastNameValidation.setValue(
                DisplayMessage(
                    DisplayCommand.DISPLAY_NEUTRAL,
                    null
                )
            )
        }
    }

    /**
     * True only when all seven flags are set. Example: after a year is chosen with the month
     * shown, Silent is false, so this returns false until onDiagnosisMonthSelected runs.
     */
    fun isFormValid(it: ReminderFlags): Boolean {
        return (it.AlarmEnabled && it.VibrationEnabled
                && it.SoundEnabled && it.LightEnabled
                && it.RepeatEnabled && it.NotifyEnabled
                && it.Silent)
    }

    /**
     * Returns _clinicSearchResult at once; the lookup result is posted later. On failure null is
     * posted even though the type is non-null, so observers must handle null. Failure only
     * dismisses the progress dialog and sends no error action.
     */
    fun observeClinicCode(clinicCode: String): LiveData<ClinicSearchResponse> {
        uiActions.postValue(DependentSignupUiAction.SHOW_PROGRESS_DIALOG)
        viewModelScope.launch {
            when (val clinicServiceResponse = mClinicService.getClinicFromCode(clinicCode)) {
                is Success -> {
                    // These setValue calls run inside the coroutine, which viewModelScope runs on
                    // the main dispatcher, so the dismiss and hide commands are delivered in order
                    // before the result is posted.
                    uiActions.setValue(DependentSignupUiAction.DISMISS_PROGRESS_DIALOG)
                    uiActions.setValue(DependentSignupUiAction.HIDE_CLINIC_CODE_ERROR)
                    _clinicSearchResult.postValue(clinicServiceResponse.get())
                }
                is Failure -> {
                    uiActions.postValue(DependentSignupUiAction.DISMISS_PROGRESS_DIALOG)
                    _clinicSearchResult.postValue(null)
                }
            }
        }
        return _clinicSearchResult
    }

    fun onBackArrowClick() {
        // Analytics is tracked before navigation is posted, so the event is recorded even if the
        // screen closes.
        mAnalyticsService.trackAnalyticEvent(RegistrationEvent.YourDependentsInfoBack)
        viewEvents.postValue(DependentSignupEvent.BACK_ARROW_CLICK)
    }

    fun onDiabetesTypeSelected(checkedRadioButtonId: Int) {
        // Only the three listed types set RepeatEnabled. Any other id leaves the flag as it was,
        // and nothing here ever sets it back to false.
        if (DiabetesType.fromId(checkedRadioButtonId) == DiabetesType.TYPE_1
            || DiabetesType.fromId(checkedRadioButtonId) == DiabetesType.TYPE_2
            || DiabetesType.fromId(checkedRadioButtonId) == DiabetesType.GESTATIONAL
        ) {
            validationState.RepeatEnabled = true
            _formState.setValue(validationState)
        }
    }

    fun onGenderSelected(checkedRadioButtonId: Int) {
        // Same pattern as onDiabetesTypeSelected, but for LightEnabled: an unmatched id leaves the
        // flag unchanged.
        if (Gender.fromId(checkedRadioButtonId) == Gender.FEMALE
            || Gender.fromId(checkedRadioButtonId) == Gender.MALE
            || Gender.fromId(checkedRadioButtonId) == Gender.OTHER
        ) {
            validationState.LightEnabled = true
            _formState.setValue(validationState)
        }
    }

    fun onClearClinicInfoClick() {
        uiActions.postValue(DependentSignupUiAction.CLEAR_CLINIC_INFO)
    }

    fun onClinicInfoClick() {
        uiActions.postValue(DependentSignupUiAction.SHOW_CLINIC_INFO_DIALOG)
    }

    fun onDiagnosisMonthClick() {
        uiActions.setValue(DependentSignupUiAction.HIDE_KEYBOARD)
        uiActions.setValue(DependentSignupUiAction.IS_SHOW_DIABETES_MONTH_OF_DIAGNOSIS_CLICKED)
    }

    fun onDiagnosisYearClick() {
        uiActions.setValue(DependentSignupUiAction.HIDE_KEYBOARD)
        uiActions.setValue(DependentSignupUiAction.IS_SHOW_DIABETES_YEAR_OF_DIAGNOSIS_CLICKED)
    }

    fun onClinicCodeChanged(cliniCode: CharSequence) {
        validateClinicCode(cliniCode.toString())
    }

    fun onDateOfBirthClick() {
        // Validates the date held before the picker opens. On the first click that date is null,
        // and the resolver's result decides the message.
        validateDateOfBirth(selectedDate)
        uiActions.setValue(DependentSignupUiAction.HIDE_KEYBOARD)
        // The default is applied after validation, so the today value placed here is not validated
        // until a later validateDateOfBirth call.
        selectedDate = selectedDate ?: LocalDate.now()
        uiActions.setValue(DependentSignupUiAction.SHOW_DATE_PICKER_DIALOG)
    }

    fun onFirstNameChanged(firstName: CharSequence) {
        validateFirstName(firstName.toString())
    }

    fun onLastNameChanged(lastName: CharSequence) {
        validateLastName(lastName.toString())
    }

    fun onSignupClick() {
        viewEvents.postValue(DependentSignupEvent.SIGNUP_BUTTON_CLICK)
    }

    fun onSecondaryNavigationClick() {
        mAnalyticsService.trackAnalyticEvent(RegistrationEvent.ClinicCodeNotFound)
    }

    /**
     * Works on a view the caller passes in. It clones the layout's current constraints, ties the
     * top of the start view to the bottom of the end view, and applies the result back to the same
     * layout.
     */
    fun updateSignupLayoutConstraints(dalraNiaConstraintLayout: ConstraintLayout,
                                      startConstraintID: Int,
                                      endConstraintID: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(dalraNiaConstraintLayout)
        constraintSet.connect(
            startConstraintID, ConstraintSet.TOP,
            endConstraintID, ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(dalraNiaConstraintLayout)
    }

    companion object {

        const val FIELD_COUNT = 8
    }

    /**
     * Sets Silent to true even when the month passed in is null, so any selection counts as done.
     */
    fun onDiagnosisMonthSelected(monthOfDiagnosisInInt: Int?) {
        diagnosisMonth = monthOfDiagnosisInInt
        validationState.Silent = true
        _formState.setValue(validationState)
    }

    /**
     * Example: year 2015 with the month shown sets NotifyEnabled true and Silent false, clears any
     * earlier month, and leaves the form invalid until a month is chosen. Without the month shown,
     * Silent is set true right away.
     */
    fun onDiagnosisYearSelected(year: Int, isShowMonthOfDiagnosis: Boolean) {
        diabetesDiagnosisYear = year
        validationState.NotifyEnabled = true
        diagnosisMonth = null
        if (isShowMonthOfDiagnosis) {
            validationState.Silent = false
            uiActions.setValue(DependentSignupUiAction.SHOW_DIABETES_MONTH_OF_DIAGNOSIS)
        } else {
            uiActions.setValue(DependentSignupUiAction.HIDE_DIABETES_MONTH_OF_DIAGNOSIS)
            validationState.Silent = true
        }
        _formState.setValue(validationState)
    }

    /**
     * Builds a new UserProfileStore from the given context on each call; nothing is kept in the
     * ViewModel.
     */
    fun saveUser(context: Context, user: UserProfile) {
        val clinicDataStorage = UserProfileStore(context)
        clinicDataStorage.saveProfile(user)
    }

    /**
     * Simply the negation of the resolver's isUnderAge for the same date.
     */
    fun isDateOfBirthInvalid(mLocalDate: LocalDate?): Boolean {
        return !isUnderAge(mLocalDate)
    }

    private fun isUnderAge(dateOfBirth: LocalDate?): Boolean {
        return mAgeValidationService.isUnderAge(dateOfBirth)
    }

    /**
     * The date is stored before it is checked, so an invalid date is still kept as selectedDate. A
     * result of 0 means valid. Any other value except the blank-date message is shown as an
     * error resource and clears the alarm flag. A blank date shows neutral and leaves the flag
     * unchanged.
     */
    fun validateDateOfBirth(mLocalDate: LocalDate?) {
        selectedDate = mLocalDate
        val edvResult: Int = mAgeValidationService.getAdultDateError(mLocalDate)
        when {
            edvResult == 0 -> {
                _dateValidation.setValue(
                    DisplayMessage(
                        DisplayCommand.DISPLAY_SUCCESS,
                        null
                    )
                )
                // The date-of-birth result is held in AlarmEnabled, which isFormValid requires.
                validationState.AlarmEnabled = true
                _formState.setValue(validationState)
            }

            edvResult != 0 && edvResult != R.string.model_error_blank_date -> {
                _dateValidation.setValue(DisplayMessage(DisplayCommand.DISPLAY_ERROR, edvResult))
                validationState.AlarmEnabled = false
                _formState.setValue(validationState)
            }

            else -> _dateValidation.setValue(
                DisplayMessage(
                    DisplayCommand.DISPLAY_NEUTRAL,
                    null
                )
            )
        }
    }

    /**
     * Both callbacks use postValue because the callback's thread is not fixed here. Success
     * dismisses the progress dialog opened by registerDependent and publishes the response. Error
     * shows a message and publishes null.
     */
    private val loginCallback: DataCallback<GuardianLoginResponse> =
        object : DataCallback<GuardianLoginResponse>() {
            override fun onError(errorMessage: String?) {
                super.onError(errorMessage)
                uiActions.postValue(DependentSignupUiAction.SHOW_ERROR_MESSAGE)
                _guardianLoginResult.postValue(null)
            }

            override fun onData(data: GuardianLoginResponse) {
                super.onData(data)
                uiActions.postValue(DependentSignupUiAction.DISMISS_PROGRESS_DIALOG)
                _guardianLoginResult.postValue(data)
            }
        }

    /**
     * Shows progress and returns verifyDependentResult at once. On success it publishes the
     * response, tracks completion, then starts a login with the request's email and password, so
     * the progress dialog stays open until loginCallback answers. On failure it shows an error and
     * publishes null.
     */
    fun registerDependent(
        emailId: String,
        optIn: Boolean,
        language: String,
        country: String,
        clinicCode: String,
        registerAccountGuardianRequest: RegisterGuardianAccountRequest
    ): LiveData<RegistrationErrorResponse?> {
        uiActions.postValue(DependentSignupUiAction.SHOW_PROGRESS_DIALOG)
        viewModelScope.launch {
            when (val verifyDependentResponse =
                mGuardianUserService.getRegisterDependentUser(
                    emailId,
                    optIn,
                    language,
                    country,
                    clinicCode,
                    registerAccountGuardianRequest
                )) {
                is Success -> {
                    // Posted before the login starts, so observers receive the registration result
                    // ahead of any login result.
                    verifyDependentResult.postValue(verifyDependentResponse.get())
                    mAnalyticsService.trackAnalyticEvent(RegistrationEvent.DalraNiaComplete)
                    loginWithCredentials(
                        registerAccountGuardianRequest.mEmail,
                        registerAccountGuardianRequest.mPassword,
                        optIn
                    )
                }
                is Failure -> {
                    uiActions.postValue(DependentSignupUiAction.SHOW_ERROR_MESSAGE)
                    verifyDependentResult.postValue(null)
                }
            }
        }
        return verifyDependentResult
    }

    /**
     * Null until a year is chosen through onDiagnosisYearSelected.
     */
    fun getDiabetesDiagnosisYear(): Int? {
        return diabetesDiagnosisYear
    }

    /**
     * Null until a month is chosen, and reset to null each time a new year is chosen.
     */
    fun getDiagnosisMonth(): Int? {
        return diagnosisMonth
    }

    /**
     * Copies the clinic id, name, code and formatted phone from the search response into a new
     * ClinicRequest. It posts the request, tracks ClinicCodeFound, and returns the same LiveData
     * each call.
     */
    fun updateClinicInfo(clinicSearchResponse: ClinicSearchResponse): LiveData<ClinicRequest> {
        val clinicRequest = ClinicRequest().apply {
            setClinic(
                clinicSearchResponse.getClinicId(),
                clinicSearchResponse.getClinicName(),
                clinicSearchResponse.getClinicCode()
            )
            setPhoneFormatted(clinicSearchResponse.getClinicPhoneFormatted())
        }
        _clinicInfo.postValue(clinicRequest)
        mAnalyticsService.trackAnalyticEvent(RegistrationEvent.ClinicCodeFound)
        return _clinicInfo
    }
}
