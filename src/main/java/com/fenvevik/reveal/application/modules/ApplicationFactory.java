package com.fenvevik.reveal.application.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the same Application that CoreModule holds.
 */
public final class ApplicationFactory implements Factory<Application> {
  private final CoreModule module;

  public ApplicationFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationFactory create(CoreModule module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(CoreModule instance) {
    // A null Application passed to CoreModule fails here, on first use rather than at
    // construction.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
