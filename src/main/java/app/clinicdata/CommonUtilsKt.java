package app.clinicdata;

import dagger.Module;

/**
 * Listed among AppComponent's modules. It contributes no bindings: DaggerAppComponent gets every
 * binding from the other modules and the @Inject constructors.
 */
@Module
public final class CommonUtilsKt {
    private CommonUtilsKt() {
    }
}
