/*
 * Builds event tag settings from five slots that all start as NO_TAG, with the setter filling one
 * slot at a time.
 */
package com.fenvevik.devicesync.model;

import com.fenvevik.devicesync.enumeration.EventTag;

import java.util.Arrays;

public class EventTagSettingsBuilder {

    private EventTag[] mEventTags;

    public EventTagSettingsBuilder() {
        mEventTags = new EventTag[]{EventTag.NO_TAG, EventTag.NO_TAG, EventTag.NO_TAG, EventTag.NO_TAG, EventTag.NO_TAG};
    }

    public EventTagSettings build() {
        return new EventTagSettings(Arrays.asList(mEventTags));
    }

    // Positions are 1-based.
    public EventTagSettingsBuilder setEventTagForPosition(int position, EventTag eventTagType) {
        // Position 1 fills index 0 and position 5 fills index 4; positions outside 1 to 5 throw
        // ArrayIndexOutOfBoundsException.
        mEventTags[position - 1] = eventTagType;
        return this;
    }

}
