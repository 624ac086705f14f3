/*
 * Holds one received push message and hands it to the Marketing Cloud push message manager when
 * the SDK reports its push module ready.
 */
package com.fenvevik.reveal.firebase

import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

internal class RemoteMessageForwarder(
        private val message: RemoteMessage
) : PushModuleReadyListener {
    override fun ready(pushModule: PushModuleInterface) {
        pushModule.pushMessageManager.handleMessage(message)
    }
}
