/*
 * Converts between Unix epoch milliseconds and a count of seconds since 2000-01-01 UTC. It also
 * checks whether a time lies strictly between 2000-01-01 and 2035-12-31 22:59:59 UTC.
 */
package app.ble.codec;

import androidx.annotation.NonNull;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    private static final Instant EPOCH_2000 = LocalDateTime.of(2000, 1, 1, 0, 0, 0).toInstant(ZoneOffset.UTC);
    private static final Instant END_OF_RANGE = LocalDateTime.of(2035, 12, 31, 22, 59, 59).toInstant(ZoneOffset.UTC);

    public static long toSecondsSince2000(long epochMillis) {
        final Instant instantToConvert = Instant.ofEpochMilli(epochMillis);
        final ZoneOffset zoneOffsetNow = ZoneId.systemDefault().getRules().getOffset(instantToConvert);
        final long secondsBetween = ChronoUnit.SECONDS.between(EPOCH_2000, instantToConvert);
        // Adds the device's offset at that instant, giving local wall-clock seconds;
        // 2000-01-01T00:00Z in a UTC+2 zone gives 0 + 7200 = 7200.
        return zoneOffsetNow.getTotalSeconds() + secondsBetween;
    }

    public static boolean isWithinSupportedRange(@NonNull final Long epochMillis) {
        final Instant instant = Instant.ofEpochMilli(epochMillis);
        // Both bounds are exclusive, and a null Long throws NullPointerException when it is
        // unboxed.
        return instant.isAfter(EPOCH_2000) && instant.isBefore(END_OF_RANGE);
    }

    /**
     * Adds no zone offset, so 7200 becomes 946692000000, which is 02:00 UTC on 2000-01-01.
     */
    public static long secondsSince2000ToEpochMillis(long secondsSince2000) {
        // 946684800000L is 2000-01-01T00:00:00Z in epoch milliseconds
        return TimeUnit.SECONDS.toMillis(secondsSince2000) + 946684800000L;
    }

}
