package com.fenvevik.reveal.application.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the same Application that AppModule2 holds.
 */
public final class ApplicationFactory implements Factory<Application> {
  private final AppModule2 module;

  public ApplicationFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationFactory create(AppModule2 module) {
    return new ApplicationFactory(module);
  }

  public static Application provideApplication(AppModule2 instance) {
    // A null Application passed to AppModule2 fails here, on first use rather than at
    // construction.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
