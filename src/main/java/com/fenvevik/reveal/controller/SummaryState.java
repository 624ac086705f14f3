/*
 * Loads a Summary by id on a fresh HandlerThread for each populate message and leaves a content
 * observer from the dao registered on the model. Each populate unregisters the previous observer,
 * fills the shared model, registers a new observer, and quits its own thread. dispose quits the
 * latest thread and unregisters the current observer.
 */
package com.fenvevik.reveal.controller;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.fenvevik.reveal.dao.SummaryDao;
import com.fenvevik.reveal.entity.Summary;

/**
 *
 *   A controller state for handling Summary messages.
 *
 */
public class SummaryState implements ControllerState {

    protected Summary model;
    protected SummaryController controller;
    private SummaryDao dao = null;
    private Handler workerHandler;
    private HandlerThread workerThread;

    public SummaryState(SummaryController controller) {
        this.controller = controller;
        model = controller.getModel();
    }

    /**
     * Both checks are needed because the thread and dao exist only after a populate. dispose does
     * not take the model lock.
     */
    public void dispose() {
        if (workerThread != null && workerThread.getLooper() != null) {
            workerThread.getLooper().quit();
        }

        if (dao != null) {
            dao.unregisterContentObserver();
        }
    }

    public boolean handleMessage(int msgCode) {
        return handleMessage(msgCode, null);
    }

    public boolean handleMessage(int msgCode, Object o) {
        boolean handled = true;
        switch (msgCode) {
            // Code 1 is reported as handled but does nothing.
            case 1:
                break;
            case 4:
                // A new thread is started per request. o must be an Integer; a null o throws
                // NullPointerException when it is unboxed for populateModel.
                workerThread = new HandlerThread("SUMMARY STATE");
                workerThread.start();
                workerHandler = new Handler(workerThread.getLooper());


                populateModel((Integer) o);
                break;
            case 5:
                createNewModel();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    private void populateModel(final int id) {
        // A negative id posts no task, and the thread just started is quit at once.
        if (id >= 0) {
            // For example, id 0 posts a load, while id -1 takes the else branch below.
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (model) {

                        // The dao is kept in a field so dispose() can unregister its observer;
                        // the observer of an earlier populate is unregistered first.
                        if (dao != null) {
                            dao.unregisterContentObserver();
                        }
                        dao = new SummaryDao(controller.getContext());
                        Summary summary = dao.get(id);
                        model.consume(summary);

                        dao.registerContentObserver(model);
                        // Quitting ends this thread, but the observer registered just above stays
                        // active until the next populate or dispose.
                        Looper.myLooper().quit();
                    }
                }
            });
        } else {
            workerThread.quit();
        }
    }

    /**
     * Runs synchronously without the lock, resetting the model from a blank Summary.
     */
    private void createNewModel() {
        Summary tempModel = new Summary();
        model.consume(tempModel);
    }
}
