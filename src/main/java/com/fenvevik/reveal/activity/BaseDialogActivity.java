/*
 * Binds to SyncService only while the activity is in the foreground: it binds in onResume, unbinds
 * in onPause, and exposes the bound service through mSyncService. Subclasses override the two hook
 * methods to react when the binding completes or drops.
 */
package com.fenvevik.reveal.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenvevik.reveal.service.SyncService;

public abstract class BaseDialogActivity extends Activity {

    /**
     * Assigned only in onServiceConnected and not cleared on disconnect, so subclasses should read
     * it after onBleServiceConnected has run.
     */
    protected SyncService mSyncService;
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast holds only when SyncService returns its LocalBinder, which requires the
            // service to run in this process.
            SyncService.LocalBinder binder = (SyncService.LocalBinder) service;
            mSyncService = binder.getService();
            onBleServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onBleServiceDisconnected();
        }
    };
    
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent(this, SyncService.class);
        bindService(intent, mConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the bind in onResume, so each resume/pause cycle holds exactly one binding.
        unbindService(mConnection);
    }
    
    protected void setMainView(int innerLayout) {
        setContentView(innerLayout);
    }

    /**
     * Callback executed when bind to service is completed
     */
    protected void onBleServiceConnected() {
    }

    /**
     * Callback executed when the service gets disconnected
     */
    protected void onBleServiceDisconnected() {
    }
    

}
