package com.fenvevik.reveal.application.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs no inputs; the mapper comes from AppModule.provideObjectMapper. ServiceBinderFactory
 * consumes an ObjectMapper.
 */
public final class ObjectMapperFactory2 implements Factory<ObjectMapper> {
  private final AppModule module;

  public ObjectMapperFactory2(AppModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // The module is asked again on each call.
    return Preconditions.checkNotNullFromProvides(module.provideObjectMapper());
  }

  public static ObjectMapperFactory2 create(AppModule module) {
    return new ObjectMapperFactory2(module);
  }

  public static ObjectMapper provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideObjectMapper());
  }
}
