/*
 * Holds a Range model and a Context, and forwards logged message codes to a RangeState that
 * performs saves and loads. The change methods write six bound fields straight into the shared
 * model. Those edits reach storage only when a save message is handled, because RangeState
 * persists whatever the model holds then.
 */
package com.fenvevik.reveal.controller;

import android.content.Context;
import android.util.Log;

import com.fenvevik.reveal.entity.Range;

/**
 *
 *   Class to handle the controlling of the edit range structure.
 *
 */
public class RangeController extends Controller {

    /**
     * Codes RangeState dispatches; 3 is only sent back to outbox handlers after a save.
     */
    public static final int MESSAGE_SAVE_MODEL = 1;
    public static final int MESSAGE_SAVE_COMPLETE = 3;
    public static final int MESSAGE_POPULATE_MODEL = 4;
    public static final int MESSAGE_CREATE_NEW_MODEL = 5;

    private static final String TAG = RangeController.class.getSimpleName();
    private Range model;
    private Context mContext;

    @Override
    public boolean handleMessage(int msgCode, Object o) {
        Log.i(TAG, "handling message code of " + msgCode);
        return messageState.handleMessage(msgCode, o);
    }

    public Range getModel() { return model;}

    /**
     * Constructor.
     *
     * @param model a Range model.
     */
    public RangeController(Range model, Context context) {
        // Assigned before RangeState is built, since its constructor reads the model through
        // getModel.
        this.model = model;
        messageState = new RangeState(this, context);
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

    /**
     * Each setter stores the value as given, without locking or checking it against the other
     * bounds. A save that is running may see a partly edited model.
     */
    public void changeLowValue(float newValueLow) {
        model.rangeLow = newValueLow;
    }

    public void changeHighValue(float newValueHigh) {
        model.rangeHigh = newValueHigh;
    }

    public void changeLowAfterValue(float newValueAfterLow) {
        model.lowAfterMeal = newValueAfterLow;
    }

    public void changeHighAfterValue(float newValueAfterHigh) {
        model.highAfterMeal = newValueAfterHigh;
    }

    public void changeLowBeforeValue(float newValueBeforeLow) {
        model.lowBeforeMeal = newValueBeforeLow;
    }

    public void changeHighBeforeValue(float newValueBefore) {
        model.highBeforeMeal = newValueBefore;
    }


}
