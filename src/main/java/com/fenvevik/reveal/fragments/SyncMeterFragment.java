/*
 * Shows a spinning progress circle while a meter's readings are synced, then hands the readings or
 * a failure to an optional SyncListener. Views are bound in onCreateView, and services and the
 * Handler are set up in onActivityCreated. onResume then starts a chain of one-second Handler
 * steps that change the title and call the sync service. When a device is available a
 * MeterDataTransferTask also runs, and when it ends a second sync carries its result. Outcomes
 * pass through fetchReadings to showReadings or showSyncFailure, and onStop drops pending steps
 * and cancels the transfer.
 */
package com.fenvevik.reveal.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.util.ArrayUtils;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.BaseActivity;
import com.fenvevik.reveal.activities.transfer.MeterDataTransferTask;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.models.GlucoseReading;
import preferences.IntPreference;
import com.fenvevik.reveal.services.DeviceConnectionService;
import com.fenvevik.reveal.services.DeviceSyncService;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.ImageLoader;
import com.fenvevik.reveal.views.CircleProgressView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

public final class SyncMeterFragment extends BaseFragment {
    /**
     * 2000 ms, the pause in showReadings between the circle completing and the listener receiving
     * the readings.
     */
    private static final long DELAY_TWO_SECONDS = TimeUnit.SECONDS.toMillis(2);
    /**
     * 1000 ms per title step, so the first sync starts about two seconds after onResume.
     */
    private static final long DELAY_ONE_SECOND = TimeUnit.SECONDS.toMillis(1);

    /**
     * Set by the view binding in onCreateView and nulled in onDestroyView; the handler steps that
     * touch it are removed in onStop, which runs before onDestroyView.
     */
    CircleProgressView mProgressImageView;

    @Inject
    AnalyticsTracker analytics;
    @Inject
    DeviceSyncService meterSyncService;
    @Inject
    OneTouchDeviceManager deviceManager;
    @Inject
    DeviceConnectionService deviceConnectionService;
    /**
     * Only written here: showSyncFailure sets its status to 0.
     */
    @Inject
    IntPreference pairingController;
    @Inject
    LocalizationService themeService;

    /**
     * Every use checks for null, so without a listener the readings and dismissals are dropped.
     */
    private SyncListener listener;
    private Handler handler;
    private Unbinder unbinder;
    /**
     * Created only when getDevice() is non-null at transfer time; cancelled in onStop and on a
     * sync failure.
     */
    private MeterDataTransferTask transferTask;
    /**
     * Read back from the arguments in onActivityCreated and passed to every sync call.
     */
    private String meterId;

    /**
     * Starts the title chain: the pairing title now, and one second later the transfer title and
     * startDataTransfer.
     */
    private void showPairingTitle() {
        mProgressImageView.setTitle(getString(R.string.pairing_pairing_meter));
        scheduleTransferTitle();
    }

    private void scheduleTransferTitle() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressImageView.setTitle(getString(R.string.pairing_data_transfer_sync));
                startDataTransfer();
            }
        }, DELAY_ONE_SECOND);
    }

    /**
     * The status is reset whether or not isAdded() holds. The circle is stopped and the failure dialog
     * built only while isAdded() holds. The dismiss hook is attached only if a listener is set at that
     * moment.
     */
    private void showSyncFailure() {
        pairingController.setStatus(0);

        if (isAdded()) {
            // runOnUiThread runs the block at once on the UI thread, and otherwise queues it
            // there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressImageView.stop();
                    Dialog failureDialog = DialogUtils.createDialog(getActivity(), getString(R.string.synchronization_meter_failed));
                    if (failureDialog != null) {
                        if (listener != null) {
                            failureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    listener.onDismissed();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * First of the two fetchReadings calls, with no error, resource or meter name.
     */
    private void startSync() {
        fetchReadings(false, false, 0, null);
    }

    private void startDataTransfer() {
        // Second one-second wait. Example: resume at t=0, transfer title at t=1 s, sync at t=2 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressImageView.setTitle(getString(R.string.pairing_data_transfer_sync));
                // The sync starts even without a device; the transfer task is an extra step only
                // when one is present.
                startSync();

                // Start transfer task if device is available
                if (getDevice() != null) {
                    // When the transfer ends, the callback stops the running sync and fetches
                    // again with the transfer's error flag, string resource and meter name.
                    // Unit.INSTANCE satisfies the Kotlin function type.
                    transferTask = new MeterDataTransferTask(getDevice(), analytics, (meterName, displayError, stringErrorResId) -> {
                        meterSyncService.stopSync();
                        onTransferFinished(displayError, stringErrorResId, meterName);
                        return Unit.INSTANCE;
                    });

                    transferTask.start();
                }
            }
        }, DELAY_ONE_SECOND);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mProgressImageView; a second unbind would throw IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // start animation and display pairing title
        mProgressImageView.start();
        // Every resume restarts the chain, so after an onStop the steps run again from the start.
        showPairingTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null token removes every pending runnable on this handler, including the delayed
        // delivery posted by showReadings.
        handler.removeCallbacksAndMessages(null);
        if (transferTask != null) {
            transferTask.cancel();
        }
    }

    /**
     * meterId is stored under ID_BUNDLE_KEY, the key onActivityCreated reads.
     */
    public static SyncMeterFragment newInstance(String meterId) {
        Bundle bundle = new Bundle();
        bundle.putString("ID_BUNDLE_KEY", meterId);
        SyncMeterFragment fragment = new SyncMeterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getAppComponent().inject(this);

        // Bind theme
        int logoId = themeService.getTheme().getLogoResId();
        ImageView ivLogo = getView().findViewById(R.id.iv_app_logo);
        ImageLoader.loadAppLogo(ivLogo, logoId);
        meterId = getArguments().getString("ID_BUNDLE_KEY");
        // The no-argument Handler uses the calling thread's looper. Created here so that onResume,
        // which follows, finds it non-null.
        handler = new Handler();
        analytics.trackScreen(ScreenPage.SCREEN_METER_WIZARD_SYNC);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sync_meter, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    public void setListener(SyncListener listener) {
        this.listener = listener;
    }

    private void onTransferFinished(boolean displayError, int resourceError, String meterName) {
        fetchReadings(false, displayError, resourceError, meterName);
    }

    /**
     * The promise from sync has two callbacks. Done shows the readings, and fail sorts the status
     * array.
     */
    private void fetchReadings(boolean wasPaired, boolean displayError, int resourceError, String meterName) {
        meterSyncService.sync(getActivity(), deviceManager, meterId, wasPaired, displayError, resourceError, meterName)
                .done(new org.jdeferred.DoneCallback<List<GlucoseReading>>() {
                    @Override
                    public void onDone(List<GlucoseReading> readings) {
                        showReadings(readings);
                    }
                })
                .fail((org.jdeferred.FailCallback<DeviceSyncService.SyncStatus[]>) syncStatuses -> {
                    // there are no new readings that have not been synced
                    if (syncStatuses.length == 1 &&
                            syncStatuses[0] == DeviceSyncService.SyncStatus.NO_NEW_READINGS) {
                        // Only an array of exactly one NO_NEW_READINGS counts as success with null
                        // readings. Example: [NO_NEW_READINGS, X] falls through to the checks
                        // below.
                        showReadings(null);
                    } else if (ArrayUtils.contains(syncStatuses, DeviceSyncService.SyncStatus.TARGET_RANGE_CONFLICT)) {
                        // Any TARGET_RANGE_CONFLICT leaves the circle spinning and the transfer
                        // running; nothing else is done.
                        logging.Logger.log("Keep loading until target range interaction");
                    } else {
                        // Every other status set is a failure: the status is reset, the host
                        // activity handles the statuses while attached, and the transfer is
                        // cancelled.
                        showSyncFailure();
                        if (isAdded()) {
                            ((BaseActivity) getActivity()).handleSyncErrors(analytics, syncStatuses);
                        }
                        if (transferTask != null) {
                            transferTask.cancel();
                        }
                    }
                });
    }

    /**
     * readings is null when there were no new readings. The circle completes at once, and the
     * listener gets the readings two seconds later, only if isAdded() still holds and a listener is set.
     */
    private void showReadings(final List<GlucoseReading> readings) {
        // Returns silently once the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressImageView.setComplete(true);
                mProgressImageView.stop();

                // Keeps the completed circle on screen for two seconds; onStop removes this step
                // if the fragment stops first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && listener != null) {
                            listener.onReadingsReady(readings);
                        }
                    }
                }, DELAY_TWO_SECONDS);
            }
        });
    }

    /**
     * onDismissed fires when the failure dialog closes; onReadingsReady fires after a finished
     * sync, with null when there were no new readings.
     */
    public interface SyncListener {
        void onDismissed();

        void onReadingsReady(List<GlucoseReading> readings);
    }
}
