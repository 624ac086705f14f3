package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.HCPServiceHelper;
import com.fenvevik.reveal.services.RemoteConfigService;
import okhttp3.OkHttpClient;

/**
 * Supplies an HCPServiceHelper built from an OkHttpClient, a RemoteConfigService and an
 * AuthenticationService. The field apiClient holds the RemoteConfigService provider.
 */
public final class HcpServiceHelperFactory implements di.Factory<HCPServiceHelper> {
  private final ServicesModule module;

  private final di.Provider2<OkHttpClient> httpClient;

  private final di.Provider2<RemoteConfigService> apiClient;

  private final di.Provider2<AuthenticationService> authenticationService;

  public HcpServiceHelperFactory(ServicesModule module, di.Provider2<OkHttpClient> httpClient,
      di.Provider2<RemoteConfigService> apiClient,
      di.Provider2<AuthenticationService> authenticationService) {
    this.module = module;
    this.httpClient = httpClient;
    this.apiClient = apiClient;
    this.authenticationService = authenticationService;
  }

  public static HcpServiceHelperFactory create(ServicesModule module,
      di.Provider2<OkHttpClient> httpClient, di.Provider2<RemoteConfigService> apiClient,
      di.Provider2<AuthenticationService> authenticationService) {
    return new HcpServiceHelperFactory(module, httpClient, apiClient, authenticationService);
  }

  /**
   * Static path taking resolved values; no provider is called here.
   */
  public static HCPServiceHelper provideHcpServiceHelper(ServicesModule module,
      OkHttpClient httpClient, RemoteConfigService apiClient,
      AuthenticationService authenticationService) {
    return di.Preconditions.checkNotNull(module.provideHcpServiceHelper(httpClient, apiClient, authenticationService));
  }

  @Override
  public HCPServiceHelper get() {
    return provideHcpServiceHelper(module, httpClient.get(), apiClient.get(), authenticationService.get());
  }
}
