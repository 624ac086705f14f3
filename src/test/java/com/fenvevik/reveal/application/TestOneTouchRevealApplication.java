package com.fenvevik.reveal.application;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.AppInitializer;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.utils.SecurePreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Pattern;

import reading.groups.ReadingGroupRepository;

import org.robolectric.android.controller.ContentProviderController;

/**
 * The app's Application as a device starts it, for Robolectric (which picks up a "Test" class
 * beside the manifest's Application by itself). Before the app's own start it gives what a device
 * has and this JVM lacks: an ANDROID_ID; WorkManager initialised, as its library's manifest entry
 * does; and the meter library's device manager made without loading its native libraries (the
 * library's own getInstance(context, false)), since .so files can't load here. The app's
 * getInstance(context) then returns that one; the string table still stops where it is read.
 */
public class TestOneTouchRevealApplication extends OneTouchRevealApplication {
    /** The threads the app's background work runs on: executors, coroutines, OkHttp's calls, AsyncTasks. */
    private static final Pattern WORKER =
            Pattern.compile("pool-\\d+-thread-\\d+|DefaultDispatcher-worker-\\d+|OkHttp http.*|AsyncTask #\\d+");

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Robolectric's manifest parser leaves the process name empty once <application> holds a
        // meta-data entry; a device names the default process after the package (WorkManager checks it).
        if (getApplicationInfo().processName == null) {
            getApplicationInfo().processName = getPackageName();
        }
        // On Android, Retrofit answers on the main thread; it tells Android by the VM's name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void onCreate() {
        // Each test is a new process: forget the last one's process-wide singletons (WorkManager,
        // androidx.startup's results with the Dagger component, the database helper, the meter
        // manager, the store SecurePreferences keeps in a static, the reading groups, the local
        // broadcast manager with the receivers of the last test's screens).
        WorkManagerImpl.setDelegate(null);
        WorkManager.initialize(this, new Configuration.Builder().build());
        try {
            forget(AppInitializer.class, "sInstance");
            forget(SecurePreferences.class, "prefs");
            forget(RevealDatabaseHelper.class, "instance");
            forget(ReadingGroupRepository.class, "instance");
            forget(OneTouchDeviceManager.class, "sSingleton");
            forget(LocalBroadcastManager.class, "mInstance");
            Method withoutNativeLibraries = OneTouchDeviceManager.class
                    .getDeclaredMethod("getInstance", Context.class, boolean.class);
            withoutNativeLibraries.setAccessible(true);
            withoutNativeLibraries.invoke(null, this, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A fresh install: no reveal.db left by the last test (plain, as the SQLCipher stand-in
        // writes it, so the start would take it for an older install's file to encrypt).
        deleteDatabase("reveal.db");
        installContentProviders();
        super.onCreate();
        // On a device an uncaught exception ends the app's process; here that process is the whole
        // test run (Crashlytics' handler exits it), so a background thread's crash is printed.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
    }

    /**
     * Robolectric ends each test here. On a device the process would go on; here the next test's
     * app starts in the same JVM, so this one's background work is let finish first (up to five
     * seconds): a callback of this test (a dialog dismissed from a coroutine, a row written) then
     * lands in this test, whose main looper Robolectric clears, and not on the next test's screens
     * and reveal.db.
     */
    @Override
    public void onTerminate() {
        long deadline = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < deadline; ) {
            quiet = backgroundWorkRunning() ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        super.onTerminate();
    }

    /** Whether a worker thread is running a task, rather than waiting in its pool for the next one. */
    private static boolean backgroundWorkRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (WORKER.matcher(thread.getKey().getName()).matches() && !waitingInPool(thread.getValue())) {
                return true;
            }
        }
        return false;
    }

    private static boolean waitingInPool(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            String method = frame.getClassName() + "." + frame.getMethodName();
            if (method.equals("java.util.concurrent.ThreadPoolExecutor.getTask")
                    || method.startsWith("kotlinx.coroutines.scheduling.CoroutineScheduler$Worker.")
                    && (method.endsWith(".park") || method.endsWith(".tryPark"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Android creates the manifest's content providers (highest initOrder first) before
     * Application.onCreate; Robolectric only on their first use. So Firebase's init provider and
     * androidx.startup's InitializationProvider (LDInitializer, DBInitializer, ComponentInitializer)
     * run here, where a device runs them.
     */
    private void installContentProviders() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
            for (ProviderInfo provider : providers) {
                ContentProviderController.of(Class.forName(provider.name).asSubclass(ContentProvider.class)
                        .getDeclaredConstructor().newInstance()).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forget(Class<?> owner, String staticField) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }
}
