package app.viewmodel.scope

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * SupervisorJob keeps one failing child from cancelling the scope or its siblings.
 */
fun createCloseableScope(): CloseableCoroutineScope =
    CloseableCoroutineScope(
        (
            // Falls back to an empty context when no main dispatcher can be obtained.
            try {
                // This throws when no main dispatcher is available, as on a plain JVM.
                Dispatchers.Main.immediate
            } catch (_: NotImplementedError) {
                EmptyCoroutineContext
            } catch (_: IllegalStateException) {
                EmptyCoroutineContext
            }
        ) + SupervisorJob()
    )
