/*
 * Builds screen-view analytics events for the pattern screens. The abstract class and the Screen
 * enum both answer getEventName with "screen_view" and build their bundle through the shared
 * static screenView. That bundle holds the Patterns category label, the tracking id as Actor, and
 * the screen name as both screen_name and screen_class. Each screen is a fixed object: either the
 * single instance of a nested class or an enum constant.
 */
package analytics;

import androidx.annotation.NonNull;

import analytics.constants.ScreenName;
import app.analytics.events.EventBundleBuilder;
import app.analytics.events.TrackableEvent;

/**
 * Screen views of the pattern screens, reported as "screen_view" under the Patterns category with
 * the screen's name, as the other screen events are.
 */
public abstract class SwipeView implements TrackableEvent {

    private final String screenName;

    /**
     * Package-private, so only classes in this package, such as the nested screens, can extend it.
     */
    SwipeView(String screenName) {
        this.screenName = screenName;
    }

    @NonNull
    @Override
    public String getEventName() {
        return "screen_view";
    }

    @NonNull
    @Override
    public EventBundleBuilder toEvent(@NonNull String trackingID) {
        return screenView(screenName, trackingID);
    }

    /**
     * Static and package-private so the Screen enum, which cannot extend SwipeView, can reuse it.
     * It makes a new bundle per call, so events share no state.
     */
    static EventBundleBuilder screenView(String screenName, String trackingID) {
        EventBundleBuilder event = new EventBundleBuilder();
        event.addParam("EVENT_CATEGORY", ScreenName.PATTERNS.getLabel());
        event.addParam("Actor", trackingID);
        event.addParam("screen_name", screenName);
        event.addParam("screen_class", screenName);
        return event;
    }

    /** The events of one recurring pattern. */
    public static final class RecurringPatternScreen extends SwipeView {
        public static final RecurringPatternScreen instance = new RecurringPatternScreen();

        private RecurringPatternScreen() {
            super("RECURRING PATTERN SCREEN");
        }
    }

    /** The events of a single pattern. */
    public static final class SinglePatternScreen extends SwipeView {
        public static final SinglePatternScreen instance = new SinglePatternScreen();

        private SinglePatternScreen() {
            super("SINGLE PATTERN SCREEN");
        }
    }

    /** The pattern list screens. */
    public enum Screen implements TrackableEvent {
        RECURRING_PATTERNS("RECURRING PATTERNS SCREEN");

        private final String screenName;

        Screen(String screenName) {
            this.screenName = screenName;
        }

        @NonNull
        @Override
        public String getEventName() {
            return "screen_view";
        }

        @NonNull
        @Override
        public EventBundleBuilder toEvent(@NonNull String trackingID) {
            return screenView(screenName, trackingID);
        }
    }
}
