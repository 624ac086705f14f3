/*
 * Decides which in-app update prompt to show, builds its text and buttons, saves how often the
 * user dismissed it and reports button taps to analytics. checkIfUpdateIsAvailable asks Play Core
 * off the calling thread whether an update exists and maps the answer to an UpdateType. The caller
 * passes that type to getAppUpdatePopup for the dialog content, then to recordDismissal and
 * trackPopupButton once the user responds. Two saved dismissal counters move the mandatory prompts
 * through three stages. Two saved timestamps hold the time recordDismissal stored for the optional
 * prompts, for callers to test with hasSevenDaysElapsed; resetDismissCounts clears all four.
 */
package com.fenvevik.reveal.services

import android.content.Context
import preferences.IntPreference
import preferences.LongPreference
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.InstallErrorCode
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.fenvevik.reveal.R
import com.fenvevik.reveal.utils.AppUtils2
import logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import org.joda.time.DateTime
import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.AnalyticsTracker
import app.analytics.events.AppUpgradeEvent
import app.analytics.events.UiLabel
import app.model.AppUpdateDialogInfo
import app.model.AppUpdateDialogType
import app.model.UpdateMessageKey
import app.model.UpdateTitleKey
import app.model.UpdateType
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * The two IntPreference counters are read by both the popup builders and the click trackers, so
 * the stage a dialog shows and the analytics event it reports both depend on the value at the
 * moment of each call.
 */
class AppUpdateService @Inject constructor(
    private val mLocalizationService: LocalizationService,
    private val mContext: Context,
    private val mAnalyticsService: AnalyticsTracker,
    private val mLastNonMandatoryUpdateDisplayDate: LongPreference,
    private val mMandatoryUpdateDismissCount: IntPreference,
    private val mOsNotSupportedDismissCount: IntPreference,
    private val mLastOSNotSupportedDisplayDate: LongPreference,
    ) {

    companion object {
        /**
         * Left operand of both version comparisons below; changing it moves the boundary between
         * the mandatory and non-mandatory result for a given required version.
         */
        const val VERSION_FOR_MESSAGE_CHANGE = "5.15.0"
    }

    /**
     * A negative result from comparing the constant against the required version from
     * LocalizationService selects the mandatory type; zero or positive selects the non-mandatory
     * one.
     */
    private fun  resolveRequiredUpdateType(): UpdateType {
        return if ((AppUtils2.compareVersions(VERSION_FOR_MESSAGE_CHANGE, mLocalizationService.getRequiredAppVersion())) < 0) {
            UpdateType.UPDATE_REQUIRED_MANDATORY
        } else {
            UpdateType.UPDATE_REQUIRED_NON_MANDATORY
        }
    }
    /**
     * Same comparison as resolveRequiredUpdateType, used when the update API itself is
     * unavailable, so both paths switch between mandatory and non-mandatory at the same required
     * version.
     */
    private fun resolveNotSupportedUpdateType(): UpdateType {
        return if ((AppUtils2.compareVersions(VERSION_FOR_MESSAGE_CHANGE, mLocalizationService.getRequiredAppVersion())) < 0) {
            UpdateType.UPDATE_NOT_SUPPORTED_MANDATORY
        } else {
            UpdateType.UPDATE_NOT_SUPPORTED_NON_MANDATORY
        }
    }

    private fun getPopupTitleRes(popupTitleType: UpdateTitleKey): Int {
        return when (popupTitleType) {
            UpdateTitleKey.UPDATE_AVAILABLE_TITLE -> R.string.appUpdatePopupTitle

            UpdateTitleKey.UPDATE_NOT_SUPPORTED_TITLE -> R.string.appUpdateOsNotSupportedTitle

            UpdateTitleKey.UPDATE_INCOMPATIBLE_TITLE -> R.string.appUpdateOsNotSupportedIncompatibleTitle

            UpdateTitleKey.UPDATE_NOT_SUPPORTED_NON_MANDATORY_TITLE -> R.string.appUpdateOsNotSupportedNonMandatoryTitle
        }
    }

    private fun getButtonTextRes(buttonType: AppUpdateDialogType): Int {
        return when (buttonType) {
            AppUpdateDialogType.TYPE_UPDATE -> R.string.appUpdatePopupButtonUpdate

            AppUpdateDialogType.TYPE_UPDATE_NOW -> R.string.appUpdateOsNotSupportedUpdateNow

            AppUpdateDialogType.TYPE_NOT_NOW -> R.string.appUpdatePopupButtonNotNow

            AppUpdateDialogType.TYPE_OK -> R.string.appUpdateInfoOk
        }
    }

    /**
     * Joins two or three string resources, separated by a newline, a space and another newline, so
     * each part appears as its own paragraph. Passing -1 as the third ID keeps getString from
     * being called with it, which would fail because -1 is not a resource ID.
     */
    private fun buildMessage(firstStringRes: Int, secondStringRes: Int, thirdStringRes: Int): String {
        var message = ""
        val message1 = mContext.getString(firstStringRes)
        val message2 = mContext.getString(secondStringRes)
        if (thirdStringRes == -1) {
            message = "$message1\n \n$message2"
        } else {
            val message3 = mContext.getString(thirdStringRes)
            message = "$message1\n \n$message2\n \n$message3"
        }
        return message
    }

    private fun getPopupMessage(popupMessageType: UpdateMessageKey): String {
        return when (popupMessageType) {
            UpdateMessageKey.MANDATORY_UPDATE_INITIAL_MESSAGE -> mContext.getString(R.string.appUpdatePopupMessage)

            // The warning stage repeats the first message and appends the second-time line, so the
            // first paragraph matches what the user saw before.
            UpdateMessageKey.MANDATORY_UPDATE_WARNING_MESSAGE -> buildMessage(R.string.appUpdatePopupMessage, R.string.appUpdatePopupMessageSecondTime, -1)

            UpdateMessageKey.MANDATORY_UPDATE_MUST_UPDATE_MESSAGE -> mContext.getString(R.string.appUpdatePopupMessageLastTime)

            UpdateMessageKey.OS_UNSUPPORTED_INITIAL_MESSAGE -> buildMessage(R.string.appUpdateOsNotSupportedMessage,
                R.string.appUpdateOsNotSupportedMessageLine2, -1)

            UpdateMessageKey.OS_UNSUPPORTED_WARNING_MESSAGE -> buildMessage(R.string.appUpdateOsNotSupportedMessage, R.string.appUpdatePopupMessageSecondTime, -1)

            UpdateMessageKey.OS_UNSUPPORTED_MUST_UPDATE_MESSAGE -> buildMessage(R.string.appUpdateOsNotSupportedIncompatibleMessage,
                R.string.appUpdateOsNotSupportedIncompatibleMessageLine2, R.string.appUpdateOsNotSupportedIncompatibleMessageLine3)

            UpdateMessageKey.OS_UNSUPPORTED_NON_MANDATORY_UPDATE_MESSAGE -> buildMessage(R.string.appUpdateOsNotSupportedNonMandatoryMessage,
                R.string.appUpdateOsNotSupportedNonMandatoryMessageLine2, R.string.appUpdateOsNotSupportedNonMandatoryMessageLine3)
        }
    }

    private fun buildMandatoryUpdatePopup(): AppUpdateDialogInfo {
        val title = getPopupTitleRes(UpdateTitleKey.UPDATE_AVAILABLE_TITLE)
        // The stage is the number of saved dismissals. At 0 the dialog shows the first message, at
        // 1 the warning, and any other value (2, 3 or more) shows the final message with only an
        // Update Now button. The -1 negative button ID there means no dismiss button is given.
        return when (this.mMandatoryUpdateDismissCount.get()) {
            0 -> {
                AppUpdateDialogInfo(
                    title = title,
                    message = getPopupMessage(UpdateMessageKey.MANDATORY_UPDATE_INITIAL_MESSAGE),
                    positiveButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_UPDATE),
                    negativeButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_NOT_NOW),
                    appUpdateType = UpdateType.UPDATE_REQUIRED_MANDATORY
                )
            }
            1 -> {
                AppUpdateDialogInfo(
                    title = title,
                    message = getPopupMessage(UpdateMessageKey.MANDATORY_UPDATE_WARNING_MESSAGE),
                    positiveButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_UPDATE),
                    negativeButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_NOT_NOW),
                    appUpdateType = UpdateType.UPDATE_REQUIRED_MANDATORY
                )
            }
            else -> {
                AppUpdateDialogInfo(
                    title = title,
                    message = getPopupMessage(UpdateMessageKey.MANDATORY_UPDATE_MUST_UPDATE_MESSAGE),
                    positiveButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_UPDATE_NOW),
                    negativeButtonName = -1,
                    appUpdateType = UpdateType.UPDATE_REQUIRED_MANDATORY
                )
            }
        }
    }

    /**
     * The optional update has no stages: it always reuses the first mandatory message with Update
     * and Not Now. How often it appears is up to the caller, through the saved timestamp.
     */
    private fun buildNonMandatoryUpdatePopup(): AppUpdateDialogInfo
    {
        val title = getPopupTitleRes(UpdateTitleKey.UPDATE_AVAILABLE_TITLE)
        return  AppUpdateDialogInfo(
            title = title,
            message = getPopupMessage(UpdateMessageKey.MANDATORY_UPDATE_INITIAL_MESSAGE),
            positiveButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_UPDATE),
            negativeButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_NOT_NOW),
            appUpdateType = UpdateType.UPDATE_REQUIRED_NON_MANDATORY
        )
    }

    private fun buildOsNotSupportedMandatoryPopup(): AppUpdateDialogInfo {
        // Same three-stage escalation as the mandatory update, driven by its own counter. Here the
        // title also changes at each stage, from the update-available title to the not-supported
        // title and then the incompatible title.
        return when (this.mOsNotSupportedDismissCount.get()) {
            0 -> {
                AppUpdateDialogInfo(
                    title = getPopupTitleRes(UpdateTitleKey.UPDATE_AVAILABLE_TITLE),
                    message = getPopupMessage(UpdateMessageKey.OS_UNSUPPORTED_INITIAL_MESSAGE),
                    positiveButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_UPDATE),
                    negativeButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_NOT_NOW),
                    appUpdateType = UpdateType.UPDATE_NOT_SUPPORTED_MANDATORY
                )
            }
            1 -> {
                AppUpdateDialogInfo(
                    title = getPopupTitleRes(UpdateTitleKey.UPDATE_NOT_SUPPORTED_TITLE),
                    message = getPopupMessage(UpdateMessageKey.OS_UNSUPPORTED_WARNING_MESSAGE),
                    positiveButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_UPDATE),
                    negativeButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_NOT_NOW),
                    appUpdateType = UpdateType.UPDATE_NOT_SUPPORTED_MANDATORY
                )
            }
            else -> {
                AppUpdateDialogInfo(
                    title = getPopupTitleRes(UpdateTitleKey.UPDATE_INCOMPATIBLE_TITLE),
                    message = getPopupMessage(UpdateMessageKey.OS_UNSUPPORTED_MUST_UPDATE_MESSAGE),
                    positiveButtonName = getButtonTextRes(AppUpdateDialogType.TYPE_UPDATE_NOW),
                    negativeButtonName = -1,
                    appUpdateType = UpdateType.UPDATE_NOT_SUPPORTED_MANDATORY
                )
            }
        }
    }

    private fun buildOsNotSupportedNonMandatoryPopup(): AppUpdateDialogInfo {
        // Arguments are positional, in the order title, message, positive button, negative button,
        // type. The -1 leaves only an OK button.
        return AppUpdateDialogInfo(
            getPopupTitleRes(UpdateTitleKey.UPDATE_NOT_SUPPORTED_NON_MANDATORY_TITLE),
            getPopupMessage(UpdateMessageKey.OS_UNSUPPORTED_NON_MANDATORY_UPDATE_MESSAGE),
            getButtonTextRes(AppUpdateDialogType.TYPE_OK),
            -1,
            UpdateType.UPDATE_NOT_SUPPORTED_NON_MANDATORY
        )
    }

    private fun trackButtonClick(eventLabel: UiLabel) {
        mAnalyticsService.trackEventWithLabel(
            AnalyticsCategory.CATEGORY_UI_ACTION,
            AnalyticsAction.ACTION_BUTTON_CLICK,
            eventLabel
        )
    }

    /**
     * Tracking reads the counter as it is at call time, so the One events fire when it holds 1 and
     * the Two events when it holds 2. Any other value, including 0, reports the Three success
     * event regardless of the button. buttonName is compared with a string resource ID, so it must
     * be the ID taken from AppUpdateDialogInfo, not displayed text.
     */
    private fun trackMandatoryUpdateButtonClick(buttonName: Int){
        if (this.mMandatoryUpdateDismissCount.get() == 1) {
            if (buttonName == R.string.appUpdatePopupButtonNotNow) {
                mAnalyticsService.trackAnalyticEvent(AppUpgradeEvent.AppUpdateMandatoryOneCancelEvent)
            } else {
                mAnalyticsService.trackAnalyticEvent(AppUpgradeEvent.AppUpdateMandatoryOneSuccessEvent)
            }
        } else if (this.mMandatoryUpdateDismissCount.get() == 2) {
            if (buttonName == R.string.appUpdatePopupButtonNotNow) {
                mAnalyticsService.trackAnalyticEvent(AppUpgradeEvent.AppUpdateMandatoryTwoCancelEvent)
            } else {
                mAnalyticsService.trackAnalyticEvent(AppUpgradeEvent.AppUpdateMandatoryTwoSuccessEvent)
            }
        } else {
            mAnalyticsService.trackAnalyticEvent(AppUpgradeEvent.AppUpdateMandatoryThreeSuccessEvent)
        }
    }

    private fun trackNonMandatoryUpdateButtonClick(buttonName: Int){
        // Any ID other than the Not Now string, including Update and Update Now, counts as
        // success.
        if (buttonName == R.string.appUpdatePopupButtonNotNow) {
            mAnalyticsService.trackAnalyticEvent(AppUpgradeEvent.OptionalAppUpdateCancelEvent)
        } else {
            mAnalyticsService.trackAnalyticEvent(AppUpgradeEvent.OptionalAppUpdateSuccessEvent)
        }
    }

    /**
     * Mirrors trackMandatoryUpdateButtonClick, keyed on the OS-not-supported counter but sent as
     * UI-action button clicks with labels rather than upgrade events.
     */
    private fun trackOsNotSupportedMandatoryButtonClick(buttonName: Int) {
        if (this.mOsNotSupportedDismissCount.get() == 1) {
            if (buttonName == R.string.appUpdatePopupButtonNotNow) {
                trackButtonClick(UiLabel.LABEL_UNSUPPORTED_OS_MANDATORY_UPDATE_POPUP1_NOT_NOW)
            } else {
                trackButtonClick(UiLabel.LABEL_UNSUPPORTED_OS_MANDATORY_UPDATE_POPUP1_UPDATE)
            }
        } else if (this.mOsNotSupportedDismissCount.get() == 2) {
            if (buttonName == R.string.appUpdatePopupButtonNotNow) {
                trackButtonClick(UiLabel.LABEL_UNSUPPORTED_OS_MANDATORY_UPDATE_POPUP2_NOT_NOW)
            } else {
                trackButtonClick(UiLabel.LABEL_UNSUPPORTED_OS_MANDATORY_UPDATE_POPUP2_UPDATE)
            }
        } else {
            trackButtonClick(UiLabel.LABEL_UNSUPPORTED_OS_MANDATORY_UPDATE_POPUP3_UPDATE_NOW)
        }
    }

    private suspend fun verifyIsUpdateAvailable(): UpdateType {
        // A new manager is created on each check; requestAppUpdateInfo suspends until Play Core
        // answers.
        val appUpdateManager = AppUpdateManagerFactory.create(mContext)

        return try {
            val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()

            // Only UPDATE_AVAILABLE leads to a prompt. Every other availability value, such as no
            // update or an update already in progress, returns UPDATE_NOT_REQUIRED.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
                resolveRequiredUpdateType()
            } else {
                UpdateType.UPDATE_NOT_REQUIRED
            }

        } catch (ex : InstallException) {
            // ERROR_API_NOT_AVAILABLE: the in-app update API is not available on this device
            return if(ex.errorCode == InstallErrorCode.ERROR_API_NOT_AVAILABLE) {
                // An unavailable API is the only install error that produces a prompt. Any other
                // InstallException code is treated as nothing to do, and exceptions of other types
                // are not caught here.
                resolveNotSupportedUpdateType()
            } else {
                UpdateType.UPDATE_NOT_REQUIRED
            }
        }
    }

    /**
     * Checks if update is required or not as per [verifyIsUpdateAvailable]
     * @return     UPDATE_REQUIRED_MANDATORY or UPDATE_REQUIRED_NON_MANDATORY if an app update is available
     *
     *             UPDATE_NOT_SUPPORTED_MANDATORY or UPDATE_NOT_SUPPORTED_NON_MANDATORY if the update API is not available
     *
     *             UPDATE_NOT_REQUIRED otherwise
     */
    fun checkIfUpdateIsAvailable() : CompletableFuture<UpdateType> {
        // The coroutine runs in GlobalScope, so it is not cancelled with any screen. An exception
        // that escapes verifyIsUpdateAvailable completes the returned future exceptionally instead
        // of being thrown to the caller.
        return GlobalScope.future {
            verifyIsUpdateAvailable()
        }
    }

    fun getAppUpdatePopup(appUpdateType: UpdateType): AppUpdateDialogInfo? {
        // UPDATE_NOT_REQUIRED falls to the else branch and yields null, so callers must handle the
        // case where there is no dialog.
        return when (appUpdateType) {
            UpdateType.UPDATE_REQUIRED_MANDATORY -> {
                buildMandatoryUpdatePopup()
            }
            UpdateType.UPDATE_REQUIRED_NON_MANDATORY -> {
                buildNonMandatoryUpdatePopup()
            }
            UpdateType.UPDATE_NOT_SUPPORTED_MANDATORY -> {
                buildOsNotSupportedMandatoryPopup()
            }
            UpdateType.UPDATE_NOT_SUPPORTED_NON_MANDATORY -> {
                buildOsNotSupportedNonMandatoryPopup()
            }
            else -> {
                null
            }
        }
    }

    fun recordDismissal(appUpdateType: UpdateType) {
        when (appUpdateType) {
            // Each dismissal raises the counter by one, so the next getAppUpdatePopup call moves
            // to the next stage. For example, after two dismissals the count is 2 and the final
            // no-dismiss dialog is built.
            UpdateType.UPDATE_REQUIRED_MANDATORY ->
                mMandatoryUpdateDismissCount.set(mMandatoryUpdateDismissCount.get() + 1)
            // The optional prompts store the current time in epoch milliseconds instead of
            // counting, for later comparison with hasSevenDaysElapsed.
            UpdateType.UPDATE_REQUIRED_NON_MANDATORY ->
                mLastNonMandatoryUpdateDisplayDate.set(DateTime.now().millis)
            UpdateType.UPDATE_NOT_SUPPORTED_MANDATORY ->
                mOsNotSupportedDismissCount.set(mOsNotSupportedDismissCount.get() + 1)
            UpdateType.UPDATE_NOT_SUPPORTED_NON_MANDATORY ->
                mLastOSNotSupportedDisplayDate.set(DateTime.now().millis)
            UpdateType.UPDATE_NOT_REQUIRED -> Logger.debug("Update not required")
        }
    }
    /**
     * Send the same UpdateType that produced the dialog; UPDATE_NOT_REQUIRED only logs and records
     * nothing.
     */
    fun trackPopupButton(appUpdateType: UpdateType, buttonName: Int) {
        when (appUpdateType) {
            UpdateType.UPDATE_REQUIRED_MANDATORY -> trackMandatoryUpdateButtonClick(buttonName)
            UpdateType.UPDATE_REQUIRED_NON_MANDATORY -> trackNonMandatoryUpdateButtonClick(buttonName)
            UpdateType.UPDATE_NOT_SUPPORTED_MANDATORY -> trackOsNotSupportedMandatoryButtonClick(buttonName)
            UpdateType.UPDATE_NOT_SUPPORTED_NON_MANDATORY -> {
                trackButtonClick(UiLabel.LABEL_UNSUPPORTED_OS_NONMANDATORY_UPDATE_POPUP_OK)
            }
            else -> Logger.debug("Analytics not required")
        }
    }

    /**
     * Resetting the timestamps to 0 makes any later hasSevenDaysElapsed(now, 0) true, so the
     * optional prompts become eligible at once, and the mandatory prompts restart at the first
     * stage.
     */
    fun resetDismissCounts() {
        mMandatoryUpdateDismissCount.set(0)
        mLastNonMandatoryUpdateDisplayDate.set(0)
        mOsNotSupportedDismissCount.set(0)
        mLastOSNotSupportedDisplayDate.set(0)
    }

    fun hasSevenDaysElapsed(currentTimeStamp: Long, lastPopUpDisplayTimeStamp: Long): Boolean {
         // toDays truncates: a difference of 604,799,999 ms gives 6 days and false, while
         // 604,800,000 ms gives exactly 7 and true. A stored time later than currentTimeStamp
         // gives a negative difference and so false.
         return TimeUnit.MILLISECONDS.toDays(currentTimeStamp - lastPopUpDisplayTimeStamp) >= 7
    }
}
