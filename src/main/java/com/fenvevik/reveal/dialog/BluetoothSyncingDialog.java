/*
 * Shows progress while a meter syncs over Bluetooth and lets the user cancel or close the dialog.
 * onCreate builds the views in the cancel state and binds SyncService. Once bound, the dialog
 * registers itself as a listener on the service's BleScanResult. Each result string that the
 * listener receives is switched on in onChange on the UI thread, which updates the text and
 * buttons, forgets the last remembered device, or finishes. Cancel and the back key both go
 * through clickCancel, which changes the shared result and notifies observers, and so loops back
 * into onChange.
 */
package com.fenvevik.reveal.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.BaseDialogActivity;
import com.fenvevik.reveal.entity.BleScanResult;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.service.SyncService;
import com.fenvevik.reveal.utils.Analytics;

public class BluetoothSyncingDialog extends BaseDialogActivity implements OnChangeListener<Object> {

    protected static final String TAG = "BluetoothPairingDialog";
    private ProgressBar mProgressBar;
    private TextView mTextViewStatus;
    private LinearLayout mCloseLayout;
    private Button mCloseButton;

    protected SyncService mSyncService;
    protected BleScanResult mBleScanResult;


    /**
     * mSyncService and mBleScanResult are set only here. onChange uses them without null checks,
     * so it relies on the bind having completed.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            // The cast assumes the service returns its local binder, so it only works with an
            // in-process SyncService.
            SyncService.LocalBinder binder = (SyncService.LocalBinder) service;

            mSyncService = binder.getService();
            mBleScanResult = mSyncService.getBleResult();

            // From here on, each notifyObservers on this result calls onChange, including the ones
            // this dialog makes itself.
            mBleScanResult.addListener(BluetoothSyncingDialog.this);
            RLog.w("aaa onServiceConnected: " + mBleScanResult.getResult());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the connection is lost unexpectedly; a normal unbind
            // does not reach it.
            mBleScanResult.removeListener(BluetoothSyncingDialog.this);
            RLog.w("aaa onServiceDisconnected: " + mBleScanResult.getResult());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setMainView(R.layout.activity_bluetooth_pairing);

        mCloseLayout = (LinearLayout) findViewById(R.id.close_layout);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
        mProgressBar.animate();

        mTextViewStatus = (TextView) findViewById(R.id.textView1);
        mCloseButton = (Button) findViewById(R.id.buttonClose);
        mCloseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                clickCancel();
            }
        });
        mTextViewStatus.setText(R.string.syncronization_meter_syncing);

        // The dialog starts in the cancel state: Cancel text, progress bar shown.
        setCancelDialog();

        Intent intent = new Intent(this, SyncService.class);
        // BIND_AUTO_CREATE starts the service if needed; until onServiceConnected runs,
        // clickCancel returns without doing anything.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * For any result other than the three done states, this either closes or cancels, depending on
     * the button's current text.
     */
    private void clickCancel() {

        if (mBleScanResult == null) {
            return;
        }

        if (!mBleScanResult.getResult().equals("DONE_SYNCING")
                && !mBleScanResult.getResult().equals("DONE_SYNCING_WITH_FUTURE_DATA")
                && !mBleScanResult.getResult().equals("DONE_SYNCING_WITHOUT_DATA")) {

            String closeButtonText = mCloseButton.getText().toString();
            // The button reads Close only after setErrorDialog, so this text tells the failed
            // state apart from a running sync.
            if (closeButtonText.equals(getResources().getString(R.string.app_common_close))) {
                finish();
            } else {
                // Cancelling marks the result SYNC_FAILED and notifies observers, so onChange
                // shows the failed text and switches the button to Close; a second press then
                // finishes.
                mBleScanResult.setResult("SYNC_FAILED");
                mBleScanResult.getDialogListener().onCancelPressed();
                mBleScanResult.notifyObservers(mBleScanResult);
            }
        }

        // This runs on every press once bound, in the done states as well.
        mSyncService.removeLastRememberDevice();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                clickCancel();
                break;
            default:
                break;
        }

        // The back key is still passed on after clickCancel, so the base handling runs as well.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {

        // mBleScanResult is still null if the bind never completed, so the removal is guarded
        // before unbinding.
        if (mBleScanResult != null) {
            mBleScanResult.removeListener(this);
        }
        unbindService(mConnection);

        super.onDestroy();
    }

    @Override
    public void onChange(final Object model) {
        // Notifications may come from a non-UI thread, so all view changes are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                BleScanResult bleScanResult = (BleScanResult) model;

                switch (bleScanResult.getResult()) {
                    case "SYNC_FAILED":

                        mTextViewStatus.setText(R.string.syncronization_meter_failed);
                        setErrorDialog();
                        // A failure also forgets the last remembered device and records a
                        // MeterTransfer error event.
                        mSyncService.removeLastRememberDevice();

                        Analytics.recordEvent(getApplicationContext(),
                                "MeterTransfer",
                                "Error",
                                "");

                        break;
                    case "STATUS_PAIRED":

                        mTextViewStatus.setText(R.string.syncronization_meter_syncing);
                        setCancelDialog();

                        break;
                    case "STATUS_CANCEL":
                    case "ERROR_DEVICE_NOT_FOUND":

                        mSyncService.removeLastRememberDevice();

                        break;
                    case "UNKNOW_ERROR":
                    case "ERROR_PIN_FAIL":
                    case "DIFFERENT_UOM_CANCELLED":
                    case "DONE_SYNCING":
                    case "DONE_SYNCING_WITH_FUTURE_DATA":
                    case "DONE_SYNCING_WITHOUT_DATA":

                        // finish does not return, so the extra ERROR_PIN_FAIL steps below still
                        // run after it.
                        finish();

                        if (bleScanResult.getResult().equals("ERROR_PIN_FAIL")) {
                            mSyncService.removeLastRememberDevice();
                            mSyncService.updateLastSync();
                        }

                        break;

                    case "START_SYNCING":

                        mTextViewStatus.setText(R.string.syncronization_meter_syncing);
                        setCancelDialog();

                        break;
                    case "STATUS_PAIRING":

                        mTextViewStatus.setText(R.string.devices_pairing_in_progress);
                        // The close row is hidden while pairing, so only the back key can reach
                        // clickCancel in this state.
                        mCloseLayout.setVisibility(View.GONE);


                        break;
                    // Unlisted results leave the dialog unchanged.
                    default:
                        break;
                }
            }
        });


    }

    /**
     * Running state: the button cancels the sync and the spinner shows.
     */
    private void setCancelDialog() {

        mCloseButton.setText(R.string.app_common_cancel);
        mCloseLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }


    /**
     * Failed state: the button reads Close, which clickCancel checks, and the spinner is hidden.
     */
    private void setErrorDialog() {

        mCloseButton.setText(R.string.app_common_close);
        mCloseLayout.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Notified when the user cancels the synchronization from this dialog.
     */
    public interface DialogListener {
        void onCancelPressed();
    }

}
