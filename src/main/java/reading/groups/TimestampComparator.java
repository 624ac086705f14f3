/*
 * Orders Readings by ascending timestamp, returning 0 for equal ones, so sorting with it puts the
 * oldest reading first.
 */
package reading.groups;

import java.util.Comparator;

public class TimestampComparator implements Comparator<Reading>{

    @Override
    public int compare(Reading o1, Reading o2) {
        if (o1.getTimestamp() > o2.getTimestamp()) {
            return 1;
        }
        else if (o1.getTimestamp() < o2.getTimestamp()) {
            return -1;
        }
        else if (o1.getTimestamp() == o2.getTimestamp()) {
            return 0;
        }
        return 0;
    }
}
