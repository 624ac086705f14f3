/*
 * Narrows BLE scan results to meters whose advertised name matches a known device-type name
 * filter, and reports each new match once. The constructor gathers the filters of every device
 * type. onScanResult handles each address only on its first result: it splits the name on spaces,
 * and if any piece is a filter and the license check passes, it records the device and calls the
 * listener. scannedDevices and matchedNames keep a device from being reported twice, whether by
 * address or by full name.
 */
package app.device.sync;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ble.mapping.DeviceTypeMapper;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.licensecheck.NativeLicenseChecker;
import com.fenvevik.devicesync.model.ScannedBluetoothDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DeviceScanCallback extends ScanCallback {
    public interface ScanListener {
        void onDeviceFound(@NonNull ScannedBluetoothDevice device);
    }

    private ScanListener listener;
    private final Context context;
    /**
     * Union of the name filters of all device types; duplicate names collapse in the set.
     */
    private final Set<String> nameFilters;

    /**
     * Every address processed so far, matched or not. A device whose first result had an empty
     * name is never examined again.
     */
    private final Set<String> seenAddresses = new HashSet<>();
    private final List<ScannedBluetoothDevice> scannedDevices = new ArrayList<>();
    private final Set<String> matchedNames = new HashSet<>();

    public DeviceScanCallback(Context context) {
        this.context = context;
        nameFilters = new HashSet<>();
        OneTouchDeviceType[] deviceTypes = OneTouchDeviceType.values();
        for (OneTouchDeviceType deviceType : deviceTypes)
            nameFilters.addAll(DeviceTypeMapper.forDeviceType(deviceType).getNameFilter());
        LoggingService.getInstance().log(context, StringType.SCANNING_FOR_DEVICES.get());
    }

    /**
     * True if the address is already in scannedDevices or the full name has matched before, so a
     * second device advertising the same full name is not reported.
     */
    private boolean isKnownDevice(@NonNull String address, @NonNull String name) {
        for (ScannedBluetoothDevice device : scannedDevices)
            if (address.equals(device.getBluetoothDevice().getAddress()))
                return true;
        return matchedNames.contains(name);
    }

    public void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        BluetoothDevice device = result.getDevice();
        final String address = device.getAddress();
        if (seenAddresses.contains(address)) return;
        seenAddresses.add(address);
        String deviceName = device.getName();
        // A result with a null or empty name is dropped after its address has been marked seen.
        if (TextUtils.isEmpty(deviceName)) return;
        String[] names = deviceName.split(" ");
        for (String name : names) {
            if (NativeLicenseChecker.isLicensed(context) && nameFilters.contains(name)) {
                // Stops a second report when more than one piece of the same name matches, because
                // the first match puts the full name in matchedNames.
                if (!isKnownDevice(device.getAddress(), deviceName)) {
                    matchedNames.add(deviceName);
                    ScannedBluetoothDevice scannedDevice = new ScannedBluetoothDevice(result.getScanRecord().getBytes(), device);
                    scannedDevices.add(scannedDevice);
                    // Devices found before a listener is set are stored but are not reported
                    // later.
                    if (listener != null) listener.onDeviceFound(scannedDevice);
                }
            }
        }
    }
}
