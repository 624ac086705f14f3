package com.fenvevik.reveal.firebase

import com.google.android.gms.tasks.Task
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

/**
 * Sets the push token from task.result on the Marketing Cloud push manager once the push module is
 * ready.
 */
internal class TokenForwarder(
        private val task: Task<String>
) : PushModuleReadyListener {
    override fun ready(pushModule: PushModuleInterface) {
        pushModule.pushMessageManager.setPushToken(task.result)
    }
}
