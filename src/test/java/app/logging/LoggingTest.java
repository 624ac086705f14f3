/*
 * Tests the logging layer with a recording factory whose sinks accept every level and append
 * "LEVEL message" lines to a shared list. A filtered factory must pass only messages at or above
 * its threshold, and MessageFormatter must fill {} placeholders in order.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    private final List<String> lines = new ArrayList<>();

    private final LogFactory recording = name -> new LogFactory.LogSink() {
        @Override public void logOneArg(LogLevel level, String fmt, Object arg) {
            lines.add(level + " " + MessageFormatter.format(fmt, arg));
        }
        @Override public void logTwoArgs(LogLevel level, String fmt, Object a, Object b) {
            lines.add(level + " " + MessageFormatter.format(fmt, a, b));
        }
        @Override public void logVarArgs(LogLevel level, String fmt, Object... args) {
            lines.add(level + " " + MessageFormatter.format(fmt, args));
        }
        @Override public void logObject(LogLevel level, Object o) {
            lines.add(level + " " + o);
        }
        @Override public boolean isLoggable(LogLevel level) {
            return true;
        }
    };

    @Test
    public void filteredFactoryDropsMessagesBelowItsLevel() {
        // With a WARN threshold, INFO is dropped before it reaches the recorder and ERROR passes.
        // isLoggable follows the threshold even though the wrapped sink accepts every level.
        LogFactory.LogSink sink = LogFactories.filtered(recording, LogLevel.WARN).createLogger("t");
        sink.logOneArg(LogLevel.INFO, "dropped {}", 1);
        sink.logOneArg(LogLevel.ERROR, "kept {}", 2);
        assertEquals(List.of("ERROR kept 2"), lines);
        assertFalse(sink.isLoggable(LogLevel.DEBUG));
        assertTrue(sink.isLoggable(LogLevel.WARN));
    }

    @Test
    public void formatterFillsPlaceholdersInOrderAndKeepsEscapedOnes() {
        // A backslash before {} keeps it literal without using an argument, so 2 fills the last
        // placeholder.
        assertEquals("a 1 b {} c 2", MessageFormatter.format("a {} b \\{} c {}", 1, 2));
        // A null argument formats as empty text, and a placeholder left without an argument stays
        // as {}.
        assertEquals("x  y {}", MessageFormatter.format("x {} y {}", (Object) null));
    }
}
