package com.fenvevik.devicesync.communication.cdm;

import android.content.IntentSender;

/**
 * Result of a companion-device scan: the chooser to launch, or the reason there is none.
 */
public interface DeviceFoundListener {
    void onDeviceFound(IntentSender intentSender);

    void onError(CharSequence error);
}
