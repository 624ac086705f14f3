/*
 * Produces a ResultSummaryService by collecting a Context, a ReadingRangeManager, a
 * BooleanPreference and a GlucoseUnitFormatter from providers and passing them to
 * ServicesModule.provideRecordService. The ReadingRangeManager arrives through a provider, so
 * whatever work that provider does to supply one happens inside this factory's get(). Apart from
 * the module and the four providers, nothing is stored.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ResultSummaryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class ResultSummaryServiceFactory implements Factory<ResultSummaryService> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ReadingRangeManager> helperProvider;

  private final Provider<BooleanPreference> storeProvider;

  private final Provider<GlucoseUnitFormatter> serviceProvider;

  public ResultSummaryServiceFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<ReadingRangeManager> helperProvider,
      Provider<BooleanPreference> storeProvider,
      Provider<GlucoseUnitFormatter> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ResultSummaryService get() {
    // helperProvider.get() runs after contextProvider.get() and before the other two, so a failure
    // while supplying the range manager stops the call before storeProvider or serviceProvider is
    // touched.
    return provideService(
        module,
        contextProvider.get(),
        helperProvider.get(),
        storeProvider.get(),
        serviceProvider.get());
  }

  public static ResultSummaryServiceFactory create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<ReadingRangeManager> helperProvider,
      Provider<BooleanPreference> storeProvider,
      Provider<GlucoseUnitFormatter> serviceProvider) {
    return new ResultSummaryServiceFactory(module, contextProvider, helperProvider, storeProvider, serviceProvider);
  }

  public static ResultSummaryService provideService(
      ServicesModule instance,
      Context context,
      ReadingRangeManager helper,
      BooleanPreference store,
      GlucoseUnitFormatter service) {
    // A null from provideRecordService becomes a NullPointerException here, so this path never
    // yields a null ResultSummaryService.
    return Preconditions.checkNotNullFromProvides(instance.provideRecordService(context, helper, store, service));
  }
}
