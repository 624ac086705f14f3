package workhandler

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.fenvevik.reveal.activities.SyncBaseActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Watches the WorkManager work tagged with [workTags] while the activity lives and hands each
 * change to [processWorkInfos]. [inProgress] is set by the subclass while it waits for the user.
 */
abstract class WorkInfoHandler(private val activity: SyncBaseActivity) {

    abstract val workTags: Array<String>

    private val inProgress = AtomicBoolean(false)
    private var observing = false

    abstract fun processWorkInfos(vararg workInfosList: WorkInfo)

    fun inProgress(): AtomicBoolean = inProgress

    fun isRunning(): Boolean = inProgress.get()

    fun start() {
        if (observing) {
            return
        }
        observing = true
        val workManager = WorkManager.getInstance(activity)
        for (tag in workTags) {
            workManager.getWorkInfosByTagLiveData(tag).observe(activity) { infos ->
                processWorkInfos(*infos.toTypedArray())
            }
        }
    }

    fun notifyComplete() {
        inProgress.set(false)
    }
}
