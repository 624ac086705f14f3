/*
 * Collects the account details a legacy profile lacks (email, date of birth, gender, diabetes
 * type, and diagnosis year and month) and submits them as a profile update. applyIntentData works
 * out which fields are missing and stores the answer as flags in formValidator, which it publishes
 * through validationState. isFormValid, the request builder and the success handler all read those
 * flags to decide what to check, send and save. Screen actions become one-shot ViewEvent and
 * EmailEvent values. updateProfile checks whether the email is already taken when an email is
 * needed, builds the request, and sends it on viewModelScope; on success it writes the fields to
 * the UserProfileEditor, and on failure it posts an UpdateProfileError.
 */
package app.legacyaccount.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.AnalyticsTracker
import app.analytics.events.MissingInformationEvent
import app.analytics.events.RegistrationEvent
import app.analytics.events.UiLabel
import app.clinicdata.UserProfileEditor
import app.content.DiabetesType
import app.content.Gender
import app.model.CareRole
import app.model.ToggleFlags
import preferences.BooleanPreference
import preferences.LongPreference
import com.fenvevik.reveal.models.networking.UserProfileUpdateRequest
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.services.UpdateUserProfileService
import com.fenvevik.reveal.services.retrowrapper.BadRequest
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.utils.AppUtils
import com.fenvevik.reveal.utils.DateTimeUtils
import com.fenvevik.reveal.utils.MonthUtils.isRecentYear
import com.fenvevik.reveal.utils.SecurePreferences
import summary.AddLegacyInfoIntentData
import viewmodel.SingleEventLiveData
import org.jdeferred.FailCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate

class AddLegacyAccountDetailViewModel(
    private val analyticsService: AnalyticsTracker,
    val authenticationService: AuthenticationService,
    private val localizationService: LocalizationService,
    private val updateUserProfileService: UpdateUserProfileService,
    val genderUpdatedBy: LongPreference,
    val shouldUpdateProfileOnServer: BooleanPreference,
    private val securePreferences: SecurePreferences
) : ViewModel() {

    /**
     * Carries an error message for the screen; its only subtype wraps the server's error text,
     * which may be null.
     */
    sealed class UpdateProfileError(private val data: String?) {
        data class UpdateProfileAPIError(val error: String?) : UpdateProfileError(error)
    }

    /**
     * Key used to read the stored password from securePreferences when a Guardian's request is
     * built.
     */
    private val passwordPreferenceKey = "password"

    fun setDateOfBirthValue(createdDateOfBirth: LocalDate?) {
        dateOfBirth = createdDateOfBirth
    }

    fun setEmailValue(createdEmailId: String?) {
        email = createdEmailId
    }

    /**
     * Must run before isFormValid or updateProfile, because both read the flags set here. Each
     * flag is true when its field is missing: an empty date of birth sets isPaired, an empty email
     * sets isConnected, an empty or NONE diabetes type sets isVisible, and an empty or NONE gender
     * sets isEnabled. For example, data with only an empty email and a year of 0 sets isConnected
     * and isAlerted.
     */
    fun applyIntentData(addLegacyInfoIntentData: AddLegacyInfoIntentData) {
        formValidator.isPaired = addLegacyInfoIntentData.dateOfBirth.isEmpty()
        formValidator.isConnected = addLegacyInfoIntentData.email.isEmpty()
        formValidator.isVisible =
            addLegacyInfoIntentData.diabetesType.isEmpty() || addLegacyInfoIntentData.diabetesType == DiabetesType.NONE.key
        formValidator.isEnabled =
            addLegacyInfoIntentData.gender.isEmpty() || addLegacyInfoIntentData.gender == Gender.NONE.value
        // isAlerted holds when the year is 0 or isMonthUnset holds; isMuted repeats the
        // isMonthUnset test, so a year passing isRecentYear with month 0 sets both.
        formValidator.isAlerted =
            addLegacyInfoIntentData.diabetesDiagnosisYear == 0 || isMonthUnset(
                addLegacyInfoIntentData.diabetesDiagnosisYear,
                addLegacyInfoIntentData.diabetesDiagnosisMonth
            )
        formValidator.isMuted = addLegacyInfoIntentData.diabetesDiagnosisYear.isRecentYear() &&
            addLegacyInfoIntentData.diabetesDiagnosisMonth == 0
        // validationState now holds the same ToggleFlags object as formValidator, so later changes
        // to formValidator are visible through validationState.value.
        this.validationState.value = this.formValidator
        diabetesDiagnosisYear = addLegacyInfoIntentData.diabetesDiagnosisYear
        diabetesDiagnosisMonth = addLegacyInfoIntentData.diabetesDiagnosisMonth
    }

    val viewEvents: SingleEventLiveData<ViewEvent> =
        SingleEventLiveData<ViewEvent>()

    var dateOfBirth: LocalDate? = null
        private set

    val dateOfBirthText: SingleEventLiveData<String> =
        SingleEventLiveData<String>()

    /**
     * Stores the date and pushes its long-date text, built from the date's epoch milliseconds, to
     * dateOfBirthText.
     */
    fun selectDateOfBirth(dob: LocalDate) {
        this.dateOfBirth = dob
        this.dateOfBirthText.setValue(DateTimeUtils.formatLongDate(dob.toDate().time, true))
    }

    val lastEmail: String? = null

    var diabetesDiagnosisYear: Int? = null
        private set

    var diabetesDiagnosisMonth: Int? = null
        private set

    var diabetesType: DiabetesType? = null
        private set

    val updateProfileErrors: SingleEventLiveData<UpdateProfileError> =
        SingleEventLiveData<UpdateProfileError>()

    var gender: Gender? = null
        private set
    val emailEvents: SingleEventLiveData<EmailEvent> =
        SingleEventLiveData<EmailEvent>()

    enum class EmailEvent {
        EMAIL_TEXT_CHANGE, CONFIRM_EMAIL_CHANGE, EMAIL_ALREADY_EXISTS
    }

    /**
     * Stays null until applyIntentData or setDiagnosisYearAndShowMonth runs; the `== true` checks
     * in the update path then treat every flag as false.
     */
    val validationState: MutableLiveData<ToggleFlags> = MutableLiveData<ToggleFlags>()
    private var formValidator: ToggleFlags = ToggleFlags()

    /**
     * The email result is forced to true when no email is needed (isConnected false), and each
     * other check applies only when its flag is set. For example, with isPaired set and a false
     * date-of-birth argument, the result is false whatever the other fields hold; with isEnabled
     * or isVisible set, gender or diabetesType must also be non-null.
     */
    fun isFormValid(
        isValidEmailAddressError: Boolean,
        isValidDateOfBirthError: Boolean
    ): Boolean {
        var isValidEmailAddressError = isValidEmailAddressError
        if (!formValidator.isConnected) {
            isValidEmailAddressError = true
        }
        var isFormValid = isValidEmailAddressError
        if (this.formValidator.isPaired) {
            isFormValid = isFormValid && isValidDateOfBirthError
        }
        if (this.formValidator.isAlerted) {
            isFormValid = isFormValid && !AppUtils.isValidInteger(diabetesDiagnosisYear)
        }
        if (this.formValidator.isMuted) {
            isFormValid = isFormValid && !AppUtils.isValidInteger(diabetesDiagnosisMonth)
        }
        if (this.formValidator.isEnabled) {
            isFormValid = isFormValid && (gender != null)
        }
        return if (formValidator.isVisible) {
            isFormValid && (diabetesType != null)
        } else isFormValid
    }

    /**
     * True only for a year that passes isRecentYear with no month chosen.
     */
    private fun isMonthUnset(year: Int, month: Int): Boolean {
        return year.isRecentYear() && month == 0
    }

    enum class ViewEvent {
        TERMS_OF_USE_CLICK,
        PRIVACY_POLICY_CLICK,
        CONTINUE_BUTTON_CLICK,
        YEAR_OF_DIAGNOSIS_CLICK,
        MONTH_OF_DIAGNOSIS_CLICKED,
        GENDER_SELECTED,
        DIABETES_SELECTED,
        UPDATE_PROFILE_SUCCESS,
        SHOW_DATE_PICKER_DIALOG
    }

    val displayName: String = ""

    var email: String? = ""
        private set

    /**
     * Any id that maps to something other than TYPE_1, TYPE_2 or GESTATIONAL is ignored:
     * diabetesType keeps its earlier value and no event fires.
     */
    fun onDiabetesTypeSelected(checkedRadioButtonId: Int) {
        if (DiabetesType.fromId(checkedRadioButtonId) == DiabetesType.TYPE_1 || DiabetesType.fromId(checkedRadioButtonId) == DiabetesType.TYPE_2 || DiabetesType.fromId(checkedRadioButtonId) == DiabetesType.GESTATIONAL) {
            diabetesType = DiabetesType.fromId(checkedRadioButtonId)
            viewEvents.setValue(ViewEvent.DIABETES_SELECTED)
        }
    }

    /**
     * Same rule as diabetes type: only FEMALE, MALE or OTHER update gender and emit
     * GENDER_SELECTED.
     */
    fun onGenderSelected(checkedRadioButtonId: Int) {
        if (Gender.fromId(checkedRadioButtonId) == Gender.FEMALE || Gender.fromId(checkedRadioButtonId) == Gender.MALE || Gender.fromId(
                checkedRadioButtonId
            ) == Gender.OTHER
        ) {
            gender = Gender.fromId(checkedRadioButtonId)
            viewEvents.setValue(ViewEvent.GENDER_SELECTED)
        }
    }

    fun onMonthOfDiagnosisClicked() {
        viewEvents.setValue(ViewEvent.MONTH_OF_DIAGNOSIS_CLICKED)
    }

    fun onYearOfDiagnosisClicked() {
        viewEvents.setValue(ViewEvent.YEAR_OF_DIAGNOSIS_CLICK)
    }

    fun onConfirmEmailChange() {
        emailEvents.setValue(EmailEvent.CONFIRM_EMAIL_CHANGE)
    }

    fun onContinueClicked() {
        analyticsService.trackAnalyticEvent(MissingInformationEvent.AddMissingInfoContinue)
        viewEvents.setValue(ViewEvent.CONTINUE_BUTTON_CLICK)
    }

    fun onShowDatePickerClicked() {
        viewEvents.setValue(ViewEvent.SHOW_DATE_PICKER_DIALOG)
    }

    fun onEmailTextChanged() {
        emailEvents.setValue(EmailEvent.EMAIL_TEXT_CHANGE)
    }

    fun onPrivacyPolicyClicked() {
        analyticsService.trackAnalyticEvent(MissingInformationEvent.MissingInfoViewPrivacyPolicyContent)
        viewEvents.setValue(ViewEvent.PRIVACY_POLICY_CLICK)
    }

    fun onTermsOfUseClicked() {
        analyticsService.trackAnalyticEvent(MissingInformationEvent.MissingInfoViewTermsOfUseContent)
        viewEvents.setValue(ViewEvent.TERMS_OF_USE_CLICK)
    }

    /**
     * Logs under the log-in category, with the success or error action chosen by the flag.
     */
    fun logAddLegacyAccountResult(success: Boolean) {
        analyticsService.trackEventWithLabel(
            AnalyticsCategory.CATEGORY_LOG_IN,
            if (success) {
                AnalyticsAction.ACTION_SUCCESS
            } else {
                AnalyticsAction.ACTION_ERROR
            },
            UiLabel.LABEL_ADD_LEGACY_ACCOUNT_DETAIL
        )
    }


    /**
     * When an email is needed, submission waits for checkEmailExists. A null email makes the call
     * do nothing, and a failed check goes to failCallback. Without the email flag the update is
     * submitted at once. Errors from the update API go to updateProfileErrors, not failCallback.
     */
    fun updateProfile(
        userDao: UserProfileEditor,
        userType: CareRole,
        failCallback: FailCallback<Throwable>
    ) {
        if (validationState.value?.isConnected == true) {
            val currentEmail = email
            if (currentEmail != null) {
                authenticationService.checkEmailExists(currentEmail)
                    .done { emailExists -> handleEmailExistenceResult(userType, userDao, emailExists) }
                    .fail(failCallback)
            }
        } else {
            submitProfileUpdate(userType, userDao)
        }
    }

    /**
     * A taken email emits EMAIL_ALREADY_EXISTS, logs the sign-up error and sends no request.
     */
    private fun handleEmailExistenceResult(
        userType: CareRole,
        userDao: UserProfileEditor,
        emailExists: Boolean
    ) {
        if (emailExists) {
            emailEvents.setValue(EmailEvent.EMAIL_ALREADY_EXISTS)
            analyticsService.trackAnalyticEvent(RegistrationEvent.SignupEmailInUseError)
        } else {
            submitProfileUpdate(userType, userDao)
        }
    }

    /**
     * Adds only the fields whose flag is set and whose value is present, so fields the account
     * already has are left out of the request.
     */
    private fun submitProfileUpdate(
        userType: CareRole,
        userDao: UserProfileEditor
    ) {

        val profileUpdateRequestBuilder = UserProfileUpdateRequest.Builder()

        // Guardian requests carry the stored password, or an empty string when none is stored.
        if (userType == CareRole.Guardian) {
            profileUpdateRequestBuilder.setPassword(
                securePreferences.getString(
                    passwordPreferenceKey,
                    ""
                )
            )
        }

        if (validationState.value?.isConnected == true) {
            profileUpdateRequestBuilder.setEmail(email)
        }

        // Year and month are sent only while isAlerted holds, and null or 0 values are skipped.
        // For example, year 2015 with month 0 sends only the year.
        if (isDiabetesDiagnosisRequired && diabetesDiagnosisYear != null && diabetesDiagnosisYear != 0) {
            profileUpdateRequestBuilder.setDiabetesDiagnosisYear(diabetesDiagnosisYear!!)
        }

        if (isDiabetesDiagnosisRequired && diabetesDiagnosisMonth != null && diabetesDiagnosisMonth != 0) {
            profileUpdateRequestBuilder.setDiabetesDiagnosisMonth(diabetesDiagnosisMonth!!)
        }

        if (validationState.value?.isPaired == true) {
            if (dateOfBirth != null) {
                profileUpdateRequestBuilder.setDateOfBirth(AppUtils.formatDate(dateOfBirth!!))
            }
        }

        if (validationState.value?.isVisible == true) {
            if (diabetesType != null) {
                profileUpdateRequestBuilder.setDiabetesType(diabetesType!!.key)
            }
        }

        // For a BadRequest, the message is taken from the error body; any other failure type uses
        // result.data?.error instead.
        viewModelScope.launch {
            val result = updateUserProfileService.updateProfile(
                authenticationService.token,
                userType.typeName,
                profileUpdateRequestBuilder.build()
            )

            when (result) {

                is Success -> handleUserProfileUpdateSuccess(userDao)
                is Failure -> when (val failure = result.errorException.errorType) {
                    is BadRequest -> updateProfileErrors.value =
                        UpdateProfileError.UpdateProfileAPIError(
                           failure.errorBody.error?.message
                        )
                    else -> updateProfileErrors.value = UpdateProfileError.UpdateProfileAPIError(
                        result.data?.error
                    )
                }
            }
        }
    }

    /**
     * Saves locally only the flagged fields. Gender is not part of the request built above; it is
     * written here, stamped with the current time in genderUpdatedBy, and
     * shouldUpdateProfileOnServer is set to true.
     */
    private fun handleUserProfileUpdateSuccess(userDao: UserProfileEditor) {
        if (validationState.value?.isEnabled == true) {
            userDao.setGender(gender)
            userDao.setGenderConfirmed(true)
            genderUpdatedBy.set(Calendar.getInstance().timeInMillis)
            shouldUpdateProfileOnServer.set(true)
        }
        if (formValidator.isConnected) {
            userDao.setEmail(email)
        }
        if (formValidator.isPaired) {
            // Stores the date at the start of that day in the default time zone, for example
            // 1990-05-14 00:00:00.
            userDao.setDateOfBirth(
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).format(
                    DateTime.now().withDate(dateOfBirth).withTimeAtStartOfDay().toDate()
                )
            )
        }
        // Null parts are stored as 0, so year 2015 with no month is saved as (2015, 0).
        if (formValidator.isAlerted || formValidator.isMuted) {
            userDao.setDiagnosisDate(
                diabetesDiagnosisYear ?: 0,
                diabetesDiagnosisMonth ?: 0
            )
        }
        if (validationState.value?.isVisible == true && diabetesType != null) {
            userDao.setDiabetesType(diabetesType!!.key)
            userDao.setDiabetesConfirmed(true)
        }
        viewEvents.setValue(ViewEvent.UPDATE_PROFILE_SUCCESS)
    }

    /**
     * Choosing a year clears any earlier month and sets isMuted from the caller. Republishing
     * validationState lets observers update the month field; isAlerted is left unchanged.
     */
    fun setDiagnosisYearAndShowMonth(diabetesDiagnosisYear: Int, isShowMonthOfDiagnosis: Boolean) {
        this.diabetesDiagnosisYear = diabetesDiagnosisYear
        diabetesDiagnosisMonth = null
        formValidator.isMuted = isShowMonthOfDiagnosis
        validationState.value = formValidator
    }

    fun setDiabetesDiagnosisMonthValue(monthOfDiagnosisInInt: Int?) {
        diabetesDiagnosisMonth = monthOfDiagnosisInInt
    }

    /**
     * Gates the diagnosis fields in the request on isAlerted, read through AppUtils.isTrue.
     */
    private val isDiabetesDiagnosisRequired: Boolean
        get() = AppUtils.isTrue(formValidator.isAlerted)

}
