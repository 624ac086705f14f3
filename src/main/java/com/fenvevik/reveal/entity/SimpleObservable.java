package com.fenvevik.reveal.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * Observable that notifies its listeners and removes pending ones after each notification.
 * </p>
 *
 */
public class SimpleObservable<T> implements Observable<T> {
    private final List<OnChangeListener<T>> listeners = new CopyOnWriteArrayList<OnChangeListener<T>>();
    private List<OnChangeListener<T>> listenersToRemove = new CopyOnWriteArrayList<OnChangeListener<T>>();

    @Override
    public void addListener(OnChangeListener<T> listener) {
        // Adds are not deduplicated, so a listener added twice is called twice per notification.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(OnChangeListener<T> listener) {
        synchronized (listeners) {
            // Removal is deferred to the next notification pass, which drops the listener before
            // notifying.
            listenersToRemove.add(listener);
        }

    }

    /**
     * Each queued entry drops one occurrence. Runs only inside notifyObservers, under the
     * listeners lock.
     */
    private void remove() {
        for (OnChangeListener<T> listener : listenersToRemove) {
            listeners.remove(listener);
        }
        listenersToRemove.clear();
    }

    public void notifyObservers(T model) {
        synchronized (listeners) {
            remove();
            // The copy-on-write iterator walks a snapshot, so listeners added during onChange are
            // not called in this pass.
            for (OnChangeListener<T> listener : listeners) {
                listener.onChange(model);
            }
            remove();
        }
    }

}
