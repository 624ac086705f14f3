/*
 * Contract for named log sinks, each with fixed-arity and varargs message methods plus isLoggable.
 * LevelFilteredMarker flags factories that LogFactories.filtered returns without wrapping.
 */
package app.logging;

public interface LogFactory {
    interface LevelFilteredMarker { }

    LogSink createLogger(String name);

    interface LogSink {
        void logOneArg(LogLevel level, String messagePattern, Object arg);

        void logTwoArgs(LogLevel level, String messagePattern, Object arg1, Object arg2);

        void logVarArgs(LogLevel level, String messagePattern, Object... args);

        void logObject(LogLevel level, Object object);

        boolean isLoggable(LogLevel level);
    }
}
