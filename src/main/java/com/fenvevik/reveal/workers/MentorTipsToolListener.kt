/*
 * Decides whether the meter's mentor tips tool needs rewriting. It maps the user's sync mode to 1
 * or 0 and compares that with the value the meter reported. It then hands the continuation either
 * a parameter to write, or null when no write is needed or the read failed.
 */
package com.fenvevik.reveal.workers

import app.content.SyncMode
import app.model.UserSettings
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.enumeration.OneTouchUserParam
import com.fenvevik.devicesync.model.CompletionListener
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.devicesync.model.OneTouchToolStatus
import com.fenvevik.reveal.utils.AppUtils
import kotlinx.coroutines.CancellableContinuation

class MentorTipsToolListener(private val userSettings: UserSettings,
                             private val cont: CancellableContinuation<OneTouchUserParam?>) : CompletionListener<OneTouchToolStatus>() {
    override fun onSuccess(oneTouchDevice: OneTouchDevice, status: OneTouchToolStatus?) {
        // Only METER_ON and BOTH_ON turn tips on for the meter; every other mode gives 0.
        val value = if(userSettings.mentorTipsOn == SyncMode.METER_ON || userSettings.mentorTipsOn == SyncMode.BOTH_ON) { 1 } else { 0 }
        // A null status gives a null reading, which never equals the Int value, so a write is
        // still requested.
        val updateToolValue = when (status?.getToolStatusValue(OneTouchUserParam.MENTOR_TIPS_TOOL)) {
            value -> null
            else -> OneTouchUserParam.MENTOR_TIPS_TOOL.withValue(value)
        }

        AppUtils.emitValue(cont, updateToolValue)
    }

    override fun onFailure(oneTouchError: OneTouchError) {
        AppUtils.emitValue(cont, null)
    }
}
