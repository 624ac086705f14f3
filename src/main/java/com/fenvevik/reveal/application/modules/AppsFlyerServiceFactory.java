/*
 * Supplies an AppsFlyerService from a single Context dependency, fetched from its provider on each
 * get call.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.analytics.AppsFlyerService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields a AppsFlyerService by calling the module's provideBluetoothHelper with the context.
 */
public final class AppsFlyerServiceFactory implements Factory<AppsFlyerService> {

    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppsFlyerServiceFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AppsFlyerServiceFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppsFlyerServiceFactory(module, contextProvider);
    }

    public static AppsFlyerService provideAppsFlyerService(AppModule module, Context context) {
        // The module method called here is provideBluetoothHelper. Its return value must be
        // assignable to AppsFlyerService for this to compile, and a null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideBluetoothHelper(context));
    }

    @Override
    public AppsFlyerService get() {
        return provideAppsFlyerService(module, contextProvider.get());
    }
}
