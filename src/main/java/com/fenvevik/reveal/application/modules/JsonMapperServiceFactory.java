package com.fenvevik.reveal.application.modules;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.services.ErrorResponseParser;

/**
 * Supplies an ErrorResponseParser, built by AppModule.provideJsonMapperService from a Jackson
 * ObjectMapper.
 */
public final class JsonMapperServiceFactory implements di.Factory<ErrorResponseParser> {
  private final AppModule module;

  private final di.Provider2<ObjectMapper> objectMapper;

  public JsonMapperServiceFactory(AppModule module, di.Provider2<ObjectMapper> objectMapper) {
    this.module = module;
    this.objectMapper = objectMapper;
  }

  public static JsonMapperServiceFactory create(AppModule module,
      di.Provider2<ObjectMapper> objectMapper) {
    return new JsonMapperServiceFactory(module, objectMapper);
  }

  public static ErrorResponseParser provideJsonMapperService(AppModule module,
      ObjectMapper objectMapper) {
    return di.Preconditions.checkNotNull(module.provideJsonMapperService(objectMapper));
  }

  @Override
  public ErrorResponseParser get() {
    return provideJsonMapperService(module, objectMapper.get());
  }
}
