package com.fenvevik.reveal.activities;

import app.databinding.LogoWebViewBinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.CustomTabsWebViewClient;

import javax.inject.Inject;

import app.analytics.events.RegistrationEvent;
import app.analytics.events.RegistrationScreenEvent;
import app.analytics.events.TrackableEvent;

/**
 * An activity that displays OTR web pages, such as privacy policy and terms of use, within a WebView.
 * The page type comes from the deep link data.
 *
 */
public class OTRWebActivity extends BaseActivity {

    @Inject RemoteConfigService urlService;
    private String hyperlinkType;
    private boolean isPrivacyLink;

    /**
     * Opens the Privacy Policy link using an implicit intent with the custom scheme.
     *
     * @param context The context to start the activity.
     */
    public static void openPrivacyLink(Context context) {
        // Scheme and host must match a case in handleDeepLink. Otherwise onCreate finishes without
        // showing anything.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("otr://privacy_hyperlink"));
        intent.setPackage(context.getPackageName()); // Ensure only this app can handle it
        context.startActivity(intent);
    }

    /**
     * Opens the Terms of Use link using an implicit intent with the custom scheme.
     *
     * @param context The context to start the activity.
     */
    public static void openTermsOfUseLink(Context context) {
        // Host must stay identical to the "terms_of_use_hyperlink" case in handleDeepLink.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("otr://terms_of_use_hyperlink"));
        intent.setPackage(context.getPackageName()); // Ensure only this app can handle it
        context.startActivity(intent);
    }

    /**
     * Handles the deep link (otr://) case to determine the hyperlink type.
     *
     * @param uri The URI from the deep link.
     */
    private void handleDeepLink(Uri uri) {
        // A URI with no host leaves hyperlinkType null, and onCreate then finishes the activity.
        if (uri.getHost() == null) return;

        // The host is compared in lower case. An unrecognised host leaves both fields unchanged,
        // so hyperlinkType stays null.
        switch (uri.getHost().toLowerCase()) {
            case "privacy_hyperlink":
                hyperlinkType = "privacy_hyperlink";
                isPrivacyLink = true;
                break;
            case "terms_of_use_hyperlink":
                hyperlinkType = "terms_of_use_hyperlink";
                isPrivacyLink = false;
                break;
        }
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        // isPrivacyLink defaults to false, so anything other than a privacy link is reported as
        // the terms screen.
        return isPrivacyLink
                ? RegistrationScreenEvent.PrivacyPolicyScreen.INSTANCE
                : RegistrationScreenEvent.TermsOfUseScreen.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogoWebViewBinding binding = LogoWebViewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Must run before urlService is read below.
        getStartupComponent().injectOTRWebActivity(this);

        // Check if launched via a deep link
        Uri data = getIntent().getData();
        if (data != null) {
            handleDeepLink(data);
        }

        // Set up the toolbar
        setupToolbar(binding.toolbar.toolbar);

        // Load the appropriate URL and set the activity title based on the link type
        if (hyperlinkType != null) {
            if (isPrivacyLink) {
                binding.webView.loadUrl(urlService.getPrivacyPolicyUrl());
                binding.toolbar.toolbarTitle.setText(R.string.su_pp_legal_title);
                analyticsTracker.trackEvent(RegistrationEvent.ViewPrivacyPolicyContent.INSTANCE);
            } else {
                binding.webView.loadUrl(urlService.getTermsUrl());
                binding.toolbar.toolbarTitle.setText(R.string.su_tou_legal_title);
                analyticsTracker.trackEvent(RegistrationEvent.ViewTermsOfUseContent.INSTANCE);
            }
            // The client receives the link type alongside the page that was just chosen.
            binding.webView.setWebViewClient(new CustomTabsWebViewClient(this, hyperlinkType));
        } else {
            // Covers a missing URI, a missing host and an unknown host.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the page instead of navigating up.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
