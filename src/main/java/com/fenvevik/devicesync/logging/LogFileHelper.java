/*
 * Forwards log-file path resolution, preparation and writing to ReadingSyncQueue, giving
 * LoggingService one package-private entry point for file operations.
 */
package com.fenvevik.devicesync.logging;

import android.content.Context;

final class LogFileHelper {
    static String resolveLogFilePath(String path) {
        return ReadingSyncQueue.toLogPath(path);
    }

    static void prepareLogFiles(Context context, String directoryPath) {
        ReadingSyncQueue.prepare(context, directoryPath);
    }

    static void writeLogEntry(Context context, String fullMessage, int ordinal, String directoryPath) {
        ReadingSyncQueue.write(context, fullMessage, ordinal, directoryPath);
    }
}
