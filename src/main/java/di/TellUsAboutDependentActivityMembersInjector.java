/*
 * Static injectors that each assign one dependency to a field of a TellUsAboutDependentActivity
 * and do nothing else. There is no null check, so null is stored as given, and a second call
 * replaces the first value. All fifteen methods write distinct fields, so their call order does
 * not change the result.
 */
package di;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;

import com.fenvevik.reveal.activities.tellusaboutdependent.TellUsAboutDependentActivity;
import com.fenvevik.reveal.services.BirthDateResolver;
import com.fenvevik.reveal.services.ConsentService;
import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.GuardianLoginService;
import com.fenvevik.reveal.services.InputFieldErrorHelper;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.SymbolResources;

import viewmodel.ViewModelFactory;

import analytics.UserPropertyUpdater;

public final class TellUsAboutDependentActivityMembersInjector {
    /**
     * Receives a BirthDateResolver and stores it in birthDateResolver; the country service itself
     * goes through injectCountryService2.
     */
    public static void injectCountryService(TellUsAboutDependentActivity instance, BirthDateResolver birthDateResolver) {
        instance.birthDateResolver = birthDateResolver;
    }

    public static void injectConsentService(TellUsAboutDependentActivity instance, ConsentService consentService) {
        instance.mConsentService = consentService;
    }

    /**
     * There are two StringPreference injectors: this one fills mCountryLanguageCodePreference and
     * injectDeviceTypeStore2 fills mSelectedUserType, so the compiler cannot catch swapped
     * arguments.
     */
    public static void injectDeviceTypeStore(TellUsAboutDependentActivity instance, StringPreference deviceTypeStore) {
        instance.mCountryLanguageCodePreference = deviceTypeStore;
    }

    public static void injectCountryService2(TellUsAboutDependentActivity instance, CountryServiceImpl countryService) {
        instance.mCountryService = countryService;
    }

    /**
     * Stores the InputFieldErrorHelper in inputFieldErrorHelper; sensitiveStringInterface is
     * filled by injectSymbolResources instead.
     */
    public static void injectSensitiveStringInterface(TellUsAboutDependentActivity instance, InputFieldErrorHelper inputFieldErrorHelper) {
        instance.inputFieldErrorHelper = inputFieldErrorHelper;
    }

    /**
     * The GlucoseUnitFormatter lands in mGlobalSettingsService.
     */
    public static void injectGlucoseUnitFormatter(TellUsAboutDependentActivity instance, GlucoseUnitFormatter glucoseUnitFormatter) {
        instance.mGlobalSettingsService = glucoseUnitFormatter;
    }

    public static void injectGuardianLoginService(TellUsAboutDependentActivity instance, GuardianLoginService guardianLoginService) {
        instance.guardianLoginService = guardianLoginService;
    }

    /**
     * The two BooleanPreference injectors differ only in target: this one sets
     * mHasShownWelcomePreference and injectBooleanPreference sets mIsOnBoardingPreference, so
     * passing the wrong preference still compiles.
     */
    public static void injectBooleanPreference2(TellUsAboutDependentActivity instance, BooleanPreference booleanPreference) {
        instance.mHasShownWelcomePreference = booleanPreference;
    }

    public static void injectBooleanPreference(TellUsAboutDependentActivity instance, BooleanPreference booleanPreference) {
        instance.mIsOnBoardingPreference = booleanPreference;
    }

    /**
     * mLegalNoticeCheckedPreference is the only field here typed as an IntPreference.
     */
    public static void injectIntPreference(TellUsAboutDependentActivity instance, IntPreference intPreference) {
        instance.mLegalNoticeCheckedPreference = intPreference;
    }

    /**
     * The RemoteConfigService is what mLocalizationService holds after this call.
     */
    public static void injectLocalizationService(TellUsAboutDependentActivity instance, RemoteConfigService remoteConfigService) {
        instance.mLocalizationService = remoteConfigService;
    }

    public static void injectDeviceTypeStore2(TellUsAboutDependentActivity instance, StringPreference deviceTypeStore) {
        instance.mSelectedUserType = deviceTypeStore;
    }

    public static void injectViewModelFactory(TellUsAboutDependentActivity instance, ViewModelFactory viewModelFactory) {
        instance.mViewModelFactory = viewModelFactory;
    }

    public static void injectSymbolResources(TellUsAboutDependentActivity instance, SymbolResources symbolResources) {
        instance.sensitiveStringInterface = symbolResources;
    }

    /**
     * UserPropertyUpdater is stored in userDimensionService.
     */
    public static void injectUserPropertyUpdater(TellUsAboutDependentActivity instance, UserPropertyUpdater userPropertyUpdater) {
        instance.userDimensionService = userPropertyUpdater;
    }
}
