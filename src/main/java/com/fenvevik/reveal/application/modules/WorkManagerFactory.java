package com.fenvevik.reveal.application.modules;

import android.content.Context;
import di.Factory;
import di.Preconditions;
import di.Provider2;

public final class WorkManagerFactory implements Factory<androidx.work.P_2> {
    private final AppComponent module;
    private final Provider2<Context> contextProvider;

    public WorkManagerFactory(AppComponent module, Provider2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static WorkManagerFactory create(AppComponent module, Provider2<Context> contextProvider) {
        return new WorkManagerFactory(module, contextProvider);
    }

    /**
     * The Context comes from contextProvider, not from the component, so the Context binding
     * decides what the module builds with.
     */
    public static androidx.work.P_2 provideWorkManager(AppComponent module, Context context) {
        return Preconditions.checkNotNull(module.provideWorkManager(context));
    }

    @Override
    public androidx.work.P_2 get() {
        // The Context is fetched on every call, and no result is kept.
        return provideWorkManager(module, contextProvider.get());
    }
}
