/*
 * Implements the analytics tracker by recording what arrives through two of its calls, leaving
 * every other call doing nothing, so dialog tests can assert on reported labels and events.
 */
package com.fenvevik.reveal.dialogs;

import analytics.UserProperty;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ScreenPage;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;

import java.util.ArrayList;
import java.util.List;

/** Keeps what a dialog reports, for the dialog tests. */
class RecordingTracker implements AnalyticsTracker {
    /**
     * Filled only by trackEventWithLabel, in call order.
     */
    final List<UiLabel> labels = new ArrayList<>();
    /**
     * Filled only by trackAnalyticEvent.
     */
    final List<TrackableEvent> events = new ArrayList<>();

    /**
     * Calls the tests don't assert on record nothing.
     */
    @Override public void trackAction(AnalyticsCategory category, AnalyticsAction action) { }
    @Override public void trackEventWithLabel(AnalyticsCategory category, AnalyticsAction action, UiLabel label) {
        labels.add(label);
    }
    @Override public void trackEventWithText(AnalyticsCategory category, AnalyticsAction action, String labelText) { }
    @Override public void trackScreen(ScreenPage screenName) { }
    @Override public void dispatchPendingEvents() { }
    @Override public void setUserDimensions(UserProperty... dimensions) { }
    @Override public void setTrackingId(String trackingId) { }
    @Override public void trackAnalyticEvent(TrackableEvent analyticEvent) {
        events.add(analyticEvent);
    }
}
