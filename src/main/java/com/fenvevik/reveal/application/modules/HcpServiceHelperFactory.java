/*
 * Supplies an HCPServiceHelper built by ServicesModule.provideHcpServiceHelper from an
 * OkHttpClient, a RemoteConfigService and an AuthenticationService. get() fetches the three values
 * from their providers and hands them to the static method. That method passes them on in the same
 * order and turns a null result into a NullPointerException.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.HCPServiceHelper;
import com.fenvevik.reveal.services.RemoteConfigService;
import okhttp3.OkHttpClient;

public final class HcpServiceHelperFactory implements dagger.internal.Factory<HCPServiceHelper> {
  private final ServicesModule module;

  private final dagger.internal.Provider<OkHttpClient> httpClient;

  private final dagger.internal.Provider<RemoteConfigService> apiClient;

  /**
   * Kept as a provider, so the AuthenticationService is only obtained when get() runs.
   */
  private final dagger.internal.Provider<AuthenticationService> authenticationService;

  public HcpServiceHelperFactory(ServicesModule module, dagger.internal.Provider<OkHttpClient> httpClient,
      dagger.internal.Provider<RemoteConfigService> apiClient,
      dagger.internal.Provider<AuthenticationService> authenticationService) {
    this.module = module;
    this.httpClient = httpClient;
    this.apiClient = apiClient;
    this.authenticationService = authenticationService;
  }

  public static HcpServiceHelperFactory create(ServicesModule module,
      dagger.internal.Provider<OkHttpClient> httpClient, dagger.internal.Provider<RemoteConfigService> apiClient,
      dagger.internal.Provider<AuthenticationService> authenticationService) {
    // Builds a new factory on each call, holding only what it is given.
    return new HcpServiceHelperFactory(module, httpClient, apiClient, authenticationService);
  }

  public static HCPServiceHelper provideHcpServiceHelper(ServicesModule module,
      OkHttpClient httpClient, RemoteConfigService apiClient,
      AuthenticationService authenticationService) {
    // Each argument goes to the module in the position it arrives in, and no checks are made on
    // the arguments here.
    return dagger.internal.Preconditions.checkNotNull(module.provideHcpServiceHelper(httpClient, apiClient, authenticationService));
  }

  @Override
  public HCPServiceHelper get() {
    // All three providers are read on every call, the client first.
    return provideHcpServiceHelper(module, httpClient.get(), apiClient.get(), authenticationService.get());
  }
}
