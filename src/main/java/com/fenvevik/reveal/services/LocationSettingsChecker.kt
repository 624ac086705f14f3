/*
 * Asks the Play services settings client whether the device settings satisfy a low-power location
 * request that also needs BLE, and reports the outcome asynchronously. When the task completes,
 * success is only logged. A RESOLUTION_REQUIRED failure is passed to the caller's callback,
 * SETTINGS_CHANGE_UNAVAILABLE is logged, and other status codes are ignored.
 */
package com.fenvevik.reveal.services

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.google.android.gms.location.LocationServices
import logging.Logger

/*Helper class to check for location status*/
object LocationSettingsChecker {
    fun checkLocationSettings2(activity: Activity, onTaskFailure: (exception: ApiException) -> Unit) {

        // Sets the interval to 10 × 1000 = 10000 ms (10 s) with updates no more often than every 5
        // s; low-power priority keeps the requirement modest.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_LOW_POWER, 10 * 1000L)
            .setWaitForAccurateLocation(false)
            .setIntervalMillis(10 * 1000L)
            .setMinUpdateIntervalMillis(5 * 1000L).build()

        // Also requiring BLE means the check can fail when Bluetooth scanning is off, even if
        // location itself is on.
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setNeedBle(true)
        var response =
            LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())

        // The listener fires on both success and failure, and the outcome is read from the task
        // afterwards.
        response.addOnCompleteListener { handleLocationResult(response, onTaskFailure, it) }
    }

    private fun handleLocationResult(
        response: Task<*>,
        onTaskFailure: (ApiException) -> Unit,
        it: Task<*>
    ) {
        try {
            // Rethrows the task's ApiException so that its status code can be inspected below.
            response.getResult(ApiException::class.java)
            Logger.info("All location settings are satisfied.")
        } catch (exception: ApiException) {
            when (exception.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                    Logger.info("Location settings are not satisfied. Show a dialog")
                    // The exception is handed over so the caller can start the resolution, for
                    // example a settings dialog.
                    onTaskFailure.invoke(exception)

                } catch (e: IntentSender.SendIntentException) {
                    Logger.info("PendingIntent unable to execute request.")
                    Logger.info("exception ${e.message}")
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Logger.info("Location settings are inadequate, and cannot be fixed here")
            }
        }
    }
}
