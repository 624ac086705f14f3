/*
 * Kotlin zero-argument function that wraps another Function0 and, when invoked, returns w_2.k
 * applied to it.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class LazyValueUnwrapper implements Function0 {
   private final Function0 target;

   public LazyValueUnwrapper(Function0 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return w_2.k(this.target);
   }
}
