package app.tasks;

import java.util.concurrent.Executor;

/**
 * A wrapper for an {@link Executor} that, when the delegate throws a {@link RuntimeException},
 * runs the {@code fallbackAction} if the policy asks for it or reports the error otherwise, and
 * then rethrows the exception.
 */
public final class ExceptionHandlingExecutor implements Executor {

    public final Executor delegate;
    public final com.google.android.gms.tasks.a_2 fallbackPolicy;
    public final com.google.android.gms.tasks.b_2 fallbackAction;
    public final com.google.android.gms.tasks.i_2 errorHandler;

    public ExceptionHandlingExecutor(
          Executor delegate,
          com.google.android.gms.tasks.a_2 fallbackPolicy,
          com.google.android.gms.tasks.b_2 fallbackAction,
          com.google.android.gms.tasks.i_2 errorHandler) {
          this.delegate = delegate;
          this.fallbackPolicy = fallbackPolicy;
          this.fallbackAction = fallbackAction;
          this.errorHandler = errorHandler;
    }

    /**
     * Only RuntimeExceptions are intercepted. Exactly one of fallbackAction and errorHandler runs,
     * and then the same exception is rethrown.
     */
    @Override
    public final void execute(Runnable runnable) {
          Executor delegate = this.delegate;

          try {
            delegate.execute(runnable);
          } catch (RuntimeException e) {
            if(fallbackPolicy.a()){
              fallbackAction.a();
            }else{
              errorHandler.b(e);
            }
            // Rethrown in both branches, so the caller still sees that the delegate failed.
            throw e;
          }
    }
}
