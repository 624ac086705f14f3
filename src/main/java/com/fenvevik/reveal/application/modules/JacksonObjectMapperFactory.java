package com.fenvevik.reveal.application.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs no inputs; the mapper comes from AppModule.provideObjectMapper. ServiceBinderFactory
 * consumes an ObjectMapper.
 */
public final class JacksonObjectMapperFactory implements Factory<ObjectMapper> {
  private final AppModule module;

  public JacksonObjectMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // The module is asked again on each call.
    return Preconditions.checkNotNullFromProvides(module.provideObjectMapper());
  }

  public static JacksonObjectMapperFactory create(AppModule module) {
    return new JacksonObjectMapperFactory(module);
  }

  public static ObjectMapper provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideObjectMapper());
  }
}
