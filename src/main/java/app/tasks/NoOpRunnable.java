package app.tasks;

/** A Runnable that does nothing. */
public final  class NoOpRunnable implements Runnable {
      /**
       * It has no state, so one instance can serve every caller.
       */
      @Override
      public final void run() {}
}
