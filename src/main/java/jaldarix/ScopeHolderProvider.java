/*
 * Kotlin zero-argument function whose invoke returns w_2.l applied to the target given at
 * construction.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ScopeHolderProvider implements Function0 {
   private final w_2 target;

   public ScopeHolderProvider(w_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return w_2.l(this.target);
   }
}
