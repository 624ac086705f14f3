/*
 * Hands out the ExecutorService that AppModule.provideExecutorService builds. There are no other
 * inputs, so get() and the static provide differ only in where the module comes from.
 */
package com.fenvevik.reveal.application.modules;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorServiceFactory implements Factory<ExecutorService> {
  private final AppModule module;

  public ExecutorServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    return Preconditions.checkNotNullFromProvides(module.provideExecutorService());
  }

  public static ExecutorServiceFactory create(AppModule module) {
    return new ExecutorServiceFactory(module);
  }

  public static ExecutorService provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideExecutorService());
  }
}
