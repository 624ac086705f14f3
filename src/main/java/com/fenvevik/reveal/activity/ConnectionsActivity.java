/*
 * Lists the user's offices, first from the local OfficeDao and then from an OfficeTask started on
 * every onStart. The task reports through onTaskFinished, which either refreshes the adapter or
 * shows an error dialog. The adapter gets this activity for its remove and analytics callbacks, so
 * removing an office starts another OfficeTask, which is refused while a list refresh is pending.
 * The add button opens AddAnOfficeActivity only below the office limit and with a network
 * connection.
 */
package com.fenvevik.reveal.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.OfficeAdapter;
import com.fenvevik.reveal.dao.OfficeDao;
import com.fenvevik.reveal.dialog.OfficeDialog;
import com.fenvevik.reveal.entity.Office;
import com.fenvevik.reveal.entity.OfficeResponse;
import com.fenvevik.reveal.task.OfficeTask;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.ConnectionManager;

import java.util.List;

public class ConnectionsActivity extends BaseActivity implements OfficeTask.OfficeTaskCallback,
        OfficeDialog.RemoveOfficeCallback, OfficeDialog.AnalyticsCallback {

    /**
     * The add-button handler checks this limit against the number of list rows.
     */
    private final static int MAX_OFFICES = 20;
    private OfficeAdapter mOfficeAdapter;
    private ListView mOfficeList;
    private ConnectionManager mConnectionManager;
    private Context mContext;
    private ProgressBar mOfficeLoading;
    /**
     * Set by getClinicsFromService and cleared only on a successful response, so after a failed
     * load, removals stay refused until a later load succeeds.
     */
    private boolean mIsListRefreshing = false;
    private Button mAddAndOfficeBtn;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.color_common_bg);
        setMainView(R.layout.activity_connection);
        initUI();
        mConnectionManager = new ConnectionManager(this);
        mContext = getApplicationContext();
        Analytics.recordScreenName(mContext, "ConnectionsPage");
    }

    @Override
    protected void onStart() {
        super.onStart();
        getClinicsFromService();
    }

    private void initUI() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header row carries the progress bar shown during loads.
        View headerView = inflater.inflate(R.layout.list_connection_header, null, false);
        mOfficeLoading = (ProgressBar) headerView.findViewById(R.id.connection_sync_progress);
        
        mOfficeList = (ListView) findViewById(R.id.connection_office_list);
        mOfficeList.addHeaderView(headerView);
        View footer = View.inflate(this, R.layout.list_connection_footer, null);
        // The footer is added as non-selectable, so tapping it does not trigger item clicks.
        mOfficeList.addFooterView(footer, null, false);
        mOfficeList.setDividerHeight(0);
        // Locally stored offices are shown at once, before the server refresh arrives.
        OfficeDao officeDao = new OfficeDao(this);
        List<Office> listOffices = officeDao.getOffices();
        // This activity implements both OfficeDialog callbacks and is passed for every adapter
        // argument.
        mOfficeAdapter = new OfficeAdapter(this, this, this);
        mOfficeAdapter.setObjects(listOffices);
        mOfficeList.setAdapter(mOfficeAdapter);
        
        mAddAndOfficeBtn = (Button) findViewById(R.id.connection_add_office);
        mAddAndOfficeBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Header and footer are part of the list count
                if (mOfficeList.getCount() - 2 >= MAX_OFFICES){
                    showDialog(R.string.offices_title, true, getString(R.string.office_limit_error), R.string.app_common_ok, null);
                    sendAnalytics(false, "Add Office", "Limit Reached", null);
                }else if (isNetworkConnected()) {
                    Analytics.registerTaskCompletionTimeStart();
                    Intent intent;
                    intent = new Intent(ConnectionsActivity.this, AddAnOfficeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
        
    }

    /**
     * Shows a non-cancelable dialog with a single neutral button; the title is optional and the
     * listener may be null.
     */
    private void showDialog(int titleResource, boolean addTitle, String message, final int buttonResource, DialogInterface.OnClickListener listener) {
        // An office load that ends after the user left has no window left to show on.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if(addTitle){
            builder.setTitle(titleResource);
        }
        builder.setMessage(message);
        builder.setNeutralButton(buttonResource, listener);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    private void getClinicsFromService() {
        Analytics.registerLoadListTimeStart();
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        new OfficeTask(getApplicationContext(), 1, this).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        mOfficeLoading.setVisibility(View.VISIBLE);
        // The add button stays disabled until onTaskFinished re-enables it, whatever the outcome.
        mAddAndOfficeBtn.setClickable(false);
        mIsListRefreshing = true;
    }


    @Override
    public void onTaskFinished(OfficeResponse response) {

        mOfficeLoading.setVisibility(View.GONE);
        mAddAndOfficeBtn.setClickable(true);
        if (response.isSuccess()) {
            // On success, the elapsed load time is recorded through the timing branch of
            // sendAnalytics.
            sendAnalytics(true, "Add Office", "Load Office List", "");
            mIsListRefreshing = false;
            mOfficeAdapter.setObjects(response.getContent());
            mOfficeAdapter.notifyDataSetChanged();
        } else if (response.getResponseCode() == -6) { //no connection message
            // Even on a connection failure, the adapter receives whatever content the response
            // carries.
            mOfficeAdapter.setObjects(response.getContent());
            mOfficeAdapter.notifyDataSetChanged();
            showDialog(R.string.auth_popup_error_title, true, getString(R.string.network_error_no_network_connection), R.string.app_common_ok, null);
            sendAnalytics(false, "Error", "Internet Connection", "Connections");
        } else {

            int buttonResource = R.string.app_common_ok;
            // For code -4 the dialog has no title and a different button label. In this branch,
            // every button tap reruns getClinicsFromService.
            if (response.getResponseCode() == -4) {
                buttonResource = R.string.office_code_update_button_title;
            }
            
            showDialog(R.string.auth_popup_error_title, response.getResponseCode() != -4, 
                    response.getError(), buttonResource, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getClinicsFromService();
                        }
                    });
        }

    }

    @Override
    public void onRemoveOffice(String requestId) {
        // Removal is refused while a list load is pending, and the request id is passed as the
        // task argument.
        if (!mIsListRefreshing) {
            new OfficeTask(getApplicationContext(), 3, this)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestId);
            mOfficeLoading.setVisibility(View.VISIBLE);
        } else
            showDialog(R.string.auth_popup_error_title, true, getString(R.string.syncronization_server_syncing), R.string.app_common_ok, null);

    }

    @Override
    public void onAnalytics(String category, String action, String label) {
        
        sendAnalytics(false, category, action, label);
        
    }

    
    /**
     * When isTime is true, the label is ignored and the load interval is recorded under the action
     * name.
     */
    private void sendAnalytics(boolean isTime, String category, String action , String label){
        if(isTime){
            long intervalTime = Analytics.getLoadListInterval();
            Analytics.recordTime(mContext, category, intervalTime, action);
        }else{
            Analytics.recordEvent(mContext, category, action, label);
        }
    }
    
    /**
     * Callers only need to check the result, because the offline dialog and analytics event are
     * handled here.
     */
    private boolean isNetworkConnected() {
        boolean isConnected = mConnectionManager.isConnected();
        if (!isConnected) {
            showDialog(R.string.auth_popup_error_title, true, getString(R.string.network_error_no_network_connection), R.string.app_common_ok, null);
            sendAnalytics(false, "Error", "Internet Connection", "Connections");
        }
        return isConnected;
    }
}
