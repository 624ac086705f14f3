/*
 * Loads glucose history and grouped summaries off the main thread and delivers both through a
 * jdeferred Promise. loadReadings builds a HistoryBuilder from the injected context, range
 * manager, preference and unit formatter, and picks either a day-limited history or the last year.
 * It then asks ResultSummaryService to summarize the same day count and wraps both lists in a
 * ReadingsResult.
 */
package com.fenvevik.reveal.services;

import android.content.Context;

import app.clinicdata.HistoryBuilder;
import reading.groups.ReadingGroup;
import preferences.BooleanPreference;
import org.jdeferred.Promise;
import org.jdeferred.android.DeferredAsyncTask;
import com.fenvevik.reveal.entities.ReadingSet;

import java.util.List;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class ReadingListLoader {
    private final Context context;
    private final ResultSummaryService entryRepository;
    private final ReadingRangeManager settingsProvider;
    private final BooleanPreference dateProvider;
    private final GlucoseUnitFormatter unitConverter;

    @Inject
    public ReadingListLoader(Context context,
                             ResultSummaryService entryRepository,
                             ReadingRangeManager settings,
                             BooleanPreference dateProvider,
                             GlucoseUnitFormatter unitConverter) {
        this.context = context;
        this.entryRepository = entryRepository;
        this.settingsProvider = settings;
        this.dateProvider = dateProvider;
        this.unitConverter = unitConverter;
    }

    public Promise loadAllReadings() {
        // Zero selects the last-year history and is also passed to summarize as the day count.
        return loadReadings(0);
    }

    public Promise loadReadings(final int daysBack) {
        DeferredAsyncTask operation = new DeferredAsyncTask() {
            // Runs on the executor thread; an exception thrown here rejects the promise instead of
            // producing a ReadingsResult.
            @Override
            protected Object doInBackgroundSafe(Object[] objects) throws Exception {
                HistoryBuilder historyBuilder = new HistoryBuilder(context, settingsProvider, dateProvider, unitConverter);
                // Any daysBack of zero or below, not just zero, falls back to getLastYear; for
                // example, 30 gives getHistory(30).
                List<ReadingSet> results = daysBack > 0 ? historyBuilder.getHistory(daysBack) : historyBuilder.getLastYear();
                List<ReadingGroup> entries = entryRepository.summarize(daysBack).getItems();
                return new ReadingsResult(results, entries);
            }
        };

        // A new cached thread pool is created for every call, and the task's promise is returned
        // before the work finishes.
        operation.executeOnExecutor(Executors.newCachedThreadPool());
        return operation.promise();
    }

    /**
     * Holds the two lists as passed to the constructor; the getters return those same references.
     */
    public class ReadingsResult {
        private final List<ReadingSet> readings;
        private final List<ReadingGroup> entries;

        public ReadingsResult(List<ReadingSet> readings, List<ReadingGroup> entries) {
            this.readings = readings;
            this.entries = entries;
        }

        public List<ReadingSet> getReadings() {
            return readings;
        }

        public List<ReadingGroup> getEntries() {
            return entries;
        }
    }
}
