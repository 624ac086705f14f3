/*
 * Holds characteristic and descriptor UUIDs, each parsed from a configured string when the class
 * loads, so a malformed string makes class initialisation fail.
 */
package app.device.sync;

import com.fenvevik.devicesync.b.StringType;

import java.util.UUID;

public class GattUuids {
  public static final UUID bridgeRx = UUID.fromString(StringType.BRIDGE_RX.get());
  
  public static final UUID bridgeTx = UUID.fromString(StringType.BRIDGE_TX.get());
  
  public static final UUID clientCharacteristicConfig = UUID.fromString(StringType.CLIENT_CHARACTERISTIC_CONFIGURATION.get());
  
  public static final UUID glucoseMeasurement = UUID.fromString(StringType.GLUCOSE_MEASUREMENT.get());
  
  public static final UUID manufacturerName = UUID.fromString(StringType.MANUFACTURER_NAME.get());
  
  public static final UUID modelNumber = UUID.fromString(StringType.MODEL_NUMBER.get());
  
  public static final UUID recordAccessControlPoint = UUID.fromString(StringType.RECORD_ACCESS_CONTROL_POINT.get());
  
  /**
   * serialNumber heads the scanner's read queue, and the first character of its value selects the
   * device type.
   */
  public static final UUID serialNumber = UUID.fromString(StringType.SERIAL_NUMBER.get());
  
  public static final UUID softwareRevision = UUID.fromString(StringType.SOFTWARE_REVISION.get());
  
  /**
   * softwareRevisionV2 is read only when the device information service offers it. Its value then
   * replaces the softwareRevision string as the firmware version.
   */
  public static final UUID softwareRevisionV2 = UUID.fromString(StringType.SOFTWARE_REVISION_V2.get());
}
