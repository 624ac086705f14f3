/*
 * Contract for one link target: canHandle matches a page string, and process acts on it and
 * reports whether it handled it.
 */
package deeplink

import android.content.Context
import com.fenvevik.reveal.deeplink.model.DeepLinkData

interface DeepLinkProcessor {
    fun process(
        context: Context,
        deepLinkData: DeepLinkData?,
        shouldInitiateSync: Boolean
    ): Boolean

    fun canHandle(deepLink: String): Boolean
}
