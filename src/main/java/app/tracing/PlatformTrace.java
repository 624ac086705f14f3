/*
 * Package-private, stateless wrapper that forwards async sections, counters and the enabled check
 * straight to android.os.Trace with the same arguments; async begin and end must share name and
 * cookie to pair up.
 */
package app.tracing;

import android.os.Trace;

import androidx.annotation.NonNull;

final class PlatformTrace {
    public static void beginAsyncSection(@NonNull String str, int i) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endAsyncSection(@NonNull String str, int i) {
        Trace.endAsyncSection(str, i);
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void setCounter(@NonNull String str, int i) {
        Trace.setCounter(str, i);
    }

    private PlatformTrace() {
    }
}
