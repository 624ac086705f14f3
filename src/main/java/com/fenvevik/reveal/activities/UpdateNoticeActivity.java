/*
 * Shows a consent notice screen whose continue button acts only after the user ticks the checkbox,
 * then records the notice as handled and moves on. onCreate inflates the layout, injects the
 * fields, reads the onboarding flag from the intent, and shows or hides three optional sections
 * based on ConsentService. Ticking the checkbox activates the button. Tapping the button checks
 * the network, clears the pending notice in ConsentService, and hands off to a pending deep link,
 * to pairing when no device is paired, or to the summary. Back presses are routed to
 * logoutIfNeeded instead of the default back action.
 */
package com.fenvevik.reveal.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.OnBackPressedCallback;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import app.databinding.ScrollFormBinding;
import deeplink.DeepLinkManager;
import app.analytics.events.ErrorEvent;
import app.analytics.events.LoginFlowEvent;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UpdateNoticeScreen;
import preferences.BooleanPreference;
import summary.SummaryIntentBuilder;

import javax.inject.Inject;

public final class UpdateNoticeActivity extends SyncBaseActivity {
   private boolean onboardingMode;
   private ScrollFormBinding binding;
   @Inject DeepLinkManager analyticsTracker3;

   private void setOptInChecked(boolean checked) {
      // The button's activated state, not its enabled state, is the gate. The button stays
      // clickable, and continueIfOptedIn reads isActivated() to decide whether to proceed.
      binding.button.setActivated(checked);
   }

   private void openConsentPersonalScreen() {
      ConsentPersonalActivity.start(this);
   }

   private void finishWithConsent() {
      // Stops a second run once finish() has been called or the activity is already closing.
      if (isFinishing()) {
         return;
      }
      dismissLoginDialog();
      // A pending deep link takes over navigation; otherwise go on to pairing or the summary.
      boolean handled = analyticsTracker3.consumePending(this, false);
      if (!handled) {
         // With zero paired devices, the notice preference is cleared, sync data is reset, and
         // pairing starts with the onboardingMode read in onCreate. Otherwise the summary opens
         // with its task cleared.
         if (syncService.getPairedDevices().size() == 0) {
            updateNoticePreference.set(false);
            networkData.resetSyncData();
            PairingActivity.start(this, onboardingMode, true);
         } else {
            new SummaryIntentBuilder(this).withClearTask().launch(true);
         }
      } else {
         // When a deep link took over, only the preference is cleared; sync data is not reset and
         // pairing is not started.
         updateNoticePreference.set(false);
      }
      // Every branch ends here, so the notice screen is removed and back from the next screen does
      // not return to it.
      finish();
   }

   private void onPrivacyClicked(View view) {
      openPrivacyWeb();
   }

   private void onTermsClicked(View view) {
      openTermsWeb();
   }

   private void onConsentClicked(View view) {
      openConsentPersonalScreen();
   }

   private void onOptInChanged(CompoundButton cb, boolean checked) {
      setOptInChecked(checked);
   }

   private void onContinueClicked(View view) {
      continueIfOptedIn();
   }

   private void continueIfOptedIn() {
      // Taps do nothing until the checkbox has activated the button, so nothing is recorded
      // without opt-in.
      if (binding.button.isActivated()) {
         confirmAndContinue();
      }
   }

   private void openPrivacyWeb() {
      analyticsTracker.trackAnalyticEvent(LoginFlowEvent.ViewPrivacyPolicyContent.INSTANCE);
      OTRWebActivity.openPrivacyLink(this);
   }

   private void confirmAndContinue() {
      // When offline, the tap shows an alert and logs an analytics error but leaves the pending
      // flag set, so the user can retry from this same screen.
      if (NetworkUtils.isNetworkAvailable(this)) {
         showLoadingDialog();
         // Cleared before finishWithConsent, so the notice counts as handled whichever screen
         // comes next.
         consentService.setUpdateNoticePending(false);
         finishWithConsent();
      } else {
         DialogUtils.showAlertDialog(this, getString(R.string.no_network_service));
         analyticsTracker.trackAnalyticEvent(ErrorEvent.InternetConnectionError.INSTANCE);
      }
   }

   private void registerBackHandler() {
      // Passing true enables the callback from the start, so it replaces the default back
      // behaviour for the whole life of the activity.
      OnBackPressedCallback callback = new OnBackPressedCallback(true) {
         @Override public void handleOnBackPressed() {
            logoutIfNeeded(authenticationService, false, false);
         }
      };
      getOnBackPressedDispatcher().addCallback(this, callback);
   }

   /**
    * Filled by getStartupComponent().injectUpdateNoticeActivity(this) in onCreate and null before that call.
    */
   @Inject ConsentService consentService;
   @Inject CountryServiceImpl consentRepository;
   @Inject AuthenticationService authenticationService;
   @Inject RemoteConfigService remoteConfigService;
   /**
    * finishWithConsent sets this BooleanPreference to false on both the pairing path and the
    * deep-link path, but not on the summary path.
    */
   @Inject BooleanPreference updateNoticePreference;

   /**
    * Opens the notice and finishes the caller, so pressing back here cannot return to the screen
    * that launched it.
    */
   public static void start(Activity from, boolean isOnBoarding) {
      Intent intent = new Intent(from, UpdateNoticeActivity.class);
      // This key must match the one read in onCreate. If the extra is missing there, the value
      // falls back to false.
      intent.putExtra("onboarding_key", isOnBoarding);
      from.startActivity(intent);
      from.finish();
   }

   private void openTermsWeb() {
      analyticsTracker.trackAnalyticEvent(LoginFlowEvent.ViewTermsOfUseContent.INSTANCE);
      OTRWebActivity.openTermsOfUseLink(this);
   }

   @Override public TrackableEvent currentAnalyticsEvent() {
      return UpdateNoticeScreen.Instance.INSTANCE;
   }

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = ScrollFormBinding.inflate(LayoutInflater.from(this));
      setContentView(binding.getRoot());
      // Must stay before the consentService checks below, because they read fields that only this
      // call fills.
      getStartupComponent().injectUpdateNoticeActivity(this);

      onboardingMode = getIntent().getBooleanExtra("onboarding_key", false);
      // Starts deactivated, so continue does nothing until the checkbox listener activates the
      // button.
      binding.button.setActivated(false);

      // Each of the three optional sections is shown only when the matching ConsentService check
      // returns true. Otherwise it is set to GONE and takes no layout space.
      findViewById(R.id.layout_upload_via_gp).setVisibility(consentService.shouldShowUploadViaGp() ? View.VISIBLE : View.GONE);
      findViewById(R.id.layout_patient_data_notification).setVisibility(consentService.shouldShowPatientDataNotification() ? View.VISIBLE : View.GONE);
      findViewById(R.id.layout_fitbit_disclaimer).setVisibility(consentService.shouldShowFitbitDisclaimer() ? View.VISIBLE : View.GONE);

      // The subtitle, footer and title texts act as links to the privacy policy, the terms of use
      // and the consent screen.
      binding.subtitleText.setOnClickListener(this::onPrivacyClicked);
      binding.footerText.setOnClickListener(this::onTermsClicked);
      binding.titleText.setOnClickListener(this::onConsentClicked);
      binding.checkBox.setOnCheckedChangeListener(this::onOptInChanged);
      binding.button.setOnClickListener(this::onContinueClicked);

      // Registered last, once the injected authenticationService that the callback uses is in
      // place.
      registerBackHandler();
   }
}
