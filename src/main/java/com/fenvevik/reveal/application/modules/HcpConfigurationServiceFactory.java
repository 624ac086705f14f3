/*
 * Builds an HcpConfigurationService from seven inputs through the module's
 * provideLoginTokenService. The constructor or create stores the module and seven providers. get()
 * resolves them left to right and passes the values to the static provideHcpConfigurationService,
 * which calls the module and rejects null with checkNotNull.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import analytics.UserPropertyUpdater;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.HcpConfigurationService;

import java.util.concurrent.ExecutorService;

/**
 * Supplies an HcpConfigurationService. The static method is named provideSyncService but delegates
 * to ServicesModule.provideLoginTokenService, so trace this binding by the module method.
 */
public final class HcpConfigurationServiceFactory implements dagger.internal.Factory<HcpConfigurationService> {
  private final ServicesModule module;

  private final dagger.internal.Provider<Context> context;

  /**
   * Typed GlucoseUnitFormatter; the binding is chosen by this type, whatever the field is called.
   * It is the second module argument.
   */
  private final dagger.internal.Provider<GlucoseUnitFormatter> eventTracker;

  private final dagger.internal.Provider<ExecutorService> executor;

  /**
   * Supplies a UserPropertyUpdater, passed as the fourth module argument.
   */
  private final dagger.internal.Provider<UserPropertyUpdater> threadPool;

  /**
   * Three BooleanPreference providers in a row. Their order is the only thing tying each one to
   * its module parameter.
   */
  private final dagger.internal.Provider<preferences.BooleanPreference> cacheA;

  /**
   * Second of the three BooleanPreference providers, filling the sixth module argument.
   */
  private final dagger.internal.Provider<preferences.BooleanPreference> cacheB;

  /**
   * Third of the three, filling the seventh and last argument.
   */
  private final dagger.internal.Provider<preferences.BooleanPreference> cacheC;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public HcpConfigurationServiceFactory(ServicesModule module, dagger.internal.Provider<Context> context,
      dagger.internal.Provider<GlucoseUnitFormatter> eventTracker, dagger.internal.Provider<ExecutorService> executor,
      dagger.internal.Provider<UserPropertyUpdater> threadPool, dagger.internal.Provider<preferences.BooleanPreference> cacheA,
      dagger.internal.Provider<preferences.BooleanPreference> cacheB, dagger.internal.Provider<preferences.BooleanPreference> cacheC) {
    this.module = module;
    this.context = context;
    this.eventTracker = eventTracker;
    this.executor = executor;
    this.threadPool = threadPool;
    this.cacheA = cacheA;
    this.cacheB = cacheB;
    this.cacheC = cacheC;
  }

  /**
   * Forwards its eight arguments unchanged to the constructor.
   */
  public static HcpConfigurationServiceFactory create(ServicesModule module, dagger.internal.Provider<Context> context,
      dagger.internal.Provider<GlucoseUnitFormatter> eventTracker, dagger.internal.Provider<ExecutorService> executor,
      dagger.internal.Provider<UserPropertyUpdater> threadPool, dagger.internal.Provider<preferences.BooleanPreference> cacheA,
      dagger.internal.Provider<preferences.BooleanPreference> cacheB, dagger.internal.Provider<preferences.BooleanPreference> cacheC) {
    return new HcpConfigurationServiceFactory(module, context, eventTracker, executor, threadPool, cacheA, cacheB, cacheC);
  }

  /**
   * The ExecutorService is handed to the module as received; this class runs nothing on it.
   */
  public static HcpConfigurationService provideHcpConfigurationService(ServicesModule module, Context context,
      GlucoseUnitFormatter eventTracker, ExecutorService executor, UserPropertyUpdater threadPool,
      preferences.BooleanPreference cacheA, preferences.BooleanPreference cacheB, preferences.BooleanPreference cacheC) {
    // checkNotNull throws NullPointerException when provideLoginTokenService returns null.
    return dagger.internal.Preconditions.checkNotNull(module.provideLoginTokenService(context, eventTracker, executor, threadPool, cacheA, cacheB, cacheC));
  }

  @Override
  public HcpConfigurationService get() {
    // Java evaluates arguments left to right, so if any provider throws, the providers after it
    // are not asked and the module is not called.
    return provideHcpConfigurationService(module, context.get(), eventTracker.get(), executor.get(), threadPool.get(), cacheA.get(), cacheB.get(), cacheC.get());
  }
}
