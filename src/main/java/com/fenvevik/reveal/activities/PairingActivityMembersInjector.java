/*
 * Sets three PairingActivity fields whose names differ from their setters. pairingPreference goes
 * into pairingPreferences, the MeterSyncManager into deviceService, and deviceTypeStore into
 * deviceStore.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.MeterSyncManager;

import preferences.BooleanPreference;
import preferences.StringPreference;

public final class PairingActivityMembersInjector {
  public static void injectPairingPreference(PairingActivity instance,
      BooleanPreference pairingPreference) {
    instance.pairingPreferences = pairingPreference;
  }

  public static void injectMeterSyncManager(PairingActivity instance,
      MeterSyncManager meterSyncManager) {
    instance.deviceService = meterSyncManager;
  }

  public static void injectDeviceTypeStore(PairingActivity instance,
      StringPreference deviceTypeStore) {
    instance.deviceStore = deviceTypeStore;
  }
}
