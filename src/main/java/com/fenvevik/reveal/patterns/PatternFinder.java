package com.fenvevik.reveal.patterns;

import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class PatternFinder {
    /**
     * Walks the candidates greedily in their current order. It keeps each one whose time-of-day
     * offset holds the spread, from lowest to highest offset, within three hours. The anchor sits
     * at offset 0, so both bounds start there. Example: accepting -2h and then +1h gives a 3h
     * spread; a later +1.5h would make 3.5h and is skipped. matchSetIds gets one index per kept
     * result.
     */
    private static ArrayList<PatternResult> findPatternResults(ArrayList<PatternResultCandidate>
                                                                       candidateSet, List<Integer> matchSetIds,
                                                               PatternBounds patternBounds) {
        ArrayList<PatternResult> patternResultsList = new ArrayList<>();
        long lowerBound = 0;
        long upperBound = 0;

        // There is a candidate set of results to work from that has been
        // sorted either abs delta or delta comparisons
        for (int i = 0; i < candidateSet.size(); i++) {
            PatternResultCandidate prc = candidateSet.get(i);
            // Only candidates with a positive day difference from the anchor count.
            if (prc.getDayDelta() > 0) {
                // Grab the delta
                long timeDelta = prc.getTimeDelta();
                // We figure out how much the timedelta has to change
                // to exceed the 3 hour window passed in
                if (timeDelta <= lowerBound) {
                    // Don't let the change exceed 3 hours
                    if ((upperBound - timeDelta) <= PatternConstants.MS_PATTERN_SLIDING_WINDOW) {
                        patternResultsList.add(prc.getResult());
                        matchSetIds.add(prc.getMatchSetIndex());
                        if (timeDelta < lowerBound) {
                            lowerBound = timeDelta;
                            patternBounds.setLowerBound(prc.getResult().getReadingDate());
                        }
                    }
                } else {
                    // Don't let the change exceed 3 hours
                    if ((timeDelta - lowerBound) <= PatternConstants.MS_PATTERN_SLIDING_WINDOW) {
                        patternResultsList.add(prc.getResult());
                        matchSetIds.add(prc.getMatchSetIndex());
                        if (timeDelta > upperBound) {
                            upperBound = timeDelta;
                            patternBounds.setUpperBound(prc.getResult().getReadingDate());
                        }
                    }
                }
            }
        }
        return patternResultsList;
    }

    /**
     * Collects unused results from startIndex on whose time of day lies within three hours of the
     * anchor's, on any day. The early return relies on matchSet being sorted newest first, so
     * every later index is older still.
     */
    private static ArrayList<PatternResultCandidate> findCandidateResults(PatternResult
                                                                                  currentResult,
                                                                          ArrayList<PatternResult> matchSet,
                                                                          int startIndex, long
                                                                                  depthWindow) {
        ArrayList<PatternResultCandidate> candidateSet = new ArrayList<>();
        long currentResultTODMilliseconds = DateTimeUtils.getTimeOfDayMillis
                (currentResult.readingDate);

        // Look through the remaining results for ones that have the same pattern type
        // within 3 hours of the currentResulTODtime
        for (int y = startIndex; y < matchSet.size(); y++) {
            PatternResult tempResult = matchSet.get(y);

            // If it has been used in another pattern already
            if (tempResult.getPatternId() > 0) {
                continue;
            }

            long tempResultTODMilliseconds = DateTimeUtils.getTimeOfDayMillis
                    (tempResult.readingDate);

            // If the result is older than the depth window, stop analyzing this
            // result as a pattern

            // <= would change the pattern
            if (tempResult.readingDate < depthWindow) {
                return candidateSet;
            }

            long deltaTOD = DateTimeUtils.getDeltaTimeOfDay(currentResultTODMilliseconds,
                    tempResultTODMilliseconds);
            long absDeltaTOD = Math.abs(DateTimeUtils.getDeltaTimeOfDay(currentResultTODMilliseconds,
                    tempResultTODMilliseconds));

            // The depth of the search is 3 hours
            if (absDeltaTOD <= PatternConstants.MS_PATTERN_SLIDING_WINDOW) {
                // Found result that matches
                PatternResultCandidate prc = new PatternResultCandidate();
                prc.setResult(tempResult);
                prc.setTimeOfDay(tempResultTODMilliseconds);
                prc.setTimeDelta(deltaTOD);
                prc.setTimeDeltaABS(absDeltaTOD);
                prc.setMatchSetIndex(y);
                prc.setDayDelta(DateTimeUtils.daysBetween(currentResult.getReadingDate()
                        , tempResult.getReadingDate()));
                candidateSet.add(prc);
            }
        }
        return candidateSet;
    }

    /**
     * Several readings on one day count once, so a pattern needs readings on distinct days.
     */
    private static int countUniqueDays(ArrayList<PatternResult> patternResultsList) {
        HashSet<Long> uniqueDays = new HashSet<>();
        for (int i = 0; i < patternResultsList.size(); i++) {
            long day = DateTimeUtils.getStartOfDayMillis(patternResultsList.get(i).getReadingDate());
            uniqueDays.add(day);
        }
        return uniqueDays.size();
    }

    /**
     * Finds patterns of one type. Results between extraTime and cutoffTime can join a pattern but
     * never anchor one. The call sets patternId to 1 on the shared PatternResult objects it
     * groups, so resultSet is changed.
     */
    public static ArrayList<Pattern> findPatterns(PatternType pt, ArrayList<PatternResult>
            resultSet, long cutoffTime, long extraTime, Range range, boolean mealTaggingOn) {
        ArrayList<Pattern> patterns = new ArrayList<>();

        ArrayList<PatternResult> matchSet = new ArrayList<>();

        int beforeCutoff = 0;

        for (int x = 0; x < resultSet.size(); x++) {
            PatternResult searchResult = resultSet.get(x);
            if (pt.isMatch(searchResult, extraTime, range, mealTaggingOn)) {
                matchSet.add(searchResult);
                if (searchResult.getReadingDate() < cutoffTime)
                    beforeCutoff++;
            }
        }

        // Time based patterns cannot be correlated into patterns unless there are 2 or more
        // results that match
        if (matchSet.size() > 1) {
            // One less than minDays because the anchor's own day is added only after counting.
            // HIGH, with minDays 3, needs two other days; LOW needs one.
            long neededDaysForPattern = pt.getMinDays() - 1;

            // Sort by reading time
            Collections.sort(matchSet, new ResultCompareTime());

            // Only check up to 14 days for time matches
            // beforeCutoff = number of matching results older than the cutoff
            int startIdx = (matchSet.size() - 1 - beforeCutoff);

            // Go from back to front looking for other results that have the same pattern type
            // within 3 hours of the currentResulTODtime
            for (int x = startIdx; x >= 0; x--) {
                PatternResult currentResult = matchSet.get(x);
                // Skips results already grouped by an earlier, older anchor in this loop.
                if (matchSet.get(x).getPatternId() <= 0) {
                    long depthWindow = currentResult.getReadingDate() - PatternConstants
                            .MS_PATTERNS_RANGE_MAX;

                    ArrayList<PatternResultCandidate> candidateSet = findCandidateResults
                            (currentResult, matchSet, x + 1, depthWindow);

                    // Tries the candidates closest in time of day first.
                    Collections.sort(candidateSet, new PatternResultCandidateCompareAbsDelta());
                    List<Integer> matchSetIds = new ArrayList<>();
                    PatternBounds patternBounds = new PatternBounds();
                    patternBounds.setLowerBound(currentResult.getReadingDate());
                    patternBounds.setUpperBound(currentResult.getReadingDate());

                    // 1.) ABS
                    ArrayList<PatternResult> patternResultsList = findPatternResults(candidateSet,
                            matchSetIds, patternBounds);

                    boolean patternFound = false;

                    if (countUniqueDays(patternResultsList) >= neededDaysForPattern) {
                        // found one here with the first ABS sort
                        patternFound = true;
                    } else {
                        // 2.) DELTA
                        // If we have not found an abs match here, check for a result
                        // with delta that has this result at upper or lower bound,
                        // sorting the candidates by regular time delta increasing rather than ABS
                        if (pt.getMinDays() >= 3) {
                            Collections.sort(candidateSet, new PatternResultCandidateCompareDelta());
                            // The failed attempt filled the ids and bounds, so they are reset
                            // before retrying.
                            matchSetIds = new ArrayList<>();
                            patternBounds.setLowerBound(currentResult.getReadingDate());
                            patternBounds.setUpperBound(currentResult.getReadingDate());
                            patternResultsList = findPatternResults(candidateSet, matchSetIds,
                                    patternBounds);

                            if (countUniqueDays(patternResultsList) >= neededDaysForPattern) {
                                // found one here with the Delta sort and matches
                                patternFound = true;
                            } else {
                                // 3.) Check reverse order
                                Collections.reverse(candidateSet);
                                matchSetIds = new ArrayList<>();
                                patternBounds.setLowerBound(currentResult.getReadingDate());
                                patternBounds.setUpperBound(currentResult.getReadingDate());
                                patternResultsList = findPatternResults(candidateSet, matchSetIds, patternBounds);

                                if (countUniqueDays(patternResultsList) >= neededDaysForPattern) {
                                    // found with the reverse sort of DELTA and matches
                                    patternFound = true;
                                }
                            }
                        }
                    }

                    if (patternFound) {
                        // The anchor is added after counting, which is why the threshold above is
                        // minDays - 1.
                        patternResultsList.add(currentResult);

                        matchSetIds.add(x);

                        Collections.sort(patternResultsList, new ResultCompareTime());

                        Pattern p = new Pattern();

                        // Fill in the pattern from the matched results
                        p.setPatternType(pt.getPatternType());
                        p.setResultReadingDate(currentResult.getReadingDate());
                        p.setResults(patternResultsList);
                        p.setLowerBound(patternBounds.getLowerBound());
                        p.setUpperBound(patternBounds.getUpperBound());

                        patterns.add(p);

                        // Mark the matched results as used in a pattern
                        for (int j = 0; j < matchSetIds.size(); j++) {
                            // Marks the results so that later anchors here, and later pattern
                            // types through isMatch, skip them.
                            matchSet.get(matchSetIds.get(j)).patternId = 1;
                        }
                    }
                }
            }
        }
        return patterns;
    }
}
