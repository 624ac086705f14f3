/*
 * Adapts AppModule to Dagger's Factory interface for LatestReadingService. get() resolves a
 * Context and a GlucoseUnitFormatter from their providers. It passes them to the static
 * provideLatestReadingService, which calls the module's provideReminderService and null-checks the
 * result. No instance is cached, so every get() builds through the module again.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.LatestReadingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields LatestReadingService from the module's provideReminderService, given a Context and a
 * GlucoseUnitFormatter.
 */
public final class LatestReadingServiceFactory implements Factory<LatestReadingService> {

    /**
     * The module whose provideReminderService builds the service; it is fixed at construction and
     * shared by all get() calls.
     */
    private final AppModule module;
    /**
     * Supplies the Context passed first to the module method; it is resolved on every get().
     */
    private final Provider<Context> contextProvider;
    /**
     * Supplies the GlucoseUnitFormatter passed as the module method's second argument; it is also
     * resolved per get().
     */
    private final Provider<GlucoseUnitFormatter> configProvider;

    public LatestReadingServiceFactory(AppModule module,
                                      Provider<Context> contextProvider,
                                      Provider<GlucoseUnitFormatter> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static LatestReadingServiceFactory create(AppModule module,
                                                    Provider<Context> contextProvider,
                                                    Provider<GlucoseUnitFormatter> configProvider) {
        return new LatestReadingServiceFactory(module, contextProvider, configProvider);
    }

    /**
     * Static so that code holding a Context and formatter can build the service directly, with the
     * same null check that get() relies on.
     */
    public static LatestReadingService provideLatestReadingService(AppModule module,
                                                                  Context context,
                                                                  GlucoseUnitFormatter config) {
        // A null result throws NullPointerException rather than injecting null.
        return Preconditions.checkNotNullFromProvides(module.provideReminderService(context, config));
    }

    @Override
    public LatestReadingService get() {
        // Both providers are read on each call, context first to match the module method's
        // parameter order.
        return provideLatestReadingService(module, contextProvider.get(), configProvider.get());
    }
}
