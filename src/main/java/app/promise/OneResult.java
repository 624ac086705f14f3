/*
 * Holds one input promise's outcome together with its position and the promise itself. Only the
 * result value has a getter; the other two appear in toString.
 */
package app.promise;

import org.jdeferred.Promise;

public class OneResult {

	private final int index;
	private final Promise promise;
	private final Object result;

	public OneResult(int index, Promise promise, Object object) {
		this.index=index;
		this.promise=promise;
		this.result=object;
	}

	public Object getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "OneResult [index=" + index + ", promise=" + promise + ", result=" + result + "]";
	}

}
