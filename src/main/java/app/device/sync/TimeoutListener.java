/*
 * Turns a TimeoutTimer expiry into a failure of the BleConnectionManager it was built for: it
 * cancels adapter discovery, then reports OPERATION_TIMED_OUT if servicesDiscovered is set and
 * FAILED_TO_CONNECT otherwise.
 */
package app.device.sync;

import com.fenvevik.devicesync.enumeration.OneTouchError;

class TimeoutListener implements TimeoutTimer.TimeoutCallback {
    final BleConnectionManager manager;

    TimeoutListener(BleConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTimeout() {
        BleConnectionManager.getAdapter(manager).cancelDiscovery();
        BleConnectionManager current = manager;
        OneTouchError error;
        StringBuilder builder;
        String message;
        
        // servicesDiscovered is set on the first successful connection state change, so a timeout
        // after that point counts as a timed-out operation.
        if (BleConnectionManager.isServicesDiscovered(current)) {
            error = OneTouchError.OPERATION_TIMED_OUT;
            builder = new StringBuilder();
            builder.append(BleConnectionManager.class.getSimpleName());
            message = " timeout occurred while discovering service.";
        } else {
            error = OneTouchError.FAILED_TO_CONNECT;
            builder = new StringBuilder();
            builder.append(BleConnectionManager.class.getSimpleName());
            message = " timeout occurred while connecting to gatt.";
        }
        
        // failWith goes through notifyFailure, which cancels the timer and applies the license
        // check to this error.
        BleConnectionManager.failWith(current, 
                error.setReason(builder.append(message).toString()));
    }
}
