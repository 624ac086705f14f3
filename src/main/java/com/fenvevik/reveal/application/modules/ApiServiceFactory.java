package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.ReadingSummaryService;

import inject.Factory;
import inject.Preconditions;
import inject.Provider2;

/**
 * Produces ReadingSummaryService via provideEventFeed from a context, the event repository and the
 * reading range manager. EventRepository is also an input to DataSyncFactory.
 */
public final class ApiServiceFactory implements Factory<ReadingSummaryService> {
  private final ServicesModule module;

  private final Provider2<Context> contextProvider;

  private final Provider2<EventRepository> eventRepositoryProvider;

  private final Provider2<ReadingRangeManager> readingRangeManagerProvider;

  public ApiServiceFactory(
      ServicesModule module,
      Provider2<Context> contextProvider,
      Provider2<EventRepository> eventRepositoryProvider,
      Provider2<ReadingRangeManager> readingRangeManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.readingRangeManagerProvider = readingRangeManagerProvider;
  }

  @Override
  public ReadingSummaryService get() {
    // Context, repository and range manager are resolved in that order, once per call; nothing is
    // cached.
    return Preconditions.checkNotNullFromProvides(
        module.provideEventFeed(
            contextProvider.get(),
            eventRepositoryProvider.get(),
            readingRangeManagerProvider.get()));
  }

  public static ApiServiceFactory create(
      ServicesModule module,
      Provider2<Context> contextProvider,
      Provider2<EventRepository> eventRepositoryProvider,
      Provider2<ReadingRangeManager> readingRangeManagerProvider) {
    return new ApiServiceFactory(
        module, contextProvider, eventRepositoryProvider, readingRangeManagerProvider);
  }

  public static ReadingSummaryService provide(
      ServicesModule instance,
      Context context,
      EventRepository eventRepository,
      ReadingRangeManager readingRangeManager) {
    // Direct path with prebuilt instances, in the same argument order as get().
    return Preconditions.checkNotNullFromProvides(
        instance.provideEventFeed(context, eventRepository, readingRangeManager));
  }
}
