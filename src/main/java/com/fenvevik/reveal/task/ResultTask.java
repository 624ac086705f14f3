/*
 * Builds a list of RecentItem for one of three screens, chosen by mType, and passes it to the
 * callback on the main thread. The results screen reads user results through the content resolver,
 * using a day-based where clause. The logbook screen merges active glucose results and active
 * events within the inclusive period, filtered by meal tag, then sorts the merged list. The
 * last-transferred screen queries the database directly for the results of the highest transfer
 * id. Glucose values are converted with convertToUOMLocal, while event values are kept as stored.
 */
package com.fenvevik.reveal.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.fenvevik.reveal.contentprovider.CedarSQLiteOpenHelper;
import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.Glucose;
import com.fenvevik.reveal.entity.RecentItem;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.Constants;
import com.fenvevik.reveal.utils.RecentEventsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultTask extends AsyncTask<Void, Void, Void> {
	private static final String TAG = ResultTask.class.getSimpleName();
	private ResultTaskCallback mCallback;
	private Context mContext;
	private List<RecentItem> mList;

	private BuildSettingsGlobals mSettings;

	/**
	 * Used only by the results screen, to build its day-based where clause.
	 */
	private int mDays;
	/**
	 * Used only by the logbook screen; the value 2 disables tag filtering.
	 */
	private int mMealTag;
	private int mType;
	/**
	 * mPeriodStart and mPeriodEnd bound readingdate for the logbook screen only; BETWEEN includes
	 * both ends.
	 */
	private long mPeriodEnd;
	private long mPeriodStart;

	public interface ResultTaskCallback {
		void onFinish(List<RecentItem> result);
	}

	public ResultTask(Context context, ResultTaskCallback resultTaskCallback,
			int type, int day, long start, long end, int mealTag) {
		this.mCallback = resultTaskCallback;
		this.mContext = context;
		this.mType = type;
		this.mDays = day;
		this.mPeriodStart = start;
		this.mPeriodEnd = end;
		this.mMealTag = mealTag;

		this.mSettings = BuildSettingsGlobals.getInstance(context);

		// Created here so that onFinish receives an empty list, never null, when nothing matches
		// or mType is none of the three screens.
		this.mList = new ArrayList<RecentItem>();
	}

	@Override
	protected Void doInBackground(Void... params) {

		// Rows come newest reading first, and that order is kept because this branch does not
		// sort.
		if (mType == Constants.SCREEN_TYPE_RESULTS) {
			Cursor glucoseCursor = mContext.getContentResolver().query(
					UserResultsColumns.CONTENT_URI,
					null,
					CommonUtil.getDaysWhereClause("readingdate",
							this.mDays), null, "readingdate DESC");

			if (glucoseCursor != null) {
				// The count check guards the do-while, which would otherwise read a row from an
				// empty cursor.
				if (glucoseCursor.getCount() != 0) {
					RLog.d(TAG, "Glucose itens: " + glucoseCursor.getCount());
					glucoseCursor.moveToFirst();

					do {
						Glucose result = new Glucose();

						result.setId(glucoseCursor.getString(glucoseCursor
								.getColumnIndex("id")));
						result.setMealTag(glucoseCursor
								.getInt(glucoseCursor
										.getColumnIndex("tagtype")));
						result.setNotes(glucoseCursor.getString(glucoseCursor
								.getColumnIndex("notes")));
						float value = glucoseCursor
								.getFloat(glucoseCursor
										.getColumnIndex("value"));
						// The stored value is converted to the user's local unit before it reaches
						// the item.
						result.setValue(mSettings.convertToUOMLocal(value));
						result.setManual(glucoseCursor
								.getInt(glucoseCursor
										.getColumnIndex("ismanual")));
						result.setReadingDate(glucoseCursor
								.getLong(glucoseCursor
										.getColumnIndex("readingdate")));
						result.setRecordedDate(glucoseCursor.getLong(glucoseCursor.getColumnIndex("daterecorded")));
						result.setUpdatedDate(glucoseCursor.getLong(glucoseCursor.getColumnIndex("dateupdated")));
						result.setActive(glucoseCursor
								.getInt(glucoseCursor
										.getColumnIndex("active")));

						mList.add(new RecentItem(result));

					} while (glucoseCursor.moveToNext());
				}

				glucoseCursor.close();
			}

		} else if (mType == Constants.SCREEN_TYPE_LOGBOOK) {

			String where = null;
			// meal tag 2 means no tag filter
			where = (this.mMealTag == 2) ? getGlucoseNotTagWhereClause()
					: getGlucoseWhereClause();

			Cursor glucoseCursor = mContext.getContentResolver().query(
					UserResultsColumns.CONTENT_URI, null, where, null,
					"readingdate DESC");

			if (glucoseCursor != null) {
				if (glucoseCursor.getCount() != 0) {
					RLog.d(TAG, "Glucose itens: " + glucoseCursor.getCount());

					glucoseCursor.moveToFirst();

					do {
						Glucose result = new Glucose();

						result.setId(glucoseCursor.getString(glucoseCursor
								.getColumnIndex("id")));
						result.setMealTag(glucoseCursor
								.getInt(glucoseCursor
										.getColumnIndex("tagtype")));
						result.setNotes(glucoseCursor.getString(glucoseCursor
								.getColumnIndex("notes")));
						float value = glucoseCursor
								.getFloat(glucoseCursor
										.getColumnIndex("value"));
						result.setValue(mSettings.convertToUOMLocal(value));
						result.setManual(glucoseCursor
								.getInt(glucoseCursor
										.getColumnIndex("ismanual")));
						result.setReadingDate(glucoseCursor
								.getLong(glucoseCursor
										.getColumnIndex("readingdate")));
						result.setRecordedDate(glucoseCursor.getLong(glucoseCursor.getColumnIndex("daterecorded")));
						result.setUpdatedDate(glucoseCursor.getLong(glucoseCursor.getColumnIndex("dateupdated")));
						result.setActive(glucoseCursor
								.getInt(glucoseCursor
										.getColumnIndex("active")));

						mList.add(new RecentItem(result));

					} while (glucoseCursor.moveToNext());
				}

				glucoseCursor.close();
			}
			
			// Events use the same active and period filter as glucose results, but no meal tag
			// filter.
			Cursor eventCursor = mContext.getContentResolver().query(
					UserEventsColumns.CONTENT_URI, null, getEventWhereClause(),
					null, "readingdate DESC");

			if (eventCursor != null) {
				if (eventCursor.getCount() != 0) {
					RLog.d(TAG, "Events itens: " + eventCursor.getCount());
					eventCursor.moveToFirst();

					do {
						Event result = new Event();

						result.active = eventCursor
								.getInt(eventCursor
										.getColumnIndex("active"));
						result.dateRecorded = eventCursor
								.getLong(eventCursor
										.getColumnIndex("daterecorded"));
						result.dateUpdated = eventCursor
								.getLong(eventCursor
										.getColumnIndex("dateupdated"));
						result.eventType = eventCursor
								.getInt(eventCursor
										.getColumnIndex("eventtype"));
						result.notes = eventCursor.getString(eventCursor
								.getColumnIndex("notes"));
						result.readingDate = eventCursor
								.getLong(eventCursor
										.getColumnIndex("readingdate"));
						result.type = eventCursor.getInt(eventCursor
								.getColumnIndex("type"));
						// Unlike glucose values, event values are stored without unit conversion.
						result.value = eventCursor.getFloat(eventCursor
								.getColumnIndex("value"));
						result.id = eventCursor.getString(eventCursor
								.getColumnIndex("id"));

						mList.add(new RecentItem(result));

					} while (eventCursor.moveToNext());
				}

				eventCursor.close();
			}

			// Each query is sorted on its own, so the merged list is re-sorted in the reverse of
			// RecentEventsComparator's order.
			Collections.sort(mList,
					Collections.reverseOrder(new RecentEventsComparator()));

		} else if (mType == Constants.SCREEN_TYPE_LASTTRANSFERED) {
			
			// This branch uses a raw query because it needs a join with a subquery, which goes
			// past a single-table content-resolver query.
			CedarSQLiteOpenHelper dbCedar = CedarSQLiteOpenHelper.newInstance(mContext);
			SQLiteDatabase db = dbCedar.getReadableDatabase();
			
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT user_results.* ");
			// The subquery picks the highest _id in user_transfers. If the table is empty, MAX
			// yields NULL, no result row matches, and the list stays empty.
			sb.append("FROM user_results, (SELECT MAX(_id)AS id ");
			sb.append("FROM user_transfers) utid ");
			sb.append("WHERE usertransferid = utid.id ");
			// Rows are ordered by the device's own result id, not by reading date.
			sb.append("ORDER BY deviceresultid DESC");
			
			Cursor glucoseCursor = db.rawQuery(sb.toString(), null);

			if (glucoseCursor != null) {
				if (glucoseCursor.getCount() != 0) {
					RLog.d(TAG, "Glucose itens: " + glucoseCursor.getCount());

					glucoseCursor.moveToFirst();

					do {
						Glucose result = new Glucose();

						result.setId(glucoseCursor.getString(glucoseCursor
								.getColumnIndex("id")));
						result.setMealTag(glucoseCursor
								.getInt(glucoseCursor
										.getColumnIndex("tagtype")));
						result.setNotes(glucoseCursor.getString(glucoseCursor
								.getColumnIndex("notes")));
						float value = glucoseCursor
								.getFloat(glucoseCursor
										.getColumnIndex("value"));
						result.setValue(mSettings.convertToUOMLocal(value));
						result.setManual(glucoseCursor
								.getInt(glucoseCursor
										.getColumnIndex("ismanual")));
						result.setReadingDate(glucoseCursor
								.getLong(glucoseCursor
										.getColumnIndex("readingdate")));
						result.setRecordedDate(glucoseCursor.getLong(glucoseCursor.getColumnIndex("daterecorded")));
						result.setUpdatedDate(glucoseCursor.getLong(glucoseCursor.getColumnIndex("dateupdated")));
						result.setActive(glucoseCursor
								.getInt(glucoseCursor
										.getColumnIndex("active")));

						mList.add(new RecentItem(result));

					} while (glucoseCursor.moveToNext());
				}

				glucoseCursor.close();
			}

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		mCallback.onFinish(mList);
	}

	/**
	 * Rows tagged 2 always match as well; for mMealTag 0 the tag part becomes tagtype = '0' OR
	 * tagtype = '2'.
	 */
	private String getGlucoseWhereClause() {
		return "active = 1 AND readingdate BETWEEN " + mPeriodStart
				+ " AND " + mPeriodEnd + " AND (tagtype = '" + mMealTag
				+ "' OR tagtype = '2')";
	}

	/**
	 * Used when mMealTag is 2, so rows with any tag in the period are returned.
	 */
	private String getGlucoseNotTagWhereClause() {
		return "active = 1 AND readingdate BETWEEN " + mPeriodStart
				+ " AND " + mPeriodEnd;
	}

	/**
	 * The same text as the untagged glucose clause, applied to the events table.
	 */
	private String getEventWhereClause() {
		return "active = 1 AND readingdate BETWEEN " + mPeriodStart
				+ " AND " + mPeriodEnd;
	}

}
