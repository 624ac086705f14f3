package app.tasks;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A class that maintains the order of the tasks. It ensures that a task will not be
 * sent to the executor until the current task is complete.
 *
 *
 */
public class SerialExecutor {

    /**
     * Cleared only in runNextTask when the queue is empty. Each task therefore has to end by
     * calling runNext, or later submissions stay queued forever.
     */
    private boolean running;

    private final Object lock = new Object();

    private final Queue tasks = new ArrayDeque();

    private final AtomicReference pendingRef = new AtomicReference<>();

    /** Gives {@link SerialTask} access to the pending reference. */
    static AtomicReference getPendingRef(SerialExecutor serialExecutor) {
        return serialExecutor.pendingRef;
    }

    /** Gives {@link SerialTask} a way to move on to the next queued task. */
    static void runNext(SerialExecutor serialExecutor) {
        serialExecutor.runNextTask();
    }

    /**
     * Submits a runnable to the serial executor fronted by this object. If no task is running, the
     * runnable is handed to the given executor right away; otherwise the executor and the runnable
     * are queued until the running task is done.
     */
    public void execute(@NonNull Executor executor, @NonNull Runnable runnable) {
        // The check and the set of running happen under one lock, so exactly one caller starts
        // running while the others queue.
        synchronized (lock) {
            if (running) {
                tasks.add(new BasePanelBinding(executor, runnable, null));
                return;
            }
            running = true;
        }
        // Called outside the lock, so an executor that runs the task inline does not hold the lock
        // while it runs.
        executeTask(executor, runnable);
    }

    /** Runs the next task, if any; otherwise marks this executor as idle. */
    private final void runNextTask() {
          BasePanelBinding nextTask;
          synchronized (lock) {
            nextTask = (BasePanelBinding) tasks.poll();
            if (nextTask == null) {
              running = false;
              return;
            }
          }
          // The next task starts outside the lock for the same reason as in execute.
          executeTask(nextTask.executor, nextTask.runnable);
    }

    /** Executes a task. If the executor rejects the task, move onto the next task. */
    private final void executeTask(Executor executor, Runnable runnable) {
        final SerialTask headTask = new SerialTask(this, runnable);
        try {
            executor.execute(headTask);
        } catch (RejectedExecutionException exception) {
            // The rejected runnable is dropped and never runs. Several rejections in a row recurse
            // once for each rejected task.
            runNextTask();
        }
    }
}
