/*
 * Backs a guardian signup form. Text-change callbacks store field values and run InputValidator
 * checks, and each check publishes a DisplayMessage for its field and flips one flag on a single
 * shared NotificationFlags instance, which is republished through signupValidity. onSubmitClick
 * checks those flags with isFormValid, then launches a coroutine that asks GuardianUserService
 * whether the email is taken and posts the outcome to emailExistsResult and screenEvents. Click
 * handlers record analytics events and post UiAction values for the screen to act on. The email
 * and password checks also re-run their confirm-field checks, so editing either side keeps the
 * match state current.
 */
package dalrania

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsTracker
import app.analytics.events.RegistrationEvent
import display.DisplayCommand
import display.DisplayMessage
import app.model.CareRole
import app.model.NotificationFlags
import com.fenvevik.reveal.entities.ResultEnvelope
import com.fenvevik.reveal.models.HcpDependentDataRequestModel
import com.fenvevik.reveal.services.GuardianUserService
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.services.SymbolResources
import com.fenvevik.reveal.services.retrowrapper.Failure
import com.fenvevik.reveal.services.retrowrapper.Success
import com.fenvevik.reveal.utils.InputValidator
import com.fenvevik.reveal.views.ActiveHtmlTextView
import kotlinx.coroutines.launch
import viewmodel.SingleEventLiveData

/**
 * Implements UrlClickListener so that links inside ActiveHtmlTextView reach onUrlClick; the screen
 * reads the LiveData fields, which the callbacks below update.
 */
class DalraNiaViewModel constructor(
   val mAnalyticsService: AnalyticsTracker,
   private val mLocalizationService: RemoteConfigService,
   private val sensitiveStringInterface: SymbolResources,
   private val mGuardianUserService: GuardianUserService
) : ViewModel(), ActiveHtmlTextView.UrlClickListener {

   /**
    * Carries requests from click handlers; the screen decides what each UiAction does.
    */
   val uiActions = SingleEventLiveData<UiAction>()
   /**
    * Only loadPromotionalLinkText posts to this, and it posts false when the opt-in check fails;
    * nothing here posts true.
    */
   val localizationEnabled = SingleEventLiveData<Boolean>()
   /**
    * This class only sets it to true, in onEmailChanged; isFormValid stops requiring the
    * confirm-email flag while it holds false.
    */
   val emailAvailable = SingleEventLiveData<Boolean>()
   val screenEvents = SingleEventLiveData<ScreenEvent>()
   val firstName: String = ""
   val lastName: String = ""
   /**
    * Public and settable, and read by validateEmailPair whenever the confirm field changes.
    */
   var email: String = ""
   var confirmEmail: String = ""
      private set
   var password: String = ""
      private set
   var confirmPassword: String = ""
      private set
   /**
    * Kept between calls to loadPromotionalLinkText.
    */
   private var promotionalLinkText: String = ""
   var pendingValue: String? = ""
   /**
    * While true, onEmailChanged does not touch emailAvailable.
    */
   var pristine = true
   var hcpDependentDataRequest: HcpDependentDataRequestModel? = null

   /**
    * Guardian signup Notification state flags
    */
   private val formValidity = NotificationFlags()

   /**
    * Guardian signup state observable LiveData used to display state. Has both the error message and
    * state of the element
    */
   private val _firstNameState = MutableLiveData<DisplayMessage>()
   val firstNameState: LiveData<DisplayMessage>
      get() = _firstNameState

   private val _lastNameState = MutableLiveData<DisplayMessage>()
   val lastNameState: LiveData<DisplayMessage>
      get() = _lastNameState

   private val _emailState = MutableLiveData<DisplayMessage>()
   val emailState: LiveData<DisplayMessage>
      get() = _emailState

   private val _confirmEmailState = MutableLiveData<DisplayMessage>()
   val confirmEmailState: LiveData<DisplayMessage>
      get() = _confirmEmailState

   private val _passwordState = MutableLiveData<DisplayMessage>()
   val passwordState: LiveData<DisplayMessage>
      get() = _passwordState

   private val _confirmPasswordState = MutableLiveData<DisplayMessage>()
   val confirmPasswordState: LiveData<DisplayMessage>
      get() = _confirmPasswordState

   /**
    * Guardian signup enabling states LiveData used to validate the state of the signup flow
    */
   private val _signupValidity = MutableLiveData<NotificationFlags>()
   /**
    * Every emission carries the same formValidity object, so an observer holding an earlier value
    * also sees later flag changes.
    */
   val signupValidity: LiveData<NotificationFlags>
      get() = _signupValidity

   /**
    * Guardian signup form validation result LiveData used to validate the email is taken or not
    */
   private val _emailExistsResult = MutableLiveData<ResultEnvelope?>()
   val emailExistsResult: LiveData<ResultEnvelope?>
      get() = _emailExistsResult

   /**
    * Action to validate the confirm email fields
    */
   private fun validateEmailPair(email: String, confirmEmail: String) {
      // The first argument is true here and false in validatePasswordPair. Result 0 is a match and
      // sets isBadgeEnabled; 2132017218 gives a neutral state; any other code becomes the error
      // message and clears the flag.
      val retVal = InputValidator.validateConfirmField(true, email, confirmEmail)
      if (retVal == 0) {
         _confirmEmailState.setValue(DisplayMessage(DisplayCommand.DISPLAY_SUCCESS, null))
         formValidity.isBadgeEnabled = true
         _signupValidity.setValue(formValidity)
      } else if (retVal != 0 && retVal != 2132017218) {
         _confirmEmailState.setValue(DisplayMessage(DisplayCommand.DISPLAY_ERROR, retVal))
         formValidity.isBadgeEnabled = false
         _signupValidity.setValue(formValidity)
      } else {
         _confirmEmailState.setValue(DisplayMessage(DisplayCommand.DISPLAY_NEUTRAL, null))
      }
   }

   /**
    * Action to validate the confirm password fields
    */
   private fun validatePasswordPair(password: String, confirmPassword: String) {
      // Same three-way outcome as the email pair, driving isLightEnabled instead.
      val retVal = InputValidator.validateConfirmField(false, password, confirmPassword)
      if (retVal == 0) {
         _confirmPasswordState.setValue(DisplayMessage(DisplayCommand.DISPLAY_SUCCESS, null))
         formValidity.isLightEnabled = true
         _signupValidity.setValue(formValidity)
      } else if (retVal != 0 && retVal != 2132017218) {
         _confirmPasswordState.setValue(DisplayMessage(DisplayCommand.DISPLAY_ERROR, retVal))
         formValidity.isLightEnabled = false
         _signupValidity.setValue(formValidity)
      } else {
         _confirmPasswordState.setValue(DisplayMessage(DisplayCommand.DISPLAY_NEUTRAL, null))
      }
   }

   /**
    * Action to validate the single email field
    */
   private fun validateEmail(email: String) {
      // Re-checks the match against the stored confirmEmail before checking the address itself, so
      // changing the email after confirming it updates isBadgeEnabled.
      validateEmailPair(email, confirmEmail)

      // Result 0 sets isSoundEnabled, 2132017218 is neutral and leaves the flag as it was, and any
      // other code is shown as the error and clears it.
      val validation = InputValidator.validateEmailRequired(email)
      if (validation == 0) {
         _emailState.setValue(DisplayMessage(DisplayCommand.DISPLAY_SUCCESS, null))
         formValidity.isSoundEnabled = true
         _signupValidity.setValue(formValidity)
      } else if (validation != 0 && validation != 2132017218) {
         _emailState.setValue(DisplayMessage(DisplayCommand.DISPLAY_ERROR, validation))
         formValidity.isSoundEnabled = false
         _signupValidity.setValue(formValidity)
      } else {
         _emailState.setValue(DisplayMessage(DisplayCommand.DISPLAY_NEUTRAL, null))
      }
   }

   /**
    * Action to validate the firstname field
    */
   private fun validateFirstName(firstName: String) {
      // Any non-zero result from validateShortText, including 2132017218, is shown as an error and
      // clears isLockScreenEnabled.
      val retVal =
         InputValidator.validateShortText(2132017447, firstName)
      if (retVal == 0) {
         _firstNameState.setValue(DisplayMessage(DisplayCommand.DISPLAY_SUCCESS, null))
         formValidity.isLockScreenEnabled = true
         _signupValidity.setValue(formValidity)
      } else if (retVal != 0) {
         _firstNameState.setValue(DisplayMessage(DisplayCommand.DISPLAY_ERROR, retVal))
         formValidity.isLockScreenEnabled = false
         _signupValidity.setValue(formValidity)
      } else {
         _firstNameState.setValue(DisplayMessage(DisplayCommand.DISPLAY_NEUTRAL, null))
      }
   }

   /**
    * Action to validate the lastname field
    */
   private fun validateLastName(lastName: String) {
      // Like the first name check, but it drives isVibrateEnabled and passes a different first
      // argument.
      val retVal = InputValidator.validateShortText(2132017454, lastName)
      if (retVal == 0) {
         _lastNameState.setValue(DisplayMessage(DisplayCommand.DISPLAY_SUCCESS, null))
         formValidity.isVibrateEnabled = true
         _signupValidity.setValue(formValidity)
      } else if (retVal != 0) {
         _lastNameState.setValue(DisplayMessage(DisplayCommand.DISPLAY_ERROR, retVal))
         formValidity.isVibrateEnabled = false
         _signupValidity.setValue(formValidity)
      } else {
         _lastNameState.setValue(DisplayMessage(DisplayCommand.DISPLAY_NEUTRAL, null))
      }
   }

   /**
    * Action to validate the password field
    */
   private fun validatePassword(password: String) {
      // Re-checks the stored confirmPassword against the new password first, keeping
      // isLightEnabled in step with edits to either field.
      validatePasswordPair(password, confirmPassword)

      // Result 0 sets isBannerEnabled, 2132017218 is neutral and leaves the flag alone, and any
      // other code is the error shown.
      val retVal = InputValidator.validatePassword(password)
      if (retVal == 0) {
         _passwordState.setValue(DisplayMessage(DisplayCommand.DISPLAY_SUCCESS, null))
         formValidity.isBannerEnabled = true
         _signupValidity.setValue(formValidity)
      } else if (retVal != 0 && retVal != 2132017218) {
         _passwordState.setValue(DisplayMessage(DisplayCommand.DISPLAY_ERROR, retVal))
         formValidity.isBannerEnabled = false
         _signupValidity.setValue(formValidity)
      } else {
         _passwordState.setValue(DisplayMessage(DisplayCommand.DISPLAY_NEUTRAL, null))
      }
   }

   /**
    * Validate full guardian form when check if guardian email is already taken
    * @param it
    */
   fun isFormValid(it: NotificationFlags): Boolean {
      // Requires the five field flags plus isSilent from the checkbox. isBadgeEnabled, the
      // confirm-email match, is skipped only when emailAvailable holds false; a null
      // emailAvailable, as before any value is set, takes the stricter branch.
      return if (emailAvailable.value == false) {
         return it.isVibrateEnabled && it.isSoundEnabled && it.isLightEnabled && it.isBannerEnabled && it.isLockScreenEnabled && it.isSilent
      } else it.isVibrateEnabled && it.isSoundEnabled && it.isLightEnabled && it.isBadgeEnabled && it.isBannerEnabled && it.isLockScreenEnabled && it.isSilent
   }

   /**
    * Check if guardian email is already taken or not
    * @param email
    * @param userType
    */
   fun observeEmailAlreadyExist(email: String, userType: String): LiveData<ResultEnvelope?> {
      // Returns emailExistsResult at once while the coroutine runs, so callers must observe it
      // instead of reading its value right away.
      viewModelScope.launch {
         when (val result = mGuardianUserService.getGuardianEmailExist(email, userType)) {
            is Success -> {
               val resultResponse = result.get() as ResultEnvelope
               // A true result means the address is taken; only then is the in-use event tracked,
               // but the envelope is posted either way.
               if (resultResponse.response != null && resultResponse.response!!.result) {
                  mAnalyticsService.trackAnalyticEvent(RegistrationEvent.SignupEmailInUseError)
               }
               _emailExistsResult.postValue(resultResponse)
               screenEvents.postValue(ScreenEvent.DISMISS_PROGRESS_DIALOG)
            }
            is Failure -> {
               // Failure posts null so observers can tell it apart from a real response.
               _emailExistsResult.postValue(null)
               screenEvents.postValue(ScreenEvent.SHOW_ERROR_MESSAGE)
            }
         }
      }
      return emailExistsResult
   }


   fun onBackClick() {
      // The analytics event is sent before the screen is asked to go back.
      mAnalyticsService.trackAnalyticEvent(RegistrationEvent.SignupGuardianAccountBack)
      uiActions.postValue(UiAction.BACK)
   }

   fun onCheckboxChanged(checked: Boolean) {
      // The checkbox state is the isSilent flag that isFormValid requires in both branches.
      formValidity.isSilent = checked
      _signupValidity.setValue(formValidity)
   }

   fun onShowConfirmPasswordClick() {
      uiActions.postValue(UiAction.SHOW_CONFIRM_PASSWORD)
   }

   fun onShowPasswordClick() {
      uiActions.postValue(UiAction.SHOW_PASSWORD)
   }

   fun onConfirmEmailChanged(etConfirmEmail: CharSequence) {
      // Stored before validating so later calls to validateEmail compare against this value.
      confirmEmail = etConfirmEmail.toString()

      validateEmailPair(email, confirmEmail)
   }

   fun onConfirmPasswordChanged(etConfirmPassword: CharSequence) {
      confirmPassword = etConfirmPassword.toString()
      validatePasswordPair(password, etConfirmPassword.toString())
   }

   fun onSubmitClick(email: String) {
      // The keyboard is hidden on every submit, including invalid ones, which post nothing more.
      screenEvents.postValue(ScreenEvent.HIDE_KEYBOARD)
      if (isFormValid(formValidity)) {
         screenEvents.postValue(ScreenEvent.SHOW_PROGRESS_DIALOG)
         mAnalyticsService.trackAnalyticEvent(RegistrationEvent.SignupGuardianAccountContinue)
         // The return value is ignored; results reach the screen through emailExistsResult and
         // screenEvents.
         observeEmailAlreadyExist(
            email,
            CareRole.Guardian.typeName
         )
      }
   }

   fun onEmailChanged(etEmail: CharSequence) {
      // Compared before the assignment below. Once pristine is false, editing to a different
      // address sets emailAvailable to true, so isFormValid requires the confirm-email match
      // again.
      if (email != etEmail.toString() && !pristine) {
         emailAvailable.value = true
      }

     this.email = etEmail.toString()
      // This reads the property just assigned, since the parameter is named etEmail.
      validateEmail(email)
   }

   fun onFirstNameChanged(firstName: CharSequence) {
      // The name is only validated here, not stored.
      validateFirstName(firstName.toString())
   }

   fun onLastNameChanged(lastName: CharSequence) {
      validateLastName(lastName.toString())
   }

   fun onPasswordChanged(etPassword: CharSequence) {
      // Stored so that validatePasswordPair, when called from onConfirmPasswordChanged, pairs
      // against the latest password.
      password = etPassword.toString()

      validatePassword(etPassword.toString())
   }

   fun onPromotionalLinkClick() {
      mAnalyticsService.trackAnalyticEvent(RegistrationEvent.ViewOptinContent)
      uiActions.postValue(UiAction.PROMOTIONAL_LINK_CLICK)
   }

   fun loadPromotionalLinkText(): String {
      // On opt-in the text is fetched with getSymbolName and stored.
      if (mLocalizationService.isMarcomOptIn()) {
         promotionalLinkText =
            sensitiveStringInterface.getSymbolName(2132018548)
      } else {
         // On this path the stored text is returned unchanged, whatever an earlier call left in
         // it.
         localizationEnabled.postValue(false)
      }
      return promotionalLinkText
   }

   fun applyConstraints(
      dalraNiaConstraintLayout: ConstraintLayout,
      startConstraintID: Int,
      endConstraintID: Int
   ) {
      val constraintSet = ConstraintSet()
      // Cloning copies the layout's current constraints, so applyTo changes only the one
      // connection added below.
      constraintSet.clone(dalraNiaConstraintLayout)
      // Attaches the top edge of the start view to the bottom edge of the end view.
      constraintSet.connect(
         startConstraintID, ConstraintSet.TOP,
         endConstraintID, ConstraintSet.BOTTOM
      )
      constraintSet.applyTo(dalraNiaConstraintLayout)
   }

   /**
    * Hyperlink clicks for the terms of use and privacy policy links.
    *
    * @param link the key identifying the hyperlink that was clicked.
    */
   override fun onUrlClick(link: String?) {
      // equals with ignoreCase matches either link in any letter case and is false for a null
      // link, so null and other links do nothing.
      when {
         "otr://terms_of_use_hyperlink".equals(link, ignoreCase = true) -> {
            mAnalyticsService.trackAnalyticEvent(RegistrationEvent.ViewTermsOfUseContent)
            uiActions.postValue(UiAction.TERMS_OF_USE_CLICK)
         }
         "otr://privacy_hyperlink".equals(link, ignoreCase = true) -> {
            mAnalyticsService.trackAnalyticEvent(RegistrationEvent.ViewPrivacyPolicyContent)
            uiActions.postValue(UiAction.PRIVACY_POLICY_CLICK)
         }
      }
   }

   /**
    * Values posted to uiActions; each click handler above posts exactly one of them.
    */
   enum class UiAction {
      TERMS_OF_USE_CLICK, PRIVACY_POLICY_CLICK, PROMOTIONAL_LINK_CLICK, BACK, SHOW_PASSWORD, SHOW_CONFIRM_PASSWORD
   }

   /**
    * A submit posts HIDE_KEYBOARD, and a valid one then adds SHOW_PROGRESS_DIALOG. The email check
    * later posts DISMISS_PROGRESS_DIALOG on Success or SHOW_ERROR_MESSAGE on Failure.
    */
   enum class ScreenEvent {
      HIDE_KEYBOARD, SHOW_PROGRESS_DIALOG, DISMISS_PROGRESS_DIALOG,SHOW_ERROR_MESSAGE
   }
}
