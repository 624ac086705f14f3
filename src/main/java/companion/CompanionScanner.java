/*
 * Sends one association request whose Bluetooth LE filter sets no criteria, and passes the two
 * results of associate to the listener unchanged.
 */
package companion;

import android.companion.AssociationRequest;
import android.companion.BluetoothLeDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.IntentSender;

import com.fenvevik.devicesync.communication.cdm.DeviceFoundListener;

/**
 * Asks the companion device manager to look for Bluetooth LE meters; the listener gets the
 * chooser to launch, or the failure.
 */
public final class CompanionScanner {
    /**
     * Private, so the class is used only through scan.
     */
    private CompanionScanner() {
    }

    public static void scan(CompanionDeviceManager cdm, boolean singleDevice, DeviceFoundListener listener) {
        AssociationRequest request = new AssociationRequest.Builder()
                .addDeviceFilter(new BluetoothLeDeviceFilter.Builder().build())
                .setSingleDevice(singleDevice)
                .build();
        cdm.associate(request, new CompanionDeviceManager.Callback() {
            @Override
            public void onDeviceFound(IntentSender chooserLauncher) {
                // The caller must launch this IntentSender to show the chooser; nothing here
                // starts it.
                listener.onDeviceFound(chooserLauncher);
            }

            @Override
            public void onFailure(CharSequence error) {
                listener.onError(error);
            }
        }, null);
    }
}
