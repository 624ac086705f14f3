/*
 * Performs Range persistence, starting a new one-shot HandlerThread for each save or populate
 * message instead of one long-lived worker. Each posted task locks the model, does its database
 * work, and then quits its own looper so the thread ends. A save also reports completion and marks
 * the chart data dirty. The unit setting from BuildSettingsGlobals is read when each save runs.
 */
package com.fenvevik.reveal.controller;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;

/**
 *
 *   A controller state for handling Range messages.
 *
 */
public class RangeState implements ControllerState {

    protected Range mModel;
    protected RangeController mController;
    /**
     * Fetched once in the constructor; isMGDL is asked anew on every save.
     */
    private BuildSettingsGlobals mInstanceSettings;
    private Handler mWorkerHandler;
    private HandlerThread mWorkerThread;

    public RangeState(RangeController controller, Context context) {
        mInstanceSettings = BuildSettingsGlobals.getInstance(context);
        mController = controller;
        mModel = controller.getModel();
    }

    public void dispose() {
        // The null checks cover a state that never started a thread. Only the most recent thread
        // is quit.
        if (mWorkerThread != null && mWorkerThread.getLooper() != null) {
            mWorkerThread.getLooper().quit();
        }
    }

    public boolean handleMessage(int msgCode) {
        return handleMessage(msgCode, null);
    }

    public boolean handleMessage(int msgCode, Object o) {
        boolean handled = true;
        switch (msgCode) {
            case RangeController.MESSAGE_SAVE_MODEL:
                // startThread must come first, since saveModel posts to the handler it creates.
                startThread();
                saveModel();
                break;
            case RangeController.MESSAGE_POPULATE_MODEL:
                startThread();
                populateModel();
                break;
            case RangeController.MESSAGE_CREATE_NEW_MODEL:
                createNewModel();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Replaces both fields each call. A previous thread is left to quit itself after its own task.
     */
    private void startThread() {
        mWorkerThread = new HandlerThread("RANGE STATE");
        mWorkerThread.start();
        mWorkerHandler = new Handler(mWorkerThread.getLooper());
    }


    private void saveModel() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mModel) {
                    RangeDao dao = new RangeDao(mController.getContext());
                    // The third argument is the negation of isMGDL as read at this moment.
                    dao.update(mModel, true, !mInstanceSettings.isMGDL());
                    mController.notifyOutboxHandlers(RangeController.MESSAGE_SAVE_COMPLETE, 0, 0, null);
                    // Runs after handlers are told the save completed, so the chart is flagged
                    // only once the write has returned.
                    ChartInstance.getInstance().setDirty(mController.getContext());
                    // myLooper is this worker's looper, so quitting ends the one-shot thread after
                    // its single task.
                    Looper.myLooper().quit();
                }
            }
        });
    }

    private void populateModel() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mModel) {
                    RangeDao dao = new RangeDao(mController.getContext());
                    Range range = dao.get(true);
                    mModel.consume(range);
                    Looper.myLooper().quit();
                }
            }
        });
    }


    /**
     * Synchronous, on the caller's thread, and needs no worker thread.
     */
    private void createNewModel() {
        Range tempModel = new Range();
        mModel.consume(tempModel);
    }
}
