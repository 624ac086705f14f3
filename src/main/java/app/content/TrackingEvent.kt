package app.content

/**
 * Enumerates four tracked user and device events.
 */
enum class TrackingEvent {
    APP_TOUR_SKIPPED,
    APP_TOUR_COMPLETED,
    DEVICE_PAIR_FAILED,
    PUSH_CLICK;
}
