/*
 * Creates a ReadingSummaryService by resolving a context, the EventRepository and the
 * ReadingRangeManager and passing them to ServicesModule.provideEventFeed. Nothing is resolved at
 * construction. Every get() asks all three providers again and gets a new module result, so any
 * sharing depends on how those providers are scoped. The static provide makes the same call with
 * values already in hand.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces ReadingSummaryService via provideEventFeed from a context, the event repository and the
 * reading range manager. EventRepository is also an input to GoalRepositoryFactory.
 */
public final class ReadingSummaryServiceFactory implements Factory<ReadingSummaryService> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ReadingRangeManager> readingRangeManagerProvider;

  public ReadingSummaryServiceFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ReadingRangeManager> readingRangeManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.readingRangeManagerProvider = readingRangeManagerProvider;
  }

  @Override
  public ReadingSummaryService get() {
    // Evaluated left to right: context, then repository, then range manager. If the repository
    // provider fails, the range manager is never requested, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideEventFeed(
            contextProvider.get(),
            eventRepositoryProvider.get(),
            readingRangeManagerProvider.get()));
  }

  public static ReadingSummaryServiceFactory create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ReadingRangeManager> readingRangeManagerProvider) {
    return new ReadingSummaryServiceFactory(
        module, contextProvider, eventRepositoryProvider, readingRangeManagerProvider);
  }

  /**
   * Takes the three values directly, bypassing the providers, and applies the same null check.
   */
  public static ReadingSummaryService provide(
      ServicesModule instance,
      Context context,
      EventRepository eventRepository,
      ReadingRangeManager readingRangeManager) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideEventFeed(context, eventRepository, readingRangeManager));
  }
}
