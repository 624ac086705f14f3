package com.fenvevik.reveal.application;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A {@link DefaultLifecycleObserver} that tracks whether the application is in the
 * foreground or background and reports the transitions to a listener.
 */
public class ForegroundTracker implements DefaultLifecycleObserver {
    /**
     * May be null; both callbacks are then skipped.
     */
    private final ForegroundListener listener;
    /**
     * Static and shared across the process; it is overwritten on every process start and stop.
     */
    public static boolean isBackground = false;
    private long lastEventTime;

    /**
     * Creates a new foreground/background state tracker.
     *
     * @param delegate The class to delegate foreground/background events
     *                 to. Can be {@code null}.
     */
    public ForegroundTracker(ForegroundListener delegate) {
        listener = delegate;
    }

    /**
     * Process-level start fires once when the first activity becomes visible, not once per
     * activity.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);

        isBackground = false;
        // getTimeInMillis is epoch milliseconds and does not depend on the calendar's time zone,
        // so UTC does not change the value.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        lastEventTime = calendar.getTimeInMillis();
        if (listener != null) {
            listener.onForeground(lastEventTime);
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);

        isBackground = true;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        lastEventTime = calendar.getTimeInMillis();

        if (listener != null) {
            listener.onBackground(lastEventTime);
        }
    }


    /**
     * Callback interface for delegating foreground/background events.
     */
    public interface ForegroundListener {
        /**
         * Triggered when in the foreground state.
         */
        void onForeground(long eventTime);

        /**
         * Triggered when in the background state.
         */
        void onBackground(long eventTime);
    }
}
