package com.fenvevik.reveal.controller;

import android.content.Context;

import com.fenvevik.reveal.entity.Patterns;

public class PatternsController extends Controller {

    /**
     * The only code PatternsState handles; any other code returns false.
     */
    public static final int MESSAGE_POPULATE_MODEL = 4;
    private static final String TAG = PatternsController.class.getSimpleName();
    private Context mContext;

    private Patterns model;

    /**
     * Gets the underlying model tied to this controller
     *
     * @return the model instance
     */
    public Patterns getModel() { return model;}


    /**
     * Constructor
     *
     * @param model the model instance
     * @param context the Android context
     */
    public PatternsController(Patterns model, Context context) {
        this.model = model;
        // The model must be set first because PatternsState reads getModel() in its constructor.
        // The context is read only inside posted tasks.
        messageState = new PatternsState(this);
        mContext = context;
    }

    @Override
    public boolean handleMessage(int msgCode) {
        return messageState.handleMessage(msgCode);
    }

    @Override
    public boolean handleMessage(int msgCode, Object o) {
        return messageState.handleMessage(msgCode, o);
    }

    public Context getContext() {
        return mContext;
    }
}
