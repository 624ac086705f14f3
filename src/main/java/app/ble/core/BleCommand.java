/*
 * Holds one BLE command's GATT targets and parsed reply. The service, characteristic and
 * descriptor UUIDs start from GattServices and GattUuids defaults, and subclasses can reassign
 * them. parse wraps the raw bytes in a Packet and that packet's payload bytes in a Payload. Each
 * subclass names its type through getCommandType, which toString also prints.
 */
package app.ble.core;

import protocol.Payload;

import protocol.Packet;

import app.device.sync.GattUuids;
import app.device.sync.GattServices;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;

import java.util.UUID;

public abstract class BleCommand {

    protected UUID serviceUuid = GattServices.serialService;
    protected UUID characteristicUuid = GattUuids.bridgeRx;
    protected UUID descriptorUuid = GattUuids.bridgeTx;
    protected OneTouchDeviceType deviceType;
    private Packet packet;
    private Payload payload;
    private boolean fromCache;

    public Packet getPacket() {
        return packet;
    }

    public void setDeviceType(OneTouchDeviceType type) {
        this.deviceType = type;
    }

    /**
     * getPacket and getPayload stay null until this runs, and each call replaces both along with
     * the cache flag.
     */
    public void parse(byte[] bleData, boolean fromCache){
        this.fromCache = fromCache;
        this.packet = new Packet(bleData);
        this.payload = new Payload(packet.getPayloadBytes());
    }

    public Payload getPayload() {
        return payload;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public abstract BleCommandType getCommandType();

    public boolean isFromCache() {
        return fromCache;
    }

    @Override
    public String toString() {
        return getCommandType().toString();
    }
}
