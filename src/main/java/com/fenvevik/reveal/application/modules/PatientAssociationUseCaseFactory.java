/*
 * Creates a PatientAssociationUseCase from a CoachingService and an EcommercePreference by
 * delegating to CoachingModule.provideGetPatientAssociationUseCase. get() resolves both providers
 * and feeds them to the static method, so the use case is built anew on every request. Callers
 * that already hold the dependencies can call providePatientAssociationUseCase directly and skip
 * the providers.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.CoachingService;
import coaching.PatientAssociationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.EcommercePreference;

/**
 * Builds the PatientAssociationUseCase that CoachingActivatorFactory takes as its second dependency.
 */
public final class PatientAssociationUseCaseFactory implements Factory<PatientAssociationUseCase> {
    private final CoachingModule module;
    private final Provider<CoachingService> coachingServiceProvider;
    /**
     * Supplies the EcommercePreference passed to the module as its linkSkuSettings argument.
     */
    private final Provider<EcommercePreference> linkSkuSettingsProvider;

    public PatientAssociationUseCaseFactory(CoachingModule module, Provider<CoachingService> coachingServiceProvider, Provider<EcommercePreference> linkSkuSettingsProvider) {
        this.module = module;
        this.coachingServiceProvider = coachingServiceProvider;
        this.linkSkuSettingsProvider = linkSkuSettingsProvider;
    }

    public static PatientAssociationUseCaseFactory create(CoachingModule module, Provider<CoachingService> coachingServiceProvider, Provider<EcommercePreference> linkSkuSettingsProvider) {
        return new PatientAssociationUseCaseFactory(module, coachingServiceProvider, linkSkuSettingsProvider);
    }

    public static PatientAssociationUseCase providePatientAssociationUseCase(CoachingModule module, CoachingService coachingService, EcommercePreference linkSkuSettings) {
        // checkNotNull turns a null module result into a NullPointerException, so the dependent
        // CoachingActivator is never built from a null use case.
        return Preconditions.checkNotNull(module.provideGetPatientAssociationUseCase(coachingService, linkSkuSettings));
    }

    @Override
    public PatientAssociationUseCase get() {
        return providePatientAssociationUseCase(module, coachingServiceProvider.get(), linkSkuSettingsProvider.get());
    }
}
