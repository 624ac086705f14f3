/*
 * Produces a RecentFoodsStore by handing a Context and an ExecutorService to
 * AppModule.provideSyncService. get() resolves both providers and calls the static
 * provideContextService, which rejects a null result, and each call runs the module again.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.RecentFoodsStore;

import java.util.concurrent.ExecutorService;

public final class ContextServiceProvider implements dagger.internal.Factory<RecentFoodsStore> {
  private final AppModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * The executor is passed through untouched as the module's second argument.
   */
  private final dagger.internal.Provider<ExecutorService> executorProvider;

  public ContextServiceProvider(AppModule module, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<ExecutorService> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  public static ContextServiceProvider create(AppModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<ExecutorService> executorProvider) {
    return new ContextServiceProvider(module, contextProvider, executorProvider);
  }

  /**
   * Can be called directly by code that holds both inputs; a null from provideSyncService throws
   * NullPointerException.
   */
  public static RecentFoodsStore provideContextService(AppModule module, Context context,
      ExecutorService executorService) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSyncService(context, executorService));
  }

  @Override
  public RecentFoodsStore get() {
    // contextProvider is resolved before executorProvider, and a throw from either means the
    // module is not called.
    return provideContextService(module, contextProvider.get(), executorProvider.get());
  }
}
