/*
 * Dagger factory that supplies the ObjectMapper by calling the stored AppModule and passing the
 * result through a null check.
 */
package com.fenvevik.reveal.application.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs no inputs; the mapper comes from AppModule.provideObjectMapper. RemoteConfigServiceFactory
 * consumes an ObjectMapper.
 */
public final class ObjectMapperFactory implements Factory<ObjectMapper> {
  private final AppModule module;

  public ObjectMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    // No caching here: each get() makes the module build and configure a new ObjectMapper.
    return Preconditions.checkNotNullFromProvides(module.provideObjectMapper());
  }

  public static ObjectMapperFactory create(AppModule module) {
    return new ObjectMapperFactory(module);
  }

  /**
   * Does the same work as get() without needing a factory instance.
   */
  public static ObjectMapper provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideObjectMapper());
  }
}
