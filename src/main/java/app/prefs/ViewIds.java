package app.prefs;

import com.fenvevik.reveal.R;

/**
 * Container for resource IDs used in this library.
 */
public final class ViewIds {
    /**
     * Private constructor. The class only carries a view ID constant.
     */
    private ViewIds() {}

    public static final int viewId = R.id.viewId;
}
