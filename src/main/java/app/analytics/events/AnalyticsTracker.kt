package app.analytics.events

import analytics.UserProperty

/**
 * Category and action are always required. A label is optional, given either as a nullable UiLabel
 * or as plain text.
 */
interface AnalyticsTracker {
    fun trackAction(category: AnalyticsCategory, action: AnalyticsAction)
    fun trackEventWithLabel(category: AnalyticsCategory, action: AnalyticsAction, label: UiLabel?)
    fun trackEventWithText(category: AnalyticsCategory, action: AnalyticsAction, labelText: String)
    fun trackScreen(screenName: ScreenPage)
    fun dispatchPendingEvents()
    fun setUserDimensions(vararg dimensions: UserProperty)
    fun setTrackingId(trackingId: String?)
    fun trackAnalyticEvent(analyticEvent: TrackableEvent)
}
