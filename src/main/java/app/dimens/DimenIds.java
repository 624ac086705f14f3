package app.dimens;

import com.fenvevik.reveal.R;

/**
 * Container for resource IDs used in this library.
 */
public final class DimenIds {
    /**
     * Private constructor. The class only carries resource ID constants.
     */
    private DimenIds() {}

    public static final int dimenSmall = R.dimen.dimen_small;
    public static final int dimenLarge = R.dimen.dimen_large;
}
