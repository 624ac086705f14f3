/*
 * Lets the user choose the date, time and repeat frequency for a reminder whose id arrives in the
 * launching intent, then saves it as a UserReminder and starts SchedulerService. onCreate binds
 * views through loadUI, and each onResume runs resumeUI, which builds the UserReminder and
 * mCalendar once and refreshes the date text. Tapping the date row opens the date picker, which
 * chains into the time picker or into a past-date warning that can reopen either picker. Tapping
 * the frequency row opens a number picker that feeds modifyStatus. The save menu item calls
 * persistUpdateReminder, and every dialog reads mCalendar and mUserReminder, which resumeUI sets
 * only when the reminder is found.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dao.ReminderDAO;
import com.fenvevik.reveal.dao.UserReminderDAO;
import com.fenvevik.reveal.dialog.OneTouchTimePickerDialog;
import com.fenvevik.reveal.entity.Reminder;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.UserReminder;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.service.SchedulerService;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * To create an activity in where the user will be able to select datePicker,
 * timePicker and frequency .
 * 
 */

public class ReminderSetActivity extends Activity {
	/**
	 * Passed to showPastDateDialog so its OK button knows whether to reopen the date picker or the
	 * time picker.
	 */
	public static final int DATE_DIALOG = 0;
	public static final int TIME_DIALOG = 1;
	private static final String TAG = ReminderSetActivity.class.getSimpleName();
	
	private UserReminderDAO mUserReminderDao;
	/**
	 * The chosen reminder moment, shared by both pickers, the date text and the save step; it
	 * stays null until resumeUI finds the reminder.
	 */
	private Calendar mCalendar;
	/**
	 * Copy of mCalendar's time taken the first time the date picker opens; it stays the picker's
	 * minimum date from then on, so later openings cannot go below that first moment.
	 */
	private Calendar mOriginalCal;
	private TextView mReminderTitle;
	private TextView mReminderDate;
	private TextView mReminderFrequency;
	/**
	 * Built once in resumeUI; its non-null value keeps later resumes from resetting the user's
	 * choices.
	 */
	private UserReminder mUserReminder;
	private EditText mReminderDescription;
	private TimePickerDialog mTimePickerDialog;
	private DatePickerDialog mDatePickerDialog;
	/**
	 * The pattern ends with a comma and a space, and the callers add one more space before the
	 * formatted time.
	 */
	private DateFormat mDateFormatter = new SimpleDateFormat("M/dd/yyyy, ", Locale.getDefault());
	private Dialog mFrequencyDialog;
	private Context mContext;
	/**
	 * Set in onDateSet and read in onTimeSet, so that times already past are rejected only when
	 * the picked day is today.
	 */
	private boolean mIsToday;
	private boolean mIsYesterday;
	/**
	 * onCreateOptionsMenu reads this to decide whether to inflate the action bar menu at all.
	 */
	protected BaseActivity.MenuRightIcons mTypeMenu;

	/**
	 * create layout for reminder set
	 * 
	 * @param savedInstanceState
	 *            Bundle object.
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_reminder);
		getWindow().setBackgroundDrawableResource(R.color.color_common_bg);
		mTypeMenu = BaseActivity.MenuRightIcons.MENU_SAVE;
		loadUI();
		// Assigned after loadUI; that is enough because the listeners use mContext only when
		// clicked.
		mContext=getApplicationContext();
		Analytics.recordScreenName(mContext, "SetReminderPage");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first one, so the date text is refreshed after
		// returning to this screen.
		resumeUI();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// dismissDialog skips dialogs that were never created, so stopping before any picker
		// opened is harmless.
		dismissDialog(mDatePickerDialog);
		dismissDialog(mTimePickerDialog);
		dismissDialog(mFrequencyDialog);
	}
	protected void setRightMenu(BaseActivity.MenuRightIcons type) {
		this.mTypeMenu = type;
		// Makes the system call onCreateOptionsMenu again, which then reads the new mTypeMenu.
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// With MENU_NONE nothing is inflated and no save action exists.
		if (mTypeMenu != BaseActivity.MenuRightIcons.MENU_NONE) {
			getMenuInflater().inflate(R.menu.menu_action_bar, menu);

			MenuItem itemDone = menu.findItem(R.id.action_done);
			MenuItem itemShare = menu.findItem(R.id.action_share);
			MenuItem itemAdd = menu.findItem(R.id.action_add);
			MenuItem itemSave = menu.findItem(R.id.action_save);

			// The shared menu resource holds four actions; this screen shows only save.
			itemDone.setVisible(false);
			itemShare.setVisible(false);
			itemAdd.setVisible(false);
			itemSave.setVisible(true);

			itemSave.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// The analytics event is recorded even when persistUpdateReminder refuses a
					// past time. Returning false leaves the click unconsumed, so normal menu
					// dispatch goes on.
					persistUpdateReminder();
					Analytics.recordEvent(mContext, "Reminder", "Add", mReminderTitle.getText().toString());
					return false;
				}
			});
		}
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Load the layout components in class variables.
	 */
	public void loadUI() {
		/* linking xml components with the java components */
		mReminderTitle = (TextView) findViewById(R.id.remember_set_title);
		mReminderDate = (TextView) findViewById(R.id.reminder_set_date_value);
		mReminderFrequency = (TextView) findViewById(R.id.reminder_set_status_value);
		// These two rows are the touch targets for the date and frequency dialogs, so they are
		// kept as locals only.
		RelativeLayout reminderDateLayout = (RelativeLayout) findViewById(R.id.reminder_set_date_layout);
		RelativeLayout reminderStatusLayout = (RelativeLayout) findViewById(R.id.reminder_set_status_layout);
		mReminderDescription = (EditText) findViewById(R.id.remember_set_description);

		/* when clicked on dateLayout */
		reminderDateLayout.setOnClickListener(new View.OnClickListener() {
			/**
			 * Display datePicker Dialog.
			 */
			@Override
			public void onClick(View v) {
				// Reads mCalendar, so it needs resumeUI to have found the reminder first.
				openDatePikerDialog();
			}
		});
		/* when clicked on statusLayout */
		reminderStatusLayout.setOnClickListener(new View.OnClickListener() {
			/**
			 * open up a dialog for reminder.
			 */
			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap; the field keeps the latest one so onStop can
				// dismiss it.
				mFrequencyDialog = mOpenStatusPicker();
				mFrequencyDialog.show();
			}
		});

	}

	/**
	 * Resume the UI after data populated from last activity.
	 */
	public void resumeUI() {
		// Runs on every resume. On the first resume, when the reminder is found, it starts a fresh
		// UserReminder, sets mCalendar to the current time and sets the repeat type to 1.
		Intent intent = getIntent();
		if (mUserReminder == null && intent.hasExtra("reminder_id")) {
			mUserReminder = new UserReminder();
			String reminderID = intent.getStringExtra("reminder_id");
			ReminderDAO reminderDao = new ReminderDAO(getApplicationContext());
			mUserReminderDao = new UserReminderDAO(getApplicationContext());
			// When no reminder matches, mUserReminder exists but mCalendar stays null, and the
			// date text is left unset.
			Reminder reminder = reminderDao.getReminderById(reminderID);
			if (reminder != null) {
				mCalendar = Calendar.getInstance();
				mReminderTitle.setText(reminder.getTitle());
				// Must come after mUserReminder is created, because modifyStatus writes the repeat
				// type into it as well as the label.
				modifyStatus(1);
				mUserReminder.setDateUpdated(mCalendar.getTimeInMillis());
				mUserReminder.setTitle(reminder.getTitle());
				mUserReminder.setStatus(1);
			}
		}

		if (mCalendar != null) {
			// Shows the date part, then the time formatted through DateTimeUtils.
			mReminderDate.setText(mDateFormatter.format(mCalendar.getTime()) + " "
					+ DateTimeUtils.formatTime(getApplicationContext(), mCalendar.getTimeInMillis(),true));
		}
	}

	/**
	 * Displays timePicker Dialog when call.
	 */
	private void openTimePikerDialog() {
		// The time picker opens on the hour and minute already in mCalendar.
		int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = mCalendar.get(Calendar.MINUTE);
		mTimePickerDialog = new OneTouchTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			/**
			 * Display selected time value into text view.
			 */
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onTimeSet(TimePicker viewTimePicker, int selectedHour, int selectedMinute) {

				// The selection is handled only while the picker view is still shown; callbacks
				// that arrive when it is not shown are ignored.
				if (viewTimePicker.isShown()) {
					// With mIsToday true and the clock at 14:30, choosing 13:59 or 14:30 brings up
					// the warning, and 14:31 is accepted, because an equal minute counts as past.
					if ((mIsToday && selectedHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
							|| (mIsToday && selectedHour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
									&& selectedMinute <= Calendar.getInstance().get(Calendar.MINUTE))) {
						// mCalendar keeps its earlier hour and minute; OK in the warning reopens
						// this time picker.
						showPastDateDialog(TIME_DIALOG);
					} else {
						try {
							// Only hour and minute change; the seconds left from the earlier time
							// stay until persistUpdateReminder zeroes them.
							mCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
							mCalendar.set(Calendar.MINUTE, selectedMinute);

							mReminderDate.setText(mDateFormatter.format(mCalendar.getTime()) + " "
									+ DateTimeUtils.formatTime(getApplicationContext(),
											mCalendar.getTimeInMillis(), true));
						} catch (Exception e) {
							RLog.e(TAG, "" + e.getLocalizedMessage());
						}
					}
				}
			}
		}, hour, minute, android.text.format.DateFormat.is24HourFormat(this));
		mTimePickerDialog.setTitle(R.string.add_event_select_time);
		mTimePickerDialog.show();
	}

	/**
	 * Displays datePicker Dialog.
	 */
	private void openDatePikerDialog() {
		int year = mCalendar.get(Calendar.YEAR);
		int month = mCalendar.get(Calendar.MONTH);
		int day = mCalendar.get(Calendar.DAY_OF_MONTH);
		mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			/**
			 * Display selected date value into text view and call a method to
			 * display timePickerDialog
			 */
			@Override
			public void onDateSet(DatePicker viewDatePicker, int year, int monthOfYear, int dayOfMonth) {

				if (viewDatePicker.isShown()) {
					// True when the picked year, month and day equal today's; the +1 on both sides
					// of the month test cancels out.
					mIsToday = (Calendar.getInstance().get(Calendar.YEAR) == year
							&& Calendar.getInstance().get(Calendar.MONTH) + 1 == monthOfYear + 1
							&& Calendar.getInstance().get(Calendar.DATE) == dayOfMonth);

					// Three alternatives, each tested against today: the year is greater with
					// month and day not less; or the month is greater with year and day not less;
					// or the day is greater with year and month not less.
					mIsYesterday = (Calendar.getInstance().get(Calendar.YEAR) > year
							&& Calendar.getInstance().get(Calendar.MONTH) + 1 >= monthOfYear + 1
							&& Calendar.getInstance().get(Calendar.DATE) >= dayOfMonth)
							|| (Calendar.getInstance().get(Calendar.YEAR) >= year
									&& Calendar.getInstance().get(Calendar.MONTH) + 1 > monthOfYear + 1
									&& Calendar.getInstance().get(Calendar.DATE) >= dayOfMonth)
							|| (Calendar.getInstance().get(Calendar.YEAR) >= year
									&& Calendar.getInstance().get(Calendar.MONTH) + 1 >= monthOfYear + 1
									&& Calendar.getInstance().get(Calendar.DATE) > dayOfMonth);

					// The picked date goes into mCalendar before the past check, so after a
					// warning the reopened picker and any later save use that date.
					mCalendar.set(Calendar.YEAR, year);
					mCalendar.set(Calendar.MONTH, monthOfYear);
					mCalendar.set(Calendar.DATE, dayOfMonth);
					if (mIsYesterday == true) {
						showPastDateDialog(DATE_DIALOG);
					} else {
						// The date text is not updated here; it changes once a time is set in the
						// chained time picker.
						openTimePikerDialog();
					}
				}
			}
		}, year, month, day);

		try {
			// Refreshes the date text from mCalendar each time the picker opens.
			mReminderDate.setText(mDateFormatter.format(mCalendar.getTime()) + " "
					+ DateTimeUtils.formatTime(getApplicationContext(), mCalendar.getTimeInMillis(), true));
		} catch (Exception e) {
			RLog.e(TAG, "" + e.getLocalizedMessage());
		}

		// Only the first opening records the floor; later openings reuse it.
		if (mOriginalCal == null) {
			mOriginalCal = Calendar.getInstance();
			mOriginalCal.setTimeInMillis(mCalendar.getTimeInMillis());
		}

		// Days before the recorded floor cannot be picked in the calendar.
		mDatePickerDialog.getDatePicker().setMinDate(mOriginalCal.getTimeInMillis());

		// Blocks focus on the picker's inner fields, so dates cannot be typed in through the
		// keyboard.
		mDatePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		mDatePickerDialog.updateDate(year, month, day);
		mDatePickerDialog.setTitle(R.string.add_event_select_date);
		mDatePickerDialog.show();

	}

	/**
	 * Dismiss current dialog if it is already conjured to be displayed.
	 * 
	 * @param dialog
	 *            object.
	 */
	private void dismissDialog(Dialog dialog) {
		// A dialog that is null has not been created yet, and one that is not showing needs no
		// dismiss.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Display the number picker for reminder status.
	 * 
	 * @return dialog is object of Dialog.
	 */
	private Dialog mOpenStatusPicker() {

		final Dialog mDialog = new Dialog(this);
		final String[] values = new String[] { getResources().getString(R.string.reminder_types_never),
				getResources().getString(R.string.reminder_types_daily),
				getResources().getString(R.string.reminder_types_weekly),
				getResources().getString(R.string.reminder_types_monthly),
				getResources().getString(R.string.reminder_types_anually) };

		mDialog.setContentView(R.layout.number_picker_status_dialog);
		final NumberPicker picker = (NumberPicker) mDialog.findViewById(R.id.dialog_number_picker);
		Button buttonPositive = (Button) mDialog.findViewById(R.id.button_positive);
		Button buttonNegative = (Button) mDialog.findViewById(R.id.button_negative);

		mDialog.setTitle(getResources().getString(R.string.more_reminder_repeat));

		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// NumberPicker shows values[value - min], so value 1 maps to the never string and value 5
		// to the annual one, matching the repeat types used by modifyStatus.
		picker.setMinValue(1);
		picker.setMaxValue(5);
		// the range must be set first, otherwise the value is clamped to it
		picker.setValue(mUserReminder.getRepeatType());
		// The wheel stops at never and at annual rather than looping around.
		picker.setWrapSelectorWheel(false);
		// The array holds five strings, one for each value from 1 to 5.
		picker.setDisplayedValues(values);

		buttonPositive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker's value is still readable after mDialog.dismiss, because the view
				// object remains.
				modifyStatus(picker.getValue());
				mDialog.dismiss();
				// The analytics label is a fixed English word, whatever the strings shown on
				// screen; value 3, for example, records Weekly.
				String label = "";
				switch (picker.getValue()) {
				case 1:
					label = "Never";
					break;
				case 2:
					label = "Daily";
					break;
				case 3:
					label = "Weekly";
					break;
				case 4:
					label = "Monthly";
					break;
				case 5:
					label = "Annual";
					break;

				}

				Analytics.recordEvent(mContext, "Reminder", "Frequency", label);
			}
		});

		buttonNegative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling leaves the repeat type and label as they were.
				mDialog.cancel();
			}
		});
		return mDialog;
	}

	/**
	 * Obtain the correct repeat type by the value of 1 to 5 to show in the UI.
	 * 
	 * @param status
	 *            variable is the value of int type to be obtained.
	 */
	private void modifyStatus(int status) {
		// Values outside 1 to 5 change neither the label nor the repeat type.
		switch (status) {
		case 1:
			mReminderFrequency.setText(getResources().getString(R.string.reminder_types_never));
			mUserReminder.setRepeatType(1);
			break;
		case 2:
			mReminderFrequency.setText(getResources().getString(R.string.reminder_types_daily));
			mUserReminder.setRepeatType(2);
			break;
		case 3:
			mReminderFrequency.setText(getResources().getString(R.string.reminder_types_weekly));
			mUserReminder.setRepeatType(3);
			break;
		case 4:
			mReminderFrequency.setText(getResources().getString(R.string.reminder_types_monthly));
			mUserReminder.setRepeatType(4);
			break;
		case 5:
			mReminderFrequency.setText(getResources().getString(R.string.reminder_types_anually));
			mUserReminder.setRepeatType(5);
			break;
		}
	}

	/**
	 * To update the reminder we set the date updated value on our Date object
	 * update the body of the reminder by the description present in the
	 * edittext.
	 */
	private void persistUpdateReminder() {

		// Compares the full time in milliseconds against now, before the seconds are zeroed; a
		// time earlier than now only shows the warning and saves nothing.
		if (mCalendar.getTimeInMillis()<Calendar.getInstance().getTimeInMillis()) {
			showPastDateSaveMessage();
		} else {
			mUserReminder.setBody(mReminderDescription.getText().toString());
			// Seconds and milliseconds are cleared, so the saved time falls on the start of the
			// chosen minute.
			mCalendar.set(Calendar.MILLISECOND, 0);
			mCalendar.set(Calendar.SECOND, 0);
			// The fields are copied one by one instead of the millisecond value. The stored time
			// therefore keeps the chosen date and clock time as read in UtcCalendar, not the
			// same instant.
			UtcCalendar utcCal = new UtcCalendar();
			utcCal.set(Calendar.HOUR_OF_DAY, mCalendar.get(Calendar.HOUR_OF_DAY));
			utcCal.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE));
			utcCal.set(Calendar.SECOND, mCalendar.get(Calendar.SECOND));
			utcCal.set(Calendar.MILLISECOND, mCalendar.get(Calendar.MILLISECOND));
			utcCal.set(Calendar.DATE, mCalendar.get(Calendar.DATE));
			utcCal.set(Calendar.MONTH, mCalendar.get(Calendar.MONTH));
			utcCal.set(Calendar.YEAR, mCalendar.get(Calendar.YEAR));
			mUserReminder.setDateUpdated(utcCal.getTimeInMillis());
			// mUserReminderDao is created in resumeUI together with mUserReminder, in the same
			// branch.
			mUserReminderDao.insert(mUserReminder);

			// The service starts only after the insert, and finish closes the screen; a rejected
			// save skips both and keeps the screen open.
			Intent it = new Intent(this, SchedulerService.class);
			it.setAction("com.fenvevik.reveal.ChooseReminder");
			startService(it);
			finish();
		}
	}

	/**
	 * When user select the date before the current time the dialog box will
	 * show a warning message for the same.
	 */
	public void showPastDateDialog(final int dialogType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alerts_attention_title);
		builder.setMessage(R.string.more_reminder_alert_message);
		// Revert only closes the warning; no picker reopens, and mCalendar keeps whatever was
		// written before the warning.
		builder.setNegativeButton(R.string.app_common_revert_value, null);
		builder.setPositiveButton(R.string.app_common_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the two known constants reopen a picker; any other value does nothing.
				if (dialogType == DATE_DIALOG) {
					openDatePikerDialog();
				} else if (dialogType == TIME_DIALOG) {
					openTimePikerDialog();
				}
			}
		});
		builder.create().show();
	}

	/**
	 * When user press save menu the dialog box will show a warning message for
	 * the same.
	 */
	public void showPastDateSaveMessage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alerts_attention_title);
		builder.setMessage(R.string.more_reminder_alert_message);
		// OK only closes the warning and leaves the user on this screen to choose a later time.
		builder.setPositiveButton(R.string.app_common_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create().show();
	}

}
