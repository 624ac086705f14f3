/*
 * Supplies a MeterSyncController by passing an AnalyticsTracker and a BooleanPreference to a
 * ServicesModule method. Both values are resolved from providers on each get call and routed
 * through the static provide method, which rejects a null module result. Callers that already hold
 * both values can use the static method directly.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.MeterSyncController;

import app.analytics.events.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.BooleanPreference;

public final class MeterSyncControllerFactory implements Factory<MeterSyncController> {

    private final ServicesModule module;
    private final Provider<AnalyticsTracker> deviceIdentityProvider;
    /**
     * The BooleanPreference provider is positional. Other factories also produce
     * BooleanPreference, so the graph must wire the intended one here.
     */
    private final Provider<BooleanPreference> settingsStoreProvider;

    public MeterSyncControllerFactory(ServicesModule module,
                                            Provider<AnalyticsTracker> deviceIdentityProvider,
                                            Provider<BooleanPreference> settingsStoreProvider) {
        this.module = module;
        this.deviceIdentityProvider = deviceIdentityProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    public static MeterSyncControllerFactory create(ServicesModule module,
                                                          Provider<AnalyticsTracker> deviceIdentityProvider,
                                                          Provider<BooleanPreference> settingsStoreProvider) {
        return new MeterSyncControllerFactory(module, deviceIdentityProvider, settingsStoreProvider);
    }

    public static MeterSyncController provideMeterSyncController(ServicesModule module,
                                                               AnalyticsTracker deviceIdentity,
                                                               BooleanPreference settingsStore) {
        // The module method called is provideDeviceService, with the tracker first and the
        // preference second. A null return throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideDeviceService(deviceIdentity, settingsStore));
    }

    @Override
    public MeterSyncController get() {
        // Resolves the tracker before the preference and calls the module again on every
        // invocation.
        return provideMeterSyncController(module, deviceIdentityProvider.get(), settingsStoreProvider.get());
    }
}
