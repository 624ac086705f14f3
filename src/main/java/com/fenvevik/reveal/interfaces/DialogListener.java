/*
 * Callback pair for a dialog's positive and negative button presses.
 */
package com.fenvevik.reveal.interfaces;

public interface DialogListener {

    void onPositivePressed();

    void onNegativePressed();
}
