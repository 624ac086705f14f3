/*
 * Static setters that assign the injected analytics tracker and repository to a
 * GoalStepsFragment's fields; they depend on those fields being reachable from this package.
 */
package com.fenvevik.reveal.goals.history.steps;

import com.fenvevik.reveal.services.GoalRepository;

import app.analytics.events.AnalyticsTracker;

public final class GoalStepsFragmentMembersInjector {
    public static void injectAnalytics(GoalStepsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectUserSession(GoalStepsFragment instance, GoalRepository userSession) {
        instance.userSession = userSession;
    }
}
