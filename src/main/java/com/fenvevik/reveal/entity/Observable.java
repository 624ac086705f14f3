/*
 * Lets callers add and remove change listeners for values of type T.
 */
package com.fenvevik.reveal.entity;

public interface Observable<T> {


	public void addListener(OnChangeListener<T> onChangeListener);
	public void removeListener(OnChangeListener<T> onChangeListener);
}
