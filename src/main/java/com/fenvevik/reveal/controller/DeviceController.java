/*
 * Binds a Device and a Context to a DeviceState made at construction. Both handleMessage overloads
 * forward unchanged to that state and return its answer.
 */
package com.fenvevik.reveal.controller;

import android.content.Context;

import com.fenvevik.reveal.entity.Device;

/**
 * Controller of the paired meter: its messages go to DeviceState.
 */
public class DeviceController extends Controller {

    private final Device model;
    private final Context mContext;

    public DeviceController(Device model, Context context) {
        this.model = model;
        mContext = context;
        // Set here, so the inherited dispose() and both handlers always find a state to call.
        messageState = new DeviceState(this);
    }

    public Device getModel() {
        return model;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public boolean handleMessage(int msgCode) {
        return messageState.handleMessage(msgCode);
    }

    @Override
    public boolean handleMessage(int msgCode, Object o) {
        return messageState.handleMessage(msgCode, o);
    }
}
