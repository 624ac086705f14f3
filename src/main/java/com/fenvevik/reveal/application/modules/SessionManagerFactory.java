package com.fenvevik.reveal.application.modules;

import android.content.Context;

import chat.ChatService;
import com.fenvevik.reveal.manager.NetworkConnectionMonitor;

/**
 * Supplies a NetworkConnectionMonitor from AppModule.provideSessionManager. The field deviceInfo
 * holds the ChatService provider.
 */
public final class SessionManagerFactory implements dagger.internal.Factory<NetworkConnectionMonitor> {
  private final AppModule module;

  private final dagger.internal.Provider<Context> context;

  private final dagger.internal.Provider<ChatService> deviceInfo;

  public SessionManagerFactory(AppModule module, dagger.internal.Provider<Context> context,
      dagger.internal.Provider<ChatService> deviceInfo) {
    this.module = module;
    this.context = context;
    this.deviceInfo = deviceInfo;
  }

  public static SessionManagerFactory create(AppModule module, dagger.internal.Provider<Context> context,
      dagger.internal.Provider<ChatService> deviceInfo) {
    return new SessionManagerFactory(module, context, deviceInfo);
  }

  public static NetworkConnectionMonitor provideSessionManager(AppModule module, Context context,
      ChatService deviceInfo) {
    return dagger.internal.Preconditions.checkNotNull(module.provideSessionManager(context, deviceInfo));
  }

  @Override
  public NetworkConnectionMonitor get() {
    return provideSessionManager(module, context.get(), deviceInfo.get());
  }
}
