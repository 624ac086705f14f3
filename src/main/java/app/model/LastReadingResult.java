/*
 * Immutable value holding a count of new readings and two flags, futureEvents and reflectMeter,
 * all fixed at construction.
 */
package app.model;

public final class LastReadingResult {
  private final int totalNewReadings;

  private final boolean futureEvents;

  private final boolean reflectMeter;

  public LastReadingResult(int totalNewReadings, boolean futureEvents, boolean reflectMeter) {
    this.totalNewReadings = totalNewReadings;
    this.futureEvents = futureEvents;
    this.reflectMeter = reflectMeter;
  }

  public int getTotalNewReadings() {
    return this.totalNewReadings;
  }

  public boolean isFutureEvents() {
    return this.futureEvents;
  }

  public boolean isReflectMeter() {
    return this.reflectMeter;
  }

  @Override
  public String toString() {
    // The printed names (mTotalNewReadings, mHasFutureEvents, mIsReflectMeter) differ from the
    // field and getter names, so searches of log output must use these.
    return "LastReadingResult{mTotalNewReadings=" + this.totalNewReadings + ", mHasFutureEvents=" + this.futureEvents + ", mIsReflectMeter=" + this.reflectMeter + "}";
  }
}
