package app.reflect.adapters;

import kotlin.jvm.functions.Function0;

/**
 * Calls DateTimeUtils.computeNestedValue with the wrapped function at every invoke; nothing is cached
 * here.
 */
class NestedValueGetter implements Function0 {
  private final Function0 target;

  public NestedValueGetter(Function0 target) {
    this.target = target;
  }

  @Override
  public Object invoke() {
    return DateTimeUtils.computeNestedValue(this.target);
  }

}
