/*
 * Screen that shows a logo progress circle while syncing one meter reading, identified by an id
 * passed in the arguments. On each resume it sets a title, waits about two seconds through two
 * chained delayed posts, then starts the sync and a TargetRangeSyncHandler that can rerun it with
 * the user's input. Sync callbacks are moved to the UI thread. They end either in the listener's
 * onResult after a further delay, or in an error dialog whose dismissal calls onDismissed. onStop
 * clears every pending post, so the chain starts over on the next resume.
 */
package com.fenvevik.reveal.fragments;

import com.google.android.gms.common.util.ArrayUtils;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.MeterSyncScreenEvent;
import app.analytics.events.TrackableEvent;
import app.databinding.LogoProgressBinding;
import app.model.MeterSyncValue;
import model.SyncResult;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import preferences.IntPreference;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SyncBaseActivity;
import com.fenvevik.reveal.services.LatestReadingService;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.DialogUtils;

import logging.Logger;

import workhandler.TargetRangeSyncHandler;


import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ReadingSyncFragment extends BaseFragment {
    /**
     * Used for each of the two waits before a sync starts. LONG_DELAY_MS is the pause between
     * hiding the progress and passing the result on.
     */
    private static final long SHORT_DELAY_MS = TimeUnit.SECONDS.toMillis(1);
    private static final long LONG_DELAY_MS = TimeUnit.SECONDS.toMillis(2);
    @Inject
    AnalyticsTracker repository;
    @Inject
    LatestReadingService dataService;
    @Inject
    MeterSyncManager syncService;
    @Inject
    OneTouchDeviceManager deviceManager;
    /**
     * Set to 0 whenever the failure path runs.
     */
    @Inject
    IntPreference cache;
    @Inject
    RemoteConfigService userSession;
    private LogoProgressBinding binding;
    private SyncListener listener;
    private String readingId;
    /**
     * Replaced each time a sync starts while getBaseActivity is non-null. Its callback reruns the
     * sync, and it is told complete on any failure other than a target range conflict.
     */
    private TargetRangeSyncHandler progressController;
    /**
     * Created in onViewCreated. Every delayed step is posted here, which lets onStop cancel them
     * all in one call.
     */
    private Handler handler;

    /**
     * The id stored under ID_BUNDLE_KEY is read back in onViewCreated, so the fragment must be
     * built here or given the same argument.
     */
    public static ReadingSyncFragment newInstance(String readingId) {
        Bundle args = new Bundle();
        args.putString("ID_BUNDLE_KEY", readingId);
        ReadingSyncFragment fragment = new ReadingSyncFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first title shows for SHORT_DELAY_MS. scheduleTitleUpdate and prepareRetry then each
     * wait another SHORT_DELAY_MS, so the sync begins about two seconds after onResume.
     */
    private void startProgress() {
        binding.circleProgress.setTitle(getString(R.string.syncing_another_reading));
        scheduleTitleUpdate();
    }

    private void scheduleTitleUpdate() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.circleProgress.setTitle(getString(R.string.lbl_common_syncing));
                prepareRetry();
            }
        }, SHORT_DELAY_MS);
    }

    /**
     * The sync callback may arrive off the main thread, so the view update is posted to the UI
     * thread. Passing null means there were no new readings. As in showFailureDialog, nothing is
     * shown once the fragment is no longer added or its view is gone by the time the posted code
     * runs (the user has left the screen).
     */
    private void showResult(SyncResult result) {
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                binding.circleProgress.setLoading(false);
                binding.circleProgress.hideProgress();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && listener != null) {
                            listener.onResult(result);
                        }
                    }
                }, LONG_DELAY_MS);
            }
        });
    }

    private void showFailureDialog() {
        // The reset runs before the isAdded check, so it happens even when no dialog can be shown.
        cache.set(0);
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view may be gone by the time this runs; onResume syncs again.
                    if (binding == null) {
                        return;
                    }
                    binding.circleProgress.hideProgress();
                    Dialog dialog = DialogUtils.showSafeAlert(getActivity(), getString(R.string.reading_sync_error));
                    // If showSafeAlert returns null or no listener is set, no dismiss callback is
                    // registered, and onDismissed is not called for this failure.
                    if (dialog != null && listener != null) {
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                listener.onDismissed();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return MeterSyncScreenEvent.MeterPairingSyncScreen.INSTANCE;
    }


    /**
     * A plain sync: no unit or target range change, update type 0 and no entered value.
     */
    private void syncAll() {
        performSync(false, false, 0, null);
    }

    /**
     * The flag passed in lands in the updateTargetRange position of the sync value; updateUnits is
     * always false on this path.
     */
    private void syncWith(boolean confirmChangeUnits, int updateType, String confirmationEnteredValue) {
        performSync(false, confirmChangeUnits, updateType, confirmationEnteredValue);
    }

    private void performSync(boolean updateUnits, boolean updateTargetRange, int updateType, String confirmationEnteredValue) {
        // Each call builds a new MeterSyncValue for the same readingId, with its final flag fixed
        // at false for every sync this screen starts.
        syncService.startSync(getActivity(), deviceManager, new MeterSyncValue(readingId, updateUnits, updateTargetRange, updateType, confirmationEnteredValue, false), new listeners.SyncListener() {
            @Override
            public void onFailure(@NonNull MeterSyncManager.SyncError[] errors, @NonNull MeterSyncValue syncValue) {

                // No-new-readings counts as a result only when it is the sole error. Combined with
                // other errors, it falls through to the checks below.
                if (errors.length == 1 && MeterSyncManager.SyncError.NO_NEW_READINGS == errors[0]) {
                    showResult(null);
                    return;
                }

                // A target range conflict leaves the progress running, with no dialog and no
                // tracking. The screen waits for the target range interaction through
                // progressController, whose callback starts a new sync.
                if (ArrayUtils.contains(errors, MeterSyncManager.SyncError.TARGET_RANGE_CONFLICT)) {
                    Logger.log("Keep loading until target range interaction");
                } else {
                    showFailureDialog();

                    // The cast needs an attached fragment, hence the isAdded check. The host must
                    // be a SyncBaseActivity.
                    if (isAdded()) {
                        ((SyncBaseActivity) getActivity()).trackSyncFlags(repository, errors);
                    }
                    if (progressController != null) {
                        progressController.notifyComplete();
                    }
                }
            }

            @Override
            public void onSuccess(@NonNull SyncResult result, @NonNull MeterSyncValue syncValue) {
                showResult(result);
            }
        });
    }

    /**
     * Posted once per resume from scheduleTitleUpdate. The sync starts before the handler is
     * built. When getBaseActivity returns null, no handler is built and progressController keeps
     * its previous value or stays null.
     */
    private void prepareRetry() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                binding.circleProgress.setTitle(getString(R.string.lbl_common_syncing));
                syncAll();
                if (getBaseActivity() != null) {
                    progressController = new TargetRangeSyncHandler(getBaseActivity(), repository, new Function3<String, Boolean, Integer, Unit>() {
                        @Override
                        public Unit invoke(String confirmationEnteredValue, Boolean updateUnits, Integer updateType) {
                            // Marks the earlier sync as finished before rerunning with the
                            // handler's entered value, Boolean flag and update type.
                            syncService.resetSyncInProgress();
                            syncWith(updateUnits, updateType, confirmationEnteredValue);
                            return Unit.INSTANCE;
                        }
                    });
                    progressController.start();
                }
            }
        }, SHORT_DELAY_MS);
    }

    public void setListener(@NonNull SyncListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LogoProgressBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler's runnables touch binding, so they must already be gone; onStop removes them
        // before this runs. Those posted to the UI thread check binding themselves.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs binding, which exists only between onCreateView and onDestroyView.
        binding.circleProgress.showProgress();
        startProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Passing null removes every pending runnable on this handler, dropping any title change,
        // sync start or delayed result delivery still waiting.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injected fields and the handler are set here, before onResume first posts or syncs.
        getAppComponent().injectReadingSyncFragment(this);
        readingId = getArguments().getString("ID_BUNDLE_KEY");
        handler = new Handler();
    }

    /**
     * Callbacks to the host: onResult gets the result after the LONG_DELAY_MS pause, and
     * onDismissed follows the closing of the failure dialog.
     */
    public interface SyncListener {
        void onResult(SyncResult result);

        void onDismissed();
    }
}
