/*
 * Pairs one Event model with a Context and forwards logged message codes to an EventState, which
 * does the database work off the calling thread. The constants name the codes that EventState
 * understands. changeModel edits the shared model in place, so the state sees the new values.
 */
package com.fenvevik.reveal.controller;

import android.content.Context;
import android.util.Log;

import com.fenvevik.reveal.entity.Event;

/**
 *
 *   Controller to handle events related to a single event/model object.
 *
 */
public class EventController extends Controller {

    public static final int MESSAGE_SAVE_MODEL = 1;
    public static final int MESSAGE_SAVE_COMPLETE = 3;
    public static final int MESSAGE_POPULATE_MODEL = 4;
    public static final int MESSAGE_CREATE_NEW_MODEL = 5;
    private static final String TAG = EventController.class.getSimpleName();
    /**
     * This object is shared with EventState, which keeps its own reference to it.
     */
    private Event model;
    private Context mContext;

    @Override
    public boolean handleMessage(int msgCode, Object o) {
        Log.i(TAG, "handling message code of " + msgCode);
        return messageState.handleMessage(msgCode, o);
    }

    public Event getModel() { return model;}

    /**
     * Copies seven fields into the existing model instead of swapping the reference, because
     * EventState holds that same instance. newEvent must be non-null.
     */
    public void changeModel (Event newEvent) {
        model.value         = newEvent.value;
        model.dateRecorded  = newEvent.dateRecorded;
        model.eventType     = newEvent.eventType;
        model.notes         = newEvent.notes;
        model.dateUpdated   = newEvent.dateUpdated;
        model.active        = newEvent.active;
        model.type          = newEvent.type;
    }

    /**
     * Constructor.
     *
     * @param model an Event model.
     */
    public EventController(Event model, Context context) {
        // The model must be assigned before EventState is built, since its constructor reads it
        // through getModel.
        this.model = model;
        messageState = new EventState(this);
        mContext = context;
    }

    @Override
    public boolean handleMessage(int msgCode) {
        Log.i(TAG, "handling message code of " + msgCode);
        return messageState.handleMessage(msgCode);
    }

    public Context getContext() {
        return mContext;
    }
}
