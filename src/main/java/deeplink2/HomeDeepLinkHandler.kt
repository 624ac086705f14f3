/*
 * Sends deep links that mention "home" to the summary screen's home tab after logging a click, and
 * always returns true.
 */
package deeplink2

import android.app.Activity
import android.content.Context
import com.fenvevik.reveal.activities.SummaryActivity
import com.fenvevik.reveal.deeplink.model.DeepLinkData
import app.analytics.events.AnalyticsAction
import app.analytics.events.AnalyticsCategory
import app.analytics.events.AnalyticsTracker
import app.analytics.events.UiLabel
import deeplink.DeepLinkProcessor
import javax.inject.Inject
import summary.SummaryIntentBuilder

class HomeDeepLinkHandler @Inject constructor(
  private val analyticsService: AnalyticsTracker,
) : DeepLinkProcessor {

  override fun canHandle(deepLink: String): Boolean {
    // Case-sensitive substring test, so any link containing "home" matches, even as part of a
    // longer word.
    return deepLink.contains("home")
  }

  override fun process(
    context: Context,
    deepLinkData: DeepLinkData?,
    shouldInitiateSync: Boolean
  ): Boolean {
    analyticsService.trackEventWithLabel(
      AnalyticsCategory.CATEGORY_DEEPLINK,
      AnalyticsAction.ACTION_DEEPLINK_CLICK,
      UiLabel.LABEL_DEEPLINK_A1C_GRAPH
    )
    // Requires an Activity context; the task is cleared before the summary screen starts, and
    // shouldInitiateSync is not used.
    SummaryIntentBuilder(context as Activity)
      .withTab(SummaryActivity.TabSelection.HOME)
      .withDeepLinkData(deepLinkData)
      .withClearTask()
      .start(startSubActivity = true)
    return true
  }
}
