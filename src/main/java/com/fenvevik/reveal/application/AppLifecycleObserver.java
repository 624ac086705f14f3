/*
 * Records app foreground and background transitions: on ON_START and ON_STOP it updates a
 * process-wide flag, stamps the time in epoch milliseconds and forwards that timestamp to an
 * optional listener.
 */
package com.fenvevik.reveal.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Observer class listening for apps entering foreground/background
 */
public class AppLifecycleObserver implements LifecycleObserver {
    /**
     * Static, so every observer instance shares it and it is readable without a reference; it
     * stays at its default of false until the first ON_STOP.
     */
    public static boolean inBackground;

    private final LifecycleListener listener;
    private long lastTransitionMillis;

    public AppLifecycleObserver(LifecycleListener listener) {
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        inBackground = true;
        // getTimeInMillis is epoch milliseconds, which does not depend on the UTC zone chosen.
        lastTransitionMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        if (listener != null) {
            listener.onBackground(lastTransitionMillis);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        inBackground = false;
        lastTransitionMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        if (listener != null) {
            listener.onForeground(lastTransitionMillis);
        }
    }

    public interface LifecycleListener {
        void onForeground(long timestamp);
        void onBackground(long timestamp);
    }
}
