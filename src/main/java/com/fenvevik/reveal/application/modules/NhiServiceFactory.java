package com.fenvevik.reveal.application.modules;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.nhiService.GetNHIService;

import U5.c_2;
import U5.e_2;
import U5.f_2;

import preferences.BooleanPreference;
import preferences.DeviceTypeStore;

/**
 * Factory for GetNHIService from ServicesModule.provideGetNhiService. It stores twelve providers
 * and keeps no built service, so each get() resolves every provider and calls the module method
 * again.
 */
public final class NhiServiceFactory implements c_2<GetNHIService> {
  private final ServicesModule module;

  private final f_2<OkHttpClient> clientProvider;

  private final f_2<RemoteConfigService> remoteConfigServiceProvider;

  private final f_2<Context> contextProvider;

  private final f_2<BooleanPreference> useCareLinkAndroidSDKProvider;

  private final f_2<BooleanPreference> needsReminderSettingPreferenceProvider;

  private final f_2<BooleanPreference> needsNoReadingReminderNotificationProvider;

  private final f_2<BooleanPreference> sendDailyNoReadingNotificationProvider;

  private final f_2<BooleanPreference> sendDailyNoDateNotificationProvider;

  private final f_2<BooleanPreference> oneTouchReminderModeEnabledProvider;

  private final f_2<BooleanPreference> needsFirstNAScheduledProvider;

  private final f_2<DeviceTypeStore> deviceTypeStoreProvider;

  public NhiServiceFactory(
      ServicesModule module,
      f_2<OkHttpClient> clientProvider,
      f_2<RemoteConfigService> remoteConfigServiceProvider,
      f_2<Context> contextProvider,
      f_2<BooleanPreference> useCareLinkAndroidSDKProvider,
      f_2<BooleanPreference> needsReminderSettingPreferenceProvider,
      f_2<BooleanPreference> needsNoReadingReminderNotificationProvider,
      f_2<BooleanPreference> sendDailyNoReadingNotificationProvider,
      f_2<BooleanPreference> sendDailyNoDateNotificationProvider,
      f_2<BooleanPreference> oneTouchReminderModeEnabledProvider,
      f_2<BooleanPreference> needsFirstNAScheduledProvider,
      f_2<DeviceTypeStore> deviceTypeStoreProvider) {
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
    // Arguments are positional and seven of them are BooleanPreference. Their order here, in the
    // constructor, in create and in proxyProvideGetNhiService must match provideGetNhiService. A
    // swap between two of them still compiles and silently hands one preference in place of
    // another.
    return proxyProvideGetNhiService(module, clientProvider.get(), remoteConfigServiceProvider.get(), contextProvider.get(), useCareLinkAndroidSDKProvider.get(), needsReminderSettingPreferenceProvider.get(), needsNoReadingReminderNotificationProvider.get(), sendDailyNoReadingNotificationProvider.get(), sendDailyNoDateNotificationProvider.get(), oneTouchReminderModeEnabledProvider.get(), needsFirstNAScheduledProvider.get(), deviceTypeStoreProvider.get());
  }

  public static NhiServiceFactory create(ServicesModule module,
      f_2<OkHttpClient> clientProvider,
      f_2<RemoteConfigService> remoteConfigServiceProvider,
      f_2<Context> contextProvider,
      f_2<BooleanPreference> useCareLinkAndroidSDKProvider,
      f_2<BooleanPreference> needsReminderSettingPreferenceProvider,
      f_2<BooleanPreference> needsNoReadingReminderNotificationProvider,
      f_2<BooleanPreference> sendDailyNoReadingNotificationProvider,
      f_2<BooleanPreference> sendDailyNoDateNotificationProvider,
      f_2<BooleanPreference> oneTouchReminderModeEnabledProvider,
      f_2<BooleanPreference> needsFirstNAScheduledProvider,
      f_2<DeviceTypeStore> deviceTypeStoreProvider) {
    return new NhiServiceFactory(module, clientProvider, remoteConfigServiceProvider, contextProvider, useCareLinkAndroidSDKProvider, needsReminderSettingPreferenceProvider, needsNoReadingReminderNotificationProvider, sendDailyNoReadingNotificationProvider, sendDailyNoDateNotificationProvider, oneTouchReminderModeEnabledProvider, needsFirstNAScheduledProvider, deviceTypeStoreProvider);
  }

  /**
   * Static entry point that takes already resolved values instead of providers. The module's
   * result goes through e_2.d before it is returned.
   */
  public static GetNHIService proxyProvideGetNhiService(ServicesModule instance, OkHttpClient client,
      RemoteConfigService remoteConfigService, Context context,
      BooleanPreference useCareLinkAndroidSDK,
      BooleanPreference needsReminderSettingPreference,
      BooleanPreference needsNoReadingReminderNotification,
      BooleanPreference sendDailyNoReadingNotification,
      BooleanPreference sendDailyNoDateNotification,
      BooleanPreference oneTouchReminderModeEnabled,
      BooleanPreference needsFirstNAScheduled, DeviceTypeStore deviceTypeStore) {
    return e_2.d(instance.provideGetNhiService(client, remoteConfigService, context, useCareLinkAndroidSDK, needsReminderSettingPreference, needsNoReadingReminderNotification, sendDailyNoReadingNotification, sendDailyNoDateNotification, oneTouchReminderModeEnabled, needsFirstNAScheduled, deviceTypeStore));
  }
}
