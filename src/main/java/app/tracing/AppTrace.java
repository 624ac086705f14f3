/*
 * Static front for tracing: every method that takes a name shortens it to at most 127 characters
 * before passing it on. Async sections and counters go to PlatformTrace, and plain sections go to
 * SectionTracer.
 */
package app.tracing;

import androidx.annotation.NonNull;

public final class AppTrace {
    public static void beginAsyncTrace(@NonNull String str, int i) {
        PlatformTrace.beginAsyncSection(truncateSectionName(str), i);
    }

    public static void beginTrace(@NonNull String str) {
        SectionTracer.begin(truncateSectionName(str));
    }

    public static void endAsyncTrace(@NonNull String str, int i) {
        PlatformTrace.endAsyncSection(truncateSectionName(str), i);
    }

    public static void endTrace() {
        SectionTracer.end();
    }

    public static boolean isTraceEnabled() {
        return PlatformTrace.isEnabled();
    }

    public static void setTraceCounter(@NonNull String str, int i) {
        PlatformTrace.setCounter(truncateSectionName(str), i);
    }

    // Section names are limited to 127 characters
    @NonNull
    private static String truncateSectionName(@NonNull String str) {
        // A 200-character name keeps its first 127 characters; shorter names pass through
        // unchanged.
        return str.length() <= 127 ? str : str.substring(0, 127);
    }

    private AppTrace() {
    }
}
