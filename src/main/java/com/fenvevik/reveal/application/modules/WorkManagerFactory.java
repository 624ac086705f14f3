/*
 * Provides androidx.work.WorkManager by handing the Context from a provider to
 * CoreModule.provideWorkManager. The Context is not requested when the factory is constructed,
 * only when get() is called.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WorkManagerFactory implements Factory<androidx.work.WorkManager> {
    private final CoreModule module;
    private final Provider<Context> contextProvider;

    public WorkManagerFactory(CoreModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static WorkManagerFactory create(CoreModule module, Provider<Context> contextProvider) {
        return new WorkManagerFactory(module, contextProvider);
    }

    public static androidx.work.WorkManager provideWorkManager(CoreModule module, Context context) {
        // The module's WorkManager is checked for null before return; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideWorkManager(context));
    }

    @Override
    public androidx.work.WorkManager get() {
        return provideWorkManager(module, contextProvider.get());
    }
}
