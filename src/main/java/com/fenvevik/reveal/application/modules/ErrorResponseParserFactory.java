/*
 * Turns an ObjectMapper into an ErrorResponseParser on demand: get() takes a mapper from its
 * provider and hands it, with the stored AppModule, to the static provideErrorResponseParser. That
 * method calls provideJsonService, so search by that module method name when tracing this binding.
 */
package com.fenvevik.reveal.application.modules;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fenvevik.reveal.services.ErrorResponseParser;

/**
 * Supplies an ErrorResponseParser, built by AppModule.provideJsonService from a Jackson
 * ObjectMapper.
 */
public final class ErrorResponseParserFactory implements dagger.internal.Factory<ErrorResponseParser> {
  private final AppModule module;

  private final dagger.internal.Provider<ObjectMapper> objectMapper;

  public ErrorResponseParserFactory(AppModule module, dagger.internal.Provider<ObjectMapper> objectMapper) {
    this.module = module;
    this.objectMapper = objectMapper;
  }

  public static ErrorResponseParserFactory create(AppModule module,
      dagger.internal.Provider<ObjectMapper> objectMapper) {
    return new ErrorResponseParserFactory(module, objectMapper);
  }

  public static ErrorResponseParser provideErrorResponseParser(AppModule module,
      ObjectMapper objectMapper) {
    // checkNotNull throws NullPointerException when provideJsonService returns null, so get()
    // never yields null.
    return dagger.internal.Preconditions.checkNotNull(module.provideJsonService(objectMapper));
  }

  @Override
  public ErrorResponseParser get() {
    return provideErrorResponseParser(module, objectMapper.get());
  }
}
