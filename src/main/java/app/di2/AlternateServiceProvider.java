/*
 * Supplies Service objects from ServiceFactory.alternateService, passing each through
 * ProvisionChecks.checkProvided; the instance get() and static provide() share that path.
 */
package app.di2;

import provision.InstanceProvider;
import provision.ProvisionChecks;

public final class AlternateServiceProvider implements InstanceProvider<Service> {
    public static AlternateServiceProvider getInstance() {
        return AlternateServiceProvider.Holder.INSTANCE;
    }

    public static Service provide() {
        return ProvisionChecks.checkProvided(ServiceFactory.alternateService());
    }

    @Override
    public Service get() {
        return provide();
    }

    /**
     * Class initialization builds INSTANCE once, on the first getInstance call.
     */
    private static final class Holder {
        private static final AlternateServiceProvider INSTANCE = new AlternateServiceProvider();
    }
}
