package app.tasks;

import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

/**
 * A Runnable that executes a callable and manages its result. {@code taskSource} will be
 * populated with either the result, or the exception thrown.
 */
public final class CallableTask implements Runnable {
    public final Callable callable;
    public final com.google.android.gms.tasks.i_2 taskSource;

    public CallableTask(Callable callable, com.google.android.gms.tasks.i_2 taskSource) {
          this.callable = callable;
          this.taskSource = taskSource;
    }

    /**
     * Errors, as opposed to Exceptions, are not caught here and reach the thread that runs this
     * task.
     */
    @Override
    public final void run() {
          Callable callable = this.callable;
          com.google.android.gms.tasks.i_2 taskSource = this.taskSource;

          Object result;
          try {
            result = callable.call();
          } catch (MlKitException mlKitException) {
            // An MlKitException reaches taskSource unchanged.
            taskSource.b(mlKitException);
            return;
          } catch (Exception exception) {
            // Any other exception is wrapped with code 13 and kept as the cause.
            taskSource.b(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, exception));
            return;
          }

          // Reached only when call() returned normally, so taskSource never gets both a result and
          // an exception.
          taskSource.c(result);
    }
}
