/*
 * Builds an award threshold holder from a list of award types; build passes the stored list
 * unchanged, which is null if setAwardThreshold was never called.
 */
package com.fenvevik.devicesync.model;

import com.fenvevik.devicesync.enumeration.AwardType;

import java.util.List;

@SuppressWarnings("unused")
public final class OneTouchAwardThresholdBuilder {
    private List<AwardType> mAwardTypeList;

    public OneTouchAwardThresholdBuilder setAwardThreshold(List<AwardType> awardTypeList) {
        this.mAwardTypeList = awardTypeList;
        return this;
    }

    public OneTouchAwardThreshold build() {
        return new OneTouchAwardThreshold(mAwardTypeList);
    }
}
