/*
 * Runs device persistence requests against the controller's shared Device model on a background
 * HandlerThread. handleMessage maps integer codes to private methods. Saving and the three
 * populate variants post Runnables to the worker thread, while creating a new model runs at once
 * on the calling thread. Each posted task locks the model and builds a DeviceDao from the
 * controller's context. It then either writes the model out or copies a loaded Device into it
 * through consume. The worker starts in the constructor and runs until dispose quits its looper.
 */
package com.fenvevik.reveal.controller;

import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;

import com.fenvevik.reveal.dao.DeviceDao;
import com.fenvevik.reveal.entity.Device;

/**
 *
 *   A controller state for handling device messages.
 *
 */
public class DeviceState implements ControllerState {

    /**
     * Fetched once from the controller. The populate tasks fill this same instance in place, so
     * anyone holding the reference sees the loaded values. It is also the lock that serializes the
     * tasks.
     */
    protected Device cModel;
    protected DeviceController mController;
    private Handler mWorkerHandler;
    private HandlerThread mWorkerThread;

    public DeviceState(DeviceController controller) {
        mController = controller;
        cModel = controller.getModel();
        mWorkerThread = new HandlerThread("DEVICE STATE");
        // The thread must be started before getLooper can hand back a looper for the Handler.
        mWorkerThread.start();
        mWorkerHandler = new Handler(mWorkerThread.getLooper());
    }

    public void dispose() {
        mWorkerThread.getLooper().quit();
    }

    public boolean handleMessage(int msgCode) {
        return handleMessage(msgCode, null);
    }

    /**
     * Codes: 1 saves, 4 loads the default device, 5 resets, 6 loads by device name taken from o,
     * and 7 loads the last-synced device. Any other code returns false. A true result only means
     * the work was dispatched; the posted work finishes later.
     */
    public boolean handleMessage(int msgCode, Object o) {
        boolean handled = true;
        switch (msgCode) {
            case 1:
                saveModel();
                break;
            case 4:
                populateModel();
                break;
            case 5:
                createNewModel();
                break;
            case 6:
                // A non-String o throws ClassCastException here, on the caller's thread.
                populateModelByDeviceName((String) o);
                break;
            case 7:
                populateModelByLastSync();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private void saveModel() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cModel != null) {
                    synchronized (cModel) {
                        DeviceDao dao = new DeviceDao(mController.getContext());

                        // check to see if there is already a row for this identifier first
                        Cursor c = dao.get(cModel.getIdentifier(), "identifier").getCursor();

                        // A non-null cursor from the identifier lookup leads to update; a null one
                        // leads to insert.
                        if (c != null) {
                            dao.update(cModel);
                        } else {
                            dao.insert(cModel);
                        }
                        // Code 3 is sent only after the write finishes, on the worker thread; it
                        // matches the save-complete code the other controllers define.
                        mController.notifyOutboxHandlers(3, 0, 0, null);
                    }
                }
            }
        });
    }

    private void populateModel() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (cModel) {
                    DeviceDao dao = new DeviceDao(mController.getContext());
                    Device device = dao.get();
                    cModel.consume(device);
                }
            }
        });
    }

    private void populateModelByDeviceName(final String devicename) {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (cModel) {
                    DeviceDao dao = new DeviceDao(mController.getContext());
                    Device device = dao.get(devicename, "devicename");
                    cModel.consume(device);
                }
            }
        });
    }

    private void populateModelByLastSync() {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (cModel) {
                    DeviceDao dao = new DeviceDao(mController.getContext());
                    Device device = dao.getLastSyncDevice();
                    cModel.consume(device);
                }
            }
        });
    }


    /**
     * Runs synchronously and without the lock, overwriting the model with a blank Device's values.
     */
    private void createNewModel() {
        Device tempModel = new Device();
        cModel.consume(tempModel);
    }
}
