/*
 * Loads the logbook lines, the empty flag and the saved patterns on a background thread, and hands
 * all three to the callback on the main thread. The results are held in fields between
 * doInBackground and onPostExecute. Each pattern's results are sorted with PatternResultComparator
 * before delivery.
 */
package com.fenvevik.reveal.task;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvevik.reveal.dao.LogBookDao;
import com.fenvevik.reveal.dao.PatternsDao;
import com.fenvevik.reveal.entity.Patterns;
import com.fenvevik.reveal.entity.logbook.LogBookLine;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.utils.PatternResultComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogbookTask extends AsyncTask<Void, Void, Void> {

	
	/**
	 * Interface used to respond to the instantiator.
	 */
	public interface LogbookTaskCallback {
		
		
		void onFinish(List<LogBookLine> logBookLines, List<Pattern> patterns, boolean isEmpty);
	}

	private LogbookTaskCallback mCallback;
	private Context mContext;
	
	private List<LogBookLine> mList = new ArrayList<LogBookLine>();
	private Patterns mPatterns;
	/**
	 * Taken from the DAO's own isEmpty, not from the size of mList.
	 */
	private boolean mIsEmpty = true;
	
	public LogbookTask(Context context, LogbookTaskCallback callback){
		mCallback = callback;
		mContext = context;
	}
	
	@Override
	protected Void doInBackground(Void... params) 
	{
		LogBookDao dao = new LogBookDao(mContext);
		
		mList = dao.getBookLines();
		mIsEmpty = dao.isEmpty();
		
		/** Get saved Patterns **/
		
		PatternsDao patternDao = new PatternsDao(mContext);
		
		mPatterns = patternDao.get();
		PatternResultComparator prc = new PatternResultComparator();
		// The sort is done in place on each pattern's result list, so the callback receives
		// results that are already ordered.
		for(Pattern p : mPatterns.patterns)
		{
			Collections.sort(p.getResults(), prc);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Passes the patterns list out of the Patterns object loaded in doInBackground.
		mCallback.onFinish(mList, mPatterns.patterns, mIsEmpty);
	}

}
