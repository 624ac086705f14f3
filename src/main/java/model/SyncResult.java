package model;

import app.model.LastReadingResult;

import com.fenvevik.reveal.services.MeterSyncManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What one meter sync brought in: the per-meter results gathered by MeterSyncManager and the errors
 * the sync ended with.
 */
public class SyncResult {
    private final List<LastReadingResult> results = new ArrayList<>();
    private MeterSyncManager.SyncError[] errors = new MeterSyncManager.SyncError[0];

    public void addResults(List<LastReadingResult> newResults) {
        results.addAll(newResults);
    }

    public void setResults(List<LastReadingResult> newResults) {
        results.clear();
        results.addAll(newResults);
    }

    public void setErrors(MeterSyncManager.SyncError[] errors) {
        this.errors = errors;
    }

    public boolean hasResults() {
        return !results.isEmpty();
    }

    public int getTotalNewReadings() {
        int total = 0;
        for (LastReadingResult result : results) {
            total += result.getTotalNewReadings();
        }
        return total;
    }

    /** True when any meter reported readings dated in the future. */
    public boolean isFutureEvents() {
        for (LastReadingResult result : results) {
            if (result.isFutureEvents()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "SyncResult{results=" + results + ", errors=" + errors.length + "}";
    }
}
