package com.fenvevik.devicesync.listener;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.List;

/**
 * Told by the device manager of its state, of scans and of paired meters that connect.
 */
public interface OneTouchDeviceManagerListener {
    void onStateChanged(OneTouchDeviceManagerState state);

    void onScanComplete(List<OneTouchDevice> devices, OneTouchError error);

    void onDeviceFound(OneTouchDevice device);

    void onDeviceConnected(OneTouchDevice device);
}
