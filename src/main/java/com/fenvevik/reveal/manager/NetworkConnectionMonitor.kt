/*
 * Registers a system network callback that makes the supplied PubNub service reconnect each time a
 * matching network becomes available.
 */
package com.fenvevik.reveal.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import logging.Logger
import chat.pubnub.PubNubService

class NetworkConnectionMonitor(private val context: Context?,
                               private val pubNubService: PubNubService) {

    fun registerConnectivityCallback() {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
        try {
            // The request gets no criteria added here, so the builder's defaults decide which
            // networks trigger onAvailable.
            cm.registerNetworkCallback(request.build(), object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    getPubNubService().reconnect()
                }
            })
        } catch (se: SecurityException) {
            // Registration can throw SecurityException without the network-state permission; it is
            // only logged, and no callback is left registered.
            Logger.e(se, se.localizedMessage)
        }
    }

    fun getPubNubService(): PubNubService {
        return pubNubService
    }
}
