/*
 * Sends deep links that mention "logbook" to the summary screen's logbook tab, logging a click
 * whose label depends on the link's component. trackLogbook runs first and logs at most one event;
 * then process starts the screen and always returns true.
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

class LogbookDeepLinkHandler @Inject constructor(
  private val analyticsService: AnalyticsTracker,
) : DeepLinkProcessor {

  override fun canHandle(deepLink: String): Boolean {
    // Case-sensitive substring match on "logbook".
    return deepLink.contains("logbook")
  }

  override fun process(
    context: Context,
    deepLinkData: DeepLinkData?,
    shouldInitiateSync: Boolean
  ): Boolean {
    // Logging comes first, so the event is recorded even if the Activity cast below throws.
    trackLogbook(deepLinkData)
    SummaryIntentBuilder(context as Activity)
      .withTab(SummaryActivity.TabSelection.LOGBOOK)
      .withDeepLinkData(deepLinkData)
      .withClearTask()
      .start(startSubActivity = true)
    return true
  }

  private fun trackLogbook(deepLinkData: DeepLinkData?) {
    deepLinkData?.let { data ->
      data.component?.let {
        // Exact match on the component: "weekly", "daily" and "classic" each log their own label;
        // null data, a null component or any other value logs nothing.
        when (it) {
          "weekly" -> analyticsService.trackEventWithLabel(
            AnalyticsCategory.CATEGORY_DEEPLINK,
            AnalyticsAction.ACTION_DEEPLINK_CLICK,
            UiLabel.LABEL_DEEPLINK_LOGBOOK_WEEKLY
          )
          "daily" -> analyticsService.trackEventWithLabel(
            AnalyticsCategory.CATEGORY_DEEPLINK,
            AnalyticsAction.ACTION_DEEPLINK_CLICK,
            UiLabel.LABEL_DEEPLINK_LOGBOOK_DAILY
          )
          "classic" -> analyticsService.trackEventWithLabel(
            AnalyticsCategory.CATEGORY_DEEPLINK,
            AnalyticsAction.ACTION_DEEPLINK_CLICK,
            UiLabel.LABEL_DEEPLINK_LOGBOOK_CLASSIC_VIEW
          )
        }
      }
    }
  }
}
