/*
 * Connects to scanned Bluetooth devices one at a time to read their identifying characteristics
 * and collect the ones it recognises. Queued devices sit on a stack, so the most recently queued
 * device is tried first. connectNextDevice starts a device only when none is marked discovering;
 * it then queues four characteristic UUIDs in the shared pendingUuids list and opens GATT on the
 * main thread. ScanGattCallback works through that list using the static accessors, reports each
 * device it builds, and calls finishDevice, which removes the device and starts the next one.
 */
package app.device.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.ScannedBluetoothDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

public final class DeviceScanner {
  private final Context context;
  
  private final DeviceFoundListener listener;
  
  private final List<OneTouchDevice> discoveredDevices = new ArrayList<>();
  
  /**
   * Holds the devices waiting to be read plus the one in progress. A device stays here, flagged as
   * discovering, until finishDevice removes it.
   */
  private final Stack<ScannedBluetoothDevice> pendingDevices = new Stack<>();
  
  /**
   * Lists the characteristic UUIDs still to be read. The callback removes the head after each
   * successful read.
   */
  private LinkedList<UUID> pendingUuids = new LinkedList<>();
  
  public DeviceScanner(Context context, @NonNull DeviceFoundListener listener) {
    this.context = context;
    this.listener = listener;
    // The stack is still empty at this point, so this call starts nothing.
    connectNextDevice();
  }
  
  static Context contextOf(DeviceScanner scanner) {
    return scanner.context;
  }
  
  static DeviceFoundListener listenerOf(DeviceScanner scanner) {
    return scanner.listener;
  }
  
  static List<OneTouchDevice> discoveredOf(DeviceScanner scanner) {
    return scanner.discoveredDevices;
  }
  
  static LinkedList<UUID> pendingUuidsOf(DeviceScanner scanner) {
    return scanner.pendingUuids;
  }
  
  static void advanceQueue(DeviceScanner scanner) {
    scanner.connectNextDevice();
  }
  
  static UUID getNextPendingUuid(DeviceScanner scanner) {
    return scanner.peekPendingUuid();
  }
  
  static void finishDevice(DeviceScanner scanner, ScannedBluetoothDevice device) {
    scanner.removeDevice(device);
  }
  
  private void connectGatt(ScannedBluetoothDevice scannedBluetoothDevice) {
    BluetoothDevice bluetoothDevice = scannedBluetoothDevice.getBluetoothDevice();
    // autoConnect is false, so this is a direct connection attempt. The returned GATT is stored on
    // the device so that stopScan can close it later.
    scannedBluetoothDevice.setBluetoothGatt(bluetoothDevice.connectGatt(this.context, false, new ScanGattCallback(this, scannedBluetoothDevice, bluetoothDevice)));
  }
  
  private void connectNextDevice() {
    if (!this.pendingDevices.isEmpty() && !isAnyDiscovering()) {
      ScannedBluetoothDevice scannedBluetoothDevice = this.pendingDevices.peek();
      scannedBluetoothDevice.setDiscovering(true);
      // The UUIDs are queued in the order the callback reads them: serial, model, manufacturer,
      // then software revision.
      queueCharacteristicUuids();
      (new Handler(this.context.getMainLooper())).post(() -> connectGatt(scannedBluetoothDevice));
    } 
  }
  
  private boolean isAnyDiscovering() {
    Iterator<ScannedBluetoothDevice> iterator = this.pendingDevices.iterator();
    while (iterator.hasNext()) {
      if (iterator.next().isDiscovering())
        return true; 
    } 
    return false;
  }
  
  private UUID peekPendingUuid() {
    return this.pendingUuids.peek();
  }
  
  private void queueCharacteristicUuids() {
    this.pendingUuids.add(GattUuids.serialNumber);
    this.pendingUuids.add(GattUuids.modelNumber);
    this.pendingUuids.add(GattUuids.manufacturerName);
    this.pendingUuids.add(GattUuids.softwareRevision);
  }
  
  private void removeDevice(ScannedBluetoothDevice scannedBluetoothDevice) {
    this.pendingDevices.remove(scannedBluetoothDevice);
    // Once the finished device is off the stack, isAnyDiscovering no longer sees it, so the next
    // queued device can start.
    connectNextDevice();
  }
  
  public List<OneTouchDevice> getDiscoveredDevices() {
    return this.discoveredDevices;
  }
  
  public void queueDevice(ScannedBluetoothDevice scannedBluetoothDevice) {
    this.pendingDevices.push(scannedBluetoothDevice);
    connectNextDevice();
  }
  
  public interface DeviceFoundListener {
    void onDeviceFound(@NonNull OneTouchDevice device);
  }
  
  public synchronized void stopScan() {
    if (!this.pendingDevices.isEmpty()) {
      Iterator<ScannedBluetoothDevice> iterator1 = this.pendingDevices.iterator();
      while (iterator1.hasNext()) {
        ScannedBluetoothDevice scannedBluetoothDevice = iterator1.next();
        BluetoothGatt bluetoothGatt = scannedBluetoothDevice.getBluetoothGatt();
        if (scannedBluetoothDevice.isDiscovering() && bluetoothGatt != null)
          try {
            // Exceptions from close are swallowed so that the loop still reaches every device
            // before the stack is cleared.
            bluetoothGatt.close();
          } catch (Exception exception) {} 
      } 
      this.pendingDevices.clear();
    } 
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering())
      bluetoothAdapter.cancelDiscovery(); 
    LoggingService.getInstance().log(this.context, StringType.STOPPED_SCANNING_FOR_DEVICES.get());
  }
}
