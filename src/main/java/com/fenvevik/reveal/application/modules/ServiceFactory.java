package com.fenvevik.reveal.application.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.fenvevik.reveal.services.InputFieldErrorHelper;

/**
 * Supplies an InputFieldErrorHelper from ApplicationModule.provideAppClock. It takes no other
 * dependencies, so get() only calls the module.
 */
public final class ServiceFactory implements Factory<InputFieldErrorHelper> {
    private final ApplicationModule module;

    public ServiceFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ServiceFactory create(ApplicationModule module) {
        return new ServiceFactory(module);
    }

    public static InputFieldErrorHelper provideService(ApplicationModule module) {
        return Preconditions.checkNotNull(module.provideAppClock());
    }

    @Override
    public InputFieldErrorHelper get() {
        return provideService(module);
    }
}
