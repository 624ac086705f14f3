package listeners;

import app.model.MeterSyncValue;

import com.fenvevik.reveal.services.MeterSyncManager;

import model.SyncResult;

/**
 * Told how a meter sync started by MeterSyncManager.startSync ended: the readings it brought in,
 * or the errors it stopped with.
 */
public interface SyncListener {
    void onSuccess(SyncResult result, MeterSyncValue tag);

    void onFailure(MeterSyncManager.SyncError[] errors, MeterSyncValue tag);
}
