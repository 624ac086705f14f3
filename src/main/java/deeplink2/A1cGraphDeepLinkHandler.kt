/*
 * Sends deep links that mention "a1c" to the summary screen's averages tab and logs the click. A
 * caller checks canHandle first; process then logs, starts the screen and returns true.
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

class A1cGraphDeepLinkHandler @Inject constructor(
  private val analyticsService: AnalyticsTracker,
) : DeepLinkProcessor {

  override fun canHandle(deepLink: String): Boolean {
    // Case-sensitive substring test, so "a1c" anywhere in the link matches, including inside a
    // longer word.
    return deepLink.contains("a1c")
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

    // The cast throws ClassCastException if the context is not an Activity; shouldInitiateSync is
    // not used here.
    SummaryIntentBuilder(context as Activity)
      .withTab(SummaryActivity.TabSelection.AVERAGES)
      .withDeepLinkData(deepLinkData)
      .withClearTask()
      .start(startSubActivity = true)
    return true
  }
}
