/*
 * Orders ReadingSet objects by ascending timestamp; equal timestamps compare as 0, so
 * Collections.sort, being stable, keeps their input order.
 */
package reading.groups;

import com.fenvevik.reveal.entities.ReadingSet;

import java.util.Comparator;

public class ValueComparator implements Comparator<ReadingSet>{

    @Override
    public int compare(ReadingSet o1, ReadingSet o2) {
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
