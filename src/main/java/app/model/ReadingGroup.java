/*
 * A BaseItem that also carries a list of GlucoseEntry readings, starting empty; setReadings
 * replaces the list reference rather than copying into it.
 */
package app.model;

import com.fenvevik.reveal.entities.GlucoseEntry;

import app.content.SummaryFrequency;

import java.util.ArrayList;
import java.util.List;

public class ReadingGroup extends BaseItem {
    private List<GlucoseEntry> readings;


    public ReadingGroup(SummaryFrequency summaryFrequency, int index) {
        super(summaryFrequency, index);
        readings = new ArrayList<>();
    }

    public List<GlucoseEntry> getReadings() {
        return readings;
    }

    public void setReadings(List<GlucoseEntry> readings) {
        this.readings = readings;
    }
}
