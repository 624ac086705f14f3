package com.fenvevik.reveal.application.modules;

import android.content.Context;

import app.analytics.events.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields a Logger by calling the module's provideBluetoothHelper with the context.
 */
public final class ClockFactory implements Factory<Logger> {

    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ClockFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ClockFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ClockFactory(module, contextProvider);
    }

    public static Logger provideClock(AppModule module, Context context) {
        // A null result from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideBluetoothHelper(context));
    }

    @Override
    public Logger get() {
        // The Context provider is read on every call.
        return provideClock(module, contextProvider.get());
    }
}
