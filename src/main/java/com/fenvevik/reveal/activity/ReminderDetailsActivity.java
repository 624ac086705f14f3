/*
 * Shows one reminder's title, date, repeat frequency and optional description, and lets the user
 * delete it after confirmation. loadUI binds the views and the delete button once in onCreate,
 * while resumeUI reloads the reminder from UserReminderDAO on every resume using the reminder_id
 * string extra. Confirming deletion removes the reminder, starts SchedulerService with the
 * ChooseReminder action and closes the screen. The dialog relies on the id and DAO that resumeUI
 * stored.
 */
package com.fenvevik.reveal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dao.UserReminderDAO;
import com.fenvevik.reveal.entity.UserReminder;
import com.fenvevik.reveal.service.SchedulerService;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**<br/>
  *<b>Filename</b>: ReminderDetailsActivity.java<br/><br/>
  *<b>Description</b>: class for Activity used to display reminder details in the 
  *application.
  */
public class ReminderDetailsActivity extends Activity {

    private Context mContext;    
	private UserReminderDAO mReminderDAO;
	/**
	 * Set in resumeUI from the intent and reused by the delete dialog.
	 */
	private String mReminderID;
    private TextView mReminderTitle;
    private TextView mReminderDate;
    private TextView mReminderFrequency;
    private TextView mDescription;
    private Button mDeleteReminderButton;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reminder_details);
		getWindow().setBackgroundDrawableResource(R.color.color_common_bg);
		mContext = getApplicationContext();
		loadUI();
	}

	@Override
    protected void onResume() {
        super.onResume();
        resumeUI();
    }

	
	/**
	 * Initializing UI
	 */
	public void loadUI() {
    	mReminderTitle = (TextView) findViewById(R.id.remember_add_edit_title);
        mReminderDate = (TextView) findViewById(R.id.remember_add_edit_date);
        mReminderFrequency = (TextView) findViewById(R.id.remember_add_edit_frequently_status);
        mDeleteReminderButton = (Button) findViewById(R.id.btn_delete_reminder);
		mDescription = (TextView) findViewById(R.id.remember_add_edit_description);
        
		assembleTouchBehaviour();
		
		Analytics.recordScreenName(mContext,"ReminderDetailsPage");
	}
	
	/**
	 * Method for refresh UI every time activity is resumed 
	 */
	public void resumeUI() {	
	    Intent intent = getIntent();
	    // Without the extra nothing is loaded, the views keep their layout text, and mReminderDAO
	    // and mReminderID stay null.
	    if (intent.hasExtra("reminder_id")) {
	    	mReminderID = intent.getStringExtra("reminder_id");
	    	
	    	mReminderDAO = new UserReminderDAO(getApplicationContext());
	        
	    	UserReminder reminder = mReminderDAO.getReminderById(mReminderID);
	        
	    	// A reminder not found by id leaves the views unchanged.
	    	if(reminder != null){
	    		mReminderTitle.setText(reminder.getTitle());
	    		// The pattern gives the full weekday name followed by month/day/year; its trailing
	    		// space separates it from the time appended by DateTimeUtils.formatTime, both
	    		// taken from getDateUpdated.
	    		SimpleDateFormat simpleDateWeekDay = new SimpleDateFormat("EEEE, MM/dd/yyyy ",Locale.getDefault());
	    		simpleDateWeekDay.setTimeZone(TimeZone.getDefault());
	    		mReminderDate.setText(simpleDateWeekDay.format(reminder.getDateUpdated())+DateTimeUtils.formatTime(this,reminder.getDateUpdated(), false));
	    		// Repeat types 1 to 5 map to never, daily, weekly, monthly and annually; any other
	    		// value leaves the frequency text as it was.
	    		switch (reminder.getRepeatType()) {
	    		case 1:
	    			mReminderFrequency.setText(getResources().getString(R.string.reminder_types_never)); 
	    			break;
	    		case 2:
	    			mReminderFrequency.setText(getResources().getString(R.string.reminder_types_daily));
	    			break;
	    		case 3:
	    			mReminderFrequency.setText(getResources().getString(R.string.reminder_types_weekly));
	    			break;
	    		case 4:
	    			mReminderFrequency.setText(getResources().getString(R.string.reminder_types_monthly));
	    			break;
	    		case 5:
	    			mReminderFrequency.setText(getResources().getString(R.string.reminder_types_anually));
	    			break;
	    		}
	    		// The description is made visible only for a non-empty body; otherwise its layout
	    		// visibility is kept.
	    		if (!reminder.getBody().isEmpty()) {
					mDescription.setVisibility(View.VISIBLE);
					mDescription.setText(reminder.getBody());
				}
	    	}
	    }
	}
	
	/**
	 * Assemble UI's touch behavior
	 */
	private void assembleTouchBehaviour() {
		mDeleteReminderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteConfirmationDialog();
				// The delete event is recorded when the button is tapped, before and regardless of
				// the user's answer.
				Analytics.recordEvent(mContext, "Reminder", "Delete", mReminderTitle.getText().toString());
			}
		});
	}

	private void showDeleteConfirmationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(R.string.alerts_attention_title);
		builder.setMessage(R.string.more_reminder_delete_alert_message);
		// A null listener makes No simply dismiss the dialog.
		builder.setNegativeButton(R.string.app_common_no, null);

		// Kept so the dialog's listener can start the service from this activity and finish it.
		final Activity activity = this;
		builder.setPositiveButton(R.string.app_common_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				mReminderDAO.delete(mReminderID);
				
				// Once the reminder is deleted, SchedulerService is started with the
				// ChooseReminder action string.
				Intent it = new Intent(activity, SchedulerService.class);
				it.setAction("com.fenvevik.reveal.ChooseReminder");
				startService(it);

				activity.finish();
			}
		});

		builder.create().show();
	}
}
