/*
 * Runs the server sync as two background steps, a publish followed by a subscribe, and reports
 * progress through one static WebServiceStatus observable. onStartCommand checks the stored
 * credentials, sets and announces ACTIVE or NO_CONNECTION, then starts the publish task. A publish
 * success starts the subscribe task. Every finishing path sets the status, notifies observers,
 * asks SyncIntegrationManager for the next sync and stops the service. cancelAsyncTask ends
 * running tasks and resets the status to idle.
 */
package com.fenvevik.reveal.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.controller.sync.PublishAsyncTask;
import com.fenvevik.reveal.controller.sync.SubscribeAsyncTask;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.entity.SimpleObservable;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.SyncIntegrationManager;
import com.fenvevik.reveal.utils.Analytics;

import java.util.ArrayList;

public class WebSyncService extends Service implements

        PublishAsyncTask.OnPostExecutePublishAsyncTaskListener<String>,

        SubscribeAsyncTask.OnPostExecuteSubscribeAsyncTaskListener<String> {

    /**
     * Returned on every bind; callers cast it to WebLocalBinder to reach this instance.
     */
    private final IBinder mBinder = new WebLocalBinder();

    private static final String TAG = WebSyncService.class.getSimpleName();

    /**
     * Static, so the status and its observers outlive a single service instance; onCreate makes it
     * only when none exists yet.
     */
    private static WebServiceStatus mWebServiceStatus;

    private Context mContext;

    private Credentials mCredentials;

    private PublishAsyncTask mPublishAsync;

    private SubscribeAsyncTask mSubscribeAsync;

    /**
     * The code here sets every value except WEB_SYNC_COMPLETE. SyncService pauses scanning only
     * for WEB_SYNC_ACTIVE.
     */
    public enum WebSyncStatus {

        WEB_SYNC_IDLE,

        WEB_SYNC_ACTIVE,

        WEB_SYNC_COMPLETE_SUCCESS,

        WEB_SYNC_COMPLETE_FAILED,

        WEB_SYNC_CANCELLED,

        WEB_SYNC_COMPLETE,

        WEB_NO_CONNECTION
    }

    /**
     * Setters here do not notify; callers set the errors and status first and then call
     * notifyObservers, so observers see both together.
     */
    public class WebServiceStatus extends SimpleObservable<Object> {

        private WebSyncStatus webSyncActivityStatus = WebSyncStatus.WEB_SYNC_IDLE;

        /**
         * Null until a failure callback sets it, and never reset when a later sync succeeds.
         */
        private ArrayList<ServerResponseError> responseErrors;

        public void setWebSyncStatus(WebSyncStatus status) {

            webSyncActivityStatus = status;

        }

        public WebSyncStatus getWebSyncStatus() {

            return webSyncActivityStatus;

        }

        public void setResponseErrors(ArrayList<ServerResponseError> responseErrors) {

            this.responseErrors = responseErrors;

        }

        public ArrayList<ServerResponseError> getResponseErrors() {

            return responseErrors;

        }

    }

    public void onCreate() {

        if (mWebServiceStatus == null) {

            mWebServiceStatus = new WebServiceStatus();

        }

        mContext = getApplicationContext();

    }

    public IBinder onBind(Intent intent) {

        return mBinder;

    }

    /**
     * A null intent, as on a sticky restart, does nothing. Missing credentials or no password skip
     * straight to the next sync and stop.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {

            mCredentials = Credentials.getInstance(mContext);

            if (mCredentials != null && mCredentials.hasPassword()) {

                // Defaults to true. A caller passes false to signal no internet on a pull-down,
                // which gives WEB_NO_CONNECTION and no publish; true gives WEB_SYNC_ACTIVE and a
                // publish.
                boolean isNotPullDownNoInternet = intent.getBooleanExtra("PULL_DOWN_NO_INTERNET", true);

                WebSyncStatus status = (!isNotPullDownNoInternet ? WebSyncStatus.WEB_NO_CONNECTION : WebSyncStatus.WEB_SYNC_ACTIVE);

                mWebServiceStatus.setWebSyncStatus(status);

                mWebServiceStatus.notifyObservers(mWebServiceStatus);

                if (isNotPullDownNoInternet) {

                    mPublishAsync = new PublishAsyncTask(this,
                            getApplicationContext(), PublishAsyncTask.PublishType.PUBLISH_ACCOUNT, 0);

                    // execute uses AsyncTask's default serial executor, while the subscribe step
                    // later runs on THREAD_POOL_EXECUTOR.
                    mPublishAsync.execute(mCredentials);

                } else {

                    // The screen that hears WEB_NO_CONNECTION hands on to the next sync.
                    stopSelf();

                }

            } else {

                SyncIntegrationManager.getInstance(mContext).handleNextSync(mContext);
                stopSelf();

            }

        }

        // The system may recreate the service after killing it, without redelivering the intent.
        return START_STICKY_COMPATIBILITY;

    }

    /**
     * Only tasks in the RUNNING state are cancelled, with interruption; the flow then hands on,
     * reports IDLE and stops.
     */
    public void cancelAsyncTask() {

        RLog.d(TAG, "Cancel websync tasks!");

        // clean Publish Asynctask

        if (mPublishAsync != null && mPublishAsync.getStatus() == AsyncTask.Status.RUNNING) {

            mPublishAsync.cancel(true);

        }

        // clean Subscribe Asynctask

        if (mSubscribeAsync != null && mSubscribeAsync.getStatus() == AsyncTask.Status.RUNNING) {

            mSubscribeAsync.cancel(true);

        }

        SyncIntegrationManager.getInstance(getApplicationContext()).handleNextSync(getApplicationContext());

        // notify its observers

        mWebServiceStatus.setWebSyncStatus(WebSyncStatus.WEB_SYNC_IDLE);

        mWebServiceStatus.notifyObservers(mWebServiceStatus);

        stopSelf();

    }

    public WebServiceStatus getWebServiceStatus() {

        return mWebServiceStatus;

    }

    public class WebLocalBinder extends Binder {

        public WebSyncService getService() {

            return WebSyncService.this;

        }

    }

    /**
     * The status stays WEB_SYNC_ACTIVE until the subscribe task reports back. That task was given
     * this service as its listener, so its callbacks arrive here even though stopSelf is called at
     * once.
     */
    public void finishPublishRequestWithSuccess(String successString) {

        mSubscribeAsync = new SubscribeAsyncTask(this, getApplicationContext());

        mSubscribeAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCredentials);

        stopSelf();

    }

    @Override
    public void finishPublishRequestWithErrors(ArrayList<ServerResponseError> errors) {

        // The errors are stored before notifying, so observers can read them along with
        // COMPLETE_FAILED.
        mWebServiceStatus.setResponseErrors(errors);

        mWebServiceStatus.setWebSyncStatus(WebSyncStatus.WEB_SYNC_COMPLETE_FAILED);

        mWebServiceStatus.notifyObservers(mWebServiceStatus);

        SyncIntegrationManager.getInstance(getApplicationContext()).handleNextSync(getApplicationContext());

        // Analytics: log an error of server sync
        Analytics.recordEvent(mContext, "ServerSync", "Error", "");

        stopSelf();

    }

    @Override
    public void finishSubscribeRequestWithSuccess(String publishSuccessString) {

        // The last-sync time comes from the publish task that led to this subscribe.
        storeLastSyncTime();

        mWebServiceStatus.setWebSyncStatus(WebSyncStatus.WEB_SYNC_COMPLETE_SUCCESS);

        mWebServiceStatus.notifyObservers(mWebServiceStatus);

        SyncIntegrationManager.getInstance(getApplicationContext()).handleNextSync(getApplicationContext());

        // Analytics: log a success of server sync
        Analytics.recordEvent(mContext, "ServerSync", "Success", "");

        stopSelf();

    }

    @Override
    public void finishSubscribeRequestWithErrors(ArrayList<ServerResponseError> errors) {

        mWebServiceStatus.setResponseErrors(errors);

        mWebServiceStatus.setWebSyncStatus(WebSyncStatus.WEB_SYNC_COMPLETE_FAILED);

        mWebServiceStatus.notifyObservers(mWebServiceStatus);

        SyncIntegrationManager.getInstance(getApplicationContext()).handleNextSync(getApplicationContext());

        // Analytics: log an error of server sync
        Analytics.recordEvent(mContext, "ServerSync", "Error", "");

        stopSelf();

    }

    @Override
    public void finishPublishRequestWithCancel() {

        // Observers see CANCELLED before the flow moves on to the next sync.
        mWebServiceStatus.setWebSyncStatus(WebSyncStatus.WEB_SYNC_CANCELLED);

        mWebServiceStatus.notifyObservers(mWebServiceStatus);

        SyncIntegrationManager.getInstance(getApplicationContext()).handleNextSync(getApplicationContext());

        stopSelf();

    }

    private void storeLastSyncTime() {

        long time = mPublishAsync.getLastSyncTime();

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        SharedPreferences.Editor editor = mPrefs.edit();

        // Stored in default preferences under "lastsync"; apply writes asynchronously.
        editor.putLong("lastsync", time);

        editor.apply();

    }

}
