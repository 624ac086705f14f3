/*
 * Dagger factory that yields a GetNHIService by calling ServicesModule.provideGetNhiService. It
 * stores the module and eleven providers: an HTTP client, remote config, a Context, seven
 * BooleanPreference flags and one StringPreference. get() resolves every provider on each call and
 * forwards the values, unchanged and in the same order, through the static proxy to the module.
 * The proxy's null check guards the result. Nothing is cached here, so any reuse of the service
 * depends on how this factory is scoped by its caller.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.nhiService.GetNHIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import preferences.BooleanPreference;
import preferences.StringPreference;

/**
 * Implements Factory, so the component can hold it as a Provider and call get() whenever a
 * GetNHIService is needed.
 */
public final class NhiServiceFactory implements Factory<GetNHIService> {
  private final ServicesModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Seven BooleanPreference providers follow, distinguished only by position. A mismatch between
   * constructor, create and proxy order would compile silently and feed one flag into another's
   * slot.
   */
  private final Provider<BooleanPreference> useCareLinkAndroidSDKProvider;

  private final Provider<BooleanPreference> needsReminderSettingPreferenceProvider;

  private final Provider<BooleanPreference> needsNoReadingReminderNotificationProvider;

  private final Provider<BooleanPreference> sendDailyNoReadingNotificationProvider;

  private final Provider<BooleanPreference> sendDailyNoDateNotificationProvider;

  private final Provider<BooleanPreference> oneTouchReminderModeEnabledProvider;

  private final Provider<BooleanPreference> needsFirstNAScheduledProvider;

  /**
   * The only StringPreference input. It is last in every parameter list here.
   */
  private final Provider<StringPreference> deviceTypeStoreProvider;

  /**
   * Only stores references. No provider is queried until get() runs, so building this factory does
   * not build any dependency.
   */
  public NhiServiceFactory(
      ServicesModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<Context> contextProvider,
      Provider<BooleanPreference> useCareLinkAndroidSDKProvider,
      Provider<BooleanPreference> needsReminderSettingPreferenceProvider,
      Provider<BooleanPreference> needsNoReadingReminderNotificationProvider,
      Provider<BooleanPreference> sendDailyNoReadingNotificationProvider,
      Provider<BooleanPreference> sendDailyNoDateNotificationProvider,
      Provider<BooleanPreference> oneTouchReminderModeEnabledProvider,
      Provider<BooleanPreference> needsFirstNAScheduledProvider,
      Provider<StringPreference> deviceTypeStoreProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.contextProvider = contextProvider;
    this.useCareLinkAndroidSDKProvider = useCareLinkAndroidSDKProvider;
    this.needsReminderSettingPreferenceProvider = needsReminderSettingPreferenceProvider;
    this.needsNoReadingReminderNotificationProvider = needsNoReadingReminderNotificationProvider;
    this.sendDailyNoReadingNotificationProvider = sendDailyNoReadingNotificationProvider;
    this.sendDailyNoDateNotificationProvider = sendDailyNoDateNotificationProvider;
    this.oneTouchReminderModeEnabledProvider = oneTouchReminderModeEnabledProvider;
    this.needsFirstNAScheduledProvider = needsFirstNAScheduledProvider;
    this.deviceTypeStoreProvider = deviceTypeStoreProvider;
  }

  @Override
  public GetNHIService get() {
    // All eleven providers are queried on every call, left to right. If one throws, the later ones
    // and the module are never reached.
    return proxyProvideGetNhiService(module, clientProvider.get(), remoteConfigServiceProvider.get(), contextProvider.get(), useCareLinkAndroidSDKProvider.get(), needsReminderSettingPreferenceProvider.get(), needsNoReadingReminderNotificationProvider.get(), sendDailyNoReadingNotificationProvider.get(), sendDailyNoDateNotificationProvider.get(), oneTouchReminderModeEnabledProvider.get(), needsFirstNAScheduledProvider.get(), deviceTypeStoreProvider.get());
  }

  /**
   * Same parameter order as the constructor, which it calls directly.
   */
  public static NhiServiceFactory create(ServicesModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider,
      Provider<Context> contextProvider,
      Provider<BooleanPreference> useCareLinkAndroidSDKProvider,
      Provider<BooleanPreference> needsReminderSettingPreferenceProvider,
      Provider<BooleanPreference> needsNoReadingReminderNotificationProvider,
      Provider<BooleanPreference> sendDailyNoReadingNotificationProvider,
      Provider<BooleanPreference> sendDailyNoDateNotificationProvider,
      Provider<BooleanPreference> oneTouchReminderModeEnabledProvider,
      Provider<BooleanPreference> needsFirstNAScheduledProvider,
      Provider<StringPreference> deviceTypeStoreProvider) {
    // Returns a new factory each call. Two factories built from the same providers still share
    // whatever those providers share.
    return new NhiServiceFactory(module, clientProvider, remoteConfigServiceProvider, contextProvider, useCareLinkAndroidSDKProvider, needsReminderSettingPreferenceProvider, needsNoReadingReminderNotificationProvider, sendDailyNoReadingNotificationProvider, sendDailyNoDateNotificationProvider, oneTouchReminderModeEnabledProvider, needsFirstNAScheduledProvider, deviceTypeStoreProvider);
  }

  /**
   * Static entry point that takes already resolved values instead of providers. The module's
   * result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static GetNHIService proxyProvideGetNhiService(ServicesModule instance, OkHttpClient client,
      RemoteConfigService remoteConfigService, Context context,
      BooleanPreference useCareLinkAndroidSDK,
      BooleanPreference needsReminderSettingPreference,
      BooleanPreference needsNoReadingReminderNotification,
      BooleanPreference sendDailyNoReadingNotification,
      BooleanPreference sendDailyNoDateNotification,
      BooleanPreference oneTouchReminderModeEnabled,
      BooleanPreference needsFirstNAScheduled, StringPreference deviceTypeStore) {
    // Arguments go to the module in the same order they arrive. The null check runs only after the
    // module method returns.
    return Preconditions.checkNotNullFromProvides(instance.provideGetNhiService(client, remoteConfigService, context, useCareLinkAndroidSDK, needsReminderSettingPreference, needsNoReadingReminderNotification, sendDailyNoReadingNotification, sendDailyNoDateNotification, oneTouchReminderModeEnabled, needsFirstNAScheduled, deviceTypeStore));
  }
}
