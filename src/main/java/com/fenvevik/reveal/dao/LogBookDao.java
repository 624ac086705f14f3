/*
 * Builds a year-long logbook with one line per local day, from today back 364 days, each split
 * into overnight, breakfast, lunch, dinner and bedtime cells, then fills the cells from active
 * glucose readings and events in the database. buildLogbook first creates every empty line and
 * stores each day's index in mMapPosition. fillLogbookLine then walks a single UNION query of
 * readings and events and finds each row's line through that map and its period through
 * discoveryPeriod. It places readings with insertGlucose and marks cells clickable for events.
 * discoveryPeriod also stores the period boundaries in fields that the fill loop reads right after
 * the call, and the list is sorted only once filling is done.
 */
package com.fenvevik.reveal.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import com.fenvevik.reveal.contentprovider.CedarSQLiteOpenHelper;
import com.fenvevik.reveal.entity.Period;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.logbook.LogBookInnerCell;
import com.fenvevik.reveal.entity.logbook.LogBookLine;
import com.fenvevik.reveal.entity.logbook.LogBookOuterCell;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.LogBookComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LogBookDao {
	
	/**
	 * Used for the preferences, the database helper, and glucose formatting and colour lookups.
	 */
	private Context mContext; 
	
	/**
	 * Holds one LogBookLine per day; it is cleared and refilled on each getBookLines call, and the
	 * same list instance is returned every time.
	 */
	private List<LogBookLine> mFinalList;
	/**
	 * Maps each day's formatted month-day key to its index in mFinalList; the indices are valid
	 * only until the list is sorted.
	 */
	private HashMap<String, Integer> mMapPosition;
	
	/**
	 * Starts true and is set false by fillLogbookLine once the query returns at least one row.
	 */
	private boolean mIsEmpty;
	
	private BuildSettingsGlobals mInstanceSettings;
	
	/**
	 * Day-period boundaries, loaded once in the constructor and used both to give each cell its
	 * time span and to classify readings.
	 */
	private Period mPeriod;
	/**
	 * Glucose range passed to the colour lookup for each reading cell.
	 */
	private Range mRange;
	
	/**
	 * Meal-tagging preference passed to the colour lookup; it defaults to false when the
	 * preference was never written.
	 */
	private boolean mMealTaggingOn;
	
	/**
	 * Attributes
	 */
	private static final String ID = "id";
	private static final String EVENT_TYPE = "eventtype"; 
	private static final String EVENT_TIME_ZONE_RECORDED = "event_timezonerecorded"; 
	private static final String EVENT_NOTE = "event_note"; 
	private static final String READING_DATE = "readingdate"; 
	
	/**
	 * Scratch boundaries for the row being processed; discoveryPeriod overwrites all ten on each
	 * call, and the fill loop reads them right after.
	 */
	private Calendar mOvernightStart;
	private Calendar mOvernightEnd;
	private Calendar mMorningStart;
	private Calendar mMorningEnd;
	private Calendar mAfternoonStart;
	private Calendar mAfternoonEnd;
	private Calendar mEveningStart;
	private Calendar mEveningEnd;
	private Calendar mNightStart;
	private Calendar mNightEnd;
	
	private final static String GLUCOSE_TAG_TYPE = "tagtype_glucose"; 
	private final static String GLUCOSE_IS_MANUAL = "ismanual_glucose"; 
	private final static String VALUE = "glucose_value";
	private final static String ACTIVE = "active";
	private final static String IS_READING = "is_reading";
	
	/**
	 * Number of day lines built, and the span of the query window in days.
	 */
	public final static int YEAR_DAYS = 365;
	private int mDays; 
	
	/**
	 * Loads the period boundaries, settings, active range and meal-tagging flag once, so a later
	 * change to any of them is seen only by a new instance.
	 */
	public LogBookDao(Context context)
	{
		mFinalList = new ArrayList<LogBookLine>();
		mMapPosition = new HashMap<String, Integer>();
		mIsEmpty = true;
		
		PeriodDao getPeriod = new PeriodDao(context);
		mPeriod = getPeriod.getPeriod();
		
		mInstanceSettings = BuildSettingsGlobals.getInstance(mContext);
		
		mContext = context;
		
		RangeDao RangeDao = new RangeDao(mContext);
		mRange = RangeDao.get(true);
		
		SharedPreferences sharedPreferences = mContext.getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS);
		mMealTaggingOn = sharedPreferences.getBoolean("AFTER_BEFORE_ON", false);
	}
	
	/**
	 * Rebuilds the whole logbook and queries the database again on every call.
	 */
	public List<LogBookLine> getBookLines() {
		buildLogbook();
		return mFinalList;
	}
	
	/**
	 * Returns true until a getBookLines call has found at least one row.
	 */
	public boolean isEmpty() {
		return mIsEmpty;
	}
	
	/**
	 * Build the list according all days from a year until the current date 
	 */
	private void buildLogbook(){
		
		mDays = YEAR_DAYS;
		// Clearing both collections keeps the positions in the map aligned with the list indices
		// when the logbook is rebuilt.
		mFinalList.clear();
		mMapPosition.clear();
		
		for (int i = 0; i < mDays; i++ ){
			Calendar date = Calendar.getInstance();	
			// The offset (mDays - mDays) - i reduces to -i, so with i from 0 to 364 the first line
			// is today and the last is 364 days ago.
			date.add(Calendar.DAY_OF_YEAR, (mDays - mDays) - i);
			buildLogbookLine(date);
		}
		
		// Filling must follow building, since each row looks up its day's line by key in
		// mMapPosition.
		fillLogbookLine();
		
		// Sorting comes after filling because the map stores insertion indices, which the sort
		// would no longer match.
		Collections.sort(mFinalList, Collections.reverseOrder(new LogBookComparator()));
	}
	
	/**
	 * Reads every active reading and event inside the window and routes each one into the cell for
	 * its day and period.
	 */
	private void fillLogbookLine(){
		CedarSQLiteOpenHelper resultHelper = CedarSQLiteOpenHelper.newInstance(mContext);
		SQLiteDatabase result = resultHelper.getReadableDatabase();
		
		// A UNION ALL takes its column names from the first SELECT. Event rows are therefore read
		// under the glucose aliases (eventtype as tagtype_glucose, notes as glucose_value), and
		// the loop tells the two kinds apart by the is_reading column and a positive value.
		String query = "SELECT " +
				" " + LogBookDao.ID + " AS " + LogBookDao.ID + "," +
				" tagtype AS " + LogBookDao.GLUCOSE_TAG_TYPE + "," +
				" ismanual AS " + LogBookDao.GLUCOSE_IS_MANUAL + "," +
				" value AS " + LogBookDao.VALUE + "," +
				" readingdate AS " + LogBookDao.READING_DATE + "," +
				" active AS " + LogBookDao.ACTIVE + "," +
				" 1 AS " + LogBookDao.IS_READING +
		" FROM user_results" +
		" WHERE strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') >= DATE('now', '" + ((mDays - 1) * -1  + " days") + "', 'localtime') AND " + 
		" strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') < DATE('now', '" +  (1 + " days") + "', 'localtime') AND " +
		" " + LogBookDao.ACTIVE + " = " + "1" +
		" UNION ALL " +
		" SELECT " +
		" " + LogBookDao.ID + " AS " + LogBookDao.ID + "," +
		" eventtype AS " + LogBookDao.EVENT_TYPE + "," +
		" timezonerecorded AS " + LogBookDao.EVENT_TIME_ZONE_RECORDED + "," +
		" notes AS " + LogBookDao.EVENT_NOTE + "," +
		" readingdate AS " + LogBookDao.READING_DATE + "," +
		" active AS " + LogBookDao.ACTIVE + "," +
		" 0 AS " + LogBookDao.IS_READING +
		" FROM user_events" +
		" WHERE strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') >= DATE('now', '" + ((mDays - 1) * -1  + " days") + "', 'localtime') AND " + 
		" strftime('%Y-%m-%d %H:%M:%S', readingdate / 1000, 'unixepoch') < DATE('now', '" +  (1 + " days") + "', 'localtime') AND " +
		" " + LogBookDao.ACTIVE + " = " + "1" +
		" ORDER BY readingdate DESC";
		
		
		// With mDays 365 the window runs from DATE('now', '-364 days') up to, but not including,
		// DATE('now', '1 days'), which is the same 365 days the lines cover. Rows arrive newest
		// first because of ORDER BY readingdate DESC.
		Cursor cursor = result.rawQuery(query, null);
		
		if(cursor != null)
		{
			// The finally block closes the cursor even if a row lookup throws.
			try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				mIsEmpty = false;
				
				do {
					// For event rows this column holds the notes text; only the is_reading test
					// below decides their branch.
					float glucoseValue = cursor.getFloat(cursor.getColumnIndex(LogBookDao.VALUE));
					boolean isReading = cursor.getInt(cursor.getColumnIndex(LogBookDao.IS_READING)) == 1;
					long date = cursor.getLong(cursor.getColumnIndex(LogBookDao.READING_DATE));
					String id = cursor.getString(cursor.getColumnIndex(LogBookDao.ID));
					
					// The stored millis are loaded into a UtcCalendar and converted to a local
					// calendar, so the day key and period below are taken in local time.
					UtcCalendar revealCalendar = new UtcCalendar();
					revealCalendar.setTimeInMillis(date);
					Calendar readingCalendar = revealCalendar.toLocalCalendar();
					
					// Uses the same formatting as buildLogbookLine, so the key matches that day's
					// map entry.
					String dateValue =  DateTimeUtils.formatMonthDayNumeric(readingCalendar.getTimeInMillis(), true);
					
					int pos = mMapPosition.get(dateValue).intValue();
					// Must run before the switch below, because it sets the boundary fields that
					// the switch reads.
					int discovery = discoveryPeriod(readingCalendar);
					
					// A reading whose value is zero or below also takes the event branch.
					if (isReading && glucoseValue > 0) {
						LogBookOuterCell periodCell = null;
    					
						int manual = cursor.getInt(cursor.getColumnIndex(LogBookDao.GLUCOSE_IS_MANUAL));
						int tagType = cursor.getInt(cursor.getColumnIndex(LogBookDao.GLUCOSE_TAG_TYPE));
    					
						// The value is converted by the instance settings before it is turned into
						// display text.
						glucoseValue = mInstanceSettings.convertToUOMLocal(glucoseValue);
						String glucose = CommonUtil.getGlucoseTextValue(mContext, glucoseValue, true, false);
    					
						long beginPeriod = 0;
						long endPeriod = 0;
						
						// Picks the day's outer cell and that period's boundaries; any other
						// period value, including -1 from discoveryPeriod, lands in bedtime.
						switch (discovery) {
						case LogBookOuterCell.DAY_PERIOD_OVER_NIGHT:
							periodCell = mFinalList.get(pos).getDayPeriodOverNight();
							beginPeriod = mOvernightStart.getTimeInMillis();
							endPeriod = mOvernightEnd.getTimeInMillis();
    						break;
    					case LogBookOuterCell.DAY_PERIOD_BREAKFAST:
    					    periodCell = mFinalList.get(pos).getDayPeriodBreakfast();
    					    beginPeriod = mMorningStart.getTimeInMillis();
							endPeriod = mMorningEnd.getTimeInMillis();
    						break;
    					case LogBookOuterCell.DAY_PERIOD_LUNCH:
    					    periodCell = mFinalList.get(pos).getDayPeriodLunch();
    					    beginPeriod = mAfternoonStart.getTimeInMillis();
							endPeriod = mAfternoonEnd.getTimeInMillis();
    						break;
    					case LogBookOuterCell.DAY_PERIOD_DINNER:
    					    periodCell = mFinalList.get(pos).getDayPeriodDinner();
    					    beginPeriod = mEveningStart.getTimeInMillis();
							endPeriod = mEveningEnd.getTimeInMillis();
    						break;
    					default:    
    					    periodCell = mFinalList.get(pos).getDayPeriodBedTime();
    					    beginPeriod = mNightStart.getTimeInMillis();
							endPeriod = mNightEnd.getTimeInMillis();
    						break;
    					}
						insertGlucose(discovery, periodCell, id , glucose, manual, readingCalendar, beginPeriod, endPeriod, tagType);
						
					} else {
						// Event
						
						switch (discovery) {
						case LogBookOuterCell.DAY_PERIOD_OVER_NIGHT:
						    mFinalList.get(pos).getDayPeriodOverNight().getNoTaggedCenterCell().setClickable(true);
    						break;
    					case LogBookOuterCell.DAY_PERIOD_BREAKFAST:
    					    verifyEvent(mFinalList.get(pos).getDayPeriodBreakfast());
    						break;
    					case LogBookOuterCell.DAY_PERIOD_LUNCH:
    						verifyEvent(mFinalList.get(pos).getDayPeriodLunch());
    						break;
    					case LogBookOuterCell.DAY_PERIOD_DINNER:
    						verifyEvent(mFinalList.get(pos).getDayPeriodDinner());
    						break;
    					default:   
    						mFinalList.get(pos).getDayPeriodBedTime().getNoTaggedCenterCell().setClickable(true);
    						break;
    					}
					}
				}
				while (cursor.moveToNext());
			}
			} finally {
			cursor.close();
			}
		}
	}
	
	/**
	 * When the outer cell is split, whichever of the before and after cells exists is made
	 * clickable; otherwise the untagged centre cell is.
	 */
	private void verifyEvent(LogBookOuterCell outerCell){
		if (outerCell.getHasTwoValues()) {
			if (outerCell.getBeforeMealCell() != null) {
				outerCell.getBeforeMealCell().setClickable(true);
			}
			if (outerCell.getAfterMealCell() != null) {
				outerCell.getAfterMealCell().setClickable(true);
			}
		} else {
			outerCell.getNoTaggedCenterCell().setClickable(true);
		}
	}
	
	/**
	 * Places one reading into an outer cell: cellType 1 goes to the after-meal cell, 0 to the
	 * before-meal cell and 2 to the untagged centre cell. Each cell shows its latest reading, and
	 * older readings only add their ids. Example: rows arrive newest first, so an 08:30 reading
	 * fills the cell and a later-processed 08:00 reading in the same period is only appended to
	 * its id list, which makes the cell clickable.
	 */
	private void insertGlucose(int discoveryPeriod, LogBookOuterCell cellwithTwoValue, String id, String value, int isManual, Calendar date, long beginTimePeriod, long endTimePeriod, int tagType) {
		
		// Overnight and bedtime readings are always shown untagged
		int cellType = tagType;
		if (discoveryPeriod == LogBookOuterCell.DAY_PERIOD_OVER_NIGHT || discoveryPeriod == LogBookOuterCell.DAY_PERIOD_BED_TIME) {
			cellType = 2;
		}
		
		// When the after-meal cell is still empty, a new one is made, clickable if the centre cell
		// already holds ids or is clickable.
		if (cellType == 1) {
			if (cellwithTwoValue.getAfterMealCell() == null) {
				// The colour lookup gets the stored tagType, not the possibly overridden cellType.
				LogBookInnerCell innerCell = new LogBookInnerCell(id, value, isManual == 1, false, CommonUtil.getGlucoseColor(mContext, value, tagType, mRange, mMealTaggingOn, true), date.getTimeInMillis());
				innerCell.setMealTag(cellType);
				innerCell.setBeginningPeriod(beginTimePeriod);
				innerCell.setEndPeriod(endTimePeriod);
				innerCell.setClickable(cellwithTwoValue.getNoTaggedCenterCell().getIds().size() > 0 || cellwithTwoValue.getNoTaggedCenterCell().isClickable());
				cellwithTwoValue.setAfterCell(innerCell);
			} else {
				// A later reading replaces the cell and carries over the earlier id list and id,
				// so no id is lost.
				if (date.getTimeInMillis() > cellwithTwoValue.getAfterMealCell().getDate()) {
					LogBookInnerCell innerCell = new LogBookInnerCell(id, value, isManual == 1, false, CommonUtil.getGlucoseColor(mContext, value, tagType, mRange, mMealTaggingOn, true), date.getTimeInMillis());
					innerCell.addIdList(cellwithTwoValue.getAfterMealCell().getIds(), cellwithTwoValue.getAfterMealCell().getId());
					innerCell.setMealTag(cellType);
					innerCell.setBeginningPeriod(beginTimePeriod);
					innerCell.setEndPeriod(endTimePeriod);
					innerCell.setClickable(cellwithTwoValue.getAfterMealCell().isClickable());
					cellwithTwoValue.setAfterCell(innerCell);
				} else {
					// An earlier reading only adds its id, and the cell becomes clickable.
					cellwithTwoValue.getAfterMealCell().addIdToList(id);
					cellwithTwoValue.getAfterMealCell().setClickable(true);
				}
			}
			
			// Creating the empty partner keeps a before-meal cell beside every filled after-meal
			// cell.
			if (cellwithTwoValue.getBeforeMealCell() == null) {
				// Empty before-meal cell without ids
				LogBookInnerCell innerCell = new LogBookInnerCell(null, "", false, false, Color.BLACK, 0);
				innerCell.setMealTag(0);
				innerCell.setBeginningPeriod(beginTimePeriod);
				innerCell.setEndPeriod(endTimePeriod);
				innerCell.setClickable(cellwithTwoValue.getNoTaggedCenterCell().getIds().size() > 0 || cellwithTwoValue.getNoTaggedCenterCell().isClickable());
				cellwithTwoValue.setBeforeCell(innerCell);
			}
		} else if (cellType == 0) {
			
			// Handles a before-meal reading the same way as the after-meal case, with the roles of
			// the two cells swapped.
			if (cellwithTwoValue.getBeforeMealCell() == null) {
				LogBookInnerCell innerCell = new LogBookInnerCell(id, value, isManual == 1, false, CommonUtil.getGlucoseColor(mContext, value, tagType, mRange, mMealTaggingOn, true), date.getTimeInMillis());
				innerCell.setClickable(cellwithTwoValue.getNoTaggedCenterCell().getIds().size() > 0 || cellwithTwoValue.getNoTaggedCenterCell().isClickable());
				innerCell.setMealTag(cellType);
				innerCell.setBeginningPeriod(beginTimePeriod);
				innerCell.setEndPeriod(endTimePeriod);
				cellwithTwoValue.setBeforeCell(innerCell);
			} else {
				if (date.getTimeInMillis() > cellwithTwoValue.getBeforeMealCell().getDate()) {
					LogBookInnerCell innerCell = new LogBookInnerCell(id, value, isManual == 1, false, CommonUtil.getGlucoseColor(mContext, value, tagType, mRange, mMealTaggingOn, true), date.getTimeInMillis());
					innerCell.addIdList(cellwithTwoValue.getBeforeMealCell().getIds(), cellwithTwoValue.getBeforeMealCell().getId());
					innerCell.setMealTag(cellType);
					innerCell.setBeginningPeriod(beginTimePeriod);
					innerCell.setClickable(cellwithTwoValue.getBeforeMealCell().isClickable());
					innerCell.setEndPeriod(endTimePeriod);

					cellwithTwoValue.setBeforeCell(innerCell);
				} else {
					cellwithTwoValue.getBeforeMealCell().addIdToList(id);
				}
				
				// Unlike the after-meal path, the before-meal cell is made clickable whether the
				// new reading replaced it or was appended.
				cellwithTwoValue.getBeforeMealCell().setClickable(true);
			}
			
			// The partner is created only if missing, so an after-meal reading already placed is
			// kept.
			if (cellwithTwoValue.getAfterMealCell() == null) {
				LogBookInnerCell innerCell = new LogBookInnerCell(null, "", false, false, Color.BLACK, 0);
				// Empty after-meal cell without ids
				innerCell.setMealTag(1);
				innerCell.setBeginningPeriod(beginTimePeriod);
				innerCell.setEndPeriod(endTimePeriod);
				innerCell.setClickable(cellwithTwoValue.getNoTaggedCenterCell().getIds().size() > 0 || cellwithTwoValue.getNoTaggedCenterCell().isClickable());
				cellwithTwoValue.setAfterCell(innerCell);
			}
			
		} else if (cellType == 2) {
			// The centre cell starts as the placeholder from buildLogbookLine, built with 0 as its
			// date, so the first reading always replaces it.
			if (date.getTimeInMillis() > cellwithTwoValue.getNoTaggedCenterCell().getDate()) {
				LogBookInnerCell innerCell = new LogBookInnerCell(id, value, isManual == 1, false, CommonUtil.getGlucoseColor(mContext, value, tagType, mRange, mMealTaggingOn, true), date.getTimeInMillis());
				innerCell.addIdList(cellwithTwoValue.getNoTaggedCenterCell().getIds(), cellwithTwoValue.getNoTaggedCenterCell().getId());
				innerCell.setMealTag(cellType);
				innerCell.setBeginningPeriod(beginTimePeriod);
				innerCell.setEndPeriod(endTimePeriod);
				innerCell.setClickable(cellwithTwoValue.getNoTaggedCenterCell().isClickable());
				cellwithTwoValue.setNoTagCell(innerCell);
			} else {
				cellwithTwoValue.getNoTaggedCenterCell().addIdToList(id);
				cellwithTwoValue.getNoTaggedCenterCell().setClickable(true);
			}
			
			// When the outer cell is split, both halves are clickable only if the centre cell
			// holds ids.
			if (cellwithTwoValue.getHasTwoValues()){
				cellwithTwoValue.getAfterMealCell().setClickable(cellwithTwoValue.getNoTaggedCenterCell().getIds().size() > 0);
				cellwithTwoValue.getBeforeMealCell().setClickable(cellwithTwoValue.getNoTaggedCenterCell().getIds().size() > 0);
			}

		}
	}
	
	/**
	 * Creates one day's line of five outer cells, each wrapping an empty centre cell whose time
	 * span comes from mPeriod for that day. It then records the line's index under the day key.
	 */
	private void buildLogbookLine(Calendar date) {
		/**
		 * OverNightCellInnerCell - Cell for the overnight inside the main container
		 */
		LogBookInnerCell overNightCellInnerCell = new LogBookInnerCell(null, "", false, false, Color.BLACK, 0);
		overNightCellInnerCell.setBeginningPeriod(mPeriod.getCalendarOvernightStart(date.getTimeInMillis()).getTimeInMillis());
		overNightCellInnerCell.setEndPeriod(mPeriod.getCalendarOvernightEnd(date.getTimeInMillis()).getTimeInMillis());
		
		/**
		 * OverNightCell - main container for the overnight cell
		 */
		LogBookOuterCell overNightCell = new LogBookOuterCell(LogBookOuterCell.DAY_PERIOD_OVER_NIGHT, overNightCellInnerCell);
		
		/**
		 * BreakfastCellInnerCell - Cell for the breakfast inside the main container
		 */
		LogBookInnerCell breakfastCellInnerCell = new LogBookInnerCell(null, "", false, false, Color.BLACK, 0);
		breakfastCellInnerCell.setBeginningPeriod(mPeriod.getCalendarMorningStart(date.getTimeInMillis()).getTimeInMillis());
		breakfastCellInnerCell.setEndPeriod(mPeriod.getCalendarMorningEnd(date.getTimeInMillis()).getTimeInMillis());
		
		/**
		 * BreakfastCell - main container for the breakfast cell
		 */
		LogBookOuterCell breakfastCell = new LogBookOuterCell(LogBookOuterCell.DAY_PERIOD_BREAKFAST, breakfastCellInnerCell);
		
		/**
		 * LunchCellInnerCell - Cell for the lunch inside the main container
		 */
		LogBookInnerCell lunchCellInnerCell = new LogBookInnerCell(null, "", false, false, Color.BLACK, 0);
		lunchCellInnerCell.setBeginningPeriod(mPeriod.getCalendarAfternoonStart(date.getTimeInMillis()).getTimeInMillis());
		lunchCellInnerCell.setEndPeriod(mPeriod.getCalendarAfternoonEnd(date.getTimeInMillis()).getTimeInMillis());
		
		/**
		 * LunchCell - main container for the lunch cell
		 */
		LogBookOuterCell lunchCell = new LogBookOuterCell(LogBookOuterCell.DAY_PERIOD_LUNCH, lunchCellInnerCell);
		
		/**
		 * DinnerCellInnerCell - Cell for the dinner inside the main container
		 */
		LogBookInnerCell dinnerCellInnerCell = new LogBookInnerCell(null, "", false, false, Color.BLACK, 0);
		dinnerCellInnerCell.setBeginningPeriod(mPeriod.getCalendarEveningStart(date.getTimeInMillis()).getTimeInMillis());
		dinnerCellInnerCell.setEndPeriod(mPeriod.getCalendarEveningEnd(date.getTimeInMillis()).getTimeInMillis());
		
		/**
		 * DinnerCell - main container for the Dinner cell
		 */
		LogBookOuterCell dinnerCell = new LogBookOuterCell(LogBookOuterCell.DAY_PERIOD_DINNER, dinnerCellInnerCell);
		
		/**
		 * BedtimeCellInnerCell - Cell for the bedtime inside the main container
		 */
		LogBookInnerCell bedtimeCellInnerCell = new LogBookInnerCell(null, "", false, false, Color.BLACK, 0);
		bedtimeCellInnerCell.setBeginningPeriod(mPeriod.getCalendarNightStart(date.getTimeInMillis()).getTimeInMillis());
		bedtimeCellInnerCell.setEndPeriod(mPeriod.getCalendarNightEnd(date.getTimeInMillis()).getTimeInMillis());
		
		/**
		 * BedtimeCell - main container for the Bedtime cell
		 */
		LogBookOuterCell bedtimeCell = new LogBookOuterCell(LogBookOuterCell.DAY_PERIOD_BED_TIME, bedtimeCellInnerCell);
		
		/**
		 * LogBookLine - day line entry for one day
		 */
		LogBookLine line = new LogBookLine(date.getTimeInMillis(), overNightCell, breakfastCell, 
				lunchCell, dinnerCell, bedtimeCell);
		
		mFinalList.add(line);
		
		String dateKey = DateTimeUtils.formatMonthDayNumeric(date.getTimeInMillis(), true);
		mMapPosition.put(dateKey, mFinalList.size() - 1);
	}
	
	/**
	 * Classifies a local time into one of the five periods of its own day and returns -1 when the
	 * time lies outside all of them. Bounds are inclusive and checked in the order overnight,
	 * morning, afternoon, evening, night, so a time on a shared boundary goes to the earlier
	 * period.
	 */
	private int discoveryPeriod(Calendar newDate){
		int period = -1;
		
		// Boundaries are recomputed for the reading's own day and kept in fields for the caller's
		// switch.
		mOvernightStart = mPeriod.getCalendarOvernightStart(newDate.getTimeInMillis());
		mOvernightEnd = mPeriod.getCalendarOvernightEnd(newDate.getTimeInMillis());
		mMorningStart = mPeriod.getCalendarMorningStart(newDate.getTimeInMillis());
		mMorningEnd =  mPeriod.getCalendarMorningEnd(newDate.getTimeInMillis());
		mAfternoonStart = mPeriod.getCalendarAfternoonStart(newDate.getTimeInMillis());
		mAfternoonEnd = mPeriod.getCalendarAfternoonEnd(newDate.getTimeInMillis());
		mEveningStart = mPeriod.getCalendarEveningStart(newDate.getTimeInMillis());
		mEveningEnd = mPeriod.getCalendarEveningEnd(newDate.getTimeInMillis());
		mNightStart = mPeriod.getCalendarNightStart(newDate.getTimeInMillis());
		mNightEnd = mPeriod.getCalendarNightEnd(newDate.getTimeInMillis());

		//Overnight
		if(newDate.getTimeInMillis() >= mOvernightStart.getTimeInMillis() &&
				newDate.getTimeInMillis() <= mOvernightEnd.getTimeInMillis()) 
		{
			period = LogBookOuterCell.DAY_PERIOD_OVER_NIGHT;
		}
		//Morning
		else if(newDate.getTimeInMillis() >= mMorningStart.getTimeInMillis() &&
				newDate.getTimeInMillis() <= mMorningEnd.getTimeInMillis()) 
		{
			period = LogBookOuterCell.DAY_PERIOD_BREAKFAST;
		}
		//Afternoon
		else if(newDate.getTimeInMillis() >= mAfternoonStart.getTimeInMillis() &&
				newDate.getTimeInMillis() <= mAfternoonEnd.getTimeInMillis()) 
		{
			period = LogBookOuterCell.DAY_PERIOD_LUNCH;
		}
		//Evening
		else if(newDate.getTimeInMillis() >= mEveningStart.getTimeInMillis() &&
				newDate.getTimeInMillis() <= mEveningEnd.getTimeInMillis()) 
		{
			period = LogBookOuterCell.DAY_PERIOD_DINNER;
		}
		//Night    
		else if(newDate.getTimeInMillis() >= mNightStart.getTimeInMillis() &&
				newDate.getTimeInMillis() <= mNightEnd.getTimeInMillis()) 
		{
			period = LogBookOuterCell.DAY_PERIOD_BED_TIME;
		}
		
		
		return period;
	}
	
	
}
