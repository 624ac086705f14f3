/*
 * Formats timestamps with the shared pattern "yyyy-MM-dd HH:mm:ss Z", either in the device zone or
 * in UTC. The formatters are built once and are immutable, so the static methods share them across
 * threads.
 */
package app.ble.codec;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class DateFormatting {

    /**
     * ZoneId.systemDefault() is read once, when the class loads. formatNow and formatLocal
     * therefore keep that zone after a later device time-zone change, since the formatter converts
     * into its own zone.
     */
    private static final DateTimeFormatter LOCAL_FORMAT = DateTimeFormatter
            .ofPattern("yyyy-MM-dd HH:mm:ss Z")
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault());

    private static final DateTimeFormatter UTC_FORMAT = DateTimeFormatter
            .ofPattern("yyyy-MM-dd HH:mm:ss Z")
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.of("UTC"));

    /**
     * kk is the 1 to 24 clock hour, so midnight prints as 24 rather than 00.
     */
    private static final DateTimeFormatter UTC_24H_FORMAT = DateTimeFormatter
            .ofPattern("yyyy-MM-dd kk:mm:ss")
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.of("UTC"));

    private static final DateTimeFormatter SHORT_FORMAT = DateTimeFormatter
            .ofPattern("MM/dd/yy, h:mm a")
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault());

    public static final String formatNow() {
        return ZonedDateTime.now().format(LOCAL_FORMAT);
    }

    public static String formatUtcMillis(final long utcMillis) {
        final Instant instant = Instant.ofEpochMilli(utcMillis);
        // Epoch millis 0 prints as "1970-01-01 00:00:00 +0000".
        return UTC_FORMAT.format(instant);
    }

    public static String formatLocal(final Instant instant) {
        return LOCAL_FORMAT.format(instant);
    }

}
