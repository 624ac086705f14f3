/*
 * Shows a dialog for one office link whose text and buttons depend on the office status: pending,
 * approved or declined. The positive button asks the owner, through RemoveOfficeCallback, to
 * remove the office request, but only while the network is up. The call button opens the phone
 * dialer when the device has telephony. Both paths report events through AnalyticsCallback with a
 * status label chosen in onCreate, and every button dismisses the dialog.
 */
package com.fenvevik.reveal.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.Office;
import com.fenvevik.reveal.utils.ConnectionManager;

public class OfficeDialog extends Dialog {

    private static final String FORMAT_PHONE = "tel:";

    private Context mContext;
    private RemoveOfficeCallback mRemoveOfficeCallback;
    private AnalyticsCallback mAnalyticsCallback;
    private ConnectionManager mConnectionManager;
    private Office mOffice;
    
    /**
     * Implemented by the owner to remove the office request identified by the office's request id.
     */
    public interface RemoveOfficeCallback {
    	
    	void onRemoveOffice(String requestId);    	
    }
    
    /**
     * Receives analytics events as category, action and label strings.
     */
    public interface AnalyticsCallback {
        void onAnalytics(String category, String action, String label);        
    }

    public OfficeDialog(Context context, Office office
    		, RemoveOfficeCallback removeOfficeCallback
            , AnalyticsCallback analyticsCallback) {
        super(context);
        // Requested in the constructor because window features must be requested before any
        // content is set, which happens in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        mRemoveOfficeCallback = removeOfficeCallback;
        mAnalyticsCallback = analyticsCallback;
        mConnectionManager = new ConnectionManager(context);
        mOffice = office;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_office);
        
        String clinicStatus = null;

        TextView message = (TextView) findViewById(R.id.office_message);
        TextView title = (TextView) findViewById(R.id.office_title);
        Button positiveButton = (Button) findViewById(R.id.office_confirmation_btn);
        Button negativeButton = (Button) findViewById(R.id.office_cancel_btn);
        Button callButton = (Button) findViewById(R.id.office_call_btn);
        View dividerPositive = findViewById(R.id.positive_positive_divider);
        
        // Read once for the layout, and the call button's click checks it again before dialing.
        boolean hasPhone = isVisibleIfHasTelephoneFeature();
        
        // Any status other than 1, 2 or 3 leaves the layout's default texts and visibilities and
        // keeps the analytics label null.
        switch(mOffice.getStatus()){
        case 1: // pending
    		message.setText(mContext.getString(R.string.office_code_withdraw_message));
    		positiveButton.setText(R.string.app_common_yes);
    		negativeButton.setText(R.string.app_common_no);
    		positiveButton.setVisibility(View.VISIBLE);
    		negativeButton.setVisibility(View.VISIBLE);
    		callButton.setVisibility(View.GONE);
    		clinicStatus = "PENDING";
    		break;
        case 2: // approved
            // Approved offices get no positive action. With telephony, the call button reads Call
            // and has Cancel beside it. Without telephony, it becomes a lone OK that only
            // dismisses.
            message.setText(Html.fromHtml(mContext.getString(R.string.office_code_disconnect) + "<br><b>" + mOffice.getPhone() + "</b>"));
            positiveButton.setVisibility(View.GONE);
    		negativeButton.setText(R.string.app_common_cancel);
    		negativeButton.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
    		callButton.setVisibility(View.VISIBLE);
    		dividerPositive.setVisibility(View.GONE);
    		callButton.setText(hasPhone ? R.string.office_code_call : R.string.app_common_ok);
    		clinicStatus = "APPROVED";
    		break;
        case 3: // declined
        	message.setText(Html.fromHtml(mContext.getString(R.string.office_code_declined_message) + "<br><b>" + mOffice.getPhone() + "</b>"));
    		// Declined offices can be deleted through the positive button, and calling is offered
    		// only on devices with telephony.
    		callButton.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
    		positiveButton.setText(R.string.office_code_delete);
    		positiveButton.setVisibility(View.VISIBLE);
    		negativeButton.setText(R.string.app_common_cancel);
    		negativeButton.setVisibility(View.VISIBLE);
    		clinicStatus = "DECLINED";
    		break;
    	} 
        
        title.setText(mOffice.getName());
        
        // Copied into a final local so the click listeners can use the label chosen by the switch.
        final String statusLabel = clinicStatus;
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {    
            	// When offline an error alert is shown and nothing is removed, yet the dialog is
            	// still dismissed.
            	if(showConnectionDialog()) {
            		mRemoveOfficeCallback.onRemoveOffice(mOffice.getRequestId());    
            		mAnalyticsCallback.onAnalytics("Add Office", "Remove Entry", statusLabel);
            	}
                dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {              
                dismiss();
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {                  
            	// Without telephony this button is the OK of the approved case, so it dismisses
            	// without dialing or logging.
            	if(isVisibleIfHasTelephoneFeature()) {
            		callOffice(mOffice.getPhone());
            		mAnalyticsCallback.onAnalytics("Add Office", "Call to Office", statusLabel);
            	}
                dismiss();
            }
        });
    }

    private void callOffice(String phone) {
    	Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // Dashes and spaces are stripped, so 555-12 34 becomes tel:5551234. ACTION_DIAL opens the
        // dialer with the number filled in rather than placing the call.
        callIntent.setData(Uri.parse(FORMAT_PHONE + phone.replace("-", "").replace(" ", "")));
        mContext.startActivity(callIntent);
    }
    
    private boolean isVisibleIfHasTelephoneFeature() {
    	PackageManager packageManager = mContext.getPackageManager();
    	return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
    
    private boolean showConnectionDialog() {

        // Returns the current connectivity. When it is false, an error alert is shown and an Error
        // analytics event is logged before returning.
        boolean isConnected = mConnectionManager.isConnected();
        if (!isConnected) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.auth_popup_error_title);
            builder.setMessage(R.string.network_error_no_network_connection);
            builder.setNeutralButton(R.string.app_common_ok, null);
            builder.create().show();
            mAnalyticsCallback.onAnalytics("Error", "Internet Connection", "Connections");
        }

        return isConnected;
    }
}
