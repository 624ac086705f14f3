/*
 * Creates threads through a delegate factory, but gives it a runnable that passes the original one
 * to WorkerThreads.runWorker rather than running it directly.
 */
package app.tasks;

import java.util.concurrent.ThreadFactory;

/**
 * A thread factory that hands each runnable, wrapped, to a delegate factory.
 */
public final class ThreadFactoryWrapper implements ThreadFactory {
    public final ThreadFactory delegate;

    public ThreadFactoryWrapper(ThreadFactory delegate) {
          this.delegate = delegate;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
          ThreadFactory delegate = this.delegate;
          // The delegate never sees the caller's runnable itself, only this wrapper.
          return delegate.newThread(new Runnable() {
            @Override
            public void run() {
              WorkerThreads.runWorker(runnable);
            }
          });
    }
}
