/*
 * Adapts ServicesModule to Dagger's Factory interface for InputFieldErrorHelper: get() passes the
 * stored module to the static provideInputFieldErrorHelper. That method returns whatever
 * provideAppClock yields, and Preconditions.checkNotNull throws NullPointerException rather than
 * let a null reach an injection site.
 */
package com.fenvevik.reveal.application.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.fenvevik.reveal.services.InputFieldErrorHelper;

/**
 * Supplies an InputFieldErrorHelper from ServicesModule.provideAppClock. It takes no other
 * dependencies, so get() only calls the module.
 */
public final class InputFieldErrorHelperFactory implements Factory<InputFieldErrorHelper> {
    /**
     * Fixed at construction and reused by every get(), so all results come from the same module
     * instance.
     */
    private final ServicesModule module;

    public InputFieldErrorHelperFactory(ServicesModule module) {
        this.module = module;
    }

    public static InputFieldErrorHelperFactory create(ServicesModule module) {
        return new InputFieldErrorHelperFactory(module);
    }

    public static InputFieldErrorHelper provideInputFieldErrorHelper(ServicesModule module) {
        return Preconditions.checkNotNull(module.provideAppClock());
    }

    @Override
    public InputFieldErrorHelper get() {
        return provideInputFieldErrorHelper(module);
    }
}
