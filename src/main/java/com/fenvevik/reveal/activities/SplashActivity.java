/*
 * Plays the launch animation, then after 3000 ms picks the next screen, starts it and finishes
 * itself. onCreate injects the fields, reads a start target from the application, starts the
 * animation and runs version migration steps. The delayed runnable calls onAnimationEnd, which
 * routes either through DeepLinkManager or through navigateToNextScreen. navigateToNextScreen
 * reads session and preference state, makes one-time first-run preference moves, and may overwrite
 * nextActivity, nextFlags and nextScreenType before startNextActivity launches the result.
 * Pressing back finishes the splash, and the pending routing is then skipped.
 */
package com.fenvevik.reveal.activities;

import app.databinding.AnimationLabelBinding;

import app.model.CareRole;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.fenvevik.devicesync.model.OneTouchBaseDeviceManager;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.dalrania.DalraNiaActivity;
import com.fenvevik.reveal.activities.login.LoginActivity;
import com.fenvevik.reveal.activities.loginorsignupdecision.LoginOrSignupDecisionActivity;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DeviceTimestamp;

import deeplink.DeepLinkManager;

import analytics.UserPropertyUpdater;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import preferences.LongPreference;

import app.prefs.LegacyPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Activity class responsible for showing the splash screen until it redirects to the appropriate activity.
 */
public class SplashActivity extends SyncBaseActivity {

    /**
     * Its isSet result is the flag that drives the migration, login and on-demand decisions in
     * navigateToNextScreen.
     */
    @Inject
    IntPreference appFlags;

    @Inject
    BooleanPreference loginStatusStore;

    /**
     * Receives the UTC-converted value of userIdentityProvider once, on the first run.
     */
    @Inject
    LongPreference analyticsLogger;

    @Inject
    LongPreference userIdentityProvider;

    /**
     * On the first run for a set userIdStore, its value is moved into consentRecorder and it is
     * deleted.
     */
    @Inject
    BooleanPreference consentGate;

    @Inject
    BooleanPreference consentRecorder;

    /**
     * Reset to 0 whenever needsMigration reports a newer app version.
     */
    @Inject
    IntPreference navigationController;

    @Inject
    ReadingStore pairedDeviceRepository;

    /**
     * When true, onCreate skips fetching the Firebase token.
     */
    @Inject
    BooleanPreference legacyAccountFlag;

    /**
     * Set to false for a migration user with no saved user.
     */
    @Inject
    BooleanPreference onboardingStore;

    @Inject
    DeepLinkManager deepLinkHandler;

    @Inject
    SymbolResources splashAnimationProvider;

    @Inject
    UserPropertyUpdater deviceSyncManager;

    @Inject
    StringPreference deviceTypeProvider;

    /**
     * These are the defaults that startNextActivity uses when navigateToNextScreen takes none of
     * its branches: flags 0 and screen type -1. resolveStartTarget may already have replaced
     * nextActivity.
     */
    private Class nextActivity = CountrySelectionActivity.class;
    private int nextFlags = 0;
    private int nextScreenType = -1;

    private AnimationLabelBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AnimationLabelBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        getStartupComponent().injectSplashActivity(this);

        initScreen();

        // The result is passed on as isFromCallScreen; it lets a launch with intent data take the
        // deep-link route even without an active session.
        boolean isCallScreen = resolveStartTarget();
        startSplashAnimation(isCallScreen);

        // Example: a stored value of "3.2" is older than "5.15.0", so migration runs, and because
        // "3.2" is below "3.3" the paired devices are also copied into the device manager.
        if (needsMigration()) {
            navigationController.set(0);
            if (AppUtils2.compareVersions(userIdStore.get(), "3.3") < 0) {
                syncPairedDevices();
            }
        }

        // The token is fetched only when authService holds a non-empty token and the account is
        // not flagged as legacy.
        if (!authService.getToken().equals("")
                && !legacyAccountFlag.get())
            AppUtils2.fetchFirebaseToken(SplashActivity.this);

        registerBackHandler();
    }

    /** The splash shows no toolbar. */
    private void initScreen() {
        // isToolbarVisible always returns false here, so the action bar is hidden whenever there
        // is one.
        if (!isToolbarVisible() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /** Copies every extra of the launching intent, if any, to the next screen's intent. */
    private void forwardIntentExtras(Intent from, Intent to) {
        if (from != null && from.getExtras() != null) {
            to.putExtras(from.getExtras());
        }
    }

    /**
     * Saves the devices of the local store as paired devices in the device manager.
     */
    private void syncPairedDevices() {
        OneTouchBaseDeviceManager manager = OneTouchDeviceManager.getInstance(this);

        List pairedDevices = new ArrayList<>();
        for (DeviceTimestamp deviceTimestamp : pairedDeviceRepository.getAllDevices()) {
            pairedDevices.add(deviceTimestamp.getDevice());
        }

        // The TreeSet drops duplicate devices before they are saved.
        manager.savePairedDevices(new TreeSet<>(pairedDevices));
    }

    private boolean resolveStartTarget() {
        String startClassName = "";
        try {
            // Any start class other than the splash itself is loaded and becomes the default next
            // screen. If ClassNotFoundException is thrown, nextActivity stays
            // CountrySelectionActivity.
            startClassName = ((OneTouchRevealApplication) getApplication()).getStartScreenClassName();
            if (!startClassName.contains(SplashActivity.class.getName())) {
                nextActivity = Class.forName(startClassName);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // This returns true only when the class name contains none of the ten listed entry or
        // onboarding activity names. The test is a substring match, not an equality check.
        return !startClassName.contains(SplashActivity.class.getName()) && !startClassName.contains(LoginActivity.class.getName()) && !startClassName.contains(LandingActivity.class.getName()) && !startClassName.contains(CountrySelectionActivity.class.getName()) &&
                !startClassName.contains(ForgotPasswordActivity.class.getName()) && !startClassName.contains(LoginOrSignupDecisionActivity.class.getName()) &&
                !startClassName.contains(LoginDecisionActivity.class.getName()) && !startClassName.contains(DalraNiaActivity.class.getName()) &&
                !startClassName.contains(ResetUserDataActivity.class.getName()) && !startClassName.contains(ConsentPersonalActivity.class.getName());
    }

    /**
     * @return get the current application version
     */
    @NonNull
    private String getAppVersion() {
        String versionName = "5.15.0";
        return versionName;
    }

    private void routeWithDeepLink(boolean isFirstTime) {
        // A pending deep link, or one just stored by tryDeepLink, goes to DeepLinkManager first.
        // Normal navigation runs only when handleDeepLink returns false.
        if (deepLinkHandler.hasPendingDeepLink() || tryDeepLink()) {
            if (deepLinkHandler.handleDeepLink(SplashActivity.this, isFirstTime)) ;
            else {
                navigateToNextScreen();
            }
        } else {
            navigateToNextScreen();
        }
    }

    private Boolean tryDeepLink() {
        // A home deep link is stored only for intent data containing "onetouchreveal", and only
        // when none is already pending. It returns false otherwise, including when a link was
        // already pending.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString().contains("onetouchreveal")) {
            if (!deepLinkHandler.hasPendingDeepLink()) {
                deepLinkHandler.storeDeepLink(new DeepLinkResult(buildDeepLink(), null));
                return true;
            }
        }
        return false;
    }

    /**
     * @return {@code true} if the current app version is greater than the saved one.
     */
    private boolean needsMigration() {
        // compareVersions is used like compareTo: a positive result means the built-in version is
        // newer than the stored one.
        return AppUtils2.compareVersions(getAppVersion(), userIdStore.get()) > 0;
    }

    private void onAnimationEnd(AlphaAnimation fadeOut, AlphaAnimation fadeIn, boolean isFromCallScreen) {

        binding.animationView.pauseAnimation();

        // The label fades out only if the animation view still reports animating after the pause.
        if (binding.animationView.isAnimating()) {

            binding.labelText.startAnimation(fadeOut);
            fadeOut.setDuration(1200);
            fadeOut.setFillAfter(true);
            fadeOut.setStartOffset(fadeIn.getStartOffset() + 4200);
        }

        // With intent data, an active session or a start from the call screen routes with
        // isFirstTime true. Otherwise, a logged-in flag alone routes with false. Launches without
        // intent data always go to normal navigation.
        if (getIntent().getData() != null && (authService.isSessionActive() || isFromCallScreen)) {

            routeWithDeepLink(true);
        } else if (getIntent().getData() != null && (authService.isSessionActive() || authService.isLoggedInFlagSet())) {

            routeWithDeepLink(false);
        } else {
            navigateToNextScreen();
        }
    }

    /**
     * Helper method to manage starting next Activity
     *
     * @param flags     Start activity flag value
     * @param screenType integer to initiate screens from different callings
     * @param nextClass Next activity class
     */
    private void startNextActivity(int flags, int screenType, Class nextClass) {
        Intent intent = new Intent(this, nextClass);
        intent.setFlags(flags);
        // The launching intent's extras are forwarded first, so the fixed keys put afterwards
        // override any extras with the same names.
        forwardIntentExtras(getIntent(), intent);
        intent.putExtra("SHOULD_CHECK_VERIFY_MISSING_INFO", true);
        intent.putExtra("SHOULD_INITIATE_METER_AND_ACCOUNT_SYNC_EXTRA_KEY", true);
        intent.putExtra("extra_type_screen", screenType);
        if (getIntent() != null && getIntent().hasExtra("notification_message")) {
            intent.putExtra("notification_message", getIntent().getStringExtra("notification_message"));
            intent.putExtra("notification_title", getIntent().getStringExtra("notification_title"));
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right_anim, R.anim.slide_to_left_anim);
        // Finishing removes the splash from the back stack.
        finish();
    }


    private DeepLink buildDeepLink() {

        org.json.JSONObject jsonObject = new org.json.JSONObject();

        try {
            jsonObject.put("deep_link_value", "home");
            return DeepLink.AFInAppEventType(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void registerBackHandler() {
        // Create a callback that will handle the back press
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            /**
             * Closes the splash screen on back press.
             */
            @Override
            public void handleOnBackPressed() {
                // Finishing here also makes the delayed runnable's isFinishing check skip routing.
                SplashActivity.this.finish();
            }
        };

        // Register the callback as a back press listener
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void startSplashAnimation(boolean isFromCallScreen) {
        binding.animationView.setAnimation(getSplashAnimationId());
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeIn.setDuration(1200);
        fadeIn.setFillAfter(true);
        binding.labelText.startAnimation(fadeIn);
        binding.animationView.playAnimation();

        // The isFinishing guard stops routing from starting a screen after back has closed the
        // splash.
        Runnable runnable = () -> { if (!isFinishing()) onAnimationEnd(fadeOut, fadeIn, isFromCallScreen); };

        // Routing starts 3000 ms after launch, unless back has closed the splash by then. The
        // label's 1200 ms fade-in has finished by then.
        binding.getRoot().postDelayed(runnable, 3000);
    }

    private void navigateToNextScreen() {

        boolean isUserSigningIn = authService.isSessionActive();

        boolean isFlagEnabled = appFlags.isSet();

        boolean isNewUser = userIdStore.isSet();

        boolean isMigrationUserAcceptAllConditions = isFlagEnabled && !isNewUser;

        // Example: no session, appFlags set and userIdStore unset gives goToLogin and
        // onDemandBloodGlucoseFlow both true. When signup is unavailable, the session is cleared
        // and the user goes to CountrySelectionActivity; otherwise the login branch is taken.
        boolean goToLogin = (!isNewUser && isFlagEnabled) || (isNewUser && authService.hasSavedUser());

        boolean onDemandBloodGlucoseFlow = !authService.isSessionActive() && isFlagEnabled && goToLogin;

        boolean showACforMigrationUser = appFlags.isSet() && loginStatusStore.isSet();

        SharedPreferences preferences = LegacyPrefs.getDefaultSharedPreferences(this);
        // "isFirstTime" defaults to true and is then written as false, so this block runs only
        // once per stored preferences.
        if (preferences.getBoolean("isFirstTime", true)) {
            if (userIdentityProvider.isSet()) {
                analyticsLogger.set(DateTimeUtils.convertLocalToUtcMillis(
                        userIdentityProvider.get()));
            }
            preferences.edit()
                    .putBoolean("isFirstTime", false)
                    .apply();
            if (isNewUser) {
                boolean newConsentFlagState = consentGate.get();
                consentGate.delete();
                consentRecorder.set(newConsentFlagState);
            } else {
                // For other users, consentRecorder is written back with its current value.
                consentRecorder.set(consentRecorder.get());
            }
        }

        if (isMigrationUserAcceptAllConditions && !authService.hasSavedUser()) {
            onboardingStore.set(false);
        }

        // The branches are checked in order and the first match wins. Signup being unavailable
        // takes priority over an active session.
        if (!AppConfig.getInstance().isSignupAvailable() && (onDemandBloodGlucoseFlow || isUserSigningIn)) {
            authService.clearAllSessionData();
            nextActivity = CountrySelectionActivity.class;

        } else if (isUserSigningIn) {
            nextActivity = SummaryActivity.class;
            deviceSyncManager.refreshAll();
            analyticsTracker.logAction(AnalyticsCategory.CATEGORY_LOG_IN, AnalyticsAction.ACTION_SUCCESS,
                    UiLabel.LABEL_MANUAL);

        } else if (goToLogin) {
            CareRole role = CareRole.fromTypeName(roleStore.get());
            // A null role and the Guardian role both go to LoginDecisionActivity; every other role
            // goes to LoginActivity.
            if (role != null && !(role == CareRole.Guardian)) {
                nextActivity = LoginActivity.class;
            } else {
                nextActivity = LoginDecisionActivity.class;
            }
            // NEW_TASK together with CLEAR_TASK clears the existing task so that back cannot
            // return to earlier screens.
            nextFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

        } else if (showACforMigrationUser) {
            nextActivity = ConsentPersonalActivity.class;
            nextFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            nextScreenType = 1;
        }

        startNextActivity(nextFlags, nextScreenType, nextActivity);
    }

    /**
     * @return the splash animation resource for the current device type.
     */
    public int getSplashAnimationId() {
        // The animation resource is chosen by SymbolResources from the device type held by
        // deviceTypeProvider.
        return splashAnimationProvider.getAnimationResource(deviceTypeProvider.getDeviceType());
    }

    /**
     * {@inheritDoc}
     */
    protected boolean isToolbarVisible() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    protected boolean isTabBarVisible() {
        return false;
    }


    protected boolean isBannerVisible() {
        return false;
    }
}
