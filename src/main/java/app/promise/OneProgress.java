/*
 * Progress snapshot that also records which input reported the progress: its position, the promise
 * itself and the value it passed. The done, fail and total counts are taken at the same moment.
 */
package app.promise;

import org.jdeferred.Promise;

public class OneProgress extends MasterProgress {
	
	private final int index;
	
	private final Promise promise;
	
	private final Object progress;

	public OneProgress(int done, int fail, int total, int index, Promise promise, Object progress) {
		super(done, fail, total);
		this.index=index;
		this.promise=promise;
		this.progress=progress;
	}

	@Override
	public String toString() {
		return "OneProgress [index=" + index + ", promise=" + promise + ", progress=" + progress + ", getDone()="
				+ getDone2() + ", getFail()=" + getFail2() + ", getTotal()=" + getTotal2() + "]";
	}

	
	
	

}
