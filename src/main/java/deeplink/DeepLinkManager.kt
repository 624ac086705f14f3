/*
 * Contract for storing an incoming link result, checking for it, routing it now or deferring it,
 * and running a deferred one.
 */
package deeplink

import android.content.Context
import com.appsflyer.deeplink.DeepLinkResult

interface DeepLinkManager {
    fun storeDeepLink(deepLinkResult: DeepLinkResult)
    fun hasPendingDeepLink(): Boolean
    fun handleDeepLink(context: Context, execute: Boolean): Boolean
    fun consumePending(context: Context, shouldInitiateSync: Boolean): Boolean
}
