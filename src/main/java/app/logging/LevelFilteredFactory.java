/*
 * Decorates another LogFactory so that every sink it creates drops messages below a minimum level
 * before they reach the wrapped sink.
 */
package app.logging;

class LevelFilteredFactory implements LogFactory {

    final LogFactory factory;
    private final LogLevel minLevel;

    public LevelFilteredFactory(LogFactory factory, LogLevel minLevel) {
        this.factory = factory;
        // A null minimum falls back to DEBUG, the lowest level, so this wrapper then filters
        // nothing.
        this.minLevel = minLevel == null ? LogLevel.DEBUG : minLevel;
    }

    @Override
    public LogSink createLogger(String name) {
        // Each call wraps a new inner sink, and the wrapper reads minLevel from this enclosing
        // factory.
        return new LevelFilteredSink(factory.createLogger(name));
    }

    private class LevelFilteredSink implements LogSink {

        private final LogSink sink;

        public LevelFilteredSink(LogSink sink) {
            this.sink = sink;
        }

        @Override
        public void logOneArg(LogLevel level, String fmt, Object arg) {
            if (isLoggable(level)) sink.logOneArg(level, fmt, arg);
        }

        @Override
        public void logTwoArgs(LogLevel level, String fmt, Object arg1, Object arg2) {
            if (isLoggable(level)) sink.logTwoArgs(level, fmt, arg1, arg2);
        }

        @Override
        public void logVarArgs(LogLevel level, String fmt, Object... varArgs) {
            if (isLoggable(level)) sink.logVarArgs(level, fmt, varArgs);
        }

        @Override
        public void logObject(LogLevel level, Object obj) {
            if (isLoggable(level)) sink.logObject(level, obj);
        }

        @Override
        public boolean isLoggable(LogLevel level) {
            // Levels compare by declaration order. With minLevel WARN, WARN.compareTo(INFO) is 2 -
            // 1 = 1, so INFO is dropped. ERROR passes only if the inner sink also accepts it.
            return minLevel.compareTo(level) <= 0 && sink.isLoggable(level);
        }
    }
}
