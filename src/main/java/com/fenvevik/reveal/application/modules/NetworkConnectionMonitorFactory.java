/*
 * Gives the graph a NetworkConnectionMonitor, built by AppModule.provideSessionManager from a
 * Context and a PubNubService. get() resolves both providers on each call and hands them to the
 * static provideNetworkConnectionMonitor. That method can also be called directly with values that
 * are already resolved.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import chat.pubnub.PubNubService;
import com.fenvevik.reveal.manager.NetworkConnectionMonitor;

/**
 * Supplies a NetworkConnectionMonitor from AppModule.provideSessionManager. The field deviceInfo
 * holds the PubNubService provider.
 */
public final class NetworkConnectionMonitorFactory implements dagger.internal.Factory<NetworkConnectionMonitor> {
  private final AppModule module;

  private final dagger.internal.Provider<Context> context;

  private final dagger.internal.Provider<PubNubService> deviceInfo;

  public NetworkConnectionMonitorFactory(AppModule module, dagger.internal.Provider<Context> context,
      dagger.internal.Provider<PubNubService> deviceInfo) {
    this.module = module;
    this.context = context;
    this.deviceInfo = deviceInfo;
  }

  public static NetworkConnectionMonitorFactory create(AppModule module, dagger.internal.Provider<Context> context,
      dagger.internal.Provider<PubNubService> deviceInfo) {
    return new NetworkConnectionMonitorFactory(module, context, deviceInfo);
  }

  public static NetworkConnectionMonitor provideNetworkConnectionMonitor(AppModule module, Context context,
      PubNubService deviceInfo) {
    // Preconditions.checkNotNull makes a null from provideSessionManager throw
    // NullPointerException before it reaches a caller.
    return dagger.internal.Preconditions.checkNotNull(module.provideSessionManager(context, deviceInfo));
  }

  @Override
  public NetworkConnectionMonitor get() {
    return provideNetworkConnectionMonitor(module, context.get(), deviceInfo.get());
  }
}
