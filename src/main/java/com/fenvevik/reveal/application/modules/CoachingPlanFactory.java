package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.CoachingService;
import coaching.PatientAssociationUseCase;
import di.Factory;
import di.Preconditions;
import di.Provider2;
import preferences.EcommercePreference;

/**
 * Builds the PatientAssociationUseCase that CoachingSessionFactory takes as its second dependency.
 */
public final class CoachingPlanFactory implements Factory<PatientAssociationUseCase> {
    private final CoachingModule module;
    private final Provider2<CoachingService> coachingServiceProvider;
    private final Provider2<EcommercePreference> linkSkuSettingsProvider;

    public CoachingPlanFactory(CoachingModule module, Provider2<CoachingService> coachingServiceProvider, Provider2<EcommercePreference> linkSkuSettingsProvider) {
        this.module = module;
        this.coachingServiceProvider = coachingServiceProvider;
        this.linkSkuSettingsProvider = linkSkuSettingsProvider;
    }

    public static CoachingPlanFactory create(CoachingModule module, Provider2<CoachingService> coachingServiceProvider, Provider2<EcommercePreference> linkSkuSettingsProvider) {
        return new CoachingPlanFactory(module, coachingServiceProvider, linkSkuSettingsProvider);
    }

    public static PatientAssociationUseCase provideCoachingPlan(CoachingModule module, CoachingService coachingService, EcommercePreference linkSkuSettings) {
        // The module receives both dependencies already resolved. Its result goes through
        // Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideGetPatientAssociationUseCase(coachingService, linkSkuSettings));
    }

    @Override
    public PatientAssociationUseCase get() {
        // The CoachingService is fetched before the EcommercePreference, by Java's left-to-right
        // argument order, and both are fetched again on every call.
        return provideCoachingPlan(module, coachingServiceProvider.get(), linkSkuSettingsProvider.get());
    }
}
