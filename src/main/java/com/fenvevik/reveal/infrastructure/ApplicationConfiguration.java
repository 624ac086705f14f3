/*
 * Lazily created singleton that answers which log levels are on; each level check returns true
 * unconditionally, so all five levels are enabled.
 */
package com.fenvevik.reveal.infrastructure;

public class ApplicationConfiguration {

    private static ApplicationConfiguration sInstance;

    private ApplicationConfiguration() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static ApplicationConfiguration getInstance() {
        if (sInstance == null)
            sInstance = new ApplicationConfiguration();
        return sInstance;
    }

    public boolean isDebugLogEnabled() {
        return true;
    }

    public boolean isWarningLogEnabled() {
        return true;
    }

    public boolean isErrorLogEnabled() {
        return true;
    }

    public boolean isInfoLogEnabled() {
        return true;
    }

    public boolean isTraceLogEnabled() {
        return true;
    }
}
