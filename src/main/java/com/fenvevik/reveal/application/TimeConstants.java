package com.fenvevik.reveal.application;

import java.util.concurrent.TimeUnit;

/**
 *
 * Holds time-related constant values to be used across the app.
 */
public final class TimeConstants {

    /**
     * Not instantiable. Derived values: 4 h = 240 min, 20 h = 1200 min, 4 h = 14400 s, 30 min =
     * 1800 s. All fit in an int, so the casts lose nothing.
     */
    private TimeConstants() {
    }

    /**
     * Minutes {@link TimeUnit}.
     */
    public static final TimeUnit MINUTE_UNIT = TimeUnit.MINUTES;

    /**
     * Second {@link TimeUnit}.
     */
    public static final TimeUnit SECOND_UNIT = TimeUnit.SECONDS;

    /**
     * Four hours in minutes.
     */
    public static final int FOUR_HOURS_IN_MINUTES =
            (int) MINUTE_UNIT.convert(4, TimeUnit.HOURS);

    /**
     * Twenty hours in minutes.
     */
    public static final int TWENTY_HOURS_IN_MINUTES =
            (int) MINUTE_UNIT.convert(20, TimeUnit.HOURS);

    /**
     * Four hours in seconds.
     */
    public static final int FOUR_HOURS_IN_SECONDS =
            (int) SECOND_UNIT.convert(4, TimeUnit.HOURS);

    /**
     * Thirty minutes in seconds.
     */
    public static final int THIRTY_MINUTES_IN_SECONDS =
            (int) SECOND_UNIT.convert(30, MINUTE_UNIT);

}
