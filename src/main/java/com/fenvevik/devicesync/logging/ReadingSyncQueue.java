package com.fenvevik.devicesync.logging;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The meter log file: one file in the app's files folder, a line per message, the level first.
 */
final class ReadingSyncQueue {
    private static final String LOG_FILE = "devicesync.log";

    private ReadingSyncQueue() {
    }

    static String toLogPath(String directoryPath) {
        return new File(directoryPath, LOG_FILE).getPath();
    }

    /** Starts an empty log file. */
    static void prepare(Context context, String directoryPath) {
        write(new File(toLogPath(directoryPath)), "", false);
    }

    static void write(Context context, String message, int level, String directoryPath) {
        write(new File(toLogPath(directoryPath)), level + " " + message + "\n", true);
    }

    private static void write(File file, String text, boolean append) {
        try (Writer writer = new FileWriter(file, append)) {
            writer.write(text);
        } catch (IOException e) {
            Log.e("LoggingService", "log file not written", e);
        }
    }
}
