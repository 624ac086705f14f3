package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;

import injection.Factory;
import injection.Preconditions;
import injection.Provider2;

/**
 * Builds OneTouchDeviceManager from a Context only.
 */
public final class DeviceManagerFactory implements Factory<OneTouchDeviceManager> {
  private final ServicesModule module;

  private final Provider2<Context> contextProvider;

  public DeviceManagerFactory(ServicesModule module, Provider2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OneTouchDeviceManager get() {
    // The Context is fetched and the module called on every get(); nothing is cached here.
    return provideDeviceManager(module, contextProvider.get());
  }

  public static DeviceManagerFactory create(
      ServicesModule module, Provider2<Context> contextProvider) {
    return new DeviceManagerFactory(module, contextProvider);
  }

  public static OneTouchDeviceManager provideDeviceManager(
      ServicesModule instance, Context context) {
    // A null from provideOneTouchDeviceManager fails here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideOneTouchDeviceManager(context));
  }
}
