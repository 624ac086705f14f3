/*
 * Zero-argument function that returns DialogUtils.computeTypeHandle for the wrapped instance
 * whenever invoked. The result is not stored here.
 */
package app.reflect.adapters;

import kotlin.jvm.functions.Function0;

class TypeHandleGetter implements Function0 {
  private final DialogUtils target;

  public TypeHandleGetter(DialogUtils target) {
    this.target = target;
  }

  @Override
  public Object invoke() {
    return DialogUtils.computeTypeHandle(this.target);
  }

}
