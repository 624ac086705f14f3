/*
 * Reads active glucose readings from the last 91 local calendar days, up to the end of today. Each
 * reading is joined with the active user events timed in the 30 minutes up to it. The result is
 * one ChartPoint per reading, each with at most one carbs, one insulin and one activity event.
 * These are wrapped in a ChartModel whose thresholds depend on the meal-tagging preference.
 */
package com.fenvevik.reveal.chart.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.chart.ChartPoint;
import com.fenvevik.reveal.contentprovider.CedarSQLiteOpenHelper;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartDao {
	
	/**
	 * 30 × 60 × 1000 = 1,800,000 ms, the length of the look-back window used in the join.
	 */
	private static final int MILLISEC_30_MIN = 30 * 60 * 1000;
	
	private final static int DAYS = 91;
	
	/**
	 * Aliases keep apart the same-named columns of the two tables, such as value and readingdate,
	 * in the joined cursor.
	 */
	private static final String GLUCOSE_ID = "id_glucose";
	private static final String GLUCOSE_TAGTYPE = "tagtype_glucose";
	private static final String GLUCOSE_ISMANUAL = "ismanual_glucose";
	private static final String GLUCOSE_VALUE = "value_glucose";
	private static final String GLUCOSE_READINGDATE = "readingdate_glucose";
	
	private static final String EVENT_ID = "id_event";
	private static final String EVENT_EVENTTYPE = "eventtype_event";
	private static final String EVENT_VALUE = "value_event";
	private static final String EVENT_NOTES = "notes_event";
	private static final String EVENT_TYPE = "type_event"; 
	private static final String EVENT_DATERECORDED = "daterecorded_event";
	private static final String EVENT_DATEUPDATED = "dateupdated_event";
	private static final String EVENT_READINGDATE = "readingdate_event";
	private static final String EVENT_ACTIVE = "active_event";
	
	private BuildSettingsGlobals mInstanceSettings;
	private Context mContext;
	
	public ChartDao(Context context) {
		mContext = context;
		mInstanceSettings = BuildSettingsGlobals.getInstance(context);
	}
	
	public ChartModel generateModel() {
		List<ChartPoint> listGlucose = new ArrayList<ChartPoint>();
		SharedPreferences shared = mContext.getSharedPreferences("com.fenvevik.reveal.adapter",
	            Context.MODE_MULTI_PROCESS);
		boolean mealTaggingOn = shared.getBoolean("AFTER_BEFORE_ON", false);
		
		RangeDao dao = new RangeDao(this.mContext);
        // get(true) is passed to buildPoint, which compares it against values converted to the
        // local unit. The unconverted range supplies the model's thresholds.
        Range targetRange = dao.get(false);
        Range targetRangeConverted = dao.get(true);
		
		// Holds the id of the last point created, so that later rows for the same reading add
		// events to that point instead of making a new one.
		String previousGlucoseId = "";
		
	    // With DAYS 91 this is -90, so the window starts at local midnight 90 days before today
	    // and covers today plus the 90 days before it.
	    long daysPast = -(DAYS - 1);
	    
		CedarSQLiteOpenHelper helper = CedarSQLiteOpenHelper.newInstance(mContext);
		SQLiteDatabase database = helper.getReadableDatabase();
		// Each glucose reading joined with the active events of the preceding 30 minutes
		String query = 
			"SELECT "
			+"	glucose.id AS " + GLUCOSE_ID + " "
			+"	,glucose.tagtype AS " + GLUCOSE_TAGTYPE + " "
			+"	,glucose.ismanual AS " + GLUCOSE_ISMANUAL + " "
			+"	,glucose.value AS " + GLUCOSE_VALUE + " "
			+"	,glucose.readingdate AS " + GLUCOSE_READINGDATE + " "
			+"	,event._id AS " + EVENT_ID + " "
			+"	,event.eventtype AS " + EVENT_EVENTTYPE + " "
			+"	,event.value AS " + EVENT_VALUE + " "
			+"	,event.notes AS " + EVENT_NOTES + " "
			+"	,event.type AS " + EVENT_TYPE + " "
			+"	,event.daterecorded AS " + EVENT_DATERECORDED + " "
			+"	,event.dateupdated AS " + EVENT_DATEUPDATED + " "
			+"	,event.readingdate AS " + EVENT_READINGDATE + " "
			+"	,event.active AS " + EVENT_ACTIVE + " "
			+"FROM "
			+"	user_results AS glucose "
			+"	LEFT JOIN user_events AS event ON (" 
			+"		event.active = 1"
			+"		AND strftime('%Y-%m-%d %H:%M', event.readingdate / 1000, 'unixepoch') BETWEEN strftime('%Y-%m-%d %H:%M', (glucose.readingdate-" + MILLISEC_30_MIN + ") / 1000, 'unixepoch') AND strftime('%Y-%m-%d %H:%M', glucose.readingdate / 1000, 'unixepoch') "
		    +") "
		    +"WHERE glucose.active = 1 "
		    +"	AND strftime('%Y-%m-%d %H:%M:%S', glucose.readingdate / 1000, 'unixepoch') >= DATE('now', '" + daysPast + " days', 'localtime') "
		    +"	AND strftime('%Y-%m-%d %H:%M:%S', glucose.readingdate / 1000, 'unixepoch') < DATE('now', '1 days', 'localtime') "
		    +"ORDER BY glucose.readingdate DESC,  event.readingdate ASC ";
		// The join compares times cut to the minute, inclusive at both ends. The date filter runs
		// from the lower bound to the start of tomorrow's local date. Rows come newest reading
		// first, and within one reading its events come oldest first.
		Cursor cursor = database.rawQuery(query, null);
		
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					String id_glucose = cursor.getString(cursor.getColumnIndex(GLUCOSE_ID));
					// The ORDER BY keeps all rows of one reading together, so a change of id marks
					// a new reading.
					if (!previousGlucoseId.equals(id_glucose)) {
						listGlucose.add(buildPoint(cursor, targetRangeConverted, mealTaggingOn));
						previousGlucoseId = id_glucose;
					}
					int index = listGlucose.size() - 1;
					// buildEvent returns null only when the event value is negative; otherwise the
					// event type decides which slot it fills.
					Event event = buildEvent(cursor);
					// Carbs, insulin and activity are kept; other types are ignored. Later rows
					// overwrite earlier ones, so the latest event of each type in the window wins.
					if (event != null && event.eventType == Event.EVENT_CARBS) {
						listGlucose.get(index).setCarbs(event);

					} else if (event != null && event.eventType == Event.EVENT_INSULIN) {
						listGlucose.get(index).setInsulin(event);

					} else if (event != null && event.eventType == Event.EVENT_ACTIVITY) {
						listGlucose.get(index).setActivity(event);
					}
				} while (cursor.moveToNext());
			}
			// The cursor is closed only when it is non-null.
			cursor.close();
		}
		
		// With meal tagging on, the model gets the before-meal low, the after-meal high and the
		// before-meal high. With it off, it gets rangeLow and rangeHigh, with rangeHigh passed
		// twice.
		return mealTaggingOn		
				? new ChartModel(listGlucose, targetRange.lowBeforeMeal, targetRange.highAfterMeal, targetRange.highBeforeMeal, this.mContext)
				: new ChartModel(listGlucose, targetRange.rangeLow, targetRange.rangeHigh, targetRange.rangeHigh, this.mContext);
		
	}

	/**
	 * Reads the event columns of the current row. A negative value yields null and skips every
	 * other column.
	 */
	private Event buildEvent(Cursor cursor) {
		Event event = null;
		float value = cursor.getFloat(cursor.getColumnIndex(EVENT_VALUE));
		if (value >= 0) {
			event = new Event();
			// The numeric event id is turned into a string.
			event.id = String.valueOf(cursor.getInt(cursor.getColumnIndex(EVENT_ID)));
			event.eventType = cursor.getInt(cursor.getColumnIndex(EVENT_EVENTTYPE));
			event.value = value;
			event.notes = cursor.getString(cursor.getColumnIndex(EVENT_NOTES));
			event.type = cursor.getInt(cursor.getColumnIndex(EVENT_TYPE));
			event.dateRecorded = cursor.getLong(cursor.getColumnIndex(EVENT_DATERECORDED));
			event.dateUpdated = cursor.getLong(cursor.getColumnIndex(EVENT_DATEUPDATED));
			event.readingDate = cursor.getLong(cursor.getColumnIndex(EVENT_READINGDATE));
			event.active = cursor.getInt(cursor.getColumnIndex(EVENT_ACTIVE));
		}
		return event;
	}

	/**
	 * Colour and label follow the value converted to the local unit and rounded. The point itself
	 * stores the raw value cast to int, so 123.6 is stored as 123.
	 */
	private ChartPoint buildPoint(Cursor cursor, Range targetRange, boolean mealTaggingOn) {
		
		long readingDate = cursor.getLong(cursor.getColumnIndex(GLUCOSE_READINGDATE));
		float value = cursor.getFloat(cursor.getColumnIndex(GLUCOSE_VALUE));
        float valueConverted = CommonUtil.roundFloat(mInstanceSettings.convertToUOMLocal(value));
		int tagType = cursor.getInt(cursor.getColumnIndex(GLUCOSE_TAGTYPE));
		String id = cursor.getString(cursor.getColumnIndex(GLUCOSE_ID));
		int isManual = cursor.getInt(cursor.getColumnIndex(GLUCOSE_ISMANUAL));

		// The colour is chosen against the converted range, with meal tagging taken into account.
		int colorId = CommonUtil.getGlucoseColor(this.mContext, valueConverted, tagType, targetRange, mealTaggingOn, true);
		
		//set label type key parameter value
		int labelType;
		// Label type follows the colour: low, high, and anything else in range.
		if(colorId == this.mContext.getResources().getColor(R.color.color_low_reading)){
			labelType=ChartPoint.LOW_RANGE_VALUE;
		}else if(colorId == this.mContext.getResources().getColor(R.color.color_high_reading)){
			labelType=ChartPoint.HIGH_RANGE_VALUE;
		}else{
			labelType=ChartPoint.IN_RANGE_VALUE;
		}

		// The chart works on GMT based timestamps
		Calendar cal = new UtcCalendar(readingDate).getChartGMT();
		
		// The x value is the GMT chart timestamp, not the stored reading date, and isManual is
		// passed as the raw int.
		ChartPoint point = new ChartPoint(
				cal.getTimeInMillis(),
				(int)value,
				id,
				tagType,
				labelType,
				colorId,
				isManual);

		return point;
	}
}
