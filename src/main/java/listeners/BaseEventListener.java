package listeners;

import com.fenvevik.reveal.views.EventView;

/** Told by an event view when its value's validity changes, when it fails validation, when it changes and when it is tapped. */
public interface BaseEventListener {
    void onValidityChanged(boolean valid);

    void onValidationError(String message);

    default void onEventClick(EventView eventView) {
    }

    default void onDeleteRequested(EventView eventView) {
    }

    default void onInsulinInfoRequested(EventView eventView) {
    }

    /** The event's value or date changed; the flag tells whether the entry may now be saved. */
    default void onEventChanged(boolean dateChanged) {
    }
}
