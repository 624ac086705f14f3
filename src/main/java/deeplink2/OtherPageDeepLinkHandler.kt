/*
 * Records a deep link click with the patterns label, then opens Summary on its patterns tab with
 * the link data in a cleared task.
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

/**
 * The "patterns" page: Summary opens on its patterns tab.
 */
class OtherPageDeepLinkHandler @Inject constructor(
  private val analyticsService: AnalyticsTracker,
) : DeepLinkProcessor {

  override fun canHandle(deepLink: String): Boolean {
    // A substring test, so any link containing "patterns" anywhere matches.
    return deepLink.contains("patterns")
  }

  override fun process(
    context: Context,
    deepLinkData: DeepLinkData?,
    shouldInitiateSync: Boolean
  ): Boolean {
    // The analytics event is sent before navigation, so it is recorded even if starting the screen
    // then fails.
    analyticsService.trackEventWithLabel(
      AnalyticsCategory.CATEGORY_DEEPLINK,
      AnalyticsAction.ACTION_DEEPLINK_CLICK,
      UiLabel.LABEL_DEEPLINK_PATTERNS
    )
    SummaryIntentBuilder(context as Activity)
      .withTab(SummaryActivity.TabSelection.PATTERNS)
      .withDeepLinkData(deepLinkData)
      .withClearTask()
      .start(startSubActivity = true)
    // Always reports the link as handled.
    return true
  }
}
