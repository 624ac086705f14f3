package com.fenvevik.reveal.controller;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the legacy controllers: each hands its message codes to its current ControllerState and
 * tells its outbox handlers when a state finishes work.
 */
public abstract class Controller {

    protected ControllerState messageState;

    private final List<Handler> outboxHandlers = new ArrayList<Handler>();

    public abstract boolean handleMessage(int msgCode);

    public abstract boolean handleMessage(int msgCode, Object o);

    public void dispose() {
        messageState.dispose();
    }

    public final void notifyOutboxHandlers(int what, int arg1, int arg2, Object obj) {
        for (Handler handler : outboxHandlers) {
            Message.obtain(handler, what, arg1, arg2, obj).sendToTarget();
        }
    }
}
