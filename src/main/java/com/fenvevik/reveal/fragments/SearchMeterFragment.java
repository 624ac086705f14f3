/*
 * Scans over Bluetooth for meters of one type, lists the ones found, pairs the meter the user taps
 * and saves it, then reports each outcome to a Navigation listener. newInstance stores the meter
 * type key and the onboarding flag as arguments. onActivityCreated injects dependencies, reads
 * those arguments, builds the list adapter and hands the stored paired meter ids to the device
 * manager. Each onStart clears the list, shows the spinner and starts a new scan. scanCallback
 * then either fills the list or opens a not-found dialog, and a tap on a meter runs pairDevice,
 * whose promise either reports success and saves the meter, or unpairs the device and offers a
 * retry.
 */
package com.fenvevik.reveal.fragments;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.model.OneTouchBaseDeviceManager;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.BaseActivity;
import com.fenvevik.reveal.adapters.MeterSelectionAdapter;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import com.fenvevik.reveal.analytics.AnalyticsEvent;
import com.fenvevik.reveal.analytics.AnalyticsKey;
import app.analytics.events.UiLabel;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.analytics.AppsFlyerService;
import preferences.BooleanPreference;
import com.fenvevik.reveal.services.DeviceSyncService;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.services.MeasurementService;
import com.fenvevik.reveal.services.ReflectMeterStore;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.ImageLoader;
import com.fenvevik.reveal.utils.PairedMeter;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/*
This is the Fragment responsible for showing all of the searching states to the user.
It scans for meters that correspond to the selected meter type and lists the meters found.
This Fragment is also responsible for pairing the meter.
 */
@SuppressLint("ValidFragment")
public final class SearchMeterFragment extends BaseFragment {

    /**
     * The meter last tapped in the list; the Retry button of the pairing error dialog pairs this
     * same device again.
     */
    private OneTouchDevice selectedDevice;
    private MeterSelectionAdapter meterAdapter;
    /**
     * Set only by showPairingErrorDialog; both buttons of that dialog cancel it, so they rely on
     * it having been assigned.
     */
    private AlertDialog retryDialog;
    /**
     * Read from the arguments in onActivityCreated; it decides whether Skip or Cancel is shown and
     * which Navigation method the not-found dialog's Cancel button calls.
     */
    private boolean onboarding;
    /**
     * The only type passed to setDeviceTypes in onStart, parsed from the key given to newInstance.
     */
    private OneTouchDeviceType deviceType;

    /**
     * Every injected field is null until getAppComponent().inject(this) runs in onActivityCreated,
     * so nothing may use them earlier in the lifecycle.
     */
    @Inject
    AnalyticsTracker analytics;

    @Inject
    DeviceSyncService deviceSyncService;

    /**
     * Holds the locally stored paired meters: syncPairedDevices reads their ids, and a successful
     * pairing saves the new device here.
     */
    @Inject
    MeasurementService pairedMeterRepository;

    @Inject
    LocalizationService deviceTypeService;

    @Inject
    AppsFlyerService meterMetricsRecorder;

    @Inject
    OneTouchDeviceManager deviceManager;

    /**
     * reflectMeterStore and reflectMeterFlagTwo are both set to true once a meter whose type
     * reports isReflectMeter has been saved.
     */
    @Inject
    ReflectMeterStore reflectMeterStore;

    @Inject
    BooleanPreference reflectMeterFlagOne;

    @Inject
    BooleanPreference reflectMeterFlagTwo;

    /**
     * The listener for getting back to the parent Activity.
     */
    Navigation navigation;

    /**
     * The view fields below are assigned by SearchMeterFragment_ViewBinding and set back to null
     * by its unbind in onDestroyView.
     */
    ImageView mNextImageView;

    TextView mSkipTextView;

    TextView mCancelTextView;

    TextView mScreenTitleTextView;

    ImageView mSpinnerImage;

    RecyclerView mMeterListRecyclerView;

    /**
     * The rotation animator while the spinner is showing; it is null once the spinner has been
     * hidden through setSpinnerVisible(false).
     */
    private ObjectAnimator spinnerAnimator;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Handles the two buttons of the dialog built in showMeterNotFoundDialog.
     */
    private final DialogUtils.DialogListener noMeterDialogListener = new DialogUtils.DialogListener() {
        @Override
        public void onPositive() {
            // Retry scanning for Meters.
            if (navigation != null) {
                // The retry event is tracked only when a navigation listener is set.
                navigation.onRetry();
                analytics.trackEvent(AnalyticsCategory.CATEGORY_NO_METER_FOUND, AnalyticsAction.ACTION_BUTTON_CLICK,
                        UiLabel.LABEL_TRY_AGAIN);
            }
        }

        @Override
        public void onNegative() {
            // Uses the same choice as the visible button: onboarding leaves through onSkip, while
            // the registration flow leaves through onCancel.
            if (onboarding) {
                navigation.onSkip();
            } else {
                navigation.onCancel();
            }
            analytics.trackEvent(AnalyticsCategory.CATEGORY_NO_METER_FOUND,
                    AnalyticsAction.ACTION_BUTTON_CLICK, UiLabel.LABEL_CANCEL);
        }

    };

    /**
     * Passed to DialogUtils.createDialog in showPairingErrorDialog; each button first cancels
     * retryDialog.
     */
    private final DialogUtils.DialogListener pairingErrorDialogListener = new DialogUtils.DialogListener() {
        @Override
        public void onPositive() {
            retryDialog.cancel();
            // Pairing is retried with selectedDevice; pairDevice ignores the call if an earlier
            // request is still pending.
            pairDevice(selectedDevice);
        }

        @Override
        public void onNegative() {
            retryDialog.cancel();

        }
    };
    /**
     * Promise of the latest pairing, resolved with the meter id or rejected with a SyncStatus;
     * pairDevice uses isPending() on it to stop two pairings from overlapping.
     */
    private org.jdeferred.Promise<String, DeviceSyncService.SyncStatus, Void> pairingRequest;

    /**
     * Installed on the adapter in setUpMeterList, so each tap on a listed meter sets the title,
     * tracks the pairing screen and starts pairing.
     */
    private final MeterSelectionAdapter.OnMeterSelectedListener meterSelectionListener = new MeterSelectionAdapter.OnMeterSelectedListener() {
        @Override
        public void onMeterSelected(OneTouchDevice device) {
            selectedDevice = device;
            mScreenTitleTextView.setText(R.string.pairing_instructions_sync_pair_header);

            analytics.trackScreen(ScreenPage.SCREEN_METER_WIZARD_PAIRING);
            pairDevice(selectedDevice);
        }
    };

    private DeviceSyncService.ErrorCallback pairingCallback = new DeviceSyncService.ErrorCallback() {

        @Override
        public void onError(OneTouchError oneTouchError) {
            switch (oneTouchError) {
                case NO_ERROR:
                    break;
                case OPERATION_FAILED:
                    break;
            }
        }
    };
    /**
     * Scan results are handled only when isAdded() holds. View updates run inside runOnUiThread because
     * they touch the list, the title and the spinner.
     */
    private DeviceSyncService.DevicesCallback scanCallback = new DeviceSyncService.DevicesCallback() {
        @Override
        public void onDevicesFound(final List<OneTouchDevice> devices) {
            // Results can arrive after the fragment has been detached, when getActivity() would
            // return null; in that case they are dropped.
            if (isAdded()) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The spinner stops on both branches, whether or not any meter was found.
                        setSpinnerVisible(false);

                        // An empty result does not leave an empty list on screen; it opens the
                        // not-found dialog, which offers Retry or Cancel.
                        if (devices.isEmpty()) {
                            showMeterNotFoundDialog();
                        } else {
                            mScreenTitleTextView.setText(R.string.devices_available_devices_title);
                            // Devices are appended to the list; onStart clears it before each
                            // scan, so a list holds one scan's results.
                            meterAdapter.addDevices(devices);
                            final UiLabel label = UiLabel.LABEL_METER_COUNT;
                            // The count is sent as a string on the shared label, for example three
                            // meters found gives the value "3".
                            label.setValue(String.valueOf(devices.size()));

                            analytics.trackEvent(AnalyticsCategory.CATEGORY_METER_DISCOVERED,
                                    AnalyticsAction.ACTION_COUNT, label);
                        }
                    }
                });
            }
        }
    };

    /**
     * Instantiates a new instance of {@link SearchMeterFragment}.
     *
     * @return The instance.
     */
    public static SearchMeterFragment newInstance(String bleDeviceTypeKey, boolean onboarding) {
        // Instantiate the new Fragment.
        SearchMeterFragment fragment = new SearchMeterFragment();

        // Set the arguments.
        Bundle args = new Bundle();
        // These keys must match the ones read back in onActivityCreated.
        args.putString("BLE_DEVICE_TYPE_KEY", bleDeviceTypeKey);
        args.putBoolean("onboarding_key", onboarding);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_meter, container, false);
        // Binding fills the view fields and wires the Skip, Cancel and Back clicks; the returned
        // Unbinder undoes both.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the injected services below are used.
        getAppComponent().inject(this);

        // The logo resource depends on the current locale reported by the localization service.
        int iconResId = deviceTypeService.getCurrentLocale().getLogoResId();
        ImageView appLogo = getView().findViewById(R.id.iv_app_logo);
        ImageLoader.loadLogo(appLogo, iconResId);

        // onShown fires only if setNavigation was called before this point in the lifecycle.
        if (navigation != null) {
            navigation.onShown();
        }

        // The Next arrow is always hidden on this screen; progress comes from tapping a meter.
        mNextImageView.setVisibility(View.GONE);

        onboarding = getArguments().getBoolean("onboarding_key", false);

        if (onboarding) {
            mSkipTextView.setVisibility(View.VISIBLE);
            mCancelTextView.setVisibility(View.GONE);
        } else {
            mSkipTextView.setVisibility(View.GONE);
            mCancelTextView.setVisibility(View.VISIBLE);
        }

        // Retrieve the meter type.
        String bleDeviceTypeKey = getArguments().getString("BLE_DEVICE_TYPE_KEY");
        deviceType = OneTouchDeviceType.fromJsonKey(bleDeviceTypeKey);

        // The adapter has to exist before onStart, which clears it.
        setUpMeterList();
        analytics.trackScreen(ScreenPage.SCREEN_METER_WIZARD_DISCOVER_METER);

        // Hand the locally stored paired meters over to the device manager.
        syncPairedDevices();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Start scanning for meters.
        deviceSyncService.startScan(getActivity(), deviceManager, scanCallback);

        meterAdapter.clearDevices();

        setSpinnerVisible(true);

        // A one-element list, so only the type chosen in the arguments is requested.
        final List<OneTouchDeviceType> deviceTypes = Collections.singletonList(deviceType);

        deviceSyncService.setDeviceTypes(deviceTypes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the view fields and click listeners; calling it a second time would throw.
        unbinder.unbind();
    }

    /**
     * The three click methods below are called by the binding's listeners and do nothing when no
     * navigation listener is set.
     */
    protected void backClicked() {
        if (navigation != null) {
            navigation.onBack();
        }
    }

    protected void cancelClicked() {
        if (navigation != null) {
            navigation.onCancel();
        }
    }

    protected void onSkipClicked() {
        if (navigation != null) {
            navigation.onSkip();
        }
    }

    /**
     * Set the {@link Navigation}.
     *
     * @param navigation The listener.
     */
    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }

    private void setUpMeterList() {
        // Taps on list rows reach meterSelectionListener through this adapter.
        meterAdapter = new MeterSelectionAdapter(getActivity());
        meterAdapter.setOnMeterSelectedListener(meterSelectionListener);
        mMeterListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mMeterListRecyclerView.setAdapter(meterAdapter);
    }

    private void showMeterNotFoundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.pairing_meter_not_found);
        builder.setMessage(R.string.pairing_errors_bluetooth_description);
        builder.setPositiveButton(R.string.common_actions_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                noMeterDialogListener.onPositive();
            }
        });
        builder.setNegativeButton(R.string.app_common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                noMeterDialogListener.onNegative();
            }
        });
        // With cancelling turned off, the dialog can be closed only with Retry or Cancel, so one
        // of the two navigation paths is always taken.
        builder.setCancelable(false);
        builder.show();
    }

    private void showPairingErrorDialog() {
        // The result is kept in retryDialog so that pairingErrorDialogListener can cancel it.
        retryDialog = DialogUtils.createDialog(getActivity(), -1, R.string.pairing_errors_bluetooth_title,
                R.string.common_actions_retry, R.string.app_common_cancel, pairingErrorDialogListener);
    }

    private void setSpinnerVisible(boolean show) {
        mSpinnerImage.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            // Each animation rotates from 0 to 360 degrees, whatever the view's current rotation.
            if (spinnerAnimator != null) {
                spinnerAnimator.end();
            }
            // One full linear turn every three seconds, repeated until the spinner is hidden.
            spinnerAnimator = ObjectAnimator.ofFloat(mSpinnerImage, View.ROTATION, 0, 360);
            spinnerAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            spinnerAnimator.setInterpolator(new LinearInterpolator());
            spinnerAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));
            spinnerAnimator.start();
        } else if (spinnerAnimator != null && spinnerAnimator.isRunning()) {
            spinnerAnimator.end();
            spinnerAnimator = null;
        }
    }

    /**
     * Starts pairing unless a request is still pending. On success it reports to analytics and
     * navigation, then saves the meter on the main thread. On failure it unpairs the device and
     * either skips the flow or shows the retry dialog.
     */
    private void pairDevice(final OneTouchDevice device) {
        // If there is a pending pairing request, ignore this one.
        if (pairingRequest == null || !pairingRequest.isPending()) {
            // The application context is taken now, while the activity is available, because the
            // fail callback may run after the fragment has left it.
            final Context appContext = getActivity().getApplicationContext();

            // Begin pairing
            pairingRequest = deviceSyncService.pair(device, pairingCallback).done(new DoneCallback<String>() {

                @Override
                public void onDone(String meterId) {
                    // Analytics and onPaired need a navigation listener, but the meter below is
                    // saved either way.
                    if (navigation != null) {
                        analytics.trackEvent(AnalyticsCategory.CATEGORY_METER_PAIRING, AnalyticsAction.ACTION_SUCCESS);

                        UiLabel label;

                        // A VERIO_FLEX meter is tracked with its own label; every other type uses
                        // the SELECT_PLUS_FLEX label.
                        if (device.getType() == OneTouchDeviceType.VERIO_FLEX) {
                            label = UiLabel.LABEL_VERIO_FLEX;
                        } else {
                            label = UiLabel.LABEL_SELECT_PLUS_FLEX;
                        }

                        analytics.trackEvent(AnalyticsCategory.CATEGORY_METER_DISCOVERED,
                                AnalyticsAction.ACTION_PAIR, label);
                        meterMetricsRecorder.trackEvent(AnalyticsEvent.BLUETOOTH_METER,
                                AnalyticsKey.BLUETOOTH_METER_TYPE, device.getType().name());

                        navigation.onPaired(meterId, device.getType().isReflectMeter());

                    }

                    // Saving the meter and calling onFirstMeterPaired are posted to the main
                    // thread, whichever thread delivered onDone.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Save the new paired meter.
                            pairedMeterRepository.saveDevice(device, 0).done(new DoneCallback<Boolean>() {
                                @Override
                                public void onDone(Boolean success) {
                                    if (device.getType().isReflectMeter()) {
                                        reflectMeterFlagTwo.set(true);
                                        reflectMeterStore.setReflectMeter(true);
                                    }

                                    // A count of one right after saving means this was the first
                                    // meter: saving into an empty store gives 1 and calls
                                    // onFirstMeterPaired, while a second meter gives 2 and skips
                                    // it. The instanceof check is also false when getActivity()
                                    // returns null.
                                    if (pairedMeterRepository.getPairedMeters().size() == 1) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).onFirstMeterPaired();
                                        }
                                    }
                                }
                            });

                        }

                    });
                   }
            }).fail(new FailCallback<DeviceSyncService.SyncStatus>() {

                @Override
                public void onFail(DeviceSyncService.SyncStatus error) {
                    // The failed device is unpaired through the application-context manager.
                    OneTouchDeviceManager manager = OneTouchDeviceManager.getInstance(appContext);
                    manager.unpair(device);

                    resetPairing();
                    analytics.trackEvent(AnalyticsCategory.CATEGORY_METER_PAIRING,
                            AnalyticsAction.ACTION_ERROR, UiLabel.LABEL_UNKNOWN);

                    // If there is an invalid unit, skip the
                    // rest of the pairing flow.
                    if (error == DeviceSyncService.SyncStatus.INVALID_UNIT_OF_MEASURE) {
                        if (navigation != null) {
                            navigation.onSkip();
                        }
                    } else if (isAdded()) {
                        showPairingErrorDialog();
                    }
                }
            });
        }
    }

    /**
     * Copies the device id of every stored paired meter into a TreeSet, which sorts the ids and
     * removes duplicates; for example, ids "B", "A", "B" become {A, B}. An empty store gives an
     * empty set.
     */
    private void syncPairedDevices() {
        OneTouchBaseDeviceManager mDeviceManager = OneTouchDeviceManager.getInstance(getActivity());

        List<String> storedIds = new ArrayList<String>();
        List<PairedMeter> pairedMeters = pairedMeterRepository.getPairedMeters();
        for (PairedMeter pairedMeter : pairedMeters) {
            storedIds.add(pairedMeter.getDeviceId());
        }
        mDeviceManager.savePairedDevices(new TreeSet<>(storedIds));
    }

    /**
     * The callback interface to the Activity.
     */
    public interface Navigation {

        /**
         * When the "Back" button is clicked.
         */
        void onBack();

        /**
         * When the screen is shown.
         */
        void onShown();

        /**
         * When the "Skip" button is clicked in the onboarding flow.
         */
        void onSkip();

        /**
         * When the "Cancel" button is clicked in the registration flow.
         */
        void onCancel();

        /**
         * When the meter is paired to the Android device.
         */
        void onPaired(String meterId, boolean reflectEnabled);

        /**
         * When the user asks to search for meters again.
         */
        void onRetry();
    }
}
