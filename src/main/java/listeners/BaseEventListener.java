package listeners;

import com.fenvevik.reveal.views.EventView;

/** Told by an event view when its value's validity changes, when it fails validation and when it is tapped. */
public interface BaseEventListener {
    void onValidityChanged(boolean valid);

    void onValidationError(String message);

    default void onEventClick(EventView eventView) {
    }

    default void onDeleteRequested(EventView eventView) {
    }

    default void onInsulinInfoRequested(EventView eventView) {
    }
}
