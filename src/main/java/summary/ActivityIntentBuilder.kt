package summary

import android.app.Activity
import android.content.Intent

/**
 * Builds the intent that opens activity A from the given activity, and reads what A was opened
 * with back as S.
 */
abstract class ActivityIntentBuilder<A : Activity, S>(
    private val activity: Activity,
    target: Class<A>
) {
    protected val intent: Intent = Intent(activity, target)

    abstract fun build(): S

    /**
     * Opens the target. Unless it opens as a sub-activity, the current activity finishes.
     */
    fun start(startSubActivity: Boolean) {
        activity.startActivity(intent)
        if (!startSubActivity) {
            activity.finish()
        }
    }

    fun launch(startSubActivity: Boolean) = start(startSubActivity)
}
