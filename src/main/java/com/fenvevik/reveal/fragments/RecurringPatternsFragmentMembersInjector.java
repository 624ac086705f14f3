/*
 * Fills the five injected fields of RecurringPatternsFragment from providers given at
 * construction. injectMembers fetches one value from each provider per call and passes it to the
 * matching static setter, in the order result summary, event repository, analytics, formatter,
 * remote config. The fragment requests injection in onViewCreated before building its adapter,
 * which reads the formatter and remote config fields.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.ResultSummaryService;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.events.AnalyticsTracker;

public final class RecurringPatternsFragmentMembersInjector implements MembersInjector<RecurringPatternsFragment> {
  /**
   * Providers are stored, not values, so each injection asks them again for instances.
   */
  private final Provider<ResultSummaryService> resultSummaryServiceProvider;
  private final Provider<EventRepository> eventRepositoryProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<GlucoseUnitFormatter> glucoseUnitFormatterProvider;
  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  public RecurringPatternsFragmentMembersInjector(
      Provider<ResultSummaryService> resultSummaryServiceProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<GlucoseUnitFormatter> glucoseUnitFormatterProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider) {
    // Stored without checks; a null provider fails only when injectMembers calls get() on it.
    this.resultSummaryServiceProvider = resultSummaryServiceProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.glucoseUnitFormatterProvider = glucoseUnitFormatterProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public void injectMembers(RecurringPatternsFragment instance) {
    // If a provider throws, the fields set before it keep their new values and the later ones stay
    // as they were.
    injectResultSummaryService(instance, resultSummaryServiceProvider.get());
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectGlucoseUnitFormatter(instance, glucoseUnitFormatterProvider.get());
    injectRemoteConfigService(instance, remoteConfigServiceProvider.get());
  }

  /**
   * Static setters assign the field directly with no checks; each can be used alone to set one
   * dependency, and passing null clears it.
   */
  public static void injectAnalyticsTracker(RecurringPatternsFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectEventRepository(RecurringPatternsFragment instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectGlucoseUnitFormatter(RecurringPatternsFragment instance,
      GlucoseUnitFormatter glucoseUnitFormatter) {
    instance.glucoseUnitFormatter = glucoseUnitFormatter;
  }

  public static void injectRemoteConfigService(RecurringPatternsFragment instance,
      RemoteConfigService remoteConfigService) {
    instance.remoteConfigService = remoteConfigService;
  }

  public static void injectResultSummaryService(RecurringPatternsFragment instance,
      ResultSummaryService resultSummaryService) {
    instance.resultSummaryService = resultSummaryService;
  }
}
