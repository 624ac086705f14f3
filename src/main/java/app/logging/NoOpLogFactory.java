/*
 * Singleton factory that gives every logger the same shared sink, which discards all messages and
 * reports every level, NONE included, as not loggable.
 */
package app.logging;

final class NoOpLogFactory implements LogFactory {
    /**
     * The shared instance returned by LogFactories.noOp, and so used by Logger.getRootLogger.
     */
    static NoOpLogFactory instance = new NoOpLogFactory();

    private NoOpLogFactory() { }

    @Override
    public LogSink createLogger(String name) {
        return NoOpLogSink.instance;
    }

    private static final class NoOpLogSink implements LogSink {
        static NoOpLogSink instance = new NoOpLogSink();

        @Override
        public void logOneArg(LogLevel level, String fmt, Object arg) { }

        @Override
        public void logTwoArgs(LogLevel level, String fmt, Object arg1, Object arg2) { }

        @Override
        public void logVarArgs(LogLevel level, String fmt, Object... varArgs) { }

        @Override
        public void logObject(LogLevel level, Object obj) { }

        @Override
        public boolean isLoggable(LogLevel level) {
            return false;
        }
    }
}
