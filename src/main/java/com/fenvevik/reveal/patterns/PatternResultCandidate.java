/*
 * Carries one result found near an anchor result's time of day. It stores the signed and absolute
 * time-of-day offsets that the two comparators sort on. It stores the day distance, which
 * PatternFinder requires to be above 0. It stores the result's index in the match set, which is
 * used to mark the result as taken.
 */
package com.fenvevik.reveal.patterns;

public class PatternResultCandidate {
    PatternResult result;
    long timeOfDay;
    long timeDelta;
    long timeDeltaABS;
    long dayDelta;
    int matchSetIndex;

    public PatternResult getResult() {
        return result;
    }

    public void setResult(PatternResult result) {
        this.result = result;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public long getTimeDelta() {
        return timeDelta;
    }

    public void setTimeDelta(long timeDelta) {
        this.timeDelta = timeDelta;
    }

    public long getTimeDeltaABS() {
        return timeDeltaABS;
    }

    public void setTimeDeltaABS(long timeDeltaABS) {
        this.timeDeltaABS = timeDeltaABS;
    }

    public long getDayDelta() {
        return dayDelta;
    }

    public void setDayDelta(long dayDelta) {
        this.dayDelta = dayDelta;
    }

    public int getMatchSetIndex() {
        return matchSetIndex;
    }

    public void setMatchSetIndex(int matchSetIndex) {
        this.matchSetIndex = matchSetIndex;
    }


}
