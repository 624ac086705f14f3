/*
 * Dagger members injector for LicensesActivity. Each injectMembers call takes one value from each
 * of the two stored providers and writes them into the activity's settingsService and urlService
 * fields. The CountryServiceImpl value is set first and the RemoteConfigService value second, and
 * each provider's get is called once per injection.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicensesActivityMembersInjector implements MembersInjector<LicensesActivity> {
    private final Provider<CountryServiceImpl> licenseRepositoryProvider;
    private final Provider<RemoteConfigService> sessionStoreProvider;

    public LicensesActivityMembersInjector(Provider<CountryServiceImpl> licenseRepositoryProvider2, Provider<RemoteConfigService> sessionStoreProvider2) {
        this.licenseRepositoryProvider = licenseRepositoryProvider2;
        this.sessionStoreProvider = sessionStoreProvider2;
    }

    @Override
    public void injectMembers(LicensesActivity instance) {
        injectLicenseRepository(instance, this.licenseRepositoryProvider.get());
        injectSessionStore(instance, this.sessionStoreProvider.get());
    }

    /**
     * The CountryServiceImpl passed here lands in the activity's settingsService field.
     */
    public static void injectLicenseRepository(LicensesActivity instance, CountryServiceImpl licenseRepository) {
        instance.settingsService = licenseRepository;
    }

    /**
     * The RemoteConfigService passed here lands in the activity's urlService field.
     */
    public static void injectSessionStore(LicensesActivity instance, RemoteConfigService sessionStore) {
        instance.urlService = sessionStore;
    }
}
