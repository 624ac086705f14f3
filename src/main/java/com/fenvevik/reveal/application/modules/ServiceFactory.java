package com.fenvevik.reveal.application.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.fenvevik.reveal.services.InputFieldErrorHelper;

/**
 * Supplies an InputFieldErrorHelper from ServicesModule.provideAppClock. It takes no other
 * dependencies, so get() only calls the module.
 */
public final class ServiceFactory implements Factory<InputFieldErrorHelper> {
    private final ServicesModule module;

    public ServiceFactory(ServicesModule module) {
        this.module = module;
    }

    public static ServiceFactory create(ServicesModule module) {
        return new ServiceFactory(module);
    }

    public static InputFieldErrorHelper provideService(ServicesModule module) {
        return Preconditions.checkNotNull(module.provideAppClock());
    }

    @Override
    public InputFieldErrorHelper get() {
        return provideService(module);
    }
}
