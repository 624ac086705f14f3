/*
 * Holds the Application given at construction and offers it to the dependency graph as both
 * Application and Context, along with a literal version string and a WorkManager built from that
 * Context.
 */
package com.fenvevik.reveal.application.modules;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class CoreModule {
    private final Application application;

    public CoreModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // Same object as provideApplication, so anything injected with a Context receives the
        // Application itself.
        return application;
    }

    @Provides
    @Named("CurrentAppVersion")
    @Singleton
    String provideAppVersion() {
        // Injection points must use the same @Named qualifier to get this String.
        return "5.15.0";
    }

    @Provides
    @Singleton
    WorkManager provideWorkManager(Context context) {
        return WorkManager.getInstance(context);
    }
}
