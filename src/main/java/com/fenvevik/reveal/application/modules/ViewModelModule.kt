/*
 * Supplies view models to a Dagger object graph, along with the factory that hands them out. Each
 * provider method receives its dependencies from Dagger, passes them straight into one view model
 * constructor, and returns the result typed as plain ViewModel. Those dependencies are services,
 * the analytics tracker, typed preference wrappers and the Application. No provider carries a
 * scope annotation, so Dagger runs the method again on every request and each caller gets a fresh
 * view model. The module keeps no state of its own. The only ordering is that Dagger must resolve
 * each parameter before calling the method that needs it.
 */
package com.fenvevik.reveal.application.modules

import android.app.Application
import androidx.lifecycle.ViewModel
import com.fenvevik.devicesync.model.OneTouchDeviceManager
import app.analytics.events.AnalyticsTracker
import com.fenvevik.reveal.analytics.AppsFlyerService
import app.privero.HcpActivationViewModel
import app.privero.HcpConfigurationViewModel
import app.privero.PriveRoViewModel
import app.privero.SelectFoodViewModel
import app.legacyaccount.viewmodel.AddLegacyAccountDetailViewModel
import app.nhi.search.NhiSearchRepository
import preferences.BooleanPreference
import preferences.StringPreference
import preferences.IntPreference
import preferences.LongPreference
import com.fenvevik.reveal.services.AuthenticationService
import com.fenvevik.reveal.services.BirthDateResolver
import com.fenvevik.reveal.services.ChangePasswordService
import com.fenvevik.reveal.services.ClinicService
import com.fenvevik.reveal.services.CountryService
import com.fenvevik.reveal.services.CountryServiceImpl
import com.fenvevik.reveal.services.DependentEmancipationService
import com.fenvevik.reveal.services.EventRepository
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.GuardianLoginService
import com.fenvevik.reveal.services.GuardianUserService
import com.fenvevik.reveal.services.HCPServiceHelper
import com.fenvevik.reveal.services.HcpConfigurationService
import com.fenvevik.reveal.services.MeterSyncManager
import com.fenvevik.reveal.services.MigrationService
import com.fenvevik.reveal.services.ReadingRangeManager
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.services.SymbolResources
import com.fenvevik.reveal.services.UpdateUserProfileService
import com.fenvevik.reveal.services.nhiService.GetNHIService
import com.fenvevik.reveal.services.nhiService.NHIMoreInfoNeededService
import com.fenvevik.reveal.services.nhiService.NHINumberVerifiedService
import com.fenvevik.reveal.services.nhiService.NHIShareDataWithCareTeamService
import com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService
import com.fenvevik.reveal.utils.SecurePreferences
import coaching.CoachingActivator
import viewmodel.DependentViewModel
import viewmodel.FoodServingViewModel
import viewmodel.MeterSettingsViewModel
import viewmodel.MeterVerificationViewModel
import viewmodel.NavigationViewModel
import viewmodel.RemoveMeterViewModel
import viewmodel.SearchMeterViewModel
import viewmodel.ViewModelFactory
import changepassword.ChangePasswordViewModel
import activation.EnterActivationCodeViewModel
import dalrania.DalraNiaViewModel
import viewmodel.dependentsignup.DependentSignupViewModel
import com.fenvevik.reveal.viewmodel.dependentemancipation.DependentEmancipationViewModel
import com.fenvevik.reveal.viewmodel.nhiviewmodel.CitySearchViewModel
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIMoreInfoNeededViewModel
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHINumberVerifiedViewModel
import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHIShareDataWithCareTeamViewModel
import logindecision.LoginDecisionViewModel
import presenter.Presenter
import profile.ProfileViewModel
import presenter.SectionPresenter
import viewmodel.AppSelectionViewModel
import signup.SignUpViewModel
import viewmodels.IrelandMigrationViewModel
import com.fenvevik.reveal.viewmodel.coaching.CoachingViewModel
import com.fenvevik.reveal.services.LocalizationService

import dagger.Module
import dagger.Provides

import javax.inject.Provider

/**
 * Provider methods here have no instance state, so the module instance only serves as the holder
 * Dagger calls them on.
 */
@Module
class ViewModelModule {

    /**
     * Builds a DependentViewModel. The country dependency is requested as the concrete
     * CountryServiceImpl, so the graph must bind that exact class; a binding for CountryService
     * alone would not satisfy it.
     */
    @Provides
    fun provideGuardianLoginViewModel(
        mGuardianUserService: GuardianUserService,
        mGuardianLoginService: GuardianLoginService,
        mCountryService: CountryServiceImpl,
        keepMeLoggedInPreference: BooleanPreference,
        touchIdEnabledPreference: BooleanPreference
    ): ViewModel =
        DependentViewModel(
            mGuardianUserService,
            mGuardianLoginService,
            mCountryService,
            keepMeLoggedInPreference,
            touchIdEnabledPreference
        )

    @Provides
    fun provideViewModelFactory(
        viewmodelMap: Map<Class<out ViewModel?>?, @JvmSuppressWildcards Provider<ViewModel?>>
    ): ViewModelFactory {
        // Passing Providers instead of built instances defers creation, so no view model in the
        // map is constructed until the factory calls get() on its entry.
        return ViewModelFactory(viewmodelMap)
    }

    /**
     * Takes no dependencies, so every request simply constructs a new FoodServingViewModel.
     */
    @Provides
    fun provideInitialViewModel(): ViewModel {
        return FoodServingViewModel()
    }

    /**
     * The RemoteConfigService is received under the name localizationService. It is a different
     * type from LocalizationService, which the coaching provider below asks for, so keep the two
     * apart when adding parameters.
     */
    @Provides
    fun provideUserProfileViewModel(
        analyticsService: AnalyticsTracker,
        authenticationService: AuthenticationService,
        localizationService: RemoteConfigService,
        updateUserProfileService: UpdateUserProfileService,
        genderUpdatedBy: LongPreference,
        shouldUpdateProfileOnServer: BooleanPreference,
        securePreferences: SecurePreferences
    ): ViewModel =
        AddLegacyAccountDetailViewModel(analyticsService,
            authenticationService,
            localizationService,
            updateUserProfileService,
            genderUpdatedBy,
            shouldUpdateProfileOnServer,
            securePreferences
        )

    /**
     * The two BooleanPreference arguments go in touch-ID-then-keep-logged-in order here. The
     * guardian login and clinic registration providers pass them in the reverse order, so check
     * each constructor rather than copying a call.
     */
    @Provides
    fun provideChangePasswordViewModel(
        mChangePasswordService: ChangePasswordService,
        mGuardianLoginService: GuardianLoginService,
        authenticationService: AuthenticationService,
        touchIdEnabledPreference: BooleanPreference,
        keepMeLoggedInPreference: BooleanPreference,
        analyticsService: AnalyticsTracker
    ): ViewModel =
        ChangePasswordViewModel(
            mChangePasswordService, mGuardianLoginService,
            authenticationService, touchIdEnabledPreference, keepMeLoggedInPreference, analyticsService)

    /**
     * A single-dependency provider that builds CitySearchViewModel from the NHI search repository.
     */
    @Provides
    fun provideCityViewModel(cityRepository: NhiSearchRepository)
            : ViewModel =
        CitySearchViewModel(cityRepository)

    /**
     * Three BooleanPreference arguments and one StringPreference are passed by position among ten
     * parameters. Two arguments of the same type can swap places without a compile error.
     */
    @Provides
    fun provideDependentEmancipationViewModel(
        localizationService: RemoteConfigService,
        guardianUserService: GuardianUserService,
        dependentEmancipationService: DependentEmancipationService,
        authenticationService: AuthenticationService,
        analyticsService: AnalyticsTracker,
        mSensitiveStringInterface: SymbolResources,
        keepMeLoggedIn: BooleanPreference,
        touchIdEnabled: BooleanPreference,
        selectedUserType: StringPreference,
        shouldDisplayCancelButton: BooleanPreference
    ): ViewModel {
        // The argument order mirrors the parameter list exactly. Editing one list without the
        // other risks silently exchanging the keep-logged-in, touch-ID and cancel-button
        // preferences.
        return DependentEmancipationViewModel(
            localizationService, guardianUserService,
            dependentEmancipationService, authenticationService,
            analyticsService, mSensitiveStringInterface,
            keepMeLoggedIn, touchIdEnabled, selectedUserType, shouldDisplayCancelButton)
    }

    /**
     * The coaching activator is the view model's only collaborator, and it is injected under the
     * use-case name activateCoachingUseCase.
     */
    @Provides
    fun provideActivateCoachingViewModel(activateCoachingUseCase: CoachingActivator): ViewModel =
        EnterActivationCodeViewModel(activateCoachingUseCase)

    /**
     * Builds DalraNiaViewModel from analytics, remote config, SymbolResources and the guardian
     * user service, in the same order they are declared.
     */
    @Provides
    fun provideGuardianSettingsViewModel(
        analyticsService: AnalyticsTracker,
        localizationService: RemoteConfigService,
        mSensitiveStringInterface: SymbolResources,
        mGuardianUserService: GuardianUserService
    ): ViewModel =
        DalraNiaViewModel(analyticsService, localizationService, mSensitiveStringInterface, mGuardianUserService)

    /**
     * Like the initial view model provider, this one has no inputs and creates a new Presenter on
     * every call.
     */
    @Provides
    fun provideSimpleViewModel(): ViewModel = Presenter()

    /**
     * ProfileViewModel receives remote config first and analytics second, the reverse of the
     * parameter order used by several NHI providers below.
     */
    @Provides
    fun provideLocalizedViewModel(
        localizationService: RemoteConfigService,
        analyticsService: AnalyticsTracker
    ): ViewModel = ProfileViewModel(localizationService, analyticsService)

    /**
     * The HCP activation view model depends only on HCPServiceHelper.
     */
    @Provides
    fun provideHcpViewModel(hcpServiceHelper: HCPServiceHelper): ViewModel =
        HcpActivationViewModel(hcpServiceHelper)

    /**
     * The StringPreference passed here as clientPreference is positionally the second constructor
     * argument, after the configuration service.
     */
    @Provides
    fun provideHcpConfigurationViewModel(
        hcpConfigurationService: HcpConfigurationService, clientPreference: StringPreference
    ): ViewModel =
        HcpConfigurationViewModel(hcpConfigurationService, clientPreference)

    /**
     * Seven BooleanPreference arguments, two StringPreference arguments and the single
     * LongPreference and IntPreference are passed by position. Reordering any two of the same type
     * still compiles but hands the view model the wrong preference, so keep this list matched to
     * the constructor's parameter order.
     */
    @Provides
    fun provideSettingsViewModel(
        hcpConfigurationService: HcpConfigurationService,
        eventService: EventRepository,
        appsflyerService: AppsFlyerService,
        analyticsService: AnalyticsTracker,
        rangeService: ReadingRangeManager,
        globalSettingsService: GlucoseUnitFormatter,
        priveRoReminderId: StringPreference,
        lastLOBloodGlucoseTimeStamp: LongPreference,
        lastLowBloodGlucoseEventIdAndTime: StringPreference,
        bcTutorialVisitedPreference: BooleanPreference,
        removeBGReadingDialogVisited: BooleanPreference,
        removeCarbsDialogVisited: BooleanPreference,
        defaultPriveRoView: IntPreference,
        activeInsulinOverlayShown: BooleanPreference,
        adjustedDoseOverlayShown: BooleanPreference
    ): ViewModel =
        PriveRoViewModel(
            hcpConfigurationService, eventService,
            appsflyerService, analyticsService, rangeService, globalSettingsService,
            priveRoReminderId,
            lastLOBloodGlucoseTimeStamp, lastLowBloodGlucoseEventIdAndTime,
            bcTutorialVisitedPreference, removeBGReadingDialogVisited, removeCarbsDialogVisited,
            defaultPriveRoView, activeInsulinOverlayShown, adjustedDoseOverlayShown
        )

    /**
     * LoginDecisionViewModel is built from the analytics tracker alone.
     */
    @Provides
    fun provideAnalyticsViewModel(analyticsService: AnalyticsTracker): ViewModel =
        LoginDecisionViewModel(analyticsService)

    /**
     * SectionPresenter is built from the analytics tracker alone, with the same single dependency
     * as the provider above.
     */
    @Provides
    fun provideTrackingViewModel(analyticsService: AnalyticsTracker): ViewModel =
        SectionPresenter(analyticsService)

    /**
     * The Application is passed first, which lets AppSelectionViewModel reach application-level
     * context alongside the remote config service.
     */
    @Provides
    fun provideApplicationViewModel(application: Application, localizationService: RemoteConfigService): ViewModel =
        AppSelectionViewModel(application, localizationService)

    /**
     * NHIMoreInfoNeededViewModel takes analytics first and then the NHI more-info service.
     */
    @Provides
    fun provideNhiMoreInfoViewModel(analyticsService: AnalyticsTracker,
                                    nhiMoreInfoNeededService: NHIMoreInfoNeededService): ViewModel =
        NHIMoreInfoNeededViewModel(analyticsService, nhiMoreInfoNeededService)

    /**
     * The two NHI services are passed last, with the verified-number service ahead of
     * GetNHIService, matching the parameter order.
     */
    @Provides
    fun provideNhiVerificationViewModel(
        analyticsService: AnalyticsTracker,
        authenticationService: AuthenticationService,
        nhiNumberVerifiedService: NHINumberVerifiedService,
        nhiService: GetNHIService): ViewModel =
        NHINumberVerifiedViewModel(analyticsService, authenticationService, nhiNumberVerifiedService, nhiService)

    /**
     * Authentication sits third, between the two NHI services, so keep this order aligned with
     * NHIShareDataWithCareTeamViewModel's constructor.
     */
    @Provides
    fun provideNhiShareDataViewModel(analyticsService: AnalyticsTracker,
                                     nhiShareDataWithCareTeamService: NHIShareDataWithCareTeamService,
                                     authenticationService: AuthenticationService, updateNHIAttributesService: UpdateNHIAttributesService): ViewModel =
        NHIShareDataWithCareTeamViewModel(analyticsService,
            nhiShareDataWithCareTeamService,
            authenticationService,
            updateNHIAttributesService)

    /**
     * RemoveMeterViewModel is built from MeterSyncManager as its only dependency.
     */
    @Provides
    fun provideDeviceViewModel(deviceService: MeterSyncManager): ViewModel = RemoveMeterViewModel(deviceService)

    /**
     * SearchMeterViewModel receives the Application, the OneTouch device manager and analytics, in
     * that order.
     */
    @Provides
    fun provideOneTouchDeviceViewModel(application: Application,
                                       oneTouchDeviceManager: OneTouchDeviceManager,
                                       analyticsService: AnalyticsTracker): ViewModel =
        SearchMeterViewModel(application,
            oneTouchDeviceManager, analyticsService)

    /**
     * Dagger constructs SelectFoodViewModel from its own binding. This method builds nothing
     * itself; it only exposes that instance under the ViewModel type.
     */
    @Provides
    fun provideSelectFoodViewModel(selectFoodViewModel: SelectFoodViewModel): ViewModel = selectFoodViewModel

    /**
     * SignUpViewModel is built from the analytics tracker alone.
     */
    @Provides
    fun provideReportViewModel(analyticsService: AnalyticsTracker): ViewModel = SignUpViewModel(analyticsService)

    /**
     * The StringPreference is the first argument here, but second in the selected-meter provider.
     * Check each constructor's order when editing either one.
     */
    @Provides
    fun provideMeterSettingsViewModel(mSelectedMeterPreference: StringPreference,
                                      mGlobalSettingsService: GlucoseUnitFormatter,
                                      localizationService: RemoteConfigService): ViewModel =
        MeterSettingsViewModel(mSelectedMeterPreference, mGlobalSettingsService, localizationService)

    /**
     * There are seven arguments, with the two BooleanPreference values in
     * keep-logged-in-then-touch-ID order, the same as the guardian login provider.
     */
    @Provides
    fun provideClinicRegistrationViewModel(
        analyticsService: AnalyticsTracker,
        mAgeValidationService: BirthDateResolver,
        clinicService: ClinicService,
        mGuardianUserService: GuardianUserService,
        mGuardianLoginService: GuardianLoginService,
        keepMeLoggedInPreference: BooleanPreference,
        touchIdEnabledPreference: BooleanPreference
    ): ViewModel =
        DependentSignupViewModel(
            analyticsService,
            mAgeValidationService,
            clinicService,
            mGuardianUserService,
            mGuardianLoginService,
            keepMeLoggedInPreference,
            touchIdEnabledPreference
        )

    /**
     * Remote config comes first and the selected-meter StringPreference second, as the note on the
     * meter settings provider warns.
     */
    @Provides
    fun provideSelectedMeterViewModel(localizationService: RemoteConfigService,
                                      selectedMeterPreference: StringPreference,
                                      globalSettingsService: GlucoseUnitFormatter): ViewModel =
        MeterVerificationViewModel(localizationService, selectedMeterPreference, globalSettingsService)

    /**
     * NavigationViewModel receives the Application, analytics, remote config and a
     * StringPreference, in that order.
     */
    @Provides
    fun provideStringSettingsViewModel(application: Application,
                                       analyticsService: AnalyticsTracker,
                                       localizationService: RemoteConfigService,
                                       mStringPreference: StringPreference): ViewModel =
        NavigationViewModel(application, analyticsService, localizationService, mStringPreference)

    /**
     * Unlike the guardian login provider, this one asks for the CountryService type, so it
     * resolves through whatever binding the graph holds for that type.
     */
    @Provides
    fun provideIrelandMigrationViewModel(migrationService: MigrationService, countryService: CountryService): ViewModel =
        IrelandMigrationViewModel(migrationService, countryService)

    /**
     * This is the only provider that takes LocalizationService rather than the RemoteConfigService
     * passed under the same parameter name elsewhere.
     */
    @Provides
    fun provideCoachingViewModel(localizationService: LocalizationService): ViewModel =
        CoachingViewModel(localizationService)
}
