/*
 * Produces a ReadingListLoader by resolving five providers and passing their values to
 * ServicesModule.provideSessionStore. get() reads all of them again on each call and hands them to
 * the static provideReadingListLoader, which makes the module call and rejects a null result. The
 * field names reportRepository, reportWriter, cache and eventTracker do not describe what they
 * hold, so rely on the generic types when rewiring.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingListLoader;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ResultSummaryService;

/**
 * Supplies a ReadingListLoader from ServicesModule.provideSessionStore, using a Context, a
 * ResultSummaryService, a ReadingRangeManager, one BooleanPreference and a GlucoseUnitFormatter.
 */
public final class ReadingListLoaderFactory implements dagger.internal.Factory<ReadingListLoader> {
  private final ServicesModule module;

  private final dagger.internal.Provider<Context> context;

  /**
   * Supplies the ResultSummaryService, whatever the field name suggests.
   */
  private final dagger.internal.Provider<ResultSummaryService> reportRepository;

  private final dagger.internal.Provider<ReadingRangeManager> reportWriter;

  /**
   * The only BooleanPreference here, so unlike the larger factories it cannot be swapped with
   * another argument of the same type.
   */
  private final dagger.internal.Provider<preferences.BooleanPreference> cache;

  /**
   * Despite its name this provides the GlucoseUnitFormatter, which is passed last to
   * provideSessionStore.
   */
  private final dagger.internal.Provider<GlucoseUnitFormatter> eventTracker;

  public ReadingListLoaderFactory(ServicesModule module, dagger.internal.Provider<Context> context,
      dagger.internal.Provider<ResultSummaryService> reportRepository,
      dagger.internal.Provider<ReadingRangeManager> reportWriter, dagger.internal.Provider<preferences.BooleanPreference> cache,
      dagger.internal.Provider<GlucoseUnitFormatter> eventTracker) {
    this.module = module;
    this.context = context;
    this.reportRepository = reportRepository;
    this.reportWriter = reportWriter;
    this.cache = cache;
    this.eventTracker = eventTracker;
  }

  public static ReadingListLoaderFactory create(ServicesModule module, dagger.internal.Provider<Context> context,
      dagger.internal.Provider<ResultSummaryService> reportRepository,
      dagger.internal.Provider<ReadingRangeManager> reportWriter, dagger.internal.Provider<preferences.BooleanPreference> cache,
      dagger.internal.Provider<GlucoseUnitFormatter> eventTracker) {
    return new ReadingListLoaderFactory(module, context, reportRepository, reportWriter, cache, eventTracker);
  }

  public static ReadingListLoader provideReadingListLoader(ServicesModule module, Context context,
      ResultSummaryService reportRepository, ReadingRangeManager reportWriter,
      preferences.BooleanPreference cache, GlucoseUnitFormatter eventTracker) {
    // If provideSessionStore returns null, checkNotNull throws NullPointerException here instead
    // of handing the null to the caller.
    return dagger.internal.Preconditions.checkNotNull(module.provideSessionStore(context, reportRepository, reportWriter, cache, eventTracker));
  }

  @Override
  public ReadingListLoader get() {
    // Resolves the five providers left to right on every call. Nothing is kept between calls, so
    // each get() builds through the module again.
    return provideReadingListLoader(module, context.get(), reportRepository.get(), reportWriter.get(), cache.get(), eventTracker.get());
  }
}
