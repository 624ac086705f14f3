package di;

import preferences.BooleanPreference;
import preferences.DeviceTypeStore;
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
    public static void injectCountryService(TellUsAboutDependentActivity instance, BirthDateResolver birthDateResolver) {
        instance.countryService = birthDateResolver;
    }

    public static void injectConsentService(TellUsAboutDependentActivity instance, ConsentService consentService) {
        instance.consentService = consentService;
    }

    public static void injectDeviceTypeStore(TellUsAboutDependentActivity instance, DeviceTypeStore deviceTypeStore) {
        instance.deviceTypeStore = deviceTypeStore;
    }

    public static void injectCountryService2(TellUsAboutDependentActivity instance, CountryServiceImpl countryService) {
        instance.countryService2 = countryService;
    }

    public static void injectSensitiveStringInterface(TellUsAboutDependentActivity instance, InputFieldErrorHelper inputFieldErrorHelper) {
        instance.sensitiveStringInterface = inputFieldErrorHelper;
    }

    public static void injectGlucoseUnitFormatter(TellUsAboutDependentActivity instance, GlucoseUnitFormatter glucoseUnitFormatter) {
        instance.glucoseUnitFormatter = glucoseUnitFormatter;
    }

    public static void injectGuardianLoginService(TellUsAboutDependentActivity instance, GuardianLoginService guardianLoginService) {
        instance.guardianLoginService = guardianLoginService;
    }

    public static void injectBooleanPreference2(TellUsAboutDependentActivity instance, BooleanPreference booleanPreference) {
        instance.booleanPreference2 = booleanPreference;
    }

    public static void injectBooleanPreference(TellUsAboutDependentActivity instance, BooleanPreference booleanPreference) {
        instance.booleanPreference = booleanPreference;
    }

    public static void injectIntPreference(TellUsAboutDependentActivity instance, IntPreference intPreference) {
        instance.intPreference = intPreference;
    }

    public static void injectLocalizationService(TellUsAboutDependentActivity instance, RemoteConfigService remoteConfigService) {
        instance.localizationService = remoteConfigService;
    }

    public static void injectDeviceTypeStore2(TellUsAboutDependentActivity instance, DeviceTypeStore deviceTypeStore) {
        instance.deviceTypeStore2 = deviceTypeStore;
    }

    public static void injectViewModelFactory(TellUsAboutDependentActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSymbolResources(TellUsAboutDependentActivity instance, SymbolResources symbolResources) {
        instance.symbolResources = symbolResources;
    }

    public static void injectUserPropertyUpdater(TellUsAboutDependentActivity instance, UserPropertyUpdater userPropertyUpdater) {
        instance.userPropertyUpdater = userPropertyUpdater;
    }
}
