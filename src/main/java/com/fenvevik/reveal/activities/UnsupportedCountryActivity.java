/*
 * Shows a screen with a single action button that only closes the screen. Each onCreate logs a
 * login-category error event labelled as an unsupported country.
 */
package com.fenvevik.reveal.activities;

import app.databinding.LogoButtonBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.LocalizationService;

import javax.inject.Inject;

/**
 * Activity to display when an un-supported country has been selected
 *
 */
public final class UnsupportedCountryActivity extends SyncBaseActivity {

    @Inject CountryServiceImpl countryService;
    @Inject LocalizationService localizationService;

    private void closeScreen() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogoButtonBinding binding = LogoButtonBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        getStartupComponent().injectUnsupportedCountryActivity(this);
        // The button is marked activated before the click handler is attached.
        binding.actionButton.setActivated(true);
        binding.actionButton.setOnClickListener(this::onActionClick);

        // The event is logged in onCreate, so it is logged again each time Android recreates the
        // activity, for example after a configuration change.
        analyticsTracker.logAction(AnalyticsCategory.CATEGORY_LOG_IN, AnalyticsAction.ACTION_ERROR,
                UiLabel.LABEL_UNSUPPORTED_COUNTRY);
    }

    private void onActionClick(View view) {
        closeScreen();
    }

}
