/*
 * Checks whether the event tag list read from a meter matches an expected list in length and
 * order, and reports the answer through the continuation. A missing settings object, a missing
 * list or a device failure all report false.
 */
package com.fenvevik.reveal.workers

import com.fenvevik.devicesync.enumeration.EventTag
import com.fenvevik.devicesync.enumeration.OneTouchError
import com.fenvevik.devicesync.model.CompletionListener
import com.fenvevik.devicesync.model.EventTagSettings
import com.fenvevik.devicesync.model.OneTouchDevice
import com.fenvevik.reveal.utils.AppUtils
import kotlinx.coroutines.CancellableContinuation

class EventTagSettingsListener(private val eventTags: List<EventTag>,
                               val cont: CancellableContinuation<Boolean>) :
    CompletionListener<EventTagSettings>() {
    override fun onSuccess(oneTouchDevice: OneTouchDevice, eventTagSettings: EventTagSettings?) {
        super.onSuccess(oneTouchDevice, eventTagSettings)
        val eventTagList = eventTagSettings?.eventTagList
        // Sizes must match before the indexed loop runs, so eventTags[index] never reads past its
        // end; for example, expected [A,B] against read [A,C] fails at index 1.
        var same = eventTagSettings != null && eventTagList != null && eventTags.size == eventTagList.size
        if(same) {
            eventTagSettings?.eventTagList?.forEachIndexed { index, eventTag ->
                if (eventTags[index] != eventTag) {
                    same = false
                }
            }
        }

        AppUtils.emitValue(cont, same)
    }

    override fun onFailure(oneTouchError: OneTouchError) {
        AppUtils.emitValue(cont, false)
    }
}
