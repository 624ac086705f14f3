/*
 * Displays the glucose reading passed in by intent. The user can tag it before or after a meal,
 * add a note, and enter carbs, insulin and activity through EventViewManager. On creation it binds
 * SyncService. Once connected, it gives the service's reading lists to MeterData and runs
 * StoreSyncReadingsTask behind a non-cancelable spinner, which onChange updates. Done or back runs
 * dismissScreen, which validates the inputs, updates the reading, inserts events keyed by the
 * reading's sequence number, marks the chart dirty, opens the summary and finishes.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.dao.EventDao;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.GlucoseMeasurement;
import com.fenvevik.reveal.entity.MeterData;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.EventActivityManager;
import com.fenvevik.reveal.manager.EventCarbsManager;
import com.fenvevik.reveal.manager.EventInsulinManager;
import com.fenvevik.reveal.manager.EventViewManager;
import com.fenvevik.reveal.service.SyncService;
import com.fenvevik.reveal.task.StoreSyncReadingsTask;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class LastReadingActivity extends BaseActivity implements OnChangeListener<MeterData> {

	private static final String TAG = LastReadingActivity.class.getSimpleName();

	private Context mContext;
	private EventViewManager mManager;

	private Range mRange;
	private GlucoseMeasurement mGlucose;

	/**
	 * Meal tag sent to coloring and to GlucoseDao.update: 0 after a before-meal tap, 1 after an
	 * after-meal tap, and 2 when neither tag is set, which is also the starting value.
	 */
	private int mTagType = 2;
	/**
	 * Comes from the "enable" extra, default 1. It is stored with the reading only when mIsFuture
	 * is true.
	 */
	private int mMeasureEnable;
	private boolean mMealTaggingOn;

	// Labels
	private TextView mGlucoseLabel;
	private TextView mTextTime;
	private LinearLayout mLinearMealTag;
	private EditText mGlucoseNote;
	private boolean mIsFuture = false;
	private String mDeviceSerialNumber;

	private MeterData mMeterData;
	/**
	 * Created only in onServiceConnected, so it is null until the service connects.
	 */
	private ProgressDialog mProgress;

	
	   /**
	    * Only the done action does anything. It routes through dismissScreen, the same path as
	    * back.
	    */
	   private BaseActivity.ActionBarCallback mActionBarCallback = new BaseActivity.ActionBarCallback() {
	    
		    @Override
		    public void actionDone() {
		       dismissScreen();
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

			@Override
			public void actionShare() {

			}

			
	    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setMainView(R.layout.activity_last_reading);
		getWindow().setBackgroundDrawableResource(android.R.color.white);

		ActionBar actionBar = getActionBar();
		if (actionBar != null)
			actionBar.setTitle(R.string.add_event_last_reading_title);

		setCallback(mActionBarCallback);
		setRightMenu(new BaseActivity.MenuRightIcons[]{BaseActivity.MenuRightIcons.MENU_DONE});

		// View variable initialisation.
		mContext = getApplicationContext();
		
		SharedPreferences mPreferences = getApplicationContext()
				.getSharedPreferences("com.fenvevik.reveal.adapter",
						Context.MODE_MULTI_PROCESS);
		
		// Comes from a shared-preferences file opened in MODE_MULTI_PROCESS and defaults to false.
		// It controls both the tag row's visibility and the glucose color rules.
		mMealTaggingOn = mPreferences.getBoolean("AFTER_BEFORE_ON", false);
		
		
		mMeterData = new MeterData();
		// The listener is registered before the store task starts, so every status change reaches
		// onChange.
		mMeterData.addListener(this);
		
		// loadUI must run before binding. onServiceConnected reads mDeviceSerialNumber and
		// mMeasureEnable, and loadUI sets both from the intent.
		loadUI();
				
		
		Intent bleIntent = new Intent(getApplicationContext(), SyncService.class);

		// Bound through the application context, and onDestroy unbinds through the same context
		// and connection.
		getApplicationContext().bindService(bleIntent, mConnection,	Context.BIND_AUTO_CREATE);

		// Analytics
		Analytics.recordScreenName(getApplicationContext(), "LastReadingPage");
	}

	public void loadUI() {
		BuildSettingsGlobals globals = BuildSettingsGlobals.getInstance(getApplicationContext()); 
 		
	   	RangeDao rangeDao = new RangeDao(getApplicationContext());
	   	
		// Supplies the target range used for every glucose color on this screen.
		mRange = rangeDao.get(true);
		
		// View variable initialisation.
		mManager = new EventViewManager(this, findViewById(R.id.lastReadingsMainLayout) , false, 1);
		mManager.init();

		// Labels
		mGlucoseLabel = (TextView) findViewById(R.id.glucose_measument);
		mLinearMealTag = (LinearLayout) findViewById(R.id.meal_tag);
		mTextTime = (TextView) findViewById(R.id.text_time);
		mGlucoseNote = (EditText) findViewById(R.id.recent_events_addNote);

		// Meal tag checkboxes
		final CheckBox beforeMeal = (CheckBox) findViewById(R.id.before_meal);
		final CheckBox afterMeal = (CheckBox) findViewById(R.id.after_meal);

		
		TextView mTextUnit = (TextView) findViewById(R.id.metric);
 		mTextUnit.setText(globals.getUOM());
 		
		// Set meal type selection
		beforeMeal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch falls through on purpose. From state 0 a tap clears the tag (2). From
				// state 1 it unchecks after-meal and then falls into setting 0. From state 2 it
				// sets 0.
				switch (mTagType) {
				case 0:
					mTagType = 2;
					break;
				case 1:
					afterMeal.setChecked(false);
				default:
					mTagType = 0;
					break;
				}

				// The color is recomputed with the new tag. mGlucose is assigned later in loadUI,
				// but before any tap can happen.
				mGlucoseLabel.setTextColor(CommonUtil.getGlucoseColor(
						getApplicationContext(),
						mGlucose.getGlucoseConcentrationInMGDL(), mTagType,
						mRange, mMealTaggingOn, false));
				

				// Analytics
				Analytics.recordEvent(mContext, "MealTag", "Add", "Before Meal");
			}
		});

		afterMeal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// From state 0 it unchecks before-meal and falls into setting 1. From state 2 the
				// default branch sets 1. From state 1 it clears the tag to 2.
				switch (mTagType) {
				case 0:
					beforeMeal.setChecked(false);
				default:
					mTagType = 1;
					break;
				case 1:
					mTagType = 2;
				}

				mGlucoseLabel.setTextColor(CommonUtil.getGlucoseColor(
						getApplicationContext(),
						mGlucose.getGlucoseConcentrationInMGDL(), mTagType,
						mRange, mMealTaggingOn, false));

				// Analytics
				Analytics.recordEvent(mContext, "MealTag", "Add", "After Meal");
			}
		});

		// Check if show meal tagging
		if (mMealTaggingOn) {
			mLinearMealTag.setVisibility(View.VISIBLE);
		} else {
			mLinearMealTag.setVisibility(View.GONE);
		}

		// Get last reading

		Intent intent = getIntent();
		// The "glucose" extra is required, since mGlucose is dereferenced right below, in onResume
		// and when persisting.
		mGlucose = (GlucoseMeasurement) intent.getSerializableExtra("glucose");
		mMeasureEnable = intent.getIntExtra("enable", 1);
		mIsFuture = intent.getBooleanExtra("isFuture", false);
		mDeviceSerialNumber = intent.getStringExtra("device_serial_number");

		// Show glucose value
		setGlucoseTextView(mGlucoseLabel,
				(int) mGlucose.getGlucoseConcentrationInMGDL(), mTagType,
				mRange, mMealTaggingOn);
		
		// Hide note field
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// Notes default to enabled. When disabled, the field becomes INVISIBLE rather than GONE,
		// so it keeps its space, and the saved note is whatever text the field holds, normally
		// empty.
		int visibility = View.VISIBLE;
		if (!sharedPrefs.getBoolean("pref_notes", true)) {
			visibility = View.INVISIBLE;
		}
		mGlucoseNote.setVisibility(visibility);
		
		removeHomeButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The time is re-formatted on every resume from the reading's own base time, not from the
		// current time.
		mTextTime.setText( DateTimeUtils.formatDate(mGlucose.getBaseTime().getTimeInMillis(), this, false) );
	}

	@Override
	protected void onDestroy() {
		// Unbinds before super.onDestroy, using the same connection that was bound in onCreate.
		getApplicationContext().unbindService(mConnection);
		super.onDestroy();
	}

	/**
	 * loadUI passes the mg/dL value cast to int, so for example 123.7 shows and colors as 123.
	 */
	private void setGlucoseTextView(TextView textView, float value, int mealType, Range range,boolean mealTaggingOn) {
		textView.setTextColor(CommonUtil.getGlucoseColor(this, value, mealType, range,mealTaggingOn, false));
		textView.setText(CommonUtil.getGlucoseTextValue(this, value, false,false));
	}

	private void dismissScreen() {
		
		boolean ok = isGoodToGo();
		// On failed validation the screen stays open with the offending section flagged, and
		// nothing is saved.
		if (!ok) return;
	
		persistGlucose();
		persistEvents();
		// The chart is marked dirty only after both the reading and the events are written, so a
		// redraw sees them.
		ChartInstance.getInstance().setDirty(mContext);

		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		Intent intent = new Intent(this, SummaryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("FALSE", true);
		startActivity(intent);

		// mSyncService is null if the service never connected, and the next-sync trigger is then
		// skipped.
		if ( mSyncService != null )
			mSyncService.activeNextSync();
		
		finish();
	}
	
	/**
	 * Checks enabled sections in a fixed order: insulin, carbs, activity, glucose. It stops at the
	 * first invalid one and calls its validate method to flag it, so later sections are not
	 * checked on that pass. A missing insulin type only gets a border; rejection depends on
	 * isInsulinValidated.
	 */
	private boolean isGoodToGo(){
   		
   		boolean hasData;
   		
   		if( mManager.isInsulinEnabled()){
   			// Check for values
   			if (!mManager.isInsulinTypeSelected()) mManager.setInsulinTypeBorder();		
   			hasData = mManager.isInsulinValidated();
   			if (!hasData){ mManager.validateInsulin();return false;}			
   		}
   		
   		if( mManager.isCarbsEnabled()){
   			// Check for values
   			hasData = mManager.isCarbsValidated();
   			if (!hasData){ mManager.validateCarbs();return false;}
		
   		}
   		
   		if( mManager.isActivityEnabled()){
   			hasData = mManager.isActivityValidated();
   			if (!hasData){ mManager.validateActivity();return false;}
		
   		}
   		
   		if( mManager.isGlucoseEnabled()){
   			hasData = mManager.isGlucoseValidated();
   			if (!hasData){ mManager.validateGlucose();return false;}	
		
   		}
   		
   		return true;
	}

	private void removeHomeButton() {
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(false); // hide back
																// button
			getActionBar().setHomeButtonEnabled(false);
		}
	}

	private void persistGlucose() {
		RLog.d(TAG, "Persist glucose on the database");
		GlucoseDao glucoseDao = new GlucoseDao(this);

		String note = mGlucoseNote.getText().toString();

		// Past readings are always saved as enabled (1). Future readings keep the value from the
		// intent's "enable" extra.
		int measureEnable = 1;
		
		if( mIsFuture) measureEnable = mMeasureEnable;	
		
		// The update stamps the current time and logs how many rows were changed.
		int updatedRows = glucoseDao.update(mGlucose, measureEnable, mTagType, 0, note,	System.currentTimeMillis());
		RLog.i(TAG, "Updated itens: " + updatedRows);

		// The local broadcast reaches only in-process receivers registered for this action.
		Intent intentLocal = new Intent("com.fenvevik.reveal.patternsNeedUpdate");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intentLocal);

		// Analytics
		if (note.length() > 0) {
			Analytics.recordEvent(mContext, "Note", "Add", "");
		}
	}

	private void persistEvents() {
		RLog.d(TAG, "Persist events on the database");
		EventDao eventDao = new EventDao(this);

		// Carbs
		if( mManager.isCarbsEnabled()){

			RLog.i(TAG, "Add carbs event...");

			EventCarbsManager.EventCarbs carbs = mManager
					.getCarbsData();
	
			if (carbs != null) {
	
				RLog.i(TAG, carbs.toString() + "");
	
				Event event = new Event();
				String description = carbs.description;
				// The carbs, insulin and activity events all take the reading's sequence number as
				// id. They are told apart by eventType: 2, 3 and 4.
				event.id = String.valueOf(mGlucose.getSequenceNumber()); // use
																			// same
																			// ID
																			// as
																			// glucose
																			// reading
				event.userId = "0";
				event.eventType = 2;
				event.value = carbs.input;
				event.notes = description;
				event.type = 0;
				// Both dates come from the reading's time, not from when the event was entered.
				event.dateRecorded = mGlucose.getBaseTime().getTimeInMillis();
				event.readingDate = mGlucose.getBaseTime().getTimeInMillis();
				event.active = 1;
	
				Uri uri = eventDao.insert(event);
				RLog.i(TAG, "Interted carbs: " + uri);
	
				// Analytics
				Analytics.recordEvent(mContext, "Carbs", "Add", "");
	
				if (description.length() > 0) {
					Analytics.recordEvent(mContext, "Note", "Add", "");
				}
			}
		}	
		
		// Insulin
		if( mManager.isInsulinEnabled()){
				
				RLog.i(TAG, "Add insulin event...");
				EventInsulinManager.EventInsulin insulin = mManager.getInsulinData();
				if (insulin != null) {
					RLog.i(TAG, insulin.toString() + "");
		
					Event event = new Event();
					String description = insulin.description;
					int type = insulin.pickerValue;
					event.id = String.valueOf(mGlucose.getSequenceNumber()); // use
																				// same
																				// ID
																				// as
																				// glucose
																				// reading
					event.userId = "0";
					event.eventType = 3;
					event.value = insulin.input;
					event.notes = description;
					event.type = type;
					event.dateRecorded = mGlucose.getBaseTime()
							.getTimeInMillis();
					event.readingDate = mGlucose.getBaseTime().getTimeInMillis();
					event.active = 1;
		
					Uri uri = eventDao.insert(event);
					RLog.i(TAG, "Inserted insulin: " + uri);
		
					// Analytics
					String typeInsulin;
					// Only the analytics label depends on this mapping. Picker values 0–3 map to
					// the named kinds, and any other value logs "Other".
					switch (type) {
					case 0:
						typeInsulin = "Rapid";
						break;
					case 1:
						typeInsulin = "Long";
						break;
					case 2:
						typeInsulin = "Mix";
						break;
					case 3:
						typeInsulin = "NPH";
						break;
					default:
						typeInsulin = "Other";
						break;
					}
					Analytics.recordEvent(mContext, "Insulin", "Add", typeInsulin);
		
					if (description.length() > 0) {
						Analytics.recordEvent(mContext, "Note", "Add", "");
					}
		
				}
			}
		
		// Activity
		if( mManager.isActivityEnabled()){
			
			RLog.i(TAG, "Add activity event...");
			EventActivityManager.EventActivity activity = mManager.getActivityData();
			if (activity != null) {
				RLog.i(TAG, activity.toString() + "");
	
				Event event = new Event();
				String description = activity.description;
				int type = activity.pickerValue;
				event.id = String.valueOf(mGlucose.getSequenceNumber()); // use
																			// same
																			// ID
																			// as
																			// glucose
																			// reading
				event.userId = "0";
				event.eventType = 4;
				event.value = activity.input;
				event.notes = description;
				event.type = type;
				event.dateRecorded = mGlucose.getBaseTime().getTimeInMillis();
				event.readingDate = mGlucose.getBaseTime().getTimeInMillis();
				event.active = 1;
	
				Uri uri = eventDao.insert(event);
				RLog.i(TAG, "Inserted activity: " + uri);
	
				// Analytics
				String typeActivity;
				// Only 2 and 3 get their own labels. Every other picker value, including 0 and 1,
				// logs "Light".
				switch (type) {
				case 2:
					typeActivity = "Moderate";
					break;
	
				case 3:
					typeActivity = "Intense";
					break;
	
				default:
					typeActivity = "Light";
					break;
				}
				Analytics.recordEvent(mContext, "Exercise", "Add", typeActivity);
	
				if (description.length() > 0) {
					Analytics.recordEvent(mContext, "Note", "Add", "");
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back does the same as Done and never calls super. The screen can only be left once
		// validation passes.
		dismissScreen();
	}

    
	@Override
	public void onChange(MeterData model) {
		RLog.d(TAG, "Model changed: [" + model.getStoredStatus() + "]");
		
		int status = model.getStoredStatus();
		
		// Status 1 dismisses the dialog and status 2 updates its text; any other status is
		// ignored. For example, 42.9 percent shows as "42% " followed by the lowercased done
		// string.
		if ( status == 1 ) {
			if ( mProgress != null)
				mProgress.dismiss();
			
		} else if ( status == 2 ){
			mProgress.setMessage((int) model.getPercentage() + "% " + getString(R.string.app_common_done).toLowerCase(Locale.getDefault()));
		}

	}	
		
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			
			// The cast works because the bound service hands back its in-process LocalBinder.
			SyncService.LocalBinder binder = (SyncService.LocalBinder) service;
			mSyncService = binder.getService();
			
			// The service's lists and the intent values must be set on MeterData before the task
			// below reads it.
			mMeterData.setFutureList(mSyncService.getListFutureGlucoseData());
			mMeterData.setNormalList(mSyncService.getListGlucoseData());
			mMeterData.setReactiveList(mSyncService.getListReactiveGlucoseData());
			mMeterData.setDeviceSerial(mDeviceSerialNumber);
			mMeterData.setMeasureEnable(mMeasureEnable);
			
			mProgress = new ProgressDialog(LastReadingActivity.this);
			// Null formats hide the number and percent text, and the dialog cannot be cancelled.
			// The user waits until onChange sees status 1.
			mProgress.setProgressNumberFormat(null);
			mProgress.setProgressPercentFormat(null);
			mProgress.setIndeterminate(true);
			mProgress.setCancelable(false);
			mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgress.show();
			
			StoreSyncReadingsTask task = new StoreSyncReadingsTask(mMeterData);
			// Runs on the thread pool rather than AsyncTask's default serial executor, so it does
			// not queue behind other tasks.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext());
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
		}
		
		
	};
}
