/*
 * Reports whether the device and the app are ready for Bluetooth, location and notification
 * features, and opens the system screen for exact alarms. Each check is a stateless call on the
 * given Context. The permission checks return true outright on Android versions where the
 * permission is not requested at runtime, so callers need no version tests of their own.
 */
package com.fenvevik.reveal.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

object DeviceStateUtils {
    @JvmStatic
    fun hasBluetoothConnectPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasBluetoothScanPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun isBluetoothEnabled(context: Context): Boolean {
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        // A null adapter means the device has no Bluetooth hardware, and that case is reported the
        // same as Bluetooth being switched off.
        return (bluetoothAdapter != null && bluetoothAdapter.isEnabled)
    }

    @JvmStatic
    fun isLocationEnabled(mContext: Context): Boolean {
        val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return (locationManager != null) && LocationManagerCompat.isLocationEnabled(locationManager)
    }

    @JvmStatic
    fun hasBluetoothPermissions(context: Context): Boolean {
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from Android 12 (S);
        // below it this returns true, and from it both must be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                (hasBluetoothConnectPermission(context) && hasBluetoothScanPermission(context))
    }

    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
        // POST_NOTIFICATIONS is checked only from Android 13 (TIRAMISU); older versions report
        // true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun openExactAlarmSettings(context: Context) {
        // Below S nothing happens, because the exact alarm settings action does not exist on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            // NEW_TASK lets the activity start from a Context that is not an Activity, such as the
            // application context, and the package Uri opens the page for this app.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }
}
