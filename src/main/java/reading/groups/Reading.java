/*
 * Holds one glucose reading with its meal tag, manual flag, value and the GlucoseEntry events
 * attached to it; groupId is package-private so GroupBuilder can mark the reading as grouped, and
 * 0 or below means ungrouped.
 */
package reading.groups;

import com.fenvevik.reveal.entities.GlucoseEntry;

import java.io.Serializable;
import java.util.ArrayList;

public class Reading implements Serializable {
    public String id;
    long groupId;
    public long timestamp;
    private final ArrayList<GlucoseEntry> events = new ArrayList<GlucoseEntry>();
    private final boolean manual;
    private final int tagType;
    public float value;

    public String notes;

    public Reading(String id, int tagType, long groupId, boolean manual, float value, long timestamp, String notes){
        this.id = id;
        this.tagType = tagType;
        this.groupId = groupId;
        this.manual = manual;
        this.value = value;
        this.timestamp = timestamp;
        this.notes = notes;
    }

    /**
     * Inserts the event ordered by newest first; an event whose type is already present before
     * its position is not added.
     */
    void addEvent(GlucoseEntry event) {

        // With events fed newest first, each new one is older than all present and goes to the end
        // unless a same-type event is met first, so only the newest event of each type stays; an
        // event newer than the first entry goes in at index 0.
        int i = 0;
        while(i < events.size()) {
            GlucoseEntry isEvent = events.get(i);
            if(event.getType() == isEvent.getType() ) {
                return;
            }
            if(event.getTimestamp() > isEvent.getTimestamp()) {
                break;
            }
            i++;
        }
        if (i == events.size()) {
            events.add(event);
        } else {
            events.add(i, event);
        }
    }

    /**
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * @return groupId
     */
    long getGroupId() {
        return groupId;
    }

    /**
     * @return timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @return tagType
     */
    int getTagType() {
        return tagType;
    }

    /**
     * @return floating point reading
     */
    public float getValue() {
        return value;
    }

    public boolean isManual() {
        return manual;
    }

    public void setValue(float value) {
        this.value = value;
    }

}
