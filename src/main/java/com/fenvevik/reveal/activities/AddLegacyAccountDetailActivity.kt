/*
 * Collects missing account details for an account passed in through the intent: an email with its
 * confirmation, a date of birth, and a year and month of diagnosis. It then asks the view model to
 * update the profile. The activity observes the view model's view events, email events,
 * date-of-birth text, update errors and field-visibility state. Each handler reads the bound
 * inputs and calls isFormValid, which combines the email and age checks with the view model's own
 * check and sets the save button's activated state. Picks from the date picker, year dialog and
 * month dialog are written back into both the inputs and the view model. onCreate must inject,
 * bind and apply the intent data before setupObservers, because the observers read the view model
 * and the binding.
 */
package com.fenvevik.reveal.activities

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.ViewModelProviders
import app.analytics.events.LoginMissingInformationScreen.LoginMissingInformationScreenView
import app.analytics.events.TrackableEvent
import viewmodel.ViewModelFactory
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.login.LoginBaseActivity
import com.fenvevik.reveal.dialogs.DatePickerFragment
import com.fenvevik.reveal.dialogs.MonthOfDiagnosisDialog
import com.fenvevik.reveal.dialogs.YearOfDiagnosisDialog
import com.fenvevik.reveal.services.InputFieldErrorHelper
import com.fenvevik.reveal.services.SymbolResources
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.InputValidator
import com.fenvevik.reveal.views.CustomTextInputLayout
import app.databinding.AbstractFormBinding
import app.legacyaccount.viewmodel.AddLegacyAccountDetailViewModel
import app.legacyaccount.viewmodel.AddLegacyAccountDetailViewModel.EmailEvent.*
import app.legacyaccount.viewmodel.AddLegacyAccountDetailViewModel.UpdateProfileError
import app.legacyaccount.viewmodel.AddLegacyAccountDetailViewModel.ViewEvent.*
import summary.AddLegacyInfoIntentData
import summary.AddLegacyInfoIntentDataParser
import app.clinicdata.UserProfileStore
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * FragmentOnAttachListener lets DatePickerFragment instances get their callbacks when they attach.
 * The two dialog listener interfaces bring year and month picks back through onYearSelected and
 * onMonthOfDiagnosisSelected.
 */
open class AddLegacyAccountDetailActivity : LoginBaseActivity(), FragmentOnAttachListener,
    YearOfDiagnosisDialog.YearOfDiagnosisListener,
    MonthOfDiagnosisDialog.MonthOfDiagnosisListener {

    /**
     * Set by startupComponent in onCreate and used to build the view model, so it must be injected
     * before ViewModelProviders.of reads it.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * Builds per-field validation bundles and updates the save button from them in validateEmail,
     * validateConfirmEmail and the date-of-birth observer.
     */
    @Inject
    lateinit var mCustomFieldValidationService: InputFieldErrorHelper
    private lateinit var legacyAccountViewModel: AddLegacyAccountDetailViewModel

    private lateinit var binding: AbstractFormBinding
    /**
     * Year of diagnosis from the intent, where -1 means none selected. It is read only in
     * setupObservers to prefill the fifth input.
     */
    private var yearOfDiagnosis: Int = -1
    private lateinit var addLegacyInfoIntentData: AddLegacyInfoIntentData
    /**
     * Date last picked in the date picker. It stays null until the picker callback runs, and
     * getAgeAtDiagnosisCode prefers it over the view model's date.
     */
    private var localDate: LocalDate? = null

    /**
     * Supplies the subtitle text in onCreate from a string resource id.
     */
    @Inject
    lateinit var sensitiveStringInterface: SymbolResources

    /**
     * Passed to the picker from the SHOW_DATE_PICKER_DIALOG branch, and dismisses whichever dialog
     * it is given.
     */
    private val dismissListener = DialogInterface.OnDismissListener { dialog -> dialog?.dismiss() }

    /**
     * Shared by the picker shown from observeUiEvents and by any DatePickerFragment attached
     * through onAttachFragment, so a picked date reaches the view model either way.
     */
    private val datePickerListener = object : DialogUtils.DateSelectionListener() {
        override fun onDateSelected(selectedDate: LocalDate) {
            legacyAccountViewModel.selectDateOfBirth(selectedDate)
            // Stored so that getAgeAtDiagnosisCode checks this date first.
            localDate = selectedDate
        }
    }

    /**
     * Check if Diagnose year is valid or not: it needs four digits and must not be before the
     * birth year. Returns null while no date of birth is known.
     */

    private fun isYearValid(diagnosisYear: Int): Boolean? {
        // With birth year 1990, 2005 gives true, 1985 gives false because it is before birth, and
        // 205 gives false because it has three digits. With no date of birth the result is null,
        // and callers comparing it with true treat that as not valid.
        return legacyAccountViewModel.dateOfBirth?.year?.let { birthYear ->
            diagnosisYear.toString().length == 4 && diagnosisYear >= birthYear
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so that fragments restored there, such as a date picker
        // after recreation, also pass through onAttachFragment and get their callbacks back.
        supportFragmentManager.addFragmentOnAttachListener(this)
        super.onCreate(savedInstanceState)
        // Must come before the view model lookup, because mViewModelFactory is lateinit and throws
        // if it is read before being set.
        startupComponent.injectAddLegacyAccountDetailActivity(this)
        legacyAccountViewModel =
            ViewModelProviders.of(this, mViewModelFactory).get(AddLegacyAccountDetailViewModel::class.java)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_add_legacy_account_detail
        )

        // Hands the view model to the layout's binding expressions.
        binding.setViewModel(legacyAccountViewModel)

        // The parsed account is later passed to updateProfile, and its typeName is used by the age
        // check.
        addLegacyInfoIntentData = AddLegacyInfoIntentDataParser(this).parse()
        yearOfDiagnosis = addLegacyInfoIntentData.diabetesDiagnosisYear

        binding.subtitleText.text = sensitiveStringInterface.getSymbolName(R.string.Login_CreateAccount_Tagline)
        // Applied before setupObservers, which reads legacyAccountViewModel.dateOfBirth through
        // isYearValid.
        legacyAccountViewModel.applyIntentData(addLegacyInfoIntentData)

        setupObservers()
    }

    private fun setupObservers() {
        // Prefills the diagnosis-year field once. With birth year 1990, a year of 2005 is shown
        // and marked SUCCESS, and -1 shows the no-year text, also marked SUCCESS. A year of 1985,
        // or any year while no date of birth is known, leaves the field untouched.
        binding.fifthInputLayout.editText?.let { inputEditText ->
            if (isYearValid(yearOfDiagnosis) == true) {
                inputEditText.setText(yearOfDiagnosis.toString())
                binding.fifthInputLayout.setState(CustomTextInputLayout.InputState.SUCCESS)
            } else if (yearOfDiagnosis == -1) {
                // -1 stands for "no year of diagnosis selected"
                inputEditText.setText(R.string.DiabetesOnboarding_NoYearOfDiagSelected_Button)
                binding.fifthInputLayout.setState(CustomTextInputLayout.InputState.SUCCESS)
            }
        }

        // Each observer uses this activity as lifecycle owner, so events arrive only while the
        // activity is started.
        observeUiEvents(legacyAccountViewModel)
        observeEmailEvents(legacyAccountViewModel)
        observeDateOfBirth(legacyAccountViewModel)
        observeErrorMessage(legacyAccountViewModel)
        observeFieldVisibility(legacyAccountViewModel)
    }

    /**
     * Checking the form before showing the loading dialog means an invalid form never shows a
     * spinner. The text of phoneInput is then copied into the view model as the email, and the
     * profile update runs with a store built from this activity and the account from the intent.
     */
    private fun onContinueClicked() {
        if (!isFormValid())
            return
        showLoadingDialog()
        val isSignUpFormValid = isFormValid()
        if (isSignUpFormValid) {
            legacyAccountViewModel.setEmailValue(binding.phoneInput.text.toString())
        }
        val userProfileStore = UserProfileStore(this)
        legacyAccountViewModel.updateProfile(userProfileStore, addLegacyInfoIntentData.account, errorHandler)
    }

    private fun openPrivacyPolicy() {
        OTRWebActivity.openPrivacyLink(this)
    }

    private fun openTermsOfUse() {
        OTRWebActivity.openTermsOfUseLink(this)
    }

    private fun showMonthOfDiagnosisDialog(
        diabetesDiagnosisYear: Int?,
        diabetesDiagnosisMonth: Int?
    ) {
        // The month dialog is built only when a date of birth exists. Without one,
        // monthOfDiagnosisDialog is null and both safe calls below do nothing.
        val userDateOfBirth = legacyAccountViewModel.dateOfBirth ?: null

        val monthOfDiagnosisDialog = userDateOfBirth?.let {
            MonthOfDiagnosisDialog(this, it)
        }
        val data = Bundle()
        // A null year or month is sent to the dialog as 0.
        data.putInt("DIABETES_YEAR_OF_DIAGNOSIS", diabetesDiagnosisYear ?: 0)
        data.putInt("DIABETES_MONTH_OF_DIAGNOSIS", diabetesDiagnosisMonth ?: 0)
        monthOfDiagnosisDialog?.setArguments(data)
        monthOfDiagnosisDialog?.show(
            supportFragmentManager,
            "DiabetesMonthOfDiagnosisDialog"
        )
    }

    /**
     * With no date of birth in the view model, one is parsed from the stored profile's region
     * value using the "yyyy-MM-dd HH:mm:ss" pattern. Joda's LocalDate.parse throws if that value
     * is in any other format.
     */
    private fun showYearOfDiagnosisDialog(diabetesDiagnosisYear: Int?) {
        if (legacyAccountViewModel.dateOfBirth == null) {
            legacyAccountViewModel.setDateOfBirthValue(
                LocalDate.parse(
                    UserProfileStore(this).getProfile().region,
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                )
            )
        }
        val userDateOfBirth = legacyAccountViewModel.dateOfBirth ?: null
        // The dialog is built from the birth year. With no date of birth it stays null and nothing
        // is shown.
        val location = userDateOfBirth?.year?.let { userBirthYear ->
            YearOfDiagnosisDialog(this, userBirthYear)
        }
        val data = Bundle()
        data.putInt("DIABETES_YEAR_OF_DIAGNOSIS", diabetesDiagnosisYear ?: 0)
        location?.setArguments(data)
        location?.show(
            supportFragmentManager,
            "DiabetesYearOfDiagnosisDialog"
        )
    }

    /**
     * Called back by YearOfDiagnosisDialog. A new year empties addressInput and sets
     * fourthInputLayout to NEUTRAL, so a month picked for an earlier year is dropped.
     */
    override fun onYearSelected(yearOfDiagnosis: String, isShowMonthOfDiagnosis: Boolean) {
        binding.zipInput.setText(yearOfDiagnosis)
        binding.fifthInputLayout.setState(CustomTextInputLayout.InputState.SUCCESS)
        binding.addressInput.setText(null)
        binding.fourthInputLayout.setState(CustomTextInputLayout.InputState.NEUTRAL)
        // "2005" becomes 2005, and the no-year label text becomes -1, matching the sentinel
        // checked in setupObservers. Any other non-numeric text would make toInt throw
        // NumberFormatException.
        val diabetesDiagnosisYear = if (yearOfDiagnosis ==
            getString(R.string.DiabetesOnboarding_NoYearOfDiagSelected_Button)
        ) {
            -1
        } else {
            yearOfDiagnosis.toInt()
        }

        legacyAccountViewModel.setDiagnosisYearAndShowMonth(
            diabetesDiagnosisYear, isShowMonthOfDiagnosis
        )

        // Called only for its side effect of refreshing the save button's activated state; the
        // result is ignored.
        isFormValid()
    }

    /**
     * Shows the month name in addressInput, stores its number in the view model and refreshes the
     * save button.
     */
    override fun onMonthOfDiagnosisSelected(monthOfDiagnosis: String, monthOfDiagnosisInInt: Int) {
        binding.addressInput.setText(monthOfDiagnosis)
        binding.fourthInputLayout.setState(CustomTextInputLayout.InputState.SUCCESS)
        legacyAccountViewModel.setDiabetesDiagnosisMonthValue(monthOfDiagnosisInInt)
        isFormValid()
    }

    private fun getEmailMatchCode(): Int {
        // trim with it <= ' ' strips spaces and control characters from both ends of both values
        // before they are compared. isFormValid counts only 0 as a match.
        val emailStr = binding.thirdInputLayout.editText?.text.toString().trim { it <= ' ' }
        val confirmEmailStr = binding.firstInputLayout.editText?.text.toString().trim { it <= ' ' }
        return InputValidator.validateConfirmField(true, emailStr, confirmEmailStr)
    }

    fun getEmailValidationCode(): Int {
        // Unlike getEmailMatchCode, the text is not trimmed here. isFormValid counts only 0 as
        // valid.
        return InputValidator.validateEmailRequired(binding.thirdInputLayout.editText?.text.toString())
    }

    fun getAgeAtDiagnosisCode(): Int {
        // localDate is set only by the date picker callback, so a date of birth loaded from intent
        // or profile is taken from the view model; with neither, this gives -1. isFormValid treats
        // -1 as invalid, and only 0 counts as valid.
        return (localDate ?: legacyAccountViewModel.dateOfBirth)?.let { mAgeValidationService.getBirthDateErrorForUserType(addLegacyInfoIntentData.account.typeName, it) } ?: -1
    }

    /**
     * Example: an email code of 0, a match code of 0 and an age code of 0 pass true for both
     * flags, but the final answer still comes from the view model's isFormValid. Setting
     * saveButton.isActivated here means every caller refreshes the button, even one that ignores
     * the return value.
     */
    private fun isFormValid(): Boolean {
        val emailValidationCode = getEmailValidationCode()
        val emailMatchCode = getEmailMatchCode()
        val emailValid = (emailValidationCode == 0 && emailMatchCode == 0)
        val ageAtDiagnosisCodeValid = getAgeAtDiagnosisCode() == 0
        val isValid = legacyAccountViewModel.isFormValid(emailValid, ageAtDiagnosisCodeValid)
        binding.saveButton.isActivated = isValid
        return isValid
    }

    /**
     * Runs on each EMAIL_TEXT_CHANGE. Both email fields are rebuilt, the email with thirdLabel and
     * the confirmation with titleText, because editing the email can turn a matching confirmation
     * into a mismatch.
     */
    private fun validateEmail() {
        val emailValidationCode = getEmailValidationCode()
        val emailValidationBundle = mCustomFieldValidationService.createBundle(
            binding.thirdInputLayout,
            emailValidationCode,
            binding.thirdLabel
        )
        val emailMatchCode = getEmailMatchCode()
        val confirmEmailValidationBundle = mCustomFieldValidationService.createBundle(
            binding.firstInputLayout,
            emailMatchCode,
            binding.titleText
        )
        val status = isFormValid()
        mCustomFieldValidationService.updateConfirmButton(
            emailValidationBundle,
            confirmEmailValidationBundle,
            status,
            binding.saveButton
        )
    }

    /**
     * On CONFIRM_EMAIL_CHANGE only the confirmation bundle is rebuilt, since the email itself has
     * not changed.
     */
    private fun validateConfirmEmail() {
        val emailMatchCode = getEmailMatchCode()
        val confirmEmailValidationBundle = mCustomFieldValidationService.createBundle(
            binding.firstInputLayout,
            emailMatchCode,
            binding.titleText
        )

        val status = isFormValid()
        mCustomFieldValidationService.updateSignupButton(confirmEmailValidationBundle, status, binding.saveButton)
    }

    /**
     * Dismisses the login dialog and marks both email fields ERROR. The message is shown under the
     * email field and in an alert.
     */
    private fun showEmailAlreadyExistsError() {
        dismissLoginDialog()
        val userDuplicateMessage = getString(R.string.Login_OriginalLogin_SignupScreen_EmailAddressInvalidMessage)
        binding.thirdInputLayout.setState(CustomTextInputLayout.InputState.ERROR)
        binding.thirdLabel.visibility = View.VISIBLE
        binding.thirdLabel.text = userDuplicateMessage
        binding.firstInputLayout.setState(CustomTextInputLayout.InputState.ERROR)
        DialogUtils.showSafeAlert(this, userDuplicateMessage)
    }

    override fun currentAnalyticsEvent(): TrackableEvent {
        return LoginMissingInformationScreenView
    }

    /**
     * Records a successful result with the view model once login is ready.
     */
    override fun onLoginReady() {
        legacyAccountViewModel.logAddLegacyAccountResult(true)
    }

    /**
     * Covers DatePickerFragment instances that attach without going through
     * showDatePickerFragment, including ones restored after recreation. Each gets
     * datePickerListener, and dismissing it clears focus from the date-of-birth field.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is DatePickerFragment) {
            fragment.setCallback(datePickerListener)
            fragment.setDismissListener(DialogInterface.OnDismissListener {
                binding.secondInputLayout.editText?.clearFocus()
            })
        }
    }

    private fun observeEmailEvents(legacyViewModel: AddLegacyAccountDetailViewModel) {
        // The when has no else branch, so any other email event is ignored.
        legacyViewModel.emailEvents.observe(this@AddLegacyAccountDetailActivity, { event ->
            when (event) {
                EMAIL_TEXT_CHANGE -> validateEmail()
                CONFIRM_EMAIL_CHANGE -> validateConfirmEmail()
                EMAIL_ALREADY_EXISTS -> showEmailAlreadyExistsError()
            }
        })
    }

    private fun observeDateOfBirth(legacyViewModel: AddLegacyAccountDetailViewModel) {
        // Each change to the date text refills emailInput. It then rebuilds the date field's
        // bundle from the age code and firstLabel, and updates the save button with a fresh
        // isFormValid result.
        legacyViewModel.dateOfBirthText.observe(this@AddLegacyAccountDetailActivity, { dateOfBirth ->
            binding.emailInput.setText(dateOfBirth)
            mCustomFieldValidationService.updateButtonState(
                mCustomFieldValidationService.createBundle(binding.secondInputLayout, getAgeAtDiagnosisCode(), binding.firstLabel),
                binding.saveButton, isFormValid(), false)
        })
    }

    private fun observeErrorMessage(legacyViewModel: AddLegacyAccountDetailViewModel) {
        legacyViewModel.updateProfileErrors.observe(this@AddLegacyAccountDetailActivity, { error ->
            when (error) {
                is UpdateProfileError.UpdateProfileAPIError -> {
                    DialogUtils.showStringAlert(
                        this,
                        error?.error ?: getString(R.string.Global_GenericMessages_UnknownError_MessageBodyText),
                        R.string.DailyCheck_RangeLockScreen_Button, null)
                    dismissLoginDialog()
                }
            }
        })
    }
    private fun observeUiEvents(legacyViewModel: AddLegacyAccountDetailViewModel) {
        legacyViewModel.viewEvents.observe(this@AddLegacyAccountDetailActivity, { result ->
            when (result) {
                TERMS_OF_USE_CLICK -> openTermsOfUse()
                PRIVACY_POLICY_CLICK -> openPrivacyPolicy()
                CONTINUE_BUTTON_CLICK -> {
                    onContinueClicked()
                }
                YEAR_OF_DIAGNOSIS_CLICK -> showYearOfDiagnosisDialog(
                    legacyAccountViewModel.diabetesDiagnosisYear)
                MONTH_OF_DIAGNOSIS_CLICKED -> showMonthOfDiagnosisDialog(
                    legacyAccountViewModel.diabetesDiagnosisYear,
                    legacyAccountViewModel.diabetesDiagnosisMonth
                )
                // These two selections only refresh the save button through isFormValid.
                GENDER_SELECTED -> isFormValid()
                DIABETES_SELECTED -> isFormValid()
                UPDATE_PROFILE_SUCCESS -> {
                    completeLoginWithoutLegacy()
                }
                SHOW_DATE_PICKER_DIALOG -> {
                    // The picker opens at the current date of birth, or at today when none is
                    // known.
                    val userDateOfBirth = legacyViewModel.dateOfBirth ?: LocalDate.now()
                    DialogUtils.showDatePickerFragment(this, userDateOfBirth, datePickerListener, dismissListener)
                }
            }
        })
    }
    /**
     * Every flag except isMuted only ever shows fields, so a field that was shown stays visible
     * even if a later state clears its flag. fourthInputLayout alone follows isMuted both ways and
     * is hidden when it is false.
     */
    private fun observeFieldVisibility(legacyAccountViewModel: AddLegacyAccountDetailViewModel) {
        legacyAccountViewModel.validationState.observe(this, { fields ->
            fields.apply {
                if (isConnected){
                    binding.thirdInputLayout.visibility = View.VISIBLE
                    binding.firstInputLayout.visibility = View.VISIBLE
                }
                if (isPaired) {
                    // TYPE_NULL raw input marks the date-of-birth field as not typed into, so the
                    // date comes from the picker instead.
                    binding.secondInputLayout.editText?.setRawInputType(InputType.TYPE_NULL)
                    binding.secondInputLayout.visibility = View.VISIBLE
                }
                if (isEnabled){
                    binding.groupSecondary.visibility = View.VISIBLE
                    binding.seventhLabel.visibility = View.VISIBLE

                }
                if (isVisible){
                    binding.groupPrimary.visibility = View.VISIBLE
                    binding.sixthLabel.visibility = View.VISIBLE
                }
                if (isAlerted)
                    binding.fifthInputLayout.visibility = View.VISIBLE

                if (isMuted) {
                    binding.fourthInputLayout.visibility = View.VISIBLE
                } else {
                    binding.fourthInputLayout.visibility = View.GONE
                }
            }
        })
    }
}
