/*
 * Builds a ReminderGroup by asking ReadingGroupRepository for its groups, passing along the
 * context and the three collaborators held in final fields. load lets the caller choose the fetch
 * method on each call, while refresh always requests the repository with fetch method 0 and resets
 * it.
 */
package app.clinicdata;

import android.content.Context;

import com.fenvevik.reveal.entities.ReminderGroup;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import reading.groups.ReadingGroupRepository;
import preferences.BooleanPreference;

public class ReportLoader {

    private final GlucoseUnitFormatter cache;
    private final BooleanPreference config;
    private final ReadingRangeManager store;
    private final Context context;

    public ReportLoader(Context context, ReadingRangeManager store, BooleanPreference config, GlucoseUnitFormatter cache) {
        this.context = context;
        this.store = store;
        this.cache = cache;
        this.config = config;
    }

    /**
     * Overwrites the report's reminders field with the groups returned for the given fetch method.
     */
    private void saveReport(ReminderGroup report, int fetchMethod) {

        ReadingGroupRepository repository = ReadingGroupRepository.getInstance(context, fetchMethod, store, config, cache);
        report.reminders = repository.getGroups();
    }

    /**
     * Returns a new ReminderGroup on every call.
     */
    public com.fenvevik.reveal.entities.ReminderGroup load(int fetchMethod) {
        com.fenvevik.reveal.entities.ReminderGroup report = new com.fenvevik.reveal.entities.ReminderGroup();
        saveReport(report, fetchMethod);
        return report;
    }

    public void refresh() {
        ReadingGroupRepository repository = ReadingGroupRepository.getInstance(context, 0, store, config, cache);
        repository.reset();
    }
}
