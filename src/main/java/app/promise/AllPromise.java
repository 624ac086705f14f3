/*
 * Combines several jdeferred promises into one deferred object. It resolves with every result or
 * rejects on the first failure, and it reports progress counts along the way. The constructor
 * attaches fail, progress and done callbacks to each input promise, and each callback remembers
 * its promise's position. All callbacks lock this object and return early once it is no longer
 * pending, so only one callback at a time updates the counts and the final outcome.
 */
package app.promise;

import org.jdeferred.FailCallback;
import org.jdeferred.ProgressCallback;
import org.jdeferred.Promise;
import org.jdeferred.DoneCallback;
import org.jdeferred.impl.DeferredObject;

import java.util.concurrent.atomic.AtomicInteger;

/*
 * Resolves when all promises are done, otherwise rejects with the first failure.
 * Results keep the order in which the promises were passed in.
 */

public class AllPromise extends DeferredObject<MultipleResults, FailureResult,MasterProgress> implements Promise<MultipleResults, FailureResult, MasterProgress>{
	private final MultipleResults results;
	private final AtomicInteger doneCount= new AtomicInteger();
	private final AtomicInteger failCount = new AtomicInteger();
	private final int promiseCount;
	
	
	
	/**
	 * Throws IllegalArgumentException for a null or empty argument. With no promises, nothing
	 * would ever reach done == promiseCount.
	 */
	public AllPromise(final Promise ... promises){
		if (promises==null|| promises.length==0){
			throw new IllegalArgumentException("Promises is null or empty");
		}
		
		promiseCount = promises.length;
		results= new MultipleResults(promiseCount);
		
		int index=0;
		
		for (final Promise promise:promises){
			final int ix = index++;
			
			 promise.fail(new FailCallback<Object>() {
				
				@Override
				public void onFail(Object error) {
					synchronized (AllPromise.this) {
						if(!isPending()){
							return;
						}
						int fail=failCount.incrementAndGet();
						// The progress update goes out while this object is still pending. Once
						// the reject happens, callbacks from the other promises return early.
						AllPromise.this.notify(new MasterProgress(doneCount.get(), fail, promiseCount));
						AllPromise.this.reject(new FailureResult(ix, promise, error));
						
					}
					
				}
			}).progress(new ProgressCallback() {

				@Override
				public void onProgress(Object progress) {
					synchronized (AllPromise.this) {
						if (!isPending()){
							return;
						}
						AllPromise.this.notify(new OneProgress(doneCount.get(), failCount.get(), promiseCount, ix, promise, progress));
					}
					
				}
			}).done(new DoneCallback() {
				
				@Override
				public void onDone(Object result) {
					synchronized (AllPromise.this) {
						if (!isPending()){
							return;
						}
						// Storing by index keeps results in input order. For example, with three
						// promises finishing in the order 2, 0, 1, each fills its own slot, and
						// resolve happens on the third completion.
						results.setResult(ix, new OneResult(ix, promise, result));
						int done = doneCount.incrementAndGet();
						AllPromise.this.notify(new MasterProgress(done, failCount.get(), promiseCount));
						
						if (done == promiseCount) {
						AllPromise.this.resolve(results);
						}
					}
					
				}
			});
			
		
		}
	}

	
	

}
