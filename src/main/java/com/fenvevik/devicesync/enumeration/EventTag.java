/*
 * Maps event tags to single bits of a one-byte mask and to raw integer codes. eventList decodes a
 * byte into tags, and getEventTagFromList encodes tags back into a byte. eventListAsString renders
 * a list in declaration order. NO_TAG stands for an empty mask and is the fallback of both
 * lookups.
 */
package com.fenvevik.devicesync.enumeration;

import java.util.ArrayList;

public enum EventTag {
    NO_TAG(0,    (byte) 0xFF),
    CARBS(1,        (byte) 0x1),
    STRESS(2,       (byte) 0x2),
    ILLNESS(3,      (byte) 0x4),
    MEDICINE(4,     (byte) 0x8),
    EXERCISE(5,     (byte) 0x10),
    MOOD(6,         (byte) 0x20),
    GLUCOSE(7,      (byte) 0x40),
    INSULIN(8,      (byte) 0x80);

    public int mRawValue;
    private byte mBitmask;

    EventTag(int rawValue, byte bitmask) {
        this.mRawValue = rawValue;
        this.mBitmask = bitmask;
    }

    /**
     * Walks constants in declaration order, and NO_TAG comes first, so a zero mask yields just
     * [NO_TAG] and stops the loop. A mask of 0x05 yields [CARBS, ILLNESS].
     */
    public static ArrayList<EventTag> eventList(byte eventBitmask) {

        ArrayList<EventTag> list = new ArrayList<>();

        for (EventTag eventTag : EventTag.values()) {
            if (eventTag == NO_TAG && eventBitmask == 0) {
                // No tag.
                list.add(eventTag);
                break;
            }

            // NO_TAG's 0xFF mask is excluded here, so a 0xFF byte yields all eight real tags
            // rather than NO_TAG.
            if (eventTag != NO_TAG && ((eventBitmask & eventTag.mBitmask) == eventTag.mBitmask)) {
                list.add(eventTag);
            }

        }
    return list;
    }

    public static String eventListAsString(ArrayList<EventTag> list) {

        StringBuilder tags = new StringBuilder(50);

        // An empty list, or one containing NO_TAG, prints only NO_TAG, even if other tags are also
        // present.
        if (list.isEmpty() || list.contains(NO_TAG)) {
            tags.append(NO_TAG.name());
            return tags.toString();
        }

        for (EventTag eventTag : EventTag.values()) {
            if (eventTag != NO_TAG) {
                if (list.contains(eventTag)) {
                    if (tags.length() == 0) {
                        tags.append(eventTag.name());
                    }
                    else {
                        tags.append(", " + eventTag.name());
                    }
                }
            }
        }
        return tags.toString();
    }

    public static EventTag fromString(String name) {
        for (EventTag e : EventTag.values()) {
            if (name.equalsIgnoreCase(e.name())) {
                return e;
            }
        }
        return NO_TAG;
    }

    public static EventTag fromValue(int raw) {
        for (EventTag e : EventTag.values()) {
            if (raw == e.mRawValue) {
                return e;
            }
        }
        return NO_TAG;
    }

    /**
     * ORs the masks of the listed tags, so [STRESS, EXERCISE] gives 0x12. Including INSULIN sets
     * the top bit, which makes the returned byte negative.
     */
    public static byte getEventTagFromList(ArrayList<EventTag> taglist) {
        int ret = 0;
        for (EventTag t: EventTag.values())
            if (t != NO_TAG && taglist.contains(t))
                ret |= t.mBitmask;
        return (byte) ret;
    }
}
