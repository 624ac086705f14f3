package com.fenvevik.reveal.application.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import deferred.CombinedObservable;

/**
 * No providers are needed because provideAnalyticsSink takes no arguments. Each get() yields a new
 * CombinedObservable.
 */
public final class ObjectMapperFactory implements Factory<CombinedObservable> {
  private final AppModule module;

  public ObjectMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CombinedObservable get() {
    return proxyProvideAnalyticsSink(module);
  }

  public static ObjectMapperFactory create(AppModule module) {
    return new ObjectMapperFactory(module);
  }

  public static CombinedObservable proxyProvideAnalyticsSink(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSink());
  }
}
