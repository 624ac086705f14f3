package reading.groups;

import android.database.ContentObserver;
import android.os.Handler;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;

/**
 * Watches the results and ranges tables and rebuilds the repository's reading groups when either
 * changes, over the default 14-day window.
 */
public class BloodGlucoseEvent extends ContentObserver {

    private final ReadingGroupRepository repository;
    private final ReadingRangeManager rangeManager;
    private final GlucoseUnitFormatter unitFormatter;

    public BloodGlucoseEvent(Handler handler, ReadingGroupRepository repository, ReadingRangeManager rangeManager, GlucoseUnitFormatter unitFormatter) {
        super(handler);
        this.repository = repository;
        this.rangeManager = rangeManager;
        this.unitFormatter = unitFormatter;
    }

    @Override
    public void onChange(boolean selfChange) {
        repository.setGroups(repository.buildGroups(0, rangeManager));
    }
}
