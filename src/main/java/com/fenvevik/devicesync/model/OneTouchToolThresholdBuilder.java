package com.fenvevik.devicesync.model;

/**
 * The model for OneTouch's Tool Threshold Builder.
 *
 */
public final class OneTouchToolThresholdBuilder {


    /**
     * If setToolThreshold is never called, build gives a threshold of 0.
     */
    private int mToolThreshold = 0;

    /**
     * Builds the tool threshold.
     *
     * @return the one touch tool threshold
     */
    public OneTouchToolThreshold build() {
        return new OneTouchToolThreshold(mToolThreshold);
    }

    /**
     * Sets tool threshold.
     *
     * @param toolStatus the tool threshold
     * @return this builder
     */
    public OneTouchToolThresholdBuilder setToolThreshold(int toolStatus) {
        this.mToolThreshold = toolStatus;
        return this;
    }
}
