/*
 * Lists one inject method per target class, each taking the object to fill. Java picks the
 * overload at compile time from the argument's static type. So inject(this) in a subclass of a
 * listed class resolves to that class's overload, and a class with no listed supertype cannot call
 * inject until an overload for it is added.
 */
package core;

/**
 * The base of AppComponent: the inject(...) overloads that activities, fragments, dialogs, views,
 * services and workers call on the component with their own instance.
 */
public interface CoreComponent {
    /**
     * Kept in ASCII order of the full class name, capitals before lowercase, so a new overload
     * goes where its name sorts.
     */
    void inject(com.fenvevik.reveal.activities.StorePurchaseActivity instance);
    void inject(com.fenvevik.reveal.activities.StoreSettingActivity instance);
    void inject(com.fenvevik.reveal.activities.irelandmigration.IrelandMigrationActivity instance);
    void inject(com.fenvevik.reveal.activities.meterimprovement.MeterTroubleshootingActivity instance);
    void inject(com.fenvevik.reveal.demo.activities.DemoDataSetActivity instance);
    void inject(com.fenvevik.reveal.demo.activities.MockDataActivity instance);
    void inject(com.fenvevik.reveal.fragments.ChatFragment instance);
    void inject(com.fenvevik.reveal.fragments.ChatMessageFragment instance);
    void inject(com.fenvevik.reveal.fragments.InsulinCalculationFragment instance);
    void inject(com.fenvevik.reveal.fragments.InsulinGraphFragment instance);
    void inject(com.fenvevik.reveal.fragments.VerifyMeterSetupFragment instance);
    void inject(com.fenvevik.reveal.fragments.VueMeterPairingFragment instance);
    void inject(com.fenvevik.reveal.manager.SmartReminderScheduler instance);
    void inject(com.fenvevik.reveal.services.AnalysisDataUploadService instance);
    void inject(com.fenvevik.reveal.services.RegisterFirebaseTokenService instance);
    void inject(com.fenvevik.reveal.services.SchedulerReminderBroadcastReceiver instance);
    void inject(com.fenvevik.reveal.services.SchedulerService instance);
    /**
     * Any class can be a target, not just screens and services; the parameter is only the object
     * passed in.
     */
    void inject(com.fenvevik.reveal.utils.TokenRefreshInterceptor instance);
    void inject(com.fenvevik.reveal.views.BloodGlucoseEventView instance);
    void inject(com.fenvevik.reveal.views.InsulinEventView instance);
    void inject(com.fenvevik.reveal.views.LastReadingMentorTipView instance);
    void inject(com.fenvevik.reveal.views.LogbookClassicView instance);
    void inject(com.fenvevik.reveal.views.LogoView instance);
    void inject(com.fenvevik.reveal.views.NewsFeedMentorTipView instance);
    void inject(com.fenvevik.reveal.workers.GetDeviceInfoWorker instance);
    void inject(com.fenvevik.reveal.workers.PublishDataWorker instance);
    void inject(com.fenvevik.reveal.workers.ReadBloodGlucoseRecordsWorker instance);
    void inject(com.fenvevik.reveal.workers.SyncSettingsWorker instance);
    void inject(com.fenvevik.reveal.workers.ValidateTargetRangeWorker instance);
}
