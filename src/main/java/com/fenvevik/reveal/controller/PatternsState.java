/*
 * Loads the Patterns model on a background thread and keeps the dao's content observer registered
 * on that model after the load. Only code 4 is acted on. Each populate replaces the dao and moves
 * the observer registration to the new dao. dispose quits the worker, clears the model and
 * controller, and unregisters the observer. Posted tasks check for that cleared state under the
 * same lock.
 */
package com.fenvevik.reveal.controller;

import android.os.Handler;
import android.os.HandlerThread;

import com.fenvevik.reveal.dao.PatternsDao;
import com.fenvevik.reveal.entity.Patterns;

/**
 *
 *   A state for handling Patterns messages.
 *
 */
public class PatternsState implements ControllerState {

    protected Patterns model;
    protected PatternsController controller;
    /**
     * Kept so its observer can be unregistered on the next populate or on dispose.
     */
    private PatternsDao dao;

    private Handler workerHandler;
    private HandlerThread workerThread;


    /**
     * Constructor
     *
     * @param controller controller that directly controls the model object
     */
    public PatternsState(PatternsController controller) {
        this.controller = controller;
        model = controller.getModel();
        workerThread = new HandlerThread("PATTERNS STATE");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    @Override
    public void dispose() {
        // Quitting first drops tasks not yet started. Any task already inside the lock finishes
        // before dispose can take it, so clearing the fields never happens mid-load.
        workerThread.getLooper().quit();
        synchronized (this) {
            model = null;
            controller = null;

            if (dao != null) {
                dao.unregisterContentObserver();
            }
        }
    }

    @Override
    public boolean handleMessage(int msgCode) {
        return handleMessage(msgCode, null);
    }

    @Override
    public boolean handleMessage(int msgCode, Object o) {

        boolean handled;

        switch (msgCode) {
            case PatternsController.MESSAGE_POPULATE_MODEL:
                populateModel();
                handled = true;
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    private void populateModel() {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {

                Patterns patterns;

                // Locks this state first, then the model, the same order used by dispose. A
                // disposed state has a null model, and the task returns without work.
                synchronized (PatternsState.this) {
                    if (model == null) {
                        return;
                    }
                    synchronized (model) {

                        // Unregisters the previous dao's observer before replacing it, so at most
                        // one registration from this state is active.
                        if (dao != null) {
                            dao.unregisterContentObserver();
                        }
                        dao = new PatternsDao(controller.getContext());
                        patterns = dao.get();
                        model.consume(patterns);

                        // Registered after consume, so the initial copy happens before the dao
                        // starts observing.
                        dao.registerContentObserver(model);
                    }
                }
            }
        });
    }
}
