/*
 * Holds the shared post-login and login-error handling for login screens; subclasses implement
 * onLoginReady and call completeLogin or completeLoginWithoutLegacy once authentication succeeds.
 * completeLogin migrates the stored glucose range when needed, records user information, dismisses
 * the login dialog and calls onLoginReady. It then lets the deep-link manager consume a pending
 * link, or routes to the update notice, pairing or summary screen. Failures reach errorHandler,
 * which maps a NetworkException's error code to a dialog and tracks an analytics event. State is
 * shared through injected preferences such as the onboarding, app-updated and summary-email flags.
 */
package com.fenvevik.reveal.activities.login

import app.analytics.events.LoginFlowEvent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import app.clinicdata.NoteStore
import app.model.DataCallback
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.PairingActivity
import com.fenvevik.reveal.activities.SyncBaseActivity
import com.fenvevik.reveal.activities.UpdateNoticeActivity
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.entities.GlucoseRange
import com.fenvevik.reveal.entities.UserReminder
import com.fenvevik.reveal.exceptions.NetworkException
import com.fenvevik.reveal.models.networking.EmailSubscriptionResponse
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.BirthDateResolver
import com.fenvevik.reveal.services.ConsentService
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.ReadingRangeManager
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.LocaleContextWrapper
import com.fenvevik.reveal.utils.UserProfileData
import app.content.EmailCommunicationFrequency
import deeplink.DeepLinkManager
import emailsubscription.EmailSubscriptionService
import org.jdeferred.FailCallback
import javax.inject.Inject
import logging.Logger
import preferences.BooleanPreference
import preferences.StringPreference
import preferences.IntPreference
import summary.SummaryIntentBuilder
import analytics.UserPropertyUpdater

abstract class LoginBaseActivity : SyncBaseActivity() {
    @Inject
    lateinit var mAuthenticationService: AuthenticationService

    @Inject
    lateinit var mLocalizationService: RemoteConfigService

    @Inject
    lateinit var mGlobalSettingsService: GlucoseUnitFormatter

    @Inject
    lateinit var mConsentService: ConsentService

    @Inject
    lateinit var mTouchIdEnabledPreference: BooleanPreference

    @Inject
    lateinit var mKeepMeLoggedInPreference: BooleanPreference

    @Inject
    lateinit var mOnboardingPreference: BooleanPreference

    @Inject
    lateinit var mAppWasUpdated: BooleanPreference

    @Inject
    lateinit var mAgeValidationService: BirthDateResolver

    @Inject
    lateinit var mDeepLinkHandlerImp: DeepLinkManager

    @Inject
    lateinit var userDimensionService: UserPropertyUpdater

    @Inject
    lateinit var mEmailSubscriptionService: EmailSubscriptionService

    @Inject
    lateinit var mIsSummaryEmailsEnabled: BooleanPreference

    @Inject
    lateinit var mSummaryEmailTimeFrame: IntPreference

    @Inject
    lateinit var mSelectedLanguagePreference: StringPreference

    @Inject
    lateinit var mRangeService: ReadingRangeManager

    @Inject
    lateinit var mShouldUpdateRangeOnServerPref: BooleanPreference

    @Inject
    lateinit var mMealTaggingPref: BooleanPreference

    /**
     * Passed to withCheckForMissingInfo when the summary screen is opened; defaults to false.
     */
    var keepSessionAlive: Boolean = false
    var canRetry: Boolean = false
    /**
     * Created with the activity, so the companion handler always receives this instance; it can be
     * attached as the fail callback of a promise.
     */
    val errorHandler: FailCallback<Throwable> =
        FailCallback { throwable: Throwable? ->
            handleLoginError(
                this,
                throwable
            )
        }


    /**
     * Runs asynchronously and does not hold up routing; only the first preference entry of the
     * response is read.
     */
    private fun loadEmailSubscription() {
        mEmailSubscriptionService.getSummeryEmailSubscriptionDetail(object :
            DataCallback<EmailSubscriptionResponse>() {
            override fun onData(emailSubscriptionResponse: EmailSubscriptionResponse) {
                var value: String? = null
                val preferences = emailSubscriptionResponse.response?.preferences
                if (preferences != null && !preferences.isEmpty()) {
                    value = emailSubscriptionResponse.response?.preferences?.get(0)?.value
                    // A null value leaves both the time frame and the enabled flag unchanged; a
                    // non-numeric value makes toInt throw NumberFormatException.
                    if (value != null) {
                        val settings = value.toInt()
                        mSummaryEmailTimeFrame.set(settings)
                        // The number is stored whatever it is, but emails count as enabled only
                        // when it equals the 14-day or 30-day frequency duration; any other
                        // number, including 0, disables them.
                        if (settings != EmailCommunicationFrequency.EMAIL_COMMUNICATION_14_DAYS.duration
                            && settings != EmailCommunicationFrequency.EMAIL_COMMUNICATION_30_DAYS.duration
                        ) {
                            mIsSummaryEmailsEnabled.set(false)
                        } else {
                            mIsSummaryEmailsEnabled.set(true)
                        }
                    }
                } else {
                    mIsSummaryEmailsEnabled.set(false)
                }
            }
        })
    }

    private fun routeAfterLogin() {
        loadEmailSubscription()


        if (this.mAppWasUpdated.get()) {
            this.mOnboardingPreference.set(false)
        }
        if (this.mOnboardingPreference.get()) {
            this.goToUpdateNoticeOrPairing()
        } else if (this.isFirstTimeOnboarding) {
            this.networkData.resetSyncData()
            PairingActivity.start(this, this.mOnboardingPreference.get(), true)
        } else {
            this.openFirebaseLink()
        }
    }

    /**
     * The dialog cannot be cancelled; OK clears app data only when the activity is not finishing
     * and the application context is the app's own application class, otherwise it does nothing.
     */
    fun showRestartDialog() {
        DialogUtils.showAlertWithListener(
            this,
            R.string.restart_one_touch_reveal_title,
            R.string.restart_one_touch_reveal,
            R.string.ok,
            object : DialogUtils.ButtonCallbacks() {
                override fun onPositive() {
                    if (!isFinishing) {
                        val application = applicationContext
                        val appObj: OneTouchRevealApplication? =
                            if (application is OneTouchRevealApplication) {
                                application
                            } else {
                                null
                            }
                        appObj?.clearAppData()
                    }
                }
            }).setCancelable(false)
    }

    fun completeLoginWithoutLegacy() {
        completeLogin(null)
    }

    /**
     * Range migration runs first, so the stored range is settled before onLoginReady and routing;
     * a null profile triggers the other tracking call instead of setting legacy information.
     */
    fun completeLogin(userLegacyInformation: UserProfileData?) {
        migrateRangeIfNeeded()
        LocaleContextWrapper.wrapWithLocale(baseContext, countryService.getCurrentCountry().findOptionForLanguage().locale)
        if (userLegacyInformation != null) {
            userDimensionService.setUserLegacyInformation(userLegacyInformation)
        } else {
            userDimensionService.trackFitbit()
        }

        // When the activity is already finishing, the dialog, onLoginReady and routing are
        // skipped, though migration and tracking have already run.
        if (!isFinishing) {
            dismissLoginDialog()
            this.onLoginReady()

            // The manager is told whether no reminders are stored; if it consumes a pending link,
            // routeAfterLogin is not called.
            if (!mDeepLinkHandlerImp.consumePending(this, mealTimeStore.getAll().size == 0)) {
                this.routeAfterLogin()
            }
        }
    }

    /**
     * Float equality is exact, so only bounds of precisely 60 and 139 with meal tagging off count;
     * a stored 60.5 would not match.
     */
    private fun isLegacyRange(readingRange: GlucoseRange): Boolean {
        return (!mMealTaggingPref.get()) && (readingRange.rangeLow == 60.0f) && (readingRange.rangeHigh == 139.0f)
    }

    /**
     * Needs meal tagging on and all four meal bounds equal to the exact values below; the overall
     * bounds are not checked.
     */
    private fun isUpdatedRange(readingRange: GlucoseRange): Boolean {
        return (mMealTaggingPref.get()) &&
                (readingRange.rangeHighBeforeMeal == 94.0f) &&
                (readingRange.rangeLowBeforeMeal == 60.0f) &&
                (readingRange.rangeHighAfterMeal == 139.0f) &&
                (readingRange.rangeLowAfterMeal == 67.0f)
    }

    /** The stored reminders (meal-time and others); none yet marks a first run. */
    private val mealTimeStore by lazy { NoteStore(this) }

    /**
     * True only when the app was updated, no reminders are stored and consent was not given; the
     * store is re-read on each access.
     */
    private val isFirstTimeOnboarding: Boolean
        get() = mAppWasUpdated.get()
                && mealTimeStore.getAll().size == 0 && !mConsentService.isConsentGiven()

    abstract fun onLoginReady()

    fun showLoginFailedDialog() {
        val message = this.getString(R.string.loginFailedMessage)
        AlertDialog.Builder(this)
            .setTitle(R.string.loginFailedTitle)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, null)
            .create().show()
    }

    /**
     * For errorCode 56565 the passed message is ignored and a string looked up by raw resource id
     * is shown instead.
     */
    fun showLoginError(errorCode: Int, message: String?) {
        if (errorCode == 56565) {
            val errorMsg = getString(2132018449)
            DialogUtils.showSafeAlert(this, errorMsg)
        } else {
            DialogUtils.showSafeAlert(this, message)
        }
    }

    /**
     * Units are loaded with the inverse of showMeasureUnitC before the next screen is chosen;
     * without consent, sync data is reset before pairing.
     */
    private fun goToUpdateNoticeOrPairing() {
        mGlobalSettingsService.loadUnits(!mLocalizationService.showMeasureUnitC())
        if (mConsentService.isConsentGiven()) {
            UpdateNoticeActivity.start(this, false)
        } else {
            networkData.resetSyncData()
            PairingActivity.start(this, mOnboardingPreference.get(), true)
        }
    }

    /**
     * The typed getParcelableArrayListExtra overload exists from API 33; older versions need the
     * deprecated untyped one, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun openFirebaseLink() {
        SummaryIntentBuilder(this).withClearTask()
            .withHref(extractHrefFromIntent(intent))
            .withSync(true)
            .withReminders(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra("reminder_id_notification", UserReminder::class.java)
                } else {
                    intent.getParcelableArrayListExtra<UserReminder>("reminder_id_notification")
                }
            )
            .withCheckForMissingInfo(keepSessionAlive)
            .launch(true)
    }

    /**
     * Migrates only when the app was updated, the user country is CA, isGestationalTarget is true
     * and the stored range matches one of the two preset shapes; any other range stays untouched.
     */
    private fun migrateRangeIfNeeded() {
        val range: GlucoseRange = mRangeService.getDefaultRange()
        if ((mAppWasUpdated.get() && mLocalizationService.getUserCountry() == "CA"
                    && mLocalizationService.isGestationalTarget()
                    && (isUpdatedRange(range) || isLegacyRange(range)))
        ) {
            // Config is reloaded for the current country and selected language first, so the
            // feature-flag bounds read next belong to them.
            mLocalizationService.load(countryService.getCurrentCountry(), mSelectedLanguagePreference.get())
            range.rangeLowBeforeMeal = mLocalizationService.getFeatureFlags().beforeMealLow.toFloat()
            range.rangeHighBeforeMeal = mLocalizationService.getFeatureFlags().beforeMealHigh.toFloat()
            range.rangeLowAfterMeal = mLocalizationService.getFeatureFlags().afterMealLow.toFloat()
            range.rangeHighAfterMeal = mLocalizationService.getFeatureFlags().afterMealHigh.toFloat()
            range.rangeLow = mLocalizationService.getFeatureFlags().overallLow.toFloat()
            range.rangeHigh = mLocalizationService.getFeatureFlags().overallHigh.toFloat()

            // All six bounds were replaced before saving, so a range that matched on its meal
            // bounds alone also gets new overall bounds.
            mRangeService.saveRange(range, false)
            mShouldUpdateRangeOnServerPref.set(true)
        }
    }

    companion object {
        /**
         * Returns early for a finishing activity, so neither a dialog nor the analytics event
         * appears then.
         */
        private fun handleLoginError(activity: LoginBaseActivity, throwable: Throwable?) {
            if (activity.isFinishing) return

            activity.dismissLoginDialog()
            // Stays 0 unless the throwable is a NetworkException whose errorCode2 parses as an
            // integer; a parse failure is logged and keeps 0.
            var errorCode = 0
            if (throwable is NetworkException) {
                try {
                    errorCode = Integer.parseInt(throwable.errorCode2)
                } catch (e: Exception) {
                    Logger.instance.error(e, "Error getting errorCode from exception.")
                }
            }
            // Example: code 10004 with canRetry false falls through to showLoginError with the
            // throwable's message, as do 0 and every unlisted code.
            if (errorCode == 10003) {
                activity.showLoginFailedDialog()
            } else if (errorCode == 10004 && activity.canRetry) {
                activity.showRestartDialog()
            } else if (errorCode == 10005) {
                // show the can't login error message.
                DialogUtils.buildAndShowAlert(
                    activity,
                    R.string.cant_login_title,
                    activity.getString(R.string.cant_login_error),
                    R.string.ok,
                    -1,
                    null,
                    false
                )
            } else {
                val errorMsg = throwable?.message ?: ""
                activity.showLoginError(errorCode, errorMsg)
            }
            // Tracked after whichever dialog was shown, with the code as text, "0" when none was
            // parsed.
            activity.analyticsTracker.track(LoginFlowEvent.LoginWithPasswordError(errorCode.toString()))
        }
    }
}
