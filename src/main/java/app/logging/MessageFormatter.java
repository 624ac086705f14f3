/*
 * Substitutes arguments into "{}" placeholders in order. A backslash before "{}" makes it an
 * escaped placeholder: it is emitted as a literal "{}" and consumes no argument.
 */
package app.logging;

public abstract class MessageFormatter {

    private MessageFormatter() {
    }

    public static String format(String fmt, Object arg) {
        final StringBuilder sb = new StringBuilder();
        int lastIndex = formatInto(fmt, 0, arg, sb);
        // Placeholders left after the arguments run out stay as "{}", and escaped ones lose their
        // backslash. For example, "a {} b {}" with 1 gives "a 1 b {}".
        sb.append(fmt.substring(lastIndex).replace("\\{}", "{}"));
        return sb.toString();
    }

    public static String format(String fmt, Object arg1, Object arg2) {
        final StringBuilder sb = new StringBuilder();
        int lastIndex = formatInto(fmt, 0, arg1, sb);
        lastIndex = formatInto(fmt, lastIndex, arg2, sb);
        sb.append(fmt.substring(lastIndex).replace("\\{}", "{}"));
        return sb.toString();
    }

    public static String format(String fmt, Object... varArgs) {
        final StringBuilder sb = new StringBuilder();
        int lastIndex = 0;
        // Arguments beyond the last placeholder are dropped, because formatInto appends nothing
        // once fromIndex reaches the end of fmt.
        for (Object arg : varArgs) {
            lastIndex = formatInto(fmt, lastIndex, arg, sb);
        }
        sb.append(fmt.substring(lastIndex).replace("\\{}", "{}"));
        return sb.toString();
    }

    /**
     * Returns the index just past the placeholder it filled, or fmt.length() when none is left,
     * and a null arg becomes an empty string. For example, the text "x \{} {}" with 5 yields "x {}
     * 5".
     */
    private static int formatInto(String fmt, int fromIndex, Object arg, StringBuilder sb) {
        while (fromIndex < fmt.length()) {
            int argStart = fmt.indexOf("{}", fromIndex);
            if (argStart < 0) {
                sb.append(fmt.substring(fromIndex));
                return fmt.length();
            }

            // an escaped placeholder is copied without its backslash
            if (argStart > 0 && fmt.charAt(argStart - 1) == '\\') {
                sb.append(fmt.substring(fromIndex, argStart - 1));
                fromIndex = argStart + 2;
                sb.append(fmt.substring(argStart, fromIndex));
                continue;
            }
            sb.append(fmt.substring(fromIndex, argStart));

            sb.append(arg == null ? "" : arg.toString());

            return argStart + 2;
        }
        return fmt.length();
    }
}
