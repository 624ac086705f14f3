/*
 * Lets the user type a reminder title and save it through ReminderDAO. It extends Activity
 * directly but reuses BaseActivity's menu types: loadUI sets the type to MENU_SAVE before the
 * options menu is built, so onCreateOptionsMenu shows only the save item. Tapping save stores the
 * text and records an analytics event. Empty text closes the screen without saving.
 */
package com.fenvevik.reveal.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dao.ReminderDAO;
import com.fenvevik.reveal.entity.Reminder;
import com.fenvevik.reveal.utils.Analytics;

/**<br/>
  *<b>Filename</b>: ReminderAddActivity.java<br/><br/>
  *<b>Description</b>: class for Activity used to add reminders in the 
  *application.
  */
public class ReminderAddActivity  extends Activity{

	private EditText mEditText;

	/**
	 * Any value other than MENU_NONE makes onCreateOptionsMenu show the save item; the exact value
	 * is not otherwise checked.
	 */
	protected BaseActivity.MenuRightIcons mTypeMenu;
	/**
	 * Read only by onOptionsItemSelected for the done item; assigned through setCallback.
	 */
	private BaseActivity.ActionBarCallback mCallback;

	private Context mContext;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_reminder);
		mContext = getApplicationContext();
		loadUI();
		
		Analytics.recordScreenName(mContext,"AddTitleReminderPage");
	}

	/**
	 * Initializing UI
	 */
	public void loadUI() {
		mTypeMenu = BaseActivity.MenuRightIcons.MENU_SAVE;
		mEditText = (EditText)findViewById(R.id.remember_add_edit_text);
	}
	
	/**
	 * Method that save a reminder in the DataBase.
	 */
	private void persistReminder() {
		// Only exactly empty input closes without saving; whitespace-only text is still stored as
		// a title.
		if (mEditText.getText().toString().equals("")) {
			finish();
		} else {
			ReminderDAO reminderDao = new ReminderDAO(getApplicationContext());
			Reminder reminder = new Reminder();
			// New reminders are stored with status 1 and only a title.
			reminder.setStatus(1);
			reminder.setTitle(mEditText.getText().toString());
			reminderDao.insert(reminder);
			finish();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_done) {			
			mCallback.actionDone();
			return true;
		}		
		return false;
	}
	
	protected void setCallback(BaseActivity.ActionBarCallback callback) {
		mCallback = callback;
	}
	
	protected void setRightMenu(BaseActivity.MenuRightIcons type) {
		this.mTypeMenu = type;
		// Rebuilds the options menu so onCreateOptionsMenu sees the new type.
		invalidateOptionsMenu();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		if (mTypeMenu != BaseActivity.MenuRightIcons.MENU_NONE) {
			MenuItem itemDone = null;
			MenuItem itemShare = null;
			MenuItem itemAdd = null;
			MenuItem itemSave = null;
			getMenuInflater().inflate(R.menu.menu_action_bar, menu);
			itemDone = menu.findItem(R.id.action_done);
			itemShare = menu.findItem(R.id.action_share);
			itemAdd = menu.findItem(R.id.action_add);
			itemSave = menu.findItem(R.id.action_save);
			// The shared menu inflates every action, so all but save are hidden.
			itemDone.setVisible(false);
			itemShare.setVisible(false);
			itemAdd.setVisible(false);
			itemSave.setVisible(true);
			itemSave.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) { 
					persistReminder();
					// Runs after persistReminder has called finish, which only schedules closing,
					// so the edit text still holds the title.
					Analytics.recordEvent(mContext, "Reminder", "Add", mEditText.getText().toString());
					return false;
				}
			});
		}
		return super.onCreateOptionsMenu(menu);
	}
}
