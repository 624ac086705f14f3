/*
 * Sends deep links that mention "myaccount" to the summary screen with the link data, logging
 * nothing and choosing no tab; process ignores shouldInitiateSync and always returns true.
 */
package deeplink2

import android.app.Activity
import android.content.Context
import com.fenvevik.reveal.deeplink.model.DeepLinkData
import deeplink.DeepLinkProcessor
import javax.inject.Inject
import summary.SummaryIntentBuilder

class MyAccountDeepLinkHandler @Inject constructor() : DeepLinkProcessor {

  override fun canHandle(deepLink: String): Boolean {
    return deepLink.contains("myaccount")
  }

  override fun process(
    context: Context,
    deepLinkData: DeepLinkData?,
    shouldInitiateSync: Boolean
  ): Boolean {
    // The context must be an Activity, or the cast throws.
    SummaryIntentBuilder(context as Activity)
      .withDeepLinkData(deepLinkData)
      .withClearTask()
      .start(startSubActivity = true)
    return true
  }
}
