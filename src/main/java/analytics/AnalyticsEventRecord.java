/*
 * A plain mutable holder for one analytics event: an int id, the time it was generated, its label
 * and its data as a string. AnalyticsUploader sends lists of these, and InstantConverter turns the
 * Instant into epoch milliseconds.
 */
package analytics;

import java.time.Instant;

/**
 * A meter analytics event as stored in the analytics_event_record table until it is uploaded.
 */
public class AnalyticsEventRecord {
    private int id;
    private Instant eventGenerationTime;
    private String label;
    private String eventData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Instant getEventGenerationTime() {
        return eventGenerationTime;
    }

    public void setEventGenerationTime(Instant eventGenerationTime) {
        this.eventGenerationTime = eventGenerationTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getEventData() {
        return eventData;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }
}
