package helpers

import android.app.Activity
import workhandler.WorkInfoHandler
import java.util.WeakHashMap

/**
 * The sync helpers of each screen, so that the screen can clear their running state when it stops.
 */
object SyncStatusHelper {

    private val handlers = WeakHashMap<Activity, MutableList<WorkInfoHandler>>()

    @JvmStatic
    fun register(activity: Activity, handler: WorkInfoHandler) {
        handlers.getOrPut(activity) { mutableListOf() }.add(handler)
    }

    /**
     * Marks every helper of the screen as no longer running.
     */
    @JvmStatic
    fun reset(activity: Activity) {
        handlers[activity]?.forEach { it.notifyComplete() }
    }
}
