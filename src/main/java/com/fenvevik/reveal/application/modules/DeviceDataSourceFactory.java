/*
 * Supplies a DeviceDataSource by taking a Context from its provider and passing it to
 * ServicesModule.provideNotificationHelper, whose result is typed as DeviceDataSource.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import app.clinicdata.DeviceDataSource;

public final class DeviceDataSourceFactory implements dagger.internal.Factory<DeviceDataSource> {
  private final ServicesModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  public DeviceDataSourceFactory(ServicesModule module, dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceDataSource get() {
    // The Context provider is asked on every call, so each get() may yield a new DeviceDataSource
    // if the module builds one per call.
    return proxyProvide(module, contextProvider.get());
  }

  public static DeviceDataSourceFactory create(ServicesModule module,
      dagger.internal.Provider<Context> contextProvider) {
    return new DeviceDataSourceFactory(module, contextProvider);
  }

  public static DeviceDataSource proxyProvide(ServicesModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotificationHelper(context));
  }
}
