/*
 * Builds the ViewModel returned by ViewModelModule.provideUserProfileViewModel from seven
 * dependencies: an analytics tracker, three services, a LongPreference, a BooleanPreference and
 * SecurePreferences. The providers are stored at construction and resolved in get(), which passes
 * the values to the static provide. provide forwards them in the same order and null-checks the
 * result.
 */
package com.fenvevik.reveal.application.modules;

import app.analytics.events.AnalyticsTracker;
import androidx.lifecycle.ViewModel;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.UpdateUserProfileService;
import com.fenvevik.reveal.utils.SecurePreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;
import preferences.LongPreference;

public final class ProfileViewModelFactory implements Factory<ViewModel> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<AuthenticationService> authenticationServiceProvider;
    private final Provider<RemoteConfigService> remoteConfigServiceProvider;
    private final Provider<UpdateUserProfileService> updateUserProfileServiceProvider;
    /**
     * The only LongPreference input; which preference it is depends on how this provider is bound.
     */
    private final Provider<LongPreference> longPreferenceProvider;
    private final Provider<BooleanPreference> booleanPreferenceProvider;
    /**
     * SecurePreferences is supplied separately from the plain preference objects and goes in as
     * the last module argument.
     */
    private final Provider<SecurePreferences> securePreferencesProvider;
    private final ViewModelModule viewModelModule;

    /**
     * Only assigns the providers; no dependency is resolved here.
     */
    public ProfileViewModelFactory(ViewModelModule viewModelModule, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<RemoteConfigService> remoteConfigServiceProvider, Provider<UpdateUserProfileService> updateUserProfileServiceProvider, Provider<LongPreference> longPreferenceProvider, Provider<BooleanPreference> booleanPreferenceProvider, Provider<SecurePreferences> securePreferencesProvider) {
        this.viewModelModule = viewModelModule;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.remoteConfigServiceProvider = remoteConfigServiceProvider;
        this.updateUserProfileServiceProvider = updateUserProfileServiceProvider;
        this.longPreferenceProvider = longPreferenceProvider;
        this.booleanPreferenceProvider = booleanPreferenceProvider;
        this.securePreferencesProvider = securePreferencesProvider;
    }

    /**
     * Forwards its eight arguments unchanged to the constructor, in the same order.
     */
    public static ProfileViewModelFactory create(ViewModelModule viewModelModule, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<RemoteConfigService> remoteConfigServiceProvider, Provider<UpdateUserProfileService> updateUserProfileServiceProvider, Provider<LongPreference> longPreferenceProvider, Provider<BooleanPreference> booleanPreferenceProvider, Provider<SecurePreferences> securePreferencesProvider) {
        return new ProfileViewModelFactory(viewModelModule, analyticsTrackerProvider, authenticationServiceProvider, remoteConfigServiceProvider, updateUserProfileServiceProvider, longPreferenceProvider, booleanPreferenceProvider, securePreferencesProvider);
    }

    public static ViewModel provide(ViewModelModule viewModelModule, AnalyticsTracker analyticsTracker, AuthenticationService authenticationService, RemoteConfigService remoteConfigService, UpdateUserProfileService updateUserProfileService, LongPreference longPreference, BooleanPreference booleanPreference, SecurePreferences securePreferences) {
        // All seven values are forwarded in the order received; a null return triggers a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(viewModelModule.provideUserProfileViewModel(analyticsTracker, authenticationService, remoteConfigService, updateUserProfileService, longPreference, booleanPreference, securePreferences));
    }

    @Override
    public ViewModel get() {
        // The providers are called left to right in this order before the module method runs; if
        // any of them throws, no ViewModel is built.
        return provide(this.viewModelModule, this.analyticsTrackerProvider.get(), this.authenticationServiceProvider.get(), this.remoteConfigServiceProvider.get(), this.updateUserProfileServiceProvider.get(), this.longPreferenceProvider.get(), this.booleanPreferenceProvider.get(), this.securePreferencesProvider.get());
    }
}
