package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvevik.devicesync.enumeration.OneTouchUserParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The Status of a Tool on OneTouch device.
 */
public final class OneTouchToolStatus implements Parcelable {

    /**
     * This holds the list reference passed to the constructor, not a copy. Later changes to that
     * list show here.
     */
    private List<OneTouchUserParam> mToolStatus;

    /**
     * Instantiates a new tool status.
     *
     * @param toolStatus the tool status
     */
    OneTouchToolStatus(List<OneTouchUserParam> toolStatus) {
        mToolStatus = toolStatus;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets meter Tool Status.
     *
     * @return the meter Tool Status
     */
    public List<OneTouchUserParam> getMeterToolStatus() {
        return mToolStatus;
    }

    /**
     * Get the Tool Status of the given tool.
     *
     * @param toolIndex the tool to look for
     * @return the Tool status, or null if not present
     */
    public OneTouchUserParam getToolStatus(OneTouchUserParam toolIndex) {
        // indexOf matches by equals and returns the first match. The list must not be null here.
        final int index = mToolStatus.indexOf(toolIndex);
        if (index > -1) {
            return mToolStatus.get(index);
        } else {
            return null;
        }
    }

    /**
     * Get the Tool Status Value of the given tool.
     *
     * @param toolIndex the tool to look for
     * @return the Tool status value, or -1 if not present
     */
    public int getToolStatusValue(OneTouchUserParam toolIndex) {
        OneTouchUserParam ot = getToolStatus(toolIndex);
        // -1 stands for a missing tool, so a stored value of -1 reads the same as an absent tool.
        return ot == null ? -1 : ot.getValue();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in step with the Parcel constructor, which reads the same list back in
        // order.
        dest.writeList(this.mToolStatus);
    }

    /**
     * The object represents the parcel for transmit data.
     */
    public static final Parcelable.Creator<OneTouchToolStatus> CREATOR =
            new Parcelable.Creator<OneTouchToolStatus>() {
                @Override
                public OneTouchToolStatus createFromParcel(Parcel p) {
                    return new OneTouchToolStatus(p);
                }

                @Override
                public OneTouchToolStatus[] newArray(int size) {
                    return new OneTouchToolStatus[size];
                }
            };

    /**
     * Instantiates a new One tool status.
     *
     * @param input the input for parcelable data.
     */
    protected OneTouchToolStatus(Parcel input) {
        this.mToolStatus = new ArrayList<OneTouchUserParam>();
        // The list is created first because readList adds its entries into an existing list.
        input.readList(this.mToolStatus, OneTouchUserParam.class.getClassLoader());
    }
}
