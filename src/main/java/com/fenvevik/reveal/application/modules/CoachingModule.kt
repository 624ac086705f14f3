/*
 * Tells Dagger how to build the coaching use cases, each scoped as a singleton in the component
 * that installs this module. Activation depends on the association use case, so Dagger builds that
 * one first and shares it.
 */
package com.fenvevik.reveal.application.modules

import coaching.ActivateCoachingUseCaseImpl
import coaching.CoachingActivator
import coaching.GetPatientAssociationUseCaseImpl
import coaching.PatientAssociationUseCase
import com.fenvevik.reveal.services.CoachingService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import preferences.EcommercePreference

@Module
class CoachingModule {

    @Provides
    @Singleton
    fun providePatientAssociationService(coachingService: CoachingService, getPatientAssociationUseCase: PatientAssociationUseCase): CoachingActivator {
        // The activator gets the same PatientAssociationUseCase singleton that
        // provideGetPatientAssociationUseCase builds, not a fresh one.
        return ActivateCoachingUseCaseImpl(
            coachingService,
            getPatientAssociationUseCase
        )
    }

    @Provides
    @Singleton
    fun provideGetPatientAssociationUseCase(coachingService: CoachingService, ecommercePreference: EcommercePreference): PatientAssociationUseCase {
        return GetPatientAssociationUseCaseImpl(
            coachingService,
            ecommercePreference
        )
    }
}
