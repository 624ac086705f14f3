/*
 * Runs a callback once on the given looper if eight seconds pass without a restart or cancel.
 * Construction starts the countdown. restart drops the pending callback and posts a new one on a
 * fresh Handler. cancel removes everything queued on the current handler.
 */
package app.device.sync;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

final class TimeoutTimer {
  private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(8L);
  
  private final TimeoutCallback callback;
  
  private Handler handler;
  
  private final Looper looper;
  
  private boolean timedOut;
  
  TimeoutTimer(@NonNull Looper looper, @NonNull TimeoutCallback callback) {
    this.looper = looper;
    this.callback = callback;
    start();
  }
  
  private synchronized void start() {
    this.timedOut = false;
    this.handler = new Handler(this.looper);
    this.handler.postDelayed(() -> this.callback.onTimeout(), TIMEOUT_MILLIS);
  }
  
  synchronized boolean isTimedOut() {
    return this.timedOut;
  }
  
  synchronized void restart() {
    cancel();
    start();
  }
  
  synchronized void cancel() {
    if (this.handler != null)
      this.handler.removeCallbacksAndMessages(null); 
    // isTimedOut reports true after cancel and false again after the next start; the timeout
    // itself does not change it.
    this.timedOut = true;
  }
  
  static interface TimeoutCallback {
    void onTimeout();
  }
}
