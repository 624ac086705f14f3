/*
 * A single-method callback that receives one value of type T, so a lambda can implement it.
 */
package com.fenvevik.reveal.entities;

public interface ValueCallback<T> {

    void onValue(T val);

}
