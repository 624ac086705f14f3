/*
 * Exposes the Context held by CoreModule as a Factory; get() passes the stored module to the
 * static provideContext, which asks it again on every call.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory<Context> {
    private final CoreModule module;

    public ApplicationContextFactory(CoreModule module) {
        this.module = module;
    }

    public static ApplicationContextFactory create(CoreModule module) {
        return new ApplicationContextFactory(module);
    }

    public static Context provideContext(CoreModule component) {
        // A null Context from the module fails here with NullPointerException rather than reaching
        // callers.
        return Preconditions.checkNotNull(component.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
