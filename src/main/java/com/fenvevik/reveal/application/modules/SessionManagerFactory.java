package com.fenvevik.reveal.application.modules;

import android.content.Context;

import chat.pubnub.PubNubService;
import com.fenvevik.reveal.manager.NetworkConnectionMonitor;

/**
 * Supplies a NetworkConnectionMonitor from AppModule.provideSessionManager. The field deviceInfo
 * holds the PubNubService provider.
 */
public final class SessionManagerFactory implements dagger.internal.Factory<NetworkConnectionMonitor> {
  private final AppModule module;

  private final dagger.internal.Provider<Context> context;

  private final dagger.internal.Provider<PubNubService> deviceInfo;

  public SessionManagerFactory(AppModule module, dagger.internal.Provider<Context> context,
      dagger.internal.Provider<PubNubService> deviceInfo) {
    this.module = module;
    this.context = context;
    this.deviceInfo = deviceInfo;
  }

  public static SessionManagerFactory create(AppModule module, dagger.internal.Provider<Context> context,
      dagger.internal.Provider<PubNubService> deviceInfo) {
    return new SessionManagerFactory(module, context, deviceInfo);
  }

  public static NetworkConnectionMonitor provideSessionManager(AppModule module, Context context,
      PubNubService deviceInfo) {
    return dagger.internal.Preconditions.checkNotNull(module.provideSessionManager(context, deviceInfo));
  }

  @Override
  public NetworkConnectionMonitor get() {
    return provideSessionManager(module, context.get(), deviceInfo.get());
  }
}
