/*
 * Wraps AppModule.provideAnalyticsSink as a Dagger factory that holds only the module. get()
 * delegates to the static proxy, which calls the module and null-checks its result.
 */
package com.fenvevik.reveal.application.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.jdeferred.impl.DefaultDeferredManager;

/**
 * No providers are needed because provideAnalyticsSink takes no arguments. Each get() yields a new
 * DefaultDeferredManager.
 */
public final class DeferredManagerFactory implements Factory<DefaultDeferredManager> {
  private final AppModule module;

  public DeferredManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DefaultDeferredManager get() {
    return proxyProvideAnalyticsSink(module);
  }

  public static DeferredManagerFactory create(AppModule module) {
    return new DeferredManagerFactory(module);
  }

  public static DefaultDeferredManager proxyProvideAnalyticsSink(AppModule instance) {
    // A null from provideAnalyticsSink throws NullPointerException here instead of reaching
    // whatever is being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsSink());
  }
}
