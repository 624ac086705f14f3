/*
 * Runs the home screen: it chooses which launch screen or prompt comes first, runs account and
 * meter syncs, loads glucose readings and swaps the fragment shown for each bottom tab. onCreate
 * picks the launch path and starts a sync. Results come back through syncListener, the
 * MeterSyncListener callbacks and the account-sync promise; these update the sync status view and
 * call loadReadings. loadReadingsAsync fills lastReadingEntry, readingsFragment and the
 * last-reading view before the list reaches the overview. Injected preference flags such as
 * refreshPref and syncRequestedPref carry pending work from the start of a sync to its completion
 * handlers, and the review-setting popup state is published last through popupStateLiveData.
 */
package com.fenvevik.reveal.activities;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.CloudSynchronizationEvent;
import app.analytics.events.ErrorEvent;
import app.analytics.events.EventLog;
import analytics.ExternalSiteEvent;
import analytics.InAppMessageEvent;
import app.analytics.events.MarketingEvent;
import app.analytics.events.MoreMenuEvent;
import app.analytics.events.MoreMenuScreenEvent;
import app.analytics.events.PushNotificationEvent;
import app.analytics.events.ScreenPage;
import app.analytics.events.TimelineEvent;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;
import app.analytics.events.OnboardingScreen;
import patientchat.ChatDetail;
import app.clinicdata.UserProfileStore;
import coaching.GetPatientAssociationUseCaseImpl;
import app.content.GlucoseLevel;
import app.content.OverlayType;
import app.content.PopupUpdateStatus;
import app.content.ScreenType;
import app.content.SyncStatus;
import app.content.TrendCategory;
import app.databinding.HomeBinding;
import logging.Logger;
import app.model.DataCallback;
import app.model.Measurement;
import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.EcommercePreference;
import preferences.IntPreference;
import preferences.LongPreference;
import app.promo.PromoCardProvider;
import app.promo.StoreCard;
import chat.pubnub.PubNubCallback;
import chat.pubnub.PubNubService;
import summary.LaunchState;
import summary.LegacyInfoIntentBuilder;
import summary.SummaryIntentBuilder;
import workhandler.MeterSyncListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ToggleButton;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivity;
import com.fenvevik.reveal.demo.activities.DemoDataSetActivity;
import com.fenvevik.reveal.dialogs.ChoiceDialog;
import com.fenvevik.reveal.dialogs.OnboardingTourDialog;
import com.fenvevik.reveal.dialogs.RateUsDialog;
import com.fenvevik.reveal.entities.BolusSettings;
import com.fenvevik.reveal.entities.ContactPreferences;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.entities.NhiStatusEnvelope;
import com.fenvevik.reveal.entities.NhiStatusEnvelope.NhiStatus;
import com.fenvevik.reveal.entities.SuccessEnvelope;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.fragments.ActionBottomSheetFragment;
import com.fenvevik.reveal.fragments.AnalysisFragment;
import com.fenvevik.reveal.fragments.EventDetailFragment;
import com.fenvevik.reveal.fragments.OverviewFragment;
import com.fenvevik.reveal.fragments.RecurringPatternsFragment;
import com.fenvevik.reveal.fragments.TabbedReadingsFragment;
import com.fenvevik.reveal.models.networking.ContactKeyResponse;
import com.fenvevik.reveal.models.networking.FitbitStepCountRequest;
import com.fenvevik.reveal.models.networking.UpdateProfileResponse;
import com.fenvevik.reveal.models.networking.UserProfileUpdateRequest;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.FitbitStepCountService;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.MarketingCloudManager;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.ResultSummaryService;
import com.fenvevik.reveal.services.SalesforceContactKeyService;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.services.UpdateUserProfileService;
import com.fenvevik.reveal.services.nhiService.GetNHIService;
import com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService;
import com.fenvevik.reveal.settings.SettingsActivity;
import com.fenvevik.reveal.utils.AppUtils;
import com.fenvevik.reveal.utils.SpannableUtils;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DeviceStateUtils;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;
import com.fenvevik.reveal.utils.StringProvider;
import com.fenvevik.reveal.views.CustomTabLayout;
import com.fenvevik.reveal.views.LastReadingView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.joda.time.DateTime;

/**
 * Meter sync start, failure and data-change callbacks arrive through the MeterSyncListener created
 * in onStart and unregistered in onStop. onDataChanged reloads readings, and onMeterSyncFailed
 * shows the meter failure banner and resets the sync-in-progress state.
 */
public final class SummaryActivity extends SyncBaseActivity implements MeterSyncListener.OnSyncStartedListener, MeterSyncListener.OnSyncFailedListener, MeterSyncListener.OnDataChangedListener
{
    /**
     * Bundle key that keeps tutorialShown across recreation. onSaveInstanceState writes it and
     * onCreate reads it, so a rotation does not show the onboarding tour a second time.
     */
    private static final String KEY_TUTORIAL_SHOWN = "KEY_TUTORIAL_SHOWN";

    /**
     * Launches the care-team sharing screen from shareDataWithCareTeam. Whatever result comes
     * back, onActivityResultReceived publishes the stored review popup state, so that popup waits
     * until the sharing screen has closed.
     */
    private final ActivityResultLauncher<Intent> shareLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onActivityResultReceived);
    /**
     * Holds the review-setting popup state. onCreate attaches onPopupStateChanged as its observer,
     * and only publishPopupState sets values on it.
     */
    private final MutableLiveData<PopupUpdateStatus> popupStateLiveData = new MutableLiveData<>();

    /**
     * Handed to readingsFragment in onReadingsLoaded each time readings load; closing the reading
     * detail moves the tab bar to the logbook tab.
     */
    private final EventDetailFragment.CloseListener tabChangeListener = new EventDetailFragment.CloseListener()
    {
        @Override
        public void onClose()
        {
            binding.tabLayout.selectTab(binding.tabLayout.getTbLogbook());
        }
    };

    /**
     * Stores the ordinal of a PopupUpdateStatus; -1 means there is nothing to publish (see
     * publishPopupState).
     */
    @Inject
    IntPreference reviewSettingPrefs;

    @Inject
    public StringPreference sessionProvider;

    /**
     * Local broadcast actions handled by patternsUpdateReceiver, which listens only between
     * onResume and onPause, or until a positive sync progress unregisters it.
     */
    public static final String NEW_READINGS_UPDATED = "com.fenvevik.reveal.patternsUpdated";
    public static final String UPDATED_PREFERENCES_UPDATED = "REFRESH_UI_AFTER_UOM_UPDATE";
    private final LastReadingView.LastReadingClickListener lastReadingListener = this::onRefreshReadings;
    /**
     * List shown by the overview. Each load replaces it, and addLastReadingToList may then put the
     * promo entry at index 0.
     */
    private ArrayList<GlucoseEntry> readings = new ArrayList<>();
    private HomeBinding binding;


    /**
     * Pull-to-refresh forces the next sync and sets refreshPref, so checkPendingSync runs a meter
     * update once the account sync succeeds. With at least one paired meter it starts a meter
     * sync. With none it goes straight to the account sync and logs the no-meter label.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener()
    {
        @Override
        public void onRefresh()
        {
            setForceSync(true);
            refreshPref.set(true);
            if (syncService.getPairedDevices().size() != 0)
            {
                startMeterSyncOrPair(true);
                analyticsTracker.track(TimelineEvent.PullToRefreshMeterSync.INSTANCE);
            }
            else
            {
                startAccountSync(false);
                analyticsTracker.logUiEventWithLabel(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_PULL_TO_REFRESH, UiLabel.LABEL_NO_METER_SYNC);
            }
        }
    };

    @Inject
    SymbolResources appThemeProvider;

    private GlucoseEntry lastReadingEntry;
    /**
     * Keeps selectedTab in step with the tab bar, allows pull-to-refresh only while the home tab
     * is selected, then swaps in the fragment for the new tab.
     */
    private final CustomTabLayout.TabListener tabListener = new CustomTabLayout.TabListener()
    {
        @Override
        public void onTabSelected(ToggleButton tab)
        {
            selectedTab = tab;
            setSwipeEnabled(tab == binding.tabLayout.getTbHome());
            dispatchSelectedTab();
        }
    };

    @Inject
    IntPreference readingSyncPref;
    @Inject
    LongPreference lastSyncTimePref;
    @Inject
    LongPreference lastReadingNotePref;
    @Inject
    LongPreference lastPromptDatePref;
    @Inject
    BooleanPreference syncErrorPref;
    @Inject
    BooleanPreference firstSyncPref;
    @Inject
    StringPreference announcementPref;

    private LaunchState launchState;
    private boolean tutorialShown;
    @Inject
    IntPreference launchCountPref;
    @Inject
    ReadingStore glucoseSyncService;
    /**
     * Null before the first tab choice and after the reading detail replaces the tab content
     * (onSyncHidden, showHomeFragment). The back handler compares it with the home tab.
     */
    private ToggleButton selectedTab = null;
    private RecurringPatternsFragment averagesFragment;
    private EventDetailFragment readingsFragment;
    private TabbedReadingsFragment timelineFragment;
    @Inject
    BooleanPreference suggestionPref;
    @Inject
    PubNubService ratingManager;
    @Inject
    EcommercePreference userProfileStore;
    private Dialog infoDialog;
    private OverviewFragment overviewFragment;
    @Inject
    UpdateUserProfileService userProfileService;

    private ChoiceDialog unitOfMeasureDialog;
    private MenuRefresher menuRefresher;
    private SummaryCallback summaryCallback;
    public void setSummaryCallback(SummaryCallback summaryCallback)
    {
        this.summaryCallback = summaryCallback;
    }
    /**
     * onOptionSelected stores the chosen unit and reloads readings so values appear in that unit.
     * It passes glucoseUnit == 0 to the last-reading view, then shows the tutorial that onCreate
     * held back while the dialog was open. Dismissing without a choice starts an account sync,
     * opens pairing and finishes this activity.
     */
    private final ChoiceDialog.ChoiceListener uomDialogListener = new ChoiceDialog.ChoiceListener()
    {
        @Override
        public void onOptionSelected(int glucoseUnit)
        {
            uomPref.set(glucoseUnit);
            loadReadings();
            binding.lastReadingView.setUnitOfMeasure(glucoseUnit == 0);
            unitOfMeasureDialog.dismiss();
            showTutorialIfNeeded();
        }

        @Override
        public void onDismiss()
        {
            networkData.sync();
            PairingActivity.start(SummaryActivity.this, launchState.isFirstLaunch(), true);
            finish();
        }
    };
    @Inject
    IntPreference uomPref;

    @Inject
    BooleanPreference uomNoticePref;
    /**
     * Resets the launch counter and stores the same literal that shouldShowRatingPrompt compares
     * against, so the prompt stays hidden until the stored string changes.
     */
    private RateUsDialog.ActionListener ratingPromptListener = new RateUsDialog.ActionListener()
    {
        @Override
        public void onCompleted()
        {
            launchCountPref.set(0);
            appVersionPref.set("5.15.0");
        }
    };
    /**
     * NEW_READINGS_UPDATED refreshes the patterns badge and reloads tips.
     * UPDATED_PREFERENCES_UPDATED reloads readings; only when summaryCallback is set does it also
     * push the new unit label to readingsFragment and notify the callback.
     */
    private BroadcastReceiver patternsUpdateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().equals(NEW_READINGS_UPDATED))
            {
                updatePatternsBadge();
                readingLoader.loadTips();
            }
            else if (intent.getAction().equals(UPDATED_PREFERENCES_UPDATED))
            {
                loadReadings();
                if (summaryCallback != null)
                {
                    if (readingsFragment != null)
                    {
                        readingsFragment.setUnitOfMeasure(resourceProvider.getUnitLabel());
                    }
                    summaryCallback.onReadingsChanged();
                }

            }
        }
    };
    @Inject
    StringPreference appVersionPref;
    private MeterSyncListener meterSyncListener;

    @Inject
    SalesforceContactKeyService contactKeyService;

    @Inject
    FitbitStepCountService fitbitStepService;

    @Inject
    GetNHIService nhiService;


    /**
     * Sync callbacks from SyncBaseActivity. Status changes and reading loads post their view work
     * with runOnUiThread; the other callbacks touch the swipe refresh and tab views directly.
     */
    private final SyncCallback syncListener = new SyncBaseActivity.SyncCallback()
    {
        @Override
        public void onStatusChanged(MeterSyncManager.SyncError[] statuses)
        {
            // Analytics are recorded before the isFinishing check, so failures are still counted
            // while the screen is closing.
            analyticsTracker.track(TimelineEvent.PullToRefreshCloudSyncFailure.INSTANCE);
            trackSyncFlags(analyticsTracker, statuses);
            if (isFinishing())
            {
                return;
            }
            // NO_NEW_READINGS wins over every other error, and a target range or unit conflict
            // suppresses the failure banner here. Example: [NO_NEW_READINGS, BLUETOOTH_OFF] shows
            // the no-new-readings state, while [TARGET_RANGE_CONFLICT, BLUETOOTH_OFF] shows
            // nothing.
            final List<MeterSyncManager.SyncError> errors = Arrays.asList(statuses);
            if (errors.contains(MeterSyncManager.SyncError.NO_NEW_READINGS))
            {
                analyticsTracker.track(TimelineEvent.PullToRefreshNoReadingsSynced.INSTANCE);
                runOnUiThread(() -> showNoNewReadingsState());
            }
            else if (!errors.contains(MeterSyncManager.SyncError.TARGET_RANGE_CONFLICT) && !errors.contains(MeterSyncManager.SyncError.UNIT_OF_MEASURE_CONFLICT))
            {
                runOnUiThread(() -> showSyncFailures(statuses, errors));
            }
        }

        private void showMeterFailure()
        {
            showSyncFailureFor(SyncStatus.SYNC_METER_FAILURE);
        }

        private void showReadingsError(Throwable throwable)
        {
            runOnUiThread(this::showMeterFailure);
        }

        // Used after a progress update of zero. It stores the list, puts the promo entry in front
        // and refreshes the sync indicator on the UI thread, but does not push the list to the
        // overview fragment.
        private void showReadings(ArrayList<GlucoseEntry> readings)
        {
            SummaryActivity.this.readings = readings;
            addLastReadingToList();
            runOnUiThread(() -> updateSyncIndicator());
        }

        // The rating launch counter resets when LastReadingActivity is not in front and
        // checkSyncFailure finds no connect or not-found error. Then bluetooth-off takes priority.
        // Device-not-found retries through syncAccountOrMeter instead of showing a banner, and
        // anything else shows the generic meter failure.
        private void showSyncFailures(MeterSyncManager.SyncError[] statuses, List<MeterSyncManager.SyncError> errors)
        {
            if (!LastReadingActivity.isInForeground() && checkSyncFailure(statuses))
            {
                launchCountPref.set(0);
            }
            if (errors.contains(MeterSyncManager.SyncError.BLUETOOTH_OFF))
            {
                showSyncFailureFor(SyncStatus.SYNC_METER_FAILURE_BLUETOOTH_OFF);
            }
            else if (errors.contains(MeterSyncManager.SyncError.DEVICE_NOT_FOUND))
            {
                analyticsTracker.track(TimelineEvent.PullToRefreshMeterNotAvailable.INSTANCE);
                syncAccountOrMeter(false);
            }
            else
            {
                showSyncFailureFor(SyncStatus.SYNC_METER_FAILURE);
            }
        }

        @Override
        public void onSyncStarted()
        {
            // The back handler sets refreshPending just before finish, and onResume clears it, so
            // a sync that starts while the screen closes does not turn the spinner on.
            if (!refreshPending)
            {
                binding.swipeRefresh.setRefreshing(true);
            }
        }

        @Override
        public void onSyncFinished()
        {
            if (binding != null)
            {
                binding.swipeRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onSyncComplete()
        {
            // Marks an account sync as requested, so that checkAccountSyncPending inside
            // onAccountSyncSuccess runs checkGuardianLogin once.
            binding.swipeRefresh.setRefreshing(true);
            syncRequestedPref.set(true);
            startAccountSync(false);
        }

        @Override
        public void onSyncHidden()
        {
            // Clears the tab selection and shows the reading detail fragment unless it is already
            // visible; showHomeFragment runs the same steps.
            binding.tabLayout.clearSelection();
            selectedTab = null;
            Fragment fragment = (EventDetailFragment) getSupportFragmentManager().findFragmentByTag(EventDetailFragment.getFragmentTag());
            if (fragment == null || !fragment.isVisible())
            {
                showFragment(readingsFragment, EventDetailFragment.getFragmentTag());
            }

        }

        @Override
        public void onProgressUpdated(final int progress, final boolean complete)
        {
            analyticsTracker.track(TimelineEvent.PullToRefreshCloudSyncSuccess.INSTANCE);
            setForceSync(false);
            if (isFinishing())
            {
                return;
            }
            // Any positive progress only unregisters the patterns receiver and stops. Readings
            // load only when progress is zero or below. onResume registers the receiver again.
            if (progress > 0)
            {
                unregisterPatternsReceiver();
                return;
            }

            loadReadingsAsync()
                .done(this::showReadings)
                .fail(this::showReadingsError);
        }
    };

    /**
     * Chat listener added in onStart and onChatConnected and removed in onStop; each incoming
     * event re-fetches the unread count through requestAds.
     */
    PubNubCallback overviewTriggerListener = this::onAdEvent;

    private void onAdEvent(final ChatDetail event)
    {
        requestAds();
    }

    /**
     * Closes the add menu with animation first, then opens the add-event screen preset to the
     * given category under the logbook title.
     */
    private void startAddEvent(TrendCategory trendCategory)
    {
        binding.fabMenu.close(true);
        startActivity(AddAnEventActivity.createIntentForNewEvent(this, getString(R.string.tab_title_logbook), trendCategory));
    }

    /**
     * Set by pull-to-refresh, the after-login launch and syncAccountOrMeter; checkPendingSync
     * consumes it after an account sync succeeds.
     */
    @Inject
    BooleanPreference refreshPref;
    @Inject
    StringPreference contactKeyPref;
    @Inject
    MarketingCloudManager marketingCloudManager;
    /**
     * Outcome of the latest account sync. It chooses success or error analytics in
     * updateSyncIndicator and how the status view hides. Every failure banner clears it.
     */
    private boolean accountSyncDone;

    private ActionBottomSheetFragment reviewSettingPopup;
    private boolean refreshPending;

    @Inject
    LongPreference lastSyncMillisPref;
    @Inject
    BooleanPreference networkMonitorPref;
    @Inject
    BooleanPreference nhiEnabledPref;
    @Inject
    BooleanPreference nhiSharePref;
    @Inject
    BooleanPreference nhiAdvertisingPref;
    @Inject
    BooleanPreference nhiCarePref;
    @Inject
    BooleanPreference nhiFlagPref;
    @Inject
    UpdateNHIAttributesService nhiAttributesService;
    @Inject
    LongPreference nhiSharePrefTime;
    @Inject
    BooleanPreference loggedInPref;

    @Inject
    HcpConfigurationService patternsLoader;

    @Inject
    ResultSummaryService patternsRepository;

    private void onActivityResultReceived(ActivityResult activityResult)
    {
        publishPopupState();
    }

    private void configureMenu(final Menu menu)
    {
        updateMenuItems(menu);
    }

    private void openConnections()
    {
        ConnectionsActivity.start(this);
        analyticsTracker.logUiEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_BUTTON_CLICK);
    }

    /**
     * Tips loading from onResume ends in a reading reload whether it succeeds or fails;
     * onReloadFailure does the same.
     */
    private void onReloadSuccess(Void result)
    {
        loadReadings();
    }


    private void openContactUs()
    {
        ContactUsActivity.start(this);
        analyticsTracker.logUiEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_BUTTON_CLICK);
    }

    private void onReloadFailure(Throwable throwable)
    {
        loadReadings();
    }

    private void openDemoData()
    {
        DemoDataSetActivity.start(this);
        analyticsTracker.logUiEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_BUTTON_CLICK);
    }

    /**
     * Passed as the delayed callback to the status view's hideAfterDelay and may run after the
     * screen starts closing, hence the isFinishing check; hideRefreshIndicator below works the
     * same way for prepareSync.
     */
    private void hideRefreshing()
    {
        if (!isFinishing())
        {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    private void hideRefreshIndicator()
    {
        if (!isFinishing())
        {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    private void openDevices()
    {
        DevicesActivity.start(this);
        analyticsTracker.logUiEvent(AnalyticsCategory.CATEGORY_MY_METERS, AnalyticsAction.ACTION_BUTTON_CLICK);
    }

    /**
     * Runs 2000 ms after each updateSyncIndicator. Pending marketing messages are shown only when
     * isScreenObscured finds nothing in front of this screen.
     */
    private void checkFocusAndRefresh()
    {
        if (!isScreenObscured())
        {
            marketingCloudManager.showPendingMessages();
        }
    }

    /**
     * Replaces whatever is in the main container. After the commit, onFragmentShown shows the
     * add-event menu for the overview and hides it for every other fragment.
     */
    private void showFragment(final Fragment fragment, String tag)
    {
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.main_fragment_container, fragment, tag)
            .runOnCommit(() -> onFragmentShown(fragment))
            .commit();
    }

    /**
     * Opens the support URL in a custom tab coloured with the toolbar colour. It is reached only
     * through openSupportSite, which first checks connectivity and a non-empty URL.
     */
    private void openCustomTab()
    {
        final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(this, R.color.seaFoam)).build())
            .build();
        customTabsIntent.launchUrl(SummaryActivity.this, Uri.parse(accountStore.getSupportSite().getUrl()));
    }

    /**
     * Retry for the meter-failure banner passes false, while retrySyncWithAccount below passes
     * true for the no-new-readings banner. The value matters only offline, where
     * syncAccountOrMeter copies it into accountSyncDone.
     */
    private void retryMeterSync()
    {
        syncAccountOrMeter(false);
    }

    private void openHelp()
    {
        HelpActivity.start(this, "");
        analyticsTracker.logUiEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_BUTTON_CLICK);
    }

    private void retrySyncWithAccount()
    {
        syncAccountOrMeter(true);
    }

    private void showHomeFragment()
    {
        binding.tabLayout.clearSelection();
        selectedTab = null;
        Fragment fragment = (EventDetailFragment) getSupportFragmentManager().findFragmentByTag(EventDetailFragment.getFragmentTag());
        if (fragment == null || !fragment.isVisible())
        {
            showFragment(readingsFragment, EventDetailFragment.getFragmentTag());
        }
    }

    /**
     * The tour appears only on first launch, with the overlay enabled and not yet shown in this
     * instance or its saved state. Its completion callback, markTutorialShown, starts the sync.
     */
    private void showTutorialIfNeeded()
    {
        if (launchState.isFirstLaunch() && accountStore.isFirstUseOverlayEnabled() && !tutorialShown)
        {
            OnboardingTourDialog.newInstanceForPages(resourceProvider, OverlayType.getDefaultPages(), this::markTutorialShown)
                    .show(getSupportFragmentManager(), "");
        }
    }

    /**
     * onCreate does not call startSyncIfReady on first launch, so the sync waits for this
     * callback. It also sets userIdPreference to false, the value that handlePairingDeepLink later
     * passes to PairingActivity.
     */
    private void markTutorialShown()
    {
        tutorialShown = true;
        startSyncIfReady();
        userIdPreference.set(false);
    }

    /**
     * Called from onPause and from onProgressUpdated; onResume registers the receiver again.
     */
    private void unregisterPatternsReceiver()
    {
        LocalBroadcastManager.getInstance(SummaryActivity.this).unregisterReceiver(patternsUpdateReceiver);
    }

    /**
     * accountSyncDone must be true before updateSyncIndicator picks the success event. Both
     * pending checks then consume flags set before the sync started, which can trigger the login
     * check and a meter update. Alerts, profile, step counts and NHI status follow, and readings
     * reload last.
     */
    private void onAccountSyncSuccess(final Object sre)
    {
        binding.swipeRefresh.setRefreshing(false);
        accountSyncDone = true;
        updateSyncIndicator();
        binding.syncStatusView.setStatus(SyncStatus.SYNC_ACCOUNT_COMPLETED);
        checkAccountSyncPending();
        checkPendingSync();
        showTutorialDialogs();
        authService.refreshProfile();
        syncFitbitSteps();
        syncNhiData();
        loadReadings();
    }

    private void openExternalApps()
    {
        ExternalOneTouchAppsActivity.start(this);
        analyticsTracker.logUiEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_BUTTON_CLICK);
    }

    /**
     * On failure, readings reload only when networkMonitorPref is true. A NoConnectivityException
     * shows the internet banner and skips the login check, step-count and NHI calls. Other errors
     * show the account failure banner and still make those calls.
     */
    private void onAccountSyncFailure(final Throwable throwable)
    {
        binding.swipeRefresh.setRefreshing(false);
        if(networkMonitorPref.get()) {
            loadReadings();
        }
        if (throwable instanceof NoConnectivityException)
        {
            onInternetFailure();
        }
        else
        {
            checkGuardianLogin();
            binding.syncStatusView.setStatus(SyncStatus.SYNC_ACCOUNT_FAILURE);
            accountSyncDone = false;
            updateSyncIndicator();
            syncFitbitSteps();
            syncNhiData();

        }
    }

    /**
     * The stored time is saved before launching, so a quick second call is skipped. Example: if
     * daysBetween between now and the stored time gives 1, the method returns; if it gives 3, the
     * time is updated and the sharing screen opens.
     */
    private void shareDataWithCareTeam()
    {
        long lastShownTimestamp = nhiSharePrefTime.get();
        if (DateTimeUtils.daysBetween(Calendar.getInstance().getTimeInMillis(), lastShownTimestamp) <= 2)
        {
            return;
        }
        nhiSharePrefTime.set(Calendar.getInstance().getTimeInMillis());
        shareLauncher.launch(
            NHIShareDataWithCareTeamActivity.createReviewSettingIntent(this,
                ScreenType.SCREEN_TYPE_SUMMARY));
    }
    /**
     * Set before account syncs that should end with a login check; checkAccountSyncPending
     * consumes it once.
     */
    @Inject
    BooleanPreference syncRequestedPref;

    @Inject
    BooleanPreference insulinEnabledPref;

    @Inject
    BooleanPreference bannerPref;

    @Inject
    StoreCard tutorialStore;

    @Inject
    PromoCardProvider lastReadingRepository;

    @Inject
    ReadingRangeManager readingRangeService;

    @Inject
    GetPatientAssociationUseCaseImpl uomCheckService;

    @Inject
    ConsentService consentService;

    /**
     * Final step of loadReadings: stores the list, puts the promo entry in front, and refreshes
     * the overview with animation only while the home tab is selected.
     */
    private void onReadingsReady(ArrayList<GlucoseEntry> readings)
    {
        SummaryActivity.this.readings = readings;
        addLastReadingToList();
        if (selectedTab == binding.tabLayout.getTbHome())
        {
            showOverviewFragment(true);
        }
    }

    private void openOtrWeb()
    {
        analyticsTracker.track(MoreMenuEvent.ViewPrivacyPolicyFromMoreMenu.INSTANCE);
        OTRWebActivity.openPrivacyLink(this);
    }

    /**
     * Error path of loadReadings; shows the throwable's message as an alert unless the screen is
     * finishing.
     */
    private void showErrorMessage(final Throwable throwable)
    {
        if (!isFinishing())
        {
            DialogUtils.showSafeAlert(SummaryActivity.this, throwable.getMessage());
        }
    }

    private void openReminders()
    {
        RemindersActivity.start(this);
        analyticsTracker.logUiEvent(AnalyticsCategory.CATEGORY_REMINDER, AnalyticsAction.ACTION_BUTTON_CLICK);
    }

    private void onAddActivityClick(View v)
    {
        analyticsTracker.track(EventLog.AddEventFromTimelineActivity.INSTANCE);
        startAddEvent(TrendCategory.ACTIVITY);
    }

    private void openSettings()
    {
        SettingsActivity.startSettings(this);
        analyticsTracker.logUiEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_BUTTON_CLICK);
    }

    private void onAddGlucoseClick(final View view)
    {
        analyticsTracker.track(EventLog.AddEventFromTimelineBloodGlucose.INSTANCE);
        startAddEvent(TrendCategory.GLUCOSE);
    }

    private void openShare()
    {
        ShareActivity.start(this);
        analyticsTracker.track(TimelineEvent.TapOnShareIcon.INSTANCE);
    }

    /**
     * Inserts in place at index 0. Callers run it right after the list is replaced by a fresh
     * load, so the entry is added once per load.
     */
    private void addLastReadingToList()
    {
        GlucoseEntry lastRead = lastReadingRepository.getCurrentPromo();
        if (lastRead != null)
        {
            readings.add(0, lastRead);
        }
    }

    private void onAddCarbsClick(View v)
    {
        analyticsTracker.track(EventLog.AddEventFromTimelineCarbs.INSTANCE);
        startAddEvent(TrendCategory.CARBS);
    }

    private void openOtrAbout()
    {
        analyticsTracker.track(MoreMenuEvent.ViewTermsOfUseFromMoreMenu.INSTANCE);
        OTRWebActivity.openTermsOfUseLink(this);
    }

    /**
     * Refreshes the overview and schedules the status view to hide, passing true as the second
     * flag (updateSyncIndicator passes false). Called at the start of every account sync and from
     * onStart when no meter sync runs.
     */
    private void prepareSync()
    {
        refreshOverview();
        binding.syncStatusView.hideAfterDelay(accountSyncDone, true, this::hideRefreshIndicator);

    }

    private void onAddInsulinClick(View v)
    {
        analyticsTracker.track(EventLog.AddEventFromTimelineInsulin.INSTANCE);
        startAddEvent(TrendCategory.INSULIN);
    }

    /**
     * tb_more shows the tabbed readings fragment. tb_logbook builds a new analysis fragment with
     * the current deep link on every selection. tb_patterns shows recurring patterns, and any
     * other id, including home, shows the overview without animation. selectedTab must be non-null
     * here.
     */
    @SuppressLint("NonConstantResourceId")
    private void dispatchSelectedTab()
    {
        switch (selectedTab.getId())
        {
            case R.id.tb_more:
                analyticsTracker.track(TimelineEvent.QuickAccessBarAverages.INSTANCE);
                showTimelineFragment();
                break;
            case R.id.tb_logbook:
                analyticsTracker.track(TimelineEvent.QuickAccessBarLogbook.INSTANCE);
                showFragment(AnalysisFragment.newInstance(launchState.getDeepLink()), AnalysisFragment.getFragmentTag());
                break;
            case R.id.tb_patterns:
                analyticsTracker.track(TimelineEvent.QuickAccessBarPatterns.INSTANCE);
                showAveragesFragment();
                break;
            default:
                analyticsTracker.track(TimelineEvent.QuickAccessBarHome.INSTANCE);
                showOverviewFragment(false);
        }
    }

    private SpannableString buildTrademarkText()
    {
        // Bolds the text between the two indices with SpannableUtils; buildMenuTitle later applies
        // colour and bold to the whole string.
        String trademarkText = getString(R.string.mdm_otr_product_name);
        // Only the first ® is set apart; for "X®", start is 1 and end is 2.
        int startIndex = trademarkText.indexOf('®');
        int endIndex = trademarkText.indexOf('®') + 1;
        return SpannableUtils.makeBoldText(trademarkText, startIndex, endIndex);
    }

    /**
     * Consumes refreshPref and runs one meter update; the pending flag is cleared before the
     * request, so a failed request is not retried here.
     */
    private void checkPendingSync()
    {
        if (refreshPref.get())
        {
            refreshPref.set(false);
            requestMeterUpdate();
        }
    }

    /**
     * Tapping toggles the menu. Only opening records analytics and may show the timeline prompt.
     */
    private void onMenuButtonClick(final View view)
    {
        if (binding.fabMenu.isOpened())
        {
            binding.fabMenu.close(true);
            return;
        }
        binding.fabMenu.open(true);
        analyticsTracker.track(EventLog.AddEventMenuTimeline.INSTANCE);
        showWelcomeIfNeeded();
    }

    /**
     * Offline it returns silently. When the service reports true, it refreshes the menu, readings
     * and overview, then either zeroes readingSyncPref and lastSyncTimePref when the contact key
     * is disabled, or fetches the key. False does nothing, and an error still fetches the key
     * unless it is disabled.
     */
    private void requestMeterUpdate()
    {
        if (!NetworkUtils.isConnected(this))
        {
            return;
        }
        uomCheckService.updateAsync(new DataCallback<Boolean>()
        {
            @Override
            public void onError(String message)
            {
                super.onError(message);
                if (!userProfileStore.get().isContactKeyDisabled())
                {
                    syncContactKey();
                }
            }

            @Override
            public void onData(final Boolean data)
            {
                if (data)
                {
                    if(menuRefresher != null)
                    {
                        menuRefresher.refresh();
                    }
                    loadReadings();
                    refreshOverview();
                    if (userProfileStore.get().isContactKeyDisabled())
                    {
                        readingSyncPref.set(0);
                        lastSyncTimePref.set(0L);
                    }
                    else
                    {
                        syncContactKey();
                    }
                }
            }
        });
    }

    /**
     * Consumes syncRequestedPref and runs checkGuardianLogin once per request.
     */
    private void checkAccountSyncPending()
    {
        if (syncRequestedPref.get())
        {
            syncRequestedPref.set(false);
            checkGuardianLogin();
        }
    }

    /**
     * Keeps the add-event menu visible only while the overview is the shown fragment.
     */
    private void onFragmentShown(Fragment f)
    {
        if (f instanceof OverviewFragment)
        {
            setOverviewVisible(true);
        }
        else
        {
            setOverviewVisible(false);
        }
    }

    private void onSharePressed()
    {
        analyticsTracker.track(MarketingEvent.AccessStoreFromMoreMenu.INSTANCE);
        openSupportSite();
    }

    /**
     * The badge shows the item count from summarize(14). Example: 3 items show "3", and 0 items
     * pass null, which clears the badge.
     */
    private void updatePatternsBadge()
    {
        int recurringPatternsCount = patternsRepository.summarize(14).getItems().size();
        binding.tabLayout.setPatternsCount(recurringPatternsCount > 0 ? String.valueOf(recurringPatternsCount) : null);
    }

    /**
     * Any stored value other than -1 is used as an index into PopupUpdateStatus.values(), matching
     * the ordinals that updateReviewSettingPopup stores. Example: a stored POPUP_UPDATE_PENDING
     * ordinal publishes that state, and onPopupStateChanged retries the server update.
     * LiveData.setValue must run on the main thread.
     */
    private void publishPopupState()
    {
        if (reviewSettingPrefs.get() != -1)
        {
            popupStateLiveData.setValue(PopupUpdateStatus.values()[reviewSettingPrefs.get()]);
        }
    }

    /**
     * Turns the multiple results of loadRecentData into a promise of one list. onReadingsLoaded
     * updates the last-reading views and then resolves, while a failure rejects with the same
     * throwable. Both loadReadings and the progress callback use this path.
     */
    private org.jdeferred.Promise<ArrayList<GlucoseEntry>, Throwable, Void> loadReadingsAsync()
    {
        org.jdeferred.Deferred deferred = new org.jdeferred.impl.DeferredObject<>();

        readingRepository.loadRecentData()
                .done(result -> onReadingsLoaded(deferred, result))
                .fail(deferred::reject);

        return deferred.promise();
    }

    /**
     * Tells the server that the popup was displayed. A successful response stores POPUP_UPDATED,
     * and an error stores POPUP_UPDATE_PENDING so the next publishPopupState retries. A response
     * whose success is false stores nothing.
     */
    private void updateReviewSettingPopup()
    {
        UserProfileUpdateRequest.Builder userProfileUpdateRequest = new UserProfileUpdateRequest.Builder();
        userProfileUpdateRequest.setReviewSettingPopupDisplayed(true);
        userProfileService.updateUserProfile(authService.getToken(), sessionProvider.get(), userProfileUpdateRequest.build(),
                new DataCallback<UpdateProfileResponse>()
                {
                    @Override
                    public void onError(String message)
                    {
                        super.onError(message);
                        reviewSettingPrefs.set(PopupUpdateStatus.POPUP_UPDATE_PENDING.ordinal());
                    }

                    @Override
                    public void onData(final UpdateProfileResponse data)
                    {
                        super.onData(data);
                        if (data.getResponse().getSuccess())
                        {
                            reviewSettingPrefs.set(PopupUpdateStatus.POPUP_UPDATED.ordinal());
                        }
                    }
                });
    }

    /**
     * Loads the configuration only when logged in, with at least one paired meter and
     * pendingSyncPreference false. Dismissing the resulting dialog sets that preference to true,
     * which stops further loads from here.
     */
    private void checkAnnouncements()
    {
        if (loggedInPref.get() && !syncService.getPairedDevices().isEmpty() && !pendingSyncPreference.get())
        {
            patternsLoader.loadConfigurationAsync(0L, true).done(data -> onMeterNotification(data));
        }
    }

    /**
     * The fragment is created once and reused, so the deep link is read only at creation. The
     * replace is skipped while it is already visible.
     */
    private void showTimelineFragment()
    {
        if (timelineFragment == null)
        {
            timelineFragment = TabbedReadingsFragment.newInstance(launchState.getDeepLink());
        }
        Fragment fragment = (TabbedReadingsFragment) getSupportFragmentManager().findFragmentByTag(TabbedReadingsFragment.getFragmentTag());
        if (fragment == null || !fragment.isVisible())
        {
            showFragment(timelineFragment, TabbedReadingsFragment.getFragmentTag());
        }
    }

    /**
     * The legacy-info flow is needed when launchState asks for it, the stored profile is valid and
     * isDependentMissing is false.
     */
    private boolean shouldShowWelcome()
    {
        return launchState.needsLegacyInfo() && new UserProfileStore(this).getProfile().isValid() && !isDependentMissing();
    }

    /**
     * The first call builds the overview from the current readings. Later calls refresh the chat
     * count and push readings into the existing fragment. Only onReadingsReady passes animate
     * true.
     */
    private void showOverviewFragment(boolean animate)
    {
        if (overviewFragment == null)
        {
            overviewFragment = OverviewFragment.newInstance(readings);
        }
        else
        {
            requestAds();
            overviewFragment.setEvents(readings, animate);
        }
        Fragment fragment = (OverviewFragment) getSupportFragmentManager().findFragmentByTag(OverviewFragment.getFragmentTag());
        if (fragment == null || !fragment.isVisible())
        {
            showFragment(overviewFragment, OverviewFragment.getFragmentTag());
        }
    }

    private void showTimelinePrompt()
    {
        // bannerPref is set before the dialog opens, so shouldShowTimelinePrompt never shows it
        // again; confirming opens settings.
        bannerPref.set(true);
        this.infoDialog = DialogUtils.showInfoPopup(SummaryActivity.this, getString(R.string.welcome_message_title), this::onInfoDialogConfirm);
    }

    private void showAveragesFragment()
    {
        if (averagesFragment == null)
        {
            averagesFragment = RecurringPatternsFragment.newInstance();
        }
        Fragment fragment = (RecurringPatternsFragment) getSupportFragmentManager().findFragmentByTag(RecurringPatternsFragment.getFragmentTag());
        if (fragment == null || !fragment.isVisible())
        {
            showFragment(averagesFragment, RecurringPatternsFragment.getFragmentTag());
        }
    }

    /**
     * DISPLAY_PENDING shows the bottom sheet unless one is already visible, then records the
     * display on the server. UPDATE_PENDING only retries the server update. Every other state just
     * logs.
     */
    private void onPopupStateChanged(PopupUpdateStatus popupUpdateStatus)
    {
        switch (popupUpdateStatus)
        {
            case POPUP_DISPLAY_PENDING:
                if (reviewSettingPopup != null && reviewSettingPopup.isVisible())
                {
                    return;
                }
                reviewSettingPopup = ActionBottomSheetFragment.Companion.newInstance
                        (new ActionBottomSheetFragment.DialogClickListener()
                        {


                            @Override
                            public void onPositiveClick()
                            {
                                // Positive only dismisses; negative also opens settings with its
                                // two option flags. dismissAllowingStateLoss tolerates a call
                                // after the state is saved.
                                reviewSettingPopup.dismissAllowingStateLoss();
                            }

                            @Override
                            public void onNegativeClick()
                            {
                                reviewSettingPopup.dismissAllowingStateLoss();
                                SettingsActivity.startSettingsWithOptions(SummaryActivity.this, false, true);
                            }
                        });
                reviewSettingPopup.show(getSupportFragmentManager(), reviewSettingPopup.getTag());
                updateReviewSettingPopup();
                break;
            case POPUP_UPDATE_PENDING:
                updateReviewSettingPopup();
                break;
            default:
                Logger.info("Review setting popup is updated. No action required.");
                break;
        }
    }

    /**
     * Copies the bolded trademark text and applies the grey colour and bold across the whole
     * length for the share menu item title.
     */
    private CharSequence buildMenuTitle()
    {
        SpannableString trademarkText = new SpannableString(buildTrademarkText());

        final StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);
        trademarkText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.brownGrey)), 0, trademarkText.length(), 0);
        trademarkText.setSpan(boldStyleSpan, 0, trademarkText.length(), 0);

        return trademarkText;
    }

    private void setSwipeEnabled(boolean tabSelected)
    {
        binding.swipeRefresh.setEnabled(tabSelected);
    }

    /**
     * Callers set accountSyncDone first, because it selects success or error analytics and the
     * hide mode. About 2000 ms later, checkFocusAndRefresh may show pending marketing messages.
     */
    private void updateSyncIndicator()
    {
        refreshOverview();
        if (accountSyncDone)
        {
            analyticsTracker.track(CloudSynchronizationEvent.CloudSyncSuccessEvent.INSTANCE);
        }
        else
        {
            analyticsTracker.track(CloudSynchronizationEvent.CloudSyncErrorEvent.INSTANCE);
        }
        binding.syncStatusView.hideAfterDelay(accountSyncDone, false, this::hideRefreshing);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::checkFocusAndRefresh, 2000L);
    }

    /**
     * A cached contact key initializes the marketing manager at once. Otherwise, when online, the
     * key is fetched and cached only if both the response and its key are non-null. Offline, an
     * unable-to-connect alert appears.
     */
    private void syncContactKey()
    {
        if (contactKeyPref.get() != null)
        {
            marketingCloudManager.initialize(getApplicationContext(), contactKeyPref.get());
        }
        else if (NetworkUtils.isConnected(getApplicationContext()))
        {
            contactKeyService.getContactKey(authService.getToken(), new DataCallback<ContactKeyResponse>()
            {

                @Override
                public void onData(ContactKeyResponse data)
                {
                    super.onData(data);
                    if (data.getResponse() != null)
                    {
                        if (data.getResponse().getContactKey() != null)
                        {
                            contactKeyPref.set(data.getResponse().getContactKey());
                            marketingCloudManager.initialize(getApplicationContext(), data.getResponse().getContactKey());
                        }
                    }
                }
            });
        }
        else
        {
            DialogUtils.showSafeAlert(SummaryActivity.this, getString(R.string.unable_to_connect));
        }

    }

    /**
     * Shows the internet failure banner, marks the account sync as not done and records a
     * connection error; the step-count and NHI calls are skipped on this path.
     */
    private void onInternetFailure()
    {
        binding.syncStatusView.setStatus(SyncStatus.SYNC_INTERNET_FAILURE);
        accountSyncDone = false;
        updateSyncIndicator();
        analyticsTracker.track(ErrorEvent.InternetConnectionError.INSTANCE);
    }

    private void syncFitbitSteps()
    {
        if (NetworkUtils.isConnected(getApplicationContext()))
        {
            // Requests step counts for the 90 days up to today. For a current date D, the range
            // runs from D minus 90 days to D, both formatted yyyy-MM-dd. Offline it only shows the
            // unable-to-connect alert.
            FitbitStepCountRequest fitbitStepCountRequest = new FitbitStepCountRequest();

            LocalDate currentDate = LocalDate.now();
            DateTimeFormatter pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            String endDate = currentDate.format(pattern);
            String startDate = currentDate.minusDays(90L)
                .format(pattern);

            fitbitStepCountRequest.setFromDate(startDate);
            fitbitStepCountRequest.setToDate(endDate);
            fitbitStepService.getFitbitStepCount(authService.getToken(), fitbitStepCountRequest);
        }
        else
        {
            DialogUtils.showSafeAlert(SummaryActivity.this, getString(R.string.unable_to_connect));
        }
    }

    /**
     * Shows the banner with retryMeterSync as its retry action and marks the account sync as not
     * done.
     */
    private void showSyncFailureFor(final SyncStatus status)
    {
        binding.syncStatusView.setStatusThenCallback(status, this::retryMeterSync);
        accountSyncDone = false;
    }

    /**
     * NHI status is fetched only online, for country code "FR", with an initialized session and
     * the NHI flow enabled. Otherwise the review popup state is published at once. Offline, only
     * the alert appears, and nothing is published.
     */
    private void syncNhiData()
    {
        if (NetworkUtils.isConnected(getApplicationContext()))
        {
            if (accountStore.getUserCountry().equals("FR") && userSessionManager.isInitialized() && accountStore.isNhiFlowEnabled())
            {
                nhiService.getNHIApiCall(authService.getToken(), authService.getUserId(), new DataCallback<NhiStatusEnvelope>()
                {

                    @Override
                    public void onData(NhiStatusEnvelope data)
                    {
                        super.onData(data);
                        if (data.getResponse() != null)
                        {
                            startNhiFlow(data.getResponse());
                        }
                    }


                });
            }
            else
            {
                publishPopupState();
            }

        }
        else
        {
            DialogUtils.showSafeAlert(SummaryActivity.this, getString(R.string.unable_to_connect));
        }
    }

    /**
     * Banner whose retry goes through retrySyncWithAccount, so an offline retry sets
     * accountSyncDone to true.
     */
    private void showNoNewReadingsState()
    {
        binding.syncStatusView.setStatusThenCallback(SyncStatus.SYNC_NO_NEW_READINGS, this::retrySyncWithAccount);
        accountSyncDone = false;
    }

    /**
     * Tells the server the qualified popup was seen. The callback overrides nothing, so the result
     * does not change this screen. The suspended and warning variants below follow the same
     * pattern.
     */
    private void refreshNhiAttributes()
    {
        nhiAttributesService.getQualifiedPopupApiCall(authService.getToken(), authService.getUserId(), true,
            new DataCallback<SuccessEnvelope>()
            {

            });
    }

    /**
     * Prepares the indicator, shows the account sync banner, then runs the network sync. Success
     * goes to onAccountSyncSuccess and failure to onAccountSyncFailure.
     */
    private void startAccountSync(boolean supplyDefaults)
    {
        prepareSync();
        binding.syncStatusView.setStatus(SyncStatus.SYNC_ACCOUNT);
        networkData.sync()
                .done(data -> onAccountSyncSuccess(data))
                .fail(throwable -> onAccountSyncFailure(throwable));
    }

    /**
     * Without bluetooth permissions it requests them instead. onRequestPermissionsResult then
     * starts the sync with complete set to false.
     */
    private void startMeterSyncOrPair(final boolean complete)
    {
        if (DeviceStateUtils.hasBluetoothPermissions(this))
        {
            beginSyncWithDefaults(complete);
        }
        else
        {
            requestBluetoothPermissions();
        }
    }

    private void refreshNhiAttributesWithKey()
    {
        nhiAttributesService.getSuspendedPopupApiCall(authService.getToken(), authService.getUserId(), true,
            new DataCallback<SuccessEnvelope>() {

            });
    }

    /**
     * Publishes the popup state before telling the server that the suspension warning was
     * acknowledged.
     */
    private void retryNhiRefresh()
    {
        publishPopupState();
        nhiAttributesService.getSuspendedWarningPopupApiCall(authService.getToken(), authService.getUserId(), true,
            new DataCallback<SuccessEnvelope>()
            {});
    }

    /**
     * Fetches the unread chat count only when online, with the chat service enabled and a positive
     * stored timestamp. onUnreadCountReceived passes the count to the overview.
     */
    private void requestAds()
    {
        if (NetworkUtils.isConnected(this) && PubNubService.isEnabled() && lastSyncMillisPref.get() > 0L)
        {
            ratingManager.fetchMessageCount(lastSyncMillisPref.get(), this::onUnreadCountReceived);
        }
    }

    /**
     * Share-motivator visibility comes from AppUtils using the account and profile stores, and the
     * overview adapter is refreshed too. menuRefresher re-runs this method after a profile update.
     */
    private void updateMenuItems(Menu menu)
    {
        menu.findItem(R.id.menu_item_share_motivator).setVisible(AppUtils.isShareMotivatorVisible(accountStore, userProfileStore));
        if (overviewFragment != null)
        {
            overviewFragment.refreshAdapter();
        }
    }

    /**
     * Copies the stored profile fields and session token into the legacy-info builder and starts
     * that screen.
     */
    private void startLegacyInfoFlow()
    {
        UserProfile profile = new UserProfileStore(this).getProfile();
        new LegacyInfoIntentBuilder(this)
                .setFirstName(profile.getFirstName())
                .setLastName(profile.getLastName())
                .setDateOfBirth(profile.getRegion())
                .setGender(profile.getGender())
                .setDiabetesType(profile.getUnit())
                .setCountry(profile.getCountry())
                .setSessionToken(sessionProvider.get())
                .start(false);
    }

    /**
     * Standard reload path, used after syncs, broadcasts, unit changes and data changes; load
     * errors appear as an alert.
     */
    private void loadReadings()
    {
        loadReadingsAsync().done(this::onReadingsReady).fail(this::showErrorMessage);
    }

    /**
     * Returns true when another screen has started and onCreate must stop. The legacy-info flow
     * comes first. A freshly reaccepted consent clears its flag and skips both checks below.
     * Otherwise the update notice comes before pairing, and pairing starts only when logged in
     * with no paired meter, after an account sync has begun.
     */
    private boolean handleLaunchFlow()
    {
        if (shouldShowWelcome())
        {
            startLegacyInfoFlow();
            return true;
        }
        if (consentService.isConsentReaccepted())
        {
            consentService.setConsentReaccepted(false);
        }
        else
        {
            if (consentService.shouldShowUpdateNotice())
            {
                UpdateNoticeActivity.start(this, launchState.isFirstLaunch());
                return true;
            }
            if (needsPairing())
            {
                networkData.sync();
                PairingActivity.start(this, true);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs at the end of every reading load. The deep link is cleared after one pass, including
     * for unknown components, so later loads do not repeat the action.
     */
    private void handleDeepLinkAction()
    {
        if (launchState.getDeepLink() != null && launchState.getDeepLink().getComponent() != null)
        {
            switch (launchState.getDeepLink().getComponent())
            {
                case "lastsyncwithmeter":
                    binding.lastReadingView.clickReadingButton();
                    break;
                case "addevent":
                    binding.fabMenu.open(true);
                    break;
                case "connection":
                    openConnections();
                    break;
                case "myaccount":
                    openAccount();
                    break;
                case "share":
                    openShare();
                    break;
                default:
                    break;
            }
            launchState.setDeepLink(null);
        }
    }

    /**
     * Asked only when logged in and not yet granted, with request code 22;
     * onRequestPermissionsResult acts only on code 21.
     */
    private void requestNotificationPermission()
    {
        if (!DeviceStateUtils.hasNotificationPermission(this) && loggedInPref.get())
        {
            requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 22);
        }
    }

    /**
     * A "choosemeter" deep link opens pairing, passing the stored userIdPreference value; the link
     * stays set for handleDeepLinkAction.
     */
    private void handlePairingDeepLink()
    {
        if (launchState.getDeepLink() != null && launchState.getDeepLink().getComponent() != null
                && launchState.getDeepLink().getComponent().equals("choosemeter"))
        {
            PairingActivity.start(this, userIdPreference.get(), false);
        }
    }

    private void bindTabClicks()
    {
        binding.fab1.setOnClickListener(this::onAddActivityClick);
        binding.fab2.setOnClickListener(this::onAddGlucoseClick);
        binding.fab3.setOnClickListener(this::onAddCarbsClick);
        binding.fab4.setOnClickListener(this::onAddInsulinClick);
    }

    /**
     * When NHI is enabled, the priority is the share screen, then the suspension warning, the
     * suspended popup and the qualified popup. Each of these publishes the popup state once the
     * user finishes it. With NHI disabled, the state is published at once.
     */
    private void startNhiFlow(NhiStatus status)
    {
        if (nhiEnabledPref.get())
        {
            if (nhiSharePref.get())
            {
                shareDataWithCareTeam();
            }
            else if (nhiFlagPref.get())
            {
                showNhiSuspendedWarning(status.getSuspendDate());
            }
            else if (nhiCarePref.get())
            {
                showNhiSuspendedPopup();
            }
            else if (nhiAdvertisingPref.get())
            {
                showNhiQualifiedPopup();
            }
        }
        else
        {
            publishPopupState();
        }
    }

    private void bindMenuButton()
    {
        binding.fabMenu.setOnMenuButtonClickListener(this::onMenuButtonClick);
    }

    /**
     * If the profile enables chat, chat is available and the chat service is not yet enabled, it
     * connects and returns. onChatConnected then refreshes the adapter. Otherwise the adapter
     * refreshes here.
     */
    private void refreshOverview()
    {
        if (userProfileStore.get() != null)
        {
            ContactPreferences preferences = userProfileStore.get();
            Objects.requireNonNull(preferences);
            if (preferences.isChatEnabled() && !PubNubService.isEnabled() && accountStore.isChatAvailable())
            {
                ratingManager.connect(this::onChatConnected);
                return;
            }
        }
        if (overviewFragment != null)
        {
            overviewFragment.refreshAdapter();
        }
    }

    private void showWelcomeIfNeeded()
    {
        if (shouldShowTimelinePrompt())
        {
            showTimelinePrompt();
        }
    }

    /**
     * onCreate calls this before its first selectTab, so tabListener and the pull-to-refresh
     * listener are attached before any tab is selected.
     */
    private void setupToolbar()
    {
        setSupportActionBar(binding.toolbarBinding.toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        int logo = appThemeProvider.getToolbarLogo();
        binding.toolbarBinding.toolbar.setLogo(logo);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        binding.swipeRefresh.setOnRefreshListener(refreshListener);
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.seaFoam));
        binding.tabLayout.setCustomTabListener(tabListener);
    }

    /**
     * Shows a snackbar only for a positive new-readings count that launchState allows. The count
     * picks one of two quantity string ids and also fills the message.
     */
    private void showSyncBadge()
    {
        int newReadingsCount = launchState.getNewReadingsCount();
        if (newReadingsCount > 0 && launchState.shouldShowNewReadings())
        {
            showSnackbar(StringProvider.selectQuantityStringId(new int[]{2132018919, 2132018915}, newReadingsCount), newReadingsCount);
        }
    }

    /**
     * Returns false as soon as any status is FAILED_TO_CONNECT or DEVICE_NOT_FOUND, and true
     * otherwise, including for an empty array. Example: [BLUETOOTH_OFF] gives true, while
     * [BLUETOOTH_OFF, DEVICE_NOT_FOUND] gives false.
     */
    private boolean checkSyncFailure(MeterSyncManager.SyncError[] statuses)
    {
        for (MeterSyncManager.SyncError status : statuses)
        {
            if (status.equals(MeterSyncManager.SyncError.FAILED_TO_CONNECT)
                    || status.equals(MeterSyncManager.SyncError.DEVICE_NOT_FOUND))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs at least 7 counted launches and a stored string other than the literal written by
     * ratingPromptListener. Example: a count of 6 never shows the prompt; a count of 7 does unless
     * that literal is stored.
     */
    private boolean shouldShowRatingPrompt()
    {
        String appVersion = appVersionPref.get();
        return launchCountPref.get() >= 7 && !appVersion.equalsIgnoreCase("5.15.0");
    }

    /**
     * On the home tab, back sets refreshPending and finishes. On any other tab, including when no
     * tab is selected, it returns to the home tab.
     */
    private void registerBackHandler()
    {
        OnBackPressedCallback callback = new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                if (selectedTab == binding.tabLayout.getTbHome())
                {
                    refreshPending = true;
                    finish();
                }
                else
                {
                    binding.tabLayout.selectTab(binding.tabLayout.getTbHome());
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * A uomPref of -1 means no unit has been chosen yet, and the prompt appears only where the
     * account requires a choice.
     */
    private boolean shouldShowUnitPrompt()
    {
        return accountStore.isUnitOfMeasureChoiceRequired() && uomPref.get() == -1;
    }

    /**
     * The prompt needs both an event-tag meter and a BSM meter among the paired devices, and no
     * earlier display recorded in bannerPref.
     */
    private boolean shouldShowTimelinePrompt()
    {
        return accountStore.hasEventTagMeter(syncService.getPairedDevices()) && accountStore.hasBsmMeter(syncService.getPairedDevices())
                && !bannerPref.get() && !syncService.getPairedDevices().isEmpty();
    }

    // True while this screen is not focused or is covered by a dialog, an overlay or another app.
    private boolean isScreenObscured()
    {
        if (!hasWindowFocus())
        {
            return true;
        }
        Dialog dialog = unitOfMeasureDialog;
        if (dialog != null && dialog.isShowing())
        {
            return true;
        }
        if (infoDialog != null && infoDialog.isShowing())
        {
            return true;
        }
        // Any visible DialogFragment, or a visible fragment whose simple class name contains
        // "BottomSheetDialogFragment", counts as covering the screen.
        for (Fragment fragment : getSupportFragmentManager().getFragments())
        {
            if (fragment != null && fragment.isVisible())
            {
                if (fragment instanceof DialogFragment)
                {
                    return true;
                }
                if (fragment.getClass().getSimpleName().contains("BottomSheetDialogFragment"))
                {
                    return true;
                }
            }
        }
        // Settings.canDrawOverlays reports whether this app holds the draw-over-other-apps
        // permission; when it does, the screen is treated as obscured.
        if (Settings.canDrawOverlays(this))
        {
            return true;
        }
        // Last check: if the top task's top activity has a different class name from this
        // activity, another screen is in front.
        ActivityManager activityManager = (ActivityManager) getSystemService("activity");
        if (activityManager != null)
        {
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (!runningTasks.isEmpty())
            {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                return topActivity != null && !topActivity.getClassName().equals(SummaryActivity.class.getName());
            }
        }
        return false;
    }

    /**
     * Pairing is needed when logged in with zero paired devices.
     */
    private Boolean needsPairing()
    {
        return loggedInPref.get() && syncService.getPairedDevices().size() == 0;
    }

    private void setOverviewVisible(boolean visible)
    {
        if (visible)
        {
            binding.fabMenu.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.fabMenu.setVisibility(View.GONE);
        }
    }

    private void onAnnouncementDismissed()
    {
        // Setting this preference stops checkAnnouncements from loading the configuration again.
        pendingSyncPreference.set(true);
        analyticsTracker.track(InAppMessageEvent.MessageDismissed.INSTANCE);
    }

    /**
     * The first-sync alert takes priority over the sync-error alert. Both flags are cleared
     * afterwards, so each alert appears at most once per time its flag is set.
     */
    private void showTutorialDialogs()
    {
        if (firstSyncPref.get() && accountStore.isFirstSyncAlertEnabled())
        {
            DialogUtils.showAlertWithMessageResource(this, 2132017289, 2132017288, R.string.mdm_alert_cta_ok, null, false);
        }
        else if (syncErrorPref.get())
        {
            DialogUtils.showAlertWithMessageResource(this, 2132017850, 2132017300, R.string.mdm_alert_cta_ok, null, false);
        }
        firstSyncPref.set(false);
        syncErrorPref.set(false);
    }

    /**
     * Stores the announcement id, then shows the onboarding dialog in a mode chosen by
     * shouldRequestNotifications; dismissing it calls onAnnouncementDismissed.
     */
    private void onMeterNotification(BolusSettings announcement)
    {
        announcementPref.set(announcement.getId());
        OnboardingTourDialog.newInstanceWithMode(resourceProvider, shouldRequestNotifications(), this::onAnnouncementDismissed)
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Dismisses the timeline prompt and opens settings.
     */
    private void onInfoDialogConfirm(View view)
    {
        infoDialog.dismiss();
        openSettings();
    }

    /**
     * Cancellable alert; OK publishes the popup state and reports the qualified popup to the
     * server.
     */
    private void showNhiQualifiedPopup()
    {
        DialogUtils.showAlertWithMessageResource(this, 2132018455, 2132018454, R.string.mdm_alert_cta_ok, new DialogUtils.ButtonCallbacks()
        {
            @Override
            public void onPositive()
            {
                publishPopupState();
                refreshNhiAttributes();
            }
        }, true);
    }

    /**
     * Returns null as the Kotlin Unit that the chat service callback expects.
     */
    private Unit onUnreadCountReceived(Integer count)
    {
        if (overviewFragment != null)
        {
            overviewFragment.setSelectedPosition(count);
        }
        return null;
    }

    private void showNhiSuspendedPopup()
    {
        DialogUtils.showAlertWithMessageResource(this, 2132018457, 2132018456, 2132017390, new DialogUtils.ButtonCallbacks()
        {
            @Override
            public void onPositive()
            {
                publishPopupState();
                refreshNhiAttributesWithKey();
            }
        }, false);
    }

    /**
     * Adds the chat listener and seeds the timestamp if none is stored. requestAds then finds a
     * positive value and can fetch the unread count.
     */
    private Unit onChatConnected()
    {
        ratingManager.addListener(overviewTriggerListener);
        if (lastSyncMillisPref.get() == 0L)
        {
            // Stored as a PubNub timetoken (milliseconds * 10000)
            lastSyncMillisPref.set(DateTime.now().getMillis() * 10000L);
        }
        if (overviewFragment != null)
        {
            overviewFragment.refreshAdapter();
        }
        requestAds();
        return null;
    }

    /**
     * The formatted suspension date fills the alert text, and confirming goes through
     * retryNhiRefresh.
     */
    private void showNhiSuspendedWarning(long suspensionDate)
    {
        DialogUtils.showFormattedAlert(this, DateTimeUtils.formatDate(suspensionDate, this, true), 2132018479, 2132018451, 2132017390, new DialogUtils.ButtonCallbacks()
        {
            @Override
            public void onPositive()
            {
                retryNhiRefresh();
            }
        });
    }

    private void onReadingsLoaded(org.jdeferred.Deferred deferred, org.jdeferred.multiple.MultipleResults results)
    {
        // Result 0 holds the readings and result 1 the last-reading list. The first entry of the
        // latter becomes lastReadingEntry, and its timestamp is stored; an empty list clears both.
        List readingList = (List) results.get(0).getResult();
        List lastReadingList = (List) results.get(1).getResult();
        dismissLoginDialog();
        ArrayList<GlucoseEntry> allReadings = new ArrayList<>();
        allReadings.addAll(readingList);
        if (!lastReadingList.isEmpty())
        {
            lastReadingEntry = (GlucoseEntry) lastReadingList.get(0);
            lastReadingNotePref.set(lastReadingEntry.getTimestamp());
        }
        else
        {
            lastReadingEntry = null;
            lastReadingNotePref.delete();
        }
        // readingsFragment is created on the first load and updated afterwards, and the close
        // listener is set again each time.
        if (readingsFragment == null)
        {
            readingsFragment = EventDetailFragment.newInstance(lastReadingEntry, resourceProvider.getUnitLabel());
        }
        else
        {
            readingsFragment.setEvent(lastReadingEntry);
            readingsFragment.setUnitOfMeasure(resourceProvider.getUnitLabel());
        }
        readingsFragment.setCloseListener(tabChangeListener);
        // The status comes from the current target range and the reading's meal tag; with no last
        // reading, the view shows NORMAL.
        GlucoseRange targetRange = readingRangeService.getCurrentRange();
        GlucoseLevel glucoseLevel = lastReadingEntry != null
                ? readingRangeService.getStatus(lastReadingEntry.getGlucose(), targetRange, Measurement.MealTag.fromCode(lastReadingEntry.getActivityType()))
                : GlucoseLevel.NORMAL;
        binding.lastReadingView.bindReading(lastReadingEntry, resourceProvider, glucoseLevel);
        binding.lastReadingView.setLastReadingViewListener(lastReadingListener);
        // The deep link runs before resolve, so it acts on views already bound to the new reading.
        handleDeepLinkAction();
        deferred.resolve(allReadings);
    }

    private void openAccount()
    {
        AccountActivity.start(this);
        analyticsTracker.logUiEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_BUTTON_CLICK);
    }

    private void onRefreshReadings()
    {
        showHomeFragment();
        analyticsTracker.track(TimelineEvent.TapOnLastReading.INSTANCE);
    }

    /**
     * Online, it shows the spinner and sets both pending flags, so success runs the login check
     * and a meter update. Offline, accountSyncDone takes the given value and the indicator
     * updates.
     */
    private void syncAccountOrMeter(final boolean complete)
    {
        if (NetworkUtils.isNetworkAvailable(this))
        {
            binding.swipeRefresh.setRefreshing(true);
            setForceSync(false);
            syncRequestedPref.set(true);
            refreshPref.set(true);
            startAccountSync(true);
        }
        else
        {
            accountSyncDone = complete;
            updateSyncIndicator();
        }
    }

    /**
     * The meter banner appears only while the sync service reports a sync in progress and the
     * screen is not finishing.
     */
    @Override
    public void onMeterSyncStarted()
    {
        if (!isFinishing() && syncService.isSyncInProgress())
        {
            binding.syncStatusView.setStatus(SyncStatus.SYNC_METER);
        }
    }

    @Override
    public void onMeterSyncFailed()
    {
        showSyncFailureFor(SyncStatus.SYNC_METER_FAILURE);
        syncService.resetSyncInProgress();
    }

    /**
     * Reports the unit-selection screen for analytics while the unit prompt is required, and null
     * otherwise.
     */
    @Override
    public TrackableEvent currentAnalyticsEvent()
    {
        if (shouldShowUnitPrompt())
        {
            return OnboardingScreen.BgUomSelectionScreen.INSTANCE;
        }
        return null;
    }

    /**
     * Needs connectivity and a non-empty support URL, and shows an unable-to-connect alert
     * otherwise. Some sites first require a confirmation alert whose OK logs two events and opens
     * the tab; the others open directly.
     */
    public void openSupportSite()
    {
        if (NetworkUtils.isConnected(getApplicationContext()) && !TextUtils.isEmpty(accountStore.getSupportSite().getUrl()))
        {
            if (accountStore.getSupportSite().requiresConfirmation())
            {
                DialogUtils.showStringAlert(this, getString(R.string.mdm_support_alert_confirmation), R.string.mdm_alert_cta_ok,
                        new DialogUtils.ButtonCallbacks()
                        {
                            @Override
                            public void onPositive()
                            {
                                analyticsTracker.track(ExternalSiteEvent.OpenedAfterAlert.INSTANCE);
                                analyticsTracker.track(MarketingEvent.AccessExternalSiteAlertOk.INSTANCE);
                                openCustomTab();
                            }
                        })
                        .setCancelable(true);
            }
            else
            {
                openCustomTab();
                analyticsTracker.track(ExternalSiteEvent.OpenedDirectly.INSTANCE);
            }
        }
        else
        {
            DialogUtils.showSafeAlert(SummaryActivity.this, getString(R.string.unable_to_connect));
        }
    }


    /**
     * Requests connect and scan permissions only on Android 12 and above, with request code 21,
     * which onRequestPermissionsResult handles.
     */
    public void requestBluetoothPermissions()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {

            requestPermissions(new String[]
                {
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN

                }, 21);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The view is set before injection, and injection comes before the first use of injected
        // fields in handleLaunchFlow.
        binding = HomeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        getStartupComponent().injectSummaryActivity(this);
        registerBackHandler();
        if (savedInstanceState != null)
        {
            tutorialShown = savedInstanceState.getBoolean(KEY_TUTORIAL_SHOWN, false);
        }
        setSyncCallback(syncListener);
        launchState = new SummaryIntentBuilder(SummaryActivity.this).build();
        // Returning here leaves the toolbar, tabs and sync unset, because another screen has
        // already started.
        if (handleLaunchFlow())
        {
            return;
        }
        handlePairingDeepLink();

        // While the unit dialog is open, the tutorial waits until a unit is chosen in
        // uomDialogListener.
        if (shouldShowUnitPrompt())
        {
            unitOfMeasureDialog = new ChoiceDialog(this, uomDialogListener, this.resourceProvider, this.analyticsTracker);
            unitOfMeasureDialog.show();
        }
        else
        {
            showTutorialIfNeeded();
        }

        setupToolbar();
        checkAccountSyncPending();
        checkPendingSync();
        binding.tabLayout.selectTab(selectedTab == null ? binding.tabLayout.getTbHome() : selectedTab);
        analyticsTracker.trackScreen(ScreenPage.SCREEN_HOME);
        // The first matching launch request wins. An explicit sync uses the meter when one is
        // paired and the account otherwise. After login, the new-readings badge and both pending
        // flags are set before the account sync. A meter-only request forces the sync.
        if (launchState.isSyncRequested() && syncService.getPairedDevices().size() != 0)
        {
            syncRequestedPref.set(true);
            startMeterSyncOrPair(false);
        }
        else if (launchState.isSyncRequested())
        {
            syncRequestedPref.set(true);
            startAccountSync(false);
        }
        else if (launchState.isAfterLogin())
        {
            showSyncBadge();
            binding.swipeRefresh.setRefreshing(true);
            syncRequestedPref.set(true);
            refreshPref.set(true);
            startAccountSync(false);
        }
        else if (launchState.isMeterSyncRequested())
        {
            setForceSync(true);
            startMeterSyncOrPair(false);
        }
        else if (launchState.isSyncStatusRequested())
        {
            requestSyncStatus();
        }

        if (launchState.isUnitOfMeasureChanged())
        {
            // The unit-change alert appears once, because uomNoticePref is set before it opens.
            if (!uomNoticePref.get())
            {
                uomNoticePref.set(true);
                DialogUtils.showAlertWithListeners(this, R.string.oops, R.string.unit_of_measure_change_alert,
                        R.string.ok, R.string.settings_label, new DialogUtils.ButtonCallbacks()
                        {
                            @Override
                            public void onPositive()
                            {
                                openSettings();
                            }
                        });
            }
        }

        binding.fabMenu.setClosedOnTouchOutside(true);
        bindMenuButton();
        handleReminderIntent(getIntent());

        if (shouldShowRatingPrompt())
        {
            RateUsDialog.newInstance(analyticsTracker, ratingPromptListener)
                    .show(getSupportFragmentManager(), RateUsDialog.TAG);
        }

        // A notification href only sets selectedTab and logs events. A launchState tab other than
        // NONE overrides it, and home is the fallback.
        switch (extractHrefFromIntent(getIntent()))
        {
            case "otr://patterns":
                selectedTab = binding.tabLayout.getTbPatterns();
                analyticsTracker.track(PushNotificationEvent.PushNotificationOpenApp.INSTANCE);
                analyticsTracker.track(TimelineEvent.QuickAccessBarPatterns.INSTANCE);
                break;
            case "otr://timeline":
                selectedTab = binding.tabLayout.getTbHome();
                analyticsTracker.track(PushNotificationEvent.PushNotificationOpenApp.INSTANCE);
                analyticsTracker.track(TimelineEvent.QuickAccessBarHome.INSTANCE);
                break;
            case "otr://averages":
                selectedTab = binding.tabLayout.getTbAverages();
                analyticsTracker.track(PushNotificationEvent.PushNotificationOpenApp.INSTANCE);
                analyticsTracker.track(TimelineEvent.QuickAccessBarAverages.INSTANCE);
                break;
            case "otr://logbook":
                selectedTab = binding.tabLayout.getTbLogbook();
                analyticsTracker.track(PushNotificationEvent.PushNotificationOpenApp.INSTANCE);
                analyticsTracker.track(TimelineEvent.QuickAccessBarLogbook.INSTANCE);
                break;
            default:
                break;
        }
        if (launchState.getSelectedTab() != null)
        {
            TabSelection tabSelection = launchState.getSelectedTab();
            if (tabSelection != null)
            {
                if (!tabSelection.equals(TabSelection.NONE))
                {
                    selectedTab = findViewById(tabSelection.getResourceId());
                }
            }
        }
        if (selectedTab == null)
        {
            selectedTab = binding.tabLayout.getTbHome();
        }
        // The tab fragment is dispatched directly before the bar is updated, so the content
        // matches the chosen tab even when selectTab re-selects the same button.
        dispatchSelectedTab();
        binding.tabLayout.selectTab(selectedTab);
        bindTabClicks();

        // On first launch, sync starts from markTutorialShown instead.
        if (!launchState.isFirstLaunch())
        {
            startSyncIfReady();
        }
        checkAnnouncements();
        requestNotificationPermission();
        checkReminderPrompt();
        // The observer is attached before showPopupIfNeeded, so any state published from there
        // reaches onPopupStateChanged.
        popupStateLiveData.observe(this, this::onPopupStateChanged);
        showPopupIfNeeded();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // One item and demo data are always hidden. External apps show only when the list is
        // non-empty, and devices hide when no supported devices exist. menuRefresher keeps this
        // menu so requestMeterUpdate can re-run updateMenuItems.
        menu.findItem(2131362454).setVisible(false);
        menu.findItem(R.id.menu_item_demo_data).setVisible(false);
        menu.findItem(R.id.menu_item_external_apps).setVisible(!accountStore.getExternalApps()
            .isEmpty());
        menu.findItem(R.id.menu_item_share_motivator).setTitle(buildMenuTitle());
        menuRefresher =  () -> configureMenu(menu);
        updateMenuItems(menu);
        if (accountStore.getSupportedDevices()
            .size() == 0)
        {
            menu.findItem(R.id.menu_item_devices).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, @Nullable Menu menu)
    {
        if (menu != null)
        {
            analyticsTracker.track(MoreMenuScreenEvent.MoreMenuScreen.INSTANCE);
        }
        return super.onMenuOpened(featureId, menu);
    }
    @Override
    protected void onNewIntent(@NonNull Intent intent)
    {
        super.onNewIntent(intent);
        // Reminder intents delivered to an existing instance are handled the same way as in
        // onCreate.
        handleReminderIntent(intent);
    }

    @SuppressWarnings("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_item_connections:
                openConnections();
                return true;

            case R.id.menu_item_reminders:
                openReminders();
                return true;

            case R.id.menu_item_external_apps:
                openExternalApps();
                return true;

            case R.id.menu_item_share_motivator:
                onSharePressed();
                return true;

            case R.id.menu_item_account:
                openAccount();
                return true;
            case R.id.menu_item_devices:
                openDevices();
                return true;

            case R.id.menu_item_contact_us:
                openContactUs();
                return true;
            case R.id.menu_item_demo_data:
                openDemoData();
                return true;
            case R.id.menu_item_help:
                openHelp();
                return true;

            case R.id.menu_item_otr_about:
                openOtrAbout();
                return true;

            case R.id.menu_item_otr_web:
                openOtrWeb();
                return true;

            case R.id.menu_item_share:
                openShare();
                return true;
            case R.id.menu_item_settings:
                openSettings();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops broadcast delivery while paused and sets suggestionPref. A pending hide of the
        // status view is cancelled only when the activity is finishing.
        unregisterPatternsReceiver();
        suggestionPref.set(true);
        if (isFinishing())
        {
            binding.syncStatusView.cancelPendingHide();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only request code 21 is handled, and only the first result decides, which is
        // BLUETOOTH_CONNECT in the order requestBluetoothPermissions uses. A denial is logged and
        // shows the meter failure banner.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 21)
        {
            //If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                beginSyncWithDefaults(false);
            }
            else
            {
                syncCompletionLogger.onBluetoothPermissionDenied();
                showSyncFailureFor(SyncStatus.SYNC_METER_FAILURE);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // lastPromptDatePref is written only on the first resume where it is unset.
        if (!lastPromptDatePref.isSet())
        {
            lastPromptDatePref.set(DateTimeUtils.toUtcMillisOfDate(DateTime.now()));
        }
        IntentFilter intentFilter = new IntentFilter(NEW_READINGS_UPDATED);
        intentFilter.addAction(UPDATED_PREFERENCES_UPDATED);
        LocalBroadcastManager.getInstance(SummaryActivity.this).registerReceiver(patternsUpdateReceiver, intentFilter);
        updatePatternsBadge();
        // Tips reload first, and either outcome then reloads readings through onReloadSuccess or
        // onReloadFailure.
        readingLoader.loadTips().done(this::onReloadSuccess).fail(this::onReloadFailure);
        refreshPending = false;
        // The insulin button becomes INVISIBLE when insulin is enabled and GONE otherwise, and the
        // menu closes without animation.
        binding.fab4.setVisibility(insulinEnabledPref.get() ? View.INVISIBLE : View.GONE);
        binding.fabMenu.close(false);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_TUTORIAL_SHOWN, tutorialShown);
    }

    @Override
    protected void onStart()
    {
        // Each start creates and registers a new MeterSyncListener, which onStop unregisters. The
        // chat listener is added only when the chat service is enabled, and the indicator is
        // prepared unless a meter sync is running.
        super.onStart();
        if(PubNubService.isEnabled()) {
            ratingManager.addListener(overviewTriggerListener);
        }
        meterSyncListener = new MeterSyncListener(this);
        meterSyncListener.register();
        if (!syncService.isSyncInProgress())
        {
            prepareSync();
        }
    }

    @Override
    protected void onStop()
    {
        // Mirrors onStart and dismisses any login dialog.
        super.onStop();
        if(PubNubService.isEnabled()) {
            ratingManager.removeListener(overviewTriggerListener);
        }
        meterSyncListener.unregister();
        dismissLoginDialog();
    }

    @Override
    public void onDataChanged()
    {
        loadReadings();
    }


    /**
     * Lets requestMeterUpdate re-run the menu setup on the menu captured in onCreateOptionsMenu.
     */
    interface MenuRefresher
    {
        void refresh();
    }

    /**
     * Maps launch tab choices to tab button ids. AVERAGES uses tb_more, and NONE (-1) is skipped
     * by onCreate, which leaves the href or home choice in place.
     */
    public enum TabSelection
    {
        HOME(R.id.tb_home),
        LOGBOOK(R.id.tb_logbook),
        PATTERNS(R.id.tb_patterns),
        AVERAGES(R.id.tb_more),
        NONE(-1);
        private final int resourceId;

        TabSelection(@IdRes final int resourceId)
        {
            this.resourceId = resourceId;
        }

        @IdRes
        public int getResourceId()
        {
            return resourceId;
        }
    }

    /**
     * Set through setSummaryCallback and notified only when the unit-preference broadcast arrives.
     */
    public interface SummaryCallback
    {
        void onReadingsChanged();
    }

}
