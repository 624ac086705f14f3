/*
 * Drains a reference queue, cleaning each CleanupReference it yields until the shared set of
 * registered references is empty.
 */
package app.tasks;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * The task that cleans up the references that were queued in {@link ReferenceQueue}.
 *
 *
 */
public final class ReferenceCleanupTask implements Runnable {
    public final ReferenceQueue referenceQueue;
    public final Set references;

    public ReferenceCleanupTask(ReferenceQueue referenceQueue, Set references) {
          this.referenceQueue = referenceQueue;
          this.references = references;
    }

    @Override
    public final void run() {
          ReferenceQueue referenceQueue = this.referenceQueue;
          Set references = this.references;
          // The set is checked before each blocking remove, and clean deletes its reference from
          // the set, so the loop ends after the last registered one is cleaned; an interrupt is
          // ignored and the wait resumes.
          do {
            if (references.isEmpty()) {
              break;
            }
            try {
              ((CleanupReference)referenceQueue.remove()).clean();
            } catch (InterruptedException ignored) {
            }
          } while(true);
        return;
    }
}
