package app.prefs;

import com.fenvevik.reveal.R;

/**
 * Container for resource IDs used in this library.
 */
public final class LayoutIds {
    /**
     * Private constructor. The class only carries a layout ID constant.
     */
    private LayoutIds() {}

    public static final int layoutId = R.layout.dialog_preference;
}
