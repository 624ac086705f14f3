package app.listener;

/**
 * Told when the drawable inside a search field is tapped.
 */
public interface OnDrawableClickListener {
    void onDrawableClick();
}
