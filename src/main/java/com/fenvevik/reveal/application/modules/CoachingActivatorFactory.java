/*
 * Builds a CoachingActivator from a CoachingService and a PatientAssociationUseCase, both taken
 * from providers only when get() runs. The two values are resolved and handed, with the
 * CoachingModule, to the static provideCoachingActivator, which delegates to the module's
 * providePatientAssociationService. No instance is cached, so each get() resolves both
 * dependencies and asks the module again.
 */
package com.fenvevik.reveal.application.modules;

import com.fenvevik.reveal.services.CoachingService;
import coaching.CoachingActivator;
import coaching.PatientAssociationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoachingActivatorFactory implements Factory<CoachingActivator> {
    private final CoachingModule module;
    private final Provider<CoachingService> coachingServiceProvider2;
    private final Provider<PatientAssociationUseCase> getPatientAssociationUseCaseProvider;

    public CoachingActivatorFactory(
            CoachingModule module,
            Provider<CoachingService> coachingServiceProvider,
            Provider<PatientAssociationUseCase> getPatientAssociationUseCaseProvider) {
        this.module = module;
        this.coachingServiceProvider2 = coachingServiceProvider;
        this.getPatientAssociationUseCaseProvider = getPatientAssociationUseCaseProvider;
    }

    public static CoachingActivatorFactory create(
            CoachingModule module,
            Provider<CoachingService> coachingServiceProvider,
            Provider<PatientAssociationUseCase> getPatientAssociationUseCaseProvider) {
        return new CoachingActivatorFactory(module,coachingServiceProvider,getPatientAssociationUseCaseProvider);
    }

    public static CoachingActivator provideCoachingActivator(
            CoachingModule module,
            CoachingService coachingService,
            PatientAssociationUseCase patientAssociationUseCase) {
        // The module method called here is providePatientAssociationService, and its result is
        // checked for null before being returned as the CoachingActivator.
        return Preconditions.checkNotNull(module.providePatientAssociationService(coachingService, patientAssociationUseCase));
    }

    @Override
    public CoachingActivator get() {
        // coachingServiceProvider2 is resolved before getPatientAssociationUseCaseProvider,
        // matching the parameter order of provideCoachingActivator.
        return provideCoachingActivator(
                module,
                coachingServiceProvider2.get(),
                getPatientAssociationUseCaseProvider.get());
    }
}
