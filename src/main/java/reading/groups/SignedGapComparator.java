/*
 * Orders Candidates by ascending signed time-of-day gap; GroupBuilder's fallback passes use this
 * order and then its reverse.
 */
package reading.groups;

import java.util.Comparator;

public class SignedGapComparator implements Comparator<Candidate> {

    public int compare(Candidate left, Candidate right) {
        if (left.getSignedGap() > right.getSignedGap()) {
            return 1;
        } else if (left.getSignedGap() < right.getSignedGap()) {
            return -1;
        } else {
            return 0;
        }
    }
}
