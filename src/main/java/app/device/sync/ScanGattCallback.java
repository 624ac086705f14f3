/*
 * Drives one GATT session for DeviceScanner. After connecting, it discovers services and reads the
 * device information characteristics one at a time, in the order of the scanner's pendingUuids
 * list. Each successful read removes the head of that list and starts the next read. When the list
 * runs out, the collected strings and the advertising data become a device model, which is
 * reported, stored and followed by closing the connection. Read and discovery errors, and
 * connection errors once retries are spent, end in disconnectAndFinish, which releases the GATT so
 * the scanner can move on.
 */
package app.device.sync;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import app.ble.codec.ByteUtils;
import app.ble.mapping.DeviceTypeMapper;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.licensecheck.NativeLicenseChecker;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceBuilder;
import com.fenvevik.devicesync.model.ScannedBluetoothDevice;

class ScanGattCallback extends BluetoothGattCallback {
  final BluetoothDevice bluetoothDevice;
  
  final ScannedBluetoothDevice device;
  
  final DeviceScanner scanner;
  
  /**
   * The device information service, set in onServicesDiscovered and used for every later read.
   */
  private BluetoothGattService service;
  
  private String serialNumber;
  
  private String model;
  
  private String manufacturer;
  
  private String firmwareVersion;
  
  private String bleVersion;
  
  ScanGattCallback(DeviceScanner scanner, ScannedBluetoothDevice device, BluetoothDevice bluetoothDevice) {
    this.scanner = scanner;
    this.device = device;
    this.bluetoothDevice = bluetoothDevice;
  }
  
  private OneTouchDevice buildDevice(String serial, BluetoothDevice bluetoothDevice, byte[] scanData, String model) {
    // The first character of the serial selects the device type, so the serial must be non-empty.
    // An UNKNOWN type, or scan data lacking that type's services, gives null after a log entry.
    OneTouchDeviceType oneTouchDeviceType = OneTouchDeviceType.fromCharType(serial.charAt(0));
    if (OneTouchDeviceType.UNKNOWN != oneTouchDeviceType && ScanDataMatcher.matchesServices(scanData, DeviceTypeMapper.forDeviceType(oneTouchDeviceType)))
      return (new OneTouchDeviceBuilder())
        .setDeviceName(bluetoothDevice.getName())
        .setOneTouchDeviceType(oneTouchDeviceType)
        .setSerialNumber(serial)
        .setModel(model)
        .setIdentifier(bluetoothDevice.getAddress())
        .setManufacturer(this.manufacturer)
        .setBleVersion(this.bleVersion)
        .setFirmwareVersion(this.firmwareVersion)
        .setScanData(scanData)
        .build(); 
    LoggingService.getInstance().log(DeviceScanner.contextOf(this.scanner), StringType.ONE_TOUCH_DEVICE_UNKNOWN.get());
    return null;
  }
  
  private void disconnectAndFinish(BluetoothGatt gatt, boolean aborted) {
    if (gatt != null) {
      gatt.disconnect();
      gatt.close();
    } 
    // finishDevice already starts the next queued device and marks it as discovering. The
    // advanceQueue call that follows therefore finds a device in progress and does nothing.
    DeviceScanner.finishDevice(this.scanner, this.device);
    DeviceScanner.advanceQueue(this.scanner);
  }
  
  private void storeCharacteristic(BluetoothGattCharacteristic characteristic) {
    if (characteristic.getUuid().equals(GattUuids.serialNumber)) {
      this.serialNumber = characteristic.getStringValue(0);
      return;
    } 
    if (characteristic.getUuid().equals(GattUuids.modelNumber)) {
      this.model = characteristic.getStringValue(0);
      return;
    } 
    if (characteristic.getUuid().equals(GattUuids.manufacturerName)) {
      this.manufacturer = characteristic.getStringValue(0);
      return;
    } 
    if (characteristic.getUuid().equals(GattUuids.softwareRevision)) {
      this.firmwareVersion = characteristic.getStringValue(0);
      return;
    } 
    // softwareRevisionV2 is queued after softwareRevision, so when it arrives firmwareVersion
    // already holds the first revision string. That string moves to bleVersion, and the V2 string
    // becomes the firmware version.
    if (characteristic.getUuid().equals(GattUuids.softwareRevisionV2)) {
      this.bleVersion = this.firmwareVersion;
      this.firmwareVersion = characteristic.getStringValue(0);
    } 
  }
  
  @Override
  public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    if (status == 0) {
      LoggingService.getInstance().log(DeviceScanner.contextOf(this.scanner), String.format(StringType.VALUE_UPDATED.get(), new Object[] { ByteUtils.bytesToHex(characteristic.getValue()) }));
      storeCharacteristic(characteristic);
      // Only a successful read consumes the head of the shared queue, which keeps
      // getNextPendingUuid pointing at the next characteristic to read.
      DeviceScanner.pendingUuidsOf(this.scanner).remove();
      if (DeviceScanner.pendingUuidsOf(this.scanner).size() > 0) {
        try {
          // Any exception while starting the next read abandons this device.
          gatt.readCharacteristic(this.service.getCharacteristic(DeviceScanner.getNextPendingUuid(this.scanner)));
        } catch (Exception exception) {
          disconnectAndFinish(gatt, false);
        } 
      } else {
        // At this point all queued characteristics have been read. The scan record bytes come from
        // the earlier scan, not from this connection.
        OneTouchDevice oneTouchDevice = buildDevice(this.serialNumber, this.bluetoothDevice, this.device.getScanRecord(), this.model);
        if (oneTouchDevice != null) {
          LoggingService.getInstance().log(DeviceScanner.contextOf(this.scanner), String.format(StringType.DEVICE_FOUND.get(), new Object[] { oneTouchDevice.getName(), oneTouchDevice.getSerialNumber() }));
          DeviceScanner.listenerOf(this.scanner).onDeviceFound(oneTouchDevice);
          DeviceScanner.discoveredOf(this.scanner).add(oneTouchDevice);
        } 
        gatt.close();
        DeviceScanner.finishDevice(this.scanner, this.device);
        DeviceScanner.advanceQueue(this.scanner);
      } 
    } else {
      LoggingService.getInstance().log(DeviceScanner.contextOf(this.scanner), String.format(StringType.READ_CHARACTERISTIC_ERROR.get(), new Object[] { Integer.valueOf(status) }));
      disconnectAndFinish(gatt, false);
    } 
  }
  
  @Override
  public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
    // Status 0 is GATT_SUCCESS and state 2 is STATE_CONNECTED. Service discovery starts only when
    // the license check also passes, after a 300 ms pause on the callback thread.
    if (status == 0 && newState == 2 && NativeLicenseChecker.isLicensed(DeviceScanner.contextOf(this.scanner))) {
      try {
        Thread.sleep(300L);
      } catch (InterruptedException interruptedException) {}
      gatt.discoverServices();
      LoggingService.getInstance().log(DeviceScanner.contextOf(this.scanner), String.format(StringType.CONNECTED_TO.get(), new Object[] { gatt.getDevice().getName() }));
    } else if (status == 133 && this.device.getReAttemptIndex() < 3) {
      LoggingService.getInstance().log(DeviceScanner.contextOf(this.scanner), String.format(StringType.GATT_ERROR_RETRYING.get(), new Object[] { gatt.getDevice().getName() }));
      gatt.connect();
      this.device.incrementReAttemptIndex();
    } else if (newState != 0 || status != 0) {
      LoggingService.getInstance().log(DeviceScanner.contextOf(this.scanner), String.format(StringType.GATT_ERROR_ABORT.get(), new Object[] { gatt.getDevice().getName() }));
      disconnectAndFinish(gatt, true);
    } 
  }
  
  @Override
  public void onServicesDiscovered(BluetoothGatt gatt, int status) {
    if (status == 0) {
      try {
        LoggingService.getInstance().log(DeviceScanner.contextOf(this.scanner), String.format(StringType.DISCOVERED_SERVICES.get(), new Object[] { Integer.valueOf(gatt.getServices().size()) }));
        this.service = gatt.getService(GattServices.deviceInfoService);
        if (this.service != null)
          try {
            for (BluetoothGattCharacteristic characteristic : this.service.getCharacteristics()) {
              // When the service offers the optional V2 revision, it is appended to the end of the
              // queue so that it is read last.
              if (characteristic.getUuid().equals(GattUuids.softwareRevisionV2)) {
                DeviceScanner.pendingUuidsOf(this.scanner).add(GattUuids.softwareRevisionV2);
                break;
              } 
            } 
            // The first read uses the head of the shared queue; onCharacteristicRead then chains
            // the remaining reads.
            gatt.readCharacteristic(this.service.getCharacteristic(DeviceScanner.getNextPendingUuid(this.scanner)));
          } catch (Exception exception) {
            LoggingService.getInstance().log(DeviceScanner.contextOf(this.scanner), String.format(StringType.DISCOVERED_SERVICES_ERROR.get(), new Object[] { exception.getLocalizedMessage() }));
            disconnectAndFinish(gatt, false);
          }  
      } catch (Exception exception) {
        LoggingService instance = LoggingService.getInstance();
        Context context = DeviceScanner.contextOf(this.scanner);
        String str = StringType.DISCOVERED_SERVICES_ERROR.get();
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = exception.getLocalizedMessage();
        instance.log(context, String.format(str, arrayOfObject));
        disconnectAndFinish(gatt, false);
      } 
    } else {
      // On a discovery failure the status code is logged and the device is given up.
      LoggingService.getInstance().log(DeviceScanner.contextOf(this.scanner), String.format(StringType.DISCOVERED_SERVICES_ERROR.get(), new Object[] { Integer.valueOf(status) }));
      disconnectAndFinish(gatt, false);
    } 
  }
}
