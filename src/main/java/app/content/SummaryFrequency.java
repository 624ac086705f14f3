package app.content;

import com.fenvevik.reveal.R;

import com.fasterxml.jackson.annotation.JsonProperty;

/** An enum representing different summary frequencies. */
public enum SummaryFrequency {
    /**
     * JSON uses the lowercase names shown rather than the constant names.
     */
    @JsonProperty("daily") DAILY(1,R.string.daily),
    @JsonProperty("weekly") WEEKLY(7,R.string.weekly);

    private final int days;
    private final int titleRes;

    SummaryFrequency(int days, int titleRes) {
        this.days = days;
        this.titleRes = titleRes;
    }
    /**
     * Retrieves a {@link SummaryFrequency} enum based on the specified number of days.
     *
     * @param days The number of days for which the SummaryFrequency is requested.
     * @return The {@link SummaryFrequency} corresponding to the provided days, or {@link #DAILY}
     *     if no match is found.
     */
    public static SummaryFrequency fromDays(int days) {
        // Days that match no entry map to DAILY rather than null. For example, 1 gives DAILY, 7
        // gives WEEKLY and 30 gives DAILY.
        for (SummaryFrequency mfId : values()) {
            if (mfId.getDays() == days) {
                return mfId;
            }
        }
        return DAILY;
    }
    public int getDays() {
        return days;
    }
}
