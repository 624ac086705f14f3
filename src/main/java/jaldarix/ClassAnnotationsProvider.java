/*
 * Kotlin zero-argument function that, when invoked, returns w_2.b_2.B applied to the target given
 * at construction.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ClassAnnotationsProvider implements Function0 {
   private final w_2.b_2 target;

   public ClassAnnotationsProvider(w_2.b_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return w_2.b_2.B(this.target);
   }
}
