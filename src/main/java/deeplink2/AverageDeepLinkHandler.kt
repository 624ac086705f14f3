/*
 * Sends deep links that mention "average" to the summary screen's averages tab, logging a click
 * whose label depends on the link's component. process calls trackAverage, which maps the
 * component to a label and passes it to trackLabel, then starts the screen and returns true.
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

class AverageDeepLinkHandler @Inject constructor(
  private val analyticsService: AnalyticsTracker,
) : DeepLinkProcessor {

  override fun canHandle(deepLink: String): Boolean {
    // Case-sensitive substring match on "average".
    return deepLink.contains("average")
  }

  override fun process(
    context: Context,
    deepLinkData: DeepLinkData?,
    shouldInitiateSync: Boolean
  ): Boolean {
    // Logging comes first, so the event is recorded even if the Activity cast below throws.
    trackAverage(deepLinkData)
    SummaryIntentBuilder(context as Activity)
      .withTab(SummaryActivity.TabSelection.AVERAGES)
      .withDeepLinkData(deepLinkData)
      .withClearTask()
      .start(startSubActivity = true)
    return true
  }

  private fun trackAverage(deepLinkData: DeepLinkData?) {
    // Null data, a null component or an unlisted component logs nothing; matching is exact, so
    // "7day" logs the 7-day averages label while "7DAY" or "60day" logs nothing.
    deepLinkData?.let { data ->
      data.component?.let {
        when (it) {
          "7day" -> trackLabel(UiLabel.LABEL_DEEPLINK_7_DAY_AVERAGES)
          "14day" -> trackLabel(UiLabel.LABEL_DEEPLINK_14_DAY_AVERAGES)
          "30day" -> trackLabel(UiLabel.LABEL_DEEPLINK_30_DAY_AVERAGES)
          "90day" -> trackLabel(UiLabel.LABEL_DEEPLINK_90_DAY_AVERAGES)
          "14dayreading" -> trackLabel(UiLabel.LABEL_DEEPLINK_14_DAY_READINGS)
          "30dayreading" -> trackLabel(UiLabel.LABEL_DEEPLINK_30_DAY_READINGS)
          "90dayreading" -> trackLabel(UiLabel.LABEL_DEEPLINK_90_DAY_READINGS)
        }
      }
    }
  }

  /**
   * Every average label is logged under the same deep-link category and click action.
   */
  private fun trackLabel(label: UiLabel) {
    analyticsService.trackEventWithLabel(
      AnalyticsCategory.CATEGORY_DEEPLINK,
      AnalyticsAction.ACTION_DEEPLINK_CLICK,
      label
    )
  }
}
