package com.fenvevik.reveal.controller;

/**
 *
 *   Interface describing method signature for controller states.
 *
 */
public interface ControllerState {

    /**
     * Returns true only when the state recognises the code; for most codes the work is queued on a
     * worker thread, not done yet.
     */
    public boolean handleMessage(int msgCode);

    public boolean handleMessage(int msgCode, Object o);

    public void dispose();

}
