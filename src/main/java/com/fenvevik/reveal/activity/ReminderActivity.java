/*
 * Lists the currently active reminders from UserReminderDAO, with an add action that opens
 * ChooseReminderActivity and a row tap that opens ReminderDetailsActivity for that reminder's id.
 * The list is reloaded on every onResume, so reminders added or deleted on those screens appear on
 * return.
 */
package com.fenvevik.reveal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.UserReminderAdapter;
import com.fenvevik.reveal.dao.UserReminderDAO;
import com.fenvevik.reveal.entity.UserReminder;
import com.fenvevik.reveal.utils.Analytics;

import java.util.List;
import com.fenvevik.reveal.activities.ChooseReminderActivity;
import com.fenvevik.reveal.activities.ReminderDetailsActivity;

/**<br/>
  *<b>Filename</b>: ReminderActivity.java<br/><br/>
  *<b>Description</b>: Displays the list of active reminders
  */
public class ReminderActivity extends BaseActivity {
	private ListView mLvReminder;
	private TextView mTvNoDataFound;
	private UserReminderDAO mReminderDAO;
	/**
	 * Filled in onResume; the click listener indexes it directly by row position because this list
	 * has no header.
	 */
	List<UserReminder> mReminders;

	/**
	 * Only actionAdd is used, matching the add icon set in onCreate.
	 */
	private ActionBarCallback mActionBarCallback =  new ActionBarCallback() {
		
		@Override
		public void actionShare() {
		}
		
		@Override
		public void actionDone() {
		}
		
		@Override
		public void actionAdd() {
			Intent it = new Intent(getBaseContext(),ChooseReminderActivity.class);
			startActivity(it);
		}

		@Override
		public void actionSave() {
		}

		@Override
		public void actionNext() {
			
		}
	} ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainView(R.layout.activity_reminder);
		getWindow().setBackgroundDrawableResource(R.color.color_common_bg);
		
		setRightMenu(MenuRightIcons.MENU_ADD);
		setCallback(mActionBarCallback);
		
		mLvReminder = (ListView) findViewById(R.id.lv_reminder);
		mTvNoDataFound = (TextView) findViewById(R.id.tv_no_data_found);
		
		mReminderDAO = new UserReminderDAO(this);
		
		assembleTouchBehaviour();
		
		Analytics.recordScreenName(getApplicationContext(),"RemindersPage");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		mReminders = mReminderDAO.getCurrentActiveRemindersList();
		
    	// A new adapter is set on each resume instead of updating the previous one.
    	UserReminderAdapter adReminderAdapter = new UserReminderAdapter(this, mReminders);
    	mLvReminder.setAdapter(adReminderAdapter);
    	
    	// An empty result shows the no-data text; the list itself stays visible with no rows.
    	if (mReminders.isEmpty()) {
    		mTvNoDataFound.setVisibility(View.VISIBLE);
    	} else {
    		mTvNoDataFound.setVisibility(View.GONE);
    	}
	}
	
	/**
	 * Assemble UI's touch behavior
	 */
	private void assembleTouchBehaviour() {
		mLvReminder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(view.getContext(), ReminderDetailsActivity.class);
				// Passes the tapped reminder's id under the key "reminder_id".
				it.putExtra("reminder_id",mReminders.get(position).getId());
				startActivity(it);
			}
		});
	}
}
