/*
 * Orders candidates by ascending absolute time-of-day offset, so those closest in clock time come
 * first; equal offsets compare as 0.
 */
package com.fenvevik.reveal.patterns;

import java.util.Comparator;

public class PatternResultCandidateCompareAbsDelta implements Comparator<PatternResultCandidate> {

    @Override
    public int compare(PatternResultCandidate prc1, PatternResultCandidate prc2) {
        return prc1.getTimeDeltaABS() > prc2.getTimeDeltaABS() ? 1 : (prc1.getTimeDeltaABS() < prc2.getTimeDeltaABS() ? -1 : 0);
    }
}
