package com.fenvevik.reveal.patterns;

import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.utils.CommonUtil;

/**
 * Rule for which results can form a pattern of one type, plus the minimum number of distinct days
 * a pattern must span.
 */
public class PatternType {
    private boolean excludeManual = true;
    private boolean excludeInOtherPattern = true;
    private PATTERN_TYPE patternType;

    private int minDays;

    public PATTERN_TYPE getPatternType() {
        return patternType;
    }

    public PatternType(PATTERN_TYPE patternType, boolean excludeManual, boolean excludeInOtherPattern, int minDays) {
        this.patternType = patternType;
        this.excludeManual = excludeManual;
        this.excludeInOtherPattern = excludeInOtherPattern;

        this.minDays = minDays;
    }

    public int getMinDays() {
        return minDays;
    }

    /**
     * Three kinds of result are excluded first. These are manual results when excludeManual is
     * set, results with a patternId above zero when excludeInOtherPattern is set, and results
     * older than earliestTime.
     */
    public boolean isMatch(PatternResult r, long earliestTime, Range range, boolean
            mealTaggingOn) {
        boolean matched = false;

        if (excludeManual && r.isManual()) {
            return matched;
        }

        // Exclude the results that are already in another pattern
        if (excludeInOtherPattern && (r.getPatternId() > 0)) {
            return matched;
        }

        // Exclude results that are too old for pattern consideration
        if (r.getReadingDate() < earliestTime) {
            return matched;
        }

        // Round the result's value
        float patternResultValue = CommonUtil.roundFloat(r.getValue());
        // If this result is beyond a low or high clinical threshold it is a match
        // TAG_NONE means there was no before or after meal tag
        // If meal tagging is turned off the general thresholds are used
        if (mealTaggingOn && (r.getTagType() != PatternResult.TAG_NONE)) {
            if (r.getTagType() == PatternResult.TAG_BEFORE_MEAL) {
                // Look at res.beforeMealHigh/Low, and calculate if it's low or high
                if (getPatternType() == PatternType.PATTERN_TYPE.LOW) {
                    matched = !(patternResultValue >= CommonUtil.roundFloat(range.lowBeforeMeal));
                } else if (getPatternType() == PatternType.PATTERN_TYPE.HIGH) {
                    matched = !(patternResultValue <= CommonUtil.roundFloat(range.highBeforeMeal));
                } else {
                    // NONE matches any result that survived the exclusions.
                    matched = true;
                }
            } else if (r.getTagType() == PatternResult.TAG_AFTER_MEAL) {
                // Look at res.afterMealHigh/Low, and calculate if it's low or high
                if (getPatternType() == PatternType.PATTERN_TYPE.LOW) {
                    matched = !(patternResultValue >= CommonUtil.roundFloat(range.lowAfterMeal));
                } else if (getPatternType() == PatternType.PATTERN_TYPE.HIGH) {
                    matched = !(patternResultValue <= CommonUtil.roundFloat(range.highAfterMeal));
                } else {
                    matched = true;
                }
            } else {
                matched = true;
            }
        } else {
            // No before / after meal info logged, use general thresholds
            if (getPatternType() == PatternType.PATTERN_TYPE.LOW) {
                matched = !(patternResultValue >= CommonUtil.roundFloat(range.rangeLow));
            } else if (getPatternType() == PatternType.PATTERN_TYPE.HIGH) {
                matched = !(patternResultValue <= CommonUtil.roundFloat(range.rangeHigh));
            } else {
                matched = true;
            }
        }

        return matched;
    }


    public enum PATTERN_TYPE {
        LOW,
        HIGH,
        NONE
    }
}
