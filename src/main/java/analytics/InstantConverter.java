package analytics;

import java.time.Instant;

/**
 * Stores an Instant as epoch milliseconds; null stays null.
 */
public final class InstantConverter {
    private InstantConverter() {
    }

    public static Long fromInstant(Instant instant) {
        return instant == null ? null : instant.toEpochMilli();
    }

    public static Instant toInstant(Long millis) {
        return millis == null ? null : Instant.ofEpochMilli(millis);
    }
}
