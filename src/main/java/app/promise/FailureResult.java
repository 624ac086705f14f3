package app.promise;

import org.jdeferred.Promise;

/**
 * Holds the first failure of an AllPromise, with the promise that failed and its argument position.
 */
public class FailureResult {

	private final int index;
	private final Promise promise;
	private final Object reject;

	public FailureResult(int index, Promise promise, Object reject) {
		this.index = index;
		this.promise = promise;
		this.reject = reject;
	}

	@Override
	public String toString() {
		return "FailureResult [index=" + index + ", promise=" + promise + ", reject=" + reject + "]";
	}

}
