/*
 * Assembles the ViewModel returned by ViewModelModule.provideDependentEmancipationViewModel from
 * ten dependencies: six services and helpers, three BooleanPreference values and one
 * StringPreference. Each dependency is held as a provider and resolved only inside get(), which
 * passes all the values to the static provide in a fixed order. provide forwards them to the
 * module in that same order and null-checks the result. Three parameters share the
 * BooleanPreference type, so only their position tells them apart.
 */
package com.fenvevik.reveal.application.modules;

import app.analytics.events.AnalyticsTracker;
import androidx.lifecycle.ViewModel;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.DependentEmancipationService;
import com.fenvevik.reveal.services.GuardianUserService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;
import preferences.StringPreference;

public final class EmancipationViewModelFactory implements Factory<ViewModel> {
    private final Provider<RemoteConfigService> remoteConfigServiceProvider;
    private final Provider<GuardianUserService> guardianUserServiceProvider;
    private final Provider<DependentEmancipationService> dependentEmancipationServiceProvider;
    private final Provider<AuthenticationService> authenticationServiceProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<SymbolResources> symbolResourcesProvider;
    /**
     * First of the three BooleanPreference providers; it feeds the module's seventh argument,
     * booleanPreference.
     */
    private final Provider<BooleanPreference> booleanPreferenceProvider;
    /**
     * Feeds the eighth module argument. All three BooleanPreference providers have the same type,
     * so swapping them in a constructor call still compiles but hands the ViewModel the wrong
     * preferences.
     */
    private final Provider<BooleanPreference> secondBooleanPreferenceProvider;
    private final Provider<StringPreference> stringPreferenceProvider;
    /**
     * Feeds the tenth and last module argument, after the StringPreference, matching the module's
     * parameter list.
     */
    private final Provider<BooleanPreference> thirdBooleanPreferenceProvider;
    private final ViewModelModule viewModelModule;

    /**
     * Only stores the providers; nothing is resolved, so building the factory creates none of the
     * dependencies.
     */
    public EmancipationViewModelFactory(ViewModelModule viewModelModule, Provider<RemoteConfigService> remoteConfigServiceProvider, Provider<GuardianUserService> guardianUserServiceProvider, Provider<DependentEmancipationService> dependentEmancipationServiceProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SymbolResources> symbolResourcesProvider, Provider<BooleanPreference> booleanPreferenceProvider, Provider<BooleanPreference> secondBooleanPreferenceProvider, Provider<StringPreference> stringPreferenceProvider, Provider<BooleanPreference> thirdBooleanPreferenceProvider) {
        this.viewModelModule = viewModelModule;
        this.remoteConfigServiceProvider = remoteConfigServiceProvider;
        this.guardianUserServiceProvider = guardianUserServiceProvider;
        this.dependentEmancipationServiceProvider = dependentEmancipationServiceProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.symbolResourcesProvider = symbolResourcesProvider;
        this.booleanPreferenceProvider = booleanPreferenceProvider;
        this.secondBooleanPreferenceProvider = secondBooleanPreferenceProvider;
        this.stringPreferenceProvider = stringPreferenceProvider;
        this.thirdBooleanPreferenceProvider = thirdBooleanPreferenceProvider;
    }

    /**
     * Static entry point that forwards its eleven arguments unchanged to the constructor, in the
     * same order.
     */
    public static EmancipationViewModelFactory create(ViewModelModule viewModelModule, Provider<RemoteConfigService> remoteConfigServiceProvider, Provider<GuardianUserService> guardianUserServiceProvider, Provider<DependentEmancipationService> dependentEmancipationServiceProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<SymbolResources> symbolResourcesProvider, Provider<BooleanPreference> booleanPreferenceProvider, Provider<BooleanPreference> secondBooleanPreferenceProvider, Provider<StringPreference> stringPreferenceProvider, Provider<BooleanPreference> thirdBooleanPreferenceProvider) {
        return new EmancipationViewModelFactory(viewModelModule, remoteConfigServiceProvider, guardianUserServiceProvider, dependentEmancipationServiceProvider, authenticationServiceProvider, analyticsTrackerProvider, symbolResourcesProvider, booleanPreferenceProvider, secondBooleanPreferenceProvider, stringPreferenceProvider, thirdBooleanPreferenceProvider);
    }

    public static ViewModel provide(ViewModelModule viewModelModule, RemoteConfigService remoteConfigService, GuardianUserService guardianUserService, DependentEmancipationService dependentEmancipationService, AuthenticationService authenticationService, AnalyticsTracker analyticsTracker, SymbolResources symbolResources, BooleanPreference booleanPreference, BooleanPreference secondBooleanPreference, StringPreference stringPreference, BooleanPreference thirdBooleanPreference) {
        // The ten values reach the module in exactly the order received; a null ViewModel causes a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(viewModelModule.provideDependentEmancipationViewModel(remoteConfigService, guardianUserService, dependentEmancipationService, authenticationService, analyticsTracker, symbolResources, booleanPreference, secondBooleanPreference, stringPreference, thirdBooleanPreference));
    }

    @Override
    public ViewModel get() {
        // Java evaluates arguments left to right, so the providers resolve in this order before
        // the module call, and a provider that throws stops construction before the module runs.
        return provide(this.viewModelModule, this.remoteConfigServiceProvider.get(), this.guardianUserServiceProvider.get(), this.dependentEmancipationServiceProvider.get(), this.authenticationServiceProvider.get(), this.analyticsTrackerProvider.get(), this.symbolResourcesProvider.get(), this.booleanPreferenceProvider.get(), this.secondBooleanPreferenceProvider.get(), this.stringPreferenceProvider.get(), this.thirdBooleanPreferenceProvider.get());
    }
}
