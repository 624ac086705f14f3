/*
 * Builds launches of `SummaryActivity` and also decodes them. Each `with*` method writes one extra
 * onto the inherited `intent` and returns the builder, so calls can be chained. `build` reads
 * those extras back from the hosting activity's current intent into a `LaunchState`. Each key is
 * written as a string literal in two places, once in its setter and once in `build`, so renaming a
 * key means editing both.
 */
package summary

import android.app.Activity
import android.content.Intent
import com.fenvevik.reveal.activities.SummaryActivity
import com.fenvevik.reveal.deeplink.model.DeepLinkData
import com.fenvevik.reveal.entities.UserReminder

class SummaryIntentBuilder(private val activity: Activity) :
    ActivityIntentBuilder<SummaryActivity, LaunchState>(activity, SummaryActivity::class.java) {

    override fun build(): LaunchState {
        // Reads from the intent that started the activity, not from the one the setters fill, so
        // it is meant to be called from inside `SummaryActivity`.
        val extras = activity.intent

        // A missing Boolean extra reads as false and `TOTAL_EVENTS_KEY` reads as 0, so an intent
        // with no extras gives a state with nothing requested.
        val onboarding = extras.getBooleanExtra("onboarding_key", false)
        // An absent href becomes an empty string rather than null.
        val href = extras.getStringExtra("href") ?: ""
        val shouldInitiateSync = extras.getBooleanExtra("SHOULD_INITIATE_SYNC_EXTRA_KEY", false)
        val shouldInitiateAccountSync = extras.getBooleanExtra("SHOULD_INITIATE_ACCOUNT_SYNC_EXTRA_KEY", false)
        val totalEvents = extras.getIntExtra("TOTAL_EVENTS_KEY", 0)
        val reflectMeterPairedForFirstTime = extras.getBooleanExtra("IS_REFLECT_METER", false)
        // An absent tab gives null, which the nullable cast lets through, so `LaunchState`
        // receives no tab selection.
        val shouldShowScreen = extras.getSerializableExtra("SHOULD_SHOW_SCREEN") as SummaryActivity.TabSelection?
        val shouldCheckForAppUpdate = extras.getBooleanExtra("SHOULD_CHECK_FOR_APP_UPDATE", false)
        // Reads back the object stored by `withDeepLinkData`, which may be null.
        val deepLinkData = extras.getParcelableExtra<DeepLinkData?>("deeplink_data_key")
        val shouldCheckVerifyMissingInfo = extras.getBooleanExtra("SHOULD_CHECK_VERIFY_MISSING_INFO", false)
        val shouldInitiateMeterAndAccountSync = extras.getBooleanExtra("SHOULD_INITIATE_METER_AND_ACCOUNT_SYNC_EXTRA_KEY", false)
        val isAccountSyncInitiatedManually = extras.getBooleanExtra("IS_MANUAL_SYNC_TRIGGERED", false)

        // Arguments are positional and must follow the order of `LaunchState`'s constructor
        // parameters; adjacent Booleans can be swapped without a compile error.
        return LaunchState(
            onboarding,
            href,
            shouldInitiateSync,
            shouldInitiateAccountSync,
            totalEvents,
            reflectMeterPairedForFirstTime,
            shouldShowScreen,
            shouldCheckForAppUpdate,
            deepLinkData,
            shouldCheckVerifyMissingInfo,
            shouldInitiateMeterAndAccountSync,
            isAccountSyncInitiatedManually
        )
    }

    fun withClearTask(): SummaryIntentBuilder {
        // `FLAG_ACTIVITY_CLEAR_TASK` works only together with `FLAG_ACTIVITY_NEW_TASK`, so the new
        // activity starts a fresh task and the existing task's activities are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return this
    }

    fun withDeepLinkData(data: DeepLinkData?): SummaryIntentBuilder {
        intent.putExtra("deeplink_data_key", data)
        return this
    }

    fun withHref(firebaseHref: String): SummaryIntentBuilder {
        intent.putExtra("href", firebaseHref)
        return this
    }

    fun withManualSyncTriggered(isManualSyncTriggered: Boolean): SummaryIntentBuilder {
        intent.putExtra("IS_MANUAL_SYNC_TRIGGERED", isManualSyncTriggered)
        return this
    }

    fun withTotalEvents(reading: Int): SummaryIntentBuilder {
        intent.putExtra("TOTAL_EVENTS_KEY", reading)
        return this
    }

    fun withOnboarding(onBoarding: Boolean): SummaryIntentBuilder {
        intent.putExtra("onboarding_key", onBoarding)
        return this
    }

    fun withReflectMeterPaired(reflectMeterPairedForFirstTime: Boolean): SummaryIntentBuilder {
        intent.putExtra("IS_REFLECT_METER", reflectMeterPairedForFirstTime)
        return this
    }

    fun withReminders(reminders: ArrayList<UserReminder>?): SummaryIntentBuilder {
        // `build` does not read this list, so the receiving side must fetch it under the same key
        // itself.
        intent.putParcelableArrayListExtra("reminder_id_notification", reminders)
        return this
    }

    /**
     * The tab is stored as a serializable extra, which is why `build` reads it back with
     * `getSerializableExtra` and a cast.
     */
    fun withTab(tab: SummaryActivity.TabSelection): SummaryIntentBuilder {
        intent.putExtra("SHOULD_SHOW_SCREEN", tab)
        return this
    }

    fun withAppUpdateCheck(shouldCheckForAppUpdate: Boolean): SummaryIntentBuilder {
        intent.putExtra(
            "SHOULD_CHECK_FOR_APP_UPDATE",
            shouldCheckForAppUpdate
        )
        return this
    }

    fun withAccountSync(shouldInitiateAccountSync: Boolean): SummaryIntentBuilder {
        intent.putExtra(
            "SHOULD_INITIATE_ACCOUNT_SYNC_EXTRA_KEY",
            shouldInitiateAccountSync
        )
        return this
    }

    fun withSync(shouldInitiateSync: Boolean): SummaryIntentBuilder {
        intent.putExtra("SHOULD_INITIATE_SYNC_EXTRA_KEY", shouldInitiateSync)
        return this
    }

    fun withCheckForMissingInfo(checkForMissingInfo: Boolean): SummaryIntentBuilder {
        intent.putExtra("SHOULD_CHECK_VERIFY_MISSING_INFO", checkForMissingInfo)
        return this
    }

    companion object

}
