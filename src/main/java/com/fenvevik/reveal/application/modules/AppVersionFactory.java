/*
 * Wraps CoreModule.provideAppVersion as a Factory: get() and the static provideAppVersion both
 * call the module and reject a null result with an exception.
 */
package com.fenvevik.reveal.application.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the fixed version string from CoreModule.
 */
public final class AppVersionFactory implements Factory<String> {
  private final CoreModule module;

  public AppVersionFactory(CoreModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached, so each call asks the module again.
   */
  @Override
  public String get() {
    return provideAppVersion(module);
  }

  public static AppVersionFactory create(CoreModule module) {
    return new AppVersionFactory(module);
  }

  public static String provideAppVersion(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppVersion());
  }
}
