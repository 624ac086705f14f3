/*
 * Supplies a OneTouchDeviceManager by passing a Context from its provider to
 * ServicesModule.provideOneTouchDeviceManager and rejecting a null result with an exception.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeviceManagerFactory implements Factory<OneTouchDeviceManager> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public DeviceManagerFactory(ServicesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OneTouchDeviceManager get() {
    // The Context provider is read on every call, so each get() hands the module whatever that
    // provider yields at that moment.
    return provideDeviceManager(module, contextProvider.get());
  }

  public static DeviceManagerFactory create(
      ServicesModule module, Provider<Context> contextProvider) {
    return new DeviceManagerFactory(module, contextProvider);
  }

  public static OneTouchDeviceManager provideDeviceManager(
      ServicesModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // path never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideOneTouchDeviceManager(context));
  }
}
