package app.tracing;

import android.os.Trace;

/**
 * Opens and closes trace sections on the calling thread through android.os.Trace.
 */
final class SectionTracer {
    private SectionTracer() {
    }

    static void begin(String sectionName) {
        Trace.beginSection(sectionName);
    }

    static void end() {
        Trace.endSection();
    }
}
