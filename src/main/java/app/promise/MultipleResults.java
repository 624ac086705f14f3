package app.promise;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 *So MultipleResults can be added to, and still have a predictable ordering.
 */

public class MultipleResults implements Iterable<OneResult> {
	private final List<OneResult> items;

	
	public MultipleResults(int size) {
		// Starts with size null slots so results can be set by index in any order. Slots not yet
		// filled read as null.
		items = new CopyOnWriteArrayList<OneResult>(new OneResult[size]);
	}
			
			/*
			 * Gets the OneResult stored at the given index.
			 */

	public OneResult getResult(int index) {
		return items.get(index);
	}
	/*
	 * This gets called by AllPromise to load a OneResult object into the MultipleResults 
	 */

	protected void setResult(int index, OneResult result) {
		items.set(index, result);
	}
			
			/* Provides access to the iterator of the list. */

	@Override
	public Iterator<OneResult> iterator() {
		// Iterates over a snapshot, so it never throws while results are still being set.
		return items.iterator();
	}
			
			/*
			 *Returns the number of result slots.
			 */
	public int size(){
		return items.size();
	}

	@Override
	public String toString() {
		return "MultipleResults [results=" + items + "]";
	}

	
}
