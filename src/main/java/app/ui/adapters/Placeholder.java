/*
 * Declares an empty final class with no members.
 */
package app.ui.adapters;

public final class Placeholder {
}
