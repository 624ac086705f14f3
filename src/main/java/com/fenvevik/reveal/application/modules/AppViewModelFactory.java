/*
 * Builds one ViewModel on demand by taking an Application, an AnalyticsTracker, a
 * RemoteConfigService and a StringPreference from their providers and handing them to
 * ViewModelModule.provideStringSettingsViewModel. The instance get() path and the static
 * provideViewModel path both end in the same call, so both apply the same non-null check. Nothing
 * is kept between calls except the module and the four providers set at construction.
 */
package com.fenvevik.reveal.application.modules;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.services.RemoteConfigService;

/**
 * Supplies the ViewModel built by ViewModelModule.provideStringSettingsViewModel. The declared type is the
 * ViewModel base, so callers see only that type.
 */
public final class AppViewModelFactory implements dagger.internal.Factory<ViewModel> {
  private final ViewModelModule viewModelModule;

  private final dagger.internal.Provider<Application> application;

  /**
   * Held as a provider rather than a value, so the tracker is only fetched when get() runs.
   */
  private final dagger.internal.Provider<AnalyticsTracker> networkConfig;

  private final dagger.internal.Provider<RemoteConfigService> apiClient;

  private final dagger.internal.Provider<preferences.StringPreference> preferenceStore;

  public AppViewModelFactory(ViewModelModule viewModelModule,
      dagger.internal.Provider<Application> application, dagger.internal.Provider<AnalyticsTracker> networkConfig,
      dagger.internal.Provider<RemoteConfigService> apiClient,
      dagger.internal.Provider<preferences.StringPreference> preferenceStore) {
    this.viewModelModule = viewModelModule;
    this.application = application;
    this.networkConfig = networkConfig;
    this.apiClient = apiClient;
    this.preferenceStore = preferenceStore;
  }

  public static AppViewModelFactory create(ViewModelModule viewModelModule,
      dagger.internal.Provider<Application> application, dagger.internal.Provider<AnalyticsTracker> networkConfig,
      dagger.internal.Provider<RemoteConfigService> apiClient,
      dagger.internal.Provider<preferences.StringPreference> preferenceStore) {
    // Does the same as the constructor and gives callers a static entry point.
    return new AppViewModelFactory(viewModelModule, application, networkConfig, apiClient, preferenceStore);
  }

  public static ViewModel provideViewModel(ViewModelModule viewModelModule,
      Application application, AnalyticsTracker networkConfig, RemoteConfigService apiClient,
      preferences.StringPreference preferenceStore) {
    // checkNotNull throws NullPointerException if the module method returns null, so neither path
    // can hand out a null ViewModel.
    return dagger.internal.Preconditions.checkNotNull(viewModelModule.provideStringSettingsViewModel(application, networkConfig, apiClient, preferenceStore));
  }

  @Override
  public ViewModel get() {
    // Each call reads all four providers again, in the module method's parameter order. Whether
    // that yields new objects depends on how those providers are bound.
    return provideViewModel(viewModelModule, application.get(), networkConfig.get(), apiClient.get(), preferenceStore.get());
  }
}
