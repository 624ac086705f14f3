/*
 * Declares how callers log events and set user properties tagged with an origin string, and how
 * they register a listener that receives a triggered message as an int plus a Bundle.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface AnalyticsConnector {
    interface TriggerListener {
        void onMessageTriggered(int i, Bundle bundle);
    }

    /**
     * Has no methods; a non-null instance only signals that registration went through.
     */
    public interface ListenerRegistration {
    }

    void logEvent(
            @NonNull String origin, @NonNull String name, Bundle bundle);

    void setUserProperty(@NonNull String origin, @NonNull String name,
                         @NonNull Object value);

    ListenerRegistration registerListener(
            @NonNull String origin,
            @NonNull TriggerListener listener);
}
