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
import preferences.DeviceTypeStore;

import java.util.concurrent.ExecutorService;

/**
 * Factory for MentorTipService, built by ServicesModule.provideSyncScheduler from eleven
 * providers. The field names do not match the types they hold: cryptoServiceProvider holds an
 * EventRepository, and clockProvider holds an AnalyticsTracker. When rewiring, go by the declared
 * type, not the name.
 */
public final class WorkflowServiceProvider implements U5.c_2<MentorTipService> {
  private final ServicesModule module;

  private final U5.f_2<Context> contextProvider;

  private final U5.f_2<ExecutorService> executorProvider;

  private final U5.f_2<MeterSyncManager> sessionServiceProvider;

  private final U5.f_2<GoalRepository> storageServiceProvider;

  private final U5.f_2<EventRepository> cryptoServiceProvider;

  private final U5.f_2<ReadingRangeManager> networkServiceProvider;

  private final U5.f_2<ResultSummaryService> syncServiceProvider;

  private final U5.f_2<RemoteConfigService> accountServiceProvider;

  private final U5.f_2<DeviceTypeStore> settingsProvider;

  private final U5.f_2<AnalyticsTracker> clockProvider;

  private final U5.f_2<GlucoseUnitFormatter> loggerServiceProvider;

  /**
   * Only stores the providers. None of them is resolved until get() runs.
   */
  public WorkflowServiceProvider(ServicesModule module, U5.f_2<Context> contextProvider,
      U5.f_2<ExecutorService> executorProvider,
      U5.f_2<MeterSyncManager> sessionServiceProvider,
      U5.f_2<GoalRepository> storageServiceProvider,
      U5.f_2<EventRepository> cryptoServiceProvider,
      U5.f_2<ReadingRangeManager> networkServiceProvider,
      U5.f_2<ResultSummaryService> syncServiceProvider,
      U5.f_2<RemoteConfigService> accountServiceProvider,
      U5.f_2<DeviceTypeStore> settingsProvider, U5.f_2<AnalyticsTracker> clockProvider,
      U5.f_2<GlucoseUnitFormatter> loggerServiceProvider) {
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
      U5.f_2<Context> contextProvider, U5.f_2<ExecutorService> executorProvider,
      U5.f_2<MeterSyncManager> sessionServiceProvider,
      U5.f_2<GoalRepository> storageServiceProvider,
      U5.f_2<EventRepository> cryptoServiceProvider,
      U5.f_2<ReadingRangeManager> networkServiceProvider,
      U5.f_2<ResultSummaryService> syncServiceProvider,
      U5.f_2<RemoteConfigService> accountServiceProvider,
      U5.f_2<DeviceTypeStore> settingsProvider, U5.f_2<AnalyticsTracker> clockProvider,
      U5.f_2<GlucoseUnitFormatter> loggerServiceProvider) {
    return new WorkflowServiceProvider(module, contextProvider, executorProvider, sessionServiceProvider, storageServiceProvider, cryptoServiceProvider, networkServiceProvider, syncServiceProvider, accountServiceProvider, settingsProvider, clockProvider, loggerServiceProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called without any providers. The
   * arguments reach provideSyncScheduler by position, in the order written here.
   */
  public static MentorTipService provideWorkflowService(ServicesModule module, Context context,
      ExecutorService executorService, MeterSyncManager sessionService,
      GoalRepository storageService, EventRepository cryptoService,
      ReadingRangeManager networkService, ResultSummaryService syncService,
      RemoteConfigService accountService, DeviceTypeStore settings, AnalyticsTracker clock,
      GlucoseUnitFormatter loggerService) {
    // The module's result passes through U5.e_2.d before it is returned.
    return U5.e_2.d(module.provideSyncScheduler(context, executorService, sessionService, storageService, cryptoService, networkService, syncService, accountService, settings, clock, loggerService));
  }

  /**
   * Every call resolves all eleven providers in argument order and asks the module again. This
   * class keeps no instance between calls.
   */
  @Override
  public MentorTipService get() {
    return provideWorkflowService(module, contextProvider.get(), executorProvider.get(), sessionServiceProvider.get(), storageServiceProvider.get(), cryptoServiceProvider.get(), networkServiceProvider.get(), syncServiceProvider.get(), accountServiceProvider.get(), settingsProvider.get(), clockProvider.get(), loggerServiceProvider.get());
  }
}
