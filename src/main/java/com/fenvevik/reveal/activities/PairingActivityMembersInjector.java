package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.MeterSyncManager;

import dagger.MembersInjector;

import preferences.BooleanPreference;
import preferences.DeviceTypeStore;

/**
 * Plain field stores with no validation. pairingPreference, meterSyncManager and deviceTypeStore
 * are set independently, in any order.
 */
public final class PairingActivityMembersInjector implements MembersInjector<PairingActivity> {
  public static void injectPairingPreference(PairingActivity instance,
      BooleanPreference pairingPreference) {
    instance.pairingPreference = pairingPreference;
  }

  public static void injectMeterSyncManager(PairingActivity instance,
      MeterSyncManager meterSyncManager) {
    instance.meterSyncManager = meterSyncManager;
  }

  public static void injectDeviceTypeStore(PairingActivity instance,
      DeviceTypeStore deviceTypeStore) {
    instance.deviceTypeStore = deviceTypeStore;
  }
}
