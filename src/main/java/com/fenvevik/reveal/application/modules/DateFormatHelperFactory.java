/*
 * Wraps AppModule.provideStore. get() takes a Context from the stored provider and hands it to
 * proxyProvideStore, which calls the module and null-checks the result.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.DateFormatHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory over AppModule.provideStore. Each get() builds a new DateFormatHelper, because
 * provideStore always calls the constructor and this class keeps no instance.
 */
public final class DateFormatHelperFactory implements Factory<DateFormatHelper> {
  private final AppModule module;

  /**
   * Read on every get(), not at construction.
   */
  private final Provider<Context> contextProvider;

  public DateFormatHelperFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateFormatHelper get() {
    // Reaches the module through the static method, so both paths share the same null check.
    return proxyProvideStore(module, contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static DateFormatHelperFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new DateFormatHelperFactory(module, contextProvider);
  }

  public static DateFormatHelper proxyProvideStore(AppModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if provideStore returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStore(context));
  }
}
