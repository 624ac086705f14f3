/*
 * Constructs the ViewModel from ViewModelModule.provideChangePasswordViewModel using three
 * services, two BooleanPreference values and an AnalyticsTracker. All six dependencies are kept as
 * providers and resolved inside get(), which passes them to the static provide in the module's
 * parameter order. provide then makes the module call and null-checks the result.
 */
package com.fenvevik.reveal.application.modules;

import app.analytics.events.AnalyticsTracker;
import androidx.lifecycle.ViewModel;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.ChangePasswordService;
import com.fenvevik.reveal.services.GuardianLoginService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class LoginViewModelFactory implements Factory<ViewModel> {
    private final Provider<ChangePasswordService> changePasswordServiceProvider;
    private final Provider<GuardianLoginService> guardianLoginServiceProvider;
    private final Provider<AuthenticationService> authenticationServiceProvider;
    /**
     * First BooleanPreference, passed as the module's fourth argument.
     */
    private final Provider<BooleanPreference> booleanPreferenceProvider;
    /**
     * Second BooleanPreference, passed as the fifth argument. Both providers share a type, so
     * exchanging them at construction still compiles but swaps which preference the ViewModel
     * receives.
     */
    private final Provider<BooleanPreference> secondBooleanPreferenceProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final ViewModelModule viewModelModule;

    /**
     * Stores providers only, so no service is created until get() runs.
     */
    public LoginViewModelFactory(ViewModelModule viewModelModule, Provider<ChangePasswordService> changePasswordServiceProvider, Provider<GuardianLoginService> guardianLoginServiceProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<BooleanPreference> booleanPreferenceProvider, Provider<BooleanPreference> secondBooleanPreferenceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.viewModelModule = viewModelModule;
        this.changePasswordServiceProvider = changePasswordServiceProvider;
        this.guardianLoginServiceProvider = guardianLoginServiceProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.booleanPreferenceProvider = booleanPreferenceProvider;
        this.secondBooleanPreferenceProvider = secondBooleanPreferenceProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Forwards its seven arguments unchanged to the constructor, in the same order.
     */
    public static LoginViewModelFactory create(ViewModelModule viewModelModule, Provider<ChangePasswordService> changePasswordServiceProvider, Provider<GuardianLoginService> guardianLoginServiceProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<BooleanPreference> booleanPreferenceProvider, Provider<BooleanPreference> secondBooleanPreferenceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new LoginViewModelFactory(viewModelModule, changePasswordServiceProvider, guardianLoginServiceProvider, authenticationServiceProvider, booleanPreferenceProvider, secondBooleanPreferenceProvider, analyticsTrackerProvider);
    }

    public static ViewModel provide(ViewModelModule viewModelModule, ChangePasswordService changePasswordService, GuardianLoginService guardianLoginService, AuthenticationService authenticationService, BooleanPreference booleanPreference, BooleanPreference secondBooleanPreference, AnalyticsTracker analyticsTracker) {
        // The arguments go to the module unchanged and in order; a null ViewModel results in a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(viewModelModule.provideChangePasswordViewModel(changePasswordService, guardianLoginService, authenticationService, booleanPreference, secondBooleanPreference, analyticsTracker));
    }

    @Override
    public ViewModel get() {
        // Arguments are evaluated left to right, so the providers resolve in this order, and one
        // that throws stops the call before the module runs.
        return provide(this.viewModelModule, this.changePasswordServiceProvider.get(), this.guardianLoginServiceProvider.get(), this.authenticationServiceProvider.get(), this.booleanPreferenceProvider.get(), this.secondBooleanPreferenceProvider.get(), this.analyticsTrackerProvider.get());
    }
}
