package com.fenvevik.reveal.application.modules;

import android.content.Context;

import chat.ChatService;
import com.fenvevik.reveal.manager.NetworkConnectionMonitor;

/**
 * Supplies a NetworkConnectionMonitor from AppModule.provideSessionManager. The field deviceInfo
 * holds the ChatService provider.
 */
public final class SessionManagerFactory implements di.Factory<NetworkConnectionMonitor> {
  private final AppModule module;

  private final di.Provider2<Context> context;

  private final di.Provider2<ChatService> deviceInfo;

  public SessionManagerFactory(AppModule module, di.Provider2<Context> context,
      di.Provider2<ChatService> deviceInfo) {
    this.module = module;
    this.context = context;
    this.deviceInfo = deviceInfo;
  }

  public static SessionManagerFactory create(AppModule module, di.Provider2<Context> context,
      di.Provider2<ChatService> deviceInfo) {
    return new SessionManagerFactory(module, context, deviceInfo);
  }

  public static NetworkConnectionMonitor provideSessionManager(AppModule module, Context context,
      ChatService deviceInfo) {
    return di.Preconditions.checkNotNull(module.provideSessionManager(context, deviceInfo));
  }

  @Override
  public NetworkConnectionMonitor get() {
    return provideSessionManager(module, context.get(), deviceInfo.get());
  }
}
