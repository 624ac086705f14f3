package deferred;

import app.promise.AllPromise;
import app.promise.FailureResult;
import app.promise.MasterProgress;
import app.promise.MultipleResults;

import org.jdeferred.Promise;

import java.util.concurrent.ExecutorService;

/**
 * Waits on several promises at once through an AllPromise, whose results keep the order the
 * promises are passed in.
 */
public class CombinedObservable {
    private final ExecutorService executorService;

    public CombinedObservable() {
        this(null);
    }

    /**
     * The executor is where tasks handed in as work would run; every caller hands in promises,
     * which run where they were started, so it is only kept.
     */
    public CombinedObservable(ExecutorService executorService) {
        this.executorService = executorService;
    }

    /** A single promise is waited on as it is. */
    public <D, F, P> Promise<D, F, P> when(Promise<D, F, P> promise) {
        return promise;
    }

    public Promise<MultipleResults, FailureResult, MasterProgress> when(Promise... promises) {
        return new AllPromise(promises);
    }

    // Other names its callers use for when.
    public Promise<MultipleResults, FailureResult, MasterProgress> whenAll(Promise... promises) {
        return when(promises);
    }

    public Promise<MultipleResults, FailureResult, MasterProgress> combine(Promise... promises) {
        return when(promises);
    }

    public Promise<MultipleResults, FailureResult, MasterProgress> then(Promise... promises) {
        return when(promises);
    }
}
