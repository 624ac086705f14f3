/*
 * Shows a consent web page and routes the user onward after agree or decline. An intent extra,
 * defaulting to -1, holds a screen type that sets the header controls and the next screen. With
 * the NHI flow enabled, any type other than -1 is remapped to 3. Both agree and decline track an
 * event and finish the activity.
 */
package com.fenvevik.reveal.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.loginorsignupdecision.LoginOrSignupDecisionActivity;
import com.fenvevik.reveal.utils.CustomTabsWebViewClient;

import javax.inject.Inject;

import app.analytics.events.LoginFlowEvent;
import app.analytics.events.OnboardingEvent;
import app.analytics.events.OnboardingScreen;
import app.analytics.events.TrackableEvent;
import app.databinding.WebPageBinding;
import logging.Logger;
import preferences.IntPreference;

public class ConsentPersonalActivity extends BaseActivity {

    @Inject
    IntPreference consentStore;

    /**
     * Example: type 0 with the NHI flow enabled becomes 3, so the reset-user-data screen is
     * skipped in favour of the login-or-sign-up decision; -1 stays -1.
     */
    private int getScreenType() {
        // With the NHI flow, any given screen type continues to the login or sign-up decision.
        if (accountStore.isNhiFlowEnabled() && getIntent().getIntExtra("extra_type_screen", -1) != -1) {
            return 3;
        } else return getIntent().getIntExtra("extra_type_screen", -1);
    }

    public static void start(Context context) {
        startWithDetails(context, -1, "", "");
    }

    public static void startWithType(Context context, int type) {

        startWithDetails(context, type, "", "");
    }

    /**
     * The email and birthdate extras are always written, as empty strings when started through
     * start or startWithType.
     */
    public static void startWithDetails(Context context, int type, String email, String dob) {
        Intent intent = new Intent(context, ConsentPersonalActivity.class);
        intent.putExtra("extra_type_screen", type);
        intent.putExtra("email", email);
        intent.putExtra("birthdate", dob);
        context.startActivity(intent);
    }

    private void onNextClicked(View view) {
        proceedToNextScreen();
    }

    private void onCloseClicked(View view) {
        finishWithDecline();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebPageBinding binding = WebPageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        getStartupComponent().injectConsentPersonalActivity(this);

        // Type -1 hides the next control and shows only a back arrow; other types show both, with
        // the subtitle reading "decline". The subtitle always declines.
        if (getScreenType() == -1) {
            binding.titleView.setVisibility(View.GONE);
            binding.subtitleView.setText("");
            binding.subtitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_left_arrow, 0, 0, 0);
        } else {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.subtitleView.setText(getString(R.string.decline));
        }

        // The consent URL comes from account settings; page navigation is handled by
        // CustomTabsWebViewClient.
        binding.webView.loadUrl(accountStore.getConsentUrl());
        binding.webView.setWebViewClient(new CustomTabsWebViewClient(this));

        binding.titleView.setOnClickListener(this::onNextClicked);
        binding.subtitleView.setOnClickListener(this::onCloseClicked);
    }

    protected boolean showsToolbar() {
        return false;
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        return OnboardingScreen.ConsentScreen.INSTANCE;
    }

    // region ActivityRouter

    /**
     * Opens the screen that follows consent for the current screen type, then finishes.
     */
    protected void proceedToNextScreen() {
        // Types 0, 1 and 3 open a next screen and track agreement. Type -1 only tracks agreement,
        // so finishing returns to the previous screen. Any other value, such as 2, logs a warning.
        // Every path finishes.
        switch (getScreenType()) {
            case 0:
                Intent intent = getIntent();
                String email = intent.hasExtra("email") ? intent.getStringExtra("email") : "";
                String dob = intent.hasExtra("birthdate") ? intent.getStringExtra("birthdate") : "";
                ResetUserDataActivity.start(this, email, dob);
                analyticsTracker.trackEvent(OnboardingEvent.ConsentAgreeEvent.INSTANCE);
                break;
            case 1:
                LandingActivity.start(this, null);
                analyticsTracker.trackEvent(OnboardingEvent.ConsentAgreeEvent.INSTANCE);
                break;
            case 3:
                LoginOrSignupDecisionActivity.start(this);
                analyticsTracker.trackEvent(OnboardingEvent.ConsentAgreeEvent.INSTANCE);
                break;
            case -1:
                analyticsTracker.trackEvent(LoginFlowEvent.ConsentAgreeSelected.INSTANCE);
                break;
            default:
                Logger.warn("No match found");
        }
        finish();
    }

    /**
     * Tracks the decline and finishes.
     */
    protected void finishWithDecline() {
        // The -1 type counts as the login flow; every other type is tracked as an onboarding
        // decline.
        if (getScreenType() == -1)
            analyticsTracker.trackEvent(LoginFlowEvent.ConsentCancelSelected.INSTANCE);
        else
            analyticsTracker.trackEvent(OnboardingEvent.ConsentCancelEvent.INSTANCE);
        finish();
    }

    // endregion
}
