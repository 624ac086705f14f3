package com.fenvevik.reveal.infrastructure;

import com.google.android.gms.analytics.Tracker;

/**
 * An application that hands out the analytics tracker the legacy Analytics front sends its hits
 * through.
 */
public interface CedarApplication {
    Tracker getTracker();
}
