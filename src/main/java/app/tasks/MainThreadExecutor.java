package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * An executor that posts runnables to the {@code Handler} of the shared task executor.
 *
 */
enum MainThreadExecutor implements Executor {

  INSTANCE;

  /**
   * The runnable is always posted for later, never run inline on the calling thread.
   */
  @Override
  public final void execute(@NonNull Runnable runnable) {
      TaskExecutor.getHandler(TaskExecutor.getInstance()).post(runnable);
  }
}
