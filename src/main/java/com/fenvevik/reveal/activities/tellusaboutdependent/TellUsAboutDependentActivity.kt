/*
 * Collects a dependent's details (names, birth date, gender, diabetes type, diagnosis year and
 * month, optional clinic code) during a guardian signup, taking the guardian's email, password and
 * names from the launching intent. onCreate injects dependencies, creates the
 * DependentSignupViewModel, binds the layout and subscribes to the ViewModel's LiveData streams.
 * The ViewModel drives the screen: validation messages restyle fields, form state activates the
 * save button, and UI actions and navigation events are routed to dialogs and handlers here.
 * Submitting checks connectivity, builds a RegisterGuardianAccountRequest and observes the
 * registration result. A guardian login result then stores the user, sets onboarding preferences,
 * logs analytics and moves on to the NHI sharing screen or a blocking error dialog.
 */
package com.fenvevik.reveal.activities.tellusaboutdependent

import app.model.CareRole
import app.model.ReminderFlags
import com.fenvevik.reveal.analytics.AnalyticsKey
import com.fenvevik.reveal.analytics.AnalyticsEvent
import com.fenvevik.reveal.analytics.AnalyticsValue
import app.analytics.events.RegistrationEvent
import app.analytics.events.RegistrationScreenEvent
import app.analytics.events.ScreenPage
import app.analytics.events.TrackableEvent
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import viewmodel.ViewModelFactory
import com.fenvevik.reveal.activities.BaseActivity
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.LegalNoticeActivity
import com.fenvevik.reveal.activities.PairingActivity
import com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivity
import com.fenvevik.reveal.dialogs.InfoBottomSheet
import com.fenvevik.reveal.dialogs.MonthOfDiagnosisDialog
import com.fenvevik.reveal.dialogs.YearOfDiagnosisDialog
import com.fenvevik.reveal.entities.ClinicRequest
import com.fenvevik.reveal.entities.RegistrationErrorResponse
import com.fenvevik.reveal.entities.UserProfile
import com.fenvevik.reveal.models.networking.ClinicSearchResponse
import com.fenvevik.reveal.models.networking.GuardianLoginResponse
import com.fenvevik.reveal.models.networking.RegisterGuardianAccountRequest
import com.fenvevik.reveal.services.BirthDateResolver
import com.fenvevik.reveal.services.ConsentService
import com.fenvevik.reveal.services.CountryServiceImpl
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.GuardianLoginService
import com.fenvevik.reveal.services.InputFieldErrorHelper
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.services.SymbolResources
import com.fenvevik.reveal.utils.AppUtils2
import com.fenvevik.reveal.utils.Constants
import com.fenvevik.reveal.utils.DateTimeUtils
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.NetworkUtils
import com.fenvevik.reveal.views.CustomTextInputLayout
import com.fenvevik.reveal.views.CustomTextView
import app.databinding.FormFragmentBinding
import viewmodel.dependentsignup.DependentSignupViewModel
import viewmodel.dependentsignup.DependentSignupViewModel.DependentSignupEvent
import viewmodel.dependentsignup.DependentSignupViewModel.DependentSignupUiAction
import analytics.UserPropertyUpdater
import display.DisplayCommand
import display.DisplayMessage
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import logging.Logger
import org.joda.time.LocalDate
import preferences.BooleanPreference
import preferences.StringPreference
import preferences.IntPreference
import app.content.DiabetesType
import app.content.Gender
import app.content.ScreenType

/**
 * Implements both diagnosis dialog listeners so the year and month pickers report their choices
 * straight back to this screen, which shows the text and forwards the number to the ViewModel.
 */
class TellUsAboutDependentActivity : BaseActivity(), YearOfDiagnosisDialog.YearOfDiagnosisListener,
    MonthOfDiagnosisDialog.MonthOfDiagnosisListener {

    /**
     * Created in onCreate from the injected factory; every observer and handler assumes it is set,
     * so nothing may touch it before onCreate has run.
     */
    private lateinit var mTellUsAboutDependentViewModel: DependentSignupViewModel
    private lateinit var mBinding: FormFragmentBinding
    /**
     * Stays null until the date picker returns a date; the year and month dialogs and the
     * request's birth date all depend on it.
     */
    var dateOfBirth: LocalDate? = null
    /**
     * Lazily read so the intent extras are fetched only on first use; a missing extra yields false
     * here and null for the string extras below, and the keys must match those written by
     * createIntent.
     */
    val isOptIn: Boolean by lazy {
        intent.getBooleanExtra(OPT_IN_KEY, false)
    }
    val email: String? by lazy {
        intent.getStringExtra(EMAIL_KEY)
    }
    val password: String? by lazy {
        intent.getStringExtra(PASSWORD_KEY)
    }
    val firstName: String? by lazy {
        intent.getStringExtra(FIRST_NAME_KEY)
    }
    val lastName: String? by lazy {
        intent.getStringExtra(LAST_NAME_KEY)
    }
    /**
     * Assigned only in validateAndRegister; handleGuardianLoginResult reads it, so a registration
     * must have been started before a login result arrives or access throws.
     */
    lateinit var clinicCode: String
    /**
     * Assigned in buildRegisterRequest and read again in onRegistrationResult, so the request must
     * be built before the result is handled.
     */
    lateinit var gender: Gender
    lateinit var diabetesType: DiabetesType
    /**
     * Set when the legal notice is opened for a clinic; onResume uses it to decide whether to show
     * the clinic row once that screen returns.
     */
    private var selectedClinic: ClinicRequest? = null
    /**
     * One mutable profile shared by the registration result handler, which fills it, and the
     * guardian login handler, which adds the id from the response and saves it.
     */
    private val registrationRequestData = UserProfile()
    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which the Activity Result API requires; the result only moves focus to the first
     * name field on RESULT_OK.
     */
    private var legalNoticeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result: ActivityResult -> this.onLegalNoticeResult(result) })
    @Inject lateinit var mViewModelFactory: ViewModelFactory
    @Inject lateinit var inputFieldErrorHelper: InputFieldErrorHelper
    @Inject lateinit var mLocalizationService: LocalizationService
    @Inject lateinit var birthDateResolver: BirthDateResolver
    @Inject lateinit var mCountryService: CountryServiceImpl
    @Inject lateinit var mConsentService: ConsentService
    @Inject lateinit var mIsOnBoardingPreference: BooleanPreference
    @Inject lateinit var mHasShownWelcomePreference: BooleanPreference
    @Inject lateinit var mGlobalSettingsService: GlucoseUnitFormatter
    @Inject lateinit var guardianLoginService: GuardianLoginService
    @Inject lateinit var mCountryLanguageCodePreference: StringPreference
    @Inject lateinit var mSelectedUserType: StringPreference
    @Inject lateinit var mLegalNoticeCheckedPreference: IntPreference
    @Inject lateinit var sensitiveStringInterface: SymbolResources
    @Inject lateinit var userDimensionService: UserPropertyUpdater

    /**
     * Reports this screen to the base activity's analytics tracking.
     */
    override fun currentAnalyticsEvent(): TrackableEvent {
        return RegistrationScreenEvent.TellUsAboutYourDependentScreen
    }

    fun showsNavigationBar(): Boolean {
        return false
    }

    fun showsSystemBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the ViewModelProvider call because that call reads the
        // injected mViewModelFactory.
        startupComponent.injectTellUsAboutDependentActivity(this)
        // ViewModelProvider scopes the ViewModel to this activity, so the same instance survives
        // configuration changes.
        mTellUsAboutDependentViewModel = ViewModelProvider(this, mViewModelFactory)[DependentSignupViewModel::class.java]
        // setContentView via data binding both inflates the layout and returns the binding used
        // for every view reference below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.form_fragment)
        mBinding.setViewModel(mTellUsAboutDependentViewModel)

        // For the JP country three pairs of views are re-anchored through the ViewModel; each call
        // passes the constraint layout and two view ids.
        if (mLocalizationService.getUserCountry().equals("JP")) {
            applyJapanLayoutConstraints()
        }

        // The "other" gender option is shown or removed entirely depending on the localization
        // setting.
        if (mLocalizationService.isGenderOtherEnabled) {
            mBinding.otherRadio.visibility = View.VISIBLE
        } else {
            mBinding.otherRadio.visibility = View.GONE
        }

        // Force the clinic code to upper case
        mBinding.linkMeterNameEdit.filters = mBinding.linkMeterNameEdit.filters + InputFilter.AllCaps()

        // Each observe call below ties a ViewModel stream to this activity's lifecycle, so updates
        // arrive only while the activity is at least started.
        observeFirstNameValidation()
        observeLastNameValidation()
        observeClinicSearch()
        observeDobValidation()
        observeAuthResult()
        observeGuardianLogin()
        observeGuardianRegistration()
        observeNavigationCommands(mTellUsAboutDependentViewModel)
        observeActionCommands(mTellUsAboutDependentViewModel)
    }

    /**
     * Runs also when LegalNoticeActivity finishes; if a clinic was picked and the legal notice
     * preference equals the enabled status, the clinic name and formatted phone replace the code
     * header, otherwise the clinic choice is cleared.
     */
    override fun onResume() {
        super.onResume()
        if (selectedClinic != null) {
            if (mLegalNoticeCheckedPreference.getValue() == Constants.LEGAL_NOTICE_ENABLE_STATUS) {
                mBinding.clinicHeaderRow.visibility = View.VISIBLE
                mBinding.clinicHeader.visibility = View.INVISIBLE
                mBinding.codeTitle.visibility = View.INVISIBLE
                mBinding.clinicCodeTitle.text = selectedClinic?.name
                mBinding.glucoseUnitsTitle.text = selectedClinic?.phoneFormatted
            } else {
                clearClinicInfo()
            }
        }
    }

    /**
     * Only an OK result moves focus; a cancelled legal notice leaves focus as it was.
     */
    private fun onLegalNoticeResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            mBinding.firstNameInput.editText?.requestFocus()
        }
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * The save button's activated flag mirrors the ViewModel's form validity (see
     * handleAuthResult), so a tap on an incomplete form does nothing here.
     */
    private fun submitSignup() {
        if (mBinding.clinicSaveButton.isActivated) {
            validateAndRegister()
        }
    }

    /**
     * A clinic delivered by the ViewModel opens the legal notice for that clinic.
     */
    private fun observeGuardianRegistration() {
        mTellUsAboutDependentViewModel.clinicInfo.observe(this) { request -> openLegalNotice(request) }
    }

    /**
     * Skipped while the activity is finishing; otherwise the loading dialog is dismissed and the
     * clinic remembered before launching, so onResume can read it after the notice returns.
     */
    private fun openLegalNotice(clinic: ClinicRequest) {
        if (!isFinishing) {
            dismissLoginDialog()
            selectedClinic = clinic
            val intent = LegalNoticeActivity.createIntent(this, clinic)
            legalNoticeLauncher.launch(intent)
        }
    }

    /**
     * Guards against dismissing a dialog on an activity that is already finishing.
     */
    private fun hideProgressDialog() {
        if (!isFinishing) {
            dismissLoginDialog()
        }
    }

    /**
     * Resets the clinic UI to its header, forgets the selected clinic, empties the code field and
     * removes any code error, so isClinicCodeRequired sees an empty code afterwards.
     */
    private fun clearClinicInfo() {
        mBinding.clinicHeaderRow.visibility = View.INVISIBLE
        mBinding.clinicHeader.visibility = View.VISIBLE
        selectedClinic = null
        mBinding.linkMeterNameEdit.setText("")
        hideClinicCodeError()
    }

    private fun applyJapanLayoutConstraints() {
        mTellUsAboutDependentViewModel.updateSignupLayoutConstraints(
            mBinding.clinicFormLayout,
            mBinding.firstNameInput.id,
            mBinding.signUpInputTitle2.id
        )
        mTellUsAboutDependentViewModel.updateSignupLayoutConstraints(
            mBinding.clinicFormLayout,
            mBinding.signUpInput.id,
            mBinding.signUpInputTitleCaption.id
        )
        mTellUsAboutDependentViewModel.updateSignupLayoutConstraints(
            mBinding.clinicFormLayout,
            mBinding.clinicHeader.id,
            mBinding.signUpInputTitle.id
        )
    }

    /**
     * The alert cannot be cancelled by back or outside taps, so the positive button, which opens
     * PairingActivity and finishes this screen, is the only way out.
     */
    private fun showRegistrationErrorDialog() {
        val alert = DialogUtils.showAlertWithListeners(
            this, R.string.tell_us_about_your_error_title,
            R.string.tell_us_about_your_error_message, R.string.ok, -1, object :
                DialogUtils.ButtonCallbacks() {
                override fun onPositive() {
                    PairingActivity.start(this@TellUsAboutDependentActivity, true, true)
                    finish()
                }
            })

        // The helper may return null, so the cancel flags are set only when an alert was created.
        if (alert != null) {
            alert.setCancelable(false)
            alert.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * Logs the clinic code overlay event before showing the information bottom sheet.
     */
    private fun showClinicInfoDialog() {
        analyticsTracker.trackAnalyticEvent(
            RegistrationEvent.ViewClinicCodeOverlay
        )

        val dialog = InfoBottomSheet.newInstance(
            R.string.clinic_code_info_title, R.string.clinic_code_info_body,
            analyticsTracker, ScreenPage.SCREEN_CLINIC_CODE_INFORMATION
        )

        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * Opens the picker on the previously chosen birth date, or today when none was chosen yet.
     */
    private fun showDatePickerDialog() {
        val currentDate = dateOfBirth ?: LocalDate.now()
        DialogUtils.showDatePickerFragment(
            this, currentDate,
            object : DialogUtils.DateSelectionListener() {
                // The date is stored and validated even when it fails the age check; an invalid
                // date only adds the age restriction alert, and the formatted date is still
                // written into the field.
                override fun onDateSelected(localDate: LocalDate) {
                    dateOfBirth = localDate
                    mTellUsAboutDependentViewModel.validateDateOfBirth(dateOfBirth)
                    if (mTellUsAboutDependentViewModel.isDateOfBirthInvalid(dateOfBirth)) {
                        analyticsTracker.trackAnalyticEvent(
                            RegistrationEvent.DalraNiaAgeRestrictionPopup
                        )
                        DialogUtils.buildAndShowAlert(
                            (this@TellUsAboutDependentActivity),
                            R.string.guardian_signup_age_restriction_header,
                            sensitiveStringInterface.getSymbolName(
                                R.string.guardian_signup_age_restriction_body
                            ),
                            R.string.ok, -1, null, true
                        )
                    }
                    // A null birth date clears the field text instead of formatting.
                    val returnedDate = dateOfBirth?.toDate()
                    mBinding.signUpSubTitleText.setText(
                        if (returnedDate != null) DateTimeUtils.formatLongDate(returnedDate.time, true) else null
                    )
                    mBinding.signUpSubTitleText.requestFocus()
                    // The year dialog is built from the birth year, so picking a new birth date
                    // clears the shown diagnosis year and hides the month field.
                    hideDiabetesYearError()
                }
            }, { dialog -> clearDateFocus(dialog) })
    }

    /**
     * Requesting and then clearing focus leaves the date field unfocused after the picker is
     * dismissed.
     */
    private fun clearDateFocus(dialogInterface: DialogInterface?) {
        mBinding.signUpSubTitleText.requestFocus()
        mBinding.signUpSubTitleText.clearFocus()
    }

    /**
     * Does nothing until a birth date exists, since the dialog needs the birth year; a null stored
     * diagnosis year is passed as 0 in the arguments.
     */
    private fun showDiabetesYearDialog(diabetesDiagnosisYear: Int?) {
        val year = if (dateOfBirth != null) dateOfBirth!!.year else null
        if (year != null) {
            val diabetesYearOfDiagnosisDialog = YearOfDiagnosisDialog(this, year)
            val bundle = Bundle()
            bundle.putInt(
                DIABETES_YEAR_OF_DIAGNOSIS,
                if (diabetesDiagnosisYear != null) diabetesDiagnosisYear else 0
            )
            diabetesYearOfDiagnosisDialog.setArguments(bundle)
            diabetesYearOfDiagnosisDialog.show(supportFragmentManager, "DiabetesYearOfDiagnosisDialog")
        }
    }

    /**
     * Shows the month field empty and in neutral state, ready for a fresh month choice.
     */
    private fun showDiabetesMonthField() {
        mBinding.prefNameInput.visibility = View.VISIBLE
        mBinding.signUpSubTitleText2.setText(null)
        mBinding.prefNameInput.setState(CustomTextInputLayout.InputState.NEUTRAL)
    }

    /**
     * Example: a French user with a non-empty code, no visible code error, an initialized session
     * and the NHI flow enabled goes to the NHI sharing screen; any other case shows the blocking
     * registration error dialog.
     */
    private fun onSignupNavigate() {
        if (isClinicCodeRequired()) {
            startActivity(
                NHIShareDataWithCareTeamActivity.createIntent(
                    this,
                    ScreenType.SCREEN_TYPE_SIGNUP
                )
            )
        } else {
            showRegistrationErrorDialog()
        }
    }

    /**
     * With no birth date the dialog is never created and the safe calls below skip setting
     * arguments and showing it; missing year and month default to 0 and 1 in the arguments.
     */
    private fun showDiabetesMonthDialog(
        diabetesDiagnosisYear: Int?, diabetesDiagnosisMonth: Int?
    ) {
        val diabetesMonthOfDiagnosisDialog = dateOfBirth?.let {
            MonthOfDiagnosisDialog(this, it)
        }
        val bundle = Bundle()
        bundle.putInt(
            DIABETES_YEAR_OF_DIAGNOSIS,
            if (diabetesDiagnosisYear != null) diabetesDiagnosisYear else 0
        )
        bundle.putInt(
            DIABETES_MONTH_OF_DIAGNOSIS,
            if (diabetesDiagnosisMonth != null) diabetesDiagnosisMonth else 1
        )
        diabetesMonthOfDiagnosisDialog?.setArguments(bundle)
        diabetesMonthOfDiagnosisDialog?.show(supportFragmentManager, "DiabetesMonthOfDiagnosisDialog")
    }

    /**
     * Hides the month field and empties the diagnosis year field back to neutral.
     */
    private fun hideDiabetesYearError() {
        mBinding.prefNameInput.visibility = View.GONE
        mBinding.emailInput.visibility = View.VISIBLE
        mBinding.signUpSubTitleText2Subcontent.setText(null)
        mBinding.emailInput.setState(CustomTextInputLayout.InputState.NEUTRAL)
    }

    private fun hideDiabetesMonthError() {
        mBinding.prefNameInput.visibility = View.GONE
        mBinding.prefNameInput.setState(CustomTextInputLayout.InputState.NEUTRAL)
    }

    /**
     * The error text is the two resource strings joined with no separator, so any spacing must
     * already be inside the resources.
     */
    private fun showClinicCodeError() {
        val errorMessage =
            (resources.getString(R.string.clinic_code_incorrect_message_1) + resources.getString(
                R.string.clinic_code_incorrect_message_2
            ))
        mBinding.codeTitle.text = errorMessage
        mBinding.codeTitle.visibility = View.VISIBLE
        mBinding.codeInput.setState(CustomTextInputLayout.InputState.ERROR)
    }

    private fun hideClinicCodeError() {
        mBinding.codeTitle.visibility = View.GONE
        mBinding.codeInput.setState(CustomTextInputLayout.InputState.NEUTRAL)
    }

    /**
     * A visible codeTitle counts as an error shown, so a code with an error never takes the NHI
     * path; upper-casing does not change the length check.
     */
    private fun isClinicCodeRequired(): Boolean {
        val clinicCodeText: CharSequence =
            mBinding.linkMeterNameEdit.text.toString().uppercase(Locale.getDefault())
        return !(mBinding.codeTitle.visibility == View.VISIBLE) &&
                clinicCodeText.length > 0 &&
                mLocalizationService.getUserCountry() == "FR" &&
                userSessionManager.isInitialized() &&
                mLocalizationService.isNhiFlowEnabled
    }

    @SuppressLint("SimpleDateFormat")
    private fun validateAndRegister() {
        // Offline, only a no-connection alert is shown and no request is sent.
        if (NetworkUtils.isOnline(this)) {
            val selectedCountry = mCountryService.getCurrentCountry().code
            val languageCode = mCountryService.getCurrentCountry().findOptionForLanguage().locale
            // Turns a locale such as "fr-FR" into "fr_FR" before it is sent.
            val userLan = languageCode.replace("-", "_")
            // The raw code text is stored for the analytics logged after guardian login.
            clinicCode = mBinding.linkMeterNameEdit.text.toString()
            // The trimmed phoneEdit and passwordEditText texts are passed as the dependent's first
            // and last name.
            registerDependent(
                userLan,
                selectedCountry,
                mBinding.phoneEdit.text.toString().trim(),
                mBinding.passwordEditText.text.toString().trim())
        } else {
            DialogUtils.showAlertWithTitleAndButtons(
                this, R.string.no_connection_title, R.string.error_noConnection, R.string.ok, -1
            )
        }
    }

    /**
     * Reads gender and diabetes type from the checked radio button ids; a missing birth date
     * leaves the request's birth date null.
     */
    private fun buildRegisterRequest(
        dependentFirstName: String,
        dependentLastName: String
    ): RegisterGuardianAccountRequest {
        val selectedDateOfBirthDate = if (dateOfBirth != null) dateOfBirth!!.toDate() else null
        val formattedDateOfBirth = if (selectedDateOfBirthDate != null)
            DateTimeUtils.formatCompactDate(selectedDateOfBirthDate.time) else null
        gender = Gender.fromId(mBinding.genderGroup.checkedRadioButtonId)
        diabetesType = DiabetesType.fromId(mBinding.glucoseUnitsGroup.checkedRadioButtonId)

        val diabetesYear = mTellUsAboutDependentViewModel.getDiabetesDiagnosisYear()
        val diagnosisMonth = mTellUsAboutDependentViewModel.getDiagnosisMonth()

        // The guardian's names come from the intent extras, while the dependent's names come from
        // the arguments.
        val guardian = RegisterGuardianAccountRequest.Guardian()
        guardian.firstName = firstName
        guardian.lastName = lastName

        val request: RegisterGuardianAccountRequest = RegisterGuardianAccountRequest()
        request.mFirstName = dependentFirstName
        request.mLastName = dependentLastName
        request.mMiddleName = ""
        // Email and password are copied only when present in the intent, otherwise the request
        // keeps its defaults.
        email?.let { request.mEmail = it }
        password?.let { request.mPassword = it }
        request.mDateOfBirth = formattedDateOfBirth
        request.mGender = gender.apiValue
        request.mDiabetesType = diabetesType.key
        request.mGuardian = guardian
        request.mDiabetesDiagnosisYear = diabetesYear
        request.mDiabetesDiagnosisMonth = diagnosisMonth

        return request
    }

    /**
     * Without an email extra nothing is sent and no result is observed.
     */
    private fun registerDependent(
        language: String,
        country: String,
        dependentFirstname: String,
        dependentLastName: String
    ) {
        // The LiveData returned by the ViewModel is observed with this activity as owner, so the
        // result is handled only while the activity is active.
        email?.let { mTellUsAboutDependentViewModel.registerDependent(
            it,
            this.isOptIn,
            language,
            country,
            clinicCode,
            buildRegisterRequest(dependentFirstname, dependentLastName)
        ).observe(
            (this@TellUsAboutDependentActivity)
        ) { navigationCommand ->
            onRegistrationResult(
                dependentFirstname,
                dependentLastName,
                navigationCommand
            )
        } }
    }

    private fun onRegistrationResult(
        dependentFirstName: String, dependentLastName: String,
        errorResponse: RegistrationErrorResponse?
    ) {
        if (errorResponse != null) {
            registrationRequestData.setGender(gender)
            registrationRequestData.setUnit(diabetesType)
            DiabetesType.fromKey(diabetesType.key)

            registrationRequestData.setNotificationsEnabled(true)
            registrationRequestData.setTermsAccepted(true)

            val dateFormat = SimpleDateFormat(
                DATE_FORMAT,
                Locale.getDefault()
            )
            val date = dateOfBirth?.toDate()
            registrationRequestData.setRegion(if (date != null) dateFormat.format(date) else null)

            registrationRequestData.setFirstName(dependentFirstName)
            registrationRequestData.setLastName(dependentLastName)
            registrationRequestData.setMiddleName(email)
            registrationRequestData.setHeight(mTellUsAboutDependentViewModel.getDiagnosisMonth() ?: 0)
            registrationRequestData.setWeight(mTellUsAboutDependentViewModel.getDiabetesDiagnosisYear() ?: 0)
        }
    }

    /**
     * UI actions from the ViewModel are applied one by one as they are emitted.
     */
    private fun observeActionCommands(tellUsAboutDependentViewModel: DependentSignupViewModel) {
        tellUsAboutDependentViewModel.uiActions.observe(this) { actionCommand ->
            handleActionCommand(actionCommand)
        }
    }

    private fun handleActionCommand(actionCommand: DependentSignupUiAction) {
        when (actionCommand) {
            DependentSignupUiAction.HIDE_KEYBOARD -> hideKeyboard(mBinding.poctBinding)
            DependentSignupUiAction.SHOW_PROGRESS_DIALOG -> showLoadingDialog()
            DependentSignupUiAction.DISMISS_PROGRESS_DIALOG -> hideProgressDialog()
            DependentSignupUiAction.SHOW_DATE_PICKER_DIALOG -> showDatePickerDialog()
            DependentSignupUiAction.SHOW_CLINIC_INFO_DIALOG -> showClinicInfoDialog()
            DependentSignupUiAction.SHOW_CLINIC_CODE_ERROR -> showClinicCodeError()
            DependentSignupUiAction.HIDE_CLINIC_CODE_ERROR -> hideClinicCodeError()
            DependentSignupUiAction.CLEAR_CLINIC_INFO -> clearClinicInfo()
            // An error first dismisses the loading dialog so the error dialog is not shown
            // underneath it.
            DependentSignupUiAction.SHOW_ERROR_MESSAGE -> {
                hideProgressDialog()
                showErrorDialog()
            }
            DependentSignupUiAction.IS_SHOW_DIABETES_YEAR_OF_DIAGNOSIS_CLICKED ->
                showDiabetesYearDialog(mTellUsAboutDependentViewModel.getDiabetesDiagnosisYear())
            DependentSignupUiAction.SHOW_DIABETES_MONTH_OF_DIAGNOSIS -> showDiabetesMonthField()
            DependentSignupUiAction.HIDE_DIABETES_MONTH_OF_DIAGNOSIS -> hideDiabetesMonthError()
            DependentSignupUiAction.IS_SHOW_DIABETES_MONTH_OF_DIAGNOSIS_CLICKED ->
                showDiabetesMonthDialog(
                    mTellUsAboutDependentViewModel.getDiabetesDiagnosisYear(),
                    mTellUsAboutDependentViewModel.getDiagnosisMonth()
                )
            else -> Logger.warn("No command found: %s", actionCommand)
        }
    }

    private fun observeNavigationCommands(tellUsAboutDependentViewModel: DependentSignupViewModel) {
        tellUsAboutDependentViewModel.viewEvents.observe(this) { navigationCommand ->
            handleNavigationCommand(navigationCommand)
        }
    }

    /**
     * Back closes the screen; the signup click goes through the activated-button check in
     * submitSignup.
     */
    private fun handleNavigationCommand(command: DependentSignupEvent) {
        when (command) {
            DependentSignupEvent.BACK_ARROW_CLICK -> closeScreen()
            DependentSignupEvent.SIGNUP_BUTTON_CLICK -> submitSignup()
            else -> Logger.warn("No command found: %s", command)
        }
    }

    private fun observeClinicSearch() {
        mTellUsAboutDependentViewModel.clinicSearchResult.observe(this) { response ->
            handleClinicSearchResult(
                response
            )
        }
    }

    /**
     * A non-null response dismisses the loading dialog unless finishing and hands the clinic to
     * the ViewModel; a null response marks the code field with the code-not-needed message and
     * notifies the ViewModel.
     */
    private fun handleClinicSearchResult(response: ClinicSearchResponse?) {
        if (response != null) {
            if (!this@TellUsAboutDependentActivity.isFinishing) {
                dismissLoginDialog()
            }
            mTellUsAboutDependentViewModel.updateClinicInfo(response)
        } else {
            dismissLoginDialog()
            mBinding.codeInput.setState(CustomTextInputLayout.InputState.ERROR)
            mBinding.codeTitle.text = resources.getString(R.string.clinic_code_not_needed_message)
            mBinding.codeTitle.visibility = View.VISIBLE

            mTellUsAboutDependentViewModel.onSecondaryNavigationClick()
        }
    }

    private fun observeDobValidation() {
        mTellUsAboutDependentViewModel.dateValidation.observe(this) { message ->
            handleDobValidation(
                message
            )
        }
    }

    /**
     * Birth date messages style signUpInput2 and show errors in signUpInputTitleCaption.
     */
    private fun handleDobValidation(message: DisplayMessage) {
        val fieldTextInputLayout: CustomTextInputLayout = mBinding.signUpInput2
        val fieldErrorCustomTextView: CustomTextView = mBinding.signUpInputTitleCaption
        applyFieldDisplay(
            message,
            message.displayCommand,
            fieldTextInputLayout,
            fieldErrorCustomTextView
        )
    }

    private fun observeFirstNameValidation() {
        mTellUsAboutDependentViewModel.firstNameValidation.observe(this) { message ->
            handleFirstNameValidation(
                message
            )
        }
    }

    /**
     * First name messages style firstNameInput with errors in signUpInputTitle.
     */
    private fun handleFirstNameValidation(message: DisplayMessage) {
        val fieldTextInputLayout: CustomTextInputLayout = mBinding.firstNameInput
        val fieldErrorCustomTextView: CustomTextView = mBinding.signUpInputTitle
        applyFieldDisplay(
            message,
            message.displayCommand,
            fieldTextInputLayout,
            fieldErrorCustomTextView
        )
    }

    private fun observeLastNameValidation() {
        mTellUsAboutDependentViewModel.lastNameValidation.observe(this) { message ->
            handleLastNameValidation(
                message
            )
        }
    }

    /**
     * Last name messages style signUpInput with errors in signUpInputTitle2.
     */
    private fun handleLastNameValidation(message: DisplayMessage) {
        val fieldTextInputLayout: CustomTextInputLayout = mBinding.signUpInput
        val fieldErrorCustomTextView: CustomTextView = mBinding.signUpInputTitle2
        applyFieldDisplay(
            message,
            message.displayCommand,
            fieldTextInputLayout,
            fieldErrorCustomTextView
        )
    }

    private fun observeGuardianLogin() {
        mTellUsAboutDependentViewModel.guardianLoginResult.observe(this) { response ->
            handleGuardianLoginResult(
                response
            )
        }
    }

    /**
     * A null response is ignored; otherwise the user is saved with the response id, consent and
     * onboarding flags are set, units are loaded and registration analytics are logged before
     * navigating.
     */
    private fun handleGuardianLoginResult(response: GuardianLoginResponse?) {
        if (response != null) {
            registrationRequestData.setEmail(response.response?.guid)
            mTellUsAboutDependentViewModel.saveUser(this, registrationRequestData)
            mConsentService.setAccepted(true)
            mIsOnBoardingPreference.set(true)
            mHasShownWelcomePreference.set(false)
            mGlobalSettingsService.loadUnits(!mLocalizationService.showMeasureUnitC())

            dataRepository.logEvent(
                AnalyticsEvent.USER_REGISTRATION,
                AnalyticsKey.LANGUAGE_CODE, mCountryLanguageCodePreference.getValue()
            )
            // A non-empty clinic code is logged with its value; an empty one is tracked as a
            // skipped clinic connection instead.
            if (clinicCode.length > 0) {
                dataRepository.logEvent(
                    AnalyticsEvent.CLINIC_CODE,
                    dataRepository.newEvent()
                        .with(AnalyticsKey.CLINIC_CODE_VALUE, clinicCode)
                        .with(
                            AnalyticsKey.CLINIC_CODE_FROM,
                            AnalyticsValue.ACTION_TRUE.value
                        )
                        .build()
                )
            } else {
                analyticsTracker.trackAnalyticEvent(
                    RegistrationEvent.SkipClinicCodeConnection
                )
            }

            // Stores the guardian role before the token fetch, user property update and
            // navigation.
            mSelectedUserType.set(CareRole.Guardian.typeName)
            AppUtils2.fetchFirebaseToken(this)
            userDimensionService.setUserPropertyRegistration()
            onSignupNavigate()
        }
    }

    private fun observeAuthResult() {
        mTellUsAboutDependentViewModel.formState.observe(this) { formState ->
            handleAuthResult(
                formState
            )
        }
    }

    /**
     * Each form state update re-evaluates validity and toggles the save button's activated flag.
     */
    private fun handleAuthResult(formState: ReminderFlags) {
        mBinding.clinicSaveButton.setActivated(mTellUsAboutDependentViewModel.isFormValid(formState))
    }

    /**
     * Neutral and success always restyle the field; an error is shown only when the message value
     * is an Int resource id, otherwise the field is left unchanged.
     */
    private fun applyFieldDisplay(
        message: DisplayMessage,
        displayCommand: DisplayCommand,
        fieldTextInputLayout: CustomTextInputLayout,
        fieldErrorCustomTextView: CustomTextView
    ) {
        when (displayCommand) {
            DisplayCommand.DISPLAY_NEUTRAL -> showFieldNeutral(
                fieldTextInputLayout,
                fieldErrorCustomTextView
            )

            DisplayCommand.DISPLAY_ERROR -> {
                val messageValue: Any? = message.value
                if (messageValue is Int) {
                    showFieldError(
                        fieldTextInputLayout, fieldErrorCustomTextView,
                        messageValue
                    )
                }
            }

            DisplayCommand.DISPLAY_SUCCESS -> showFieldSuccess(
                fieldTextInputLayout,
                fieldErrorCustomTextView
            )
        }
    }

    /**
     * The "not sure" label is mapped to NOT_SURE_YEAR (-1); any other label must be numeric, since
     * toInt throws otherwise.
     */
    override fun onYearSelected(diabetesDiagnosisYear: String, isShowMonthOfDiagnosis: Boolean) {
        mBinding.signUpSubTitleText2Subcontent.setText(diabetesDiagnosisYear)
        mBinding.emailInput.setState(CustomTextInputLayout.InputState.SUCCESS)
        mTellUsAboutDependentViewModel.onDiagnosisYearSelected(
            if (diabetesDiagnosisYear == getString(R.string.not_sure))
                NOT_SURE_YEAR else diabetesDiagnosisYear.toInt(),
            isShowMonthOfDiagnosis
        )
    }

    /**
     * Shows the month label in the field and passes the numeric month to the ViewModel.
     */
    override fun onMonthOfDiagnosisSelected(
        monthOfDiagnosis: String,
        monthOfDiagnosisInInt: Int
    ) {
        mBinding.signUpSubTitleText2.setText(monthOfDiagnosis)
        mBinding.prefNameInput.setState(CustomTextInputLayout.InputState.SUCCESS)
        mTellUsAboutDependentViewModel.onDiagnosisMonthSelected(monthOfDiagnosisInInt)
    }

    companion object {
        private const val EMAIL_KEY = "EMAIL_KEY"
        private const val PASSWORD_KEY = "PASSWORD_KEY"
        private const val OPT_IN_KEY = "OPT_IN_KEY"
        private const val FIRST_NAME_KEY = "FIRST_NAME_KEY"
        private const val LAST_NAME_KEY = "LAST_NAME_KEY"
        private const val DIABETES_YEAR_OF_DIAGNOSIS = "DIABETES_YEAR_OF_DIAGNOSIS"
        private const val DIABETES_MONTH_OF_DIAGNOSIS = "DIABETES_MONTH_OF_DIAGNOSIS"
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

        // Year value sent when the user picks "not sure"
        private const val NOT_SURE_YEAR = -1

        /**
         * Writes the extras under the same keys the lazy properties read, so the two must stay in
         * step.
         */
        fun createIntent(
            context: Context,
            email: String, password: String,
            optIn: Boolean, firstName: String, lastName: String
        ): Intent {
            val intent = Intent(
                context,
                TellUsAboutDependentActivity::class.java
            )
            intent.putExtra(EMAIL_KEY, email)
            intent.putExtra(PASSWORD_KEY, password)
            intent.putExtra(OPT_IN_KEY, optIn)
            intent.putExtra(FIRST_NAME_KEY, firstName)
            intent.putExtra(LAST_NAME_KEY, lastName)
            return intent
        }
    }
}
