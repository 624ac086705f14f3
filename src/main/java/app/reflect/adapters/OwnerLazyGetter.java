/*
 * Zero-argument function that calls LazyOwner.computeLazyValue for the wrapped owner each time it
 * is invoked. No value is kept here.
 */
package app.reflect.adapters;

import kotlin.jvm.functions.Function0;

class OwnerLazyGetter implements Function0 {
  private final LazyOwner target;

  public OwnerLazyGetter(LazyOwner target) {
    this.target = target;
  }

  @Override
  public Object invoke() {
    return LazyOwner.computeLazyValue(this.target);
  }
}
