/*
 * Facade bound to one tag and one sink. Each level method forwards to the sink method of matching
 * arity, and all filtering and formatting happen in the sink.
 */
package app.logging;

public final class Logger {
    final LogFactory factory;
    private final String tag;
    private final LogFactory.LogSink sink;

    Logger(String tag, LogFactory factory, LogFactory.LogSink sink) {
        this.tag = tag;
        this.factory = factory;
        this.sink = sink;
    }

    /**
     * Builds a new logger on the no-op factory at each call, so everything logged through it is
     * discarded and isLoggable is false for every level.
     */
    public static Logger getRootLogger() {
        return Logger.create(LogFactories.noOp(), "");
    }

    /**
     * The sink is obtained once, here, and kept for the logger's lifetime. factory is stored as
     * well, but the logging methods never consult it.
     */
    public static Logger create(LogFactory factory, String tag) {
        return new Logger(tag, factory, factory.createLogger(tag));
    }

    /**
     * A call such as debug("text") with one String also binds to this overload, so it reaches
     * logObject rather than a pattern method.
     */
    public void debug(Object obj) {
        sink.logObject(LogLevel.DEBUG, obj);
    }

    public void debug(String fmt, Object arg) {
        sink.logOneArg(LogLevel.DEBUG, fmt, arg);
    }

    public void debug(String fmt, Object arg1, Object arg2) {
        sink.logTwoArgs(LogLevel.DEBUG, fmt, arg1, arg2);
    }

    public void debug(String fmt, Object... varArgs) {
        sink.logVarArgs(LogLevel.DEBUG, fmt, varArgs);
    }

    public void error(Object obj) {
        sink.logObject(LogLevel.ERROR, obj);
    }

    public void error(String fmt, Object arg) {
        sink.logOneArg(LogLevel.ERROR, fmt, arg);
    }

    public void error(String fmt, Object arg1, Object arg2) {
        sink.logTwoArgs(LogLevel.ERROR, fmt, arg1, arg2);
    }

    public void error(String fmt, Object... varArgs) {
        sink.logVarArgs(LogLevel.ERROR, fmt, varArgs);
    }

    public void info(Object obj) { sink.logObject(LogLevel.INFO, obj); }

    public void info(String fmt, Object arg) {
        sink.logOneArg(LogLevel.INFO, fmt, arg);
    }

    public void info(String fmt, Object arg1, Object arg2) {
        sink.logTwoArgs(LogLevel.INFO, fmt, arg1, arg2);
    }

    /**
     * The level methods forward without checking the level, so callers with costly arguments can
     * check here first or pass LazyArgs wrappers.
     */
    public boolean isLoggable(LogLevel level) {
        return sink.isLoggable(level);
    }

    public void warn(Object obj) {
        sink.logObject(LogLevel.WARN, obj);
    }

    public void warn(String fmt, Object arg) {
        sink.logOneArg(LogLevel.WARN, fmt, arg);
    }

    public void warn(String fmt, Object arg1, Object arg2) {
        sink.logTwoArgs(LogLevel.WARN, fmt, arg1, arg2);
    }

    public void warn(String fmt, Object... varArgs) {
        sink.logVarArgs(LogLevel.WARN, fmt, varArgs);
    }

}
