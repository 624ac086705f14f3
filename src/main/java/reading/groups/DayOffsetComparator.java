/*
 * Orders Candidates by ascending absolute time-of-day gap, so the nearest come first; equal gaps
 * compare as 0.
 */
package reading.groups;

import java.util.Comparator;

public class DayOffsetComparator implements Comparator<Candidate> {

    public int compare(Candidate left, Candidate right) {
        if (left.getAbsGap() > right.getAbsGap()) {
            return 1;
        } else if (left.getAbsGap() < right.getAbsGap()) {
            return -1;
        } else {
            return 0;
        }
    }
}
