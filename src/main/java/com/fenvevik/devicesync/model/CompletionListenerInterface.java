/*
 * Offers two success callbacks, with or without a result of type T, and a failure callback that
 * carries the OneTouchError.
 */
package com.fenvevik.devicesync.model;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.OneTouchError;

/**
 * Result of one device operation.
 */
public interface CompletionListenerInterface<T> {
    void onSuccess(@NonNull OneTouchDevice oneTouchDevice, T result);

    void onSuccess(@NonNull OneTouchDevice oneTouchDevice);

    void onFailure(@NonNull OneTouchError errorCode);
}
