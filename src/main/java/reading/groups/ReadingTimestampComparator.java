package reading.groups;

import java.util.Comparator;

/**
 * Newest first: GroupBuilder relies on this order when it picks base readings and scans for
 * nearby ones.
 */
public class ReadingTimestampComparator implements Comparator<Reading> {

    @Override
    public int compare(Reading o1, Reading o2) {
        return Long.compare(o2.getTimestamp(), o1.getTimestamp());
    }
}
