/*
 * Zero-argument function that calls LazyOwner.computeAlternateValue for the wrapped owner on every
 * invoke and stores no result itself.
 */
package app.reflect.adapters;

import kotlin.jvm.functions.Function0;

class OwnerAltGetter implements Function0 {
  private final LazyOwner target;

  public OwnerAltGetter(LazyOwner target) {
    this.target = target;
  }

  @Override
  public Object invoke() {
    return LazyOwner.computeAlternateValue(this.target);
  }
}
