/*
 * Builds a MentorTipService by passing a Context, an ExecutorService and nine further
 * collaborators to ServicesModule.provideSyncScheduler. The 11 providers are kept unresolved until
 * get(), which fetches each in turn and forwards them through the static provideWorkflowService.
 * Field and parameter names often differ from their declared types, for instance a GoalRepository
 * held as storageServiceProvider. Only the types and the argument order decide what the module
 * receives, so maintainers should follow the types rather than the names.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.MentorTipService;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.ResultSummaryService;
import preferences.StringPreference;

import java.util.concurrent.ExecutorService;

public final class WorkflowServiceProvider implements dagger.internal.Factory<MentorTipService> {
  private final ServicesModule module;

  /**
   * First module argument; resolved before every other provider.
   */
  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * Second argument, the ExecutorService handed through unchanged.
   */
  private final dagger.internal.Provider<ExecutorService> executorProvider;

  /**
   * Supplies the MeterSyncManager passed as the third argument, sessionService.
   */
  private final dagger.internal.Provider<MeterSyncManager> sessionServiceProvider;

  /**
   * Supplies the GoalRepository passed as the fourth argument, storageService.
   */
  private final dagger.internal.Provider<GoalRepository> storageServiceProvider;

  /**
   * Supplies the EventRepository passed as the fifth argument, cryptoService.
   */
  private final dagger.internal.Provider<EventRepository> cryptoServiceProvider;

  /**
   * Supplies the ReadingRangeManager passed as the sixth argument, networkService.
   */
  private final dagger.internal.Provider<ReadingRangeManager> networkServiceProvider;

  /**
   * Supplies the ResultSummaryService passed as the seventh argument, syncService.
   */
  private final dagger.internal.Provider<ResultSummaryService> syncServiceProvider;

  /**
   * Supplies the RemoteConfigService passed as the eighth argument, accountService.
   */
  private final dagger.internal.Provider<RemoteConfigService> accountServiceProvider;

  /**
   * Supplies the StringPreference passed as the ninth argument, settings.
   */
  private final dagger.internal.Provider<StringPreference> settingsProvider;

  /**
   * Supplies the AnalyticsTracker passed as the tenth argument, clock.
   */
  private final dagger.internal.Provider<AnalyticsTracker> clockProvider;

  /**
   * Supplies the GlucoseUnitFormatter passed as the last argument, loggerService.
   */
  private final dagger.internal.Provider<GlucoseUnitFormatter> loggerServiceProvider;

  /**
   * Stores providers only, and nothing is resolved at construction; every parameter has a distinct
   * type, so a misordered call fails to compile.
   */
  public WorkflowServiceProvider(ServicesModule module, dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<ExecutorService> executorProvider,
      dagger.internal.Provider<MeterSyncManager> sessionServiceProvider,
      dagger.internal.Provider<GoalRepository> storageServiceProvider,
      dagger.internal.Provider<EventRepository> cryptoServiceProvider,
      dagger.internal.Provider<ReadingRangeManager> networkServiceProvider,
      dagger.internal.Provider<ResultSummaryService> syncServiceProvider,
      dagger.internal.Provider<RemoteConfigService> accountServiceProvider,
      dagger.internal.Provider<StringPreference> settingsProvider, dagger.internal.Provider<AnalyticsTracker> clockProvider,
      dagger.internal.Provider<GlucoseUnitFormatter> loggerServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.storageServiceProvider = storageServiceProvider;
    this.cryptoServiceProvider = cryptoServiceProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.loggerServiceProvider = loggerServiceProvider;
  }

  public static WorkflowServiceProvider create(ServicesModule module,
      dagger.internal.Provider<Context> contextProvider, dagger.internal.Provider<ExecutorService> executorProvider,
      dagger.internal.Provider<MeterSyncManager> sessionServiceProvider,
      dagger.internal.Provider<GoalRepository> storageServiceProvider,
      dagger.internal.Provider<EventRepository> cryptoServiceProvider,
      dagger.internal.Provider<ReadingRangeManager> networkServiceProvider,
      dagger.internal.Provider<ResultSummaryService> syncServiceProvider,
      dagger.internal.Provider<RemoteConfigService> accountServiceProvider,
      dagger.internal.Provider<StringPreference> settingsProvider, dagger.internal.Provider<AnalyticsTracker> clockProvider,
      dagger.internal.Provider<GlucoseUnitFormatter> loggerServiceProvider) {
    return new WorkflowServiceProvider(module, contextProvider, executorProvider, sessionServiceProvider, storageServiceProvider, cryptoServiceProvider, networkServiceProvider, syncServiceProvider, accountServiceProvider, settingsProvider, clockProvider, loggerServiceProvider);
  }

  /**
   * Static form for callers that already hold all eleven inputs; a null from provideSyncScheduler
   * surfaces as NullPointerException.
   */
  public static MentorTipService provideWorkflowService(ServicesModule module, Context context,
      ExecutorService executorService, MeterSyncManager sessionService,
      GoalRepository storageService, EventRepository cryptoService,
      ReadingRangeManager networkService, ResultSummaryService syncService,
      RemoteConfigService accountService, StringPreference settings, AnalyticsTracker clock,
      GlucoseUnitFormatter loggerService) {
    // The module's result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSyncScheduler(context, executorService, sessionService, storageService, cryptoService, networkService, syncService, accountService, settings, clock, loggerService));
  }

  @Override
  public MentorTipService get() {
    // Providers are resolved in declaration order, and an exception from any one skips the rest
    // and the module call, so no partially built service is returned.
    return provideWorkflowService(module, contextProvider.get(), executorProvider.get(), sessionServiceProvider.get(), storageServiceProvider.get(), cryptoServiceProvider.get(), networkServiceProvider.get(), syncServiceProvider.get(), accountServiceProvider.get(), settingsProvider.get(), clockProvider.get(), loggerServiceProvider.get());
  }
}
