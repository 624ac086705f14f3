/*
 * Lets the user pick one country during onboarding and confirm it. Each onStart rebuilds the list
 * through populateCountries: the country matching the device locale, if enabled, gets its own view
 * and is applied as the current country at once, and the other enabled countries follow, sorted by
 * localized name. Taps go through countryClickListener, which unchecks the previous selection,
 * checks the new one and shows the confirm view (logoImage) only while selectedCountry is set.
 * Confirming stores the choice, updates the consent session and opens the consent screen with type
 * 1, and the notification permission request started in onCreate has its result tracked.
 */
package com.fenvevik.reveal.activities;

import app.databinding.CountryLogoBinding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics.events.OnboardingEvent;
import app.analytics.events.OnboardingScreen;
import app.analytics.events.TrackableEvent;

import app.model.Localization;

import preferences.StringPreference;

import com.fenvevik.reveal.models.CountryView;
import com.fenvevik.reveal.utils.DeviceStateUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class CountrySelectionActivity extends BaseActivity {

    /**
     * Maps getVersion() of each listed country to its view; it is rebuilt on every
     * populateCountries call and used to check and uncheck views as the selection changes.
     */
    private Map<Integer, CountryView> countryViews;
    /**
     * Null means nothing is selected; as a field, it keeps a selection across the onStart rebuild
     * for as long as this activity instance lives.
     */
    private Localization selectedCountry;
    private CountryLogoBinding binding;

    @Inject
    StringPreference countryRepository;

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        return OnboardingScreen.CountrySelectionScreen.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getStartupComponent().injectCountrySelectionActivity(this);
        binding = CountryLogoBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // logoImage serves as the confirm button; countryClickListener and populateCountries set
        // its visibility from selectedCountry.
        binding.logoImage.setOnClickListener(this::onConfirmClick);
        requestNotificationPermission();
    }

    private void onConfirmClick(View view) {
        confirmCountry();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 22) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                analyticsTracker.trackAnalyticEvent(OnboardingEvent.NotificationPermissionAllowEvent.INSTANCE);
            else
                analyticsTracker.trackAnalyticEvent(OnboardingEvent.NotificationPermissionDeniedEvent.INSTANCE);
        }
    }

    /**
     * Tapping a new country unchecks the previous one's view and then stores and checks the new
     * one; tapping the selected one again unchecks it and clears the selection. The comparison is
     * by reference, so a different Localization object with the same data counts as a new country.
     */
    private final CountryView.OnCountryClickListener countryClickListener =
            new CountryView.OnCountryClickListener() {
                @Override
                public void onCountryClick(Localization country) {
                    if (selectedCountry != null) {
                        CountryView countryView = countryViews.get(selectedCountry.getVersion());
                        if (countryView != null)
                            countryView.setChecked(false);
                    }

                    if (selectedCountry != country) {
                        selectedCountry = country;
                        CountryView countryView = countryViews.get(country.getVersion());
                        if (countryView != null)
                            countryView.setChecked(true);
                    } else {
                        selectedCountry = null;
                    }

                    binding.logoImage.setVisibility(selectedCountry == null
                            ? View.GONE
                            : View.VISIBLE);
                }
            };

    @Override
    protected void onStart() {
        super.onStart();
        populateCountries();
    }

    protected boolean isNavigationEnabled() {
        return false;
    }

    protected boolean isDrawerEnabled() {
        return false;
    }

    protected boolean isMenuEnabled() {
        return false;
    }

    /**
     * Compares summaries with a Collator for the default locale, so the order follows that
     * language's alphabet rules rather than raw character codes; a collator is fetched for each
     * comparison.
     */
    private static int compareByName(Localization lhs, Localization rhs) {
        Locale locale = Locale.getDefault();
        Collator collator = Collator.getInstance(locale);
        return collator.compare(lhs.getSummary(), rhs.getSummary());
    }

    private void populateCountries() {
        // Clears only the views added to contentLayout; the locale country uses the separate
        // countryView from the layout.
        binding.contentLayout.removeAllViews();

        countryViews = new HashMap<>();

        Localization localization = countryService.getCountryForLocale();
        if (localization.isEnabled()) {
            binding.countryView.setVisibility(View.VISIBLE);
            binding.countryView.setCountry(localization);
            binding.countryView.setOnCountryClickListener(countryClickListener);
            countryViews.put(localization.getVersion(), binding.countryView);
            // The locale country is applied before any choice is made, with false as the second
            // argument, whereas confirmCountry passes true.
            countryService.setCountry(localization, false);
        }

        Comparator<Localization> comparator =
                (lhs, rhs) -> compareByName(lhs, rhs);

        List<Localization> countries = countryService.getCountries();
        countries.sort(comparator);

        Localization lastCountry = countryService.getSavedCountry();
        for (Localization c : countries) {
            // A country with the locale country's version is always left out here, whether or not
            // the locale country itself was shown above.
            if (c.isEnabled() && localization.getVersion() != c.getVersion()) {
                CountryView countryView = new CountryView(this);
                countryView.setCountry(c);
                countryView.setOnCountryClickListener(countryClickListener);
                // The saved country is shown checked, but this does not set selectedCountry, so
                // the confirm view is unchanged until a tap.
                if (lastCountry != null && lastCountry.getVersion() == c.getVersion())
                    countryView.setChecked(true);
                binding.contentLayout.addView(countryView);

                countryViews.put(c.getVersion(), countryView);
            }
        }

        // Restores a selection carried over from before the rebuild; if its version no longer has
        // a view, the selection is dropped and the confirm view hidden.
        if (selectedCountry != null) {
            CountryView selectedView = countryViews.get(selectedCountry.getVersion());
            if (selectedView != null) {
                selectedView.setChecked(true);
            } else {
                selectedCountry = null;
                binding.logoImage.setVisibility(View.GONE);
            }
        }
    }

    private void requestNotificationPermission() {
        // Before TIRAMISU, the runtime request is skipped; 22 is the code checked in
        // onRequestPermissionsResult.
        if (!DeviceStateUtils.hasNotificationPermission(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 22);
            }
        }
    }

    void updateConsent() {
        // The first call starts the session with the country code, user id and stored preference;
        // later calls only update the country.
        if (!userSessionManager.isInitialized()) {
            userSessionManager.init(countryService.getCurrentCountry().getCode(),
                    userIdStore.get(), preferenceStore.get());
        } else {
            userSessionManager.setCountry(countryService.getCurrentCountry().getCode());
        }
    }

    protected void confirmCountry() {
        // The country is set before updateConsent, which reads the current country's code. The
        // stored language code comes from the same findOptionForLanguage lookup that
        // openSocialLink matches chat links against.
        countryService.setCountry(selectedCountry, true);
        countryRepository.set(selectedCountry.findOptionForLanguage().getLanguageCode());
        analyticsTracker.trackAnalyticEvent(OnboardingEvent.CountrySelectionEvent.INSTANCE);
        updateConsent();
        // This activity is not finished when the consent screen starts.
        ConsentPersonalActivity.startWithType(this, 1);
    }
}
