/*
 * Orders candidates by ascending signed time-of-day offset; PatternFinder sorts with it, then
 * reverses the list to try the other direction.
 */
package com.fenvevik.reveal.patterns;

import java.util.Comparator;

public class PatternResultCandidateCompareDelta implements Comparator<PatternResultCandidate> {

    @Override
    public int compare(PatternResultCandidate prc1, PatternResultCandidate prc2) {
        return prc1.getTimeDelta() > prc2.getTimeDelta() ? 1 : (prc1.getTimeDelta() < prc2.getTimeDelta() ? -1 : 0);
    }

}
