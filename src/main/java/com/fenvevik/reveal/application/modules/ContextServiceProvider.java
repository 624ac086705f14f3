package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.RecentFoodsStore;

import java.util.concurrent.ExecutorService;

/**
 * Yields the RecentFoodsStore from AppModule.provideSyncService(context, executor). Both providers
 * are resolved on every get(), so the module receives whatever they return at that moment.
 */
public final class ContextServiceProvider implements U5.c_2<RecentFoodsStore> {
  private final AppModule module;

  private final U5.f_2<Context> contextProvider;

  private final U5.f_2<ExecutorService> executorProvider;

  public ContextServiceProvider(AppModule module, U5.f_2<Context> contextProvider,
      U5.f_2<ExecutorService> executorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  public static ContextServiceProvider create(AppModule module,
      U5.f_2<Context> contextProvider, U5.f_2<ExecutorService> executorProvider) {
    return new ContextServiceProvider(module, contextProvider, executorProvider);
  }

  public static RecentFoodsStore provideContextService(AppModule module, Context context,
      ExecutorService executorService) {
    return U5.e_2.d(module.provideSyncService(context, executorService));
  }

  @Override
  public RecentFoodsStore get() {
    return provideContextService(module, contextProvider.get(), executorProvider.get());
  }
}
