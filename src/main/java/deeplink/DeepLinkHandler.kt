/*
 * Keeps the latest incoming link as DeepLinkData and routes it to the first injected processor
 * that accepts its page. storeDeepLink has to run first. handleDeepLink then either processes the
 * link at once or parks the processor with the data it saw, for consumePending to run later.
 * Nothing is routed while the onboarding preference reads true.
 */
package deeplink

import android.content.Context
import com.appsflyer.deeplink.DeepLinkResult
import com.fenvevik.reveal.deeplink.model.DeepLinkData
import javax.inject.Inject
import preferences.BooleanPreference

class DeepLinkHandler @Inject constructor(
    private val deepLinkProcessors: Set<DeepLinkProcessor>,
    private var onboarding: BooleanPreference
) : DeepLinkManager {
    /**
     * Holds the processor picked by a deferred handleDeepLink and the data as it was then;
     * consumePending clears it.
     */
    private var pendingDeepLink: Pair<DeepLinkProcessor, DeepLinkData?>? = null
    private var deepLinkData: DeepLinkData? = null

    companion object

    /**
     * When execute is false, deepLinkData stays set, so hasPendingDeepLink keeps returning true
     * until consumePending runs.
     */
    private fun processOrDefer(
        context: Context,
        processor: DeepLinkProcessor,
        execute: Boolean
    ): Boolean {
        return if (execute) {
            val handled = processor.process(context, deepLinkData, false)
            deepLinkData = null
            handled
        } else {
            pendingDeepLink = Pair(processor, deepLinkData)
            false
        }
    }

    override fun storeDeepLink(deepLinkResult: DeepLinkResult) {
        val rawDeepLinkData: String? = deepLinkResult.deepLink.getStringValue("deep_link_value")
        // This is the fallback: a "link" value that starts with "exampleapp" maps to page "home".
        // Any other or missing value gives a null page, which handleDeepLink ignores.
        val page = rawDeepLinkData ?: run {
            val deepLinkFromExternalDomain = deepLinkResult.deepLink.getStringValue("link")
            if (deepLinkFromExternalDomain?.startsWith("exampleapp") == true) "home" else null
        }
        val params = deepLinkResult.deepLink.getStringValue("deep_link_sub1")
        deepLinkData = DeepLinkData(page, params)
    }

    override fun consumePending(context: Context, shouldInitiateSync: Boolean): Boolean {
        return pendingDeepLink?.run {
            val handled = first.process(context, second, shouldInitiateSync)
            pendingDeepLink = null
            deepLinkData = null
            handled
        } ?: false
    }

    override fun hasPendingDeepLink(): Boolean {
        return deepLinkData != null
    }

    override fun handleDeepLink(context: Context, execute: Boolean): Boolean {
        if (!onboarding.get()) {
            return deepLinkData?.page?.let { page ->
                deepLinkProcessors.firstOrNull { it.canHandle(page) }
                    ?.let { processor ->
                        processOrDefer(context, processor, execute)
                    }
            } ?: false
        }
        return false
    }
}
