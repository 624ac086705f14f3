/*
 * A single shared holder for the latest chart model and its load state. setDirty marks it loading
 * and starts a ChartAsyncTask. When that task finishes, the model is stored, the state becomes
 * loaded and the one registered callback is told.
 */
package com.fenvevik.reveal.chart.model;

import android.content.Context;

import com.fenvevik.reveal.infrastructure.RLog;

public class ChartInstance implements
	ChartAsyncTask.OnPostExecuteChartAsyncTaskListener {

	private static final String TAG = ChartInstance.class.getSimpleName();
	
	/**
	 * The three values mState can take; it starts as CHART_EMPTY.
	 */
	public static final int CHART_EMPTY = 0;
	public static final int CHART_LOADING = 1;
	public static final int CHART_LOADED = 2;
	
	private static ChartInstance mInstance;
	
	private ChartModel mModel;
	private int mState = CHART_EMPTY;
	
	private ChartInstanceCallback mCallback;
	
	private ChartInstance() {}
	
	/**
	 * The instance is created lazily on the first call.
	 */
	public static ChartInstance getInstance() {
		if( mInstance == null ) {
			mInstance = new ChartInstance();
		}
		return mInstance;
	}
	
	public ChartModel getModel() {
		return mModel;
	}
	
	public int getState() {
		return mState;
	}
	
	/**
	 * Only one callback is kept: a new one replaces the old, and null stops notifications.
	 */
	public void setCallback(ChartInstanceCallback callback) {
		mCallback = callback;
	}
	
	/**
	 * Each call starts a new task. Until a task finishes, getModel still returns the previous
	 * model, and if tasks overlap, the last one to finish sets the model.
	 */
	public void setDirty(Context context) {
		RLog.d(TAG, "Set chart dirty!");
		mState = CHART_LOADING;
		ChartAsyncTask task = new ChartAsyncTask(context, this);
		task.execute();
	}
	
	@Override
	public void finishChartAsyncTask(ChartModel result) {
		mState = CHART_LOADED;
		mModel = result;
		if( mCallback != null ) {
			mCallback.onModelLoaded();
		}
	}
	
	public interface ChartInstanceCallback {
		public abstract void onModelLoaded();
	}
}
