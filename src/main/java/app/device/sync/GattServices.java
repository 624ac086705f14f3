/*
 * Holds GATT service UUIDs parsed from configured strings when the class loads. A malformed string
 * makes UUID.fromString throw during class initialisation.
 */
package app.device.sync;

import com.fenvevik.devicesync.b.StringType;

import java.util.UUID;

public class GattServices {
  public static final UUID deviceInfoService = UUID.fromString(StringType.DEVICE_INFO.get());
  
  public static final UUID glucoseInfoService = UUID.fromString(StringType.GLUCOSE_INFO.get());
  
  public static final UUID serialService = UUID.fromString(StringType.SERIAL.get());
}
