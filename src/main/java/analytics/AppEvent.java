package analytics;

import androidx.annotation.NonNull;

import analytics.constants.ScreenName;
import app.analytics.events.EventBundleBuilder;
import app.analytics.events.TrackableEvent;

/**
 * An event of the summary screen sent with the same category and Actor params as the events of
 * app.analytics.events; a screen event is sent as "screen_view" with the screen's name.
 */
public class AppEvent implements TrackableEvent {

    private final ScreenName category;
    private final String eventName;
    private final String screenName;

    AppEvent(ScreenName category, String eventName) {
        this(category, eventName, null);
    }

    AppEvent(ScreenName category, String eventName, String screenName) {
        this.category = category;
        this.eventName = eventName;
        this.screenName = screenName;
    }

    @NonNull
    @Override
    public String getEventName() {
        return eventName;
    }

    @NonNull
    @Override
    public EventBundleBuilder toEvent(@NonNull String trackingID) {
        EventBundleBuilder event = new EventBundleBuilder();
        event.addParam("EVENT_CATEGORY", category.getLabel());
        event.addParam("Actor", trackingID);
        if (screenName != null) {
            event.addParam("screen_name", screenName);
            event.addParam("screen_class", screenName);
        }
        return event;
    }
}
