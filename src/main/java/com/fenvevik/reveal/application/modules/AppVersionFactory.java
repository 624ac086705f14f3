package com.fenvevik.reveal.application.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the fixed version string from AppModule2.
 */
public final class AppVersionFactory implements Factory<String> {
  private final AppModule2 module;

  public AppVersionFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAppVersion(module);
  }

  public static AppVersionFactory create(AppModule2 module) {
    return new AppVersionFactory(module);
  }

  public static String provideAppVersion(AppModule2 instance) {
    // A null from the module fails here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersion());
  }
}
