package com.fenvevik.reveal.application.modules;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.services.RemoteConfigService;

/**
 * Supplies the ViewModel built by ViewModelModule.provideAppViewModel. The declared type is the
 * ViewModel base, so callers see only that type.
 */
public final class AppViewModelFactory implements di.Factory<ViewModel> {
  private final ViewModelModule viewModelModule;

  private final di.Provider2<Application> application;

  private final di.Provider2<AnalyticsTracker> networkConfig;

  private final di.Provider2<RemoteConfigService> apiClient;

  private final di.Provider2<preferences.DeviceTypeStore> preferenceStore;

  public AppViewModelFactory(ViewModelModule viewModelModule,
      di.Provider2<Application> application, di.Provider2<AnalyticsTracker> networkConfig,
      di.Provider2<RemoteConfigService> apiClient,
      di.Provider2<preferences.DeviceTypeStore> preferenceStore) {
    this.viewModelModule = viewModelModule;
    this.application = application;
    this.networkConfig = networkConfig;
    this.apiClient = apiClient;
    this.preferenceStore = preferenceStore;
  }

  public static AppViewModelFactory create(ViewModelModule viewModelModule,
      di.Provider2<Application> application, di.Provider2<AnalyticsTracker> networkConfig,
      di.Provider2<RemoteConfigService> apiClient,
      di.Provider2<preferences.DeviceTypeStore> preferenceStore) {
    return new AppViewModelFactory(viewModelModule, application, networkConfig, apiClient, preferenceStore);
  }

  /**
   * Static path for callers holding resolved values; no provider is involved.
   */
  public static ViewModel provideViewModel(ViewModelModule viewModelModule,
      Application application, AnalyticsTracker networkConfig, RemoteConfigService apiClient,
      preferences.DeviceTypeStore preferenceStore) {
    return di.Preconditions.checkNotNull(viewModelModule.provideAppViewModel(application, networkConfig, apiClient, preferenceStore));
  }

  @Override
  public ViewModel get() {
    return provideViewModel(viewModelModule, application.get(), networkConfig.get(), apiClient.get(), preferenceStore.get());
  }
}
