package helpers

import androidx.work.WorkInfo
import com.fenvevik.reveal.activities.SyncBaseActivity
import workhandler.WorkInfoHandler

/**
 * Follows the meter connection step of a sync (the device-info work): it counts as running from
 * the time that work is queued until it has finished, failed or been cancelled.
 */
class ConnectionHelper(activity: SyncBaseActivity) : WorkInfoHandler(activity) {

    override val workTags: Array<String> = arrayOf("WORK_SYNC_GET_DEVICE_INFO_TAG")

    init {
        SyncStatusHelper.register(activity, this)
    }

    override fun processWorkInfos(vararg workInfosList: WorkInfo) {
        if (workInfosList.any { !it.state.isFinished }) {
            inProgress().set(true)
        } else {
            notifyComplete()
        }
    }
}
