/*
 * Drives the meter search and pairing step of a wizard. onCreateView injects dependencies, binds
 * SearchMeterViewModel, registers LiveData observers, then checks location and Bluetooth
 * permission before scanning. The view model's LiveData then drives the spinner, intent-sender
 * launches, next-step dialogs, navigation and companion-manager scans. Tapping a listed device
 * calls pairDevice, which keeps at most one pending pairing promise. On success it reports
 * analytics, tells the host through PairingCallbacks and posts a DevicePairTask. On failure it
 * unpairs and routes to skip or failure. Activity-result launchers are registered in the
 * constructor and in field initializers, because registration must happen before the fragment is
 * created.
 */
package com.fenvevik.reveal.fragments;

import app.databinding.LogoListBinding;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.api.ApiException;
import com.fenvevik.devicesync.communication.cdm.DeviceFoundListener;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.OneTouchBaseDeviceManager;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.models.networking.MobileEventRequest;
import com.fenvevik.reveal.models.networking.MobileEventResponse;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.LocationSettingsChecker;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.MeterSyncManager.SyncError;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.MobileEventService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.DeviceStateUtils;
import com.fenvevik.reveal.utils.DeviceTimestamp;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.DialogUtils.ButtonCallbacks;
import com.fenvevik.reveal.utils.NetworkUtils;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import viewmodel.SearchMeterViewModel;
import viewmodel.ViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.adapters.DeviceListAdapter;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.analytics.AnalyticsKey;
import com.fenvevik.reveal.analytics.AnalyticsEvent;
import app.analytics.events.ErrorEvent;
import com.fenvevik.reveal.analytics.AppsFlyerService;
import app.analytics.events.MeterPairingEvent;
import app.analytics.events.MeterWizardScreen;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;

import app.content.TrackingEvent;
import app.model.DataCallback;
import analytics.constants.ResponseOption;
import analytics.UserPropertyUpdater;
import app.syncerrors.CrashReporter;
import preferences.BooleanPreference;

import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

@SuppressLint("ValidFragment")
public final class MeterPairingFragment extends BaseFragment {

    // Bluetooth permissions requested before scanning
    private final String[] requiredPermissions = new String[]
            {
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
            };

    /**
     * The negative button only closes pairingDialog. The positive button closes it and retries
     * pairDevice with the device last tapped in the list.
     */
    private final ButtonCallbacks dialogCallbacks = new ButtonCallbacks() {
        @Override
        public void onNegative() {
            pairingDialog.cancel();
        }

        @Override
        public void onPositive() {
            pairingDialog.cancel();
            pairDevice(selectedDevice);
        }
    };

    /**
     * A list tap records the device for later retries, switches the subtitle, logs a
     * pairing-initiated event labelled by device type, and starts pairing at once.
     */
    private final DeviceListAdapter.OnDeviceClickListener deviceSelectedListener = new DeviceListAdapter.OnDeviceClickListener() {
        @Override
        public void onDeviceSelected(@NonNull OneTouchDevice device) {
            selectedDevice = device;
            binding.subtitleText.setText(R.string.device_found_subtitle);
            analytics.trackAnalyticEvent(new MeterPairingEvent.MeterPairingInitiated(
                    ResponseOption.labelFor(device.getType())));
            pairDevice(selectedDevice);
        }
    };

    @Inject AnalyticsTracker analytics;
    @Inject MeterSyncManager deviceService;
    @Inject
    ReadingStore deviceRepository;
    @Inject AppsFlyerService eventTracker;
    @Inject OneTouchDeviceManager deviceManager;
    @Inject FeatureFlagService userSettings;
    @Inject BooleanPreference sessionLogger;
    /**
     * DevicePairTask sets this to true when a reflect meter pairs.
     */
    @Inject BooleanPreference reflectSettings;
    @Inject ViewModelFactory viewModelFactory;
    @Inject RemoteConfigService userSession;
    @Inject MobileEventService mobileEventService;
    @Inject AuthenticationService authenticationService;
    /**
     * Told when location services are off, before the location settings request is made.
     */
    @Inject CrashReporter locationPermission;
    @Inject UserPropertyUpdater onboardingTracker;

    private LogoListBinding binding;
    private SearchMeterViewModel viewModel;
    /**
     * Set only by the list tap listener and reused by the dialog's positive button.
     */
    private OneTouchDevice selectedDevice;
    private AlertDialog pairingDialog;
    /**
     * Holds the last promise from deviceService.pairDevice. While it is pending, pairDevice
     * ignores further calls.
     */
    private Promise<String, SyncError, Void> pendingPairing;
    /**
     * Animates a quick loading indicator while scanning
     */
    private ObjectAnimator rotationAnimator;

    /**
     * Host callbacks set through setPairingListener. While it is null, navigation, failure and
     * success events are dropped, though DevicePairTask still runs.
     */
    private PairingCallbacks pairingListener;

    public MeterPairingFragment() {
        // Passed to LocationSettingsChecker, so an ApiException that carries a resolution ends up
        // in enableBluetoothLauncher.
        onApiError = exception -> onResolutionRequired(exception);
        permissionLauncher = registerForActivityResult(
                new RequestMultiplePermissions(),
                this::onPermissionsResult);
        intentSenderLauncher = registerForActivityResult(
                new StartIntentSenderForResult(),
                this::onEnableResult);
    }

    /**
     * A Kotlin function type, so Kotlin code can invoke it and get Unit back.
     */
    Function1<ApiException, Unit> onApiError;

    /**
     * Starts scanning if the Bluetooth permissions are granted, otherwise requests them.
     */
    private void startScanIfPermitted() {
        // With permissions already granted the view model scans directly. Otherwise the scan waits
        // for onPermissionsResult.
        if (DeviceStateUtils.hasBluetoothPermissions(getContext())) {
            viewModel.startScanning();
        } else {
            requestBluetoothPermissions();
        }
    }

    /**
     * Receives the result of the resolution launched in onResolutionRequired, including the
     * location-settings dialog. Acceptance continues to the permission check and scan, and
     * anything else cancels the flow through the view model.
     */
    ActivityResultLauncher<IntentSenderRequest> enableBluetoothLauncher
            = registerForActivityResult(
            new StartIntentSenderForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        onBluetoothEnabled();
                    } else {
                        // The resolution was not accepted
                        viewModel.onSkipOrCancel();
                    }
                }
            });

    private void onBluetoothEnabled() {
        startScanIfPermitted();
    }

    /**
     * Wraps the resolution carried by the exception's status into an IntentSenderRequest so the
     * system dialog result returns to enableBluetoothLauncher.
     */
    private Unit onResolutionRequired(ApiException exception) {
        final IntentSenderRequest request = new IntentSenderRequest.Builder(
                exception.getStatus().getResolution()).build();
        enableBluetoothLauncher.launch(request);

        return null;
    }

    private ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * For example, {BLUETOOTH_CONNECT=true, BLUETOOTH_SCAN=false} contains false and cancels. Both
     * true starts the scan.
     */
    private void onPermissionsResult(Map<String, Boolean> permissions) {
        // A single denial cancels the flow. A result map with no entries means the request was
        // interrupted, so it cancels the flow too.
        if (permissions.isEmpty() || permissions.containsValue(false)) {
            // User denied a permission
            viewModel.onSkipOrCancel();
        } else {
            // Permission granted, continue to pairing
            viewModel.startScanning();
        }
    }

    /**
     * Creates the fragment for the given device type and onboarding flag.
     */
    public static MeterPairingFragment newInstance(@NonNull String deviceType, boolean flag) {
        // Only "onboarding_key" is read back in this class, in onViewCreated, where it seeds the
        // view model's scanning value.
        MeterPairingFragment fragment = new MeterPairingFragment();
        Bundle args = new Bundle();
        args.putString("BLE_DEVICE_TYPE_KEY", deviceType);
        args.putBoolean("onboarding_key", flag);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * checkPermissionsAndStart asks to turn on location services (if needed) and verifies permissions
     * are given before starting a scan.
     */
    private void checkPermissionsAndStart() {
        // When location is off, the request goes through LocationSettingsChecker with onApiError.
        // If the user accepts, enableBluetoothLauncher calls onBluetoothEnabled, which rejoins the
        // else branch's path.
        if (!DeviceStateUtils.isLocationEnabled(getContext())) {
            locationPermission.onLocationServiceDisabled();
            LocationSettingsChecker.INSTANCE.checkLocationSettings2(getActivity(), onApiError);
        } else {
            startScanIfPermitted();
        }
    }

    /**
     * Launches the intent senders the view model emits through getLaunchIntent. Results go to
     * onEnableResult.
     */
    private ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    /**
     * RESULT_OK hands the returned data to the view model to continue discovery. A cancel is
     * reported to the current companion listener as "canceled" only on Android 10 (Q). On other
     * versions a cancel, or a null result, does nothing here.
     */
    private void onEnableResult(ActivityResult result) {
        if (result != null && result.getResultCode() == Activity.RESULT_OK) {
            viewModel.continueDiscovery(result.getData());
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                && result != null
                && result.getResultCode() == Activity.RESULT_CANCELED) {
            viewModel.getCdmListener().getValue().onError("canceled");
        }
    }

    /**
     * The spinner image is shown or hidden along with the animation. Stopping ends and drops the
     * animator only if it is still running.
     */
    private void setLoading(boolean isLoading) {
        binding.rightImage.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            // A new animator is built on every start, any earlier one is cancelled first, and each
            // one rotates from 0 to 360 degrees.
            if (rotationAnimator != null) {
                rotationAnimator.cancel();
            }
            rotationAnimator = ObjectAnimator.ofFloat(binding.rightImage,
                    View.ROTATION,
                    0f,
                    360f
            );
            rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            // One full 0 to 360 degree turn takes 3000 ms at constant speed and repeats until
            // setLoading(false).
            rotationAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));
            rotationAnimator.start();
        } else if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.end();
            rotationAnimator = null;
        }
    }

    private void launchIntentSender(IntentSender intentSender) {
        final IntentSenderRequest intentSenderRequest =
                new IntentSenderRequest.Builder(intentSender)
                        .build();

        intentSenderLauncher.launch(intentSenderRequest);
    }

    /**
     * usbKey is the value the pairing promise resolved with, and it is passed on as the listener's
     * first argument. Analytics and the host callback happen only while a listener is attached.
     */
    private void onDeviceReady(OneTouchDevice device, String usbKey) {
        if (pairingListener != null) {
            analytics.trackAnalyticEvent(MeterPairingEvent.PairingWizardPinEntrySuccess.INSTANCE);
            // Any type other than VERIO_FLEX gets the select-plus-flex label.
            final UiLabel label = device.getType() == OneTouchDeviceType.VERIO_FLEX
                    ? UiLabel.LABEL_VERIO_FLEX
                    : UiLabel.LABEL_SELECT_PLUS_FLEX;
            analytics.trackEventWithLabel(
                    AnalyticsCategory.CATEGORY_METER_DISCOVERED,
                    AnalyticsAction.ACTION_PAIR,
                    label
            );
            eventTracker.logEvent(
                    AnalyticsEvent.BLUETOOTH_METER,
                    AnalyticsKey.BLUETOOTH_METER_TYPE,
                    device.getType().name());
            pairingListener.onDeviceReady(usbKey, device.getType().isReflectMeter());
        }
        // runOnUiThread runs the task immediately when already on the main thread and posts it
        // otherwise. Registration therefore runs whether or not a listener is attached.
        getActivity().runOnUiThread(new DevicePairTask(this, device));
    }

    /**
     * Back, Cancel and Skip map to the same-named callbacks. Any other action, or a null listener,
     * does nothing.
     */
    private void handleViewModelAction(SearchMeterViewModel.NavigationAction action) {
        if (pairingListener != null) {
            switch (action) {
                case Back:
                    pairingListener.onBack();
                    break;
                case Cancel:
                    pairingListener.onCancel();
                    break;
                case Skip:
                    pairingListener.onSkip();
                    break;
            }
        }
    }

    /**
     * Each listener the view model emits starts a new scan through the companion device manager on
     * the host activity.
     */
    private void startDeviceScan(final DeviceFoundListener listener) {
        deviceManager.scanUsingCompanionManager(
                requireActivity(),
                false,
                null,
                listener
        );
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Overrides
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            Bundle savedInstanceState) {
        // Injection must come first because viewModelFactory is an injected field used on the next
        // line.
        getAppComponent().injectMeterPairingFragment(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchMeterViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.logo_list, parent, false);
        final View view = binding.getRoot();

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setFragment(this);
        setupDeviceList();
        observeViewModel();
        // The observers are registered before scanning starts, so the first scan-progress and
        // listener emissions reach setLoading and startDeviceScan.
        checkPermissionsAndStart();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, binding is null. Code that touches the view must
        // run only while the view exists.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the sync manager is re-attached after each return to the
        // foreground.
        deviceService.attachToDeviceManager(requireActivity(), deviceManager);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The onboarding flag, false when absent, becomes the view model's initial scanning value.
        if (getArguments() != null) {
            viewModel.getScanning().setValue(
                    getArguments().getBoolean("onboarding_key", false));
        }
        // Runs after the view exists, so the manager knows the stored meters before any pairing in
        // this screen.
        syncPairedDevices();
    }

    private void sendMobileEvent(String event) {
        MobileEventRequest request = new MobileEventRequest();
        request.setEvent(event);

        // When offline, nothing is posted. An alert is shown and an internet-connection error is
        // logged instead.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            mobileEventService.postMobileEvent(authenticationService.getToken(), request, new DataCallback<MobileEventResponse>() {
                @Override
                public void onError(String message) {
                    super.onError(message);
                    // Only failures with a non-null message show the request-error alert.
                    if (message != null) {
                        DialogUtils.showAlertDialog(getContext(), getString(R.string.mobile_event_request_error));
                    }
                }
            });
        } else {
            DialogUtils.showAlertDialog(getContext(), getString(R.string.mobile_event_internet_connection_error));
            analytics.trackAnalyticEvent(ErrorEvent.InternetConnectionError.INSTANCE);
        }
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return MeterWizardScreen.SearchMeterScreen.INSTANCE;
    }

    /**
     * Requests the Bluetooth permissions on Android 12 and later.
     */
    private void requestBluetoothPermissions() {
        // Before Android 12 (S) no request is made, so this path starts no scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionLauncher.launch(requiredPermissions);
        }
    }

    public void pairDevice(@NonNull final OneTouchDevice device) {
        // Two quick taps on the same device pair only once. The second call finds the first
        // promise still pending and returns without doing anything.
        if (pendingPairing == null || !pendingPairing.isPending()) {
            pendingPairing = deviceService.pairDevice(device).done(
                    pairedDevice -> onDeviceReady(device, pairedDevice)
            ).fail(
                    new FailCallback<SyncError>() {
                        @Override
                        public void onFail(SyncError syncError) {
                            // The failed device is removed from the manager's pairings so it is
                            // not left half-paired.
                            OneTouchDeviceManager.getInstance(getActivity().getApplicationContext()).unpair(device);
                            dismissProgressDialog();
                            // An invalid unit of measure skips the step instead of reporting a
                            // pairing failure. No failure analytics are sent.
                            if (syncError == SyncError.INVALID_UNIT_OF_MEASURE) {
                                if (pairingListener != null) {
                                    pairingListener.onSkip();
                                }
                            } else {
                                // The mobile event is sent only when feature flags are initialized
                                // and sharing is enabled in the remote config.
                                if (userSettings.isInitialized() && userSession.isSalesforceSharingEnabled()) {
                                    sendMobileEvent(TrackingEvent.DEVICE_PAIR_FAILED.toString());
                                }
                                analytics.trackAnalyticEvent(new MeterPairingEvent.PairingWizardPinEntryError(syncError.name()));
                                analytics.trackAnalyticEvent(MeterPairingEvent.PairingPinFailed.INSTANCE);
                                if (pairingListener != null) {
                                    pairingListener.onPairFailed(device);
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Hands the stored paired meters to the device manager's paired devices list.
     */
    private void syncPairedDevices() {
        // Fills the device manager's paired list from the repository, one OneTouchDevice per
        // stored DeviceTimestamp.
        OneTouchBaseDeviceManager deviceManager = OneTouchDeviceManager.getInstance(getActivity());
        List<OneTouchDevice> devices = new ArrayList<>();
        for (DeviceTimestamp deviceTimestamp : deviceRepository.getAllDevices()) {
            devices.add(deviceTimestamp.getDevice());
        }
        // TreeSet orders the devices by their natural ordering and drops any that compare equal.
        deviceManager.savePairedDevices(new TreeSet<>(devices));
    }

    private void setupDeviceList() {
        // Taps on a row reach deviceSelectedListener, which starts pairing.
        DeviceListAdapter adapter = new DeviceListAdapter(getActivity());
        adapter.setListener(deviceSelectedListener);
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.setAdapter(adapter);
    }

    /**
     * Only NoMeterFound and PairingCodeInfo are handled, and every other step is ignored.
     * NoMeterFound is dropped when no listener is set.
     */
    private void handlePairingEvent(SearchMeterViewModel.SearchStep searchStep) {
        if (searchStep.equals(SearchMeterViewModel.SearchStep.NoMeterFound)) {
            if (pairingListener != null) {
                pairingListener.onNoMeterFound();
            }
        } else if (searchStep.equals(SearchMeterViewModel.SearchStep.PairingCodeInfo)) {
            showPairingCodeInfo();
        }
    }

    private void observeViewModel() {
        // All five observers use the view lifecycle, so they stop delivering after onDestroyView,
        // before binding is cleared.
        viewModel.getScanInProgress().observe(
                getViewLifecycleOwner(),
                this::setLoading
        );
        viewModel.getLaunchIntent().observe(
                getViewLifecycleOwner(),
                this::launchIntentSender
        );
        viewModel.getNextStep().observe(
                getViewLifecycleOwner(),
                this::handlePairingEvent
        );
        viewModel.getNavigation().observe(
                getViewLifecycleOwner(),
                this::handleViewModelAction
        );
        viewModel.getCdmListener().observe(
                getViewLifecycleOwner(),
                this::startDeviceScan
        );
    }

    private void showPairingCodeInfo() {
        // A title-only dialog whose OK button logs a UI click event after the base callback runs.
        final AlertDialog.Builder bldr = new AlertDialog.Builder(requireActivity());
        bldr.setTitle(R.string.pairing_code_info_title)
                .setPositiveButton(R.string.ok, new ButtonCallbacks() {

                    @Override
                    public void onPositive() {
                        super.onPositive();
                        analytics.trackEventWithLabel(
                                AnalyticsCategory.CATEGORY_UI_ACTION,
                                AnalyticsAction.ACTION_BUTTON_CLICK,
                                UiLabel.LABEL_METER_PAIRING_CODE_INFO_OK
                        );
                    }
                })
                .show();
    }

    /**
     * Implemented by the host to move the wizard on. Its onDeviceReady flag reports whether the
     * paired meter is a reflect meter.
     */
    public interface PairingCallbacks {
        void onSkip();

        void onBack();

        void onCancel();

        void onPairFailed(OneTouchDevice device);

        void onDeviceReady(String value, boolean flag);

        void onNoMeterFound();
    }

    /**
     * Setting null stops all host callbacks. Callbacks that fire before this is called are lost.
     */
    public void setPairingListener(PairingCallbacks listener) {
        pairingListener = listener;
    }

    public void restartScan() {
        // viewModel is created in onCreateView, so a call before then does nothing.
        if (viewModel != null) {
            viewModel.resetStatus();
        }
    }
}
