package clinicdata;

import dagger.Module;

/**
 * Included by ServicesModule. It contributes no bindings: DaggerAppComponent gets every binding
 * from the other modules and the @Inject constructors.
 */
@Module
public final class DeviceModule {
    private DeviceModule() {
    }
}
