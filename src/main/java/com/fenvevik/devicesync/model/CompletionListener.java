package com.fenvevik.devicesync.model;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.OneTouchError;

/**
 * Every callback is a no-op, so callers can subclass and override only the ones they need,
 * including the partial-records failure case.
 */
@SuppressWarnings({"NullableProblems", "unused", "WeakerAccess"})
public class CompletionListener<T> implements CompletionListenerInterface<T> {

    /**
     * A callback for success with a result.
     * @param oneTouchDevice - the OneTouchDevice.
     * @param result - the result.
     */
    @Override
    public void onSuccess(@NonNull OneTouchDevice oneTouchDevice, T result)
    {

    }

    /**
     * A callback for success without a result.
     * @param oneTouchDevice - the OneTouchDevice.
     */
    @Override
    public void onSuccess(@NonNull OneTouchDevice oneTouchDevice)
    {

    }

    /**
     * A callback for failure with the error code.
     * @param errorCode - the OneTouchError.
     */
    @Override
    public void onFailure(@NonNull OneTouchError errorCode)
    {

    }

    /**
     * A callback to verify that there is an error, but some records were obtained.
     * @param errorCode - the OneTouchError.
     * @param oneTouchDevice - the OneTouchDevice.
     * @param result - the result.
     */
    public void onFailButRetrievedSomeRecords(@NonNull OneTouchError errorCode, @NonNull OneTouchDevice oneTouchDevice, T result)
    {

    }

}
