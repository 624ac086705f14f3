/*
 * Wraps a list of event tags as a Parcelable. writeList writes each tag as a generic value, and
 * the Parcel constructor refills a fresh ArrayList, using the tag type's class loader to resolve
 * them.
 */
package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvevik.devicesync.enumeration.EventTag;

import java.util.ArrayList;
import java.util.List;

public final class EventTagSettings implements Parcelable {
    private final List<EventTag> mEventTagList;

    public EventTagSettings(List<EventTag> userTagsList) {
        // Keeps the given list itself; a list from EventTagSettingsBuilder is fixed-size and
        // backed by that builder's array.
        this.mEventTagList = userTagsList;
    }

    protected EventTagSettings(Parcel in) {
        mEventTagList = new ArrayList<>();
        in.readList(mEventTagList, EventTag.class.getClassLoader());
    }

    public static final Creator<EventTagSettings> CREATOR = new Creator<EventTagSettings>() {
        @Override
        public EventTagSettings createFromParcel(Parcel in) {
            return new EventTagSettings(in);
        }

        @Override
        public EventTagSettings[] newArray(int size) {
            return new EventTagSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<EventTag> getEventTagList() {
        return mEventTagList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mEventTagList);
    }
}
