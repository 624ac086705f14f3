/*
 * Broadcasts are dropped until setBondListener supplies a listener, and whenever the intent
 * carries no device; otherwise the action picks one callback. Which actions arrive depends on the
 * IntentFilter this receiver is registered with.
 */
package receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvevik.devicesync.listener.BondListener;

/**
 * Hands the Bluetooth bond, connection and discovery broadcasts of a device to its BondListener:
 * bonded, bonding failed (bond state back to none after bonding), connected, disconnected (as a
 * failure) and found.
 */
public class DeviceBondReceiver extends BroadcastReceiver {
    /**
     * Null until setBondListener is called; replacing it sends the next broadcast to the new
     * listener.
     */
    private BondListener bondListener;

    public void setBondListener(BondListener bondListener) {
        this.bondListener = bondListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Both checks come before the action is read, so even a bond change without a device extra
        // is ignored rather than reported.
        if (bondListener == null || device == null) {
            return;
        }
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            // ERROR as the default means a missing extra matches none of the states tested below,
            // so nothing is reported.
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
            if (state == BluetoothDevice.BOND_BONDED) {
                bondListener.onDeviceBond(device);
            } else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
                bondListener.onFailure();
            }
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            bondListener.onDeviceConnected(device);
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            // A disconnect uses the same callback as a failed bond, so the listener cannot tell
            // the two apart.
            bondListener.onFailure();
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            bondListener.onDeviceFound(device);
        }
    }
}
