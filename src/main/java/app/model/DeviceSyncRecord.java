/*
 * Immutable record of one device sync: type, name, id, sync time and serial number, all fixed at
 * construction.
 */
package app.model;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.utils.DeviceResources;

public final class DeviceSyncRecord {
    private final OneTouchDeviceType deviceType;
    private final String deviceName;
    private final String deviceId;
    private final long syncTime;
    private final String serialNumber;

    public DeviceSyncRecord(OneTouchDeviceType deviceType, String deviceName, String deviceId, long syncTime, String serialNumber) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.syncTime = syncTime;
        this.serialNumber = serialNumber;
    }

    public OneTouchDeviceType getDeviceType() { return this.deviceType; }

    /**
     * Computed on each call from the device type and serial number through DeviceResources. It
     * does not use deviceName, and it is the only reader of serialNumber.
     */
    public String getDisplayName() {
        return DeviceResources.getDeviceName(this.deviceType, this.serialNumber);
    }

    public String getDeviceName() { return this.deviceName; }

    public long getSyncTime() {
        return this.syncTime;
    }

    public String getDeviceId() {
        return this.deviceId;
    }
}
