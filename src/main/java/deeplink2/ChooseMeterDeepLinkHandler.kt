/*
 * Handles deep links that mention "choosemeter": it logs the click, then opens the summary screen
 * only when no meter is paired yet. The returned flag tells the caller whether the link was acted
 * on; with a paired meter it is false, after the event has already been logged.
 */
package deeplink2

import android.app.Activity
import android.content.Context
import com.fenvevik.reveal.deeplink.model.DeepLinkData
import com.fenvevik.reveal.services.MeterSyncManager
import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.AnalyticsTracker
import app.analytics.events.UiLabel
import preferences.BooleanPreference
import deeplink.DeepLinkProcessor
import javax.inject.Inject
import summary.SummaryIntentBuilder

class ChooseMeterDeepLinkHandler @Inject constructor(
  private val deviceSyncService: MeterSyncManager,
  private val analyticsService: AnalyticsTracker,
  private val onBoarding: BooleanPreference,
) : DeepLinkProcessor {

  override fun canHandle(deepLink: String): Boolean {
    return deepLink.contains("choosemeter")
  }

  override fun process(
    context: Context,
    deepLinkData: DeepLinkData?,
    shouldInitiateSync: Boolean
  ): Boolean {
    analyticsService.trackEventWithLabel(
      AnalyticsCategory.CATEGORY_DEEPLINK,
      AnalyticsAction.ACTION_DEEPLINK_CLICK,
      UiLabel.LABEL_DEEPLINK_CHOOSE_YOUR_METER
    )
    // Only handled when no meter has been paired yet.
    if (deviceSyncService.getPairedDevices().isNotEmpty()) return false
    // The two sync flags are opposites: shouldInitiateSync true asks for a meter sync and no
    // account sync, false asks for an account sync instead. Onboarding state is read from the
    // injected preference at the moment of the call.
    SummaryIntentBuilder(context as Activity)
      .withDeepLinkData(deepLinkData)
      .withAccountSync(shouldInitiateAccountSync = !shouldInitiateSync)
      .withSync(shouldInitiateSync = shouldInitiateSync)
      .withOnboarding(onBoarding.get())
      .withClearTask()
      .start(startSubActivity = true)
    return true
  }
}
