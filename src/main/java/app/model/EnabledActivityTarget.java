/*
 * BaseItem that adds an enabled flag, true by default, and glucose entries grouped under string
 * keys in insertion order.
 */
package app.model;

import app.content.SummaryFrequency;

import com.fenvevik.reveal.entities.GlucoseEntry;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EnabledActivityTarget extends BaseItem {
    private boolean enabled = true;
    private Map<String, List<GlucoseEntry>> entriesByDate = new LinkedHashMap<>();
    public EnabledActivityTarget(SummaryFrequency freq, int target) {
        super(freq, target);
    }

    /**
     * Returns the live map, so changes callers make land in this object. setEntriesByDate swaps
     * the reference without copying.
     */
    public Map<String, List<GlucoseEntry>> getEntriesByDate() {
        return entriesByDate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEntriesByDate(Map<String, List<GlucoseEntry>> entriesByDate) {
        this.entriesByDate = entriesByDate;
    }
}
