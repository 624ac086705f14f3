/*
 * Builds an award count holder from the list set by setAwardCount; without that call the built
 * object holds a null list.
 */
package com.fenvevik.devicesync.model;

import com.fenvevik.devicesync.enumeration.AwardCount;

import java.util.List;

public final class OneTouchAwardCountBuilder {
    private List<AwardCount> mAwardCount;

    public OneTouchAwardCount build() {
        return new OneTouchAwardCount(mAwardCount);
    }

    public OneTouchAwardCountBuilder setAwardCount(List<AwardCount> awardCount) {
        mAwardCount = awardCount;
        return this;
    }
}
