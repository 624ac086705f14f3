package meter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the glucose meter device, which can't be had here. It acts at Android's Bluetooth
 * level only, as the meter does towards the phone: the remote device at its address, its answer
 * to a pairing request (bonded, or bonding failed) and its link coming up, each
 * told through the system broadcasts the library listens to. It holds no readings: the meter
 * session itself (GATT) needs the library's native string table, which this JVM can't load.
 */
public final class MeterStandIn {
    private final Context context;
    private final String address;

    public MeterStandIn(Context context, String address) {
        this.context = context.getApplicationContext();
        this.address = address;
    }

    public BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    /** The meter accepts the phone's pairing request. */
    public void acceptPairing() {
        bondStateChanged(BluetoothDevice.BOND_BONDED);
    }

    /** The meter refuses the pairing request (or the user cancels it on the meter). */
    public void refusePairing() {
        bondStateChanged(BluetoothDevice.BOND_NONE);
    }

    /** The meter's link to the phone comes up, as when a reading was just taken. */
    public void connect() {
        send(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED));
    }

    private void bondStateChanged(int state) {
        send(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device()));
    }
}
