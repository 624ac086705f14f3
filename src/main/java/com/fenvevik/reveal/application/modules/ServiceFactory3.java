package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ResultSummaryService;

import injection.Factory;
import injection.Preconditions;
import injection.Provider2;
import preferences.BooleanPreference;

/**
 * storeProvider supplies a BooleanPreference. Which preference it is depends on the provider
 * passed to create, not on anything in this class.
 */
public final class ServiceFactory3 implements Factory<ResultSummaryService> {
  private final ServicesModule module;

  private final Provider2<Context> contextProvider;

  private final Provider2<ReadingRangeManager> helperProvider;

  private final Provider2<BooleanPreference> storeProvider;

  private final Provider2<GlucoseUnitFormatter> serviceProvider;

  public ServiceFactory3(
      ServicesModule module,
      Provider2<Context> contextProvider,
      Provider2<ReadingRangeManager> helperProvider,
      Provider2<BooleanPreference> storeProvider,
      Provider2<GlucoseUnitFormatter> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.storeProvider = storeProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ResultSummaryService get() {
    // The four providers are resolved left to right on every call. No instance is kept here.
    return provideService(
        module,
        contextProvider.get(),
        helperProvider.get(),
        storeProvider.get(),
        serviceProvider.get());
  }

  public static ServiceFactory3 create(
      ServicesModule module,
      Provider2<Context> contextProvider,
      Provider2<ReadingRangeManager> helperProvider,
      Provider2<BooleanPreference> storeProvider,
      Provider2<GlucoseUnitFormatter> serviceProvider) {
    // This only stores the providers; none is resolved until get() runs.
    return new ServiceFactory3(module, contextProvider, helperProvider, storeProvider, serviceProvider);
  }

  public static ResultSummaryService provideService(
      ServicesModule instance,
      Context context,
      ReadingRangeManager helper,
      BooleanPreference store,
      GlucoseUnitFormatter service) {
    // Argument order must match the parameters of provideRecordService. A null result fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideRecordService(context, helper, store, service));
  }
}
