/*
 * Application entry point. onCreate fixes the locale if needed, builds the dependency component
 * and injects this object's fields, restores the country and language session, and registers the
 * activity and process lifecycle trackers. It then hands any stored pushToken to widgetUpdater,
 * starts AppsFlyer with deep-link handling, creates notification channels and starts connectivity
 * monitoring. Process foreground and background transitions arrive through the ForegroundListener
 * methods, which report app status and accessibility changes to analytics. onTrimMemory sets the
 * public inBackground flag, which the activity tracker reads and clears on the next resume, while
 * stored string preferences keep the last reported accessibility labels so that each is reported
 * only when it changes.
 */
package com.fenvevik.reveal.application;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.startup.AppInitializer;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.analytics.AppStatusAction;
import com.fenvevik.reveal.analytics.AnalyticsKey;
import com.fenvevik.reveal.analytics.AnalyticsEvent;
import com.fenvevik.reveal.analytics.AppsFlyerService;
import app.analytics.events.UiLabel;
import app.content.NotificationChannelType;
import app.di.AppComponent;
import app.model.Localization;
import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import deeplink.DeepLinkManager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevik.reveal.activities.SplashActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.application.startupintializer.ComponentInitializer;
import com.fenvevik.reveal.manager.CountryLanguageManager;
import com.fenvevik.reveal.manager.NetworkConnectionMonitor;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.CountryService;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.services.MarketingCloudManager;
import com.fenvevik.reveal.utils.LocaleContextWrapper;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * The {@code OneTouchRevealApplication} class is responsible for obtaining the Dagger
 * dependency-injection {@link AppComponent component}, initializing analytics components,
 * and tracking foreground/background transitions.
 */
public class OneTouchRevealApplication extends MultiDexApplication implements ForegroundTracker.ForegroundListener {

    /**
     * Static, so the single tracker instance is fetched when this class loads, and that same
     * instance is registered in onCreate.
     */
    private static final ActivityLifecycleTracker activityCallbacks = ActivityLifecycleTracker.getInstance();
    @Inject
    protected AnalyticsTracker analytics;
    @Inject
    protected AppsFlyerService appEventReporter;
    @Inject
    CountryService sessionRepository;
    @Inject
    LocalizationService userSession;
    @Inject
    IntPreference featureFlags;
    @Inject
    StringPreference defaultRegion;
    @Inject
    FeatureFlagService preferences;
    /**
     * Set by onTrimMemory when the UI is hidden, and cleared by ActivityLifecycleTracker on the
     * next resume.
     */
    public boolean inBackground;
    @Inject
    BooleanPreference onboardingFlag;
    @Inject
    StringPreference voiceOverState;
    @Inject
    StringPreference fontScaleState;
    @Inject
    BooleanPreference accountStore;
    @Inject
    AuthenticationService authenticationService;
    @Inject
    NetworkConnectionMonitor startupTasks;
    @Inject
    StringPreference pushToken;
    /**
     * When non-empty, getStartScreenClassName returns this instead of the choice based on the
     * onboarding flag.
     */
    String startScreenOverride;
    /**
     * Only ever posted true, from onTrimMemory, and never reset in this class.
     */
    private MutableLiveData<Boolean> foregroundState = new MutableLiveData<>();
    AppsFlyerLib appsFlyer;
    @Inject
    DeepLinkManager deepLinkHandler;
    @Inject
    MarketingCloudManager widgetUpdater;
    @Inject
    StringPreference stringStore;
    private AppComponent appComponent;

    /**
     * Starts from the No label and switches to Yes if any enabled accessibility service reports
     * the TalkBack preferences activity as its settings activity. Any exception while querying is
     * logged and sent to Crashlytics, and the No label is returned.
     */
    private String getTalkBackStatus(Context context) {
        String talkBackStatusLabel = UiLabel.LABEL_NO.getLabelName();
        try {
            AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            List<AccessibilityServiceInfo> enabledList = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.DEFAULT);
            for (AccessibilityServiceInfo service : enabledList) {
                String serviceName = service.getSettingsActivityName();
                if (!TextUtils.isEmpty(serviceName) && serviceName.equals("com.android.talkback.TalkBackPreferencesActivity")) {
                    talkBackStatusLabel = UiLabel.LABEL_YES.getLabelName();
                }
            }
        } catch (Exception e) {
            logging.Logger.error(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return talkBackStatusLabel;
    }

    /**
     * Runs only when a country id is stored (featureFlags.isSet()). An enabled stored country keeps
     * its stored region. Otherwise the locale's country is used, or the default country if that is
     * disabled, with the language option that country offers for the device language.
     */
    private void initSession() {
        if (featureFlags.isSet()) {
            if (sessionRepository.getCurrentCountry().isEnabled()) {
                userSession.load(sessionRepository.getCurrentCountry(), defaultRegion.get());
            } else {
                Localization country = sessionRepository.getCountryForLocale();
                if (!country.isEnabled()) {
                    country = sessionRepository.getDefaultCountry();
                }
                // The region passed here is the display name of the country's language option, not
                // the stored defaultRegion used in the enabled branch.
                userSession.load(country, country.findOptionForLanguage().getDisplayName());
            }
        }
    }

    private void placeholder() {}

    private void registerLifecycleCallbacks() {
        // Register the activity lifecycle tracker so that app visibility can be tracked.
        registerActivityLifecycleCallbacks(activityCallbacks);
    }

    /**
     * Only FOUND results are logged and stored; any other status is dropped.
     */
    private void handleDeepLink(DeepLinkResult deepLinkResult) {
        if (deepLinkResult.getStatus() == DeepLinkResult.Status.FOUND) {
            logging.Logger.debug("Conversion subscribeForDeepLink Application %s", deepLinkResult.toString());
            deepLinkHandler.storeDeepLink(deepLinkResult);
        }
    }

    /**
     * Maps the font scale to a size bucket and reports it only when it differs from the stored
     * label, ignoring case. For example, 1.1 is above 1 and at most 1.15, so it is Large; 1.2 is
     * XLarge; 0.85 is Small.
     */
    private void updateFontScaleLabel(Configuration newConfig) {
        logging.Logger.debug("Font scale: %f", newConfig.fontScale);
        UiLabel fontScaleLabel = null;
        if (newConfig.fontScale < 1) {
            fontScaleLabel = UiLabel.LABEL_ACCESSIBILITY_SMALL;
        } else if (newConfig.fontScale == 1) {
            fontScaleLabel = UiLabel.LABEL_ACCESSIBILITY_NORMAL;
        } else if (newConfig.fontScale <= 1.15f) {
            fontScaleLabel = UiLabel.LABEL_ACCESSIBILITY_LARGE;
        } else if (newConfig.fontScale > 1.15f) {
            fontScaleLabel = UiLabel.LABEL_ACCESSIBILITY_XLARGE;
        }
        if (fontScaleLabel != null) {
            logging.Logger.debug("Font Label: %S", fontScaleLabel.getLabelName());
            // A null stored label counts as a change, so the first call always reports; the label
            // is then stored whether or not it was reported.
            if (fontScaleState.get() == null || !fontScaleState.get().equalsIgnoreCase(fontScaleLabel.getLabelName())) {
                analytics.trackEventWithLabel(AnalyticsCategory.CATEGORY_ACCESSIBILITY, AnalyticsAction.ACTION_SCALED_FONT, fontScaleLabel);
            }
            fontScaleState.set(fontScaleLabel.getLabelName());
        }
    }

    /**
     * Creates one channel per NotificationChannelType value, each with high importance and a name
     * and description the type resolves against this context; a null NotificationManager skips
     * creation for that pass.
     */
    private void createNotificationChannels() {
        for (NotificationChannelType type : NotificationChannelType.values()) {
            NotificationChannel channel = new NotificationChannel(type.getChannelId(), type.getChannelName(this), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(type.getChannelDescription(this));
            NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

    }

    /**
     * Returns false when the activity manager is unavailable; otherwise returns what
     * clearApplicationUserData reports.
     */
    public boolean clearAppData() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.clearApplicationUserData();
    }

    public AppComponent getStartupComponent() {
        return this.appComponent;
    }

    /**
     * Precedence: a non-empty override first, then SplashActivity while the onboarding flag is
     * false, otherwise SummaryActivity.
     */
    public String getStartScreenClassName() {
        if (startScreenOverride != null && !startScreenOverride.isEmpty()) return startScreenOverride;
        return !onboardingFlag.get() ? SplashActivity.class.getName() : SummaryActivity.class.getName();
    }

    public void setStartScreenOverride(String startScreenOverride) {
        this.startScreenOverride = startScreenOverride;
    }

    public LiveData<Boolean> getForegroundState() {
        return foregroundState;
    }

    @Override
    public void onForeground(long eventTime) {
        if (appEventReporter != null) {
            appEventReporter.logEvent(AnalyticsEvent.APP_STATUS, appEventReporter.newParams()
                    .put(AnalyticsKey.FOREGROUND, AppStatusAction.ACTION_APP_IN_FOREGROUND.getActionName())
                    .put(AnalyticsKey.APP_STATUS_TIMESTAMP, eventTime)
                    .build());
        }
        // Compares against the stored TalkBack label ignoring case, treating a missing stored
        // value as a change; the new label is stored every time, so analytics gets one event per
        // change.
        String previousTalkBackStatus = voiceOverState.get();
        String newTalkBackStatus = getTalkBackStatus(getApplicationContext());
        if (previousTalkBackStatus == null || !voiceOverState.get().equalsIgnoreCase(newTalkBackStatus)) {
            analytics.trackEventWithLabel(AnalyticsCategory.CATEGORY_ACCESSIBILITY, AnalyticsAction.ACTION_VOICE_OVER, newTalkBackStatus.equalsIgnoreCase("Yes") ? UiLabel.LABEL_YES : UiLabel.LABEL_NO);
        }
        voiceOverState.set(newTalkBackStatus);

        // Rechecks the font scale on every foreground as well as on configuration changes;
        // updateFontScaleLabel reports only a changed label.
        Configuration config = getApplicationContext().getResources().getConfiguration();
        updateFontScaleLabel(config);
    }

    @Override
    public void onBackground(long eventTime) {
        if (appEventReporter != null) {
            appEventReporter.logEvent(AnalyticsEvent.APP_STATUS, appEventReporter.newParams()
                    .put(AnalyticsKey.BACKGROUND, AppStatusAction.ACTION_APP_IN_BACKGROUND.getActionName())
                    .put(AnalyticsKey.APP_STATUS_TIMESTAMP, eventTime)
                    .build());
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateFontScaleLabel(newConfig);
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate and before injection, which is why CountryLanguageManager is
        // fetched directly rather than through an injected field.
        CountryLanguageManager countryLanguageManager = CountryLanguageManager.getInstance(getApplicationContext());

        if (!countryLanguageManager.isLocaleCountrySupported()) {
            String currentLocaleTag = countryLanguageManager.getLocaleTag(true);
            LocaleContextWrapper.wrapWithLocale(getBaseContext(), currentLocaleTag);
        }

        super.onCreate();

        // AppInitializer reuses an already initialized component, and the inject call that follows
        // fills this object's fields, so nothing above this point may use an injected field.
        appComponent = AppInitializer.getInstance(this).initializeComponent(ComponentInitializer.class);
        getStartupComponent().injectADA36Dialog(this);

        // initSession reads injected preferences and services, so it has to follow injection.
        analytics.dispatchPendingEvents();
        initSession();
        placeholder();

        registerLifecycleCallbacks();
        // The process-level observer reports foreground and background for the whole app to this
        // object's onForeground and onBackground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ForegroundTracker(this));

        if (pushToken.get() != null) {
            widgetUpdater.initialize(getApplicationContext(), pushToken.get());
        }
        appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, this);
        appsFlyer.subscribeForDeepLink(this::handleDeepLink);
        appsFlyer.start(this, "YOUR_APPSFLYER_DEV_KEY");

        createNotificationChannels();
        startupTasks.registerConnectivityCallback();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only TRIM_MEMORY_UI_HIDDEN marks the app as in the background, and other trim levels
        // leave inBackground unchanged. postValue hands the LiveData update to the main thread, so
        // observers see it later.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // The UI is hidden: the app went to background.
            logging.Logger.debug("app went to background");
            inBackground = true;
            foregroundState.postValue(true);
        }
    }
}
