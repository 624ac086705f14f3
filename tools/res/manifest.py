ACTS="""AccountActivity AddAnEventActivity AddAnOfficeActivity AddFoodActivity AddLegacyAccountDetailActivity ChatActivity ChooseReminderActivity ConnectionsActivity ConsentPersonalActivity ContactUsActivity CountrySelectionActivity DeleteAccountActivity DevicesActivity EditUserDetailsActivity EnterActivationCodeActivity ExternalOneTouchAppsActivity ForgotPasswordActivity HelpActivity LandingActivity LastReadingActivity LegalNoticeActivity LicensesActivity LoginDecisionActivity OTRWebActivity PairingActivity PatternEventsActivity ReminderAddActivity ReminderDetailsActivity ReminderNotificationActivity ReminderSetActivity RemindersActivity RemoveMeterActivity ResetUserDataActivity SelectFoodActivity SetupMeterActivity ShareActivity ShareReportActivity SplashActivity StorePurchaseActivity StoreSettingActivity SummaryActivity TakeReadingDecisionActivity UnsupportedCountryActivity UpdateNoticeActivity VerifyAccountActivity YourDependentDataActivity BolusTutorialActivity barcodescan.BarcodeScanActivity bolus.AddMultipleCarbsActivity bolus.HCPActivationActivity bolus.HCPConfigurationActivity bolus.IOBOverlayActivity bolus.PriveRoActivity changepassword.ChangePasswordActivity dalrania.DalraNiaActivity dependentemancipation.DependentEmancipationActivity guardianlogin.GuardianWithoutDependentActivity guardianlogin.GuardianWithoutDependentInfoActivity irelandmigration.IrelandMigrationActivity login.LoginActivity loginorsignupdecision.LoginOrSignupDecisionActivity meterimprovement.MeterTroubleshootingActivity nhi.CitySearchActivity nhi.NHIMoreInfoNeededActivity nhi.NHINumberVerifiedActivity nhi.NHIShareDataWithCareTeamActivity signupdecision.SignUpDecisionActivity tellusaboutdependent.TellUsAboutDependentActivity""".split()
names=['.activities.'+a for a in ACTS]+['.settings.SettingsActivity','.goals.history.GoalHistoryActivity','.demo.activities.DemoDataSetActivity','.demo.activities.MockDataActivity','.demo.activities.MockDataDocumentActivity']
TOOLBAR={'.activities.DeleteAccountActivity','.activities.ReminderDetailsActivity','.activities.EnterActivationCodeActivity','.activities.SummaryActivity','.activities.ReminderSetActivity','.activities.bolus.HCPActivationActivity','.activities.bolus.HCPConfigurationActivity','.activities.ReminderAddActivity','.activities.LegalNoticeActivity','.demo.activities.DemoDataSetActivity'}
def act(n):
    a=['android:name="%s"'%n]
    if n in TOOLBAR: a.append('android:theme="@style/AppTheme.NoActionBar"')
    if n=='.activities.ReminderNotificationActivity': a.append('android:theme="@style/AppTheme.Dialog"')
    if n=='.activities.bolus.IOBOverlayActivity': a.append('android:theme="@style/AppTheme.Translucent"')
    if n in ('.activities.ConnectionsActivity','.activities.SummaryActivity'): a.append('android:launchMode="singleTop"')
    body=''
    if n=='.activities.SplashActivity':
        a.append('android:exported="true"')
        body='''            <intent-filter>
                <action android:name="android.intent.action.MAIN"/>
                <category android:name="android.intent.category.LAUNCHER"/>
            </intent-filter>
            <!-- The app-link (OneLink) host is set in the link service's configuration, not in the code: add its
                 VIEW/DEFAULT/BROWSABLE filter here when it is known. -->
'''
    elif n=='.activities.OTRWebActivity':
        a.append('android:exported="false"')
        body='''            <intent-filter>
                <action android:name="android.intent.action.VIEW"/>
                <category android:name="android.intent.category.DEFAULT"/>
                <data android:scheme="otr" android:host="privacy_hyperlink"/>
                <data android:scheme="otr" android:host="terms_of_use_hyperlink"/>
            </intent-filter>
'''
    elif n=='.activities.ConnectionsActivity':
        a.append('android:exported="false"')
        body='''            <!-- The OAuth return (query result/scopes) comes back to this activity; its redirect scheme and host
                 are set by the server, not in the code: add the VIEW/BROWSABLE filter here when known. -->
'''
    else: a.append('android:exported="false"')
    if body: return '        <activity %s>\n%s        </activity>\n'%('\n            '.join(a),body)
    return '        <activity %s/>\n'%' '.join(a)
perms=['INTERNET','ACCESS_NETWORK_STATE','BLUETOOTH" android:maxSdkVersion="30','BLUETOOTH_ADMIN" android:maxSdkVersion="30','BLUETOOTH_SCAN','BLUETOOTH_CONNECT','ACCESS_FINE_LOCATION" android:maxSdkVersion="30','POST_NOTIFICATIONS','SCHEDULE_EXACT_ALARM','USE_EXACT_ALARM','RECEIVE_BOOT_COMPLETED','WAKE_LOCK','CAMERA','USE_BIOMETRIC']
out='''<?xml version="1.0" encoding="utf-8"?>
<manifest xmlns:android="http://schemas.android.com/apk/res/android"
    package="com.fenvevik.reveal">

    <uses-sdk android:minSdkVersion="24" android:targetSdkVersion="34"/>

'''+''.join('    <uses-permission android:name="android.permission.%s"/>\n'%p for p in perms)+'''
    <uses-feature android:name="android.hardware.bluetooth_le" android:required="false"/>
    <uses-feature android:name="android.software.companion_device_setup" android:required="false"/>
    <uses-feature android:name="android.hardware.camera" android:required="false"/>

    <queries>
        <intent>
            <action android:name="android.intent.action.SENDTO"/>
            <data android:scheme="mailto"/>
        </intent>
        <intent>
            <action android:name="android.intent.action.DIAL"/>
            <data android:scheme="tel"/>
        </intent>
        <intent>
            <action android:name="android.intent.action.SEND"/>
            <data android:mimeType="*/*"/>
        </intent>
        <intent>
            <action android:name="android.intent.action.VIEW"/>
            <data android:scheme="https"/>
        </intent>
    </queries>

    <!-- part P: enable when com.fenvevik.reveal.application.OneTouchRevealApplication compiles, by adding
         android:name=".application.OneTouchRevealApplication" to <application> below. -->
    <application
        android:allowBackup="false"
        android:icon="@drawable/ic_launcher"
        android:label="@string/app_name"
        android:supportsRtl="true"
        android:theme="@style/AppTheme">

'''+''.join(act(n) for n in names)+'''
        <service android:name=".services.SchedulerService" android:permission="android.permission.BIND_JOB_SERVICE" android:exported="false"/>
        <service android:name=".services.AnalysisDataUploadService" android:permission="android.permission.BIND_JOB_SERVICE" android:exported="false"/>
        <service android:name=".services.RegisterFirebaseTokenService" android:permission="android.permission.BIND_JOB_SERVICE" android:exported="false"/>
        <service android:name=".firebase.OtrFireBaseMessagingService" android:exported="false">
            <intent-filter>
                <action android:name="com.google.firebase.MESSAGING_EVENT"/>
            </intent-filter>
        </service>

        <!-- alarms arrive as explicit intents with the action com.fenvevik.reveal.AlarmManager -->
        <receiver android:name=".services.SchedulerReminderBroadcastReceiver" android:exported="false">
            <intent-filter>
                <action android:name="android.intent.action.BOOT_COMPLETED"/>
                <action android:name="android.intent.action.TIME_SET"/>
                <action android:name="android.intent.action.TIMEZONE_CHANGED"/>
                <action android:name="android.intent.action.MY_PACKAGE_REPLACED"/>
            </intent-filter>
        </receiver>

        <provider
            android:name="androidx.core.content.FileProvider"
            android:authorities="com.fenvevik.reveal.provider"
            android:exported="false"
            android:grantUriPermissions="true">
            <meta-data
                android:name="android.support.FILE_PROVIDER_PATHS"
                android:resource="@xml/file_provider_paths"/>
        </provider>

        <!-- part H/P: enable when com.fenvevik.reveal.database.ApplicationContentProvider compiles
        <provider
            android:name=".database.ApplicationContentProvider"
            android:authorities="com.fenvevik.reveal"
            android:exported="false"/>
        -->

        <!-- part P: enable when com.fenvevik.reveal.application.startupintializer.LDInitializer compiles
             (it pulls DBInitializer and ComponentInitializer)
        <provider
            android:name="androidx.startup.InitializationProvider"
            android:authorities="com.fenvevik.reveal.androidx-startup"
            android:exported="false">
            <meta-data
                android:name="com.fenvevik.reveal.application.startupintializer.LDInitializer"
                android:value="androidx.startup"/>
        </provider>
        -->
    </application>
</manifest>
'''
open('/work/wt-res/src/main/AndroidManifest.xml','w').write(out)
open('/work/wt-res/src/main/res/xml/file_provider_paths.xml','w').write('''<?xml version="1.0" encoding="utf-8"?>
<!-- reports are written to the external cache (ReportGenerationService) and shared through FileProvider -->
<paths>
    <external-cache-path name="reports" path="."/>
</paths>
''')
