package reading.groups;

import java.util.Comparator;

/**
 * Uses enum declaration order, so LOW sorts before HIGH and NONE last.
 */
public class LevelComparator implements Comparator<ReadingGroup> {

    /**
     * @param object1 an ReadingGroup object to compare to object2
     * @param object2 an ReadingGroup object to compare to object1
     * @return LOW < HIGH
     */
    @Override
    public int compare(ReadingGroup object1, ReadingGroup object2) {
        return object1.getLevel().compareTo(object2.getLevel());
    }
}
