/*
 * Lets the user record a manual glucose reading plus carbs, insulin and activity events at one
 * chosen time, then stores them and refreshes dependent screens. EventViewManager owns the input
 * sections: isGoodToGo asks it which sections are enabled and valid, and the persist methods read
 * each section's data from it. mDate holds the chosen time; it is seeded in onResume from the
 * current time or a "date_cell" extra, and replaced when the user completes the date picker then
 * the time picker. On Done, mDate is turned into one timestamp by getDateUTC and shared by every
 * row inserted.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.dao.EventDao;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.dialog.OneTouchTimePickerDialog;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.EventActivityManager;
import com.fenvevik.reveal.manager.EventCarbsManager;
import com.fenvevik.reveal.manager.EventGlucoseManager;
import com.fenvevik.reveal.manager.EventInsulinManager;
import com.fenvevik.reveal.manager.EventViewManager;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.Constants;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class AddEventsActivity extends BaseActivity implements OnChangeListener<Event>{

    private static final String TAG = AddEventsActivity.class.getSimpleName();
    /**
     * Replaced by onChange whenever the Event this activity listens to reports a change.
     */
    private Event mEvent;
    private EventViewManager mManager;
    private BuildSettingsGlobals mInstanceSettings;

    private TextView mDateTimeText;
    /**
     * Time every saved row will carry; it is never null after onResume has run.
     */
    private Date mDate;
    /**
     * Stays 0 unless the launching intent carries a positive "date_cell"; once set it keeps its
     * value for later resumes.
     */
    private long mDatePickerValue;
    private DatePickerDialog mDatePickerDialog;
    private TimePickerDialog mTimePickerDialog;
    /**
     * Built in two steps: onDateSet writes "year-month-day", and onTimeSet appends " hour:minute"
     * before the whole string is parsed.
     */
    private StringBuilder mStrDate = new StringBuilder();
    /**
     * True only when the picked day equals the device's current day; the time listener reads it to
     * reject times later than now.
     */
    private boolean isToday = false;
    /**
     * Set after a full date-and-time pick so that onResume stops resetting mDate.
     */
    private boolean isDateTimeSet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this.getActionBar() != null)
            this.getActionBar().setTitle(R.string.add_event_title);

        // The Done handler is registered before the base onCreate runs.
        setCallback(mActionBarCallback);
        super.onCreate(savedInstanceState);
        setMainView(R.layout.activity_add_events);

		setRightMenu(new MenuRightIcons[] {MenuRightIcons.MENU_DONE});

        mEvent = new Event();
        mEvent.addListener(this);

        loadUI();
        Analytics.recordScreenName(getApplicationContext(), "AddEventPage");
    }

    public void loadUI(){

        // The manager wraps the main layout and is the only source of input data and validation
        // state used later.
        mManager = new EventViewManager(this, findViewById(R.id.addEventsMainLayout), true, EventViewManager.ADD_EVENTS_SCREEN);
        mManager.init();
        mDateTimeText = (TextView) findViewById(R.id.text_time);
        mDateTimeText.setOnClickListener(mOpenDatePikerDialog);
    }

    @Override
    protected void onResume() {
        // Read on every resume, before persistGlucose needs it to choose between mg/dL and mmol/L.
        mInstanceSettings = BuildSettingsGlobals.getInstance(this);
        super.onResume();
        if(mManager != null)
            mManager.verifyPreferences();

        //retrieved reading time date
        if(!isDateTimeSet){

            mDate = new Date(Calendar.getInstance().getTimeInMillis());

            Intent intent = getIntent();
            if(intent != null){
                // A missing extra gives 0, which leaves mDatePickerValue unchanged and mDate at
                // the current time.
                long rawLong = intent.getLongExtra("date_cell", 0);
                if(rawLong > 0){
                    // The extra is read as UTC milliseconds and converted to local time before
                    // being shown or edited.
                    UtcCalendar cal = new UtcCalendar(rawLong);
                    mDatePickerValue = cal.toLocalCalendar().getTimeInMillis();
                }
            }

            mDate = (mDatePickerValue > 0) ? new Date(mDatePickerValue) : mDate;

        }

        mDateTimeText.setText(DateTimeUtils.formatDate(mDate.getTime(), this, true));
    }

    @Override
    protected void onStop() {
        // Dialogs still showing are closed here so that none stay attached to the window after the
        // activity stops.
        super.onStop();
        mManager.dismissDialog();

        dismissDialog(mDatePickerDialog);
        dismissDialog(mTimePickerDialog);
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing())
           dialog.dismiss();
    }

    @Override
    public void onChange(Event model) {
        mEvent = model;
    }

    /**
     * Checks sections in a fixed order: insulin, carbs, activity, glucose. It stops at the first
     * invalid section and asks only that section to show its error. If no section is enabled, it
     * returns true.
     */
    private boolean isGoodToGo(){

        boolean result = false;

        if(mManager.isInsulinEnabled()){//verification insulin
            // The insulin type border is set whenever no type is chosen, even if the insulin value
            // check fails afterwards.
            if(!mManager.isInsulinTypeSelected()) {
                mManager.setInsulinTypeBorder();
            }

            result = mManager.isInsulinValidated();
            if(!result){
                mManager.validateInsulin();
                return result;
            }
        }

        if(mManager.isCarbsEnabled()){ //verification Carbs
            result = mManager.isCarbsValidated();
            if(!result){
                mManager.validateCarbs();
                return result;
            }
        }

        if(mManager.isActivityEnabled()){//verification Activity
            result = mManager.isActivityValidated();
            if(!result){
                mManager.validateActivity();
                return result;
            }
        }

        if(mManager.isGlucoseEnabled()){ // verification Glucose
            result = mManager.isGlucoseValidated();
            if(!result){
                mManager.validateGlucose();
                return result;
            }
        }

        return true;
    }

    private ActionBarCallback mActionBarCallback = new ActionBarCallback() {

        @Override
        public void actionDone() {
            
            // Nothing is saved or closed unless every enabled section passes validation.
            boolean isOk = isGoodToGo();


            if(isOk){
                // The time is computed once, so the glucose reading and all events share the same
                // minute-rounded timestamp.
                long time = getDateUTC();

                persistGlucose(time);
                persistEvents(time);

                // The chart cache is flagged before the broadcast, so listeners that redraw see
                // the new rows.
                ChartInstance.getInstance().setDirty(AddEventsActivity.this.getApplicationContext());

                RLog.d(TAG, "Done clicked!");

                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

                // Local broadcast only, so it reaches receivers inside this app process.
                Intent broadcast = new Intent("com.fenvevik.reveal.patternsNeedUpdate");
                LocalBroadcastManager.getInstance(AddEventsActivity.this).sendBroadcast(broadcast);

                AddEventsActivity.this.finish();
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
     * Inserts at most one glucose row, and only when the manager returns data. The meal tag maps
     * picker value 0 to meal type 1, 1 to 0, and any other value to 2. For example, pickerValue 1
     * is stored as mealType 0 and reported as "Before Meal".
     */
    private void persistGlucose(long time){
        RLog.d(TAG, "Persist glucose on the database");
        EventGlucoseManager.EventGlucose glucose = mManager.getGlucoseData();
        if(glucose != null){
            RLog.i(TAG, "Add glucose...");
            RLog.i(TAG, glucose.toString() + "\nTime: " + mDate.toString());

            GlucoseDao dao = new GlucoseDao(this);
            
            String description = glucose.description;
            
            float value;

            int mealType = 2;//no tag = 2

            String analyticsMealTagType = "No Tag";

            if(glucose.pickerValue == 0){
                mealType = 1; //after meal
                analyticsMealTagType = "After Meal";
            } else if(glucose.pickerValue == 1){
                mealType = 0; //before meal
                analyticsMealTagType = "Before Meal";
            }

            Analytics.recordEvent(
                            getApplicationContext(),
                            "ResultManual",
                            "Add",
                            analyticsMealTagType
                            );

            // A second analytics event is sent only when the reading has a non-empty note.
            if(description.length() > 0)
                Analytics.recordEvent(
                            getApplicationContext(),
                            "Note",
                            "Add",
                            ""
                            );
            
            // Values are always stored in mg/dL. When the settings are not mg/dL, the input is
            // passed through convertMMOLToMGDL first.
            if(mInstanceSettings.isMGDL())
                value = glucose.getInput();
            else
                value = mInstanceSettings.convertMMOLToMGDL(glucose.getInput());
            
            Uri result = dao.insertManual(value, mealType, description, time);
            RLog.i(TAG, "inserted iten: " + result);
        }
    }

    /**
     * Each enabled section with non-null data becomes one Event row from the same dao. Every row
     * gets a fresh generated id, userId "0", active 1 and the shared time. Carbs always get type
     * 0, while insulin and activity keep their picker value as the type.
     */
    private void persistEvents(long time){
        RLog.d(TAG, "Persist events on the database");

        EventDao dao = new EventDao(this);
        Context context = getApplicationContext();

        if(mManager.isCarbsEnabled()){
            RLog.i(TAG, "Add carbs event...");
            EventCarbsManager.EventCarbs carbs = mManager.getCarbsData();

            if(carbs != null){

                String description = carbs.description;

                Event eventCarbs = new Event();

                eventCarbs.id =  CommonUtil.generateUniqueID();
                eventCarbs.userId =  "0";
                eventCarbs.eventType = Event.EVENT_CARBS;
                eventCarbs.value = carbs.input;
                eventCarbs.notes = description;
                eventCarbs.type = 0;
                eventCarbs.readingDate = time;
                eventCarbs.active = 1;

                Uri uri = dao.insert(eventCarbs);
                RLog.i(TAG, "Interted carbs: " +  uri);
                Analytics.recordEvent(context, "Carbs", "Add", "");
                if(description.length() > 0)
                    Analytics.recordEvent(context, "Note", "Add", "");
            }
        }

        if(mManager.isInsulinEnabled()){
            RLog.i(TAG, "Add insulin event...");

            EventInsulinManager.EventInsulin insulin = mManager.getInsulinData();

            if(insulin != null){

                String description = insulin.description;

                Event eventInsulin = new Event();

                eventInsulin.id =  CommonUtil.generateUniqueID();
                eventInsulin.userId =  "0";
                eventInsulin.eventType = Event.EVENT_INSULIN;
                eventInsulin.value = insulin.input;
                eventInsulin.notes = description;
                eventInsulin.type = insulin.pickerValue;
                eventInsulin.readingDate = time;
                eventInsulin.active = 1;

                Uri uri = dao.insert(eventInsulin);
                RLog.i(TAG, "Inserted insulin: " + uri);
                String analyticsInsulinType = "Other";
                // Any type that matches none of the four constants is reported as "Other".
                switch (eventInsulin.type){
                    case Constants.INSULIN_TYPE_RAPID:
                        analyticsInsulinType = "Rapid";
                        break;
                    case Constants.INSULIN_TYPE_LONG:
                        analyticsInsulinType = "Long";
                        break;
                    case Constants.INSULIN_TYPE_MIX:
                        analyticsInsulinType = "Mix";
                        break;
                    case Constants.INSULIN_TYPE_NPH:
                        analyticsInsulinType = "NPH";
                        break;
                }

                Analytics.recordEvent(context, "Insulin", "Add", analyticsInsulinType);
                if(description.length() > 0)
                    Analytics.recordEvent(context, "Note", "Add", "");
            }
        }

        if(mManager.isActivityEnabled()){
            RLog.i(TAG, "Add activity event...");
            EventActivityManager.EventActivity activity = mManager.getActivityData();
            if(activity != null){
                RLog.i(TAG, activity.toString() + "\nTime: " + mDate.toString());

                String description = activity.description;

                Event eventActivity = new Event();

                eventActivity.id =  CommonUtil.generateUniqueID();
                eventActivity.userId =  "0";
                eventActivity.eventType = Event.EVENT_ACTIVITY;
                eventActivity.value = activity.input;
                eventActivity.notes = description;
                eventActivity.type = activity.pickerValue;
                eventActivity.readingDate = time;
                eventActivity.active = 1;

                Uri uri = dao.insert(eventActivity);
                RLog.i(TAG, "Inserted activity: " + uri);
                String analyticsActivityType = "Light";

                // Types other than moderate and intense are reported under the "Light" default.
                switch (eventActivity.type){
                    case Constants.ACTIVITY_TYPE_MODERATE:
                        analyticsActivityType = "Moderate";
                        break;
                    case Constants.ACTIVITY_TYPE_INTENSE:
                        analyticsActivityType = "Intense";
                        break;
                }

                Analytics.recordEvent(context, "Exercise", "Add", analyticsActivityType);
                if(description.length() > 0)
                    Analytics.recordEvent(context, "Note", "Add", "");
            }
        }
    }
    
    /**
     * Copies the wall-clock fields of mDate, read in the device zone, into a UtcCalendar and
     * zeroes seconds and milliseconds. A reading shown as 14:37:52.300 is stored with that
     * calendar date at 14:37:00.000 in UtcCalendar's own zone.
     */
    private long getDateUTC(){
        
        Calendar calendarOfDate = Calendar.getInstance();
        calendarOfDate.setTimeInMillis(mDate.getTime());
        
        UtcCalendar utcDate =  new UtcCalendar();
        utcDate.set(Calendar.DAY_OF_MONTH, calendarOfDate.get(Calendar.DAY_OF_MONTH));
        utcDate.set(Calendar.MONTH, calendarOfDate.get(Calendar.MONTH));
        utcDate.set(Calendar.YEAR, calendarOfDate.get(Calendar.YEAR));
        utcDate.set(Calendar.HOUR_OF_DAY, calendarOfDate.get(Calendar.HOUR_OF_DAY));
        utcDate.set(Calendar.MINUTE, calendarOfDate.get(Calendar.MINUTE));
        utcDate.set(Calendar.SECOND, 0);
        utcDate.set(Calendar.MILLISECOND, 0);
        
        return utcDate.getTimeInMillis();
    }

    /**
     * Opens the date picker when the date text is clicked
     */

    private View.OnClickListener mOpenDatePikerDialog = new View.OnClickListener() {

        @SuppressLint("SimpleDateFormat")
        @Override
        public void onClick(View v) {
            // Formatting mDate leaves the format's calendar set to that instant, so the fields
            // read below open the picker on mDate's day.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/mm/dd");
            // formatting sets the format's calendar to the current date
            dateFormat.format(mDate.getTime());

            Calendar mcurrentTime = dateFormat.getCalendar();
            int year = mcurrentTime.get(Calendar.YEAR);
            int month = mcurrentTime.get(Calendar.MONTH);
            int day = mcurrentTime.get(Calendar.DAY_OF_MONTH);

            mDatePickerDialog = new DatePickerDialog(AddEventsActivity.this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                    // Callbacks that arrive while the picker view is not on screen are ignored.
                    if(view.isShown()){
                        mStrDate.setLength(0);
                        mStrDate.append(selectedYear).append("-");
                        // DatePicker months start at 0, so selectedMonth 2 is written as 3 to
                        // match the "MM" pattern parsed later.
                        mStrDate.append(selectedMonth + 1).append("-");
                        mStrDate.append(selectedDay);

                        // isToday is assigned after the time dialog opens. This still works
                        // because isToday is read only when a time is chosen.
                        openTimePikerDialog();

                        isToday = (Calendar.getInstance().get(Calendar.YEAR) != selectedYear || Calendar.getInstance().get(Calendar.MONTH) != selectedMonth ||
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != selectedDay) ? false : true;


                    }

                }
            }, year, month, day);

            // mStrDate still holds the previous pick at this point. On the first open it is empty,
            // or it may hold a date without a time. Parsing then throws, the error is logged and
            // mDate keeps its value.
            try{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                mDate = sdf.parse(mStrDate.toString());

            }catch (ParseException e) {

                RLog.e(TAG, e.getLocalizedMessage() + "");

            }

            mDatePickerDialog.updateDate(year, month, day);

            DatePicker datePicker = mDatePickerDialog.getDatePicker();
            // Days after today cannot be picked. Later times on today are rejected in onTimeSet
            // instead.
            datePicker.setMaxDate(
                    Calendar.getInstance().getTimeInMillis());
            // Keeps the picker's child fields from taking focus, so values change only through the
            // picker controls.
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

            mDatePickerDialog.setTitle(R.string.add_event_select_date);
            mDatePickerDialog.show();
        }
    };

    /**
     * Opens the time picker for the selected date
     */

    private void openTimePikerDialog() {



        // As in the date listener, formatting mDate puts it into the format's calendar, so the
        // time picker opens at mDate's hour and minute.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/mm/dd");
        dateFormat.format(mDate);
        Calendar mcurrentTime = dateFormat.getCalendar();

        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        mTimePickerDialog = new OneTouchTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                if(view.isShown()){
                    // Applies only when today was picked. For example, at 14:30 a choice of 15:00
                    // or 14:31 opens the warning, while 14:30 is accepted.
                    if((isToday && selectedHour > Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) ||
                            (isToday && (selectedHour == Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) && selectedMinute > Calendar.getInstance().get(Calendar.MINUTE))){

                        showFutureDateDialog();

                    }else {
                        // Appended only on acceptance, so a rejected time leaves mStrDate as the
                        // date alone and a retry appends once. Lenient parsing accepts unpadded
                        // fields, so "9:7" parses as 09:07.
                        mStrDate.append(" ").append(selectedHour).append(":").append(selectedMinute);
                        try{
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            mDate = sdf.parse(mStrDate.toString());
                            mDateTimeText.setText(DateTimeUtils.formatDate(mDate.getTime(), AddEventsActivity.this, true));
                            // The text color is set to black only after a successful parse,
                            // marking the time as user-chosen.
                            mDateTimeText.setTextColor(Color.BLACK);
                            isDateTimeSet = true;
                        }catch (ParseException e) {

                            RLog.e(TAG, e.getLocalizedMessage() + "");

                        }
                    }


                }
            }
        }, hour, minute, android.text.format.DateFormat.is24HourFormat(this));

        (mTimePickerDialog).setTitle(R.string.add_event_select_time);
        mTimePickerDialog.show();
    }

    /**
     * Warns that the picked time is later than now. The negative button has no listener and only
     * closes the alert, leaving mDate unchanged. OK reopens the time picker for the same picked
     * day.
     */
    public void showFutureDateDialog(){
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(R.string.alerts_wrong_value_title);
        ad.setMessage(R.string.alerts_future_time);
        ad.setNegativeButton(R.string.app_common_revert_value, null);
        ad.setPositiveButton(R.string.app_common_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                openTimePikerDialog();
            }
        });
        ad.create().show();
    }
}
