package com.fenvevik.reveal.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.service.SyncService;
import com.fenvevik.reveal.service.WebSyncService;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage the synchronization proccess of every upload source.<br>
 * All the requests to sync data are made here.<br>
 *
 * Only one sync process can be running in the app.<br>
 * If there are other requests they will be put on queue.<br>
 *
 * After the current sync process ends, it will check if there are sync requests
 * on queue.<br>
 *
 */
public class SyncIntegrationManager {
    private static final String TAG = "Synchronization";

    private final static int SYNC_IDLE = 0;
    public final static int SYNC_WEB = 1;
    public final static int SYNC_METER = 2;

    /**
     * Created lazily by getInstance(). The context from the first call is the one used to bind
     * SyncService.
     */
    public static SyncIntegrationManager mIntegrationManager;

    private int mCurrentSync = SYNC_IDLE;
    private SyncService mSyncService;

    private List<SyncEntity> mNextList = null;
    private String mCurrentValue = null;

    /**
     * Until SyncService is bound, a request that would start at once is parked in the
     * waitingToSync fields and replayed in onServiceConnected(). A later request in that window
     * overwrites the parked one.
     */
    private SyncIntegrationManager(Context context) {
        mNextList = new ArrayList<SyncEntity>();

        Intent intent = new Intent(context, SyncService.class);
        context.bindService(intent, new ServiceConnection(){
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Bound to SyncService, cast the IBinder and get the SyncService instance
                SyncService.LocalBinder binder = (SyncService.LocalBinder) service;
                mSyncService = binder.getService();

                if (waitingToSync) {
                	sync(mContext, mType, mValue);
                	waitingToSync = false;
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Creates the singleton <code>SyncIntegrationManager</code> instance.
     */
    public static SyncIntegrationManager getInstance(Context context) {
        if (mIntegrationManager == null) {
            RLog.i(TAG, "[SyncIntegration] - initializing the SyncIntegrationManager single instance...");
            mIntegrationManager = new SyncIntegrationManager(context);
        }
        return mIntegrationManager;
    }

    /**
     * Manages a sync request by sync type.<br>
     * <code>SYNC_WEB = 1</code><br>
     * <code>SYNC_METER = 2</code><br>
     *
     * @param context
     * @param type can be SYNC_WEB = 1 or SYNC_METER = 2
     * @param value can receive an extra string used to id the meter
     */
    public void requestSync(Context context, int type, Object... value) {
    	RLog.d(TAG, "[SyncIntegration] - (requestSync) Manage the sync with " + (type == SYNC_WEB ? "WEB_SYNC" : "METER_SYNC"));

        // While any sync runs, a second web sync is dropped and anything else goes to the queue.
        if (mCurrentSync != SYNC_IDLE) {

            if (mCurrentSync == SYNC_WEB && type == SYNC_WEB) {
                //get out because there is an webSync running already
                return;
            }

            RLog.d(TAG, "[SyncIntegration] - there is a sync running so let's wait to sync with " + (type == SYNC_WEB ? "WEB_SYNC" : "METER_SYNC"));

            // A web request may come without a value argument; a meter request needs one, since
            // value[0] is read directly.
            SyncEntity entity = new SyncEntity(type, value.length > 0 ? value[0] : null);
            boolean add = true;

            //check if the next sync with sync meter is not a the list time 2 times
            if (type == SYNC_METER) {
                for (SyncEntity bean : mNextList) {
                    if (value[0].equals(bean.getValue())) {
                        add = false;
                    }
                }
            }

            // This comparison keeps the result of the loop above. A request equal to
            // mCurrentValue is not queued either.
            if (value != null && value.length > 0 && mCurrentValue != null){
                if (mCurrentValue.equals(value[0])){
                    add = false;
                }
            }else if(mCurrentValue == null){
                mCurrentValue = (String) value[0];
            }

            if (add && !mNextList.contains(entity)) {
                //add to the list of syncs to be executed
                mNextList.add(entity);
                RLog.d(TAG, "[SyncIntegration] - add to the queue! [Total on queue: "+mNextList.size()+"]");
            }
        }else {
            RLog.d(TAG, "[SyncIntegration] - there is no sync going on, so let's start it...");

            if (mSyncService != null) {
                sync(context, type, value);

            } else {
                waitingToSync = true;
                mContext = context;
                mType = type;
                mValue = value;
            }
        }
    }

    /** Temporary variables for the case of pending sync **/
    private boolean waitingToSync = false;
    private Context mContext;
    private int mType;
    private Object[] mValue;

    /**
     * This method will be called at the end of the sync. It will check if there is a next sync on queue, in case of true, it will start
     * the next sync recursively. <br>
     * Example: After the sync with wireless meter ends, it will check if there is any sync pending.
     *
     * @param context
     */
    public void handleNextSync(Context context){

    	RLog.d(TAG, "[SyncIntegration] - sync finished: " + (mCurrentSync == SYNC_WEB ? "WEB_SYNC" : (mCurrentSync == SYNC_METER ? "METER_SYNC" : "IDLE")));

        SyncEntity entity = null;
        if (existsNextSync()) {
            entity = mNextList.get(0);
            mNextList.remove(0);

            if (context != null){
                sync(context, entity.getType(), entity.getValue());
            }

        } else if (context != null) {
            // Synchronize the ChartInstance data
            ChartInstance.getInstance().setDirty(context.getApplicationContext());
        }
    }

    /**
     * Will check if there is a sync on queue.
     *
     * @return true if there is a next sync on queue. false if there is no sync on queue.
     */
    private boolean existsNextSync() {
        RLog.d(TAG, "[SyncIntegration] - sync queue size: "+mNextList.size());

        // Marks the current sync as finished as a side effect, so calling this while a sync runs
        // would let a new one start alongside it.
        mCurrentSync = SYNC_IDLE;
        return mNextList.size() > 0 && mNextList.get(0).getType() != SYNC_IDLE;
    }

    /**
     * Call the required method to sync
     *
     * @param context
     * @param type
     * @param value
     */
    private void sync(Context context, int type, Object ... value) {
    	RLog.d(TAG, "[SyncIntegration] - start " + (type == SYNC_WEB ? "WEB_SYNC" : "METER_SYNC"));
        // Set even when the web sync is disabled and nothing starts. It stays set until
        // handleNextSync() runs.
        mCurrentSync = type;
        mCurrentValue = null;

        switch (type) {
        case SYNC_WEB:
            

            if (isSyncWebEnable) {
                Intent service = new Intent(context, WebSyncService.class);

                if (value != null && value.length > 0) {
                    // For a web sync, value[0] must be a Boolean. For a meter sync it must be a
                    // String id, and mSyncService must already be bound.
                    service.putExtra("PULL_DOWN_NO_INTERNET", (Boolean) value[0]);
                }
                context.startService(service);
            } else {
                handleNextSync(context);
            }
            break;

        case SYNC_METER:
        	mCurrentValue = (String) value[0];
            if (mSyncService.isSyncedDevice((String)value[0])) {
                RLog.d(TAG, "[SyncIntegration] - sync with a know device ["+value[0]+"]");
                mSyncService.pairWithSyncedDevice((String) value[0]);

            } else {
                RLog.d(TAG, "[SyncIntegration] - sync with a unknow device ["+value[0]+"]");
                mSyncService.pair((String) value[0]);
            }

            break;

        default:
            break;
        }
    }

    /**
     * Define if sync device with the web.
     */
    private boolean isSyncWebEnable = true;

    public void setSyncWebEnable(boolean isEnable) {
        isSyncWebEnable = isEnable;
    }

    /**
     * Personal private class to control values to sync.
     *
     */
    private class SyncEntity {
        private int mType = SYNC_IDLE;
        private Object mValue;

        public SyncEntity(int type, Object value) {
            this.mType = type;
            this.mValue = value;
        }

        public int getType() {
            return mType;
        }

        public Object getValue() {
            return mValue;
        }
    }
}
