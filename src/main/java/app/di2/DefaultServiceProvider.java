/*
 * Supplies Service objects from ServiceFactory.defaultService through
 * ProvisionChecks.checkProvided, either statically via provide() or through a lazily held
 * singleton provider.
 */
package app.di2;

import provision.InstanceProvider;
import provision.ProvisionChecks;

public final class DefaultServiceProvider implements InstanceProvider<Service> {
    public static DefaultServiceProvider getInstance() {
        return DefaultServiceProvider.Holder.INSTANCE;
    }

    public static Service provide() {
        return ProvisionChecks.checkProvided(ServiceFactory.defaultService());
    }

    /**
     * Delegates to provide(), so each call asks the factory again.
     */
    @Override
    public Service get() {
        return provide();
    }

    private static final class Holder {
        private static final DefaultServiceProvider INSTANCE = new DefaultServiceProvider();
    }
}
