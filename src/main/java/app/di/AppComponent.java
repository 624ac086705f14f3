/*
 * A Dagger component interface: at build time Dagger generates its implementation, builds one
 * object graph from the eleven classes in the module list plus what core.CoreComponent declares,
 * and implements every void method below. Each method takes an object already constructed outside
 * Dagger, such as an activity, fragment, dialog, view, service, receiver, worker, initializer or
 * interceptor, and assigns its @Inject fields and methods from that graph. Until the matching
 * method runs on an instance, that instance's injected members stay unset. Bindings scoped
 * @Singleton are shared only among objects injected by the same component instance.
 */
package app.di;

import app.clinicdata.CommonUtilsKt;

import com.fenvevik.reveal.activities.AccountActivity;
import com.fenvevik.reveal.activities.AddAnOfficeActivity;
import com.fenvevik.reveal.activities.AddFoodActivity;
import com.fenvevik.reveal.activities.AddLegacyAccountDetailActivity;
import com.fenvevik.reveal.activities.BaseEventLogActivity;
import com.fenvevik.reveal.activities.BaseSignupActivity;
import com.fenvevik.reveal.activities.ChatActivity;
import com.fenvevik.reveal.activities.ChooseReminderActivity;
import com.fenvevik.reveal.activities.ConnectionsActivity;
import com.fenvevik.reveal.activities.ConsentPersonalActivity;
import com.fenvevik.reveal.activities.ContactUsActivity;
import com.fenvevik.reveal.activities.CountrySelectionActivity;
import com.fenvevik.reveal.activities.DeleteAccountActivity;
import com.fenvevik.reveal.activities.DevicesActivity;
import com.fenvevik.reveal.activities.EnterActivationCodeActivity;
import com.fenvevik.reveal.activities.ExternalOneTouchAppsActivity;
import com.fenvevik.reveal.activities.HelpActivity;
import com.fenvevik.reveal.activities.LastReadingActivity;
import com.fenvevik.reveal.activities.LegalNoticeActivity;
import com.fenvevik.reveal.activities.LicensesActivity;
import com.fenvevik.reveal.activities.LoginDecisionActivity;
import com.fenvevik.reveal.activities.OTRWebActivity;
import com.fenvevik.reveal.activities.PairingActivity;
import com.fenvevik.reveal.activities.ReminderAddActivity;
import com.fenvevik.reveal.activities.ReminderDetailsActivity;
import com.fenvevik.reveal.activities.ReminderSetActivity;
import com.fenvevik.reveal.activities.RemindersActivity;
import com.fenvevik.reveal.activities.RemoveMeterActivity;
import com.fenvevik.reveal.activities.SelectFoodActivity;
import com.fenvevik.reveal.activities.SetupMeterActivity;
import com.fenvevik.reveal.activities.ShareActivity;
import com.fenvevik.reveal.activities.ShareReportActivity;
import com.fenvevik.reveal.activities.SplashActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.activities.SyncBaseActivity;
import com.fenvevik.reveal.activities.TakeReadingDecisionActivity;
import com.fenvevik.reveal.activities.UnsupportedCountryActivity;
import com.fenvevik.reveal.activities.UpdateNoticeActivity;
import com.fenvevik.reveal.activities.VerifyAccountActivity;
import com.fenvevik.reveal.activities.YourDependentDataActivity;
import com.fenvevik.reveal.activities.barcodescan.BarcodeScanActivity;
import com.fenvevik.reveal.activities.bolus.AddMultipleCarbsActivity;
import com.fenvevik.reveal.activities.bolus.HCPActivationActivity;
import com.fenvevik.reveal.activities.bolus.HCPConfigurationActivity;
import com.fenvevik.reveal.activities.bolus.PriveRoActivity;
import com.fenvevik.reveal.activities.changepassword.ChangePasswordActivity;
import com.fenvevik.reveal.activities.dependentemancipation.DependentEmancipationActivity;
import com.fenvevik.reveal.activities.guardianlogin.GuardianWithoutDependentActivity;
import com.fenvevik.reveal.activities.guardianlogin.GuardianWithoutDependentInfoActivity;
import com.fenvevik.reveal.activities.dalrania.DalraNiaActivity;
import com.fenvevik.reveal.activities.login.LoginActivity;
import com.fenvevik.reveal.activities.loginorsignupdecision.LoginOrSignupDecisionActivity;
import com.fenvevik.reveal.activities.nhi.CitySearchActivity;
import com.fenvevik.reveal.activities.nhi.NHIMoreInfoNeededActivity;
import com.fenvevik.reveal.activities.nhi.NHINumberVerifiedActivity;
import com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivity;
import com.fenvevik.reveal.activities.signupdecision.SignUpDecisionActivity;
import com.fenvevik.reveal.activities.tellusaboutdependent.TellUsAboutDependentActivity;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.application.modules.AppModule;
import com.fenvevik.reveal.application.modules.CoreModule;
import com.fenvevik.reveal.application.modules.CoachingModule;
import com.fenvevik.reveal.application.modules.PreferencesModule;
import com.fenvevik.reveal.application.modules.ServicesModule;
import com.fenvevik.reveal.application.modules.ViewModelModule;
import com.fenvevik.reveal.application.startupintializer.DBInitializer;
import com.fenvevik.reveal.application.startupintializer.LDInitializer;
import com.fenvevik.reveal.dialogs.AddA1cDialog;
import com.fenvevik.reveal.dialogs.AddBloodSugarDialog;
import com.fenvevik.reveal.dialogs.MonthOfDiagnosisDialog;
import com.fenvevik.reveal.dialogs.OnboardingTourDialog;
import com.fenvevik.reveal.dialogs.YearOfDiagnosisDialog;
import com.fenvevik.reveal.dialogs.possiblecauses.PossibleCausesDialog;
import com.fenvevik.reveal.fragments.ActionBottomSheetFragment;
import com.fenvevik.reveal.fragments.A1cSummaryFragment;
import com.fenvevik.reveal.fragments.AnalysisFragment;
import com.fenvevik.reveal.fragments.AverageReadingsFragment;
import com.fenvevik.reveal.fragments.BolusTutorialContentFragment;
import com.fenvevik.reveal.fragments.BolusTutorialFragment;
import com.fenvevik.reveal.fragments.ChatFragment;
import com.fenvevik.reveal.fragments.ChatIntroFragment;
import com.fenvevik.reveal.fragments.DeviceIntroFragment;
import com.fenvevik.reveal.fragments.DeviceSetupFragment;
import com.fenvevik.reveal.fragments.EditUserDetailsFragment;
import com.fenvevik.reveal.fragments.EventDetailFragment;
import com.fenvevik.reveal.fragments.InsulinCalculationFragment;
import com.fenvevik.reveal.fragments.InsulinGraphFragment;
import com.fenvevik.reveal.fragments.MeterPairingErrorFragment;
import com.fenvevik.reveal.fragments.MeterPairingFragment;
import com.fenvevik.reveal.fragments.OnboardingDevicesFragment;
import com.fenvevik.reveal.fragments.OnboardingMenuFragment;
import com.fenvevik.reveal.fragments.OverviewFragment;
import com.fenvevik.reveal.fragments.PairingHelpBottomSheetFragment;
import com.fenvevik.reveal.fragments.ReadingSyncFragment;
import com.fenvevik.reveal.fragments.RecurringPatternsFragment;
import com.fenvevik.reveal.fragments.TabbedReadingsFragment;
import com.fenvevik.reveal.fragments.VerifyMeterSetupFragment;
import com.fenvevik.reveal.fragments.VueMeterPairingFragment;
import com.fenvevik.reveal.goals.history.GoalHistoryActivity;
import com.fenvevik.reveal.goals.history.activities.GoalHistoryPageFragment;
import com.fenvevik.reveal.goals.history.bgtest.BgTestFragment;
import com.fenvevik.reveal.goals.history.carblogs.CarBlogsFragment;
import com.fenvevik.reveal.goals.history.steps.GoalStepsFragment;
import com.fenvevik.reveal.manager.SmartReminderScheduler;
import com.fenvevik.reveal.services.AnalysisDataUploadService;
import com.fenvevik.reveal.services.RegisterFirebaseTokenService;
import com.fenvevik.reveal.services.SchedulerReminderBroadcastReceiver;
import com.fenvevik.reveal.services.SchedulerService;
import com.fenvevik.reveal.settings.app.AppSettingsFragment;
import com.fenvevik.reveal.settings.user.UserSettingsFragment;
import com.fenvevik.reveal.utils.TokenRefreshInterceptor;
import com.fenvevik.reveal.views.BloodGlucoseEventView;
import com.fenvevik.reveal.views.InsulinEventView;
import com.fenvevik.reveal.views.LastReadingMentorTipView;
import com.fenvevik.reveal.views.LogbookClassicView;
import com.fenvevik.reveal.views.LogoView;
import com.fenvevik.reveal.views.NewsFeedMentorTipView;
import com.fenvevik.reveal.workers.GetDeviceInfoWorker;
import com.fenvevik.reveal.workers.PublishDataWorker;
import com.fenvevik.reveal.workers.ReadBloodGlucoseRecordsWorker;
import com.fenvevik.reveal.workers.ReadMeterToolsWorker;
import com.fenvevik.reveal.workers.SyncSettingsWorker;
import com.fenvevik.reveal.workers.ValidateTargetRangeWorker;
import com.fenvevik.reveal.workers.ValidateTimeDifferenceWorker;
import com.fenvevik.reveal.workers.ValidateUnitOfMeasureWorker;

import dagger.Component;

import javax.inject.Singleton;

import app.analytics.events.AnalyticsModule;
import app.promo.PromoCardModule;
import deeplink.DeepLinkModule;
import emailsubscription.EmailSubscriptionNetworkModule;

@Singleton
@Component(modules = {CoreModule.class,AppModule.class, PreferencesModule.class, ServicesModule.class, CoachingModule.class,
        ViewModelModule.class, DeepLinkModule.class, AnalyticsModule.class,  EmailSubscriptionNetworkModule.class, PromoCardModule.class, CommonUtilsKt.class})
public interface AppComponent extends core.CoreComponent {
    // Every method here follows one pattern: it returns nothing and fills the passed object in
    // place, setting its @Inject fields and calling its @Inject methods, with superclass members
    // before subclass ones. Dagger keys the generated code on the parameter type alone, so method
    // and parameter names play no part in what is injected, but a rename must also change its
    // callers.
    void injectRegisterFirebaseTokenService(RegisterFirebaseTokenService service);
    void injectReminderSetActivity(ReminderSetActivity activity);
    // Calling this twice on the same dialog assigns the fields again: unscoped bindings then yield
    // new objects, while @Singleton bindings hand back the same object as before.
    void injectAddBloodSugarDialog(AddBloodSugarDialog dialog);
    void injectAverageReadingsFragment(AverageReadingsFragment fragment);
    void injectSetupMeterActivity(SetupMeterActivity ac);
    void injectPriveRoActivity(PriveRoActivity ac);
    void injectReadingSyncFragment(ReadingSyncFragment fragment);
    void injectEditUserDetailsFragment(EditUserDetailsFragment fragment);
    void injectOnboardingMenuFragment(OnboardingMenuFragment fragment);
    void injectRemoveMeterActivity(RemoveMeterActivity ac);
    void injectAddLegacyAccountDetailActivity(AddLegacyAccountDetailActivity ac);
    void injectOverviewFragment(OverviewFragment fragment);
    void injectInsulinCalculationFragment(InsulinCalculationFragment fragment);
    // Injection is bound to the declared parameter type. If a subclass instance is passed, only
    // members declared on BaseSignupActivity and its superclasses are filled, and @Inject fields
    // declared only in the subclass stay unset.
    void injectBaseSignupActivity(BaseSignupActivity ac);
    void injectDeviceSetupFragment(DeviceSetupFragment fragment);
    void injectAddFoodActivity(AddFoodActivity ac);
    void injectLoginOrSignupDecisionActivity(LoginOrSignupDecisionActivity ac);
    void injectCitySearchActivity(CitySearchActivity ac);
    void injectMeterPairingFragment(MeterPairingFragment fragment);
    void injectNHINumberVerifiedActivity(NHINumberVerifiedActivity ac);
    void injectShareReportActivity(ShareReportActivity ac);
    void injectInsulinGraphFragment(InsulinGraphFragment fragment);
    void injectOnboardingDevicesFragment(OnboardingDevicesFragment fragment);
    void injectChooseReminderActivity(ChooseReminderActivity ac);
    void injectBolusTutorialContentFragment(BolusTutorialContentFragment fragment);
    void injectMonthOfDiagnosisDialog(MonthOfDiagnosisDialog dialog);
    void injectLoginDecisionActivity(LoginDecisionActivity ac);
    void injectConnectionsActivity(ConnectionsActivity ac);
    void injectDeviceIntroFragment(DeviceIntroFragment fragment);
    void injectPairingHelpBottomSheetFragment(PairingHelpBottomSheetFragment fragment);
    void injectSummaryActivity(SummaryActivity ac);
    void injectRecurringPatternsFragment(RecurringPatternsFragment fragment);
    // The worker is constructed outside Dagger, so its dependencies arrive only through this call.
    // Adding an @Inject field to it needs a binding somewhere in this graph, or the build fails.
    void injectValidateUnitOfMeasureWorker(ValidateUnitOfMeasureWorker worker);
    void injectChangePasswordActivity(ChangePasswordActivity ac);
    void injectConsentPersonalActivity(ConsentPersonalActivity ac);
    void injectEnterActivationCodeActivity(EnterActivationCodeActivity ac);
    // This object is built by a constructor Dagger does not call, so its fields are filled here
    // after construction. Anything it reads from an injected field before this call finds it
    // unset.
    void injectBloodGlucoseEventView(BloodGlucoseEventView bloodGlucoseEventView);
    void injectDeleteAccountActivity(DeleteAccountActivity ac);
    void injectGuardianWithoutDependentInfoActivity(GuardianWithoutDependentInfoActivity ac);
    void injectCarBlogsFragment(CarBlogsFragment fragment);
    void injectMeterPairingErrorFragment(MeterPairingErrorFragment fragment);
    void injectUpdateNoticeActivity(UpdateNoticeActivity ac);
    void injectOTRWebActivity(OTRWebActivity ac);
    void injectBgTestFragment(BgTestFragment fragment);
    void injectTabbedReadingsFragment(TabbedReadingsFragment fragment);
    // Same declared-type rule as BaseSignupActivity: a subclass passed here gets only the members
    // visible on SyncBaseActivity and its superclasses.
    void injectSyncBaseActivity(SyncBaseActivity ac);
    void injectUserSettingsFragment(UserSettingsFragment fragment);
    void injectAddAnOfficeActivity(AddAnOfficeActivity ac);
    void injectYearOfDiagnosisDialog(YearOfDiagnosisDialog dialog);
    void injectAppSettingsFragment(AppSettingsFragment fragment);
    void injectSplashActivity(SplashActivity ac);
    void injectPairingActivity(PairingActivity ac);
    void injectTellUsAboutDependentActivity(TellUsAboutDependentActivity ac);
    void injectShareActivity(ShareActivity ac);
    // Injection is per instance. Each receiver object needs its own call, and injecting one
    // instance leaves any other instance untouched.
    void injectSchedulerReminderBroadcastReceiver(SchedulerReminderBroadcastReceiver receiver);
    void injectBolusTutorialFragment(BolusTutorialFragment fragment);
    // The parameter is named fragment but typed as the dialog, and only the type decides which
    // members are filled.
    void injectPossibleCausesDialog(PossibleCausesDialog fragment);
    void injectGoalHistoryPageFragment(GoalHistoryPageFragment fragment);
    // Members injection does not recurse into objects the activity holds. A fragment needs its own
    // call, such as the one above for GoalHistoryPageFragment.
    void injectGoalHistoryActivity(GoalHistoryActivity ac);
    void injectSelectFoodActivity(SelectFoodActivity ac);
    void injectAccountActivity(AccountActivity ac);
    void injectOnboardingTourDialog(OnboardingTourDialog dialog);
    void injectChatIntroFragment(ChatIntroFragment fragment);
    void injectSignUpDecisionActivity(SignUpDecisionActivity ac);
    void injectLicensesActivity(LicensesActivity ac);
    void injectAnalysisFragment(AnalysisFragment fragment);
    void injectReminderDetailsActivity(ReminderDetailsActivity ac);
    void injectEventDetailFragment(EventDetailFragment ac);
    // Same declared-type rule again: subclasses passed here are filled only up to the members of
    // BaseEventLogActivity and its superclasses.
    void injectBaseEventLogActivity(BaseEventLogActivity ac);
    void injectActionBottomSheetFragment(ActionBottomSheetFragment fragment);
    void injectLastReadingActivity(LastReadingActivity ac);
    void injectLegalNoticeActivity(LegalNoticeActivity ac);
    void injectSyncSettingsWorker(SyncSettingsWorker worker);
    void injectSchedulerService(SchedulerService service);
    void injectContactUsActivity(ContactUsActivity ac);
    void injectGuardianWithoutDependentActivity(GuardianWithoutDependentActivity ac);
    void injectValidateTimeDifferenceWorker(ValidateTimeDifferenceWorker worker);
    void injectLogbookClassicView(LogbookClassicView classicView);
    void injectNHIShareDataWithCareTeamActivity(NHIShareDataWithCareTeamActivity ac);
    void injectBarcodeScanActivity(BarcodeScanActivity ac);
    // The nested receiver types are separate classes. Injecting one fills only that receiver's
    // members and leaves the enclosing SyncBaseActivity and the other receiver untouched.
    void injectLogoutReceiver(SyncBaseActivity.LogoutReceiver receiver);
    void injectEmancipatedReceiver(SyncBaseActivity.EmancipatedReceiver receiver);
    // Initializers get their fields only here, so any work they do with an injected member has to
    // come after this call. The same holds for DBInitializer below.
    void injectLDInitializer(LDInitializer initializer);
    void injectExternalOneTouchAppsActivity(ExternalOneTouchAppsActivity ac);
    // Services and workers draw from the same graph as the screens. A @Singleton binding they
    // inject is therefore the very object the UI sees, as long as one component instance injects
    // both.
    void injectAnalysisDataUploadService(AnalysisDataUploadService service);
    void injectInsulinEventView(InsulinEventView insulinEventView);
    void injectVerifyAccountActivity(VerifyAccountActivity ac);
    void injectLogoView(LogoView logoView);
    void injectChatActivity(ChatActivity ac);
    void injectReadMeterToolsWorker(ReadMeterToolsWorker worker);
    void injectPublishDataWorker(PublishDataWorker worker);
    void injectTokenRefreshInterceptor(TokenRefreshInterceptor interceptor);
    void injectNewsFeedMentorTipView(NewsFeedMentorTipView newsFeedMentorTipView);
    void injectUnsupportedCountryActivity(UnsupportedCountryActivity ac);
    void injectVueMeterPairingFragment(VueMeterPairingFragment fragment);
    void injectHelpActivity(HelpActivity ac);
    void injectGetDeviceInfoWorker(GetDeviceInfoWorker worker);
    void injectGoalStepsFragment(GoalStepsFragment fragment);
    void injectChatFragment(ChatFragment fragment);
    void injectDependentEmancipationActivity(DependentEmancipationActivity ac);
    void injectValidateTargetRangeWorker(ValidateTargetRangeWorker worker);
    void injectHCPActivationActivity(HCPActivationActivity ac);
    void injectNHIMoreInfoNeededActivity(NHIMoreInfoNeededActivity ac);
    void injectReadBloodGlucoseRecordsWorker(ReadBloodGlucoseRecordsWorker worker);
    void injectA1cSummaryFragment(A1cSummaryFragment fragment);
    void injectAddA1cDialog(AddA1cDialog dialog);
    void injectDBInitializer(DBInitializer dBInitializer);
    void injectHCPConfigurationActivity(HCPConfigurationActivity ac);
    // Whatever the method name says, the parameter type is the application class. This call fills
    // the @Inject members of the OneTouchRevealApplication instance passed in, and Dagger
    // generates it from that type alone.
    void injectADA36Dialog(OneTouchRevealApplication ac);
    void injectTakeReadingDecisionActivity(TakeReadingDecisionActivity ac);
    void injectSmartReminderScheduler(SmartReminderScheduler smartReminderScheduler);
    void injectCountrySelectionActivity(CountrySelectionActivity ac);
    void injectVerifyMeterSetupFragment(VerifyMeterSetupFragment fragment);
    void injectYourDependentDataActivity(YourDependentDataActivity ac);
    void injectDalraNiaActivity(DalraNiaActivity ac);
    void injectAddMultipleCarbsActivity(AddMultipleCarbsActivity ac);
    void injectRemindersActivity(RemindersActivity ac);
    void injectLoginActivity(LoginActivity ac);
    void injectReminderAddActivity(ReminderAddActivity ac);
    void injectDevicesActivity(DevicesActivity ac);
    // Adding a new injectable type means adding one more one-argument void method like this one.
    // Dagger rejects members-injection methods with more than one parameter.
    void injectLastReadingMentorTipView(LastReadingMentorTipView lastReadingMentorTipView);


}
