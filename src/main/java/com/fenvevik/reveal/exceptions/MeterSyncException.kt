package com.fenvevik.reveal.exceptions

import com.fenvevik.reveal.services.MeterSyncManager

/**
 * Wraps a MeterSyncManager sync error, so callers branch on that value; the exception
 * carries no message text of its own.
 */
class MeterSyncException(val serviceError: MeterSyncManager.SyncError) : Exception()
