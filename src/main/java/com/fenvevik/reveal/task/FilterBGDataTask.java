/*
 * Sorts a batch of incoming glucose measurements on a background thread into three caller-owned
 * lists, then notifies the callback on the main thread. doInBackground expects the lists in the
 * order normal, future, reactivate. It takes the contents of the first list as input, clears all
 * three and refills them. Measurements stored as inactive go to the reactivate list, and the rest
 * are split by a 24-hour future cutoff. duplicateCheck then removes from the normal and future
 * lists any measurement that already has a stored row with the same value within three minutes.
 */
package com.fenvevik.reveal.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Binder;

import com.fenvevik.reveal.contentprovider.CedarSQLiteOpenHelper;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.entity.GlucoseMeasurement;
import com.fenvevik.reveal.entity.GlucoseMeasurementList;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;

import java.util.ArrayList;

public class FilterBGDataTask extends AsyncTask<GlucoseMeasurementList, Void, Void> {
	private static final String TAG = FilterBGDataTask.class.getSimpleName();
	
	/**
	 * duplicateCheck uses a twentieth of this, 180,000 ms (three minutes), as the half-width of
	 * its matching window.
	 */
	private static final long ONE_HOUR_IN_MILLIS = 60*60*1000L;
	/**
	 * In hours; a reading at or after now plus 24 hours counts as future data.
	 */
	private static final long FUTURE_DATE_TOLERANCE = 24L;
	
	private SyncOperatorCallback mCallback;
	private Context mContext;
	
	public interface SyncOperatorCallback {

		/**
		 * Callback called when the filtering of the measurements is finished.
		 */
		void onFinish();
	}
	
	public FilterBGDataTask(Context context, SyncOperatorCallback callback) {
		this.mCallback = callback;
		this.mContext = context;
	}
	
	@Override
	protected Void doInBackground(GlucoseMeasurementList... params) {
		// With any other number of lists nothing is filtered, but onPostExecute still calls
		// onFinish.
		if ((params != null) && (params.length == 3)) {
			
			GlucoseMeasurementList normalList = params[0];
			GlucoseMeasurementList futureList = params[1];
			GlucoseMeasurementList reactivateList = params[2];
			
			// The input is copied first because normalList is cleared and then refilled in the
			// loop below.
			ArrayList<GlucoseMeasurement> bgData = new ArrayList<GlucoseMeasurement>();
			bgData.addAll(normalList.getList());
			
			normalList.clear();
			futureList.clear();
			reactivateList.clear();
			
			for (GlucoseMeasurement glucose : bgData) {
				UtcCalendar cal = new UtcCalendar();
				// The comparison is >=, so a reading exactly 24 hours ahead of now already counts
				// as future.
				boolean isFutureData = glucose.getBaseTime().getTimeInMillis() >= 
						(cal.getTimeInMillis()+(FUTURE_DATE_TOLERANCE*60*60*1000));
				
				boolean isToReactive = false;
				// The database lookup runs under this process's identity; the finally block
				// restores the caller's identity even if the DAO throws.
				final long token = Binder.clearCallingIdentity();
				try{
					final int active = new GlucoseDao(mContext).getMeasureStatus(glucose);
					// A status of -1 is skipped, so that measurement falls through to the
					// normal/future split. A status of 1 counts as active, and any other value
					// counts as inactive.
					if (active != -1) {
						boolean isActive = active == 1;
						RLog.d(TAG, "measure: "+glucose.getGlucoseConcentrationInMGDL()+" [isActive: "+isActive+"]");
						//If is not active, then it should be inserted and updated to be set as active
						if (!isActive) {
							isToReactive = true;
							reactivateList.add(glucose);
						}
					}
				}finally{
					Binder.restoreCallingIdentity(token);
				}
				
				// A measurement put in the reactivate list is kept out of the other two lists, so
				// each input lands in exactly one list.
				if (!isToReactive) {
					if (isFutureData) {
						futureList.add(glucose);
					} else {
						normalList.add(glucose);
					}
				}
			}
			
			// Only these two lists are checked; the reactivate list keeps every entry.
			duplicateCheck(normalList);
			duplicateCheck(futureList);
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		mCallback.onFinish();
	}
	
	/**
	 * Always returns true, and doInBackground ignores the result; the list is changed in place.
	 */
	private boolean duplicateCheck(GlucoseMeasurementList newGlucoseList) {
		CedarSQLiteOpenHelper dbCedar = CedarSQLiteOpenHelper.newInstance(mContext);
		SQLiteDatabase db = dbCedar.getReadableDatabase();
		Cursor c = null;

		// Walks backwards so that remove(i) never shifts an index still to be visited.
		for (int i = newGlucoseList.size() - 1; i >= 0; i--) {
			GlucoseMeasurement glucose = newGlucoseList.getList().get(i);
			StringBuilder sb = new StringBuilder();

			sb.append("SELECT DISTINCT active FROM user_results ");
			sb.append("WHERE value = ");
			sb.append(glucose.getGlucoseConcentrationInMGDL());

			sb.append(" AND readingdate BETWEEN ");
			// For a reading at 1,000,000 ms the window is BETWEEN 820,000 AND 1,180,000, inclusive
			// at both ends.
			sb.append(glucose.getBaseTime().getTimeInMillis()
					- (ONE_HOUR_IN_MILLIS / 20));

			sb.append(" AND ");
			sb.append(glucose.getBaseTime().getTimeInMillis()
					+ (ONE_HOUR_IN_MILLIS / 20));

			c = db.rawQuery(sb.toString(), null);
			if (c != null) {
				// Any matching row removes the measurement, whatever its active value.
				if (c.getCount() > 0) {
					newGlucoseList.remove(i);
				}
				c.close();
			}
		}

		return true;
	}
}
