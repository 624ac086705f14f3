package workhandler

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.fenvevik.reveal.activities.SummaryActivity

/**
 * Tells the summary screen about the meter sync work (MeterSyncManager's unique work
 * "WORK_SYNC_KEY"): a step starts running, a step fails, or the readings were published. Only
 * changes seen after [register] are reported, so a finished sync is not reported again on return.
 */
class MeterSyncListener(private val activity: SummaryActivity) {

    interface OnSyncStartedListener {
        fun onMeterSyncStarted()
    }

    interface OnSyncFailedListener {
        fun onMeterSyncFailed()
    }

    interface OnDataChangedListener {
        fun onDataChanged()
    }

    private var workInfos: LiveData<List<WorkInfo>>? = null
    private var seen: MutableMap<java.util.UUID, WorkInfo.State>? = null

    private val observer = Observer<List<WorkInfo>> { infos -> onWorkChanged(infos) }

    fun register() {
        seen = null
        workInfos = WorkManager.getInstance(activity).getWorkInfosForUniqueWorkLiveData("WORK_SYNC_KEY")
        workInfos?.observe(activity, observer)
    }

    fun unregister() {
        workInfos?.removeObserver(observer)
        workInfos = null
    }

    private fun onWorkChanged(infos: List<WorkInfo>) {
        val previous = seen
        seen = infos.associateTo(HashMap()) { it.id to it.state }
        if (previous == null) {
            return
        }
        val changed = infos.filter { previous[it.id] != it.state }
        if (changed.any { it.state == WorkInfo.State.RUNNING }) {
            activity.onMeterSyncStarted()
        }
        // A failed validation step asks the user (TargetRangeSyncHandler, the unit dialog) instead.
        if (changed.any { it.state == WorkInfo.State.FAILED && !it.tags.contains("WORK_SYNC_VALIDATE_TARGET_RANGE_TAG")
                    && !it.tags.contains("WORK_SYNC_VALIDATE_UOM_TAG") }) {
            activity.onMeterSyncFailed()
        }
        if (changed.any { it.state == WorkInfo.State.SUCCEEDED && it.tags.contains("WORK_SYNC_PUBLISH_DATA_TAG") }) {
            activity.onDataChanged()
        }
    }
}
