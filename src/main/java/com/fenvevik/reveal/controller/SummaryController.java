/*
 * Binds a Summary and a Context to a SummaryState made at construction. Both handleMessage
 * overloads forward unchanged to that state and return its answer.
 */
package com.fenvevik.reveal.controller;

import android.content.Context;

import com.fenvevik.reveal.entity.Summary;

/**
 * Controller of the averages summary: its messages go to SummaryState.
 */
public class SummaryController extends Controller {

    private final Summary model;
    private final Context mContext;

    public SummaryController(Summary model, Context context) {
        this.model = model;
        mContext = context;
        // Set here, so the inherited dispose() and both handlers always find a state to call.
        messageState = new SummaryState(this);
    }

    public Summary getModel() {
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
