/*
 * Sends deep links that mention "lastsyncwithmeter" to the summary screen with the link data,
 * after logging a click under the last-sync label. It sets no tab, starts no sync itself, ignores
 * shouldInitiateSync and always returns true.
 */
package deeplink2

import android.app.Activity
import android.content.Context
import com.fenvevik.reveal.deeplink.model.DeepLinkData
import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.AnalyticsTracker
import app.analytics.events.UiLabel
import deeplink.DeepLinkProcessor
import javax.inject.Inject
import summary.SummaryIntentBuilder

class LastSyncDeepLinkHandler @Inject constructor(
  private val analyticsService: AnalyticsTracker,
) : DeepLinkProcessor {

  override fun canHandle(deepLink: String): Boolean {
    // Needs the whole run "lastsyncwithmeter" in the link, case-sensitively.
    return deepLink.contains("lastsyncwithmeter")
  }

  override fun process(
    context: Context,
    deepLinkData: DeepLinkData?,
    shouldInitiateSync: Boolean
  ): Boolean {
    analyticsService.trackEventWithLabel(
      AnalyticsCategory.CATEGORY_DEEPLINK,
      AnalyticsAction.ACTION_DEEPLINK_CLICK,
      UiLabel.LABEL_DEEPLINK_LAST_SYNC_WITH_METER
    )
    SummaryIntentBuilder(context as Activity)
      .withDeepLinkData(deepLinkData)
      .withClearTask()
      .start(startSubActivity = true)
    return true
  }
}
