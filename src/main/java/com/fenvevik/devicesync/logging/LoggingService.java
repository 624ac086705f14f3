/*
 * Keeps one process-wide logger that writes timestamped messages through LogFileHelper into the
 * app's files directory. updateLogLevel sets the threshold and prepares the log files whenever it
 * switches to a level other than NONE. log writes a message only if its level's ordinal does not
 * exceed the threshold's.
 */
package com.fenvevik.devicesync.logging;

import app.ble.codec.DateFormatting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.OneTouchLogLevel;

public final class LoggingService {
    private OneTouchLogLevel mOneTouchLogLevel = OneTouchLogLevel.NONE;

    private static LoggingService sInstance;

    private LoggingService() {

    }

    private String getFilesPath(@NonNull Context context){
        return context.getFilesDir().getPath();
    }

    public static LoggingService getInstance() {
        if (null == sInstance) {
            sInstance = new LoggingService();
        }
        return sInstance;
    }

    public String getLogFilePath(@NonNull Context context) {
        return LogFileHelper.resolveLogFilePath(getFilesPath(context));
    }

    public void log(@NonNull Context context, @NonNull String message) {
        log(context, message, OneTouchLogLevel.DEBUG);
    }

    public void updateLogLevel(@NonNull Context context, @NonNull OneTouchLogLevel logLevel) {
        // Repeating the current level returns early, so the files are prepared only on an actual
        // change.
        if (mOneTouchLogLevel == logLevel) {
            return;
        }
        if (logLevel != OneTouchLogLevel.NONE){
            LogFileHelper.prepareLogFiles(context, getFilesPath(context));
        }
        this.mOneTouchLogLevel = logLevel;
    }

    public void log(@NonNull Context context, @NonNull String message, @NonNull OneTouchLogLevel logLevel) {
        // Compares enum ordinals, so a message passes only when its level is declared no later
        // than the current threshold.
        if (mOneTouchLogLevel.ordinal() < logLevel.ordinal()) {
            return;
        }
        LogFileHelper.writeLogEntry(context.getApplicationContext(), fullMessage(message), logLevel.ordinal(), getFilesPath(context));
    }

    private String fullMessage(String message){
        return DateFormatting.formatNow() + " " + message;
    }
}
