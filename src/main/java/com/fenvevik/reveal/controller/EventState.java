/*
 * Carries out Event persistence for an EventController. It posts save and load work to a private
 * HandlerThread started in the constructor, and handles resets at once on the caller's thread.
 * Each posted task locks the shared model and creates an EventDao from the controller's context. A
 * save reports completion back through the controller's outbox handlers. dispose quits the
 * worker's looper, so work posted afterwards does not run.
 */
package com.fenvevik.reveal.controller;

import android.os.Handler;
import android.os.HandlerThread;

import com.fenvevik.reveal.dao.EventDao;
import com.fenvevik.reveal.entity.Event;

/**
 *
 *   A controller state for handling Event messages.
 *
 */
public class EventState implements ControllerState {

    /**
     * The controller's model, filled in place and used as the lock for every posted task.
     */
    protected Event mModel;
    protected EventController mController;
    private Handler mWorkerHandler;
    private HandlerThread mWorkerThread;

    public EventState(EventController controller) {
        mController = controller;
        mModel = controller.getModel();
        mWorkerThread = new HandlerThread("EVENT STATE");
        mWorkerThread.start();
        mWorkerHandler = new Handler(mWorkerThread.getLooper());
    }

    /**
     * Quitting the looper ends the worker thread; this state is not usable for save or populate
     * afterwards.
     */
    public void dispose() { mWorkerThread.getLooper().quit(); }

    public boolean handleMessage(int msgCode) {
        return handleMessage(msgCode, null);
    }

    /**
     * Dispatches only the three codes named on EventController; code 3 is outgoing only and
     * returns false like any unknown code.
     */
    public boolean handleMessage(int msgCode, Object o) {
        boolean handled = true;
        switch (msgCode) {
            case EventController.MESSAGE_SAVE_MODEL:
                saveModel();
                break;
            case EventController.MESSAGE_POPULATE_MODEL:
                populateModel();
                break;
            case EventController.MESSAGE_CREATE_NEW_MODEL:
                createNewModel();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    private void saveModel() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mModel) {
                    EventDao dao = new EventDao(mController.getContext());
                    // Always inserts the model as a new row; no update path is taken.
                    dao.insert(mModel);
                    // The completion code is sent from the worker thread after the insert returns.
                    mController.notifyOutboxHandlers(EventController.MESSAGE_SAVE_COMPLETE, 0, 0, null);
                }
            }
        });
    }

    private void populateModel() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mModel) {
                    EventDao dao = new EventDao(mController.getContext());
                    Event event = dao.get();
                    // consume copies the loaded event into the shared instance rather than
                    // replacing it.
                    mModel.consume(event);
                }
            }
        });
    }


    /**
     * Runs on the calling thread without taking the lock.
     */
    private void createNewModel() {
        Event tempModel = new Event();
        mModel.consume(tempModel);
    }
}
