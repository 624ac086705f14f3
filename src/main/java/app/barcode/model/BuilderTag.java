/*
 * Empty marker class typing EmptyBuilder's constructor parameter, which EmptyMessage passes as
 * null.
 */
package app.barcode.model;

final class BuilderTag {
}
