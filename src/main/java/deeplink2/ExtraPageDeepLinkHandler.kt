/*
 * Opens the Summary screen carrying the deep link data, in a cleared task, for any link this
 * handler accepts.
 */
package deeplink2

import android.app.Activity
import android.content.Context
import com.fenvevik.reveal.deeplink.model.DeepLinkData
import deeplink.DeepLinkProcessor
import javax.inject.Inject
import summary.SummaryIntentBuilder

/**
 * The "share" page: Summary gets the link and opens sharing from its deep-link action.
 */
class ExtraPageDeepLinkHandler @Inject constructor() : DeepLinkProcessor {

  override fun canHandle(deepLink: String): Boolean {
    // A plain substring test, so any link containing "share" anywhere is taken.
    return deepLink.contains("share")
  }

  override fun process(
    context: Context,
    deepLinkData: DeepLinkData?,
    shouldInitiateSync: Boolean
  ): Boolean {
    // The context is cast to Activity, so a non-activity context throws ClassCastException.
    SummaryIntentBuilder(context as Activity)
      .withDeepLinkData(deepLinkData)
      .withClearTask()
      .start(startSubActivity = true)
    return true
  }
}
