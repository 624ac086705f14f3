/*
 * Shows one glucose reading passed in the intent and lets the user change its meal tag and notes;
 * manual readings also allow changing the value and the date and time, and can be deleted.
 * onCreate reads preferences, the range and the event, binds views, fills them through
 * loadGlucoseDataUI and registers the Done callback; onResume then sets input filters for the
 * value field. On Done, the value is parsed, EditGlucoseManager validates it, and the row is
 * written through GlucoseDao with the user transfer id read from the content provider. The date
 * and time pickers run in sequence and share mStrDate and mDate, both handled in UTC.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.component.GlucoseEventManagerEditText;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.dialog.OneTouchTimePickerDialog;
import com.fenvevik.reveal.entity.Glucose;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entity.RecentItem;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.EditGlucoseManager;
import com.fenvevik.reveal.manager.EventManager;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EditGlucoseActivity extends BaseActivity {

	private static final String TAG = EditGlucoseActivity.class.getSimpleName();
	/**
	 * Intent extra key; onCreate casts its value to RecentItem and takes the glucose event from
	 * it.
	 */
	public static final String EXTRA_EVENT = "EVENT";

	// Preferences
	private SharedPreferences mSharedPreference;
	private SharedPreferences mSettingsPreference;

	// Dialog
	private DatePickerDialog mDatePickerDialog;
	private TimePickerDialog mTimePickerDialog;

	// Variables
	private boolean mIsToday = false;
	private Range mRange;
	/**
	 * Copied from the AFTER_BEFORE_ON preference and passed to the colour lookup, which then takes
	 * the meal tag into account.
	 */
	private boolean mMealTaggingOn = false;
	/**
	 * Built in two steps: the date listener writes "year-month-day" without padding, and the time
	 * listener appends " hour:minute". The result is then parsed with "yyyy-MM-dd HH:mm" in UTC;
	 * for example, month index 2, day 7, hour 9 and minute 5 yield "…-3-7 9:5".
	 */
	private StringBuilder mStrDate = new StringBuilder();

	// Database Access
	private GlucoseDao mGlucoseDao;

	/**
	 * Reading time whose UTC fields hold the time shown to the user; the pickers read and write it
	 * in UTC, and getDateUTC derives the saved timestamp from it.
	 */
	private Date mDate;
	private BuildSettingsGlobals mInstanceSettings;

	// Layout GUI
	private Glucose mGlucoseEvent;
	private GlucoseEventManagerEditText mEditGlucoseMeasurement;
	private CheckBox mCheckBoxBeforeMeal;
	private CheckBox mCheckBoxAfterMeal;
	private TextView mTextViewDateTime;
	private GlucoseEventManagerEditText mEditGlucoseNotes;
	private TextView mTextViewMetric;
	private Button mButtonDelete;
	private LinearLayout mEditGlucoseMessageLayout;
	private RelativeLayout mKeyBoardHiLow;
	/**
	 * Created only when an event is present; handles validation and the reading colour after a
	 * meal-tag change.
	 */
	private EditGlucoseManager mEditGlucoseManager;

	//Validation
	private int originalMealTag = 2;
	/**
	 * Snapshot of the notes at load time; actionDone compares against it and against the meal tag
	 * snapshot to decide which analytics events to record.
	 */
	private String originalNote = "";

	// Color
	private int mColor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_glucose);
		getWindow().setBackgroundDrawableResource(android.R.color.white);

		// This preferences file holds the AFTER_BEFORE_ON meal-tagging flag, while the default
		// settings preferences below hold pref_notes.
		mSharedPreference = getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS);
		mSettingsPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		mInstanceSettings = BuildSettingsGlobals.getInstance(this);

		RangeDao dao = new RangeDao(getApplicationContext());
		// Range passed to CommonUtil.getGlucoseColor when choosing the reading's text colour.
		mRange = dao.get(true);

		mGlucoseDao = new GlucoseDao(this);

		mMealTaggingOn = mSharedPreference.getBoolean("AFTER_BEFORE_ON", false);

		RecentItem recentItem = (RecentItem) getIntent().getSerializableExtra(EXTRA_EVENT);
		mGlucoseEvent = recentItem.getRecentGlucose();

		MenuRightIcons[] menuRightIcons = { MenuRightIcons.MENU_DONE};

		setRightMenu(menuRightIcons);

		// Views must be bound before loadGlucoseDataUI fills them, so this order is required.
		loadUIComponents();
		loadGlucoseDataUI(mGlucoseEvent);

		// Routes the action bar's Done item to mGlucActionBarCallback, where the edit is saved.
		setCallback(mGlucActionBarCallback);
		
		Analytics.recordScreenName(getApplicationContext(), "EditResultEventPage");
	}

	private void loadUIComponents() {

		mKeyBoardHiLow = (RelativeLayout) findViewById(R.id.layout_keyboard_hi_low);

		mEditGlucoseMessageLayout = (LinearLayout) findViewById(R.id.editglucose_message_layout);

		// Date Value
		mTextViewDateTime = (TextView) findViewById(R.id.editglucose_date);

		// UOM
		mTextViewMetric = (TextView) findViewById(R.id.editglucose_measurement_unit);

		// Notes
		mEditGlucoseNotes = (GlucoseEventManagerEditText) findViewById(R.id.editglucose_notes);

		// Glucose Value
		mEditGlucoseMeasurement = (GlucoseEventManagerEditText) findViewById(R.id.editglucose_measurement);

		// Meal Tag
		mCheckBoxBeforeMeal = (CheckBox) findViewById(R.id.radioMeal0);
		mCheckBoxAfterMeal = (CheckBox) findViewById(R.id.radioMeal1);

		// Button delete
		mButtonDelete = (Button) findViewById(R.id.editglucose_delete);

	}

	/**
	 * Applies visibility preferences and, for a non-null event, fills value, colour, date, notes
	 * and meal tag, then sets the editable state by whether the reading is manual. It ends by
	 * installing the checkbox listeners, which write to mGlucoseEvent.
	 */
	public void loadGlucoseDataUI(Glucose glucoseEvent) {

		mTextViewMetric.setText(mInstanceSettings.getUOM());

		// Notes
		if (!mSettingsPreference.getBoolean("pref_notes", true)) {
			mEditGlucoseNotes.setVisibility(View.INVISIBLE);
		}

		// Meal Tag
		if (!mSharedPreference.getBoolean("AFTER_BEFORE_ON", false)) {
			mCheckBoxBeforeMeal.setVisibility(View.GONE);
			mCheckBoxAfterMeal.setVisibility(View.GONE);
		}

		// Delete stays hidden unless the reading is manual, where it is shown again below.
		mButtonDelete.setVisibility(View.GONE);

		if (glucoseEvent != null) {

			// Value in database form, handed to EditGlucoseManager for its validation and
			// colouring.
			float mGlucoseValue = mInstanceSettings.convertToDatabase(glucoseEvent.getValue());

			if (getActionBar()!=null){
				getActionBar().setTitle(R.string.results_detail_title_edit_result);
			}

			String value = mInstanceSettings.convertFloatToStrUOMLocal(glucoseEvent.getValue(), true, false);
			// Caps input at the length of the formatted starting value. onResume runs after
			// onCreate and replaces these filters.
			mEditGlucoseMeasurement.setFilters(new InputFilter[] {new InputFilter.LengthFilter(value.length())});			
			mEditGlucoseMeasurement.setText(CommonUtil.getGlucoseTextValue(this, glucoseEvent.getValue(), true, false));

			// On a parse failure, mColor keeps its previous value, which is 0 on first load.
			try {
				float glucoseValue = CommonUtil.parseFloatLocaleSensitive(value);
				mColor = CommonUtil.getGlucoseColor(this, glucoseValue, glucoseEvent.getMealTag(), mRange, mMealTaggingOn, true); 
			} catch (ParseException e) {
				RLog.e(TAG, "" + e.getLocalizedMessage());
			}

			mEditGlucoseMeasurement.setTextColor(mColor);

			mEditGlucoseManager = new EditGlucoseManager(this, findViewById(R.id.layout_edit_glucose), mEditGlucoseMeasurement, mEditGlucoseNotes, mButtonDelete, glucoseEvent.isManual(), glucoseEvent.getMealTag(), mGlucoseValue);

			// Copies year, month, day, hour, minute and millisecond into a new UtcCalendar; SECOND
			// is not copied, and getDateUTC zeroes seconds and milliseconds before saving.
			UtcCalendar calendarUTC = new UtcCalendar(glucoseEvent.getReadingDate());
			UtcCalendar date = new UtcCalendar();

			date.set(Calendar.YEAR, calendarUTC.get(Calendar.YEAR));
			date.set(Calendar.MONTH, calendarUTC.get(Calendar.MONTH));
			date.set(Calendar.DATE, calendarUTC.get(Calendar.DATE));
			date.set(Calendar.HOUR_OF_DAY, calendarUTC.get(Calendar.HOUR_OF_DAY));
			date.set(Calendar.MINUTE, calendarUTC.get(Calendar.MINUTE));
			date.set(Calendar.MILLISECOND, calendarUTC.get(Calendar.MILLISECOND));
			mDate = date.getTime();

			mTextViewDateTime.setText(DateTimeUtils.formatDate(mDate.getTime(), this, false));
			mEditGlucoseNotes.setText(glucoseEvent.getNotes());

			// Manual readings get delete, a custom font, an editable value and a clickable date;
			// other readings keep a disabled value field without background.
			if (glucoseEvent.isManual()){	
				mButtonDelete.setVisibility(View.VISIBLE);
				mButtonDelete.setOnClickListener(deleteGlucoseCallback); 

				Typeface type = Typeface.createFromAsset(mEditGlucoseMeasurement.getContext().getAssets(), "Goobascript.ttf");
				mEditGlucoseMeasurement.setTypeface(type);

				mTextViewDateTime.setOnClickListener(mOpenDatePikerDialog);
				
				mEditGlucoseMessageLayout.setVisibility(View.VISIBLE);
				mEditGlucoseMeasurement.setEnabled(true);

			}
			else {
				mEditGlucoseMeasurement.setEnabled(false);
				mEditGlucoseMeasurement.setBackground(null);
				mTextViewDateTime.setTextColor(Color.BLACK);

			}

			// Tag 0 checks before meal and 1 checks after meal; any other value leaves both
			// unchecked.
			int mealTag = glucoseEvent.getMealTag();
			switch (mealTag) {
			case 0:
				mCheckBoxBeforeMeal.setChecked(true);
				break;
			case 1:
				mCheckBoxAfterMeal.setChecked(true);
				break;
			}
			
			originalMealTag = mealTag;
			originalNote = glucoseEvent.getNotes();
		}

		setListeners();
	}

	/**
	 * Makes the two checkboxes act as an exclusive pair that may both be off: checking one clears
	 * the other, and unchecking sets tag 2. Each click recolours the reading for the new tag.
	 */
	private void setListeners() {
		mCheckBoxBeforeMeal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mCheckBoxBeforeMeal.isChecked()) {
					mCheckBoxAfterMeal.setChecked(false);
					mGlucoseEvent.setMealTag(0);
				} else {
					mGlucoseEvent.setMealTag(2);
				}
				if (mEditGlucoseManager != null) {
					mEditGlucoseManager.setReadingColor(mGlucoseEvent.getMealTag());
				}
			}
		});

		mCheckBoxAfterMeal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mCheckBoxAfterMeal.isChecked()) {
					mCheckBoxBeforeMeal.setChecked(false);
					mGlucoseEvent.setMealTag(1);
				} else {
					mGlucoseEvent.setMealTag(2);
				}
				if (mEditGlucoseManager != null) {
					mEditGlucoseManager.setReadingColor(mGlucoseEvent.getMealTag());
				}
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		RLog.d(TAG, "The onResume() event");

		// Hi or Lo text gets a 2-character limit with the cursor at the end; mg/dL values get the
		// MGDL filter plus 3 characters; other units get 4 characters, enough for a value such as
		// "12.5".
		if (mGlucoseEvent != null) {
			String glucoseMeasurement = mEditGlucoseMeasurement.getText().toString();
			if (getString(R.string.app_common_hi).equals(glucoseMeasurement) || getString(R.string.app_common_lo).equals(glucoseMeasurement)){
				mEditGlucoseMeasurement.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });		

				mEditGlucoseMeasurement.setSelection(2);
				mEditGlucoseMeasurement.setCustomSelectionActionModeCallback(mEditGlucoseMeasurement);
			}
			else {				
				if (mInstanceSettings.isMGDL()){
					mEditGlucoseMeasurement.setFilters(new InputFilter[] { EventManager.filterGlucoseMGDL, new InputFilter.LengthFilter(3) });	
				}
				else{
					mEditGlucoseMeasurement.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });	
				}
			}
			mTextViewMetric.setText(mInstanceSettings.getUOM());
		}
		
		mTextViewDateTime.setText(DateTimeUtils.formatDate(mDate.getTime(), this, false));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes any open picker when the activity stops, so no dialog stays attached across the
		// stop.
		dismissDialog(mDatePickerDialog);
		dismissDialog(mTimePickerDialog);
	}

	private void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private View.OnClickListener deleteGlucoseCallback = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showGlucoseDeleteConfirmationDialog();
			Analytics.recordEvent(getApplicationContext(), "ResultManual", "Delete", "");			
		}
	};

	/**
	 * Deletion is a soft delete: active is set to 0 and the row is updated, not removed. The chart
	 * is then marked dirty so it redraws without the reading.
	 */
	private void showGlucoseDeleteConfirmationDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.results_detail_delete_alert_title);
		builder.setMessage(R.string.results_detail_delete_alert_message);
		builder.setNegativeButton(R.string.app_common_cancel, null);
		builder.setPositiveButton(R.string.app_common_delete, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mGlucoseEvent.setActive(0); 
				int size = mGlucoseDao.update(mGlucoseEvent, getUserTransferId());
				ChartInstance.getInstance().setDirty(getApplicationContext());
				RLog.d(TAG, "delete size" + size);
				finish();
			}
		});
		builder.create().show();
	}

	/**
	 * Only actionDone does work; the other actions are empty because only the Done icon is shown.
	 */
	private BaseActivity.ActionBarCallback mGlucActionBarCallback = new BaseActivity.ActionBarCallback() {

		@Override
		public void actionDone() {

			// Minute-precision UTC timestamp of the chosen time; it is applied only to manual
			// readings.
			long time = getDateUTC();

			if (mGlucoseEvent.isManual()){
				mGlucoseEvent.setReadingDate(time);

				String strInput = mEditGlucoseMeasurement.getText().toString();
				float glucoseValue;
				// One unit in the local unit of measure; Hi is stored that far above the medical
				// maximum and Lo that far below the medical minimum, so both land just outside the
				// limits.
				float numberOutRange = mInstanceSettings.convertToUOMLocal(1f);

				if (strInput.equals(getResources().getString(R.string.app_common_hi))) {	
					glucoseValue = mInstanceSettings.getMedicalMaxHighLimit() + numberOutRange;				
				}
				else if (strInput.equals(getResources().getString(R.string.app_common_lo))) {						
					glucoseValue = mInstanceSettings.getMedicalMinLowLimit() - numberOutRange;
				}
				else {
					try {

						// Empty input and parse failures both become 0f, which is left for
						// validate() to judge.
						if (strInput.equals(""))
							glucoseValue = 0f;
						else
							glucoseValue = CommonUtil.parseFloatLocaleSensitive(strInput);
					} catch (Exception e) {
						RLog.e(TAG, "" + e.getLocalizedMessage());
						glucoseValue = 0f;
					}
				}

				mGlucoseEvent.setValue(glucoseValue);
			}

			// Saves and finishes only when validation passes; otherwise the screen stays open. The
			// analytics checks below run in both cases.
			if (mEditGlucoseManager.validate()){ 
				mGlucoseEvent.setNotes(mEditGlucoseNotes.getText().toString());
				mGlucoseEvent.setUpdatedDate(Calendar.getInstance().getTimeInMillis());

				// In mg/dL the value is written as is; in any other unit it goes through
				// convertMMOLToMGDL first, so the stored value is in mg/dL.
				if (mInstanceSettings.isMGDL()){
					mGlucoseDao.update(mGlucoseEvent, getUserTransferId());
				}
				else{
					mGlucoseEvent.setValue(mInstanceSettings.convertMMOLToMGDL(mGlucoseEvent.getValue()));
					mGlucoseDao.update(mGlucoseEvent, getUserTransferId());
				}

				// Edits to non-manual readings broadcast patternsNeedUpdate locally so that
				// receivers recompute patterns.
				if (!mGlucoseEvent.isManual()) {
					Intent intent = new Intent("com.fenvevik.reveal.patternsNeedUpdate");
					LocalBroadcastManager.getInstance(EditGlucoseActivity.this).sendBroadcast(intent);
				}

				ChartInstance.getInstance().setDirty(getApplicationContext());
				RLog.d(TAG, "Done clicked!");  

				finish();
			}
			
			// Records a meal-tag analytics event when the tag differs from the one loaded; tag 2
			// sends an empty label.
			int mealTag = mGlucoseEvent.getMealTag();
			if (originalMealTag != mealTag){
				
				String label = "";
				
				switch(mealTag){
					case 0: 
						label = "Before Meal";
						break;						
					case 1:
						label = "After Meal";
						break;
				}
				
				Analytics.recordEvent(getApplicationContext(), "MealTag", "Edit", label);
			}
			
			// The notes are updated only after validation passes, so a failed validation records a
			// note edit only if the notes had already changed.
			if (!originalNote.equals(mGlucoseEvent.getNotes())){
				Analytics.recordEvent(getApplicationContext(), "Note", "Edit", "");
			}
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
		public void actionNext() {
		}
	};


	/**
	 * Rebuilds mDate in UTC with seconds and milliseconds set to 0, so saved readings have minute
	 * precision.
	 */
	private long getDateUTC() {

		UtcCalendar utcDate = new UtcCalendar(mDate.getTime());
		utcDate.set(Calendar.SECOND, 0);
		utcDate.set(Calendar.MILLISECOND, 0);

		return utcDate.getTimeInMillis();
	}

	/**
	 * Non-cancelable wrong-value alert; the caller supplies the revert listener for the negative
	 * button and the OK listener for the positive button.
	 */
	public void showDialog(int message, DialogInterface.OnClickListener dialogListener, DialogInterface.OnClickListener dialogOk) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alerts_wrong_value_title);
		builder.setMessage(message);
		builder.setNegativeButton(R.string.app_common_revert_value, dialogListener);
		builder.setPositiveButton(R.string.app_common_ok, dialogOk);
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * Opens the date picker at mDate's UTC day; picking a date opens the time picker next, and
	 * together they rewrite mStrDate and mDate.
	 */
	private View.OnClickListener mOpenDatePikerDialog = new View.OnClickListener() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onClick(View v) {

			mEditGlucoseMessageLayout.setVisibility(View.VISIBLE);
			// Shows the message layout and hides the Hi/Lo keyboard while a date is being picked.
			mKeyBoardHiLow.setVisibility(android.widget.RelativeLayout.INVISIBLE);

			// Formatting loads mDate into the format's UTC calendar
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/mm/dd");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			sdf.format(mDate.getTime());
			Calendar mcurrentTime = sdf.getCalendar();

			// Year, month and day come from the UTC calendar filled by the format call, matching
			// how mDate stores the displayed time.
			int year = mcurrentTime.get(Calendar.YEAR);
			int month = mcurrentTime.get(Calendar.MONTH);
			int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);

			mDatePickerDialog = new DatePickerDialog(EditGlucoseActivity.this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker viewDatePicker, int selectedYear, int selectedMonthOfYear, int selectedDayOfMonth) {
					// Acts only while the picker is on screen, so callbacks arriving after it has
					// gone are ignored.
					if (viewDatePicker.isShown()) {

						// Clears the buffer so that a repeated pick starts a new string; the month
						// gets +1 because DatePicker months start at 0.
						mStrDate.setLength(0);
						mStrDate.append(selectedYear);
						mStrDate.append("-");
						mStrDate.append(selectedMonthOfYear + 1);
						mStrDate.append("-");
						mStrDate.append(selectedDayOfMonth);

						openTimePikerDialog();					

						// Compares with today's local date; the time listener uses this flag to
						// reject times later than now.
						mIsToday  = (Calendar.getInstance().get(Calendar.YEAR) ==  selectedYear &&
								Calendar.getInstance().get(Calendar.MONTH) == selectedMonthOfYear &&
								Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == selectedDayOfMonth);


					}
				}
			}, year, month, day);

			try{
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				mDate = dateFormat.parse(mStrDate.toString());

			}catch(ParseException e){
				RLog.e(TAG, "" + e.getLocalizedMessage());
			}

			// Blocks focus inside the picker so its fields cannot be typed into.
			mDatePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS );

			mDatePickerDialog.updateDate(year, month, day);
			// Setting the maximum date to now keeps future days out of the picker.
			mDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			mDatePickerDialog.setTitle(R.string.add_event_select_date);
			mDatePickerDialog.show();
		}
	};

	/**
	 * Opens the time picker at mDate's UTC hour and minute. An accepted time is appended to the
	 * date part in mStrDate, parsed into mDate and shown; a future time opens
	 * showFutureDateDialog.
	 */
	@SuppressLint("SimpleDateFormat")
	private void openTimePikerDialog(){
		// Formatting loads mDate into the format's UTC calendar
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/mm/dd");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		sdf.format(mDate);
		Calendar mcurrentTime = sdf.getCalendar();

		int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		int minute = mcurrentTime.get(Calendar.MINUTE);

		mTimePickerDialog = new OneTouchTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@SuppressLint("SimpleDateFormat")
			@Override
			public void onTimeSet(TimePicker viewTimePicker, int selectedHour, int selectedMinute) {
				if (viewTimePicker.isShown()) {

					// Rejects only future times on today's date: if it is now 14:30, picking 15:00
					// or 14:31 shows the warning, while 14:30 is accepted.
					if ((mIsToday && (selectedHour > Calendar.getInstance().get(Calendar.HOUR_OF_DAY))) ||
							(mIsToday && (selectedHour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) && selectedMinute > Calendar.getInstance().get(Calendar.MINUTE)) ){	

						showFutureDateDialog();					

					}
					else{
						// The date part already holds "year-month-day", so appending "
						// hour:minute" completes the pattern parsed next.
						mStrDate.append(" ");
						mStrDate.append(selectedHour);
						mStrDate.append(":");
						mStrDate.append(selectedMinute);

						try{
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
							mDate = dateFormat.parse(mStrDate.toString());

							mTextViewDateTime.setText(DateTimeUtils.formatDate(mDate.getTime(), EditGlucoseActivity.this, false));
							mTextViewDateTime.setTextColor(Color.BLACK);

						}catch(ParseException e){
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
	 * Reads usertransferid from the results provider row that matches the event id; returns -1 if
	 * the query gives no cursor or no row.
	 */
	private long getUserTransferId() {

		long userTransferId = -1L;

		Cursor cursorGlucose = getApplicationContext().getContentResolver().query(UserResultsColumns.CONTENT_URI, null, GlucoseDao.getClauseId(mGlucoseEvent.getId()), null, null);
		if (cursorGlucose != null) {
			cursorGlucose.moveToFirst();
			if (cursorGlucose.getCount() > 0){
				userTransferId = cursorGlucose.getLong(cursorGlucose.getColumnIndex("usertransferid"));
			}
			cursorGlucose.close();
		}

		return userTransferId;
	}

	/**
	 * OK reopens the time picker so another time can be picked for the same date; revert only
	 * closes the dialog, leaving mDate and the displayed time unchanged.
	 */
	public void showFutureDateDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alerts_wrong_value_title);
		builder.setMessage(R.string.alerts_future_time);
		builder.setNegativeButton(R.string.app_common_revert_value, null);
		builder.setPositiveButton(R.string.app_common_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				openTimePikerDialog();				
			}
		});
		builder.create().show();
	}
}
