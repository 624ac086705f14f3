package com.fenvevik.devicesync.model;

/**
 * Builder class for class {@link OneTouchLanguageIndex}
 *
 */

public final class OneTouchLanguageIndexBuilder {
    /**
     * Variable to store the language index.
     */
    private int mLanguageIndex = 0;

    /**
     * Builds an instance of {@link OneTouchLanguageIndex}.
     *
     * @return Instance of {@link OneTouchLanguageIndex}.
     */
    public OneTouchLanguageIndex build() {
        // If setLanguageIndex is never called, the index is built as 0. No range check is made.
        return new OneTouchLanguageIndex(mLanguageIndex);
    }

    /**
     * Sets the language index to be built with.
     *
     * @param languageIndex Index of the selected language.
     * @return {@link OneTouchLanguageIndexBuilder} object.
     */
    public OneTouchLanguageIndexBuilder setLanguageIndex(int languageIndex) {
        // Returns this so calls can be chained.
        mLanguageIndex = languageIndex;
        return this;
    }
}
