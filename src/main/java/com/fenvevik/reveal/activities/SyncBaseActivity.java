/*
 * Base activity for screens that can sync a meter. beginSync starts a sync only when none is
 * running, the screen is past login and Bluetooth is on. syncListener then routes results to
 * handleSyncResults or handleNoNewReadings, which drive the host's SyncCallback and may load the
 * latest readings and open the last-reading screen. Around that it runs the app update check, the
 * exact-alarm popup state machine, the pairing help sheets, and the logout, device-connected,
 * health-data and emancipation broadcasts registered from onStart to onStop. Timing state lives in
 * syncStartedAt and the static lastSyncTimeMillis, and onCreate injects dependencies before
 * anything reads them.
 */
package com.fenvevik.reveal.activities;

import listeners.SyncListener;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.analytics.AppsFlyerService;
import app.analytics.events.MeterEvent;
import app.analytics.events.MeterSyncScreenEvent;
import app.analytics.events.MeterSyncingEvent;
import app.analytics.events.OnboardingEvent;
import app.analytics.events.PushNotificationEvent;
import app.analytics.events.ReminderEvent;
import app.analytics.events.TimeSafetyEvent;
import app.analytics.events.TimelineEvent;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;
import app.clinicdata.UserProfileStore;
import app.content.DialogPrompt;
import app.content.PopupState;
import app.content.TrendCategory;
import app.di.AppComponent;
import app.model.AppUpdateDialogInfo;
import app.model.CareRole;
import app.model.DeviceSyncRecord;
import app.model.LastReadingResult;
import model.SyncResult;
import app.model.MeterSyncValue;
import app.model.UpdateType;
import app.syncerrors.CrashReporter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.work.WorkManager;

import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.dependentemancipation.DependentEmancipationActivity;
import com.fenvevik.reveal.activities.dalrania.DalraNiaActivity;
import com.fenvevik.reveal.activities.login.LoginActivity;
import com.fenvevik.reveal.activities.loginorsignupdecision.LoginOrSignupDecisionActivity;
import com.fenvevik.reveal.activities.signupdecision.SignUpDecisionActivity;
import com.fenvevik.reveal.activities.tellusaboutdependent.TellUsAboutDependentActivity;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.application.startupintializer.ComponentInitializer;
import com.fenvevik.reveal.dialogs.OnboardingTourDialog;
import com.fenvevik.reveal.dialogs.ConfirmDialog;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.fragments.PairingHelpBottomSheetFragment;
import com.fenvevik.reveal.manager.SmartReminderScheduler;
import com.fenvevik.reveal.services.AppUpdateService;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.BirthDateResolver;
import com.fenvevik.reveal.services.CountryService;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.MentorTipService;
import com.fenvevik.reveal.services.NetworkDataService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DeviceConnector;
import com.fenvevik.reveal.utils.DeviceStateUtils;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;
import com.fenvevik.reveal.views.EventValueEditText;
import com.fenvevik.reveal.views.EventView;
import com.fenvevik.reveal.views.MessageSnackBar;

import helpers.ConnectionHelper;
import helpers.SyncStatusHelper;
import workhandler.TargetRangeSyncHandler;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import preferences.LongPreference;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public abstract class SyncBaseActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Both values are in milliseconds, 30000 and 180000, and both act on the static
     * lastSyncTimeMillis counter.
     */
    private static final long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(30);
    private static final long LONG_SYNC_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(3);
    /**
     * Shared by every instance and starts at 0. Each sync result adds 30000, and a result with new
     * readings sets it to 180000. Worked example: five results without readings leave it at
     * 150000, so every one of them still records a duration. After a result with readings it sits
     * at 180000, and results from then on record no duration.
     */
    public static long lastSyncTimeMillis;
    /**
     * Initialized lazily by checkSyncPreconditions, only when it reports itself uninitialized.
     */
    @Inject
    protected FeatureFlagService userSessionManager;

    @Inject
    protected BooleanPreference preferenceStore;
    /**
     * Holds the ordinal of a PopupState entry, which showPopupIfNeeded reads back through
     * getEntries().get, so it must stay within the enum's range.
     */
    @Inject
    IntPreference popupStatePreference;
    @Inject
    protected StringPreference userIdStore;
    SmartReminderScheduler reminderManager;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    protected ConfirmDialog popupDialog;
    /**
     * Obtained in onCreate and handed to each DeviceConnector created for a manual sync.
     */
    private BluetoothManager bluetoothManager;
    @Inject
    protected GlucoseUnitFormatter resourceProvider;
    @Inject
    protected BooleanPreference remoteConfig;
    @Inject
    protected CountryService countryService;
    @Inject
    RemoteConfigService accountStore;

    @Inject
    CrashReporter syncCompletionLogger;

    @Inject
    AppUpdateService syncManager;

    @Inject
    protected LongPreference updateNotifyState;

    @Inject
    protected LongPreference updateSnoozeState;

    /**
     * These receivers are created and registered again in every onStart and unregistered in
     * onStop.
     */
    private DeviceConnectedReceiver deviceConnectedReceiver;
    private LogoutReceiver logoutReceiver;
    private HealthReadReceiver healthReadReceiver;
    private EmancipatedReceiver emancipatedReceiver;
    /**
     * Sheet for a DialogPrompt such as the Bluetooth request on the summary screen; each new
     * prompt replaces it rather than reusing it.
     */
    private PairingHelpBottomSheetFragment summaryPairingHelpSheet;
    /**
     * Sheet listing the meters found during a sync; finishSyncOrNotify dismisses it when a sync
     * result arrives.
     */
    private PairingHelpBottomSheetFragment pairingHelpSheet;
    @Inject
    BooleanPreference syncEnabledFlag;
    @Inject
    protected BooleanPreference pendingSyncPreference;
    @Inject
    BooleanPreference userIdPreference;
    @Inject
    public EventRepository readingRepository;
    @Inject
    protected NetworkDataService networkData;
    @Inject
    protected AnalyticsTracker analyticsTracker;
    @Inject
    protected OneTouchDeviceManager deviceManager;
    @Inject
    protected AppsFlyerService dataRepository;
    @Inject
    protected MeterSyncManager syncService;
    @Inject
    LongPreference lastDependentCheck;
    @Inject
    public BooleanPreference autoSyncPreference;
    @Inject
    LongPreference updateFlagPreference;
    @Inject
    protected GoalRepository settingsStore;
    @Inject
    BooleanPreference reminderPrompt;
    @Inject
    MentorTipService readingLoader;
    @Inject
    BooleanPreference pushEnabledPreference;
    @Inject
    public StringPreference roleStore;
    @Inject
    SymbolResources dataDeleter;
    @Inject
    AuthenticationService authService;
    @Inject
    BirthDateResolver dependentRegistry;
    /**
     * Created while the activity is constructed on the main thread, so posted work runs there;
     * onStop removes all of it that is still pending.
     */
    Handler handler = new Handler();
    /**
     * Start of the sync whose duration is reported; recordSyncDuration clears it so each start is
     * reported at most once.
     */
    private Date syncStartedAt;
    /**
     * May stay null on screens that never register one, so callers that start sync UI updates
     * check it first.
     */
    private SyncCallback syncCallback;
    private androidx.appcompat.app.AlertDialog progressDialog;
    /**
     * Only read by isSyncInProgress and separate from the sync service's own in-progress flag.
     */
    private boolean forceSync;
    /**
     * The update dialog now on screen, dismissed before a new one is built so that only one shows.
     */
    private androidx.appcompat.app.AlertDialog currentDialog;
    /**
     * Both helpers are created in onCreate, and beginSync refuses to start while either of them
     * reports running.
     */
    private TargetRangeSyncHandler wearableSyncHelper;
    private ConnectionHelper connectionHelper;

    /**
     * Runs on the UI thread from handleSyncResults and passes the new-reading total and the
     * future-events flag to the host screen.
     */
    private void updateSyncProgress(SyncResult readingsSummary) {
        syncCallback.onProgressUpdated(readingsSummary.getTotalNewReadings(), readingsSummary.isFutureEvents());
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * the result API requires. Whatever result comes back, the callback starts a default sync with
     * true.
     */
    private final androidx.activity.result.ActivityResultLauncher<Intent> bluetoothSettingsLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            result -> onRegisterResult(result)
    );

    private void onRegisterResult(ActivityResult result) {
        beginSyncWithDefaults(true);
    }

    /**
     * Callback for TargetRangeSyncHandler. The in-progress flag is cleared first because beginSync
     * returns early while the sync service reports a sync running. The device name fills both name
     * slots of the spec, and Unit is returned to satisfy the Kotlin function type.
     */
    private Unit onPairingConfirmed(String deviceName,
                                    Boolean reflectMeter,
                                    Integer readingsAvailable) {
        syncService.resetSyncInProgress();
        beginSync(new MeterSyncValue(deviceName, false, reflectMeter, readingsAvailable, deviceName, false));
        return Unit.INSTANCE;
    }

    /**
     * Meters found by the device connector during a manual sync.
     */
    private androidx.lifecycle.MutableLiveData<List<DeviceSyncRecord>> deviceSyncLiveData =
            new androidx.lifecycle.MutableLiveData<>(new ArrayList<>());

    /**
     * Shows the meter pairing help sheet while a sync is still running.
     */
    private void onPairingHelpRequired(List list) {
        // Ignores empty lists, including the initial empty value delivered when observation
        // starts, and ignores lists that arrive after the sync has ended.
        if (!list.isEmpty() && syncService.isSyncInProgress()) {
            showPairingHelpSheet(list);
        }
    }

    /**
     * Checks the exact alarm popup state when the foreground flag of the application changes.
     */
    private void onAppForegroundChanged(OneTouchRevealApplication application, Boolean isForeground) {
        // A null or false value ends here. The popup check runs only when the application still
        // reports inBackground and the screen is in the logged-in part.
        if (isForeground == null || !isForeground) return;
        if (application.inBackground && isSyncAllowedOnScreen()) {
            showPopupIfNeeded();
        }
    }

    private void onLastReadingFailed(List snapshot,
                                     boolean reflectMeter,
                                     SyncResult summary,
                                     boolean manual,
                                     Throwable error) {
        timber.log.Timber.d("### fail lastEvent %s", snapshot.get(0));

        // This failure path builds the same intent as onLastReadingSucceeded, so navigation does
        // not depend on the tips request.
        Intent intent = LastReadingActivity.createIntent(
                (GlucoseEntry) snapshot.get(0),
                getBaseContext(),
                reflectMeter,
                userIdPreference.get(),
                summary.getTotalNewReadings(),
                manual
        );

        // Forwards the href extra of the intent that opened this screen.
        copyHrefExtra(getIntent(), intent);
        startActivity(intent);
    }

    private void onLastEventsLoaded(SyncResult summary,
                                    boolean reflectMeter,
                                    boolean fromBackground,
                                    boolean manual,
                                    List snapshot) {
        // Null and empty snapshots are handled alike: only the pairing screen reacts, and other
        // screens do nothing.
        if (snapshot == null || snapshot.isEmpty()) {
            // No data yet; go through the pairing flow to collect the first reading.
            if (this instanceof PairingActivity) {
                startActivity(TakeReadingDecisionActivity.createIntent(this, fromBackground, userIdPreference.get(), manual));
            }
            return;
        }

        // The sort uses GlucoseEntry's natural ordering, and the entry at index 0 after it is
        // taken as the latest reading.
        Collections.sort(snapshot);
        GlucoseEntry latest = (GlucoseEntry) snapshot.get(0);

        // The epoch timestamp becomes a UTC wall-clock time, which isWithinTwoDays then reads in
        // the system zone.
        Instant instant = Instant.ofEpochMilli(latest.getTimestamp());
        LocalDateTime lastEventTimestamp = LocalDateTime.ofInstant(instant, ZoneOffset.UTC);

        // Example: a reading about 30 hours old passes and a summary is built. At about 50 hours,
        // the pairing screen moves on to the take-reading flow and other screens do nothing.
        if (isWithinTwoDays(lastEventTimestamp)) {
            SyncResult readingsSummary = buildSyncResult(snapshot, summary, reflectMeter, fromBackground);
            // Skips navigation when the latest-reading screen is already in front, or when there
            // is no summary with results.
            if (!LastReadingActivity.isInForeground() && readingsSummary != null && readingsSummary.hasResults()) {
                loadLastReadings(snapshot, fromBackground, readingsSummary, manual);
            }
        } else if (this instanceof PairingActivity) {
            // Latest reading is too old to display; keep the pairing flow active.
            startActivity(TakeReadingDecisionActivity.createIntent(this, fromBackground, userIdPreference.get(), manual));
        }
    }

    private void onLastReadingSucceeded(List snapshot,
                                        boolean reflectMeter,
                                        SyncResult summary,
                                        boolean manual,
                                        Void unused) {
        // Opens the latest-reading screen once tips have loaded, with the first entry of the
        // sorted snapshot and the summary's new-reading total.
        timber.log.Timber.d("### lastEvent %s", snapshot.get(0));

        Intent intent = LastReadingActivity.createIntent(
                (GlucoseEntry) snapshot.get(0),
                getBaseContext(),
                reflectMeter,
                userIdPreference.get(),
                summary.getTotalNewReadings(),
                manual
        );

        copyHrefExtra(getIntent(), intent);
        startActivity(intent);
    }

    /**
     * Called by the DeviceConnector listener. Found meters are published only on the summary
     * screen, where the observer shows the pairing help sheet. On every screen the listener is
     * detached and the holder cleared, so the connector is let go after its first report.
     */
    private void onPairedDevicesSelected(DeviceConnector[] connectorHolder, List available) {
        if (!available.isEmpty() && this instanceof SummaryActivity) {
            analyticsTracker.trackAnalyticEvent(
                    new MeterSyncingEvent.MetersFoundOverlayPullToSync(
                            String.valueOf(available.size()))
            );
            // postValue may be called from any thread, and the observer set in onCreate receives
            // the value on the main thread.
            deviceSyncLiveData.postValue(available);
        }
        connectorHolder[0].setListener(null);
        connectorHolder[0] = null;
    }

    private void onUpdateStatusResolved(UpdateType updateType, Throwable error) {
        // When the check completes exceptionally, the type arrives as null and no dialog is shown.
        if (updateType == null) return;

        switch (updateType) {
            // Mandatory types show the dialog at once; the two non-mandatory types below first
            // check the time stored in their own preference.
            case UPDATE_REQUIRED_MANDATORY:
            case UPDATE_NOT_SUPPORTED_MANDATORY:
                handleUpdateRequired(updateType);
                break;

            case UPDATE_REQUIRED_NON_MANDATORY:
                maybeShowUpdate(updateNotifyState.get(), updateType);
                break;

            case UPDATE_NOT_SUPPORTED_NON_MANDATORY:
                maybeShowUpdate(updateSnoozeState.get(), updateType);
                break;

            case UPDATE_NOT_REQUIRED:
                // An up-to-date app has the update service reset its dismiss counts.
                syncManager.resetDismissCounts();
                break;

            default:
                timber.log.Timber.d("No match found");
                break;
        }
    }

    /**
     * Replaces any open pairing help sheet with a new one for the given prompt on the summary screen.
     */
    private Object showPairingReminderSheet(DialogPrompt promptType,
                                            kotlinx.coroutines.CoroutineScope scope,
                                            kotlin.coroutines.Continuation continuation) {
        // An older summary sheet is dismissed on any screen, but a new one is only created on the
        // summary screen.
        if (summaryPairingHelpSheet != null) {
            summaryPairingHelpSheet.dismiss();
        }
        if (this instanceof SummaryActivity) {
            trackBluetoothSettingsUsage(promptType);
            summaryPairingHelpSheet = PairingHelpBottomSheetFragment.Companion.newInstance(
                    new PairingHelpSheetListener(this, promptType),
                    resourceProvider,
                    null,
                    promptType
            );
            // Once the fragment manager has saved state, the sheet is created but not shown; show
            // would otherwise throw an illegal-state exception on commit.
            if (!getSupportFragmentManager().isStateSaved()) {
                summaryPairingHelpSheet.show(
                        getSupportFragmentManager(),
                        summaryPairingHelpSheet.getTag()
                );
            }
        }
        // Null is the result of the coroutine block, and nothing suspends here.
        return null;
    }

    /**
     * Used as the dismiss handler of the showSnackbar snackbar.
     */
    private void resetSyncView() {
        syncCallback.onSyncHidden();
    }

    /**
     * Used as the dismiss handler of the empty-sync snackbar in finishSyncOrNotify.
     */
    private void showSyncEmptyState() {
        syncCallback.onSyncHidden();
    }

    private void startSyncProcess(MeterSyncValue syncSpec) {
        timber.log.Timber.i("Beginning syncing process from %s...", this.getClass().getSimpleName());

        // Posted so the progress UI is updated on the UI thread whichever thread begins the sync.
        if (syncCallback != null) {
            runOnUiThread(() -> showSyncProgress());
        }

        // Example: with lastSyncTimeMillis at 180000 or less the start time is always reset. At
        // 210000, an existing start time is kept and only a null one is replaced.
        boolean shouldResetStartTime = syncStartedAt == null || lastSyncTimeMillis <= LONG_SYNC_INTERVAL_MILLIS;
        if (shouldResetStartTime) {
            syncStartedAt = new Date();
        }

        // Prunes finished work records from WorkManager before the new sync starts.
        WorkManager.getInstance(this).pruneWork();

        // Results come back through syncListener; the paired-device scan below runs only for
        // manual syncs.
        syncService.startSync(this, deviceManager, syncSpec, syncListener);
        syncPairedDevices(syncSpec);
    }

    private void maybeShowUpdate(Long lastShown, UpdateType updateType) {
        // The dialog shows only when hasSevenDaysElapsed accepts the current time against the
        // stored last-shown time.
        if (syncManager.hasSevenDaysElapsed(new DateTime().getMillis(), lastShown)) {
            handleUpdateRequired(updateType);
        }
    }

    /**
     * Both wrappers post to the UI thread, so the dialog is built there whichever thread the
     * update check completes on.
     */
    private void showDialogOnUi(int titleKey, String messageKey, int positiveKey, int negativeKey, UpdateType type) {
        runOnUiThread(() -> {
            showUpdateDialog(titleKey, messageKey, positiveKey, negativeKey, type);
        });
    }

    private void showUpdateDialogOnUi(int titleKey, String messageKey, int messageValue, UpdateType type) {
        runOnUiThread(() -> {
            showUnsupportedUpdateDialog(titleKey, messageKey, messageValue, type);
        });
    }

    private void showUpdateDialog(int titleKey, String message, int positiveKey, int negativeKey, UpdateType type) {
        Dialog dialog = currentDialog;
        // Keeps one update dialog at a time: a showing dialog is dismissed before the new one
        // replaces it in currentDialog.
        if (dialog != null && dialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = DialogUtils.buildAndShowAlert(this, titleKey, message, positiveKey, negativeKey,
                new SyncUpdateDialogListener(this, type, positiveKey, negativeKey), false);
    }

    private void showUnsupportedUpdateDialog(int titleKey, String message, int positiveKey, UpdateType type) {
        Dialog dialog = currentDialog;
        if (dialog != null && dialog.isShowing()) {
            currentDialog.dismiss();
        }
        // A negative button resource of -1 gives the single-button form, matching the case
        // handleUpdateRequired sends here.
        currentDialog = DialogUtils.buildAndShowAlert(this, titleKey, message, positiveKey, -1,
                new UnsupportedUpdateDialogListener(this, type, positiveKey), false);
    }

    private void openPlayStore() {
        // Opens the web store listing built from this app's package name as a view intent.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(i);
    }

    private void showPairingHelpSheet(List devices) {
        // A visible found-meters sheet is left alone so repeated lists do not stack sheets, and a
        // visible summary prompt sheet gives way to the new one.
        if (pairingHelpSheet != null && pairingHelpSheet.isVisible()) {
            return;
        }

        if (summaryPairingHelpSheet != null && summaryPairingHelpSheet.isVisible()) {
            summaryPairingHelpSheet.dismiss();
        }

        // Only cancel acts. It dismisses through the static accessor, which reads the field at
        // click time and so reaches the sheet created below.
        PairingHelpBottomSheetFragment.PairingDialogClickListener listener =
                new PairingHelpBottomSheetFragment.PairingDialogClickListener() {
            @Override
            public void onCancelClick() {
                getPairingHelpSheet(SyncBaseActivity.this).dismissAllowingStateLoss();
            }

            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onLinkClick() {
            }
        };
        pairingHelpSheet = PairingHelpBottomSheetFragment.Companion.newInstance(
                listener, resourceProvider, devices, DialogPrompt.DIALOG_METER_SYNCING
        );
        // Unlike the prompt sheets, this one can be closed by back or by an outside touch.
        pairingHelpSheet.setCancelable(true);
        pairingHelpSheet.show(getSupportFragmentManager(), pairingHelpSheet.getTag());
    }

    /**
     * The title and message are joined with a line break and parsed as HTML. toString keeps the
     * text and line breaks but drops styling spans. The context must be an Activity for the cast.
     */
    private static void showHtmlAlert(Context context, String message, String title) {
        // Shows the title above the message, both rendered from HTML, with a single button.
        DialogUtils.buildAndShowAlert(
                (Activity) context,
                2132018909,
                androidx.core.text.HtmlCompat.fromHtml(title + "<br>" + message, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
                        .toString(),
                R.string.button_ok,
                -1,
                null,
                true
        );
    }

    private void recordSyncDuration() {
        if (syncStartedAt != null) {
            // Example: 4500 ms since the start gives the label "4 seconds", because toSeconds
            // truncates.
            long millis = new Date().getTime() - syncStartedAt.getTime();
            // The name is set on the shared enum constant just before it is tracked.
            UiLabel.LABEL_METER_SYNC_DURATION.setLabelName(
                    TimeUnit.MILLISECONDS.toSeconds(millis) + " seconds"
            );
            analyticsTracker.trackEventWithLabel(
                    AnalyticsCategory.CATEGORY_METER_TRANSFER,
                    AnalyticsAction.ACTION_FREQUENT_SYNC_SUCCESS_DURATION,
                    UiLabel.LABEL_METER_SYNC_DURATION
            );
            // Cleared so the same start is not reported twice; the next startSyncProcess sets a
            // new one.
            syncStartedAt = null;
        }
    }

    private void observePairingHelpSheet(DialogPrompt promptType) {
        // launchWhenStarted holds the block until the lifecycle reaches STARTED, so a prompt
        // raised while stopped appears when the screen starts again.
        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted((scope, continuation) -> {
            return showPairingReminderSheet(promptType, scope, continuation);
        });
    }

    private void showSyncResultSheet(MeterSyncManager.SyncError[] errors) {
        syncCallback.onStatusChanged(errors);
    }

    /* Handles a finished sync that reported errors or no new readings. */
    private void handleNoNewReadings(MeterSyncManager.SyncError[] errors, MeterSyncValue syncSpec) {
        // Duration recording, finishing and pull-to-refresh tracking happen only when
        // NO_NEW_READINGS is among the errors; other failures go straight to the steps after this
        // block.
        if (errors.length > 0 && Arrays.asList(errors).contains(MeterSyncManager.SyncError.NO_NEW_READINGS)) {
            if (lastSyncTimeMillis < LONG_SYNC_INTERVAL_MILLIS) {
                recordSyncDuration();
            }
            // On the summary screen, a null summary with a manual sync shows the empty snackbar;
            // otherwise it loads the latest readings.
            finishSyncOrNotify(null, false, syncSpec);
            if (syncSpec.isManualSyncTriggered()) {
                analyticsTracker.trackAnalyticEvent(TimelineEvent.PullToRefreshNoReadingsSynced.INSTANCE);
            }
        }
        // Every failure report, with or without NO_NEW_READINGS, adds 30000 to the shared counter.
        lastSyncTimeMillis += RETRY_DELAY_MILLIS;
        // Returns early on the summary screen, without network, or when sync is disabled.
        loadPatientEvents();
        if (syncCallback != null) {
            runOnUiThread(() -> showSyncResultSheet(errors));
        }
    }

    private void handleSyncResults(final SyncResult readingsSummary, final MeterSyncValue syncSpec) {
        // Example: a counter at 60000 records the duration and becomes 90000, or 180000 if any new
        // readings came in.
        if (lastSyncTimeMillis < LONG_SYNC_INTERVAL_MILLIS) {
            recordSyncDuration();
        }
        lastSyncTimeMillis += RETRY_DELAY_MILLIS;
        if (readingsSummary.getTotalNewReadings() > 0) {
            lastSyncTimeMillis = LONG_SYNC_INTERVAL_MILLIS;
        }
        timber.log.Timber.d("### finished sync with results %s", readingsSummary.toString());
        // finishSyncOrNotify receives the summary's future-events flag as its second argument.
        finishSyncOrNotify(readingsSummary, readingsSummary.isFutureEvents(), syncSpec);
        if (syncCallback != null) {
            // Screens without a sync callback finish the flow directly instead of updating
            // progress.
            runOnUiThread(() -> updateSyncProgress(readingsSummary));
        } else {
            finishSyncFlow();
        }
    }

    private static void showNotificationAlert(Context context, String message, String title) {
        showHtmlAlert(context, message, title);
    }

    /** Whether this screen belongs to the logged-in part of the app. */
    private boolean isSyncAllowedOnScreen() {
        // instanceof also excludes subclasses of the 15 listed screens.
        return !(this instanceof SplashActivity ||
                this instanceof LoginActivity ||
                this instanceof LandingActivity ||
                this instanceof CountrySelectionActivity ||
                this instanceof ForgotPasswordActivity ||
                this instanceof ResetUserDataActivity ||
                this instanceof UpdateNoticeActivity ||
                this instanceof ConsentPersonalActivity ||
                this instanceof TellUsAboutDependentActivity ||
                this instanceof DalraNiaActivity ||
                this instanceof LoginDecisionActivity ||
                this instanceof LoginOrSignupDecisionActivity ||
                this instanceof SignUpDecisionActivity ||
                this instanceof YourDependentDataActivity ||
                this instanceof VerifyAccountActivity);
    }

    /**
     * The fetched data is not used; onFetchError does the same, so the guardian check follows
     * every completed fetch.
     */
    private void onPatientDataFetched(Object unused) {
        checkGuardianLogin();
    }

    private void onFetchError(Throwable throwable) {
        checkGuardianLogin();
    }

    /**
     * Starts the emancipation screen whatever value the auto-login delivered.
     */
    private void onEmancipationConfirmed(Boolean isEmancipated) {
        DependentEmancipationActivity.start(this);
    }

    /**
     * Tracks the consent, marks the pending sync and loads the latest readings.
     */
    private void startSyncAfterConsent(SyncResult summary, MeterSyncValue syncSpec) {
        analyticsTracker.trackAnalyticEvent(TimeSafetyEvent.TimeVariationSafetyCompleteEvent.INSTANCE);
        pendingSyncPreference.set(true);
        // Passes the summary's future-events flag first and false second, and keeps the manual
        // flag of the original sync.
        startSync(summary.isFutureEvents(), false, summary, syncSpec.isManualSyncTriggered());
    }

    /**
     * Shows the in-app sync progress overlay on top of the current screen.
     */
    private void showSyncProgress() {
        syncCallback.onSyncStarted();
    }

    /**
     * Hides the in-app sync progress overlay.
     */
    private void hideSyncProgress() {
        syncCallback.onSyncFinished();
    }

    /**
     * Resets the sync state, opens the login screen for the current role and logs out.
     */
    private void routeToLoginFlow(AuthenticationService session, boolean showCredentialsPopup) {
        // Cleared first so a sync still marked as running does not block beginSync in the next
        // session.
        syncService.resetSyncInProgress();
        String role = roleStore.get();
        // Only the guardian role gets the decision screen; any other stored role, including null,
        // goes to the patient login.
        if (CareRole.Guardian.getTypeName().equals(role)) {
            LoginDecisionActivity.start(this, true, showCredentialsPopup);
        } else {
            Intent loginIntent = LoginActivity.createIntent(
                    this, -1, true, false, CareRole.Patient.getTypeName(), showCredentialsPopup);
            startActivity(loginIntent);
        }
        // The session is logged out after the login screen has been started.
        session.logOut(this);
    }

    public void finishSyncFlow() {
        // The summary screen only notifies its callback; other screens refetch patient data, which
        // in turn runs the guardian check.
        if (this instanceof SummaryActivity) {
            if (syncCallback != null) {
                syncCallback.onSyncComplete();
            }
        } else {
            loadPatientEvents();
        }
    }

    private void handleUpdateRequired(UpdateType updateType) {
        AppUpdateDialogInfo dialogData = syncManager.getAppUpdatePopup(updateType);
        // A null popup description from the update service means no dialog for this type.
        if (dialogData == null) {
            return;
        }
        // A negative button value of -1 marks a missing second button and selects the
        // single-button dialog.
        boolean hasNegativeAction = dialogData.getNegativeButtonName() != -1;
        if (hasNegativeAction) {
            showDialogOnUi(
                    dialogData.getTitle(),
                    dialogData.getMessage(),
                    dialogData.getPositiveButtonName(),
                    dialogData.getNegativeButtonName(),
                    dialogData.getAppUpdateType()
            );
        } else {
            showUpdateDialogOnUi(
                    dialogData.getTitle(),
                    dialogData.getMessage(),
                    dialogData.getPositiveButtonName(),
                    dialogData.getAppUpdateType()
            );
        }
    }

    private SyncResult buildSyncResult(List readings,
                                               SyncResult existingResults,
                                               boolean reflectMeter,
                                               boolean fromBackground) {
        SyncResult readingsSummary = existingResults;
        // A summary is built only when there are readings, no existing summary and reflectMeter is
        // set. Example: 5 readings, a null summary and true give one LastReadingResult(5, false,
        // fromBackground). Any other combination returns the existing value, which may be null.
        if (!readings.isEmpty() && readingsSummary == null && reflectMeter) {
            LastReadingResult result = new LastReadingResult(readings.size(), false, fromBackground);
            SyncResult results = new SyncResult();
            results.setResults(Collections.singletonList(result));
            readingsSummary = results;
        }
        return readingsSummary;
    }

    private boolean isWithinTwoDays(LocalDateTime timestamp) {
        // Both ends are in the system zone. 172800 seconds is 48 hours, and a timestamp in the
        // future gives a negative duration, which also passes.
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        long seconds = Duration.between(
                timestamp.atZone(ZoneId.systemDefault()),
                now
        ).getSeconds();
        return seconds <= 172800;
    }

    private void syncPairedDevices(MeterSyncValue syncSpec) {
        timber.log.Timber.d("called pairedDevice %d", deviceManager.getPairedDevices().size());

        // Only manual syncs scan for nearby paired meters.
        if (syncSpec.isManualSyncTriggered()) {
            // A one-element array lets the listener lambda reach and clear the connector it was
            // created for.
            DeviceConnector[] connectorHolder = new DeviceConnector[1];
            connectorHolder[0] = new DeviceConnector(deviceManager.getPairedDevices(), bluetoothManager);
            DeviceConnector.DeviceStateListener connectorListener = available -> {
                onPairedDevicesSelected(connectorHolder, available);
            };
            connectorHolder[0].setListener(connectorListener);
            connectorHolder[0].connect(this);
        }
    }

    private void handleNotificationIntent(Intent intent) {
        // Notification alerts are shown only when the sync-enabled flag is set or stored
        // credentials exist.
        if (syncEnabledFlag.get() || authService.hasCredentials()) {
            try {
                showNotificationMessage(intent);
            } catch (ClassNotFoundException e) {
                timber.log.Timber.d("Error %s", e.getMessage());
            }
        }
    }

    private boolean checkSyncPreconditions() {
        // A subclass returning false skips both the session setup and the guardian check that
        // follows in checkGuardianLoginState.
        if (!shouldCheckSession()) return false;
        if (!userSessionManager.isInitialized()) {
            // Initialized once, with the current country code, the stored user ID and the
            // preference value.
            userSessionManager.init(countryService.getCurrentCountry().getCode(), userIdStore.get(), preferenceStore.get());
        }
        return true;
    }

    private void resumeSyncIfNeeded() {
        // The flag is one-shot: it is cleared before the sync, so the next resume takes the
        // recent-sync notice path.
        if (autoSyncPreference.get()) {
            autoSyncPreference.set(false);
            startSync(false, true, null, false);
        } else {
            showRecentSyncNotice();
        }
    }

    /**
     * Default is true. onCreate, loadPatientEvents and startSyncIfReady read this hook.
     */
    protected boolean isSyncEnabled() {
        return true;
    }

    void loadPatientEvents() {
        // Example: on the summary screen, or offline, nothing is fetched and no guardian check
        // runs.
        if (this instanceof SummaryActivity || !isSyncEnabled() || !NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        networkData.sync()
                .done(data -> onPatientDataFetched(data))
                .fail(t -> onFetchError(t));
    }

    public void startSyncIfReady() {
        // The update check is skipped when sync is off or isDependentMissing returns true.
        if (isSyncEnabled() && !isDependentMissing()) {
            requestSyncStatus();
        }
    }

    /**
     * Processes an intent carrying reminder or default-sync data.
     */
    protected void handleReminderIntent(Intent intent) {
        timber.log.Timber.d("checkForDefaultAlarm");
        // Both extras can arrive in one intent, and each is handled and tracked separately, so the
        // open event can be tracked twice.
        if (intent.hasExtra("flag_is_from_default_sync_reminder")) {
            analyticsTracker.trackAnalyticEvent(PushNotificationEvent.PushNotificationOpenApp.INSTANCE);
            showReminderSettings();
        }
        if (intent.hasExtra("reminder_id_notification")) {
            ArrayList reminders = intent.getParcelableArrayListExtra("reminder_id_notification");
            // Reminders open only on a logged-in screen with a non-empty list, but the open event
            // is tracked either way.
            if (reminders != null && !reminders.isEmpty() && isSyncAllowedOnScreen()) {
                startActivity(ReminderNotificationActivity.createIntent(this, reminders));
            }
            analyticsTracker.trackAnalyticEvent(PushNotificationEvent.PushNotificationOpenApp.INSTANCE);
        }
    }

    protected boolean isDependentMissing() {
        // The string from the profile's getRegion is parsed as a date with seconds. Null makes the
        // result false without parsing.
        String birthDateStr = new UserProfileStore(this).getProfile().getRegion();
        boolean isGuardianRole = CareRole.Guardian.getTypeName().equals(roleStore.get());
        // True only for a guardian whose parsed date isUnderAge rejects.
        return birthDateStr != null && isGuardianRole && !dependentRegistry.isUnderAge(
                DateTimeUtils.parseDateTimeWithSeconds(birthDateStr));
    }

    void checkGuardianLogin() {
        if (isDependentMissing()) {
            // The emancipation screen opens only when the automatic login succeeds.
            authService.autoLogIn(true, true).done((result) -> onEmancipationConfirmed(result));
        }
    }

    /**
     * Moves the stored exact alarm popup state along with the permission and shows the popup
     * when it is due.
     */
    public void showPopupIfNeeded() {
        // The preference holds an ordinal, and a stored value outside the enum's entries throws
        // from List.get.
        PopupState currentState = PopupState.getEntries().get(popupStatePreference.get());

        // INITIAL and DISPLAYED_ENABLED move to DISPLAY_NEXT_LAUNCH when exact alarms are not
        // allowed. DISPLAY_NEXT_LAUNCH shows the popup on a logged-in screen and moves to
        // DISPLAYED_DISABLED. DISPLAYED_DISABLED moves to DISPLAYED_ENABLED once the permission is
        // granted. So a permission that is revoked brings the popup back on a later call.
        switch (currentState) {
            case POPUP_DISPLAY_NEXT_LAUNCH: {
                boolean isPermissionEnabled = SmartReminderScheduler.canScheduleExactAlarms();
                // If the permission is allowed again, or the screen is before login, the state
                // stays here and nothing is shown.
                if (!isPermissionEnabled && isSyncAllowedOnScreen()) {
                    showPopupDialog(this);
                    popupStatePreference.set(PopupState.POPUP_DISPLAYED_PERMISSION_DISABLED.ordinal());
                }
                break;
            }

            case POPUP_DISPLAYED_PERMISSION_ENABLED: {
                boolean isPermissionEnabled = SmartReminderScheduler.canScheduleExactAlarms();
                if (!isPermissionEnabled) {
                    popupStatePreference.set(PopupState.POPUP_DISPLAY_NEXT_LAUNCH.ordinal());
                }
                break;
            }

            case POPUP_DISPLAYED_PERMISSION_DISABLED: {
                boolean isPermissionEnabled = SmartReminderScheduler.canScheduleExactAlarms();
                if (isPermissionEnabled) {
                    popupStatePreference.set(PopupState.POPUP_DISPLAYED_PERMISSION_ENABLED.ordinal());
                }
                break;
            }

            case INITIAL: {
                boolean isPermissionDisabled = !SmartReminderScheduler.canScheduleExactAlarms();
                if (isPermissionDisabled) {
                    popupStatePreference.set(PopupState.POPUP_DISPLAY_NEXT_LAUNCH.ordinal());
                }
                break;
            }

            default:
                timber.log.Timber.d("Schedule Alarm Reminder setting popup is updated. No action required.");
                break;
        }
    }

    public void showPopupDialog(Context context) {
        // The listener reaches the dialog through the field, which is assigned before show is
        // called.
        popupDialog = new ConfirmDialog(context, analyticsTracker, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                popupDialog.dismiss();
                // Dismisses first, then opens the exact-alarm settings page for the given context.
                DeviceStateUtils.openExactAlarmSettings(context);
            }

            @Override
            public void onDismiss() {
                popupDialog.dismiss();
            }
        });
        popupDialog.show();
    }

    protected boolean shouldRequestNotifications() {
        // Both the remote bolus calculator switch and the push preference must be on.
        return accountStore.isBolusCalculatorEnabled() && pushEnabledPreference.get();
    }

    @SuppressLint("UnsafeOptInUsageWarning")
    public void requestSyncStatus() {
        // onUpdateStatusResolved handles the result once the asynchronous check completes, whether
        // it completes normally or not.
        syncManager.checkIfUpdateIsAvailable()
                .whenComplete((updateType, throwable)
                        -> onUpdateStatusResolved(updateType, throwable));
    }

    protected void checkReminderPrompt() {
        // One-shot: the flag is cleared before the dialog, and the dialog's button clears it
        // again.
        if (reminderPrompt.get()) {
            reminderPrompt.set(false);
            showSessionExpiredDialog();
        }
    }

    protected void dismissLoginDialog() {
        // Dismisses only the progress dialog from showSyncDialog or showLoadingDialog, and only
        // while it is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void trackBluetoothSettingsUsage(DialogPrompt promptType) {
        // Only the Bluetooth prompt is tracked as a screen view.
        if (promptType == DialogPrompt.DIALOG_TURN_ON_BLUETOOTH) {
            analyticsTracker.trackAnalyticEvent(MeterSyncScreenEvent.TurnOnBluetoothPopupScreen.INSTANCE);
        }
    }

    /**
     * Tells the user about the emancipation and logs out on confirmation.
     */
    public void showEmancipationDialog() {
        DialogUtils.showAlertWithMessageResource(
                this,
                -1,
                R.string.adult_setup_emancipation_user_logout_message,
                R.string.button_ok,
                new DialogUtils.ButtonCallbacks() {
                    @Override
                    public void onPositive() {
                        // Not forced, so the logout happens only when canLogout allows it; the
                        // screen finishes either way.
                        logoutIfNeeded(authService, false, false);
                        analyticsTracker.trackEventWithLabel(
                                AnalyticsCategory.CATEGORY_LOG_OUT,
                                AnalyticsAction.ACTION_SUCCESS,
                                UiLabel.LABEL_MANUAL);
                        finish();
                    }
                },
                false);
    }

    public TrackableEvent currentAnalyticsEvent() {
        // Null means onResume tracks no screen event; an override can return one.
        return null;
    }

    public void trackSyncFlags(AnalyticsTracker analyticsTracker, MeterSyncManager.SyncError[] errors) {
        // One event per error: NO_NEW_READINGS counts as a successful sync without readings, and
        // any other error as a failure named by its enum constant.
        for (MeterSyncManager.SyncError error : errors) {
            if (error == MeterSyncManager.SyncError.NO_NEW_READINGS) {
                analyticsTracker.trackAnalyticEvent(
                        MeterEvent.MeterSyncSuccessNoNewReadings.INSTANCE);
            } else {
                analyticsTracker.trackAnalyticEvent(
                        new MeterEvent.MeterSyncFailed(error.name()));
            }
        }
    }

    protected void showSessionExpiredDialog() {
        DialogUtils.buildAndShowAlert(
                this,
                R.string.reminder_send_title,
                getString(R.string.reminder_send_default),
                R.string.button_ok,
                -1,
                new DialogUtils.ButtonCallbacks() {
                    @Override
                    public void onPositive() {
                        // Acknowledging clears the prompt flag again.
                        reminderPrompt.set(false);
                    }
                },
                false);
    }

    protected void showRecentSyncNotice() {
        // A value of 0 means nothing is stored. The value is cleared right after it is read, so
        // each stored time is checked once.
        if (lastDependentCheck.get() != 0L) {
            DateTime lastCheck = new DateTime(lastDependentCheck.get());
            lastDependentCheck.set(0L);
            DateTime now = DateTime.now();
            // Counts whole calendar days between local dates. Example: a time stored 10 days ago
            // shows the alert; 14 or more days ago shows nothing.
            if (Days.daysBetween(new LocalDate(lastCheck), new LocalDate(now)).getDays() < 14) {
                DialogUtils.showAlertWithTitle(this, 2132017284, R.string.button_ok);
            }
        }
    }

    public void showSnackbar(int messageResId, int readingCount) {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        // The message resource is formatted with the reading count, and dismissing the 3-second
        // snackbar hides the sync view.
        MessageSnackBar.Companion.create(
                rootView,
                getString(messageResId, readingCount),
                () -> resetSyncView())
                .setDuration(3000)
                .show();
    }

    public void setForceSync(boolean force) {
        forceSync = force;
    }

    void finishSyncOrNotify(SyncResult readingsSummary, boolean reflectMeter, MeterSyncValue syncSpec) {
        // A found-meters sheet is closed when a sync result arrives, on every screen.
        if (pairingHelpSheet != null && pairingHelpSheet.isVisible()) {
            pairingHelpSheet.dismissAllowingStateLoss();
        }
        if (this instanceof SummaryActivity) {
            // Example: a manual sync with null or 0 readings shows the empty snackbar. An
            // automatic sync with 0 readings, or any sync with 3, loads the latest readings.
            boolean hasNoReadings = (readingsSummary == null || readingsSummary.getTotalNewReadings() == 0);
            if (!hasNoReadings || !syncSpec.isManualSyncTriggered()) {
                startSync(reflectMeter, false, readingsSummary, syncSpec.isManualSyncTriggered());
            } else {
                ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
                MessageSnackBar.Companion.create(
                        rootView,
                        getString(R.string.sync_empty_status),
                        () -> showSyncEmptyState())
                        .setDuration(3000)
                        .show();
            }
        }
    }

    protected Set<OneTouchDevice> getConnectedDevices() {
        return syncService.getPairedDevices();
    }

    public void copyHrefExtra(Intent fromIntent, Intent toIntent) {
        // A null source leaves the target unchanged. A source with extras always gives the target
        // an href, which is empty when the source has none.
        if (fromIntent == null) {
            return;
        }
        Bundle bundle = fromIntent.getExtras();
        if (bundle != null) {
            String hrefValue = bundle.getString("href", "");
            toIntent.putExtra("href", hrefValue);
        }
    }

    public void showNotificationMessage(Intent intent) throws ClassNotFoundException {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        // A missing title or message becomes an empty string.
        String message = extras.getString("notification_message", "");
        String title = extras.getString("notification_title", "");

        // Shown after a 500 ms delay; onStop removes the alert if the screen stops first.
        handler.postDelayed(() -> showNotificationAlert(this, message, title), 500);
    }

    public void showReminderSettings() {
        // Uses a local scheduler; the field of the same name is not touched.
        SmartReminderScheduler reminderManager = new SmartReminderScheduler(this);
        reminderManager.scheduleSmartReminders();
    }

    protected AppComponent getStartupComponent() {
        // Runs the startup initializer for ComponentInitializer and returns its component;
        // onCreate and two of the receivers inject through it.
        return androidx.startup.AppInitializer.getInstance(getApplicationContext())
                .initializeComponent(ComponentInitializer.class);
    }

    /**
     * Registers the sync UI surface implemented by the host activity.
     */
    protected void setSyncCallback(@NonNull SyncCallback callback) {
        // onStart and the sync steps drive the sync UI only when a callback is present.
        this.syncCallback = callback;
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_empty_back_button);
        }
    }

    public String extractHrefFromIntent(Intent intent) {
        if (intent == null) {
            return "";
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return "";
        }
        String hrefValue = bundle.getString("href", "");
        // Returns an empty string for a null intent, for missing extras and for a missing href.
        return hrefValue != null ? hrefValue : "";
    }

    protected boolean shouldCheckSession() {
        return true;
    }

    protected boolean canLogout() {
        return true;
    }

    protected void showSyncErrorDialog() {
        DialogUtils.showAlertWithTitleAndButtons(
                this,
                R.string.button_try_again,
                R.string.connection_error_small,
                R.string.button_ok,
                -1);
    }

    protected void showLogoutConfirmation() {
        DialogUtils.buildAndShowAlert(this, 2132018523,
                getString(R.string.logout_dialog_body),
                R.string.button_ok, -1, new DialogUtils.ButtonCallbacks() {
                    @Override
                    public void onPositive() {
                        // On the login screen, the button only finishes the activity, with no
                        // logout and no tracking.
                        if (!(SyncBaseActivity.this instanceof LoginActivity)) {
                            logoutIfNeeded(authService, false, false);
                            analyticsTracker.trackEventWithLabel(
                                    AnalyticsCategory.CATEGORY_LOG_OUT,
                                    AnalyticsAction.ACTION_SUCCESS,
                                    UiLabel.LABEL_MANUAL);
                        }
                        finish();
                    }
                }, false);
    }

    protected void loadLastReadings(List snapshot,
                                     boolean reflectMeter,
                                     SyncResult readingsSummary,
                                     boolean syncCheck) {
        // Sorts the caller's list in place, so index 0 is the entry onLastEventsLoaded took as
        // latest.
        Collections.sort(snapshot);

        // Both the done and fail branches open the latest-reading screen.
        this.readingLoader.loadTips(true)
                .done(unused -> {
                    onLastReadingSucceeded(snapshot, reflectMeter, readingsSummary, syncCheck, unused);
                })
                .fail(t -> {
                    onLastReadingFailed(snapshot, reflectMeter, readingsSummary, syncCheck, t);
                });
    }

    public void startSync(boolean fromBackground,
                           boolean reflectMeter,
                           SyncResult readingsSummary,
                           boolean syncCheck) {
        // onLastEventsLoaded takes the summary first, then reflectMeter before fromBackground. No
        // failure handler is attached here.
        this.readingRepository.loadLatestTransferReadings()
                .done(snapshot -> {
                    onLastEventsLoaded(readingsSummary, reflectMeter, fromBackground, syncCheck, snapshot);
                });
    }

    protected void showValueEditor(EventView eventView) {
        boolean hasNoEvent = eventView.getEvent() == null;
        boolean hasActiveEvent = eventView.getEvent() != null && eventView.getEvent().active;
        // The editor opens only for an empty view or one whose event is active, and the cursor is
        // placed at the end of the text.
        if (hasNoEvent || hasActiveEvent) {
            EventValueEditText editText = eventView.getValueEditText();
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            showKeyboard(eventView.getValueEditText());
        }
    }

    public boolean isSyncInProgress() {
        // Reports the flag from setForceSync, not syncService.isSyncInProgress, which is what
        // beginSync checks.
        return forceSync;
    }

    public void showLogoutPrompt() {
        DialogUtils.showAlertWithResourceMessage(
                this,
                R.string.default_sync_notification_title,
                R.string.shutdown_default_notification_dialog_description,
                R.string.button_settings,
                new DialogUtils.ButtonCallbacks() {
                    @Override
                    public void onNegative() {
                        analyticsTracker.trackAnalyticEvent(ReminderEvent.NotificationsDisabledCancel.INSTANCE);
                        analyticsTracker.trackAnalyticEvent(OnboardingEvent.NotificationPermissionDeniedEvent.INSTANCE);
                    }

                    @Override
                    public void onPositive() {
                        analyticsTracker.trackAnalyticEvent(ReminderEvent.NotificationsDisabledRedirect.INSTANCE);
                        analyticsTracker.trackAnalyticEvent(OnboardingEvent.NotificationPermissionRedirectEvent.INSTANCE);
                        // Positive opens this app's system settings page after tracking.
                        openAppSettings();
                    }
                }).setCancelable(false);
    }

    protected void showSyncDialog() {
        // Skipped while finishing. The dialog is stored so dismissLoginDialog can close it.
        if (!isFinishing()) {
            progressDialog = DialogUtils.showProgressDialog(this, true);
        }
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showKeyboard(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .showSoftInput(view, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the lines below already read injected fields such as
        // syncService and analyticsTracker.
        getStartupComponent().injectSyncBaseActivity(this);
        Window window = getWindow();
        View view = window.getDecorView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // ORs the light status bar flag onto the flags just set, keeping the stable fullscreen
        // layout.
        window.getDecorView().setSystemUiVisibility(
                window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Attaches the sync service to the device manager when meters are paired.
        if (isSyncEnabled() && !syncService.getPairedDevices().isEmpty()) {
            syncService.attachToDeviceManager(this, deviceManager);
        }

        // Must be set before any manual sync, because syncPairedDevices hands it to
        // DeviceConnector.
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        connectionHelper = new ConnectionHelper(this);
        // The lambda routes a meter chosen through the handler into onPairingConfirmed.
        wearableSyncHelper = new TargetRangeSyncHandler(
                this, analyticsTracker,
                (deviceName, reflectMeter, count) -> onPairingConfirmed(deviceName, reflectMeter, count));

        checkGuardianLoginState();
        reminderManager = new SmartReminderScheduler(this);
        // Both observers are tied to this activity's lifecycle.
        deviceSyncLiveData.observe(this, devices ->
                onPairingHelpRequired(devices)
        );
        final OneTouchRevealApplication app = (OneTouchRevealApplication) getApplication();
        app.getForegroundState().observe(this, isForeground ->
                onAppForegroundChanged(app, isForeground)
        );
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets later getIntent calls, such as the href forwarding, see the
        // new extras.
        setIntent(intent);
        if (intent.getExtras() != null && intent.hasExtra("notification_message")) {
            analyticsTracker.trackAnalyticEvent(PushNotificationEvent.PushNotificationOpenApp.INSTANCE);
            handleNotificationIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackableEvent event = currentAnalyticsEvent();
        if (event != null) {
            analyticsTracker.trackAnalyticEvent(event);
        }
        ((OneTouchRevealApplication) getApplicationContext()).setStartScreenOverride(getClass().getName());
        // Sync resumes only on screens past login.
        if (isSyncAllowedOnScreen()) {
            resumeSyncIfNeeded();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        analyticsTracker.dispatchPendingEvents();
        logoutReceiver = new LogoutReceiver();
        emancipatedReceiver = new EmancipatedReceiver();
        deviceConnectedReceiver = new DeviceConnectedReceiver(this);
        healthReadReceiver = new HealthReadReceiver();
        // All four receivers use the local broadcast manager, so only broadcasts sent within this
        // process reach them.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("com.fenvevik.reveal.logout"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(
                deviceConnectedReceiver,
                new IntentFilter("INTENT_ACTION_DEVICE_CONNECTED")
        );
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(
                healthReadReceiver,
                new IntentFilter("com.fenvevik.reveal.health.read")
        );
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(emancipatedReceiver, new IntentFilter("com.fenvevik.reveal.dependent.emancipated"));
        // A sync still running when this screen starts is picked up: the progress UI shows and
        // results are sent to this activity's listener.
        if (syncService.isSyncInProgress()) {
            if (syncCallback != null) {
                syncCallback.onSyncStarted();
            }
            syncService.setCallback(syncListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(emancipatedReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceConnectedReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(healthReadReceiver);

        // Resets the status helper and drops pending handler work, including a delayed
        // notification alert.
        SyncStatusHelper.reset(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the coach mark dialog and continues with the sync results once it is confirmed.
     */
    public void showSyncConfirmation(SyncResult readingsSummary,
                                     MeterSyncValue syncSpec) {
        // Confirming runs startSyncAfterConsent with the summary and spec captured here.
        OnboardingTourDialog dialog = OnboardingTourDialog.newInstanceWithMode(
                resourceProvider,
                shouldRequestNotifications(),
                () -> startSyncAfterConsent(readingsSummary, syncSpec));
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Tells the user the meter was removed and reopens the pairing screen.
     */
    public void showDeviceRemovedDialog(Context context) {
        Dialog dialog = DialogUtils.showAlertWithListeners(
                (Activity) context,
                R.string.device_removed,
                R.string.device_removed_message,
                R.string.button_ok,
                -1,
                new DialogUtils.ButtonCallbacks() {

            @Override
            public void onPositive() {
                PairingActivity.start(context, true, true);
                SyncBaseActivity.this.finish();
            }
        });
        // Back and outside touches cannot close the dialog, so OK is the only way out; it opens
        // pairing and finishes this screen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void checkGuardianLoginState() {
        if (!checkSyncPreconditions()) return;

        String role = roleStore.get();
        // A guardian is asked to log out when guardian emancipation is switched off in remote
        // config.
        if (CareRole.Guardian.getTypeName().equals(role)
                && !accountStore.isGuardianEmancipationEnabled()) {
            showLogoutConfirmation();
        }
    }

    protected void showLoadingDialog() {
        if (!isFinishing()) {
            progressDialog = DialogUtils.showProgressDialog(this, false);
        }
    }

    public void openAddOfficeActivity(Context context) {
        AddAnOfficeActivity.start(context);
        // Finishes this screen after starting the office screen.
        finish();
    }

    protected void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Points the settings page at this app's package.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    public void beginSync(MeterSyncValue syncSpec) {
        // Any of the three running checks blocks a new sync, so the service and both helpers never
        // overlap.
        if (syncService.isSyncInProgress() || wearableSyncHelper.isRunning() || connectionHelper.isRunning()) {
            timber.log.Timber.e("Sync already in progress");
            return;
        }

        // Screens before login never sync.
        if (!isSyncAllowedOnScreen()) {
            timber.log.Timber.e("User is not logged in");
            return;
        }

        // With paired meters but Bluetooth off, the progress UI is hidden and the Bluetooth prompt
        // waits until the screen is started. Choosing it opens the settings, and the return from
        // there starts a default sync.
        if (!syncService.getPairedDevices().isEmpty() && !DeviceStateUtils.isBluetoothEnabled(this)) {
            if (syncCallback != null) {
                runOnUiThread(() -> hideSyncProgress());
            }
            observePairingHelpSheet(DialogPrompt.DIALOG_TURN_ON_BLUETOOTH);
            return;
        }

        // The sync is started before the status helper is reset and the two helpers start.
        startSyncProcess(syncSpec);
        SyncStatusHelper.reset(this);
        wearableSyncHelper.start();
        connectionHelper.start();
    }

    public void beginSyncWithDefaults(boolean reflectMeter) {
        // Example: beginSyncWithDefaults(true) builds a spec with null names, false flags, a count
        // of 0 and true as the last value.
        beginSync(new MeterSyncValue(null, false, false, 0, null, reflectMeter));
    }

    /**
     * Broadcast receiver that listens for logout and switches to the logged out UI.
     */
    public class LogoutReceiver extends BroadcastReceiver {

        public LogoutReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The component injects this receiver on each broadcast.
            getStartupComponent().injectLogoutReceiver(this);

            String action = intent.getAction();

            if (action != null && action.equals("com.fenvevik.reveal.logout")) {
                boolean deleteUser = intent.getBooleanExtra("EXTRA_DELETE_USER", false);

                // Without the delete flag, logoutIfNeeded runs with the broadcast's force and
                // popup flags. With it and canLogout true, the login screen opens and the session
                // logs out directly. With it and canLogout false, only a forced broadcast logs
                // out.
                if (!deleteUser || !canLogout()) {
                    logoutIfNeeded(
                            authService,
                            intent.getBooleanExtra("EXTRA_LOGOUT_ALL_ACTIVITIES", false),
                            intent.getBooleanExtra("EXTRA_UPDATED_CREDENTIALS_POPUP", false)
                    );
                } else {
                    LoginActivity.start(SyncBaseActivity.this);
                    authService.logOut(SyncBaseActivity.this);
                }
            }
        }
    }

    public class EmancipatedReceiver extends BroadcastReceiver {

        public EmancipatedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            getStartupComponent().injectEmancipatedReceiver(this);

            String action = intent.getAction();

            if (action != null && action.equals("com.fenvevik.reveal.dependent.emancipated")) {
                // Confirming the notice logs out and finishes the screen.
                showEmancipationDialog();
            }
        }
    }

    protected void logoutIfNeeded(AuthenticationService session, boolean force, boolean showCredentialsPopup) {
        // force skips the canLogout check; otherwise a screen that returns false stays logged in.
        if (force || canLogout()) {
            routeToLoginFlow(session, showCredentialsPopup);
        }
    }

    public class DeviceConnectedReceiver extends BroadcastReceiver {

        private final SyncBaseActivity parentActivity;

        public DeviceConnectedReceiver(SyncBaseActivity parentActivity) {
            this.parentActivity = parentActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored while a sync is running or on the pairing screen; otherwise the connected
            // device's identifier starts a sync.
            if (!intent.getAction().equals("INTENT_ACTION_DEVICE_CONNECTED")
                    || syncService.isSyncInProgress()
                    || parentActivity instanceof PairingActivity) {
                return;
            }

            OneTouchDevice connectedDevice = intent.getParcelableExtra("INTENT_EXTRA_DEVICE");
            beginSync(new MeterSyncValue(connectedDevice.getIdentifier(), false, false, 0, null, false));
        }
    }

    /** Stores the readings delivered by the health data broadcast. */
    public class HealthReadReceiver extends BroadcastReceiver {

        public HealthReadReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null && action.equals("com.fenvevik.reveal.health.read")) {
                Bundle bundle = intent.getExtras();
                // The list sits in a nested bundle, under the same key as the outer bundle entry.
                Bundle healthDataBundle = bundle.getBundle("com.fenvevik.reveal.health.datalist");
                List<GlucoseEntry> eventList = (List<GlucoseEntry>) healthDataBundle
                        .getSerializable("com.fenvevik.reveal.health.datalist");

                if (eventList != null) {
                    for (GlucoseEntry event : eventList) {
                        // Each entry is saved with the category decoded from its type, and the
                        // save results are ignored.
                        readingRepository.savePartnerEvent(
                                TrendCategory.fromCode(event.getType()), event)
                                .done(result -> {
                                });
                    }
                }
            }
        }
    }

    /**
     * Maps sync lifecycle signals to each activity’s presentation layer.
     */
    protected interface SyncCallback {
        /**
         * Receives the error array of a failed or empty sync, on the UI thread.
         */
        void onStatusChanged(MeterSyncManager.SyncError[] errors);
        /**
         * Called when a sync begins or is found running in onStart.
         */
        void onSyncStarted();
        /**
         * Called when beginSync stops because Bluetooth is off.
         */
        void onSyncFinished();
        /**
         * Only the summary screen receives this, from finishSyncFlow.
         */
        void onSyncComplete();
        /**
         * Called when a result snackbar is dismissed.
         */
        void onSyncHidden();
        /**
         * Receives the new-reading total and the future-event flag after a successful sync.
         */
        void onProgressUpdated(int newReadings, boolean hasFutureEvents);
    }

    /**
     * Receives the results of a meter sync.
     */
    private SyncListener syncListener = new SyncListener() {
        // Failures go to handleNoNewReadings and successes to handleSyncResults through the static
        // bridges below.
        @Override
        public void onFailure(@NonNull MeterSyncManager.SyncError[] syncErrors, @NonNull MeterSyncValue syncSpec) {
            SyncBaseActivity.onSyncStatusChanged(SyncBaseActivity.this, syncErrors, syncSpec);
        }

        @Override
        public void onSuccess(@NonNull SyncResult lastReadingSummary, @NonNull MeterSyncValue syncSpec) {
            SyncBaseActivity.notifySyncFinished(SyncBaseActivity.this, lastReadingSummary, syncSpec);
        }
    };

    /**
     * These static bridges let the package-level listener classes reach this activity's private
     * members.
     */
    static void launchStoreUpdate(SyncBaseActivity activity) {
        activity.openPlayStore();
    }

    static PairingHelpBottomSheetFragment getPairingHelpSheet(SyncBaseActivity activity) {
        return activity.pairingHelpSheet;
    }

    static PairingHelpBottomSheetFragment getSummaryHelpSheet(SyncBaseActivity activity) {
        return activity.summaryPairingHelpSheet;
    }

    static androidx.activity.result.ActivityResultLauncher getBluetoothLauncher(SyncBaseActivity activity) {
        return activity.bluetoothSettingsLauncher;
    }

    static void notifySyncFinished(SyncBaseActivity activity, SyncResult readingsSummary, MeterSyncValue syncSpec) {
        activity.handleSyncResults(readingsSummary, syncSpec);
    }

    static void onSyncStatusChanged(SyncBaseActivity activity, MeterSyncManager.SyncError[] syncErrors, MeterSyncValue syncSpec) {
        activity.handleNoNewReadings(syncErrors, syncSpec);
    }
}
