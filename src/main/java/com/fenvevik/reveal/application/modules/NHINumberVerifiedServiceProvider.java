/*
 * Creates an NHINumberVerifiedService from an HTTP client, a RemoteConfigService, an
 * AuthenticationService and a Context through ServicesModule.provideNhiNumberVerifiedService.
 * get() fetches all four from their providers and passes them to the static provide method. That
 * method throws on a null result, and because nothing is stored, each get() runs the module again.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.nhiService.NHINumberVerifiedService;

public final class NHINumberVerifiedServiceProvider implements dagger.internal.Factory<NHINumberVerifiedService> {
  private final ServicesModule module;

  private final dagger.internal.Provider<okhttp3.OkHttpClient> clientProvider;

  /**
   * Provides the RemoteConfigService that the module receives as accountService, its second
   * argument.
   */
  private final dagger.internal.Provider<RemoteConfigService> accountServiceProvider;

  /**
   * Provides the third module argument, resolved after the client and the remote config service.
   */
  private final dagger.internal.Provider<AuthenticationService> authenticationProvider;

  /**
   * The Context comes last, and it is fetched only if the three earlier providers succeed.
   */
  private final dagger.internal.Provider<Context> contextProvider;

  public NHINumberVerifiedServiceProvider(ServicesModule module,
      dagger.internal.Provider<okhttp3.OkHttpClient> clientProvider,
      dagger.internal.Provider<RemoteConfigService> accountServiceProvider,
      dagger.internal.Provider<AuthenticationService> authenticationProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.authenticationProvider = authenticationProvider;
    this.contextProvider = contextProvider;
  }

  public static NHINumberVerifiedServiceProvider create(ServicesModule module,
      dagger.internal.Provider<okhttp3.OkHttpClient> clientProvider,
      dagger.internal.Provider<RemoteConfigService> accountServiceProvider,
      dagger.internal.Provider<AuthenticationService> authenticationProvider,
      dagger.internal.Provider<Context> contextProvider) {
    return new NHINumberVerifiedServiceProvider(module, clientProvider, accountServiceProvider, authenticationProvider, contextProvider);
  }

  /**
   * The four parameters have distinct types, so reordering them breaks compilation rather than
   * silently swapping values; a null from provideNhiNumberVerifiedService becomes
   * NullPointerException.
   */
  public static NHINumberVerifiedService provideNHINumberVerifiedService(ServicesModule module,
      okhttp3.OkHttpClient client, RemoteConfigService accountService,
      AuthenticationService authenticationService, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNhiNumberVerifiedService(client, accountService, authenticationService, context));
  }

  @Override
  public NHINumberVerifiedService get() {
    // Providers are resolved left to right, and a failure in any of them stops the remaining
    // lookups and the module call.
    return provideNHINumberVerifiedService(module, clientProvider.get(), accountServiceProvider.get(), authenticationProvider.get(), contextProvider.get());
  }
}
