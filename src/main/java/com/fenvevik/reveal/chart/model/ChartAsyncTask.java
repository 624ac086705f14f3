/*
 * Loads the chart data off the main thread. ChartDao first builds the glucose model; then the
 * stored patterns are read, each pattern's results are sorted, and the patterns are attached to
 * the model. On the UI thread the finished model goes to the listener. Any arguments passed to
 * execute() are ignored.
 */
package com.fenvevik.reveal.chart.model;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvevik.reveal.dao.PatternsDao;
import com.fenvevik.reveal.entity.Patterns;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.utils.PatternResultComparator;

import java.util.Collections;

public class ChartAsyncTask extends AsyncTask<ChartModel, Integer, ChartModel> {
	
	private static final String TAG = ChartAsyncTask.class.getSimpleName();
	
	private Context mContext;
	private OnPostExecuteChartAsyncTaskListener mListener;
	
	public ChartAsyncTask(Context context, OnPostExecuteChartAsyncTaskListener listener) {
		RLog.d(TAG, "Init new chartAsyncTask...");
		mContext = context;
		mListener = listener;
	}

	@Override
	protected ChartModel doInBackground(ChartModel... params) {
		ChartDao chartDao = new ChartDao(mContext);
		ChartModel chartModel = chartDao.generateModel();
		
		PatternsDao patternsDao = new PatternsDao(mContext);
		Patterns patterns = patternsDao.get();
		PatternResultComparator comparator = new PatternResultComparator();
		// Each pattern's results list is sorted in place with PatternResultComparator before the
		// model takes the patterns.
		for(Pattern pattern:patterns.patterns ){
			Collections.sort(pattern.getResults(),comparator);			
		}
		chartModel.setPatterns(patterns);
		return chartModel;
		
	}
	
	@Override
	protected void onPostExecute(ChartModel resultModel) {
		RLog.d(TAG, "Finish chartAsyncTask.");
		// With no listener the loaded model is simply dropped.
		if( mListener != null ) {
			mListener.finishChartAsyncTask(resultModel);
		}
	}
	
	public interface OnPostExecuteChartAsyncTaskListener {
		public abstract void finishChartAsyncTask(ChartModel model);
	}

}
