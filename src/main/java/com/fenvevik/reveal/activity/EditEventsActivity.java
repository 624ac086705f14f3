/*
 * Edits or soft-deletes one saved carbs, insulin or activity event, passed in as a serialized
 * RecentItem. loadDataUI fills the entry, note, unit, date button and type selector from the event
 * and sets per-type length limits. Date and time pickers build a text date in mStrDate, which is
 * parsed as UTC into mDate. The type picker keeps a zero-based list index in mItemSelected, and
 * updateType turns it into the stored type code in mType. On Done the entry is checked by validate
 * and written through UserEventsDao; Done and delete both mark the chart dirty, broadcast a
 * patterns update and close the screen.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.dao.UserEventsDao;
import com.fenvevik.reveal.dialog.OneTouchTimePickerDialog;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.RecentItem;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.EventInsulinManager;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.Constants;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EditEventsActivity extends BaseActivity {

	private static final String TAG = EditEventsActivity.class.getSimpleName();

	/**
	 * Intent extra key holding a serialized RecentItem; the event it wraps via getRecentEvent is
	 * the one being edited.
	 */
	public static final String EXTRA_EVENT = "EVENT";

	/**
	 * Character limits for the entry box. 3 characters caps carbs at 999 and 4 caps activity at
	 * 1440, the same upper bounds validate enforces; 5 allows insulin text such as 250.0.
	 */
	private static final int MAX_LENGTH_ACTIVITY = 4;
	private static final int MAX_LENGTH_CARBS = 3;
	private static final int MAX_LENGTH_INSULIN = 5;

	/**
	 * Set from the entry; carbs and activity are truncated to int, insulin keeps its decimal
	 * part. The revert button only checks whether it is above zero.
	 */
	protected float mLastValidValue = 0;

	private Button mButtonDeleteEvent;

	private EditText mEditEventEntry;
	private EditText mEditEventNote;

	private Event mEvent;
	private Button mTextViewDateTime;
	private TextView mTextViewEvent;
	private TextView mTextViewEventUnit;

	/**
	 * True when the date picked in the last date dialog is the device's current day; the time
	 * callback then rejects times later than now.
	 */
	private boolean mIsToday = false;

	/**
	 * Built in two steps: the date callback resets it to year-month-day, and the time callback
	 * appends " hour:minute". Numbers are not zero-padded, so the date callback for monthOfYear 2
	 * and day 5 produces "...-3-5".
	 */
	private StringBuilder mStrDate = new StringBuilder();

	private DatePickerDialog mDatePickerDialog;
	private TimePickerDialog mTimePickerDialog;
	/**
	 * The event time being edited, read as UTC by the pickers and by getDateUTC on save.
	 */
	private Date mDate;
	private UserEventsDao mUserEventDao;

	private RelativeLayout mEventTypeLayout;
	private TextView mTextTypeSelector;
	/**
	 * Stored type code of the event. For activity it is the picker index plus one; for insulin it
	 * equals the index.
	 */
	private int mType;
	/**
	 * Zero-based index into mContent for the type picker, or -1 when no type is set.
	 */
	private int mItemSelected;
	private String mPickerCurrentItem;
	private String mTitle;
	/**
	 * String resource ids of the type names shown in the picker, chosen by event type in
	 * loadDataUI.
	 */
	private int[] mContent;
	private Dialog mTypeDialog;
	/**
	 * Set when a type is confirmed in the picker and cleared by updateType.
	 */
	private boolean mItemChanged;
	private View mLine;

	private SharedPreferences mSettingsPreference;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_events);
		RLog.d(TAG, "The onCreate() event");
		// The "pref_notes" setting defaults to true, so the note box stays visible unless it has
		// been switched off.
		mSettingsPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		mUserEventDao = new UserEventsDao(this);
		Intent intent = getIntent();
		RecentItem mRecentItem = (RecentItem) intent.getSerializableExtra(EXTRA_EVENT);
		// Placeholder; loadDataUI replaces it with the event's reading date.
		mDate = new Date(Calendar.getInstance().getTimeInMillis());
		setRightMenu(new MenuRightIcons[]{MenuRightIcons.MENU_DONE});
		// Views must be looked up before loadDataUI and the delete listener use them.
		loadUIComponents();
		setCallback(mActionBarCallback);
		mButtonDeleteEvent.setOnClickListener(deleteCallback);
		loadDataUI(mRecentItem);
	}

	private void loadUIComponents() {
		mEventTypeLayout = (RelativeLayout) findViewById(R.id.event_type_layout);
		mLine = findViewById(R.id.line);
		mTextTypeSelector = (TextView) findViewById(R.id.event_type);

		mTextViewEvent = (TextView) findViewById(R.id.eventLabel);
		mTextViewEventUnit = (TextView) findViewById(R.id.eventUnit);
		mTextViewDateTime = (Button) findViewById(R.id.eventDateEntry);

		mEditEventEntry = (EditText) findViewById(R.id.editEventEntry);
		mEditEventNote = (EditText) findViewById(R.id.eventNote);
		mButtonDeleteEvent = (Button) findViewById(R.id.deleteEvent);
	}

	public void loadDataUI(RecentItem recentitem) {
		mEvent = recentitem.getRecentEvent();
		// Any type other than activity gets the insulin titles and strings. For carbs they are unused
		// because the type row is hidden.
		mTitle = mEvent.getEventType() == Event.EVENT_ACTIVITY ? getString(R.string.activity_type)
				: getString(R.string.insulin_insulin_type);
		mContent = mEvent.getEventType() == Event.EVENT_ACTIVITY ? Constants.ACTIVITY_TYPE_STRINGS
				: Constants.INSULIN_TYPE_STRINGS;
		mType = mEvent.getType();
		// Type 0 or below means no type has been chosen. An activity type of 1 maps to index 0.
		if (mType > 0) {
			mItemSelected = mEvent.getEventType() == Event.EVENT_ACTIVITY ? mType - 1 : mType;
		} else {
			mItemSelected = -1;
		}
		mTextViewEventUnit.setText(BuildSettingsGlobals.getInstance(this).getUOM());

		if (!mSettingsPreference.getBoolean("pref_notes", true)) {
			mEditEventNote.setVisibility(View.INVISIBLE);
		}
		// Pickers and save start from the stored reading time, so saving without opening a picker
		// keeps that time apart from seconds and millis.
		mDate = new Date(mEvent.readingDate);

		mTextViewDateTime.setText(DateTimeUtils.formatDate(mEvent.readingDate, this, false));
		mTextViewDateTime.setOnClickListener(mOpenDatePikerDialog);
		mEditEventEntry.setOnFocusChangeListener(mInputFocusListener);

		ActionBar actionBar = getActionBar();

		if (mEvent != null && mEvent.eventType == Event.EVENT_CARBS) {
			if (actionBar != null) {
				actionBar.setTitle(R.string.carbs_edit_carbs);
			}
			mTextViewEvent.setText(R.string.more_general_carbs);
			InputFilter[] filterArray = new InputFilter[1];
			filterArray[0] = new InputFilter.LengthFilter(MAX_LENGTH_CARBS);
			mEditEventEntry.setFilters(filterArray);
			mEditEventEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Carbs are whole grams, so both the text and the revert baseline drop any fraction.
			mLastValidValue = (int) mEvent.getValue();
			mEditEventEntry.setText(String.valueOf((int) mEvent.getValue()));
			mTextViewEventUnit.setText(R.string.csv_unit_grams);
			mEditEventNote.setText(mEvent.getNotes());
			mEventTypeLayout.setVisibility(View.GONE);
			mLine.setVisibility(View.GONE);
			Analytics.recordScreenName(getApplicationContext(), "EditCarbsEventPage");
		} else if (mEvent != null && mEvent.eventType == Event.EVENT_INSULIN) {
			if (actionBar != null) {
				actionBar.setTitle(R.string.insulin_edit_meds);
			}
			mTextViewEvent.setText(R.string.more_general_insulin);
			InputFilter[] filterArray = new InputFilter[1];
			filterArray[0] = new InputFilter.LengthFilter(MAX_LENGTH_INSULIN);
			mEditEventEntry.setFilters(filterArray);
			// One decimal in the default locale; a value of 2 shows as 2.0, or 2,0 where the
			// locale uses a decimal comma.
			mEditEventEntry.setText(String.format(Locale.getDefault(), "%.1f", mEvent.getValue()));
			mLastValidValue = mEvent.getValue();
			mTextViewEventUnit.setText(R.string.csv_unit_insulin_units);
			mEditEventNote.setText(mEvent.getNotes());
			// Only the insulin entry gets the watcher, since it alone accepts a decimal separator.
			mEditEventEntry.addTextChangedListener(mInputWatcher);
			// For insulin the stored type is used directly as the index, so type 0 shows the first
			// name.
			mItemSelected = mEvent.getType();
			if (mItemSelected >= 0) {
				mTextTypeSelector.setText(mContent[mItemSelected]);
			}
			Analytics.recordScreenName(getApplicationContext(), "EditInsulinEventPage");
		} else if (mEvent != null && mEvent.eventType == Event.EVENT_ACTIVITY) {
			if (actionBar != null) {
				actionBar.setTitle(R.string.activity_edit_activity);
			}
			mTextViewEvent.setText(R.string.activity_duration);
			InputFilter[] filterArray = new InputFilter[1];
			filterArray[0] = new InputFilter.LengthFilter(MAX_LENGTH_ACTIVITY);
			mEditEventEntry.setFilters(filterArray);
			mEditEventEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
			mEditEventEntry.setText(String.valueOf((int) mEvent.getValue()));
			mLastValidValue = (int) mEvent.getValue();
			mTextViewEventUnit.setText(R.string.csv_unit_min);
			mEditEventNote.setText(mEvent.getNotes());
			// Activity types are one-based, so type 3 becomes index 2 and type 0 becomes -1,
			// leaving the label unset.
			mItemSelected = mEvent.getType() - 1;
			if (mItemSelected >= 0) {
				mTextTypeSelector.setText(mContent[mItemSelected]);
			}
			Analytics.recordScreenName(getApplicationContext(), "EditExerciseEventPage");
		}
		// Set for all types; for carbs the row is hidden, so it cannot be tapped.
		mEventTypeLayout.setOnClickListener(mPickerSelectorListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		RLog.d(TAG, "The onResume() event");
		if (mEvent != null) {
			// Shows the stored reading date of the event, not a time picked but not yet saved.
			mTextViewDateTime.setText(DateTimeUtils.formatDate(mEvent.readingDate, this, false));
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Both pickers are closed when the screen stops, so they are not left showing once it is
		// no longer visible.
		dismissDialog(mDatePickerDialog);
		dismissDialog(mTimePickerDialog);
	}

	private void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private ActionBarCallback mActionBarCallback = new ActionBarCallback() {

		@Override
		public void actionNext() {

		}

		@Override
		public void actionShare() {

		}

		@Override
		public void actionAdd() {

		}

		@Override
		public void actionSave() {

		}

		@Override
		public void actionDone() {
			String eventVal = mEditEventEntry.getText().toString();
			String notes = mEditEventNote.getText().toString();
			long time = getDateUTC();
			// Validation failure leaves the screen open, with the alert from validate shown for an
			// out-of-range value.
			if (EditEventsActivity.this.validate(eventVal, mEvent.getEventType())) {
				try {
					mEvent.setDateUpdated(System.currentTimeMillis());
					RLog.d(TAG, "Done clicked!");
					ChartInstance.getInstance().setDirty(getApplicationContext());
					// mType already reflects a confirmed picker choice, so a differing value means
					// the type was changed. The label is computed from the new type for the
					// analytics call.
					if (mEvent.getType() != mType) {
						String label = "";
						if (mEvent != null && mEvent.getEventType() == Event.EVENT_INSULIN) {
							switch (mType) {
								case Constants.INSULIN_TYPE_RAPID:
									label = "Rapid";
									break;
								case Constants.INSULIN_TYPE_LONG:
									label = "Long";
									break;
								case Constants.INSULIN_TYPE_MIX:
									label = "Mix";
									break;
								case Constants.INSULIN_TYPE_NPH:
									label = "NPH";
									break;
								// Falls into default, which only breaks, so "Other" is kept.
								case Constants.INSULIN_TYPE_OTHER:
									label = "Other";
								default:
									break;
							}
						} else if (mEvent != null && mEvent.getEventType() == Event.EVENT_ACTIVITY) {
							switch (mType) {
								case Constants.ACTIVITY_TYPE_LIGHT:
									label = "Light";
									break;
								case Constants.ACTIVITY_TYPE_MODERATE:
									label = "Moderate";
									break;
								case Constants.ACTIVITY_TYPE_INTENSE:
									label = "Intense";
									break;
								default:
									break;
							}

						}

						if (mItemChanged) {
							updateType();
						}
						mEvent.setType(mType);
						recordEvent("Edit", label);
					}
					if (!notes.isEmpty()) {
						Analytics.recordEvent(getApplicationContext(), "Note", "Edit", "");
					}
					// The entry text is parsed again with the locale-aware parser; the time passed
					// is the picked time truncated to whole minutes.
					mUserEventDao
							.update(mEvent, CommonUtil.parseFloatLocaleSensitive(eventVal), notes, time);
				} catch (Exception e) {
					RLog.d(TAG, "" + e);
				} finally {
					updatePatterns();
					EditEventsActivity.this.finish();
				}
			}
		}
	};

	private View.OnClickListener deleteCallback = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showEventDeleteConfirmationDialog();
			// Recorded as soon as the confirmation opens, whether or not the user then deletes.
			recordEvent("Delete", "");
		}
	};

	private void showEventDeleteConfirmationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.results_detail_delete_alert_title);
		builder.setMessage(R.string.results_detail_delete_alert_message);
		builder.setNegativeButton(R.string.app_common_cancel, null);
		builder.setPositiveButton(R.string.app_common_delete, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Deletion is an update that sets active to 0, keeping the row and writing back
				// its current value, notes and reading date.
				mEvent.setActive(0);
				mEvent.setDateUpdated(System.currentTimeMillis());
				int res = mUserEventDao.update(mEvent, mEvent.getValue(), mEvent.getNotes(), mEvent.getReadingDate());
				ChartInstance.getInstance().setDirty(getApplicationContext());
				updatePatterns();
				RLog.d(TAG, "delete size" + res);
				EditEventsActivity.this.finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void updatePatterns() {
		// Local broadcast inside the app so that listeners for this action rebuild patterns from
		// the changed data.
		Intent intent = new Intent("com.fenvevik.reveal.patternsNeedUpdate");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * Returns event date as UTC time, set seconds and millis as 0 as well
	 */
	private long getDateUTC() {
		// Seconds and millis are zeroed, so 10:15:42.300 is saved as 10:15:00.000.
		UtcCalendar cal = new UtcCalendar(mDate.getTime());
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	private void recordEvent(String action, String label) {
		String category = "";
		// Maps the event type to the analytics category; unknown types send an empty category.
		switch (mEvent.eventType) {
			case Event.EVENT_CARBS:
				category = "Carbs";
				break;
			case Event.EVENT_ACTIVITY:
				category = "Exercise";
				break;
			case Event.EVENT_INSULIN:
				category = "Insulin";
				break;
			default:
				break;
		}
		Analytics.recordEvent(getApplicationContext(), category, action, label);
	}

	/**
	 * Verify user entry and display an alert if the value is invalid.
	 */
	public boolean validate(String eventVal, int eventType) {
		boolean valid = false;
		try {
			float ev;
			// Empty text becomes -1 so it fails every range below and shows the alert. Text that
			// cannot be parsed throws instead and returns false with no alert.
			if (eventVal.equals("")) {
				ev = -1;
			} else {
				ev = CommonUtil.parseFloatLocaleSensitive(eventVal);
			}
			// Ranges are inclusive: carbs 0 to 999, insulin 0 to 250, activity 0 to 1440 minutes
			// (one day). Any other event type returns false without an alert.
			switch (eventType) {
				case Event.EVENT_CARBS:
					if ((ev < 0) || (ev > 999)) {
						showDialog(R.string.carbs_value_alert_message, mDialogListener, mDialogOkListener);
					} else {
						// Runs on focus loss as well as on Done, so a valid entry updates the
						// revert baseline even if it is never saved.
						mLastValidValue = (int) ev;
						valid = true;
					}
					break;
				case Event.EVENT_INSULIN:
					if ((ev < 0) || (ev > 250)) {
						showDialog(R.string.insulin_value_alert_message, mDialogListener, mDialogOkListener);
					} else {
						mLastValidValue = ev;
						valid = true;
					}
					break;
				case Event.EVENT_ACTIVITY:
					if ((ev < 0) || (ev > 1440)) {
						showDialog(R.string.activity_time_alert_message, mDialogListener, mDialogOkListener);
					} else {
						mLastValidValue = (int) ev;
						valid = true;
					}
					break;
			}
		} catch (Exception e) {
			RLog.d(TAG, "" + e);
			return false;
		}
		return valid;
	}

	public void showDialog(int messageId, DialogInterface.OnClickListener listener,
			DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alerts_wrong_value_title);
		builder.setMessage(messageId);
		// Negative button reverts the entry, positive keeps the text for correction; with
		// cancelable off, one of the two must be pressed.
		builder.setNegativeButton(R.string.app_common_revert_value, listener);
		builder.setPositiveButton(R.string.app_common_ok, positiveListener);
		builder.setCancelable(false);
		AlertDialog alert = builder.create();
		alert.show();
	}

	private DialogInterface.OnClickListener mDialogListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Revert restores the event's stored value, not mLastValidValue, which only decides
			// whether that happens. Insulin uses plain float text here, so 2.5 gives "2.5".
			if (mLastValidValue > 0) {
				if (mEvent.getEventType() == Event.EVENT_CARBS
						|| mEvent.getEventType() == Event.EVENT_ACTIVITY) {
					mEditEventEntry.setText(String.valueOf((int) mEvent.getValue()));
				} else {
					mEditEventEntry.setText(String.valueOf(mEvent.getValue()));
				}
			} else {
				// When the last valid value was zero the entry is set to 0.
				mEditEventEntry.setText(String.valueOf(0));
			}
			mEditEventEntry.requestFocus();
			dialog.dismiss();
		}
	};

	private DialogInterface.OnClickListener mDialogOkListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			mEditEventEntry.requestFocus();
			dialog.dismiss();
		}
	};

	private View.OnFocusChangeListener mInputFocusListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				// Leaving the entry runs the same check as Done, so the alert can appear before
				// the user taps Done.
				EditEventsActivity.this.validate(mEditEventEntry.getText().toString(), mEvent.getEventType());
			}
		}
	};

	private View.OnClickListener mOpenDatePikerDialog = new View.OnClickListener() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onClick(View v) {
			int currenDay;
			int currenMonth;
			int currenYear;
			// Only the formatter's UTC calendar is read below, so the pattern does not affect the
			// year, month and day taken from it.
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/mm/dd");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			// formatting loads the date into the formatter's calendar
			sdf.format(mDate.getTime());
			final Calendar mcurrentTime = sdf.getCalendar();
			currenYear = mcurrentTime.get(Calendar.YEAR);
			currenMonth = mcurrentTime.get(Calendar.MONTH);
			currenDay = mcurrentTime.get(Calendar.DAY_OF_MONTH);
			mDatePickerDialog = new DatePickerDialog(EditEventsActivity.this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// Ignores callbacks that arrive when the picker view is not on screen.
					if (view.isShown()) {
						mStrDate.setLength(0);
						mStrDate.append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth);
						openTimePikerDialog();
						// Set after the time dialog is opened but before its callback can run,
						// since that callback waits for the user to pick a time.
						mIsToday = Calendar.getInstance().get(Calendar.YEAR) == year
								&& Calendar.getInstance().get(Calendar.MONTH) == monthOfYear
								&& Calendar.getInstance().get(Calendar.DATE) == dayOfMonth;
					}
				}
			}, currenYear, currenMonth, currenDay);
			try {
				SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				sdfDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				// Parses whatever mStrDate held from an earlier pick; when it is still empty the
				// parse fails, is logged, and mDate is kept.
				mDate = sdfDateFormat.parse(mStrDate.toString());
			} catch (ParseException e) {
				RLog.e(TAG, "" + e.getLocalizedMessage());
			}
			mDatePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
			mDatePickerDialog.updateDate(currenYear, currenMonth, currenDay);
			// Future days cannot be picked; a future time on the current day is caught in the time
			// callback.
			mDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			mDatePickerDialog.setTitle(R.string.add_event_select_date);
			mDatePickerDialog.show();
		}
	};

	@SuppressLint("SimpleDateFormat")
	private void openTimePikerDialog() {
		int currenHour;
		int currenMinute;
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/mm/dd");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// formatting loads the date into the formatter's calendar
		sdf.format(mDate);
		final Calendar mcurrentTime = sdf.getCalendar();
		// Hour and minute of mDate in UTC, taken from the calendar loaded by the format call,
		// preset the time dialog.
		currenHour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		currenMinute = mcurrentTime.get(Calendar.MINUTE);
		mTimePickerDialog = new OneTouchTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

			@SuppressLint("SimpleDateFormat")
			@Override
			public void onTimeSet(TimePicker view, int hour, int minute) {
				if (view.isShown()) {
					// A time after now on the current day is rejected. With now at 14:30, picking
					// 14:31 opens the warning and 14:30 is accepted.
					if ((mIsToday && hour > Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) || (mIsToday && hour == Calendar
							.getInstance().get(Calendar.HOUR_OF_DAY) && minute > Calendar.getInstance().get(Calendar.MINUTE))) {
						showFutureDateDialog();
					} else {
						// Appended only on success, so after a rejected time mStrDate still holds
						// just the date and a retry can append again.
						mStrDate.append(" ").append(hour).append(":").append(minute);
						try {
							SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							sdfDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
							// The text is read as UTC, matching how the pickers read mDate back.
							mDate = sdfDateFormat.parse(mStrDate.toString());
							mTextViewDateTime.setText(DateTimeUtils.formatDate(mDate.getTime(), EditEventsActivity.this, false));
							mTextViewDateTime.setTextColor(Color.BLACK);
						} catch (ParseException e) {
							RLog.e(TAG, "" + e.getLocalizedMessage());
						}
					}
				}
			}
		}, currenHour, currenMinute, android.text.format.DateFormat.is24HourFormat(this));
		mTimePickerDialog.setTitle(R.string.add_event_select_time);
		mTimePickerDialog.show();
	}

	public void showFutureDateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alerts_wrong_value_title);
		builder.setMessage(R.string.alerts_future_time);
		// Revert only closes the alert; mDate and the shown time stay as they were.
		builder.setNegativeButton(R.string.app_common_revert_value, null);
		builder.setPositiveButton(R.string.app_common_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// OK reopens the time dialog so a time can be picked again for the same date.
				openTimePikerDialog();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private TextWatcher mInputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Previous text is kept so the length check below can compare against it.
			mBeforeTextChanged = s.toString();
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!s.toString().isEmpty() || !s.toString().equals("")) {
				// A result of 0 or more is used as the new cursor position; -1 leaves the cursor
				// where it is.
				int cursorPos = EventInsulinManager.validateLengthWithComma(EditEventsActivity.this, mEditEventEntry, this,
						mBeforeTextChanged);
				if (cursorPos > -1) {
					mEditEventEntry.setSelection(cursorPos);
				}
			}
		}
	};

	private View.OnClickListener mPickerSelectorListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			callDialog();
		}
	};

	private String mBeforeTextChanged;

	private void callDialog() {
		showTypeDialog(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the index left by the picker's value listener, so the shown name matches
				// the wheel position at confirm time.
				mPickerCurrentItem = getString(mContent[mItemSelected]);
				mTextTypeSelector.setText(mPickerCurrentItem);
				mItemChanged = true;
				// mType is updated at once, so Done sees the new type and records the change.
				updateType();
				if (mTypeDialog != null) {
					mTextTypeSelector.clearFocus();
					mTypeDialog.dismiss();
				}
			}
		});
	}

	public void showTypeDialog(View.OnClickListener listener) {
		Dialog d = new Dialog(this);

		d.setContentView(R.layout.dialog_event_custom);

		d.setTitle(mTitle);

		d.getWindow().setBackgroundDrawableResource(R.drawable.dialog);

		NumberPicker picker = (NumberPicker) d.findViewById(R.id.dialog_number_picker);

		Button b1 = (Button) d.findViewById(R.id.button_positive);

		String[] values = new String[mContent.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = getString(mContent[i]);
		}

		b1.setOnClickListener(listener);
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Wheel positions 0 to length-1 match indices into mContent; wrapping is off, so the ends
		// do not loop.
		picker.setMaxValue(values.length - 1);
		picker.setMinValue(0);
		picker.setWrapSelectorWheel(false);
		// An unset index of -1 becomes 0, so the wheel opens on the first type.
		mItemSelected = mItemSelected >= 0 ? mItemSelected : 0;
		picker.setValue(mItemSelected);
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// mItemSelected changes while scrolling, before the positive button confirms.
				mItemSelected = picker.getValue();
			}
		});
		picker.setDisplayedValues(values);
		mTypeDialog = d;
		mTypeDialog.show();
		mTypeDialog = d;
		mTypeDialog.show();
	}

	public void updateType() {
		// Index to type code: activity index 2 becomes type 3, while insulin index 2 stays type 2.
		mType = mItemSelected;
		mType = mType + (mEvent.getEventType() == Event.EVENT_ACTIVITY ? 1 : 0);
		mItemChanged = false;
	}
}
