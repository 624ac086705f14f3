package com.fenvevik.devicesync.listener;

/**
 * Told when a device operation is over, whatever its result, so the next task can start.
 */
public interface OperationCompletionListener {
    void onComplete();
}
