/*
 * Runs the meter-pairing flow as a chain of fragments in one container: choosing a meter type, an
 * intro screen, location, permission and Bluetooth checks, pairing with error overlays, then a
 * reading sync. Each fragment gets one of the listener fields below, and those callbacks decide
 * the next fragment, pop the back stack, finish the activity or open the summary screen. The meter
 * type chosen is written to deviceStore as a JSON value and read back later to pick the pairing
 * screen and build MeterPairingFragment. userSkipPairing, read from the intent in onCreate,
 * decides whether leaving opens the summary or just finishes.
 */
package com.fenvevik.reveal.activities;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.MeterPairingEvent;
import app.analytics.events.UiLabel;

import app.content.DialogPrompt;
import app.content.MeterError;

import app.databinding.FrameImageBinding;

import model.SyncResult;

import preferences.BooleanPreference;
import preferences.StringPreference;

import analytics.constants.ResponseOption;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.ApiException;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.fragments.DeviceIntroFragment;
import com.fenvevik.reveal.fragments.DeviceSetupFragment;
import com.fenvevik.reveal.fragments.MeterPairingErrorFragment;
import com.fenvevik.reveal.fragments.MeterPairingFragment;
import com.fenvevik.reveal.fragments.OnboardingDevicesFragment;
import com.fenvevik.reveal.fragments.OnboardingMenuFragment;
import com.fenvevik.reveal.fragments.PairingHelpBottomSheetFragment;
import com.fenvevik.reveal.fragments.ReadingSyncFragment;
import com.fenvevik.reveal.fragments.VerifyMeterSetupFragment;
import com.fenvevik.reveal.fragments.VueMeterPairingFragment;
import com.fenvevik.reveal.services.LocationSettingsChecker;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.utils.DeviceStateUtils;
import com.fenvevik.reveal.utils.DialogUtils;

import summary.SummaryIntentBuilder;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import viewmodel.MeterVerificationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PairingActivity extends BaseActivity {
    @Inject
    StringPreference deviceStore;
    @Inject
    MeterSyncManager deviceService;
    @Inject
    BooleanPreference pairingPreferences;
    /**
     * Forwarded to the summary screen by launchSummary.
     */
    private boolean onboardingFlow;
    /**
     * Stays false until showFragment commits its first transaction, so the first fragment is never
     * put on the back stack.
     */
    private boolean fragmentShown;
    /**
     * When true, skipping or backing out opens the summary screen; when false, the activity just
     * finishes.
     */
    private boolean userSkipPairing;
    /**
     * When true, onBluetoothEnableResult does not open the summary screen.
     */
    private boolean isJUnit;
    /**
     * Class name of the fragment last shown by showFragment, also used as its fragment tag; the
     * back handler and showPairingScreen look fragments up by it.
     */
    private String currentFragmentTag;
    private PairingHelpBottomSheetFragment helpSheet;
    /**
     * Set only by showPairingScreen; the error overlays check it for null before retrying or
     * rescanning.
     */
    private MeterPairingFragment pairingFragment;
    /**
     * The error overlay currently shown for a failed pairing or an empty scan.
     */
    private MeterPairingErrorFragment loadingDialog;
    /**
     * Registered while the field is initialised, so it exists before the activity starts, as
     * registerForActivityResult requires; requestEnableBluetooth launches it.
     */
    ActivityResultLauncher<Intent> bluetoothEnableLauncher =
            registerForActivityResult(
                    new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    this::onBluetoothEnableResult);
    /**
     * Receives the return from the system Bluetooth settings opened from the help sheet.
     */
    ActivityResultLauncher<Intent> bluetoothSettingsLauncher2 =
            registerForActivityResult(
                    new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                    this::onBluetoothSettingsResult);
    /**
     * Passed to LocationSettingsChecker as a Kotlin function so a resolvable location-settings
     * error can be handled here.
     */
    Function1<ApiException, Unit> playServicesErrorHandler = this::onPlayServicesError;
    /**
     * The sync result is ignored; dismissing the sync screen opens the summary without account
     * sync.
     */
    private final ReadingSyncFragment.SyncListener dialogListener =
            new ReadingSyncFragment.SyncListener() {
                @Override
                public void onResult(SyncResult result) {
                    // no op
                }

                @Override
                public void onDismissed() {
                    showExitDialog(false);
                }
            };
    /**
     * Receives MeterPairingFragment events: skip, back, cancel, a failed pairing, a ready device,
     * and a scan that found no meter.
     */
    private final MeterPairingFragment.PairingCallbacks pairingListener =
            new MeterPairingFragment.PairingCallbacks() {
        @Override
        public void onSkip() {
            analyticsTracker.track(MeterPairingEvent.PairingWizardMetersDetectedSkipped.INSTANCE);
            onSkipClicked();
        }

        @Override
        public void onBack() {
            getSupportFragmentManager().popBackStack();
        }

        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onPairFailed(OneTouchDevice device) {
            // An earlier error overlay is passed through dismissAllowingStateLoss() before the field is replaced, so only
            // the newest instance is referenced.
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = MeterPairingErrorFragment
                    .create(
                        MeterError.METER_NOT_PAIRED,
                        new MeterPairingErrorFragment.PairingErrorClickListener() {

                        @Override
                        public void onRetryClicked() {
                            // Retry pairs the same device that failed, which is captured from the
                            // enclosing onPairFailed call.
                            analyticsTracker
                                    .track(MeterPairingEvent
                                            .PairingWizardFailedPinOverlayRedirected.INSTANCE);
                            loadingDialog.dismissAllowingStateLoss();
                            if (pairingFragment != null) {
                                pairingFragment.pairDevice(device);
                            }
                        }

                        @Override
                        public void onDismissClicked() {
                            // If pairingFragment is null, nothing runs here, not even the tracking
                            // or the dismissal.
                            if (pairingFragment != null) {
                                analyticsTracker
                                        .track(MeterPairingEvent
                                                .PairingWizardFailedPinOverlayCanceled.INSTANCE);
                                loadingDialog.dismissAllowingStateLoss();
                                pairingFragment.restartScan();
                            }
                        }
                });
            loadingDialog.show(getSupportFragmentManager(), loadingDialog.getTag());
        }

        @Override
        public void onDeviceReady(String tag, boolean withAccountSync) {
            // The tag from the pairing fragment goes straight to ReadingSyncFragment, whose
            // dismissal is handled by dialogListener.
            ReadingSyncFragment fragment = ReadingSyncFragment.newInstance(tag);
            fragment.setListener(dialogListener);
            showFragment(fragment);
        }

        @Override
        public void onNoMeterFound() {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = MeterPairingErrorFragment
                    .create(
                    MeterError.METER_NOT_FOUND,
                    new MeterPairingErrorFragment.PairingErrorClickListener() {

                        @Override
                        public void onRetryClicked() {
                            loadingDialog.dismissAllowingStateLoss();
                            analyticsTracker
                                    .track(MeterPairingEvent.NoMetersFoundOverlayRedirected.INSTANCE);
                            // showPairingScreen reuses the pairing fragment if it is the one
                            // shown, so retry restarts pairing without adding a new fragment.
                            showPairingScreen();
                        }

                        @Override
                        public void onDismissClicked() {
                            analyticsTracker
                                    .track(MeterPairingEvent.NoMetersFoundOverlayCanceled.INSTANCE);
                            // Skip runs before the overlay's dismiss() call, so its exit or finish is
                            // already under way.
                            onSkipClicked();
                            loadingDialog.dismiss();
                        }
                });
            loadingDialog.show(getSupportFragmentManager(), loadingDialog.getTag());
        }
    };

    /**
     * Listener for the menu shown to Reflect meters; continue leads to the pairing screen.
     */
    private final OnboardingMenuFragment.MenuListener typeSelectionListener =
            new OnboardingMenuFragment.MenuListener() {
        @Override
        public void onSkip() {
            onSkipClicked();
        }

        @Override
        public void onExit() {
            getSupportFragmentManager().popBackStack();
        }

        @Override
        public void onHelp() {
            finish();
        }

        @Override
        public void onContinue() {
            showPairingScreen();
        }
    };

    /**
     * Listener for the generic setup screen used for meter types with no special route, and
     * reached from verioVueListener.onNext.
     */
    private final DeviceSetupFragment.DeviceSetupListener unsupportedListener =
            new DeviceSetupFragment.DeviceSetupListener() {
        @Override
        public void onNext() {
            onSkipClicked();
        }

        @Override
        public void onPrimary() {
            getSupportFragmentManager().popBackStack();
        }

        @Override
        public void onFirstOption() {
            finish();
        }

        @Override
        public void onLater() {
            showPairingScreen();
        }
    };

    /**
     * Listener for the intro screen; onLater picks the next screen from the stored meter type.
     */
    private final DeviceIntroFragment.DeviceIntroListener meterTypeListener =
            new DeviceIntroFragment.DeviceIntroListener() {
        @Override
        public void onNext() {
            onSkipClicked();
        }

        @Override
        public void onPrimary() {
            getSupportFragmentManager().popBackStack();
        }

        @Override
        public void onFirstOption() {
            finish();
        }

        @Override
        public void onLater() {
            // requestBluetoothPermissions returns false after it asks for permissions or for
            // Bluetooth to be switched on; in that case no screen is shown here, and the user has
            // to press again once the request is answered.
            if (requestBluetoothPermissions()) {
                OneTouchDeviceType type = OneTouchDeviceType
                        .fromJsonKey(deviceStore.get());
                // For example, a stored VERIO_REFLECT leads to OnboardingMenuFragment, VERIO_VUE
                // or SELECT_PLUS2 to VueMeterPairingFragment, a flex meter to
                // VerifyMeterSetupFragment, and any other type to DeviceSetupFragment.
                if (type == OneTouchDeviceType.VERIO_REFLECT
                    || type == OneTouchDeviceType.ULTRA_PLUS_REFLECT) {
                    OnboardingMenuFragment onboardingMenuFragment
                            = OnboardingMenuFragment.newInstance(userSkipPairing);
                    onboardingMenuFragment.setListener(typeSelectionListener);
                    showFragment(onboardingMenuFragment);
                } else if (type == OneTouchDeviceType.VERIO_VUE
                        || type == OneTouchDeviceType.SELECT_PLUS2) {
                    VueMeterPairingFragment
                            vueMeterPairingFragment =
                            VueMeterPairingFragment.Companion.newInstance(userSkipPairing);
                    vueMeterPairingFragment.setListener(notFoundListener);
                    showFragment(vueMeterPairingFragment);
                } else if (type != null && type.isFlexMeter()) {
                    showVerioVuePairing(type);
                } else {
                    DeviceSetupFragment deviceSetupFragment
                            = DeviceSetupFragment.newInstance(userSkipPairing);
                    deviceSetupFragment.setListener(unsupportedListener);
                    showFragment(deviceSetupFragment);
                }
            }
        }
    };

    /**
     * Listener for VerifyMeterSetupFragment; next moves on to the generic setup screen, and retry
     * starts SetupMeterActivity on top of this activity without finishing it.
     */
    private final MeterVerificationViewModel.VerifyMeterSetupListener verioVueListener =
            new MeterVerificationViewModel.VerifyMeterSetupListener() {
        @Override
        public void onSkip() {
            onSkipClicked();
        }

        @Override
        public void onBack() {
            getSupportFragmentManager().popBackStack();
        }

        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onNext() {
            DeviceSetupFragment deviceSetupFragment
                = DeviceSetupFragment.newInstance(userSkipPairing);
            deviceSetupFragment.setListener(unsupportedListener);
            showFragment(deviceSetupFragment);
        }

        @Override
        public void onRetry() {
            startActivity(new Intent(getApplicationContext(), SetupMeterActivity.class));
        }
    };

    /**
     * Listener for the meter-type list shown when more than one type is supported; choosing a type
     * leads to its intro screen, but only once Bluetooth permissions are granted and Bluetooth is
     * on.
     */
    private final OnboardingDevicesFragment.OnboardingDevicesListener bluetoothOffListener =
            new OnboardingDevicesFragment.OnboardingDevicesListener() {
        @Override
        public void onDefaultAction() {
            onSkipClicked();
        }

        @Override
        public void onSecondAction() {
            finish();
        }

        @Override
        public void onFirstAction() {
            finish();
        }

        @Override
        public void onDeviceSelected(@NonNull OneTouchDeviceType type) {
            if (requestBluetoothPermissions()) {
                showMeterPairing(type);
            }
        }
    };

    /**
     * Listener for VueMeterPairingFragment; onOpenSettings continues to the pairing screen.
     */
    private final VueMeterPairingFragment.VueMeterPairingListener notFoundListener =
            new VueMeterPairingFragment.VueMeterPairingListener() {
        @Override
        public void onSkip() {
            onSkipClicked();
        }

        @Override
        public void onBluetoothEnabled() {
            getSupportFragmentManager().popBackStack();
        }

        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onOpenSettings() {
            showPairingScreen();
        }
    };

    /**
     * Only a RESULT_OK reply is checked further. The summary opens only if Bluetooth still reads
     * as off (RESULT_CANCELED cannot hold inside this branch), the user came in with
     * userSkipPairing, and isJUnit is false. Any other result code is treated as a denial and
     * shows the help sheet.
     */
    private void onBluetoothEnableResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            analyticsTracker.track(MeterPairingEvent.BleStatusAllowed.INSTANCE);
            if (shouldSkipBluetoothEnable(result.getResultCode())
                    && userSkipPairing
                    && !isJUnit) {
                syncCompletionLogger.onBluetoothNotEnabled();
                showExitDialog(true);
            }
        } else {
            analyticsTracker.track(MeterPairingEvent.BleStatusDenied.INSTANCE);
            showBluetoothHelp();
        }
    }

    /**
     * Returns true only when Bluetooth can be used now. On Android 12 (S) and later without the
     * connect permission, it asks for both connect and scan and returns false. Otherwise, if the
     * adapter is off, it asks to enable Bluetooth and returns false.
     */
    private boolean requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !DeviceStateUtils.hasBluetoothConnectPermission(this)) {
            String[] permissions = new String[] {
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
            };
            // Request code 21 is matched in onRequestPermissionsResult, which goes on to ask for
            // Bluetooth to be enabled once the permission is granted.
            requestPermissions(permissions, 21);
            return false;
        } else if (!isBluetoothEnabled()) {
            requestEnableBluetooth();
            return false;
        }
        return true;
    }

    /**
     * Location is checked first; while it is off, the permission and Bluetooth checks wait until
     * onActivityResult receives request code 1001.
     */
    private void checkBluetoothSupport() {
        if (!DeviceStateUtils.isLocationEnabled(this)) {
            syncCompletionLogger.onLocationServiceDisabled();
            LocationSettingsChecker.INSTANCE.checkLocationSettings2(this, playServicesErrorHandler);
        } else {
            requestBluetoothPermissions();
        }
    }

    /**
     * Shows the bottom sheet asking to turn Bluetooth on. The primary button opens the system
     * Bluetooth settings, and onBluetoothSettingsResult shows the sheet again if Bluetooth is
     * still off. The link abandons pairing.
     */
    private void showBluetoothHelp() {
        PairingHelpBottomSheetFragment.PairingDialogClickListener listener =
                new PairingHelpBottomSheetFragment.PairingDialogClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onPrimaryClick() {
                Intent intent = new Intent().setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                bluetoothSettingsLauncher2.launch(intent);
                analyticsTracker.track(MeterPairingEvent.BleOverlayRedirected.INSTANCE);
                helpSheet.dismiss();
            }

            @Override
            public void onLinkClick() {
                // Cancelling here clears the pairing preference just as onSkipClicked does, then
                // opens the summary with account sync.
                pairingPreferences.set(false);
                analyticsTracker.track(MeterPairingEvent.BleOverlayCanceled.INSTANCE);
                syncCompletionLogger.onBluetoothNotEnabled();
                showExitDialog(true);
            }
        };
        // The instance is kept in helpSheet so the primary-button callback can dismiss it.
        helpSheet = PairingHelpBottomSheetFragment.Companion
                .newInstance(listener, resourceProvider,
                null, DialogPrompt.DIALOG_TURN_ON_BLUETOOTH);
        helpSheet.show(getSupportFragmentManager(), helpSheet.getTag());
    }

    /**
     * Gets a start intent for this activity.
     */
    public static Intent createIntent(
            Context context,
            boolean onboardingFlow,
            boolean userSkipPairing,
            boolean isComingFromKJUnitTest) {
        // The extra keys must match the ones onCreate reads; a missing extra reads as false there.
        Intent intent = new Intent(context, PairingActivity.class);
        intent.putExtra("onboarding_key", onboardingFlow);
        intent.putExtra("user_skip_pairing_key", userSkipPairing);
        intent.putExtra("is_junit", isComingFromKJUnitTest);
        return intent;
    }

    /**
     * A null adapter means the device has no Bluetooth, and that counts as disabled.
     */
    private boolean isBluetoothEnabled() {
        final BluetoothManager manager
                = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * True when the enable request was cancelled or the adapter still reports off.
     */
    private boolean shouldSkipBluetoothEnable(int resultCode) {
        return resultCode == Activity.RESULT_CANCELED
                || !isBluetoothEnabled();
    }

    /**
     * The result code is ignored; only the adapter's state right now decides whether the help
     * sheet comes back.
     */
    private void onBluetoothSettingsResult(ActivityResult result) {
        if (!isBluetoothEnabled()) {
            showBluetoothHelp();
        }
    }

    /**
     * Starts the resolution for a location-settings error with request code 1001, which
     * onActivityResult matches; a failure to send the intent is rethrown unchecked. The Unit
     * return is needed by the Kotlin function type.
     */
    private Unit onPlayServicesError(ApiException exception) {
        try {
            exception.getStatus().startResolutionForResult(this, 1001);
        } catch (IntentSender.SendIntentException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    /**
     * The checks run in order. Back is ignored on the sync screen. The menu and Vue pairing
     * screens handle back themselves when their fragment is found by tag. Every other case skips
     * or finishes depending on userSkipPairing.
     */
    private void registerBackHandler() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // While a reading sync is showing, back does nothing.
                if (currentFragmentTag != null
                        && currentFragmentTag.contentEquals(ReadingSyncFragment.class.getName())) {
                    return;
                }
                if (currentFragmentTag != null
                        && currentFragmentTag.contentEquals(OnboardingMenuFragment.class.getName())) {
                    OnboardingMenuFragment onboardingMenuFragment
                            = (OnboardingMenuFragment) getSupportFragmentManager().findFragmentByTag
                            (OnboardingMenuFragment.getFragmentTag());
                    // If the menu fragment is not found by its tag, control falls through to the
                    // skip-or-finish logic below.
                    if (onboardingMenuFragment != null) {
                        onboardingMenuFragment.handleBackPress();
                        return;
                    }
                } else if (currentFragmentTag != null
                        && currentFragmentTag.contentEquals(VueMeterPairingFragment.class.getName())) {
                    VueMeterPairingFragment vueMeterPairingFragment =
                            (VueMeterPairingFragment) getSupportFragmentManager().findFragmentByTag(
                                    VueMeterPairingFragment.Companion.getTag());
                    if (vueMeterPairingFragment != null) {
                        vueMeterPairingFragment.handleBack();
                        return;
                    }
                }
                if (userSkipPairing) {
                    onSkipClicked();
                } else {
                    finish();
                    Fragment fragmentAfterFinish =
                            getSupportFragmentManager().findFragmentById(R.id.frame_root);
                    if (fragmentAfterFinish != null) {
                        currentFragmentTag = fragmentAfterFinish.getClass().getName();
                    }
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Shown when Bluetooth permissions are refused; Allow opens the app's settings page, and the
     * negative button only records the choice.
     */
    private void showPermissionDeniedDialog() {
        DialogUtils.showAlertWithListeners(
                this, R.string.bluetooth_access_prompt_title,
                R.string.dont_allow, R.string.allow,
                R.string.bluetooth_access_prompt_desc,
                new DialogUtils.ButtonCallbacks() {
                    @Override
                    public void onNegative() {
                        super.onNegative();
                        analyticsTracker.track(MeterPairingEvent.NearbyDevicesCanceled.INSTANCE);
                    }
                    @Override
                    public void onPositive() {
                        analyticsTracker
                                .track(MeterPairingEvent.NearbyDevicesRedirected.INSTANCE);
                        openAppSettings();
                    }
                });
    }

    /**
     * Records the skip, clears the pairing preference, then opens the summary with account sync if
     * userSkipPairing is set, or finishes otherwise.
     */
    private void onSkipClicked() {
        analyticsTracker.trackEvent(
                AnalyticsCategory.CATEGORY_UI_ACTION,
                AnalyticsAction.ACTION_BUTTON_CLICK,
                UiLabel.LABEL_METER_SKIP);
        pairingPreferences.set(false);
        if (userSkipPairing) {
            showExitDialog(true);
        } else {
            finish();
        }
    }

    /**
     * If a fragment of the same class as the current one is shown again, the fragment already in
     * the container is detached and reattached to rebuild its view, and the new instance is
     * dropped. For example, showing a second DeviceSetupFragment while one is current rebuilds the
     * old one and adds nothing to the back stack.
     */
    private void showFragment(Fragment fragment) {
        if (Objects.equals(currentFragmentTag, fragment.getClass().getName())) {
            Fragment currentFragment = getSupportFragmentManager()
                    .findFragmentByTag(currentFragmentTag);
            if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().detach(currentFragment)
                        .commit();
                getSupportFragmentManager().beginTransaction().attach(currentFragment)
                        .commit();
                return;
            }
        }

        // The class name becomes the tag, so findFragmentByTag(currentFragmentTag) finds the
        // fragment just added.
        currentFragmentTag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_root, fragment, currentFragmentTag);
        // fragmentShown is false until the first commit, so only transactions after the first
        // fragment call addToBackStack(null).
        if (fragmentShown) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        fragmentShown = true;
    }

    private void requestEnableBluetooth() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        bluetoothEnableLauncher.launch(intent);
    }
    /** Starts this activity. */
    public static void start(Context context, boolean userSkipPairing) {
        // Starts outside the onboarding flow.
        start(context, false, userSkipPairing);
    }

    /** Starts this activity. */
    public static void start(
            Context context,
            boolean onboardingFlow,
            boolean userSkipPairing) {
        // isJUnit is always false when the activity is started through this method.
        context.startActivity(createIntent(context, onboardingFlow,
                userSkipPairing, false));
    }

    protected boolean isToolbarVisible() {
        return false;
    }

    protected boolean isNavigationVisible() {
        return false;
    }

    /**
     * Handles the location-settings resolution started in onPlayServicesError; whether or not
     * location was granted, the Bluetooth permission check runs next.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                analyticsTracker.track(MeterPairingEvent.LocationGranted.INSTANCE);
            } else {
                analyticsTracker.track(MeterPairingEvent.LocationDenied.INSTANCE);
            }
            requestBluetoothPermissions();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any fragment is placed in the R.id.frame_root container.
        setContentView(FrameImageBinding
                .inflate(LayoutInflater.from(this))
                .getRoot());
        // Injection happens before the intent extras are read and before any listener can use the
        // injected fields.
        getStartupComponent().injectPairingActivity(this);

        onboardingFlow = getIntent().getBooleanExtra("onboarding_key", false);
        userSkipPairing = getIntent().getBooleanExtra("user_skip_pairing_key", false);
        isJUnit = getIntent().getBooleanExtra("is_junit", false);

        // The number of supported meter types picks the first screen. With none, the activity
        // skips straight away. With one, that type's intro is shown. With two or more, the
        // selection list is shown. In the last two cases the location and Bluetooth checks start
        // first.
        List<OneTouchDeviceType> types = accountStore.getSupportedDevices();

        switch (types.size()) {
            case 0:
                onSkipClicked();
                break;
            case 1:
                checkBluetoothSupport();
                showMeterPairing(types.get(0));
                break;
            default:
                checkBluetoothSupport();
                showMeterSelection();
                break;
        }

        // Registered after the first screen is chosen, tied to this activity's lifecycle.
        registerBackHandler();
    }

    /**
     * With Bluetooth on, a MeterPairingFragment that is already shown is reused; otherwise a new
     * one is built from the stored meter type. With Bluetooth off, only the enable request is
     * made, and no screen changes here.
     */
    private void showPairingScreen() {
        if (isBluetoothEnabled()) {
            Fragment current = getSupportFragmentManager().findFragmentByTag(currentFragmentTag);
            if (current instanceof MeterPairingFragment) {
                pairingFragment = (MeterPairingFragment) current;
            } else {
                pairingFragment = MeterPairingFragment
                        .newInstance(deviceStore.get(), userSkipPairing);
            }
            pairingFragment.setPairingListener(pairingListener);
            showFragment(pairingFragment);
        } else {
            requestEnableBluetooth();
        }
    }

    private void showMeterSelection() {
        final OnboardingDevicesFragment selectionFragment =
                OnboardingDevicesFragment.newInstance(userSkipPairing);
        selectionFragment.setListener(bluetoothOffListener);
        showFragment(selectionFragment);
    }

    /**
     * The argument becomes the summary's account-sync flag, and the reflect-paired flag is always
     * false on this path.
     */
    private void showExitDialog(boolean isAccountSync) {
        launchSummary(isAccountSync, false);
    }

    /**
     * Clears the task before launching the summary, so this activity does not stay behind it.
     */
    private void launchSummary(boolean accountSync, boolean reflectPairedMeter) {
        new SummaryIntentBuilder(this)
            .withClearTask()
            .withAccountSync(accountSync)
            .withOnboarding(onboardingFlow)
            .withReflectMeterPaired(reflectPairedMeter)
            .launch(true);
    }

    /**
     * Records the selection, stores the type for later screens, and tells the intro screen whether
     * more than one meter type is supported.
     */
    private void showMeterPairing(@NonNull OneTouchDeviceType type) {
        analyticsTracker.track(new MeterPairingEvent.PairingWizardSelectMeter(
                ResponseOption.labelFor(type)));
        deviceStore.set(type.toJsonValue());
        DeviceIntroFragment deviceIntroFragment =
                DeviceIntroFragment.newInstance(userSkipPairing);
        deviceIntroFragment.setOnboarding(accountStore.getSupportedDevices().size() > 1);
        deviceIntroFragment.setListener(meterTypeListener);
        showFragment(deviceIntroFragment);
    }

    /**
     * Stores the type as showMeterPairing does, so a later showPairingScreen builds
     * MeterPairingFragment for this meter.
     */
    private void showVerioVuePairing(@NonNull OneTouchDeviceType type) {
        deviceStore.set(type.toJsonValue());
        VerifyMeterSetupFragment verifyFragment =
                VerifyMeterSetupFragment.Companion.newInstance(userSkipPairing);
        verifyFragment.setSupportsMultipleDevices(
                accountStore.getSupportedDevices().size() > 1);
        verifyFragment.setVerifyMeterSetupListener(verioVueListener);
        showFragment(verifyFragment);
    }

    /**
     * Only request code 21 is handled. Only the first result is checked, which belongs to
     * BLUETOOTH_CONNECT, the first permission in the request. An empty result array counts as a
     * denial.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 21) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestEnableBluetooth();
            } else {
                syncCompletionLogger.onBluetoothPermissionDenied();
                showPermissionDeniedDialog();
            }
        }
    }
}
