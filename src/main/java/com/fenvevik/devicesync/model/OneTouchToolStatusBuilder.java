package com.fenvevik.devicesync.model;

import com.fenvevik.devicesync.enumeration.OneTouchUserParam;

import java.util.List;

/**
 * The model for OneTouch's Tool Status Builder.
 *
 */
public final class OneTouchToolStatusBuilder {


    /**
     * This stays null until setToolStatus is called. build hands the same reference on without
     * copying it.
     */
    private List<OneTouchUserParam> mToolStatus;

    /**
     * Builds the tool status.
     *
     * @return the one touch tool status
     */
    public OneTouchToolStatus build() {
        return new OneTouchToolStatus(mToolStatus);
    }

    /**
     * Sets tool status.
     *
     * @param toolStatus the tool status
     * @return this builder
     */
    public OneTouchToolStatusBuilder setToolStatus(List<OneTouchUserParam> toolStatus) {
        this.mToolStatus = toolStatus;
        return this;
    }
}
