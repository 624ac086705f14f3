/*
 * Tests AllPromise, which joins several jdeferred promises into one. It resolves only after every
 * input succeeds, with results indexed by argument position. It rejects on the first failure and
 * refuses an empty array.
 */
package app.promise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.concurrent.atomic.AtomicReference;
import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllPromiseTest {

    @Test
    public void resultsKeepArgumentOrderWhateverOrderThePromisesFinishIn() {
        Deferred<String, Throwable, Void> first = new DeferredObject<>();
        Deferred<String, Throwable, Void> second = new DeferredObject<>();
        AtomicReference<MultipleResults> done = new AtomicReference<>();
        new AllPromise(first.promise(), second.promise()).done(done::set);

        // Resolving the second promise first leaves the join pending, and that value still lands
        // at index 1.
        second.resolve("second");
        assertNull(done.get());
        first.resolve("first");

        assertEquals("first", done.get().getResult(0).getResult());
        assertEquals("second", done.get().getResult(1).getResult());
    }

    @Test
    public void firstFailureRejectsAndLaterResultsAreDropped() {
        Deferred<String, Throwable, Void> first = new DeferredObject<>();
        Deferred<String, Throwable, Void> second = new DeferredObject<>();
        AtomicReference<FailureResult> failed = new AtomicReference<>();
        AtomicReference<MultipleResults> done = new AtomicReference<>();
        new AllPromise(first.promise(), second.promise()).done(done::set).fail(failed::set);

        // The first rejection fails the join, and the later resolve of second does not trigger
        // done.
        first.reject(new RuntimeException("no"));
        second.resolve("late");

        assertNotNull(failed.get());
        assertNull(done.get());
    }

    @Test(expected = IllegalArgumentException.class)
    public void noPromisesIsRefused() {
        // An empty array throws IllegalArgumentException at construction.
        new AllPromise(new org.jdeferred.Promise[0]);
    }
}
