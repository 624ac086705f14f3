/*
 * Static entry points for factories. filtered returns a factory that implements
 * LevelFilteredMarker unchanged, ignoring minLevel, and wraps any other factory in level
 * filtering.
 */
package app.logging;

public abstract class LogFactories {
    private LogFactories() {
    }

    public static LogFactory filtered(LogFactory factory, LogLevel minLevel) {
        return (factory instanceof LogFactory.LevelFilteredMarker)
                ? factory
                : new LevelFilteredFactory(factory, minLevel);
    }

    public static LogFactory noOp() {
        return NoOpLogFactory.instance;
    }
}
