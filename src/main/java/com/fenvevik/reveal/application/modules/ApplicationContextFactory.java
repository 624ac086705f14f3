package com.fenvevik.reveal.application.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory<Context> {
    private final AppModule2 module;

    public ApplicationContextFactory(AppModule2 module) {
        this.module = module;
    }

    public static ApplicationContextFactory create(AppModule2 module) {
        return new ApplicationContextFactory(module);
    }

    /**
     * Takes no provider: the Context comes straight from the component, and that result passes
     * through Preconditions.checkNotNull before being returned.
     */
    public static Context provideContext(AppModule2 component) {
        return Preconditions.checkNotNull(component.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
