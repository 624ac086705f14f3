/*
 * Carries what the Summary screen was opened for as one object. Two flags are read only through
 * needsLegacyInfo() and shouldShowNewReadings(), and deepLink is the one field that can be
 * replaced after construction.
 */
package summary

import com.fenvevik.reveal.activities.SummaryActivity
import com.fenvevik.reveal.deeplink.model.DeepLinkData

/**
 * What the Summary screen was opened for, read from its intent by SummaryIntentBuilder.build().
 */
class LaunchState(
    val isFirstLaunch: Boolean,
    val href: String,
    val isSyncRequested: Boolean,
    val isAfterLogin: Boolean,
    val newReadingsCount: Int,
    val isUnitOfMeasureChanged: Boolean,
    val selectedTab: SummaryActivity.TabSelection?,
    val isSyncStatusRequested: Boolean,
    var deepLink: DeepLinkData?,
    private val legacyInfoNeeded: Boolean,
    val isMeterSyncRequested: Boolean,
    private val showNewReadings: Boolean
) {
    fun needsLegacyInfo(): Boolean = legacyInfoNeeded

    fun shouldShowNewReadings(): Boolean = showNewReadings
}
