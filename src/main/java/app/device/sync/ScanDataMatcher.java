/*
 * Decides whether a device's advertising data fits a device type. It parses the raw scan record
 * into flags, appearance, manufacturer fields and advertised service UUIDs. matchesServices parses
 * a fresh ScanRecord on each call and accepts the data when any one of the type's services is
 * present.
 */
package app.device.sync;

import com.fenvevik.devicesync.b.StringType;
import com.fenvevik.devicesync.model.BleDeviceType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ScanDataMatcher {
  private static class ScanRecord {
    private byte[] appearance = new byte[0];
    
    private byte[] flags = new byte[0];
    
    private byte[] manufacturerData = new byte[0];
    
    private byte[] manufacturerId = new byte[0];
    
    private List<UUID> serviceUuids = Collections.emptyList();
    
    public List<UUID> getServiceUuids() {
      return this.serviceUuids;
    }
    
    // Walks the advertising data structures: length byte, type byte, payload.
    public void parse(byte[] scanData) {
      ArrayList<UUID> arrayList = new ArrayList<>();
      int offset = 0;
      // The length byte also counts the type byte, so the next structure starts at offset + length
      // + 1. For example, flags 02 01 06 at offset 0 leave the next structure at 3. A zero length
      // byte ends parsing.
      while (offset < scanData.length - 2 && scanData[offset] != 0) {
        int length = scanData[offset] & 0xFF;
        // Parsing stops when the structure's last byte, at offset + length, would fall past the
        // end of the array.
        if (offset + length >= scanData.length)
          break; 
        int position = offset + 2;
        switch (scanData[offset + 1] & 0xFF) {
          case 255:
            if (length < 3) {
              offset = position + length - 1;
              break;
            } 
            // Type 0xFF: the two id bytes are stored swapped, and the remaining length - 3 bytes
            // become the data. Either way the offset ends at offset + length + 1.
            this.manufacturerId = new byte[] { scanData[offset + 3], scanData[position] };
            offset += 4;
            if (length > 3) {
              int dataLength = length - 3;
              this.manufacturerData = new byte[dataLength];
              System.arraycopy(scanData, offset, this.manufacturerData, 0, dataLength);
              offset += dataLength;
            } 
            break;
          case 25:
            // stored in reverse byte order
            this.appearance = new byte[length - 1];
            // For example, data bytes 40 03 with length 3 become {03, 40}.
            while (length > 1) {
              this.appearance[length - 2] = scanData[position];
              length--;
              position++;
            } 
            offset = position;
            break;
          case 1:
            if (length > 1) {
              this.flags = new byte[length - 1];
              System.arraycopy(scanData, position, this.flags, 0, length - 1);
              offset = position + length - 1;
              break;
            } 
            offset = position;
            break;
          case 2:
          case 3:
            while (length > 2) {
              // Each 16-bit UUID is two little-endian bytes. The loop runs while length > 2
              // because length still counts the type byte, so length 5 yields two UUIDs.
              int shortUuid = (scanData[position] & 0xFF) + ((scanData[position + 1] & 0xFF) << 8);
              position += 2;
              length -= 2;
              arrayList.add(UUID.fromString(String.format(StringType.SERVICE_UUID.get(), new Object[] { Integer.valueOf(shortUuid) })));
            } 
            offset = position;
            break;
          case 6:
          case 7:
            for (; length >= 16; length -= 16) {
              try {
                // The first eight little-endian bytes form the low half of the UUID. A UUID cut
                // off by the end of the array is logged and skipped.
                ByteBuffer byteBuffer = ByteBuffer.wrap(scanData, position, 16).order(ByteOrder.LITTLE_ENDIAN);
                long leastSignificant = byteBuffer.getLong();
                long mostSignificant = byteBuffer.getLong();
                arrayList.add(new UUID(mostSignificant, leastSignificant));
              } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                indexOutOfBoundsException.printStackTrace();
              } 
              position += 16;
            } 
            offset = position;
            break;
          default:
            offset = position + length - 1;
            break;
        } 
      } 
      // The empty default stays when no UUID is found, so getServiceUuids never returns null.
      if (!arrayList.isEmpty())
        this.serviceUuids = arrayList; 
    }
  }
  
  public static boolean matchesServices(byte[] scanData, BleDeviceType deviceType) {
    ScanRecord scanRecord = new ScanRecord();
    scanRecord.parse(scanData);
    List<UUID> services = deviceType.getServices();
    // A device type with no service list accepts any scan data.
    if (services == null)
      return true; 
    for (UUID uuid : services) {
      boolean matches;
      // This is a reference comparison, so the flags test applies only when the list holds this
      // exact instance. The test passes if either of the two low bits of the first flags byte is
      // set.
      if (uuid == GattServices.serialService) {
        // the serial service is recognised by the advertised flags
        matches = scanRecord.flags.length > 0 && (scanRecord.flags[0] & 3) > 0;
      } else {
        matches = scanRecord.getServiceUuids() != null && scanRecord.getServiceUuids().contains(uuid);
      } 
      if (matches)
        return true; 
    } 
    return false;
  }
}
