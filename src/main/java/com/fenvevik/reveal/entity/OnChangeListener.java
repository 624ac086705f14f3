/*
 * Single-method callback that receives the changed object of type T.
 */
package com.fenvevik.reveal.entity;

public interface OnChangeListener<T>
{
	public void onChange(T object);
}
