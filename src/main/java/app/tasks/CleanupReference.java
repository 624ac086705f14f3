package app.tasks;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * A phantom reference that runs its cleanup action once, the first time {@link #clean()} is
 * called while it is still registered.
 */
final class CleanupReference extends PhantomReference implements CleanupRegistry.Cleanable {
    /**
     * This is the same set handed to ReferenceCleanupTask. Being in it means the reference is
     * still registered.
     */
    private final Set references;
    private final Runnable cleanupAction;

    CleanupReference(Object cleanableReference, ReferenceQueue queue, Set references, Runnable cleanupAction) {
          super(cleanableReference, queue);
          this.references = references;
          this.cleanupAction = cleanupAction;
    }

    @Override
    public final void clean() {
          Set references = this.references;
          // remove() succeeds only once, so the action runs at most once, even when clean() is
          // called directly and also from the queue.
          if (!references.remove(this)) {
            return;
          }
          // The reference leaves the set before the action runs, so a second clean() returns
          // early.
          this.clear();
          this.cleanupAction.run();
    }
}
