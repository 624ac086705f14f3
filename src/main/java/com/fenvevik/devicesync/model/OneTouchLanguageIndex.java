package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class representing index of the language.
 *
 */

public final class OneTouchLanguageIndex implements Parcelable {
    /**
     * Creator for Parcel.
     */
    public static final Creator<OneTouchLanguageIndex> CREATOR =
            new Creator<OneTouchLanguageIndex>() {
                @Override
                public OneTouchLanguageIndex createFromParcel(Parcel source) {
                    return new OneTouchLanguageIndex(source);
                }

                @Override
                public OneTouchLanguageIndex[] newArray(int size) {
                    return new OneTouchLanguageIndex[size];
                }
            };
    /**
     * Index of the selected language.
     */
    private final int mLanguageIndex;

    /**
     * Constructor which constructs the object with the given language index.
     *
     * @param languageIndex index of the selected language.
     */
    OneTouchLanguageIndex(int languageIndex) {
        mLanguageIndex = languageIndex;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    /**
     * Returns index of the selected language.
     *
     * @return Index of the selected language.
     */
    public int getLanguageIndex() {
        return mLanguageIndex;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this one int. writeToParcel and the Parcel constructor must write
        // and read the same fields in the same order.
        dest.writeInt(mLanguageIndex);
    }

    /**
     * Referenced from {@code Parcelable} implementation.
     *
     * @param in Source parcel.
     */
    protected OneTouchLanguageIndex(Parcel in) {
        // Reads the single int written by writeToParcel.
        this.mLanguageIndex = in.readInt();
    }
}
