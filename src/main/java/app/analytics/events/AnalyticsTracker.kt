/*
 * Defines the analytics sink as eight abstract operations plus aliases. Each alias forwards its
 * arguments unchanged to trackAnalyticEvent, trackScreen, trackAction, trackEventWithLabel or
 * trackEventWithText. An implementer must supply only the eight, and overriding an alias changes
 * just that one form.
 */
package app.analytics.events

import analytics.UserProperty

interface AnalyticsTracker {
    fun trackAction(category: AnalyticsCategory, action: AnalyticsAction)
    fun trackEventWithLabel(category: AnalyticsCategory, action: AnalyticsAction, label: UiLabel?)
    fun trackEventWithText(category: AnalyticsCategory, action: AnalyticsAction, labelText: String)
    fun trackScreen(screenName: ScreenPage)
    fun dispatchPendingEvents()
    fun setUserDimensions(vararg dimensions: UserProperty)
    fun setTrackingId(trackingId: String?)
    fun trackAnalyticEvent(analyticEvent: TrackableEvent)

    // The forms the app's screens call these in.
    fun track(analyticEvent: TrackableEvent) = trackAnalyticEvent(analyticEvent)
    fun trackEvent(analyticEvent: TrackableEvent) = trackAnalyticEvent(analyticEvent)
    fun trackEvent(category: AnalyticsCategory, action: AnalyticsAction) = trackAction(category, action)
    fun trackEvent(category: AnalyticsCategory, action: AnalyticsAction, label: UiLabel?) = trackEventWithLabel(category, action, label)
    /**
     * Calling trackEvent(category, action, null) resolves to the UiLabel? overload above, because
     * a null literal cannot be a non-null String.
     */
    fun trackEvent(category: AnalyticsCategory, action: AnalyticsAction, labelText: String) = trackEventWithText(category, action, labelText)
    fun logEvent(analyticEvent: TrackableEvent) = trackAnalyticEvent(analyticEvent)
    fun logScreen(screenName: ScreenPage) = trackScreen(screenName)
    fun logUiEvent(category: AnalyticsCategory, action: AnalyticsAction) = trackAction(category, action)
    /**
     * logUiEventWithLabel and logAction forward to the same method, so they behave alike.
     */
    fun logUiEventWithLabel(category: AnalyticsCategory, action: AnalyticsAction, label: UiLabel?) = trackEventWithLabel(category, action, label)
    fun logAction(category: AnalyticsCategory, action: AnalyticsAction, label: UiLabel?) = trackEventWithLabel(category, action, label)
}
