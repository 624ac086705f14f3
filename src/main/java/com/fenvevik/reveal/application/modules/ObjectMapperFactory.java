package com.fenvevik.reveal.application.modules;

import U5.c_2;
import U5.e_2;

import settings.AppPreferences;

/**
 * No providers are needed because provideAnalyticsSink takes no arguments. Each get() yields a new
 * CombinedObservable.
 */
public final class ObjectMapperFactory implements c_2<AppPreferences> {
  private final AppModule module;

  public ObjectMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    return proxyProvideAnalyticsSink(module);
  }

  public static ObjectMapperFactory create(AppModule module) {
    return new ObjectMapperFactory(module);
  }

  public static AppPreferences proxyProvideAnalyticsSink(AppModule instance) {
    return e_2.d(instance.provideAnalyticsSink());
  }
}
