/*
 * Supplies a FingerprintCipherHelper by passing a Context to an AppModule method. The Context is
 * taken from its provider on every get call, and a null result from the module is rejected.
 */
package com.fenvevik.reveal.application.modules;

import android.content.Context;

import com.fenvevik.reveal.services.FingerprintCipherHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FingerprintCipherHelperFactory implements Factory<FingerprintCipherHelper> {

    private final AppModule module;
    private final Provider<Context> contextProvider;

    public FingerprintCipherHelperFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static FingerprintCipherHelperFactory create(AppModule module, Provider<Context> contextProvider) {
        return new FingerprintCipherHelperFactory(module, contextProvider);
    }

    public static FingerprintCipherHelper provideFingerprintCipherHelper(AppModule module, Context context) {
        // The module method called here is provideNotificationHelper. Its return value must be
        // assignable to FingerprintCipherHelper for this to compile, and checkNotNullFromProvides
        // throws if it returns null.
        return Preconditions.checkNotNullFromProvides(module.provideNotificationHelper(context));
    }

    @Override
    public FingerprintCipherHelper get() {
        return provideFingerprintCipherHelper(module, contextProvider.get());
    }
}
