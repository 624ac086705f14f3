package app.prefs;

import com.fenvevik.reveal.R;

/**
 * Container for resource IDs used in this library.
 */
public final class StringIds {
    /**
     * Private constructor. The class only carries a string ID constant.
     */
    private StringIds() {}

    public static final int stringId = R.string.preference_responsible;
}
