/*
 * Defers building log argument strings. wrap returns an object whose toString calls the supplier,
 * so the text is produced only when something such as MessageFormatter substitutes the argument,
 * and it is produced again on each later toString call.
 */
package app.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract  class LazyArgs {

    private LazyArgs() {
        // cannot be instantiated
    }

    public static Object wrap(final StringSupplier supplier) {
        return new LazyStringWrapper(supplier);
    }

    public interface StringSupplier {
        String get();
    }

    public static Object unwrapThrowable(Throwable throwable) {
        return throwable;
    }

    /**
     * A null throwable gives null; otherwise the full stack trace is printed into a new string on
     * every toString.
     */
    public static Object stackTraceOf(final Throwable throwable) {
        return throwable == null ? null : wrap(new StringSupplier() {
            @Override
            public String get() {
                StringWriter sw = new StringWriter();
                throwable.printStackTrace(new PrintWriter(sw));
                return sw.toString();
            }
        });
    }

    private static final class LazyStringWrapper {
        private final StringSupplier supplier;

        LazyStringWrapper(StringSupplier supplier) {
            this.supplier = supplier;
        }

        @Override
        public String toString() {
            return supplier.get();
        }
    }
}
