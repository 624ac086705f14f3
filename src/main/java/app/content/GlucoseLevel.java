/*
 * Maps each glucose band to a color, a title and a description resource, which the getters return
 * unchanged.
 */
package app.content;

import com.fenvevik.reveal.R;

public enum GlucoseLevel {
    HIGH(2131099812, R.string.high, R.string.high_info),
    /**
     * A title of -1 marks a band with no title resource, as in NORMAL and NO_VALUE; NO_VALUE also
     * has no description.
     */
    NORMAL(R.color.green, -1, R.string.normal_info),
    LOW(R.color.user_logs_low, R.string.low, R.string.low_info),
    NO_VALUE(2131099827, -1, -1);

    private final int colorRes;
    private final int descriptionRes;
    private final int titleRes;

    GlucoseLevel(int colorRes, int titleRes, int descriptionRes) {
        this.colorRes = colorRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }
}
