/*
 * Kotlin zero-argument function that defers a call to w_2.b_2.O on the stored target until invoke
 * runs.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ClassSealedSubclassesProvider implements Function0 {
   private final w_2.b_2 target;

   public ClassSealedSubclassesProvider(w_2.b_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return w_2.b_2.O(this.target);
   }
}
