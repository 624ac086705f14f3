package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.utils.AppUtils2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class BGDataAnalysisRecord {
    @JsonProperty("id")
    String mId;

    @JsonProperty("createdDate")
    long mCreatedDate;

    @JsonProperty("lastUpdatedDate")
    long mUpdatedDate;

    @JsonProperty("readingDate")
    String mReadingDate;

    /**
     * Created and updated dates stay numeric, taken from the entry's start and end times. The
     * reading date is the entry timestamp formatted as text via UtcCalendar and AppUtils2.
     */
    public BGDataAnalysisRecord(GlucoseEntry entry) {
        mId = entry.sourceId;
        mCreatedDate = entry.getStartTime();
        mUpdatedDate = entry.getEndTime();

        Calendar cal = new UtcCalendar(entry.timestamp, false);

        SimpleDateFormat formatter = AppUtils2.createDateFormat(false);
        mReadingDate = formatter.format(cal.getTime());
    }
};
