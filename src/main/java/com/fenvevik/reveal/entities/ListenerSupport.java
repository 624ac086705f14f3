/*
 * Keeps a list of callbacks and passes one value to each of them on notifyListeners; removals are
 * queued in a second list and applied around each pass.
 */
package com.fenvevik.reveal.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerSupport<T> {
	@SerializedName("listeners")
	private final List<ValueCallback<T>> listeners = new CopyOnWriteArrayList<ValueCallback<T>>();
	@SerializedName("listenersToRemove")
	private List<ValueCallback<T>> pendingRemovals = 
		new CopyOnWriteArrayList<ValueCallback<T>>();
	
	private void flushRemovals() {
		for (ValueCallback<T> handler : pendingRemovals) {
			listeners.remove(handler);
		}
		pendingRemovals.clear();
	}
	
	public void addListener(ValueCallback<T> handler) {
		synchronized(listeners) {
			listeners.add(handler);
		}
	}
	
	public void notifyListeners(T value) {
		synchronized(listeners) {
			// The loop iterates a snapshot of the copy-on-write list, so a removal requested
			// during the loop is applied only by the second flush.
			flushRemovals();
			for (ValueCallback<T> handler : listeners) {
				handler.onValue(value);
			}
			flushRemovals();		
		}
	}
	
	// Removal is deferred until the next notification pass
	public void removeListener(ValueCallback<T> handler) {
		synchronized(listeners) {
			pendingRemovals.add(handler);
		}
	}

}
