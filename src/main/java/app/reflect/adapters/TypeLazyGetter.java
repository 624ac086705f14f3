/*
 * Zero-argument function that returns DialogUtils.computeForType for the wrapped J0_2 on every
 * invoke. Nothing is kept in this class.
 */
package app.reflect.adapters;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.J0_2;

class TypeLazyGetter implements Function0 {
  private final J0_2 target;

  public TypeLazyGetter(J0_2 target) {
    this.target = target;
  }

  @Override
  public Object invoke() {
    return DialogUtils.computeForType(this.target);
  }
}
