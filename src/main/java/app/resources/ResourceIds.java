/*
 * Holds one integer resource id constant; the class cannot be instantiated.
 */
package app.resources;

public final class ResourceIds {
    public static final int resourceId = 2131230893;

    private ResourceIds() {
    }
}
