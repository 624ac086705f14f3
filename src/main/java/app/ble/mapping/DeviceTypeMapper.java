package app.ble.mapping;

import app.device.sync.GattServices;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BleDeviceType;

import java.util.Collections;

/**
 * What a scan looks for, per meter type: a word of the advertised name (the brand name in the
 * library's string table) and the meter's serial service.
 */
public final class DeviceTypeMapper {
    private DeviceTypeMapper() {
    }

    public static BleDeviceType forDeviceType(OneTouchDeviceType deviceType) {
        return new BleDeviceType.Builder()
                .setOneTouchDeviceType(deviceType)
                .setNameFilter(Collections.singletonList(StringType.ONE_TOUCH.get()))
                .setServices(Collections.singletonList(GattServices.serialService))
                .build();
    }
}
